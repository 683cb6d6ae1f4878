/*
 * Two paged topic-list requests that both yield ClassTopicListEntity, so callers handle either
 * result with one entity type. Each is subscribed on the io scheduler and delivered on the main
 * thread.
 */
package com.talrivel.saas.model;

import com.talrivel.saas.entity.ClassTopicListEntity;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the hot topics and the user's own topics. Results arrive on the main thread.
 */
public class ClassHotModel {
    public Observable<ClassTopicListEntity> getHotClassList(String privateKey, String sign, String timestamps,
            String currentPage, String userId) {
        // Here the page is a String and comes before userId, unlike getMyTopic.
        return RetrofitUtil.getDemoApi().getHotClassList(privateKey, sign, timestamps, currentPage, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    public Observable<ClassTopicListEntity> getMyTopic(String privateKey, String sign, String timestamps,
            String userId, String which, int currentPage) {
        // which is forwarded as given, between userId and the int page.
        return RetrofitUtil.getDemoApi().getMyTopic(privateKey, sign, timestamps, userId, which, currentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
