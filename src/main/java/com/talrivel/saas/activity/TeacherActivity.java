/*
 * Hosts the lesson-expert list fragment in this screen's fragment container and closes the screen
 * from the back button. initData adds the fragment only when no fragment with its tag exists yet.
 * This avoids a second copy when the fragment manager has already restored one.
 */
package com.talrivel.saas.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.OnClick;

import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.fragment.ChooseLessonExperFragment;

public class TeacherActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_teacher;
    }

    @Override
    protected void initData() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The tag lookup finds a fragment the system restored after the activity was recreated,
        // and in that case nothing new is added.
        Fragment teacherFragment = fragmentManager.findFragmentByTag("teacher_Fragment_tag");
        if (teacherFragment == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fragment, ChooseLessonExperFragment.getInstance(), "teacher_Fragment_tag");
            transaction.commit();
        }
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void applyResult() {

    }

    @Override
    public void showDataSuccess(Object entity) {

    }

    @Override
    public void showDataError(String message) {

    }

    /**
     * The back button is the only click this screen handles, and pressing it closes the activity.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }
}
