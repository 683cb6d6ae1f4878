/*
 * Hosts three child fragments, one per tab id in TABS, and switches among them by hiding and
 * showing instead of replacing, so each child keeps its state. onViewCreated wires each tab's
 * click to select with that tab's index and then opens tab 0. select adds or shows the chosen
 * child, hides the rest and recolours the tab labels. The presenter is attached in initView, but
 * its view callbacks do nothing except show a toast on error.
 */
package com.talrivel.saas.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseFragment;
import com.talrivel.saas.community.fragment.ClassAllListFragment;
import com.talrivel.saas.community.fragment.ClassHotFragment;
import com.talrivel.saas.community.fragment.ClassMyFragment;
import com.talrivel.saas.contract.ClassContract;
import com.talrivel.saas.presenter.ClassPresenter;

/** The classes tab of MainActivity: all classes, hot topics and my classes, one child fragment per tab. */
public class ClassFragment extends BaseFragment<ClassPresenter, Object> implements ClassContract.View {
    /**
     * Order matters: a tab's position here is the index given to select, the suffix of its child's
     * tag and the key createPage uses (0 all, 1 hot, 2 my).
     */
    private static final int[] TABS = {R.id.class_tab_all, R.id.class_tab_hot, R.id.class_tab_my};

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_class;
    }

    @Override
    protected int injectTarget() {
        return 0;
    }

    @Override
    public ClassPresenter getPresenter() {
        return new ClassPresenter();
    }

    @Override
    protected void initView() {
        mPresenter.attachView(this, getActivity());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        for (int i = 0; i < TABS.length; i++) {
            // A final copy of i is needed because the lambda cannot capture the changing loop
            // variable.
            final int index = i;
            view.findViewById(TABS[i]).setOnClickListener(v -> select(index));
        }
        // Children the FragmentManager has already restored are found by tag and shown, not added
        // a second time.
        select(0);
    }

    /** Shows the child of tab index (created on first use) and hides the others. */
    private void select(int index) {
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < TABS.length; i++) {
            // Tags are "class_tab_" plus the index, for example class_tab_1 for hot, and this is
            // how a child made earlier is found again.
            Fragment page = fm.findFragmentByTag("class_tab_" + i);
            if (i == index) {
                if (page == null) {
                    ft.add(R.id.class_container, createPage(i), "class_tab_" + i);
                } else {
                    ft.show(page);
                }
            } else if (page != null) {
                ft.hide(page);
            }
        }
        // commitAllowingStateLoss lets the switch go through even after state has been saved, but
        // then the change is not kept in the saved state.
        ft.commitAllowingStateLoss();
        for (int i = 0; i < TABS.length; i++) {
            ((TextView) getView().findViewById(TABS[i])).setTextColor(ContextCompat.getColor(getActivity(),
                    i == index ? R.color.cm_accent : R.color.cm_gray));
        }
    }

    private Fragment createPage(int index) {
        if (index == 0) {
            return new ClassAllListFragment();
        }
        // Any index other than 0 or 1 yields the my-classes page.
        return index == 1 ? new ClassHotFragment() : new ClassMyFragment();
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

    @Override
    protected void doRetry() {
    }
}
