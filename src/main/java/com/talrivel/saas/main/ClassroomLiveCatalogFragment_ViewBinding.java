/*
 * Wires ClassroomLiveCatalogFragment to its layout. The constructor looks up the fragment's
 * RecyclerView, and each of the consult, share and feedback buttons gets a debouncing click
 * listener that calls the fragment's onViewClicked. The button views are kept in fields only so
 * that unbind can detach their listeners and release every reference.
 */
package com.talrivel.saas.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class ClassroomLiveCatalogFragment_ViewBinding<T extends ClassroomLiveCatalogFragment> implements Unbinder {
  protected T target;

  /**
   * Holds a bound button so unbind can remove its click listener.
   */
  private View view2131298536;

  private View view2131298546;

  private View view2131298539;

  @UiThread
  public ClassroomLiveCatalogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredViewAsType throws when the id is missing from the inflated layout or the
    // view is not a RecyclerView, so a mismatched layout fails at bind time.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rcl_live_catalog, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rb_feedback, "method 'onViewClicked'");
    view2131298539 = view;
    // The debouncing listener drops a rapid repeat tap, so onViewClicked runs once for a quick
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_share, "method 'onViewClicked'");
    view2131298546 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_consult, "method 'onViewClicked'");
    view2131298536 = view;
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
    // target is cleared at the end of unbind, so a second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    // Removing the listeners lets the views stop referencing the fragment through the anonymous
    // listener classes.
    view2131298539.setOnClickListener(null);
    view2131298539 = null;
    view2131298546.setOnClickListener(null);
    view2131298546 = null;
    view2131298536.setOnClickListener(null);
    view2131298536 = null;

    this.target = null;
  }
}
