/*
 * Binds MainActivity's layout views into its fields and routes clicks on the five tab rows to
 * onViewClicked; unbind undoes both. The constructor looks up each view by id under the source
 * view and fails when a required view is missing or has the wrong type. It keeps the five
 * clickable rows in private fields so that unbind can detach their listeners. unbind may run only
 * once, because a second call finds target null and throws IllegalStateException.
 */
package com.talrivel.saas.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
    protected T target;

    /**
     * The five tab rows that received click listeners, kept so that unbind can remove them.
     */
    private View view2131298081;
    private View view2131298087;
    private View view2131298084;
    private View view2131298077;
    private View view2131298074;

    @UiThread
    public MainActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mainFragment = Utils.findRequiredViewAsType(source, R.id.main_fragment, "field 'mainFragment'", FrameLayout.class);
        target.mainOneImg = Utils.findRequiredViewAsType(source, R.id.main_one_img, "field 'mainOneImg'", ImageView.class);
        target.mainOneTv = Utils.findRequiredViewAsType(source, R.id.main_one_tv, "field 'mainOneTv'", TextView.class);
        View view;
        // findRequiredView followed by castView: the row is stored in mainOneLin and also wired to
        // onViewClicked, so the error description names both the field and the method.
        view = Utils.findRequiredView(source, R.id.main_one_lin, "field 'mainOneLin' and method 'onViewClicked'");
        target.mainOneLin = Utils.castView(view, R.id.main_one_lin, "field 'mainOneLin'", LinearLayout.class);
        view2131298081 = view;
        // DebouncingOnClickListener filters rapid repeated taps before onViewClicked runs; the
        // same wrapper is used for every row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mainTwoImg = Utils.findRequiredViewAsType(source, R.id.main_two_img, "field 'mainTwoImg'", ImageView.class);
        target.mainTwoTv = Utils.findRequiredViewAsType(source, R.id.main_two_tv, "field 'mainTwoTv'", TextView.class);
        View view2;
        view2 = Utils.findRequiredView(source, R.id.main_two_lin, "field 'mainTwoLin' and method 'onViewClicked'");
        target.mainTwoLin = Utils.castView(view2, R.id.main_two_lin, "field 'mainTwoLin'", LinearLayout.class);
        view2131298087 = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mainThreeImg = Utils.findRequiredViewAsType(source, R.id.main_three_img, "field 'mainThreeImg'", ImageView.class);
        target.mainThreeTv = Utils.findRequiredViewAsType(source, R.id.main_three_tv, "field 'mainThreeTv'", TextView.class);
        View view3;
        view3 = Utils.findRequiredView(source, R.id.main_three_lin, "field 'mainThreeLin' and method 'onViewClicked'");
        target.mainThreeLin = Utils.castView(view3, R.id.main_three_lin, "field 'mainThreeLin'", LinearLayout.class);
        view2131298084 = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mainFourImg = Utils.findRequiredViewAsType(source, R.id.main_four_img, "field 'mainFourImg'", ImageView.class);
        target.mainFourTv = Utils.findRequiredViewAsType(source, R.id.main_four_tv, "field 'mainFourTv'", TextView.class);
        View view4;
        view4 = Utils.findRequiredView(source, R.id.main_four_lin, "field 'mainFourLin' and method 'onViewClicked'");
        target.mainFourLin = Utils.castView(view4, R.id.main_four_lin, "field 'mainFourLin'", LinearLayout.class);
        view2131298077 = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mainFiveImg = Utils.findRequiredViewAsType(source, R.id.main_five_img, "field 'mainFiveImg'", ImageView.class);
        target.mainFiveTv = Utils.findRequiredViewAsType(source, R.id.main_five_tv, "field 'mainFiveTv'", TextView.class);
        View view5;
        view5 = Utils.findRequiredView(source, R.id.main_five_lin, "field 'mainFiveLin' and method 'onViewClicked'");
        target.mainFiveLin = Utils.castView(view5, R.id.main_five_lin, "field 'mainFiveLin'", LinearLayout.class);
        view2131298074 = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, since target is cleared at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields means the activity no longer holds the layout views after unbind.
        target.mainFragment = null;
        target.mainOneImg = null;
        target.mainOneTv = null;
        target.mainOneLin = null;
        target.mainTwoImg = null;
        target.mainTwoTv = null;
        target.mainTwoLin = null;
        target.mainThreeImg = null;
        target.mainThreeTv = null;
        target.mainThreeLin = null;
        target.mainFourImg = null;
        target.mainFourTv = null;
        target.mainFourLin = null;
        target.mainFiveImg = null;
        target.mainFiveTv = null;
        target.mainFiveLin = null;

        // Clearing each listener stops the rows from referring back to target through their click
        // handlers.
        view2131298081.setOnClickListener(null);
        view2131298081 = null;
        view2131298087.setOnClickListener(null);
        view2131298087 = null;
        view2131298084.setOnClickListener(null);
        view2131298084 = null;
        view2131298077.setOnClickListener(null);
        view2131298077 = null;
        view2131298074.setOnClickListener(null);
        view2131298074 = null;

        this.target = null;
    }
}
