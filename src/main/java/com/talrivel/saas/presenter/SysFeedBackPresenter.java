/*
 * Validates a feedback message and a contact string, then sends them with the user id to the
 * server and reports the outcome to the feedback view. All validation runs before any request: the
 * first failing check shows its message and returns without a network call. Parameters go through
 * the shared ParameterUtils store, which is signed, and its timestamp is sent alongside the
 * signature.
 */
package com.talrivel.saas.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.SysFeedBackContract;
import com.talrivel.saas.entity.PublicEntity;
import com.talrivel.saas.model.SysFeedBackModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.util.StringUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.TreeMap;

//意见反馈业务逻辑层
public class SysFeedBackPresenter extends BasePresenter<SysFeedBackContract.View> implements SysFeedBackContract.Presenter {
    private final SysFeedBackModel sysFeedBackModel;
    private final Context mContext;
    private final String userId;
    public SysFeedBackPresenter(Context context) {
        mContext=context;
        sysFeedBackModel = new SysFeedBackModel();
        // The stored long is captured once, as a string, at construction.
        userId = String.valueOf(PreferencesUtils.getLong(mContext, Constant.USERIDKEY));
    }

    @Override
    public void putSysFeedback(String feedBackEmail, String content) {
        ParameterUtils.resetParams();
        // userId is added before validation. An early return leaves it in the store, and the next
        // request's reset clears it.
        ParameterUtils.putParams("userId",userId);
        // Content is checked first, then contact. If both are empty, only the empty-content
        // message is shown.
        if (!TextUtils.isEmpty(content)){
            // Length is measured by StringUtils.signTextLength: content measuring 151 is rejected,
            // while 150 passes.
            if (StringUtils.signTextLength(content) >150) {
                mView.showDataError("反馈内容不能超过150字");
                return;
            } else {
                // The value is signed under the key context, not content.
                ParameterUtils.putParams("context",content);

            }
            if (!TextUtils.isEmpty(feedBackEmail)){
                // The contact limit is 30, using the same measure.
                if (StringUtils.signTextLength(feedBackEmail) > 30) {
                    mView.showDataError("联系方式超过规定长度!");
                    return;
                }else {
                    ParameterUtils.putParams("feedBackEmail",feedBackEmail);
                }
            }else {
                mView.showDataError("联系方式不能为空!");
                return;
            }
        }else {
            mView.showDataError("反馈内容不能为空!");
            return;
        }
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();

        Disposable subscription = sysFeedBackModel.putSysFeedback("YOUR_ACCESS_KEY", ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP),
                userId, feedBackEmail,content).subscribe(new Consumer<PublicEntity>() {
            @Override
            public void accept(PublicEntity entity) throws Exception {
                if (entity.isSuccess()) {
                    mView.showDataSuccess(entity);
                } else {
                    mView.showDataError(entity.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Exception {
                // Failures show an error and restore the content view. A server-side rejection on
                // the success path only shows the message.
                mView.showDataError("系统反馈异常:" + e.getMessage());
                Log.e("zqerror","系统反馈异常:"+e.getMessage());
                mView.showContentView();
            }
        });
        addSubscription(subscription);
    }
}
