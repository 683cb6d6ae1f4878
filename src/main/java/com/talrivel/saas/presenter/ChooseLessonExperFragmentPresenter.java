/*
 * Loads one page of the lecturer list for the lesson-choosing screen and turns the reply into view
 * states. getExperListData fills the static ParameterUtils parameters, signs them, asks the model
 * for the page and registers the subscription through addSubscription. A successful reply with
 * data shows the content. On page 1 an empty list shows the empty view, and on later pages it
 * calls applyResult. A failed request picks the no-network view or the retry view.
 */
package com.talrivel.saas.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.ChooseLessonExperFragmentContract;
import com.talrivel.saas.entity.ExperListEntity;
import com.talrivel.saas.model.ChooseLessonExperFragmentModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.NetWorkUtils;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.PreferencesUtils;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

public class ChooseLessonExperFragmentPresenter extends BasePresenter<ChooseLessonExperFragmentContract.View> implements ChooseLessonExperFragmentContract.Presenter {

    private final ChooseLessonExperFragmentModel chooseLessonExperFragmentModel;
    private final Context mContext;
    private final String userId;

    public ChooseLessonExperFragmentPresenter(Context context) {
        this.mContext = context;
        chooseLessonExperFragmentModel = new ChooseLessonExperFragmentModel();
        userId = String.valueOf(PreferencesUtils.getLong(mContext, Constant.USERIDKEY));
    }

    @Override
    public void getExperListData(String currentPage) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("currentPage", currentPage);
        // The page is parsed before the request so the callback can compare it with 1. A
        // non-numeric string throws NumberFormatException here, before anything is sent.
        final int page = Integer.parseInt(currentPage);
        TreeMap<String, String> params = ParameterUtils.getParamsMap();

        // The sign and the timestamp both come from the map built just above. So resetParams,
        // putParams and getParamsMap must run in this order before the request.
        addSubscription(chooseLessonExperFragmentModel.getExperListData("YOUR_APP_KEY", ParameterUtils.getSign(params), params.get(Constant.TIME_STAMP), currentPage)
                .subscribe(new Consumer<ExperListEntity>() {

                    @Override
                    public void accept(ExperListEntity entity) throws Exception {
                        if (entity.isSuccess() && entity.getEntity() != null) {
                            mView.showContentView();
                            // Page 1 chooses between the empty view and the data. On any later
                            // page an empty list calls applyResult instead of showing the empty
                            // view.
                            if (page == 1) {
                                if (entity.getEntity().getList() == null || entity.getEntity().getList().isEmpty()) {
                                    mView.showEmptyView("没有相应的讲师数据,请稍后再来");
                                } else {
                                    mView.showDataSuccess(entity);
                                }

                            } else {
                                if (entity.getEntity().getList() == null || entity.getEntity().getList().isEmpty()) {
                                    mView.applyResult();
                                } else {
                                    mView.showDataSuccess(entity);
                                }
                            }
                        } else {
                            mView.showDataError(entity.getMessage());

                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e("zqerror", "获取选课---讲师列表异常:" + throwable.getMessage());
                        // Failures are split by connectivity at the moment of the error: without a
                        // connection the network-error view is shown, otherwise the retry view.
                        if (!NetWorkUtils.isNetConnected(mContext)) {
                            mView.showNetErrorView();
                        } else {
                            mView.showRetryView();
                        }
                    }
                }));
    }
}
