/*
 * Fills the web container field of a TenantOfflineActivity and sends taps on the reselect view to
 * its onViewClicked. unbind clears the field and the listener, and throws if called a second time.
 */
package com.talrivel.saas.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class TenantOfflineActivity_ViewBinding<T extends TenantOfflineActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the reselect listener; the activity has no field for this view.
   */
  private View view2131298627;

  @UiThread
  public TenantOfflineActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tenantOfflineWebLayout = Utils.findRequiredViewAsType(source, R.id.tenant_offline_web_layout, "field 'tenantOfflineWebLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.reselect, "method 'onViewClicked'");
    view2131298627 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tenantOfflineWebLayout = null;

    view2131298627.setOnClickListener(null);
    view2131298627 = null;
  }
}
