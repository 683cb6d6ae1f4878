/*
 * Collects a feedback text and a contact in two input fields and hands them to
 * SysFeedBackPresenter when submit is tapped. The presenter calls back showDataSuccess or
 * showDataError. Success thanks the user and closes the screen. An error only shows a toast, so
 * what was typed stays for another try.
 */
package com.talrivel.saas.activity;

import android.view.View;
import android.widget.EditText;

import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.contract.SysFeedBackContract;
import com.talrivel.saas.entity.PublicEntity;
import com.talrivel.saas.presenter.SysFeedBackPresenter;

/** Feedback to the school (Me tab): content and a contact, checked and sent by SysFeedBackPresenter. */
public class SysFeedBackActivity extends BaseActivity<SysFeedBackPresenter, PublicEntity> implements SysFeedBackContract.View {
    private EditText contentEdt;
    private EditText contactEdt;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sys_feedback;
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    /**
     * Each call builds a fresh presenter. initView reads mPresenter rather than keeping this
     * return value, so mPresenter must already hold it when initView runs.
     */
    @Override
    public SysFeedBackPresenter getPresenter() {
        return new SysFeedBackPresenter(this);
    }

    @Override
    protected void initView() {
        mPresenter.attachView(this, this);
        contentEdt = findViewById(R.id.feedback_content);
        contactEdt = findViewById(R.id.feedback_contact);
        findViewById(R.id.feedback_back).setOnClickListener(v -> finish());
        // Argument order is contact first, then content, and both are trimmed, so text that is
        // only spaces reaches the presenter as an empty string.
        findViewById(R.id.feedback_submit).setOnClickListener(v ->
                mPresenter.putSysFeedback(contactEdt.getText().toString().trim(), contentEdt.getText().toString().trim()));
    }

    @Override
    protected void initData() {
    }

    /**
     * The reply body is not read: any successful submit toasts "提交成功，感谢你的反馈" (submitted, thanks
     * for your feedback) and closes the screen.
     */
    @Override
    public void showDataSuccess(PublicEntity data) {
        showShortToast("提交成功，感谢你的反馈");
        finish();
    }

    @Override
    public void showDataError(String errorMessage) {
        showShortToast(errorMessage);
    }

    @Override
    protected void reloadActivity() {
    }

    @Override
    public void applyResult() {
    }

    @Override
    public void setAdapter() {
    }
}
