/*
 * Binds DownloadShopFragment's recycler view, downloading banner, count text and the view paired
 * with the banner, and forwards banner taps to onViewClicked through a debouncing listener. unbind
 * nulls those fields, detaches the listener and clears the target, so calling it twice throws
 * IllegalStateException.
 */
package com.talrivel.saas.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class DownloadShopFragment_ViewBinding<T extends DownloadShopFragment> implements Unbinder {
  protected T target;

  private View view2131298216;

  @UiThread
  public DownloadShopFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.downloadedRecyclerView = Utils.findRequiredViewAsType(source, R.id.downloaded_recyclerView, "field 'downloadedRecyclerView'", RecyclerView.class);
    // One lookup serves both the field and the click listener. castView throws if the view found
    // is not a LinearLayout, and view2131298216 keeps the view so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.my_downloading, "field 'myDownloading' and method 'onViewClicked'");
    target.myDownloading = Utils.castView(view, R.id.my_downloading, "field 'myDownloading'", LinearLayout.class);
    view2131298216 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.downloadingNum = Utils.findRequiredViewAsType(source, R.id.downloading_num, "field 'downloadingNum'", TextView.class);
    target.myDownloadingView = Utils.findRequiredView(source, R.id.my_downloading_view, "field 'myDownloadingView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.downloadedRecyclerView = null;
    target.myDownloading = null;
    target.downloadingNum = null;
    target.myDownloadingView = null;

    view2131298216.setOnClickListener(null);
    view2131298216 = null;

    this.target = null;
  }
}
