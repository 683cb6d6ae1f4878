/*
 * Sends a cancellation request with a caller-supplied timestamp and user ID, without the signing
 * used elsewhere, and shows a loading view while it runs.
 */
package com.talrivel.saas.presenter;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.LoginOutContract;
import com.talrivel.saas.model.LoginOutModel;

import io.reactivex.disposables.Disposable;

public class LoginOutPresenter extends BasePresenter<LoginOutContract.View> implements LoginOutContract.Presenter {

    private LoginOutModel model;

    public LoginOutPresenter(){
        model = new LoginOutModel();
    }

    /**
     * 注销
     */
    @Override
    public void cancellation(String timeStamp, String userId) {
        mView.showLoadingView();
        Disposable disposable = model.cancellation(timeStamp, userId).subscribe(entity -> {
            // The loading view is dismissed before either result is reported; a request error
            // reports a fixed message instead of the throwable's.
            mView.showContentView();
            if (entity.isSuccess()){
                mView.showResult();
            }else {
                mView.showDataError(entity.getMessage());
            }
        }, throwable -> {
            mView.showContentView();
            mView.showDataError("注销失败");
        });
        addSubscription(disposable);
    }

}
