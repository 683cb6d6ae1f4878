/*
 * Fetches the signed-in user's exam figures and hands them to the view wrapped as an
 * ExamMainEntity. If the reply fails or the network call throws, the view gets an error text
 * instead.
 */
package com.talrivel.saas.exam.presenter;

import android.content.Context;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.exam.contract.ExamMainContract;
import com.talrivel.saas.exam.entity.ExamMainEntity;
import com.talrivel.saas.exam.entity.MyExamCountEntity;
import com.talrivel.saas.exam.model.ExamMainModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.PreferencesUtils;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

/**
 * Old exam home presenter: loads the user's exam figures (api/exam/examIndexUserData) as an ExamMainEntity.
 */
public class ExamMainPresenter extends BasePresenter<ExamMainContract.View> implements ExamMainContract.Presenter {
    private ExamMainModel examMainModel;

    public ExamMainPresenter(Context context) {
        this.context = context;
        examMainModel = new ExamMainModel();
    }

    @Override
    public void getExamData() {
        String userId = String.valueOf(PreferencesUtils.getLong(context, Constant.USERIDKEY));
        // The signature covers exactly the fields put into this map, here only userId, and the
        // timestamp sent is read back from the same map.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(examMainModel.getExamData("YOUR_APP_KEY", ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP),
                userId).subscribe(new Consumer<MyExamCountEntity>() {
            @Override
            public void accept(MyExamCountEntity examEntity) throws Exception {
                // Only a success flag with a non-null entity is shown. The raw entity is converted
                // by the ExamMainEntity constructor before it reaches the view, so the view never
                // receives MyExamCountEntity itself.
                if (examEntity.isSuccess() && examEntity.getEntity() != null) {
                    mView.showDataSuccess(new ExamMainEntity(examEntity.getEntity()));
                } else {
                    mView.showDataError(examEntity.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mView.showDataError("没有网络连接,请检查网络!");
            }
        }));
    }
}
