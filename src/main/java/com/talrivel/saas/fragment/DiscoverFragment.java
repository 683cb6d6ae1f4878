/*
 * Shows a menu page whose title text is set and back arrow hidden once data initialises, and whose
 * six tappable rows each open a different activity through one shared click handler. Clicks reach
 * onViewClicked through the view-binding class, which looks up the rows by id. The other lifecycle
 * and data callbacks the base class requires are left empty, so the page loads nothing and offers
 * no retry.
 */
package com.talrivel.saas.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.saas.R;
import com.talrivel.saas.activity.ChooseLessonActivity;
import com.talrivel.saas.activity.ClassroomLiveListActivity;
import com.talrivel.saas.activity.CourseListActivity;
import com.talrivel.saas.activity.InformationListActivity;
import com.talrivel.saas.activity.TeacherActivity;
import com.talrivel.saas.base.BaseFragment;
import com.talrivel.saas.main.LiveListNewAct;

/**
 * 发现
 */
public class DiscoverFragment extends BaseFragment {

    /**
     * Assigned by the binding class when the layout is bound and set back to null by unbind, so it
     * is only usable between those two points.
     */
    @BindView(R.id.toolbar_public_title)
    TextView toolbarPublicTitle;
    @BindView(R.id.toolbar_public_back)
    ImageView toolbarPublicBack;

    @Override
    protected void doRetry() {

    }

    @Override
    protected int injectTarget() {
        return 0;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_discover;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Runs after binding, which is why the title and back views are non-null here; GONE
        // removes the back arrow without leaving empty space in the toolbar.
        toolbarPublicTitle.setText("发现");
        toolbarPublicBack.setVisibility(View.GONE);
    }

    @Override
    public void showDataSuccess(Object object) {

    }

    @Override
    public void showDataError(String errorMessage) {

    }

    @Override
    public void applyResult() {

    }

    @Override
    public void setAdapter() {

    }

    @Override
    protected void showFragment() {

    }


    @OnClick({R.id.ll_discover_course, R.id.ll_discover_live, R.id.ll_discover_news, R.id.ll_discover_more, R.id.ll_discover_teacher,R.id.ll_discover_live_classroom})
    public void onViewClicked(View view) {
        // Dispatches on the tapped row's id, and each case starts one activity with a plain Intent
        // carrying no extras; an id not listed matches no case and nothing happens.
        switch (view.getId()) {
            case R.id.ll_discover_course:
                startActivity(new Intent(getContext(), CourseListActivity.class));
                break;
            case R.id.ll_discover_live:
                startActivity(new Intent(getContext(), LiveListNewAct.class));
                break;
            case R.id.ll_discover_teacher:
                startActivity(new Intent(getContext(), TeacherActivity.class));
                break;
            case R.id.ll_discover_news:
                startActivity(new Intent(getContext(), InformationListActivity.class));
                break;
            case R.id.ll_discover_more:
                startActivity(new Intent(getContext(), ChooseLessonActivity.class));
                break;
            case R.id.ll_discover_live_classroom:
                startActivity(new Intent(getContext(), ClassroomLiveListActivity.class));
                break;
        }
    }
}
