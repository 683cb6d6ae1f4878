/*
 * Loads the catalog of a live course for its view. It rebuilds the ParameterUtils parameters with
 * userId and courseId, signs them, sends the signature and the map's timestamp with the request,
 * and reports the reply to the view. The subscription is handed to addSubscription from the base
 * presenter.
 */
package com.talrivel.saas.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.LiveDetailNewCatalogFrgContract;
import com.talrivel.saas.entity.LiveCourseDetailCatalogEntity;
import com.talrivel.saas.model.LiveDetailNewCatalogFrgModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.TreeMap;

/**
 * 直播详情目录页面的Presenter
 */

public class LiveDetailNewCatalogFrgPresenter extends BasePresenter<LiveDetailNewCatalogFrgContract.View> implements LiveDetailNewCatalogFrgContract.Presenter {
    private static final String APP_KEY = "YOUR_APP_KEY";

    private Context mContext;
    private LiveDetailNewCatalogFrgModel frgModel;

    public LiveDetailNewCatalogFrgPresenter(Context context) {
        this.mContext = context;
        frgModel = new LiveDetailNewCatalogFrgModel();
    }

    /**
     * 获取直播详情目录内容
     */
    @Override
    public void getLiveCourseCatalog(long userId, int courseId) {

        // Resetting first keeps the signature limited to this request's userId and courseId,
        // because the parameter store is reached through static calls.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId + "");
        ParameterUtils.putParams("courseId", courseId + "");
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        Disposable disposable = frgModel.getLiveDetailCatalogData(APP_KEY,
                ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP),
                userId,
                courseId)
                .subscribe(new Consumer<LiveCourseDetailCatalogEntity>() {
                    @Override
                    public void accept(LiveCourseDetailCatalogEntity entity) throws Exception {
                        // A reply with its success flag set goes to showDataSuccess; otherwise its
                        // server message goes to showDataError.
                        if (entity.isSuccess()) {
                            mView.showDataSuccess(entity);
                        } else {
                            mView.showDataError(entity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On error the view is told with the error's message.
                        Log.i("qqqqq", "获取直播详情目录错误" + throwable.getMessage());
                        // Request failures, unlike a failure flag in the reply, pass the
                        // throwable's message, which can be null.
                        mView.showDataError(throwable.getMessage());
                    }
                });

        addSubscription(disposable);
    }
}
