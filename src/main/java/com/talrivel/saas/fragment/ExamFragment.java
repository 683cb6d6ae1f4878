/*
 * Placeholder fragment handed out as one shared, lazily created instance. It inflates
 * R.layout.fragment_study and leaves every lifecycle, data and adapter callback empty, so it has
 * no bound fields and shows no data of its own.
 */
package com.talrivel.saas.fragment;

import android.os.Bundle;

import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseFragment;

public class ExamFragment extends BaseFragment {
    private static ExamFragment instance;

    /**
     * Creating the instance under the class lock means that concurrent callers still share one
     * instance.
     */
    public static ExamFragment getInstance() {
        synchronized (ExamFragment.class) {
            if (instance == null) {
                instance = new ExamFragment();
            }
        }
        return instance;
    }

    @Override
    public void applyResult() {

    }

    @Override
    public void setAdapter() {

    }

    @Override
    protected void doRetry() {
    }

    @Override
    protected int injectTarget() {
        return 0;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_study;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    public void showDataSuccess(Object object) {

    }

    @Override
    public void showDataError(String errorMessage) {

    }



}
