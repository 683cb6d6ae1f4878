/*
 * Connects LiveInteractiveFragment to its inflated layout. The constructor looks up three fields
 * and eleven clickable views in source, and sends each click through a debouncing listener to
 * onViewClicked. unbind undoes all of this by clearing the fields and listeners, and it may run
 * only once per binding.
 */
package com.talrivel.saas.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

/**
 * Keeps the target and each clicked view so that unbind can remove exactly the listeners it
 * attached.
 */
public class LiveInteractiveFragment_ViewBinding<T extends LiveInteractiveFragment> implements Unbinder {
  protected T target;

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

  @UiThread
  public LiveInteractiveFragment_ViewBinding(final T target, View source) {
    // Every id is required: Utils.findRequiredView throws an exception naming the field or method
    // when the layout lacks the view, so the fragment's layout has to contain both the live
    // buttons and the directory buttons.
    this.target = target;

    View view;
    target.liveClassListView = Utils.findRequiredViewAsType(source, R.id.live_class_list_view, "field 'liveClassListView'", RecyclerView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", RadioGroup.class);
    target.bottomLine = Utils.findRequiredViewAsType(source, R.id.course_detail_bottom_line, "field 'bottomLine'", RadioGroup.class);
    // All eleven buttons share onViewClicked, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.live_qus, "method 'onViewClicked'");
    view2131297978 = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so a double
    // tap does not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    // From here on, the bound buttons are the ones whose cases cast the host to LiveDetailNewAct.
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
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the view fields stops the fragment from keeping its views reachable after they are
    // gone.
    target.liveClassListView = null;
    target.llTop = null;
    target.bottomLine = null;

    // Each listener is removed before its reference is dropped, so the view can no longer call
    // into the fragment.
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

    // Clearing target marks this binding as spent for the check at the start of unbind.
    this.target = null;
  }
}
