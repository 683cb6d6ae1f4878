/*
 * Connects StudyFragment's annotated fields to views in the inflated layout and sends clicks on
 * the check-in and right title views to onViewClicked. The constructor looks up each required view
 * by id and fails if a view is missing or has the wrong type. It keeps both clicked views so that
 * unbind can detach their listeners. unbind clears every bound field and listener, and it can run
 * only once per binding.
 */
package com.talrivel.saas.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.talrivel.saas.R;

import noman.weekcalendar.WeekCalendar;

public class StudyFragment_ViewBinding<T extends StudyFragment> implements Unbinder {
  protected T target;

  private View publicTitleCheckInView;

  private View publicTitleRightView;

  @UiThread
  public StudyFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.weekCalendar = Utils.findRequiredViewAsType(source, R.id.weekCalendar, "field 'weekCalendar'", WeekCalendar.class);
    target.weekRl = Utils.findRequiredViewAsType(source, R.id.week_rl, "field 'weekRl'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.public_title_checkIn, "field 'public_title_checkIn' and method 'onViewClicked'");
    target.public_title_checkIn = Utils.castView(view, R.id.public_title_checkIn, "field 'public_title_checkIn'", LinearLayout.class);
    publicTitleCheckInView = view;
    // DebouncingOnClickListener ignores repeated clicks that come in quick succession, on top of
    // the fragment's own fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.studyTablayout = Utils.findRequiredViewAsType(source, R.id.study_tablayout, "field 'studyTablayout'", SlidingTabLayout.class);
    target.studyViewpager = Utils.findRequiredViewAsType(source, R.id.study_viewpager, "field 'studyViewpager'", ViewPager.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The right title view has no field and is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.public_title_right, "method 'onViewClicked'");
    publicTitleRightView = view;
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
    // A second call throws because target is set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.weekCalendar = null;
    target.weekRl = null;
    target.public_title_checkIn = null;
    target.studyTablayout = null;
    target.studyViewpager = null;
    target.toolbar = null;

    // Removing the listeners stops these views from holding the fragment through the anonymous
    // click handlers.
    publicTitleCheckInView.setOnClickListener(null);
    publicTitleCheckInView = null;
    publicTitleRightView.setOnClickListener(null);
    publicTitleRightView = null;

    this.target = null;
  }
}
