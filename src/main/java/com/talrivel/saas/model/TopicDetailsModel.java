/*
 * Serves the topic detail screen: the topic itself, a page of its comments, commenting, liking and
 * reporting. Every method passes the caller's key, sign and timestamp and its own fields straight
 * to the API, subscribes on the IO scheduler and observes on the Android main thread. commentTopic
 * and topicReport both answer with a TopicCommentEntity.
 */
package com.talrivel.saas.model;

import com.talrivel.saas.entity.LikeTopicEntity;
import com.talrivel.saas.entity.TopicCommentEntity;
import com.talrivel.saas.entity.TopicDetailsEntity;
import com.talrivel.saas.entity.TopicEntity;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Requests of the topic detail screen. Results arrive on the main thread.
 */
public class TopicDetailsModel {
    /**
     * Unlike the string pages elsewhere, currentPage is an int here, for example 1 for the first
     * page of comments.
     */
    public Observable<TopicDetailsEntity> getTopicDetailsComment(String privateKey, String sign, String timestamps,
            String topicId, int currentPage) {
        return RetrofitUtil.getDemoApi().getTopicDetailsComment(privateKey, sign, timestamps, topicId, currentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * The argument order is userId then topicId, matching the API call.
     */
    public Observable<TopicEntity> getTopicDetails(String privateKey, String sign, String timestamps, String userId,
            String topicId) {
        return RetrofitUtil.getDemoApi().getTopicDetails(privateKey, sign, timestamps, userId, topicId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * targetId and rootId travel as longs and content as a String, all in the order shown.
     */
    public Observable<TopicCommentEntity> commentTopic(String privateKey, String sign, String timestamps,
            String userId, String topicId, long targetId, String content, long rootId) {
        return RetrofitUtil.getDemoApi().commentTopic(privateKey, sign, timestamps, userId, topicId, targetId, content,
                rootId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * Takes the same userId and topicId pair as getTopicDetails.
     */
    public Observable<LikeTopicEntity> likeTopic(String privateKey, String sign, String timestamps, String userId,
            String topicId) {
        return RetrofitUtil.getDemoApi().likeTopic(privateKey, sign, timestamps, userId, topicId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * Here content comes before topicId, the reverse of commentTopic. type is a String forwarded
     * as is.
     */
    public Observable<TopicCommentEntity> topicReport(String privateKey, String sign, String timestamps, String userId,
            String content, String topicId, String type) {
        return RetrofitUtil.getDemoApi().topicReport(privateKey, sign, timestamps, userId, content, topicId, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
