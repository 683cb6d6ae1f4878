package com.talrivel.saas.model;

import com.talrivel.saas.entity.AddClassEntity;
import com.talrivel.saas.entity.ClassAllEntity;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the class list (with a local copy per page and user) and joins a class. Results arrive on the main thread.
 */
public class ClassAllListModel {
    private static final Map<String, ClassAllEntity> CACHE = new HashMap<>();

    public Observable<ClassAllEntity> getClassAllList(String privateKey, String sign, String timestamps, String className,
            int currentPage) {
        return RetrofitUtil.getDemoApi().getAllClassList(privateKey, sign, timestamps, className, currentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * Passes the remote result on and keeps a successful one; when the request fails, the kept copy of
     * the same page and user is delivered instead of the error.
     */
    public Observable<ClassAllEntity> getLocalClassAllList(Observable<ClassAllEntity> remote, String page, String userId) {
        final String key = page + "_" + userId;
        return remote.doOnNext(entity -> {
            if (entity.isSuccess()) {
                CACHE.put(key, entity);
            }
        }).onErrorResumeNext(throwable -> CACHE.containsKey(key) ? Observable.just(CACHE.get(key))
                : Observable.<ClassAllEntity>error(throwable));
    }
    public Observable<AddClassEntity> addClass(String privateKey, String sign, String timestamps, String userId,
            String classId) {
        return RetrofitUtil.getDemoApi().addClass(privateKey, sign, timestamps, userId, classId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
