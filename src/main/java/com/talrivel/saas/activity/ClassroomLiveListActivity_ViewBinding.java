/*
 * Binds the live-list screen's filter menu into the activity's field and sends clicks on the back
 * view to the activity's no-argument onViewClicked(). The back view is kept so that unbind can
 * remove its listener. unbind then clears the field and the target, and a second call throws.
 */
package com.talrivel.saas.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;
import com.talrivel.saas.widget.LiveListFilterDropMenu;

public class ClassroomLiveListActivity_ViewBinding<T extends ClassroomLiveListActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so that unbind can detach the back view's listener. The view itself is never stored
   * on the activity.
   */
  private View backClickView;

  @UiThread
  public ClassroomLiveListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.listFilterMenu = Utils.findRequiredViewAsType(source, R.id.list_filter_menu, "field 'listFilterMenu'", LiveListFilterDropMenu.class);
    // This id is bound for its click only, so the view is not cast or assigned to the target.
    view = Utils.findRequiredView(source, R.id.live_classroom_back, "method 'onViewClicked'");
    backClickView = view;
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

    target.listFilterMenu = null;

    // The listener captures the target, so it is removed before the reference is dropped.
    backClickView.setOnClickListener(null);
    backClickView = null;

    this.target = null;
  }
}
