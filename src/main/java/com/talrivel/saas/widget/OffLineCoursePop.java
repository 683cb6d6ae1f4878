package com.talrivel.saas.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.talrivel.saas.R;

/** Tells that a course is off the shelf; its only button leaves the course page. */
public class OffLineCoursePop extends PopupWindow {
    private final Activity activity;
    private OnFinishClickListener onFinishClickListener;

    public interface OnFinishClickListener {
        void onFinish();
    }

    public OffLineCoursePop(Activity activity) {
        super(View.inflate(activity, R.layout.pop_offline_course, null), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.activity = activity;
        setBackgroundDrawable(new ColorDrawable(0x80000000));
        setOutsideTouchable(false);
        getContentView().findViewById(R.id.pop_offline_finish).setOnClickListener(v -> {
            dismiss();
            if (onFinishClickListener != null) {
                onFinishClickListener.onFinish();
            }
        });
    }

    /** Shown once the page's window is attached (the listener may be set right after this call). */
    public void showPopupWindow() {
        final View decor = activity.getWindow().getDecorView();
        decor.post(() -> {
            if (!activity.isFinishing()) {
                showAtLocation(decor, Gravity.CENTER, 0, 0);
            }
        });
    }

    public void setOnFinishClickListener(OnFinishClickListener listener) {
        onFinishClickListener = listener;
    }
}
