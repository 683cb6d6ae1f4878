/*
 * A configurable AlertDialog fragment. Its setters store the message, each button's text and
 * callback, and optional color resources, and onCreateDialog reads them all when it builds the
 * dialog. A button appears only if its text was set. Colors are applied in an OnShowListener,
 * because AlertDialog buttons do not exist until the dialog is shown.
 */
package com.talrivel.saas.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.widget.Button;

/**
 * A message with a negative and a positive button; each button runs its listener and closes the dialog.
 */
public class UsualDialog extends DialogFragment {
    private String message;
    private String positiveText;
    private String negativeText;
    private OnClickListener positiveListener;
    private OnClickListener negativeListener;
    /**
     * These hold color resource ids, not color values; 0, the default when no setter ran, keeps
     * the theme's button color.
     */
    private int positiveColor;
    private int negativeColor;

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Setting the text is what adds the button. A null listener still leaves a button, one that
     * just closes the dialog.
     */
    public void setOnPositiveClickListener(String text, OnClickListener listener) {
        positiveText = text;
        positiveListener = listener;
    }

    public void setOnNegativeClickListener(String text, OnClickListener listener) {
        negativeText = text;
        negativeListener = listener;
    }

    /** colorRes: a color resource id. */
    public void setPositiveColor(int colorRes) {
        positiveColor = colorRes;
    }

    public void setNegativeColor(int colorRes) {
        negativeColor = colorRes;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity()).setMessage(message);
        if (positiveText != null) {
            builder.setPositiveButton(positiveText, (d, which) -> {
                if (positiveListener != null) positiveListener.onClick();
            });
        }
        if (negativeText != null) {
            builder.setNegativeButton(negativeText, (d, which) -> {
                if (negativeListener != null) negativeListener.onClick();
            });
        }
        AlertDialog dialog = builder.create();
        dialog.setOnShowListener(d -> {
            tint(dialog.getButton(AlertDialog.BUTTON_POSITIVE), positiveColor);
            tint(dialog.getButton(AlertDialog.BUTTON_NEGATIVE), negativeColor);
        });
        return dialog;
    }

    private void tint(Button button, int colorRes) {
        // Skips a button that was never added, since getButton returns null for it, and skips a
        // color left at 0. So a color set for a button without text has no effect.
        if (button != null && colorRes != 0) {
            button.setTextColor(ContextCompat.getColor(button.getContext(), colorRes));
        }
    }

    public interface OnClickListener {
        void onClick();
    }
}
