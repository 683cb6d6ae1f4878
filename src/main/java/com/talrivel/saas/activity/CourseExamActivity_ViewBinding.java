/*
 * Wires a CourseExamActivity to its layout. The constructor stores two looked-up views in the
 * target's fields and gives three further views one debounced click listener each, and every
 * listener forwards to target.onViewClicked. The binding keeps its own references to those three
 * clickable views so that unbind can detach their listeners later. Call unbind once, after
 * construction; a second call throws.
 */
package com.talrivel.saas.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class CourseExamActivity_ViewBinding<T extends CourseExamActivity> implements Unbinder {
    /**
     * Set to null at the end of unbind, and that null is the marker the guard in unbind checks.
     */
    protected T target;


    private View examBackView;

    private View examQuestionCardView;

    private View examPutQuestionView;

    @UiThread
    public CourseExamActivity_ViewBinding(final T target, View source) {
        this.target = target;


        target.examTitleName = Utils.findRequiredViewAsType(source, R.id.exam_titleName, "field 'examTitleName'", TextView.class);
        target.examViewpager = Utils.findRequiredViewAsType(source, R.id.exam_viewpager, "field 'examViewpager'", ViewPager.class);

        // This view is only clickable. It goes into no target field, and the reference in
        // examBackView exists so unbind can reach it.
        View view = Utils.findRequiredView(source, R.id.exam_back, "method 'onViewClicked'");
        examBackView = view;
        // Each anonymous listener captures target, so it keeps the activity reachable until the
        // listener is removed in unbind.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        View view2 = Utils.findRequiredView(source, R.id.exam_question_card, "method 'onViewClicked'");
        examQuestionCardView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        View view3 = Utils.findRequiredView(source, R.id.exam_put_question, "method 'onViewClicked'");
        examPutQuestionView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind, or any unbind after the first, fails here before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.examTitleName = null;
        target.examViewpager = null;

        // Listeners are cleared before the references are dropped, so the views no longer hold
        // listeners that capture the target.
        examBackView.setOnClickListener(null);
        examBackView = null;
        examQuestionCardView.setOnClickListener(null);
        examQuestionCardView = null;
        examPutQuestionView.setOnClickListener(null);
        examPutQuestionView = null;

        this.target = null;
    }
}
