/*
 * Binds CourseExamReportActivity's nine annotated fields to views found by id in source. The back,
 * again and continue views both fill their field and get a debounced listener that calls
 * target.onViewClicked. Those three views are also kept in this binding so unbind can clear their
 * listeners after nulling every target field. Calling unbind a second time throws
 * IllegalStateException.
 */
package com.talrivel.saas.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class CourseExamReportActivity_ViewBinding<T extends CourseExamReportActivity> implements Unbinder {
    /**
     * Cleared at the end of unbind; the null value is what marks the bindings as already cleared.
     */
    protected T target;

    private View toolbarPublicBackView;

    private View courseExamReportAgainView;

    private View courseExamReportContinueView;

    @UiThread
    public CourseExamReportActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Butter Knife's findRequiredView fails with the given description if the id is absent,
        // and castView fails if the view is not the stated type.
        View view = Utils.findRequiredView(source, R.id.toolbar_public_back, "field 'toolbarPublicBack' and method 'onViewClicked'");
        target.toolbarPublicBack = Utils.castView(view, R.id.toolbar_public_back, "field 'toolbarPublicBack'", ImageView.class);
        // This reference is kept apart from the target field, so unbind can still remove the
        // listener after nulling that field.
        toolbarPublicBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // These views are only bound to fields, so unbind just nulls them without removing any
        // listener.
        target.toolbarPublicTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_public_title, "field 'toolbarPublicTitle'", TextView.class);
        target.courseExamReportScore = Utils.findRequiredViewAsType(source, R.id.course_exam_report_score, "field 'courseExamReportScore'", TextView.class);
        target.courseExamReportScoreDetail = Utils.findRequiredViewAsType(source, R.id.course_exam_report_score_detail, "field 'courseExamReportScoreDetail'", TextView.class);
        target.courseExamReportTime = Utils.findRequiredViewAsType(source, R.id.course_exam_report_time, "field 'courseExamReportTime'", TextView.class);

        View view2 = Utils.findRequiredView(source, R.id.course_exam_report_again, "field 'courseExamReportAgain' and method 'onViewClicked'");
        target.courseExamReportAgain = Utils.castView(view2, R.id.course_exam_report_again, "field 'courseExamReportAgain'", TextView.class);
        courseExamReportAgainView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        View view3 = Utils.findRequiredView(source, R.id.course_exam_report_continue, "field 'courseExamReportContinue' and method 'onViewClicked'");
        target.courseExamReportContinue = Utils.castView(view3, R.id.course_exam_report_continue, "field 'courseExamReportContinue'", TextView.class);
        courseExamReportContinueView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // Looked up after the clickable views; the order has no effect because each lookup is
        // independent.
        target.courseExamReportListView = Utils.findRequiredViewAsType(source, R.id.course_exam_report_list_view, "field 'courseExamReportListView'", RecyclerView.class);
        target.courseExamReportTest = Utils.findRequiredViewAsType(source, R.id.course_exam_report_test, "field 'courseExamReportTest'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Stops a repeated unbind before any field or listener is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toolbarPublicBack = null;
        target.toolbarPublicTitle = null;
        target.courseExamReportScore = null;
        target.courseExamReportScoreDetail = null;
        target.courseExamReportTime = null;
        target.courseExamReportAgain = null;
        target.courseExamReportContinue = null;
        target.courseExamReportListView = null;
        target.courseExamReportTest = null;

        // Removing the listeners drops the anonymous listeners that capture target, so the views
        // no longer keep the activity reachable.
        toolbarPublicBackView.setOnClickListener(null);
        toolbarPublicBackView = null;
        courseExamReportAgainView.setOnClickListener(null);
        courseExamReportAgainView = null;
        courseExamReportContinueView.setOnClickListener(null);
        courseExamReportContinueView = null;

        // Cleared last, so the guard above trips on any later call.
        this.target = null;
    }
}
