/*
 * Connects DiscoverFragment to its inflated layout. The constructor looks up the two toolbar views
 * and six row views by id, stores the toolbar views in the fragment's fields, and gives each row a
 * click listener that forwards to onViewClicked. unbind reverses this by clearing the fragment's
 * fields, detaching every listener and dropping the target. It must run once, after the
 * constructor and before the fragment's views are discarded.
 */
package com.talrivel.saas.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class DiscoverFragment_ViewBinding<T extends DiscoverFragment> implements Unbinder {
  protected T target;

  /**
   * Each of these six fields holds one clickable row so that unbind can remove its listener; they
   * are non-null from the end of the constructor until unbind.
   */
  private View view2131298002;

  private View view2131298003;

  private View view2131298007;

  private View view2131298005;

  private View view2131298006;

  private View view2131298004;

  @UiThread
  public DiscoverFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is missing from the
    // layout or the view is of another type, so a mismatched layout fails at bind time rather than
    // later.
    target.toolbarPublicTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_public_title, "field 'toolbarPublicTitle'", TextView.class);
    target.toolbarPublicBack = Utils.findRequiredViewAsType(source, R.id.toolbar_public_back, "field 'toolbarPublicBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_discover_course, "method 'onViewClicked'");
    view2131298002 = view;
    // The debouncing listener drops a tap that arrives while an earlier one is still being
    // handled, so a quick double tap opens the activity only once. Every row passes the clicked
    // view on, which is how onViewClicked tells the six rows apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_discover_live, "method 'onViewClicked'");
    view2131298003 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_discover_more, "method 'onViewClicked'");
    view2131298005 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_discover_news, "method 'onViewClicked'");
    view2131298006 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_discover_teacher, "method 'onViewClicked'");
    view2131298007 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_discover_live_classroom, "method 'onViewClicked'");
    view2131298004 = view;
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
    // The last step of unbind clears target, so a second call finds it null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarPublicTitle = null;
    target.toolbarPublicBack = null;

    view2131298002.setOnClickListener(null);
    view2131298002 = null;
    view2131298003.setOnClickListener(null);
    view2131298003 = null;
    view2131298005.setOnClickListener(null);
    view2131298005 = null;
    view2131298006.setOnClickListener(null);
    view2131298006 = null;
    view2131298007.setOnClickListener(null);
    view2131298007 = null;
    view2131298004.setOnClickListener(null);
    view2131298004 = null;

    this.target = null;
  }
}
