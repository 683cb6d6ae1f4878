/*
 * Reads one page of a topic's comments and posts a new comment. Both return Observables that
 * subscribe on the io scheduler and deliver their result or error on the main thread.
 */
package com.talrivel.saas.model;

import com.talrivel.saas.entity.AllCommentEntity;
import com.talrivel.saas.entity.TopicCommentEntity;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads and posts comments of a class topic. Results arrive on the main thread.
 */
public class ClassCommentModel {
    public Observable<AllCommentEntity> getAllComment(String privateKey, String sign, String timestamps,
            String topicId, String rootId, int currentPage) {
        // topicId, rootId and the int page are passed to the API unchanged and in this order.
        return RetrofitUtil.getDemoApi().getAllComment(privateKey, sign, timestamps, topicId, rootId, currentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    public Observable<TopicCommentEntity> commentTopic(String privateKey, String sign, String timestamps,
            String userId, String topicId, long targetId, String content, long rootId) {
        // targetId and rootId are longs here, while getAllComment takes rootId as a String; the
        // API receives each as given.
        return RetrofitUtil.getDemoApi().commentTopic(privateKey, sign, timestamps, userId, topicId, targetId, content,
                rootId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
