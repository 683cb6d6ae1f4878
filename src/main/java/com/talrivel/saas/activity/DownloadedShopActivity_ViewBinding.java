/*
 * Binds the back image and the title text of DownloadedShopActivity by id and clears both in
 * unbind. It attaches no click listeners, so the activity sets its own in initData.
 * findRequiredViewAsType throws IllegalStateException if the layout lacks either id.
 */
package com.talrivel.saas.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class DownloadedShopActivity_ViewBinding<T extends DownloadedShopActivity> implements Unbinder {
  /**
   * The bound activity. It is nulled in unbind so a second call can be detected.
   */
  protected T target;

  @UiThread
  public DownloadedShopActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.downloadShopBack = Utils.findRequiredViewAsType(source, R.id.download_shop_back, "field 'downloadShopBack'", ImageView.class);
    target.downloadShopTitle = Utils.findRequiredViewAsType(source, R.id.download_shop_title, "field 'downloadShopTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.downloadShopBack = null;
    target.downloadShopTitle = null;

    this.target = null;
  }
}
