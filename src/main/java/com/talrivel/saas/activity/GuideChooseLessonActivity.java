/*
 * Hosts the two subject-choice steps in one fragment container and sets the title for each step.
 * initData shows step one with an empty argument bundle. A Message with what CHOSEN_SUBJECT
 * replaces it with step two, whose arguments carry the chosen subject id under SUBJECT_IDS.
 */
package com.talrivel.saas.activity;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.fragment.GuideChooseLessonOne;
import com.talrivel.saas.fragment.GuideChooseLessonTwo;
import com.talrivel.saas.util.Constant;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 选择专业 after a register or login answered SUBJECT (extras TO_LOGIN_TYPE, "thirdType"): the major
 * (GuideChooseLessonOne), then its branch subjects (GuideChooseLessonTwo), which saves the choice and completes
 * the login. One hands the major over by Message what CHOSEN_SUBJECT (arg1 the subject id).
 */
public class GuideChooseLessonActivity extends BaseActivity {
    /**
     * Other screens send Messages on the same bus (ForgetPwdActivity uses 301 to 303), so this
     * code must not match theirs.
     */
    public static final int CHOSEN_SUBJECT = 401;

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide_choose_lesson;
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void initData() {
        findViewById(R.id.guide_back).setOnClickListener(v -> finish());
        show(new GuideChooseLessonOne(), new Bundle(), "选择您的专业");
    }

    private void show(Fragment fragment, Bundle args, String title) {
        ((TextView) findViewById(R.id.guide_title)).setText(title);
        fragment.setArguments(args);
        // Plain commit() is enough here because the data travels in the fragment's arguments; no
        // message is posted after it.
        getSupportFragmentManager().beginTransaction().replace(R.id.guide_fragment, fragment).commit();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeFragment(Message message) {
        if (message.what == CHOSEN_SUBJECT) {
            Bundle args = new Bundle();
            // arg1 becomes a string; subject 12 is passed as "12".
            args.putString(Constant.SUBJECT_IDS, String.valueOf(message.arg1));
            show(new GuideChooseLessonTwo(), args, "选择专业分支");
        }
    }

    @Override
    public void showDataSuccess(Object data) {
    }

    @Override
    public void showDataError(String message) {
    }

    @Override
    public void applyResult() {
    }

    @Override
    protected void reloadActivity() {
    }

    @Override
    public void setAdapter() {
    }
}
