/*
 * A focusable bottom popup over the activity's decor view. Callers store a lesson's details with
 * setData before showPopupWindow. A tap on video or audio dismisses the popup and hands those
 * stored details back to the listener, with isVideo taken from the tapped button, while cancel
 * only dismisses.
 */
package com.talrivel.saas.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.talrivel.saas.R;

/**
 * Asks whether a downloaded lesson that has both is played as video or as audio.
 */
public class ChoosePlayTypePop extends PopupWindow implements View.OnClickListener {
    private final Activity activity;
    private OnChoosePlayClickListener listener;
    /**
     * Last values given to setData are sent back unchanged; showing the popup without setData
     * reports the defaults (false, 0 and nulls).
     */
    private boolean isCharge;
    private int position;
    private String itemName, itemCode, parentCode, cover;

    public interface OnChoosePlayClickListener {
        void onChoosePlayClick(boolean isCharge, boolean isVideo, int position, String itemName, String itemCode,
                String parentCode, String cover);
    }

    public ChoosePlayTypePop(Activity activity) {
        // Focusable true, together with the background and setOutsideTouchable below, lets a tap
        // outside or the back key close the popup.
        super(activity.getLayoutInflater().inflate(R.layout.pop_choose_play_type, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.activity = activity;
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOutsideTouchable(true);
        getContentView().findViewById(R.id.choose_play_video).setOnClickListener(this);
        getContentView().findViewById(R.id.choose_play_audio).setOnClickListener(this);
        getContentView().findViewById(R.id.choose_play_cancel).setOnClickListener(this);
    }

    public void setOnChoosePlayClickListener(OnChoosePlayClickListener listener) {
        this.listener = listener;
    }

    /** isVideo is not kept: the user's choice decides it. */
    public void setData(boolean isCharge, boolean isVideo, int position, String itemName, String itemCode,
            String parentCode, String cover) {
        this.isCharge = isCharge;
        this.position = position;
        this.itemName = itemName;
        this.itemCode = itemCode;
        this.parentCode = parentCode;
        this.cover = cover;
    }

    public void showPopupWindow() {
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onClick(View v) {
        // Dismiss comes first, so the popup closes even with no listener set.
        dismiss();
        if (v.getId() != R.id.choose_play_cancel && listener != null) {
            // Only the video and audio buttons get past the check above, so anything but the video
            // button means audio.
            listener.onChoosePlayClick(isCharge, v.getId() == R.id.choose_play_video, position, itemName, itemCode,
                    parentCode, cover);
        }
    }
}
