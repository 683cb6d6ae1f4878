/*
 * Activity that only shows the act_exam_my_collec layout; it loads no data, and every callback
 * does nothing, with injectTarget returning null.
 */
package com.talrivel.saas.main;

import android.view.View;

import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;

public class ExamMyCollecAct extends BaseActivity{
    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void setAdapter() {

    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public void applyResult() {

    }

    @Override
    public void showDataSuccess(Object t) {

    }

    @Override
    public void showDataError(String errorMsg) {

    }

    @Override
    public int getLayoutId() {
        // The layout handed to the base activity is the only content this screen provides.
        return R.layout.act_exam_my_collec;
    }
}
