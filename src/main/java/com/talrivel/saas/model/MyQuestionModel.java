/*
 * Loads one page of a user's questions. The chosen query type is passed along with the user id and
 * page, all as unchanged strings.
 */
package com.talrivel.saas.model;

import com.talrivel.saas.entity.MyQuestionEntity;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the user's questions. Results arrive on the main thread.
 */
public class MyQuestionModel {
    /**
     * queryType is passed last, after currentPage. Its values are not checked here.
     */
    public Observable<MyQuestionEntity> getMyQuestionList(String privateKey, String sign, String timestamps,
            String userId, String currentPage, String queryType) {
        return RetrofitUtil.getDemoApi().getMyQuestionList(privateKey, sign, timestamps, userId, currentPage, queryType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
