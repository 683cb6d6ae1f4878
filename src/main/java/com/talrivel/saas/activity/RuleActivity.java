/*
 * Shows a rules-explanation page. initData sets the toolbar title and renders the caller's
 * "explain" text into explainTv with the RichText library, and the back icon finishes the
 * activity.
 */
package com.talrivel.saas.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;
import com.zzhoujay.richtext.RichText;

/**
 * 规则说明
 */
public class RuleActivity extends BaseActivity {

    @BindView(R.id.toolbar_public_back)
    ImageView toolbarPublicBack;
    @BindView(R.id.toolbar_public_title)
    TextView toolbarPublicTitle;
    @BindView(R.id.explain_tv)
    TextView explainTv;


    @Override
    public void applyResult() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.act_rule;
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    protected void initData() {
        toolbarPublicTitle.setText("规则说明");

        // Callers must start this activity with an extras Bundle; without one, getExtras returns
        // null and this line throws.
        String explain = getIntent().getExtras().getString("explain");
        // RichText renders the markup in the string into the TextView instead of showing it as
        // plain text.
        RichText.from(explain).into(explainTv);
    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void showDataSuccess(Object data) {

    }

    @Override
    public void showDataError(String message) {

    }

    @OnClick(R.id.toolbar_public_back)
    public void onViewClicked() {
        finish();
    }
}
