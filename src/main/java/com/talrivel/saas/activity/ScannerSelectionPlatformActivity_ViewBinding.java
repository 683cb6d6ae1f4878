/*
 * Connects the scan and search entry views of ScannerSelectionPlatformActivity to its
 * onViewClicked through debouncing click listeners. It keeps references to both views so that
 * unbind can remove the listeners and release the target.
 */
package com.talrivel.saas.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

/**
 * Hand-written in the form ButterKnife generates: routes the scan and search entries to onViewClicked.
 */
public class ScannerSelectionPlatformActivity_ViewBinding<T extends ScannerSelectionPlatformActivity> implements Unbinder {
  protected T target;

  private View viewEnterByScanner;
  private View viewEnterBySearch;

  @UiThread
  public ScannerSelectionPlatformActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id, so a missing view fails at bind time rather
    // than on click.
    view = Utils.findRequiredView(source, R.id.enter_by_scanner, "method 'onViewClicked'");
    viewEnterByScanner = view;
    // ButterKnife's debouncing listener drops a second click that arrives before the first has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.enter_by_search, "method 'onViewClicked'");
    viewEnterBySearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewEnterByScanner.setOnClickListener(null);
    viewEnterByScanner = null;
    viewEnterBySearch.setOnClickListener(null);
    viewEnterBySearch = null;
  }
}
