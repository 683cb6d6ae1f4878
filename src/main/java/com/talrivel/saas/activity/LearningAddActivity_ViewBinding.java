/*
 * Connects LearningAddActivity's fragment container field and sends taps on
 * guide_choose_lesson_close to onViewClicked through a debouncing listener. unbind clears the
 * field and the listener and sets target to null, so a second call throws IllegalStateException.
 */
package com.talrivel.saas.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class LearningAddActivity_ViewBinding<T extends LearningAddActivity> implements Unbinder {
    protected T target;

    /**
     * The close view, kept only so unbind can detach its listener.
     */
    private View view2131297225;

    @UiThread
    public LearningAddActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.guideChooseLessonFragment = Utils.findRequiredViewAsType(source, R.id.guide_choose_lesson_fragment, "field 'guideChooseLessonFragment'", FrameLayout.class);
        View view = Utils.findRequiredView(source, R.id.guide_choose_lesson_close, "method 'onViewClicked'");
        view2131297225 = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind after target has been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.guideChooseLessonFragment = null;

        view2131297225.setOnClickListener(null);
        view2131297225 = null;

        this.target = null;
    }
}
