/*
 * Asks for the live course bound to a given course and reports the result to the view. Only a
 * successful reply with a non-null, non-empty entity reaches setClassBindingCourse. A failed
 * reply, a null or empty entity and a request error all end in applyResult, so the view gets one
 * callback per request.
 */
package com.talrivel.saas.presenter;

import android.util.Log;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.LiveInteractiveContract;
import com.talrivel.saas.model.LiveInteractiveModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;

import io.reactivex.disposables.Disposable;

import java.util.TreeMap;

/**
 * 直播互动的presenter
 */

public class LiveInteractivePresenter extends BasePresenter<LiveInteractiveContract.View> implements LiveInteractiveContract.Presenter {

    private static final String APP_KEY = "YOUR_APP_KEY";

    private LiveInteractiveModel model;

    public LiveInteractivePresenter(){
        model = new LiveInteractiveModel();
    }

    /**
     * 获取当前课程绑定的直播课程消息
     * @param courseId 绑定的课程ID
     */
    @Override
    public void getClassBindingCourse(String courseId) {
        // The signed parameters hold only courseId, the same value sent to the model.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("courseId", courseId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        Disposable disposable = model.getClassBindingCourse(APP_KEY,
                ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP),
                courseId)
                .subscribe(bindingEntityPublicEntity -> {
                    if (bindingEntityPublicEntity.isSuccess()){
                        if (bindingEntityPublicEntity.getEntity() != null && !bindingEntityPublicEntity.getEntity().isEmpty()){
                            mView.setClassBindingCourse(bindingEntityPublicEntity.getEntity());
                        }else {
                            mView.applyResult();
                        }
                    }else {
                        mView.applyResult();
                    }
                }, throwable -> {
                    mView.applyResult();
                    // The error is logged after applyResult, so the view is updated while the
                    // message goes only to the log.
                    Log.i("wtf","getClassBindingCourse:" + throwable.getMessage());
                });
        addSubscription(disposable);
    }


}
