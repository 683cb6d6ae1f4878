/*
 * A TextSwitcher that shows a list of strings one at a time on the main-thread handler. Each new
 * line slides up from below while the old one leaves upward. setTextList shows the first line
 * without animation and resets the position. startAutoScroll posts the next Runnable, which
 * advances one line every interval and posts itself again while more than one line exists.
 * Detaching removes the pending post, reattaching restarts it if scrolling was on, and a click
 * reports the current index.
 */
package com.talrivel.saas.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Notice ticker: shows one line of a text list at a time and scrolls up to the next every few
 * seconds; a tap reports the index of the line shown.
 */
public class VerticalTextview extends TextSwitcher {
    private static final long INTERVAL = 3000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<String> texts = new ArrayList<>();
    /**
     * Holds the index of the shown line, or -1 while the list is empty; the click handler checks
     * it against the list size before reporting.
     */
    private int current = -1;
    private boolean running;
    private OnItemClickListener onItemClickListener;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (texts.size() > 1) {
                // Wraps to the start: with three lines the index goes 0, 1, 2, then back to 0.
                // With one line or none the runnable stops posting itself, so a single line never
                // scrolls.
                current = (current + 1) % texts.size();
                setText(texts.get(current));
                handler.postDelayed(this, INTERVAL);
            }
        }
    };

    public VerticalTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFactory(() -> {
            TextView t = new TextView(getContext());
            t.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            t.setGravity(Gravity.CENTER_VERTICAL);
            t.setSingleLine(true);
            t.setEllipsize(TextUtils.TruncateAt.END);
            t.setTextSize(14);
            t.setTextColor(Color.parseColor("#2A323A"));
            return t;
        });
        // Y moves from one full height below to zero, so the new line slides up into place; the
        // out animation moves the old line from zero to one height above.
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(300);
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        out.setDuration(300);
        setInAnimation(in);
        setOutAnimation(out);
        setOnClickListener(v -> {
            if (onItemClickListener != null && current >= 0 && current < texts.size()) {
                onItemClickListener.onItemClick(current);
            }
        });
    }

    /** Replaces the lines and shows the first one at once. */
    public void setTextList(List<String> list) {
        texts.clear();
        if (list != null) texts.addAll(list);
        current = texts.isEmpty() ? -1 : 0;
        // setCurrentText replaces the text without running the in and out animations.
        setCurrentText(texts.isEmpty() ? "" : texts.get(0));
    }

    public void startAutoScroll() {
        // Removing any earlier post first keeps repeated calls from running two chains of the
        // runnable at once.
        stopAutoScroll();
        running = true;
        handler.postDelayed(next, INTERVAL);
    }

    public void stopAutoScroll() {
        running = false;
        handler.removeCallbacks(next);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(next);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (running) startAutoScroll();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
