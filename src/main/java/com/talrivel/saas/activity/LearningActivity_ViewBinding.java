/*
 * Connects LearningActivity's view fields and click handling through ButterKnife. The constructor
 * finds each required view in source, casts it into the matching field, and sends taps on
 * add_subject, add_childsubject, learning_title_back and title_close to onViewClicked through
 * debouncing listeners. unbind nulls the fields, detaches the four listeners and clears target, so
 * it works once; a second call throws IllegalStateException.
 */
package com.talrivel.saas.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class LearningActivity_ViewBinding<T extends LearningActivity> implements Unbinder {
    /**
     * The bound activity; unbind sets it to null and checks it first.
     */
    protected T target;

    /**
     * The four views that carry click listeners, kept only so unbind can detach them.
     */
    private View view2131296382;
    private View view2131296377;
    private View view2131297929;
    private View view2131298953;

    @UiThread
    public LearningActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the view is missing from the layout or is not of the
        // given type.
        target.titleMsgLayout = Utils.findRequiredViewAsType(source, R.id.title_msg_layout, "field 'titleMsgLayout'", RelativeLayout.class);
        target.subjectMsg = Utils.findRequiredViewAsType(source, R.id.subject_msg, "field 'subjectMsg'", TextView.class);
        // add_subject is both a field and a click target, so it is found once, then cast into the
        // field and given a listener.
        view2131296382 = Utils.findRequiredView(source, R.id.add_subject, "field 'addSubject' and method 'onViewClicked'");
        target.addSubject = Utils.castView(view2131296382, R.id.add_subject, "field 'addSubject'", LinearLayout.class);
        // The debouncing listener filters rapid repeat taps before they reach onViewClicked.
        view2131296382.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.learningRecyclerView = Utils.findRequiredViewAsType(source, R.id.learning_recyclerView, "field 'learningRecyclerView'", RecyclerView.class);
        target.subjectChildMsg = Utils.findRequiredViewAsType(source, R.id.subject_child_msg, "field 'subjectChildMsg'", TextView.class);
        view2131296377 = Utils.findRequiredView(source, R.id.add_childsubject, "field 'addChildsubject' and method 'onViewClicked'");
        target.addChildsubject = Utils.castView(view2131296377, R.id.add_childsubject, "field 'addChildsubject'", TextView.class);
        view2131296377.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.learningChildRecyclerView = Utils.findRequiredViewAsType(source, R.id.learning_child_recyclerView, "field 'learningChildRecyclerView'", RecyclerView.class);
        target.nodata_lin = Utils.findRequiredViewAsType(source, R.id.nodata_lin, "field 'nodata_lin'", LinearLayout.class);
        target.empty_message = Utils.findRequiredViewAsType(source, R.id.empty_message, "field 'empty_message'", TextView.class);
        // The back and close views have no field in the activity; they are found only to attach
        // listeners, and kept so unbind can remove them.
        View view;
        view = Utils.findRequiredView(source, R.id.learning_title_back, "method 'onViewClicked'");
        view2131297929 = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.title_close, "method 'onViewClicked'");
        view2131298953 = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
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
        // Guards against a second unbind, which would otherwise hit the nulled view fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.titleMsgLayout = null;
        target.subjectMsg = null;
        target.addSubject = null;
        target.learningRecyclerView = null;
        target.subjectChildMsg = null;
        target.addChildsubject = null;
        target.learningChildRecyclerView = null;
        target.nodata_lin = null;
        target.empty_message=null;

        // Detaching the listeners drops their references to target so the activity is not kept
        // alive through its views.
        view2131296382.setOnClickListener(null);
        view2131296382 = null;
        view2131296377.setOnClickListener(null);
        view2131296377 = null;
        view2131297929.setOnClickListener(null);
        view2131297929 = null;
        view2131298953.setOnClickListener(null);
        view2131298953 = null;

        this.target = null;
    }
}
