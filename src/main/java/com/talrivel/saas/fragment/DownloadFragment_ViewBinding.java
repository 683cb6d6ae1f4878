/*
 * Binds DownloadFragment's four views by id and routes taps on the downloading banner to its
 * onViewClicked. unbind clears those fields and the listener and may run only once; a second call
 * throws because the target is already null.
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

public class DownloadFragment_ViewBinding<T extends DownloadFragment> implements Unbinder {
  protected T target;

  private View view2131298216;

  @UiThread
  public DownloadFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The banner is both a field and a click target, so it is looked up once as a plain View for
    // the listener and then cast; castView throws if that view is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.my_downloading, "field 'myDownloading' and method 'onViewClicked'");
    target.myDownloading = Utils.castView(view, R.id.my_downloading, "field 'myDownloading'", LinearLayout.class);
    view2131298216 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Kept as a plain View, so no type check is made on this one.
    target.myDownloadingView = Utils.findRequiredView(source, R.id.my_downloading_view, "field 'myDownloadingView'");
    target.downloadingNum = Utils.findRequiredViewAsType(source, R.id.downloading_num, "field 'downloadingNum'", TextView.class);
    target.downloadedRecyclerView = Utils.findRequiredViewAsType(source, R.id.downloaded_recyclerView, "field 'downloadedRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.myDownloading = null;
    target.myDownloadingView = null;
    target.downloadingNum = null;
    target.downloadedRecyclerView = null;

    view2131298216.setOnClickListener(null);
    view2131298216 = null;

    this.target = null;
  }
}
