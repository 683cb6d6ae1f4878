/*
 * Loads the two lists for a course-classification fragment: the vocation categories and the
 * subject list. Both calls reset the shared ParameterUtils map with no fields of their own, sign
 * it, and pass the sign and timestamp to their model. Data reaches the view through
 * showDataSuccess or showAllData followed by showContentView; an unsuccessful reply shows its
 * message, and a failed request shows a no-network message when offline or a retry view otherwise.
 * Subject data passes through LearningModel.queryLocalSubjectList, keyed by
 * DynamicKeyCons.QUERY_SUBJECTLIST and the user id.
 */
package com.talrivel.saas.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.cacheprovider.DynamicKeyCons;
import com.talrivel.saas.contract.CLClassificationFragmentContract;
import com.talrivel.saas.entity.AllSubjectEntity;
import com.talrivel.saas.model.CLClassificationFragmentModel;
import com.talrivel.saas.model.LearningModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.NetWorkUtils;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.PreferencesUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.TreeMap;

public class CLClassificationFragmentPresenter extends BasePresenter<CLClassificationFragmentContract.View> implements CLClassificationFragmentContract.Presenter {
    CLClassificationFragmentModel cLClassificationFragmentModel = new CLClassificationFragmentModel();
    private final Context mContext;
    private final String userId;
    private final LearningModel learningModel;

    public CLClassificationFragmentPresenter
            (Context mContext) {
        this.learningModel = new LearningModel();
        this.mContext = mContext;
        // Read once at construction, so a later change to the stored id is not seen by this
        // instance.
        userId = String.valueOf(PreferencesUtils.getLong(mContext, Constant.USERIDKEY));
    }

    @Override
    public void getVocationData() {
        ParameterUtils.resetParams();
        // noParams runs after the reset, so the request is signed without any request fields.
        ParameterUtils.noParams();
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        Disposable result = cLClassificationFragmentModel.getVocationData("YOUR_SITE_ID",
                ParameterUtils.getSign(params), params.get(Constant.TIME_STAMP)).subscribe(vocationNewEntity -> {
                    // The content view is shown only on success; an unsuccessful reply only shows
                    // its message.
                    if (vocationNewEntity.getSuccess()) {
                        mView.showDataSuccess(vocationNewEntity);
                        mView.showContentView();
                    } else {
                        mView.showDataError(vocationNewEntity.getMessage());
                    }
                }, throwable -> {
                    Log.e("zqerror", "获取选课---分类列表异常:" + throwable.getMessage());
                    // Connectivity is checked only after a failure, to choose between a message
                    // and a retry view.
                    if (!NetWorkUtils.isNetConnected(mContext)) {
                        mView.showDataError("没有网络连接,请检查网络!");
                    } else {
                        mView.showRetryView();
                    }
                });
        addSubscription(result);
    }


    @Override
    public void querySubjectList() {
        ParameterUtils.resetParams();
        ParameterUtils.noParams();
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        // The remote Observable is built first and given to queryLocalSubjectList with the query
        // key and user id, and the consumers below subscribe to whatever that call returns.
        addSubscription(
                learningModel.queryLocalSubjectList(
                        learningModel.querySubjectList("YOUR_SITE_ID", ParameterUtils.getSign(params), params.get(Constant.TIME_STAMP), userId),
                        DynamicKeyCons.QUERY_SUBJECTLIST, userId)
                        .subscribe(new Consumer<AllSubjectEntity>() {
                            @Override
                            public void accept(AllSubjectEntity allSubjectEntity) throws Exception {
                                if (allSubjectEntity.isSuccess()) {
                                    mView.showAllData(allSubjectEntity);
                                    mView.showContentView();
                                } else {
                                    mView.showDataError(allSubjectEntity.getMessage());
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                Log.e("zqerror", "搜索一级专业异常:" + throwable.getMessage());
                                if (!NetWorkUtils.isNetConnected(mContext)) {
                                    mView.showDataError("没有网络连接,请检查网络!");
                                } else {
                                    mView.showRetryView();
                                }
                            }
                        }));
    }
}
