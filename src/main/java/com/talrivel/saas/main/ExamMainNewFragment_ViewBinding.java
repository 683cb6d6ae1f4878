/*
 * Connects the views of an ExamMainNewFragment layout to that fragment's fields and click handler,
 * and releases them in unbind. Fifteen views are stored in the fragment's fields. Six of those
 * also get a listener that forwards taps to onViewClicked, and those six are kept here too, so
 * unbind can detach their listeners. unbind may be called only once.
 */
package com.talrivel.saas.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gelitenight.waveview.library.WaveView;
import com.talrivel.saas.R;

public class ExamMainNewFragment_ViewBinding<T extends ExamMainNewFragment> implements Unbinder {
  /**
   * Null after unbind; the guard in unbind relies on that.
   */
  protected T target;

  /**
   * Same view as target.toSubjectMajor, held here so its listener can be removed after the
   * fragment's field is cleared; the five fields below do the same for the other clickable rows.
   */
  private View view2131298971;

  private View view2131297050;

  private View view2131298899;

  private View view2131299180;

  private View view2131297165;

  private View view2131298570;

  /**
   * Each required lookup throws when the id is missing, and the typed lookups also throw when the
   * view has another class, so a mismatched layout fails at construction.
   */
  @UiThread
  public ExamMainNewFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.toolbarPublicBack = Utils.findRequiredViewAsType(source, R.id.toolbar_public_back, "field 'toolbarPublicBack'", ImageView.class);
    target.toolbarPublicTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_public_title, "field 'toolbarPublicTitle'", TextView.class);
    View view;
    // One lookup serves both roles: castView checks that the found view is a TextView before
    // storing it, and the same view receives the listener.
    view = Utils.findRequiredView(source, R.id.to_subject_major, "field 'toSubjectMajor' and method 'onViewClicked'");
    target.toSubjectMajor = Utils.castView(view, R.id.to_subject_major, "field 'toSubjectMajor'", TextView.class);
    view2131298971 = view;
    // Debounced so a rapid double tap usually reaches onViewClicked once, which matters because
    // the handler starts activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call this one method with the tapped view; the fragment tells them
        // apart by id.
        target.onViewClicked(p0);
      }
    });
    target.circleWaveview = Utils.findRequiredViewAsType(source, R.id.circle_waveview, "field 'circleWaveview'", WaveView.class);
    target.examRightPercent = Utils.findRequiredViewAsType(source, R.id.exam_right_percent, "field 'examRightPercent'", TextView.class);
    target.examTotalNum = Utils.findRequiredViewAsType(source, R.id.exam_totalNum, "field 'examTotalNum'", TextView.class);
    target.examScore = Utils.findRequiredViewAsType(source, R.id.exam_score, "field 'examScore'", TextView.class);
    target.examPaperNum = Utils.findRequiredViewAsType(source, R.id.exam_paperNum, "field 'examPaperNum'", TextView.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.exam_time, "field 'exam_time' and method 'onViewClicked'");
    target.exam_time = Utils.castView(view, R.id.exam_time, "field 'exam_time'", LinearLayout.class);
    view2131297050 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.test_sites, "field 'test_sites' and method 'onViewClicked'");
    target.test_sites = Utils.castView(view, R.id.test_sites, "field 'test_sites'", LinearLayout.class);
    view2131298899 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wrong_test, "field 'wrong_test' and method 'onViewClicked'");
    target.wrong_test = Utils.castView(view, R.id.wrong_test, "field 'wrong_test'", LinearLayout.class);
    view2131299180 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.free_group, "field 'free_group' and method 'onViewClicked'");
    target.free_group = Utils.castView(view, R.id.free_group, "field 'free_group'", LinearLayout.class);
    view2131297165 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.real_test, "field 'real_test' and method 'onViewClicked'");
    target.real_test = Utils.castView(view, R.id.real_test, "field 'real_test'", LinearLayout.class);
    view2131298570 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound last and not clickable, so it is only stored.
    target.title_lin = Utils.findRequiredViewAsType(source, R.id.title_lin, "field 'title_lin'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the method null this.target at the end while still clearing the
    // fragment's fields.
    T target = this.target;
    // A second call throws instead of dereferencing listener fields that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarPublicBack = null;
    target.toolbarPublicTitle = null;
    target.toSubjectMajor = null;
    target.circleWaveview = null;
    target.examRightPercent = null;
    target.examTotalNum = null;
    target.examScore = null;
    target.examPaperNum = null;
    target.num = null;
    target.exam_time = null;
    target.test_sites = null;
    target.wrong_test = null;
    target.free_group = null;
    target.real_test = null;
    target.title_lin = null;

    // Listeners are removed through these fields, not the fragment's, because the fragment fields
    // were nulled above.
    view2131298971.setOnClickListener(null);
    view2131298971 = null;
    view2131297050.setOnClickListener(null);
    view2131297050 = null;
    view2131298899.setOnClickListener(null);
    view2131298899 = null;
    view2131299180.setOnClickListener(null);
    view2131299180 = null;
    view2131297165.setOnClickListener(null);
    view2131297165 = null;
    view2131298570.setOnClickListener(null);
    view2131298570 = null;

    // Cleared last so the guard above rejects any later call.
    this.target = null;
  }
}
