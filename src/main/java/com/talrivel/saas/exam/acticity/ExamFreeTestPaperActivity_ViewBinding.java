/*
 * Connects the views of an ExamFreeTestPaperActivity layout to the activity's fields and sends
 * clicks from ten views to the activity's single onViewClicked handler. The constructor looks up
 * each required view in the source tree, stores it on the target or keeps it locally, and attaches
 * a debouncing click listener. unbind reverses this by nulling the target's fields, detaching
 * every listener and dropping the target. It must run after the constructor, and only once,
 * because a second call finds the target already null and throws.
 */
package com.talrivel.saas.exam.acticity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class ExamFreeTestPaperActivity_ViewBinding<T extends ExamFreeTestPaperActivity> implements Unbinder {
  /**
   * The bound activity. It is set to null at the end of unbind, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * These view fields exist only so that unbind can remove the click listeners. Most of these
   * views have no field on the target, so there is no other reference to them.
   */
  private View freedomNextStepView;

  private View freedomBackView;

  private View fromErrorLlView;

  private View fromNeverDoLlView;

  private View fromNothingLlView;

  private View questionTypeUnlimitLlView;

  private View questionTypeRandomLlView;

  private View questionCustomLlView;

  private View userSubjectLlView;

  private View userProgramLlView;

  @UiThread
  public ExamFreeTestPaperActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the source tree or the view is not of
    // the given class, and the quoted description names the field in that error.
    target.freeExamName = Utils.findRequiredViewAsType(source, R.id.free_exam_name, "field 'freeExamName'", EditText.class);
    target.fromError = Utils.findRequiredViewAsType(source, R.id.from_error, "field 'fromError'", CheckBox.class);
    target.fromNeverDo = Utils.findRequiredViewAsType(source, R.id.from_never_do, "field 'fromNeverDo'", CheckBox.class);
    target.fromNothing = Utils.findRequiredViewAsType(source, R.id.from_nothing, "field 'fromNothing'", CheckBox.class);
    target.freeExamTime = Utils.findRequiredViewAsType(source, R.id.free_exam_time, "field 'freeExamTime'", EditText.class);
    target.questionTypeUnlimit = Utils.findRequiredViewAsType(source, R.id.question_type_unlimit, "field 'questionTypeUnlimit'", CheckBox.class);
    target.questionTypeRandom = Utils.findRequiredViewAsType(source, R.id.question_type_random, "field 'questionTypeRandom'", CheckBox.class);
    target.questionCustom = Utils.findRequiredViewAsType(source, R.id.question_custom, "field 'questionCustom'", CheckBox.class);
    // freedom_next_step is both a field and a click source, so it is found once as a plain View
    // and then cast. The description names both roles for the failure message.
    view = Utils.findRequiredView(source, R.id.freedom_next_step, "field 'freedomNextStep' and method 'onViewClicked'");
    target.freedomNextStep = Utils.castView(view, R.id.freedom_next_step, "field 'freedomNextStep'", TextView.class);
    freedomNextStepView = view;
    // The debouncing listener drops rapid repeat taps, so onViewClicked is not run twice for one
    // quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Neither name TextView is clickable itself. Clicks come through the userSubjectLl and
    // userProgramLl rows bound further down.
    target.userSubjectName = Utils.findRequiredViewAsType(source, R.id.user_subject_name, "field 'userSubjectName'", TextView.class);
    target.userProgramName = Utils.findRequiredViewAsType(source, R.id.user_program_name, "field 'userProgramName'", TextView.class);
    // freedom_back has no field on the target. Only its click is wired, and the view is kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.freedom_back, "method 'onViewClicked'");
    freedomBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The click goes to the containing row rather than to the CheckBox inside it. onViewClicked
    // therefore receives the row and has to tell rows apart by their ids.
    view = Utils.findRequiredView(source, R.id.from_error_ll, "method 'onViewClicked'");
    fromErrorLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.from_never_do_ll, "method 'onViewClicked'");
    fromNeverDoLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.from_nothing_ll, "method 'onViewClicked'");
    fromNothingLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.question_type_unlimit_ll, "method 'onViewClicked'");
    questionTypeUnlimitLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.question_type_random_ll, "method 'onViewClicked'");
    questionTypeRandomLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.question_custom_ll, "method 'onViewClicked'");
    questionCustomLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_subject_ll, "method 'onViewClicked'");
    userSubjectLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_program_ll, "method 'onViewClicked'");
    userProgramLlView = view;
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
    // Guards against a double unbind, and against unbind on an instance whose bindings were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the activity's references to the views once the bindings are
    // released.
    target.freeExamName = null;
    target.fromError = null;
    target.fromNeverDo = null;
    target.fromNothing = null;
    target.freeExamTime = null;
    target.questionTypeUnlimit = null;
    target.questionTypeRandom = null;
    target.questionCustom = null;
    target.freedomNextStep = null;
    target.userSubjectName = null;
    target.userProgramName = null;

    // Each listener is detached before its reference is dropped, so a view that outlives this
    // binding cannot call back into the released target.
    freedomNextStepView.setOnClickListener(null);
    freedomNextStepView = null;
    freedomBackView.setOnClickListener(null);
    freedomBackView = null;
    fromErrorLlView.setOnClickListener(null);
    fromErrorLlView = null;
    fromNeverDoLlView.setOnClickListener(null);
    fromNeverDoLlView = null;
    fromNothingLlView.setOnClickListener(null);
    fromNothingLlView = null;
    questionTypeUnlimitLlView.setOnClickListener(null);
    questionTypeUnlimitLlView = null;
    questionTypeRandomLlView.setOnClickListener(null);
    questionTypeRandomLlView = null;
    questionCustomLlView.setOnClickListener(null);
    questionCustomLlView = null;
    userSubjectLlView.setOnClickListener(null);
    userSubjectLlView = null;
    userProgramLlView.setOnClickListener(null);
    userProgramLlView = null;

    // Clearing target last makes any later unbind hit the guard above.
    this.target = null;
  }
}
