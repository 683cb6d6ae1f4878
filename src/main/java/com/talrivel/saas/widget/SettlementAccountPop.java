/*
 * A focusable, full-width popup shown in the middle of the activity window. Its single button
 * dismisses it and then calls onKnowClick, if a listener is set.
 */
package com.talrivel.saas.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.talrivel.saas.R;

/**
 * "Settlement applied" popup; its button reports onKnowClick.
 */
public class SettlementAccountPop extends PopupWindow {
    private final Context context;
    private OnKnowClickListener onKnowClickListener;

    public interface OnKnowClickListener {
        void onKnowClick();
    }

    /**
     * The context must be an Activity: showPopupWindow casts it to reach the window's decor view
     * and throws ClassCastException for any other Context.
     */
    public SettlementAccountPop(Context context) {
        super(LayoutInflater.from(context).inflate(R.layout.pop_settlement_account, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.context = context;
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        getContentView().findViewById(R.id.settlement_pop_know).setOnClickListener(v -> {
            // Dismiss comes before the callback, so the listener runs with the popup already gone,
            // even if it finishes the page.
            dismiss();
            if (onKnowClickListener != null) {
                onKnowClickListener.onKnowClick();
            }
        });
    }

    public void setOnOnKnowClickListener(OnKnowClickListener onKnowClickListener) {
        this.onKnowClickListener = onKnowClickListener;
    }

    public void showPopupWindow() {
        showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }
}
