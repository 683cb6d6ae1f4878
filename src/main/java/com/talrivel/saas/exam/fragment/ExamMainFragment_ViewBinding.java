/*
 * Connects ExamMainFragment's annotated fields to views found in a source view, sends clicks from
 * six views to its onViewClicked, and undoes all of it in unbind. The constructor does every
 * lookup at once, so each listed id must be present in source with the right type, or construction
 * fails. Each clickable view is also kept in a field so unbind can clear its listener. unbind
 * works once: a second call finds target already null and throws.
 */
package com.talrivel.saas.exam.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gelitenight.waveview.library.WaveView;
import com.talrivel.saas.R;

public class ExamMainFragment_ViewBinding<T extends ExamMainFragment> implements Unbinder {
  /**
   * Fragment whose fields are set here; it is set to null at the end of unbind, which is how a
   * repeated unbind is detected.
   */
  protected T target;

  /**
   * Holds the exam_dir view so unbind can remove its click listener; each following view field
   * does the same for one clickable id.
   */
  private View view2131296967;

  private View view2131297050;

  private View view2131298899;

  private View view2131299180;

  private View view2131297165;

  private View view2131298570;

  @UiThread
  public ExamMainFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception message if the id is missing or the view has
    // another type.
    target.circleWaveview = Utils.findRequiredViewAsType(source, R.id.circle_waveview, "field 'circleWaveview'", WaveView.class);
    // exam_dir is both bound to a field and made clickable, so one lookup serves both: castView
    // checks the type, and the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.exam_dir, "field 'examDir' and method 'onViewClicked'");
    target.examDir = Utils.castView(view, R.id.exam_dir, "field 'examDir'", ImageView.class);
    view2131296967 = view;
    // DebouncingOnClickListener filters repeated clicks before doClick hands the view to
    // onViewClicked, which tells the entries apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exam_time, "field 'examTime' and method 'onViewClicked'");
    target.examTime = Utils.castView(view, R.id.exam_time, "field 'examTime'", ImageView.class);
    view2131297050 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.examTotalNum = Utils.findRequiredViewAsType(source, R.id.exam_totalNum, "field 'examTotalNum'", TextView.class);
    target.examPaperNum = Utils.findRequiredViewAsType(source, R.id.exam_paperNum, "field 'examPaperNum'", TextView.class);
    target.examRank = Utils.findRequiredViewAsType(source, R.id.exam_rank, "field 'examRank'", TextView.class);
    target.examRightPercent = Utils.findRequiredViewAsType(source, R.id.exam_right_percent, "field 'examRightPercent'", TextView.class);
    target.examScore = Utils.findRequiredViewAsType(source, R.id.exam_score, "field 'examScore'", TextView.class);
    // test_sites, wrong_test, free_group and real_test get only a click listener and no field.
    view = Utils.findRequiredView(source, R.id.test_sites, "method 'onViewClicked'");
    view2131298899 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wrong_test, "method 'onViewClicked'");
    view2131299180 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.free_group, "method 'onViewClicked'");
    view2131297165 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.real_test, "method 'onViewClicked'");
    view2131298570 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Setting the fields to null drops the fragment's references to the views.
    target.circleWaveview = null;
    target.examDir = null;
    target.examTime = null;
    target.examTotalNum = null;
    target.examPaperNum = null;
    target.examRank = null;
    target.examRightPercent = null;
    target.examScore = null;

    // Listeners are removed because each anonymous listener holds the final target, so the views
    // would otherwise keep the fragment reachable.
    view2131296967.setOnClickListener(null);
    view2131296967 = null;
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

    this.target = null;
  }
}
