package com.talrivel.saas.model;

import com.talrivel.saas.entity.AllSubjectEntity;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the subject list, with a local copy per cache key and user. Results arrive on the main thread.
 */
public class LearningModel {
    private static final Map<String, AllSubjectEntity> CACHE = new HashMap<>();

    public Observable<AllSubjectEntity> querySubjectList(String privateKey, String sign, String timestamps, String userId) {
        return RetrofitUtil.getDemoApi().querySubjectList(privateKey, sign, timestamps, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * Passes the remote result on and keeps a successful one; when the request fails, the kept copy for
     * the same key and user is delivered instead of the error.
     */
    public Observable<AllSubjectEntity> queryLocalSubjectList(Observable<AllSubjectEntity> remote, String cacheKey,
            String userId) {
        final String key = cacheKey + "_" + userId;
        return remote.doOnNext(entity -> {
            if (entity.isSuccess()) {
                CACHE.put(key, entity);
            }
        }).onErrorResumeNext(throwable -> CACHE.containsKey(key) ? Observable.just(CACHE.get(key))
                : Observable.<AllSubjectEntity>error(throwable));
    }
}
