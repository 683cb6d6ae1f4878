/*
 * Hosts the major picker. initData reads LEARNING_FLAG from the launching intent and adds
 * GuideChooseLessonOne for LEARNING_SUB or GuideChooseLessonTwo for LEARNING_SUB_CHILD into the
 * guide_choose_lesson_fragment container. The flag goes on to the fragment as an argument, and in
 * the child case so does the SUBJECT_IDS string. Any other flag leaves the container empty. The
 * close button finishes the activity.
 */
package com.talrivel.saas.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.fragment.GuideChooseLessonOne;
import com.talrivel.saas.fragment.GuideChooseLessonTwo;
import com.talrivel.saas.util.Constant;

/**
 * 添加我的专业界面
 */

public class LearningAddActivity extends BaseActivity {
    @BindView(R.id.guide_choose_lesson_fragment)
    FrameLayout guideChooseLessonFragment;
    private FragmentManager supportFragmentManager;
    private FragmentTransaction fragmentTransaction;
    private GuideChooseLessonOne guideChooseLessonFragmentOne;
    private GuideChooseLessonTwo guideChooseLessonFragmentTwo;
    /**
     * Defaults to 0 when the intent has no LEARNING_FLAG extra.
     */
    private int learningFlag;

    @Override
    protected View injectTarget() {
        // No state view is supplied and no data is loaded, so the load and result hooks stay
        // empty.
        return null;
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public void applyResult() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_learning_add;
    }

    @Override
    public void setAdapter() {

    }

    @Override
    protected void initData() {
        learningFlag = getIntent().getIntExtra(Constant.LEARNING_FLAG, 0);
        supportFragmentManager = getSupportFragmentManager();
        // One transaction is begun, and only the branch that matches the flag adds a fragment and
        // commits it.
        fragmentTransaction = this.supportFragmentManager.beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putInt(Constant.LEARNING_FLAG, learningFlag);
        if (learningFlag == Constant.LEARNING_SUB) {
            guideChooseLessonFragmentOne = new GuideChooseLessonOne();
            guideChooseLessonFragmentOne.setArguments(bundle);
            fragmentTransaction.add(R.id.guide_choose_lesson_fragment, guideChooseLessonFragmentOne).commit();
        } else if (learningFlag == Constant.LEARNING_SUB_CHILD) {
            // May be null when the extra is absent; it is passed on to the fragment as it is.
            String subject_ids = getIntent().getStringExtra(Constant.SUBJECT_IDS);
            bundle.putString(Constant.SUBJECT_IDS, subject_ids);
            guideChooseLessonFragmentTwo = new GuideChooseLessonTwo();
            guideChooseLessonFragmentTwo.setArguments(bundle);
            fragmentTransaction.add(R.id.guide_choose_lesson_fragment,  guideChooseLessonFragmentTwo).commit();
        }
    }

    @Override
    public void showDataSuccess(Object entity) {

    }

    @Override
    public void showDataError(String message) {

    }

    @OnClick(R.id.guide_choose_lesson_close)
    public void onViewClicked() {
        // Closes the picker without setting a result.
        finish();
    }
}
