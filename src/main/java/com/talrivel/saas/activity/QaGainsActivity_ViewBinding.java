/*
 * Wires a QaGainsActivity to its layout with ButterKnife: the constructor finds each required view
 * under source, stores six in the target's fields and gives four views a debounced listener that
 * forwards to target.onViewClicked. unbind undoes all of it, so each binding can be unbound only
 * once.
 */
package com.talrivel.saas.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.saas.R;

public class QaGainsActivity_ViewBinding<T extends QaGainsActivity> implements Unbinder {
  protected T target;

  /**
   * The four view fields exist only so unbind can detach the listeners set on them.
   */
  private View view2131297195;

  private View view2131296548;

  private View view2131298209;

  private View view2131297192;

  @UiThread
  public QaGainsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws instead of returning null when the id is missing under source, so a
    // layout lacking one of these views fails here at bind time.
    view = Utils.findRequiredView(source, R.id.gains_title_back, "field 'gainsTitleBack' and method 'onViewClicked'");
    target.gainsTitleBack = Utils.castView(view, R.id.gains_title_back, "field 'gainsTitleBack'", ImageView.class);
    view2131297195 = view;
    // The debouncing listener ignores a click that arrives before the previous debounced click has
    // been released, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.gainsListRefresh = Utils.findRequiredViewAsType(source, R.id.gains_list_refresh, "field 'gainsListRefresh'", BGARefreshLayout.class);
    target.gainsList = Utils.findRequiredViewAsType(source, R.id.gains_list, "field 'gainsList'", RecyclerView.class);
    target.allGains = Utils.findRequiredViewAsType(source, R.id.all_gains, "field 'allGains'", TextView.class);
    target.readyCash = Utils.findRequiredViewAsType(source, R.id.ready_cash, "field 'readyCash'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cash_to_account, "field 'cashToAccount' and method 'onViewClicked'");
    target.cashToAccount = Utils.castView(view, R.id.cash_to_account, "field 'cashToAccount'", TextView.class);
    view2131296548 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // my_account and gains_info have no target field; they are looked up only to carry a click
    // listener.
    view = Utils.findRequiredView(source, R.id.my_account, "method 'onViewClicked'");
    view2131298209 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.gains_info, "method 'onViewClicked'");
    view2131297192 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.gainsTitleBack = null;
    target.gainsListRefresh = null;
    target.gainsList = null;
    target.allGains = null;
    target.readyCash = null;
    target.cashToAccount = null;

    // Listeners are removed before the references go, so views that outlive the binding stop
    // holding the anonymous listeners that capture target.
    view2131297195.setOnClickListener(null);
    view2131297195 = null;
    view2131296548.setOnClickListener(null);
    view2131296548 = null;
    view2131298209.setOnClickListener(null);
    view2131298209 = null;
    view2131297192.setOnClickListener(null);
    view2131297192 = null;

    this.target = null;
  }
}
