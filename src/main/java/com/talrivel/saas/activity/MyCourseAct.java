/*
 * Copies the launch intent's "download" and "live" flags into a new StudyFragment and places it in
 * the container; the contract callbacks here do nothing.
 */
package com.talrivel.saas.activity;

import android.os.Bundle;
import android.view.View;

import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.fragment.StudyFragment;

/**
 * My study: hosts StudyFragment (courses, downloads, free lives). Extras "download" / "live" (booleans) open
 * that tab; a sticky ToDownloadedEvent also opens the downloads tab.
 */
public class MyCourseAct extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_course;
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void initData() {
        Bundle args = new Bundle();
        // An absent extra becomes false, so the fragment always receives both keys.
        args.putBoolean("download", getIntent().getBooleanExtra("download", false));
        args.putBoolean("live", getIntent().getBooleanExtra("live", false));
        StudyFragment fragment = new StudyFragment();
        fragment.setArguments(args);
        // replace removes whatever fragment the container already holds, so running initData again
        // still leaves a single StudyFragment there.
        getSupportFragmentManager().beginTransaction().replace(R.id.my_course_container, fragment).commit();
    }

    @Override
    protected void reloadActivity() {
    }

    @Override
    public void showDataSuccess(Object data) {
    }

    @Override
    public void showDataError(String msg) {
    }

    @Override
    public void applyResult() {
    }

    @Override
    public void setAdapter() {
    }
}
