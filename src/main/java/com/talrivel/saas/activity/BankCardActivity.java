/*
 * Screen that only supplies its layout id to BaseActivity; its data, reload and result hooks do
 * nothing.
 */
package com.talrivel.saas.activity;

import android.view.View;

import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;

public class BankCardActivity extends BaseActivity {


    @Override
    protected View injectTarget() {
        // Returns null, so no view is offered to BaseActivity as an inject target.
        return null;
    }

    @Override
    public void setAdapter() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public void showDataSuccess(Object entity) {

    }

    @Override
    public void showDataError(String errorMsg) {

    }

    @Override
    public void applyResult() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bank_card;
    }

}
