/*
 * Assigns the three intro TextViews of CourseDetailFragment from the inflated view and nulls them
 * on unbind, which can succeed only once after construction.
 */
package com.talrivel.saas.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

/** Hand-written in the form ButterKnife 8 generates; ButterKnife.bind(fragment, view) finds it by name. */
public class CourseDetailFragment_ViewBinding<T extends CourseDetailFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CourseDetailFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws when its id is missing or the view is not a TextView, and the quoted
    // field name appears in the error.
    target.courseIntroName = Utils.findRequiredViewAsType(source, R.id.course_intro_name, "field 'courseIntroName'", TextView.class);
    target.courseIntroInfo = Utils.findRequiredViewAsType(source, R.id.course_intro_info, "field 'courseIntroInfo'", TextView.class);
    target.courseIntroSummary = Utils.findRequiredViewAsType(source, R.id.course_intro_summary, "field 'courseIntroSummary'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.courseIntroName = null;
    target.courseIntroInfo = null;
    target.courseIntroSummary = null;

    // Clearing target makes any later unbind throw the exception above.
    this.target = null;
  }
}
