/*
 * Fills the view fields of a TeacherListAct from a source view and sends taps on the back button
 * to the activity's onViewClicked. The constructor sets the fields and adds the listener, and
 * unbind undoes both. unbind can run only once: a second call finds target already null and
 * throws.
 */
package com.talrivel.saas.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.saas.R;

public class TeacherListAct_ViewBinding<T extends TeacherListAct> implements Unbinder {
  protected T target;

  /**
   * Keeps the back button so that unbind can still remove its click listener after the activity's
   * fields have been cleared.
   */
  private View view2131298977;

  @UiThread
  public TeacherListAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.chexperRec = Utils.findRequiredViewAsType(source, R.id.chexper_rec, "field 'chexperRec'", RecyclerView.class);
    target.title_lin = Utils.findRequiredViewAsType(source, R.id.title_lin, "field 'title_lin'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_public_title, "field 'title'", TextView.class);
    // The back view is looked up once and used both as the 'back' field and as the click source,
    // so the cast and the listener act on the same instance.
    view = Utils.findRequiredView(source, R.id.toolbar_public_back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.toolbar_public_back, "field 'back'", ImageView.class);
    view2131298977 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.chooselessonExperRefresh = Utils.findRequiredViewAsType(source, R.id.chooselesson_exper_refresh, "field 'chooselessonExperRefresh'", BGARefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared before the fields are, so a repeated unbind fails here instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chexperRec = null;
    target.title_lin = null;
    target.title = null;
    target.back = null;
    target.chooselessonExperRefresh = null;

    // Removing the listener drops the view's reference to the activity, which the anonymous
    // listener holds through the captured target.
    view2131298977.setOnClickListener(null);
    view2131298977 = null;
  }
}
