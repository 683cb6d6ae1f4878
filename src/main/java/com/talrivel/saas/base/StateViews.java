package com.talrivel.saas.base;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talrivel.saas.R;

/** The loading/empty/retry states that BaseActivity and BaseFragment show in place of their target view. */
abstract class StateViews {
    private View target;
    private boolean targetResolved;
    private View stateView;

    /** The view that the states replace; null for none. */
    abstract View findTarget();

    /** Called when the retry state is clicked. */
    abstract void retry();

    /** Looks for the target again at the next state shown. */
    void reset() {
        targetResolved = false;
        stateView = null;
    }

    void loading() {
        show(true, null, false);
    }

    void content() {
        show(false, null, false);
    }

    void retryView() {
        show(false, text(R.string.base_retry), true);
    }

    void netError() {
        show(false, text(R.string.base_net_error), true);
    }

    void empty(String message) {
        show(false, TextUtils.isEmpty(message) ? text(R.string.base_empty) : message, false);
    }

    private View target() {
        if (!targetResolved) {
            target = findTarget();
            targetResolved = true;
        }
        return target;
    }

    private String text(int resId) {
        return target() == null ? null : target().getContext().getString(resId);
    }

    private void show(boolean loading, String message, boolean withRetry) {
        stateView = showState(target(), stateView, loading, message, withRetry ? v -> retry() : null);
    }

    /**
     * Hides target and puts a progress view (loading) or a base_empty text (message) in its place, in
     * its parent with its layout params; loading false and message null shows target again.
     * Returns the state view now shown, or null.
     */
    private static View showState(View target, View current, boolean loading, String message, View.OnClickListener onRetry) {
        if (target == null || !(target.getParent() instanceof ViewGroup)) {
            return null;
        }
        ViewGroup parent = (ViewGroup) target.getParent();
        if (current != null) {
            parent.removeView(current);
        }
        if (!loading && message == null) {
            target.setVisibility(View.VISIBLE);
            return null;
        }
        Context c = target.getContext();
        View state;
        if (loading) {
            FrameLayout frame = new FrameLayout(c);
            frame.addView(new ProgressBar(c), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            state = frame;
        } else {
            state = LayoutInflater.from(c).inflate(R.layout.base_empty, parent, false);
            ((TextView) state.findViewById(R.id.base_empty_text)).setText(message);
            state.setOnClickListener(onRetry);
        }
        state.setClickable(true);
        try {
            parent.addView(state, parent.indexOfChild(target) + 1, target.getLayoutParams());
        } catch (IllegalStateException e) {
            // A parent that takes a single child (ScrollView): leave the content as it is.
            return null;
        }
        target.setVisibility(View.GONE);
        return state;
    }
}
