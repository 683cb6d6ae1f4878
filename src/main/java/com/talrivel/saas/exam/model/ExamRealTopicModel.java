package com.talrivel.saas.exam.model;

import com.talrivel.saas.entity.PublicEntity;
import com.talrivel.saas.exam.entity.CreateCustomExamEntity;
import com.talrivel.saas.exam.entity.ExamListEntity;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Requests run on the IO scheduler and results arrive on the main thread.
 */
public class ExamRealTopicModel {
    /**
     * Eight String arguments are passed on in the order declared, so any reordering must be
     * matched in the API method.
     */
    public Observable<ExamListEntity> getExamListData(String userId, String token,String current,String custom, String enterpriseId, String gradeId, String semester, String year) {
        return RetrofitUtil.getDemoApi().getExamListData(userId, token,current,custom,enterpriseId,gradeId,semester,year)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * All seven values go through as Strings, unchanged and in the order declared.
     */
    public Observable<PublicEntity> createFreeOrder(String userId, String token, String upgradeGroup, String orderType,
                                                    String buyType, String commodityId, String godlike) {
        return RetrofitUtil.getDemoApi().createFreeOrder(userId, token,upgradeGroup,orderType,buyType,commodityId,godlike)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    public Observable<CreateCustomExamEntity> startTrueExam(String userId, String token, String enterpriseId, String custom, String paperId) {
        return RetrofitUtil.getDemoApi().startTrueExam(userId, token,enterpriseId,custom,paperId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
