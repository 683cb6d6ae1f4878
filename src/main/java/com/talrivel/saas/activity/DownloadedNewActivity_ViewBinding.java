/*
 * Binds seven view fields of DownloadedNewActivity by id and routes clicks on five views to
 * onViewClicked, then undoes both in unbind. Each clickable view is kept in its own field so
 * unbind can detach its listener. Construction needs the layout already set, since
 * findRequiredView throws IllegalStateException when an id is absent. unbind may run only once.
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

public class DownloadedNewActivity_ViewBinding<T extends DownloadedNewActivity> implements Unbinder {
  /**
   * The bound activity. Setting it to null in unbind marks the bindings as cleared.
   */
  protected T target;

  /**
   * These five fields hold the clickable views. Each is set once in the constructor and nulled
   * after its listener is removed in unbind.
   */
  private View view2131296878;

  private View view2131296398;

  private View view2131296899;

  private View view2131296881;

  private View view2131296917;

  @UiThread
  public DownloadedNewActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The title is bound as a field only and gets no click listener.
    target.downloadEdTitle = Utils.findRequiredViewAsType(source, R.id.download_ed_title, "field 'downloadEdTitle'", TextView.class);
    // The edit view is looked up once, then cast to TextView for the field. castView throws if the
    // view has another type.
    view = Utils.findRequiredView(source, R.id.download_ed_edit, "field 'downloadEdEdit' and method 'onViewClicked'");
    target.downloadEdEdit = Utils.castView(view, R.id.download_ed_edit, "field 'downloadEdEdit'", TextView.class);
    view2131296878 = view;
    // A DebouncingOnClickListener ignores further clicks on any debounced view until its re-enable
    // posted to the main thread runs, so a double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.downloadedRecyclerView = Utils.findRequiredViewAsType(source, R.id.downloaded_recyclerView, "field 'downloadedRecyclerView'", RecyclerView.class);
    target.cachingSpace = Utils.findRequiredViewAsType(source, R.id.caching_space, "field 'cachingSpace'", TextView.class);
    target.usableSpace = Utils.findRequiredViewAsType(source, R.id.usable_space, "field 'usableSpace'", TextView.class);
    view = Utils.findRequiredView(source, R.id.all_ckb, "field 'allCkb' and method 'onViewClicked'");
    target.allCkb = Utils.castView(view, R.id.all_ckb, "field 'allCkb'", CheckBox.class);
    view2131296398 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.downloaded_del, "field 'downloadedDel' and method 'onViewClicked'");
    target.downloadedDel = Utils.castView(view, R.id.downloaded_del, "field 'downloadedDel'", Button.class);
    view2131296899 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back and more views have no activity field; only their listeners are set.
    view = Utils.findRequiredView(source, R.id.download_ed_title_back, "method 'onViewClicked'");
    view2131296881 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.downloading_more, "method 'onViewClicked'");
    view2131296917 = view;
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
    T target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.downloadEdTitle = null;
    target.downloadEdEdit = null;
    target.downloadedRecyclerView = null;
    target.cachingSpace = null;
    target.usableSpace = null;
    target.allCkb = null;
    target.downloadedDel = null;

    // Removing each listener drops the view's reference to the activity.
    view2131296878.setOnClickListener(null);
    view2131296878 = null;
    view2131296398.setOnClickListener(null);
    view2131296398 = null;
    view2131296899.setOnClickListener(null);
    view2131296899 = null;
    view2131296881.setOnClickListener(null);
    view2131296881 = null;
    view2131296917.setOnClickListener(null);
    view2131296917 = null;

    this.target = null;
  }
}
