/*
 * Binds the two RecyclerViews of ChooseLessonRecommendFragment from its inflated layout and clears
 * them again on unbind. The constructor must run first, and unbind can succeed only once.
 */
package com.talrivel.saas.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

/** Hand-written in the form ButterKnife 8 generates; ButterKnife.bind(fragment, view) finds it by name. */
public class ChooseLessonRecommendFragment_ViewBinding<T extends ChooseLessonRecommendFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ChooseLessonRecommendFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from source or the view is not a
    // RecyclerView, so a layout lacking either id fails at bind time rather than at first use.
    target.recommendBanner = Utils.findRequiredViewAsType(source, R.id.recommend_banner, "field 'recommendBanner'", RecyclerView.class);
    target.recommendCourses = Utils.findRequiredViewAsType(source, R.id.recommend_courses, "field 'recommendCourses'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recommendBanner = null;
    target.recommendCourses = null;

    // Clearing target makes any second unbind hit the exception above.
    this.target = null;
  }
}
