/*
 * Sends a lesson evaluation through FeedBackPresenter: three whole-star ratings and the trimmed
 * comment text, along with the course and catalog ids read from the extras. Success toasts, posts
 * the refresh event and closes the screen. Failure only toasts, so the form stays filled for
 * another try.
 */
package com.talrivel.saas.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.contract.FeedBackContract;
import com.talrivel.saas.entity.PublicEntity;
import com.talrivel.saas.entity.RefreshCourseFeedBackEvent;
import com.talrivel.saas.presenter.FeedBackPresenter;
import com.talrivel.saas.util.Constant;

import org.greenrobot.eventbus.EventBus;

/**
 * Evaluates a lesson: three star ratings and a comment. Callers send COURSEID as an int or a long, and
 * CATALOG_ID as an int. On success the open course comments reload (RefreshCourseFeedBackEvent).
 */
public class FeedBackActivity extends BaseActivity<FeedBackPresenter, PublicEntity> implements FeedBackContract.View {
    private String courseId;
    private String catalogId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_feed_back;
    }

    @Override
    public FeedBackPresenter getPresenter() {
        return new FeedBackPresenter(this);
    }

    @Override
    protected void initData() {
        mPresenter.attachView(this, this);
        Bundle extras = getIntent().getExtras();
        // get() instead of getInt or getLong lets either number type become digits; a missing id
        // gives "0".
        Object id = extras.get(Constant.COURSEID);
        courseId = String.valueOf(id == null ? 0 : id);
        // getInt returns 0 when the key is absent.
        catalogId = String.valueOf(extras.getInt(Constant.CATALOG_ID));
        findViewById(R.id.feed_back_back).setOnClickListener(v -> finish());
        // The arguments go in this order: the quality stars, the teaching stars, the comment text,
        // then the feel stars.
        findViewById(R.id.feed_back_submit).setOnClickListener(v -> mPresenter.commentCourse(courseId, catalogId,
                stars(R.id.feed_back_quality), stars(R.id.feed_back_teach),
                ((EditText) findViewById(R.id.feed_back_comment)).getText().toString().trim(), stars(R.id.feed_back_feel)));
    }

    private String stars(int id) {
        // The int cast truncates half stars; 3.5 is sent as "3".
        return String.valueOf((int) ((RatingBar) findViewById(id)).getRating());
    }

    @Override
    public void showDataSuccess(PublicEntity data) {
        showShortToast("评价成功");
        EventBus.getDefault().post(new RefreshCourseFeedBackEvent());
        finish();
    }

    @Override
    public void showDataError(String message) {
        showShortToast(message);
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
}
