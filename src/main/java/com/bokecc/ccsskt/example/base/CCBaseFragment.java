package com.bokecc.ccsskt.example.base;

import android.os.Bundle;

import com.bokecc.sskt.base.bean.CCUser;
import com.talrivel.saas.base.BaseFragment;
import com.talrivel.saas.base.BasePresenter;

import java.util.List;

/** Base of the small-class room's panes (no presenter). */
public abstract class CCBaseFragment extends BaseFragment<BasePresenter, Object> {
    /** The members whose videos are shown; the video panes override it. */
    public void setVideoUsers(List<CCUser> users) {
    }

    @Override
    protected int injectTarget() {
        return 0;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void doRetry() {
    }

    @Override
    public void showDataError(String errorMessage) {
        showShortToast(errorMessage);
    }

    @Override
    public void showDataSuccess(Object data) {
    }

    @Override
    public void applyResult() {
    }

    @Override
    public void setAdapter() {
    }
}
