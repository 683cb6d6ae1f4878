/*
 * Wires DownloadingActivity's annotated fields and its onViewClicked handler to the views of a
 * given layout. The constructor looks up each required view, casts it to the field's type and
 * stores it on the target. It gives each of the five clickable views a debouncing listener that
 * forwards to onViewClicked. References to those five views are kept, so unbind can detach their
 * listeners and then null out every field and the target.
 */
package com.talrivel.saas.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

/**
 * T lets the same binding serve DownloadingActivity or a subclass of it.
 */
public class DownloadingActivity_ViewBinding<T extends DownloadingActivity> implements Unbinder {
    /**
     * unbind sets this to null, and a null target marks the bindings as released.
     */
    protected T target;

    /**
     * Each clickable view is kept only so unbind can remove its listener.
     */
    private View view2131298214;

    private View view2131296914;

    private View view2131296911;

    private View view2131297210;

    private View view2131296913;

    @UiThread
    public DownloadingActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with the quoted field description when the id is missing or
        // has the wrong type, so a layout change shows up at bind time instead of as a later null.
        target.downloadingRecyclerView = Utils.findRequiredViewAsType(source, R.id.downloading_recyclerView, "field 'downloadingRecyclerView'", RecyclerView.class);
        target.cachingSpace = Utils.findRequiredViewAsType(source, R.id.caching_space, "field 'cachingSpace'", TextView.class);
        target.usableSpace = Utils.findRequiredViewAsType(source, R.id.usable_space, "field 'usableSpace'", TextView.class);
        // These three views back both a field and the click handler, so each is found once, cast,
        // and then given a listener.
        view = Utils.findRequiredView(source, R.id.downloading_edit_btn, "field 'downloadingEditBtn' and method 'onViewClicked'");
        target.downloadingEditBtn = Utils.castView(view, R.id.downloading_edit_btn, "field 'downloadingEditBtn'", TextView.class);
        view2131296914 = view;
        // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
        // handled, so one tap cannot run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.downloading_all_ckb, "field 'downloadingAllCkb' and method 'onViewClicked'");
        target.downloadingAllCkb = Utils.castView(view, R.id.downloading_all_ckb, "field 'downloadingAllCkb'", CheckBox.class);
        view2131296911 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.downloading_del, "field 'downloadingDel' and method 'onViewClicked'");
        target.downloadingDel = Utils.castView(view, R.id.downloading_del, "field 'downloadingDel'", Button.class);
        view2131296913 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The back and go-to-downloaded views have no field in the activity, only the click
        // handler.
        view = Utils.findRequiredView(source, R.id.my_coupon_back, "method 'onViewClicked'");
        view2131298214 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.go_to_downloaded, "method 'onViewClicked'");
        view2131297210 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one already cleared the target at its end.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.downloadingRecyclerView = null;
        target.cachingSpace = null;
        target.usableSpace = null;
        target.downloadingEditBtn = null;
        target.downloadingAllCkb = null;
        target.downloadingDel = null;

        // Listeners are removed before the references are dropped, so the views stop holding the
        // activity through the anonymous listeners.
        view2131296914.setOnClickListener(null);
        view2131296914 = null;
        view2131296911.setOnClickListener(null);
        view2131296911 = null;
        view2131296913.setOnClickListener(null);
        view2131296913 = null;
        view2131298214.setOnClickListener(null);
        view2131298214 = null;
        view2131297210.setOnClickListener(null);
        view2131297210 = null;

        this.target = null;
    }
}
