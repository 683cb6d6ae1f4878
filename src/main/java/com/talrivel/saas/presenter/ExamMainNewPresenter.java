/*
 * Loads the two data sets of the exam home screen through two independent requests, each signed
 * from parameters built in ParameterUtils with the current user id. getMajorTv uses
 * ExamMainNewModel and passes only successful results to the view. getExamData uses ExamMainModel
 * and reports failures as errors. Each method resets the shared parameters first, so the two can
 * be called in any order.
 */
package com.talrivel.saas.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.ExamMainNewContract;
import com.talrivel.saas.entity.ExamMajorTvEntity;
import com.talrivel.saas.exam.model.ExamMainModel;
import com.talrivel.saas.model.ExamMainNewModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.PreferencesUtils;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

public class ExamMainNewPresenter extends BasePresenter<ExamMainNewContract.View> implements ExamMainNewContract.Presenter {
    private ExamMainNewModel examMainNewModel;
    private ExamMainModel examMainModel;
    private final Context context;

    public ExamMainNewPresenter(Context context) {
        this.context = context;
        examMainNewModel = new ExamMainNewModel();
        examMainModel = new ExamMainModel();
    }

    @Override
    public void getMajorTv() {
        // The user id is read from preferences on each call, once for the signed map and once more
        // for the request argument.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", String.valueOf(PreferencesUtils.getLong(context, Constant.USERIDKEY)));
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(examMainNewModel.getMajorTv("YOUR_APP_ID", ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP),
                String.valueOf(PreferencesUtils.getLong(context, Constant.USERIDKEY))).subscribe(new Consumer<ExamMajorTvEntity>() {
            @Override
            public void accept(ExamMajorTvEntity majorTvEntity) throws Exception {
                // An unsuccessful response and an error, which reaches the empty consumer below,
                // both end without any view call, so the view keeps what it already shows.
                if (majorTvEntity.isSuccess()) {
                    mView.onMajorTvSuccess(majorTvEntity);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        }));
    }

    @Override
    public void getExamData() {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", String.valueOf(PreferencesUtils.getLong(context, Constant.USERIDKEY)));
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(examMainModel.getExamData("YOUR_APP_ID", ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP)
                , String.valueOf(PreferencesUtils.getLong(context, Constant.USERIDKEY))).subscribe(examEntity -> {
            if (examEntity.isSuccess()) {
                mView.onExamDataSuccess(examEntity);
            } else {
                Log.i("wtf", "获取考试首页数据失败");
                mView.showDataError(examEntity.getMessage());
            }
        }, throwable -> {
            Log.e("zqerror", "获取考试首页数据异常:" + throwable.getMessage());
            // Every error, not only a lost connection, shows the same no-network message. The
            // actual cause goes only to the log.
            mView.showDataError("没有网络连接,请检查网络!");

        }));
    }
}
