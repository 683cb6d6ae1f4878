/*
 * Wires the views of a ClassroomLiveInteractiveFragment layout to that fragment, then undoes the
 * wiring in unbind. The constructor stores three views in the fragment's own fields. It attaches a
 * click listener to eleven more, each passing the tapped view to the fragment's single
 * onViewClicked handler, which tells them apart by id. Each clickable view is also kept here, so
 * unbind can detach its listener and drop every reference; unbind may run only once per instance.
 */
package com.talrivel.saas.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class ClassroomLiveInteractiveFragment_ViewBinding<T extends ClassroomLiveInteractiveFragment> implements Unbinder {
  /**
   * Fragment being bound; set in the constructor and cleared by unbind, which uses null here to
   * detect a second call.
   */
  protected T target;

  /**
   * Kept only so unbind can remove this view's listener; each of the following view fields does
   * the same for one clickable view.
   */
  private View view2131297978;

  private View view2131297985;

  private View view2131297965;

  private View view2131296757;

  private View view2131296758;

  private View view2131296774;

  private View view2131296752;

  private View view2131296772;

  private View view2131298539;

  private View view2131298546;

  private View view2131298536;

  /**
   * Must run on the UI thread. Each required lookup throws an exception naming the field or method
   * when the layout lacks the id, so a layout without one of these views fails here rather than on
   * first use.
   */
  @UiThread
  public ClassroomLiveInteractiveFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType also checks the class, so this view must be a RecyclerView, and the
    // next two must be RadioGroups.
    target.liveClassListView = Utils.findRequiredViewAsType(source, R.id.live_class_list_view, "field 'liveClassListView'", RecyclerView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", RadioGroup.class);
    target.bottomLine = Utils.findRequiredViewAsType(source, R.id.course_detail_bottom_line, "field 'bottomLine'", RadioGroup.class);
    // Reused for each clickable view: looked up, saved in its field, then given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.live_qus, "method 'onViewClicked'");
    view2131297978 = view;
    // The debouncing listener drops a tap that repeats before the main thread resets it, so a
    // quick double tap usually calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view itself, so the handler must switch on its id; all eleven
        // listeners share this one method.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_test, "method 'onViewClicked'");
    view2131297985 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_form, "method 'onViewClicked'");
    view2131297965 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.course_detail_directory_download_rbt, "method 'onViewClicked'");
    view2131296757 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.course_detail_directory_feedback_rbt, "method 'onViewClicked'");
    view2131296758 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.course_detail_directory_share_rbt, "method 'onViewClicked'");
    view2131296774 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.course_detail_directory_advisory, "method 'onViewClicked'");
    view2131296752 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.course_detail_directory_question_rbt, "method 'onViewClicked'");
    view2131296772 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_feedback, "method 'onViewClicked'");
    view2131298539 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_share, "method 'onViewClicked'");
    view2131298546 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_consult, "method 'onViewClicked'");
    view2131298536 = view;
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
    // A second call finds target already null and throws instead of touching views whose fields
    // were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.liveClassListView = null;
    target.llTop = null;
    target.bottomLine = null;

    // Each listener is removed before its field is cleared, since afterwards this object can no
    // longer reach the view.
    view2131297978.setOnClickListener(null);
    view2131297978 = null;
    view2131297985.setOnClickListener(null);
    view2131297985 = null;
    view2131297965.setOnClickListener(null);
    view2131297965 = null;
    view2131296757.setOnClickListener(null);
    view2131296757 = null;
    view2131296758.setOnClickListener(null);
    view2131296758 = null;
    view2131296774.setOnClickListener(null);
    view2131296774 = null;
    view2131296752.setOnClickListener(null);
    view2131296752 = null;
    view2131296772.setOnClickListener(null);
    view2131296772 = null;
    view2131298539.setOnClickListener(null);
    view2131298539 = null;
    view2131298546.setOnClickListener(null);
    view2131298546 = null;
    view2131298536.setOnClickListener(null);
    view2131298536 = null;

    // Cleared last so the guard above trips on any later call.
    this.target = null;
  }
}
