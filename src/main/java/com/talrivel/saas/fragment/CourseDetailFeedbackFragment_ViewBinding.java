/*
 * Binds the views of a course-detail feedback layout to fields on a CourseDetailFeedbackFragment
 * and routes their clicks to it, as a butterknife Unbinder. The constructor looks up each view in
 * the given root by id, stores some on the fragment, and gives eight of them click listeners that
 * all call the fragment's onViewClicked. The fragment therefore has to tell those clicks apart by
 * the view it receives. unbind reverses the constructor's work and can run only once per binding.
 */
package com.talrivel.saas.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.saas.R;

/**
 * The fragment type is generic, so a subclass of the fragment can be bound and unbound through the
 * same object.
 */
public class CourseDetailFeedbackFragment_ViewBinding<T extends CourseDetailFeedbackFragment> implements Unbinder {
  protected T target;

  /**
   * These references exist only so that unbind can later detach each listener; the target fragment
   * gets no field for the last five.
   */
  private View courseDetailDirectoryDownloadRbtView, courseDetailDirectoryFeedbackRbtView, courseDetailDirectoryShareRbtView,
  rbFeedbackView,rbShareView,rbConsultView,courseDetailDirectoryAdvisoryView,courseDetailDirectoryQuestionRbtView;

  /**
   * Every view is required: a missing id, or a view of the wrong class, makes construction fail
   * with the quoted field or method description in the error.
   */
  @UiThread
  public CourseDetailFeedbackFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType does the lookup and the class check in one step, for views that need
    // no listener.
    target.llBelow = Utils.findRequiredViewAsType(source, R.id.include_ll_below, "field 'llBelow'", LinearLayout.class);
    target.allFeedbackRecyclerView = Utils.findRequiredViewAsType(source, R.id.all_feedback_recyclerView,"field 'allFeedbackRecyclerView'", RecyclerView.class);
    // The two-step form is used where the same view also gets a click listener: the plain View is
    // kept for unbind, and the cast RadioButton goes to the fragment field.
    courseDetailDirectoryDownloadRbtView = Utils.findRequiredView(source, R.id.course_detail_directory_download_rbt, "field 'courseDetailDirectoryDownloadRbt' and method 'onViewClicked'");
    target.courseDetailDirectoryDownloadRbt = Utils.castView(courseDetailDirectoryDownloadRbtView, R.id.course_detail_directory_download_rbt, "field 'courseDetailDirectoryDownloadRbt'", RadioButton.class);
    // A DebouncingOnClickListener ignores a second tap that arrives while an earlier one is still
    // being handled, so a quick double tap reaches onViewClicked once.
    courseDetailDirectoryDownloadRbtView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // The anonymous listener captures the final target, which is why unbind must remove it and
        // not just null the field.
        target.onViewClicked(view);
      }
    });
    courseDetailDirectoryFeedbackRbtView = Utils.findRequiredView(source, R.id.course_detail_directory_feedback_rbt, "field 'courseDetailDirectoryFeedbackRbt' and method 'onViewClicked'");
    target.courseDetailDirectoryFeedbackRbt = Utils.castView(courseDetailDirectoryFeedbackRbtView, R.id.course_detail_directory_feedback_rbt, "field 'courseDetailDirectoryFeedbackRbt'", RadioButton.class);
    courseDetailDirectoryFeedbackRbtView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    courseDetailDirectoryShareRbtView = Utils.findRequiredView(source, R.id.course_detail_directory_share_rbt, "field 'courseDetailDirectoryShareRbt' and method 'onViewClicked'");
    target.courseDetailDirectoryShareRbt = Utils.castView(courseDetailDirectoryShareRbtView, R.id.course_detail_directory_share_rbt, "field 'courseDetailDirectoryShareRbt'", RadioButton.class);
    courseDetailDirectoryShareRbtView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.courseDeailFeedbackRefresh = Utils.findRequiredViewAsType(source, R.id.course_deail_feedback_refresh,"field 'courseDeailFeedbackRefresh'", BGARefreshLayout.class);

    // The RadioGroup field is filled from the view with id ll_top, despite the field name.
    target.radioGroup =  Utils.findRequiredViewAsType(source, R.id.ll_top,"field 'radioGroup'", RadioGroup.class);
    // This view and the next four are only wired for clicks; the fragment keeps no reference to
    // them.
    rbFeedbackView = Utils.findRequiredView(source, R.id.rb_feedback, "method 'onViewClicked'");
    rbFeedbackView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    rbShareView = Utils.findRequiredView(source, R.id.rb_share, "method 'onViewClicked'");
    rbShareView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    rbConsultView = Utils.findRequiredView(source, R.id.rb_consult, "method 'onViewClicked'");
    rbConsultView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    courseDetailDirectoryAdvisoryView = Utils.findRequiredView(source, R.id.course_detail_directory_advisory, "method 'onViewClicked'");
    courseDetailDirectoryAdvisoryView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    courseDetailDirectoryQuestionRbtView = Utils.findRequiredView(source, R.id.course_detail_directory_question_rbt, "method 'onViewClicked'");
    courseDetailDirectoryQuestionRbtView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call finds target already null and throws, because the last step below
    // clears it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Setting the fragment fields to null lets the views be freed after the fragment's view is
    // destroyed, even if the fragment itself lives on.
    target.llBelow =null;
    target.allFeedbackRecyclerView =null;
    target.courseDetailDirectoryDownloadRbt =null;
    target.courseDetailDirectoryFeedbackRbt =null;
    target.courseDetailDirectoryShareRbt =null;
    target.courseDeailFeedbackRefresh =null;
    target.radioGroup =null;

    // Each listener is cleared before its reference is dropped; afterwards a click on a view that
    // is still shown no longer reaches the fragment.
    courseDetailDirectoryDownloadRbtView.setOnClickListener(null);
    courseDetailDirectoryDownloadRbtView = null;
    courseDetailDirectoryFeedbackRbtView.setOnClickListener(null);
    courseDetailDirectoryFeedbackRbtView = null;
    courseDetailDirectoryShareRbtView.setOnClickListener(null);
    courseDetailDirectoryShareRbtView = null;
    rbFeedbackView.setOnClickListener(null);
    rbFeedbackView = null;
    rbShareView.setOnClickListener(null);
    rbShareView = null;
    rbConsultView.setOnClickListener(null);
    rbConsultView = null;
    courseDetailDirectoryAdvisoryView.setOnClickListener(null);
    courseDetailDirectoryAdvisoryView = null;
    courseDetailDirectoryQuestionRbtView.setOnClickListener(null);
    courseDetailDirectoryQuestionRbtView = null;

    // Cleared last, so that a failure earlier in unbind leaves target set and the call can be made
    // again.
    this.target = null;
  }
}
