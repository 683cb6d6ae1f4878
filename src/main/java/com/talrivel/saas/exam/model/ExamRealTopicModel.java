/*
 * Wraps the requests for listing exams filtered by subjects and year, creating an order, and
 * starting an exam by examId. Each is made on the IO scheduler and observed on the Android main
 * thread.
 */
package com.talrivel.saas.exam.model;

import com.talrivel.saas.entity.PublicEntity;
import com.talrivel.saas.exam.entity.CreateCustomExamEntity;
import com.talrivel.saas.exam.entity.ExamListEntity;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ExamRealTopicModel {
    /**
     * currentPage comes right after timestamps and userId comes last, unlike most other calls; all
     * are Strings, so keep the order in step with the API method.
     */
    public Observable<ExamListEntity> getExamListData(String privateKey, String sign,String timestamps,String currentPage, String order, String subjectIds, String year, String userId) {
        return RetrofitUtil.getDemoApi().getExamListData(privateKey, sign,timestamps,currentPage,order,subjectIds,year,userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * payType, shopData and orderForm go to the API as given; no checks happen here.
     */
    public Observable<PublicEntity> createFreeOrder(String privateKey, String sign, String timestamps, String userId,
                                                    String payType, String shopData, String orderForm) {
        return RetrofitUtil.getDemoApi().createFreeOrder(privateKey, sign,timestamps,userId,payType,shopData,orderForm)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    public Observable<CreateCustomExamEntity> startTrueExam(String privateKey, String sign, String timestamps, String userId, String examId) {
        return RetrofitUtil.getDemoApi().startTrueExam(privateKey, sign,timestamps,userId,examId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
