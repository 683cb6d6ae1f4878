/*
 * Switches between two ClassHotFragment pages, the topics posted and the topics replied to, inside
 * one container. select creates a page, tagged by its index, the first time its tab is chosen.
 * After that it only shows or hides the tagged fragments, so each page keeps its state across
 * switches.
 */
package com.talrivel.saas.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.community.fragment.ClassHotFragment;

/** My topics (Me tab): the topics I posted (which 1) and the topics I replied to (which 2), each a ClassHotFragment. */
public class MyTopicActivity extends BaseActivity<BasePresenter, Object> {
    /**
     * Tab index i builds ClassHotFragment.newInstance(i + 1) and uses the tag "my_topic_" + i.
     */
    private static final int[] TABS = {R.id.my_topic_tab_post, R.id.my_topic_tab_reply};

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_topic;
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void initView() {
        findViewById(R.id.my_topic_back).setOnClickListener(v -> finish());
        for (int i = 0; i < TABS.length; i++) {
            final int index = i;
            findViewById(TABS[i]).setOnClickListener(v -> select(index));
        }
    }

    @Override
    protected void initData() {
        select(0);
    }

    private void select(int index) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < TABS.length; i++) {
            // The tag lookup finds a page that was already added. For example, the first select(1)
            // hides tag 0 and adds newInstance(2) as tag 1.
            Fragment page = fm.findFragmentByTag("my_topic_" + i);
            if (i == index) {
                if (page == null) {
                    ft.add(R.id.my_topic_container, ClassHotFragment.newInstance(i + 1), "my_topic_" + i);
                } else {
                    ft.show(page);
                }
            } else if (page != null) {
                ft.hide(page);
            }
            ((TextView) findViewById(TABS[i])).setTextColor(ContextCompat.getColor(this, i == index ? R.color.cm_accent : R.color.cm_gray));
        }
        // commitAllowingStateLoss does not throw when state has already been saved, at the cost
        // that such a change can be lost on restore.
        ft.commitAllowingStateLoss();
    }

    @Override
    protected void reloadActivity() {
    }

    @Override
    public void showDataSuccess(Object data) {
    }

    @Override
    public void showDataError(String errorMessage) {
        showShortToast(errorMessage);
    }

    @Override
    public void applyResult() {
    }

    @Override
    public void setAdapter() {
    }
}
