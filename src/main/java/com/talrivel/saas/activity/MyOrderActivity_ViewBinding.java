/*
 * Connects MyOrderActivity's list, refresh layout and agreement link fields to their views, and
 * routes clicks on the agreement link and the back button to onViewClicked through debouncing
 * listeners. unbind clears all of this once and throws on a second call.
 */
package com.talrivel.saas.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.saas.R;

public class MyOrderActivity_ViewBinding<T extends MyOrderActivity> implements Unbinder {
  /**
   * Activity being bound; it becomes null after unbind, which is how a second call is detected.
   */
  protected T target;

  private View view2131296932;

  private View view2131298218;

  @UiThread
  public MyOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.myOrderRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_order_recyclerView, "field 'myOrderRecyclerView'", RecyclerView.class);
    target.myOrderRefresh = Utils.findRequiredViewAsType(source, R.id.my_order_refresh, "field 'myOrderRefresh'", BGARefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.electronic_agreement, "field 'electronicAgreement' and method 'onViewClicked'");
    target.electronicAgreement = Utils.castView(view, R.id.electronic_agreement, "field 'electronicAgreement'", TextView.class);
    view2131296932 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back button has no field in the activity, so it is looked up only to attach its listener
    // and is kept here for unbind.
    view = Utils.findRequiredView(source, R.id.my_order_back, "method 'onViewClicked'");
    view2131298218 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.myOrderRecyclerView = null;
    target.myOrderRefresh = null;
    target.electronicAgreement = null;

    // Listeners are removed as well as references, so a late click cannot reach the activity.
    view2131296932.setOnClickListener(null);
    view2131296932 = null;
    view2131298218.setOnClickListener(null);
    view2131298218 = null;

    this.target = null;
  }
}
