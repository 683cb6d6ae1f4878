/*
 * Builds an update prompt from the fragment's arguments bundle and reports a tap on the update
 * button to a listener set beforehand. The isMust argument decides two things: whether back or
 * outside taps can close the dialog, and whether a skip button is added.
 */
package com.talrivel.saas.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

/**
 * Offers a new app version. Arguments: "info" (what is new) and "isMust" ("on" or "1" = forced: no
 * way to skip it).
 */
public class UpdateDialog extends DialogFragment {
    private OnUpdateListener onUpdateListener;

    public void setOnUpdateListener(OnUpdateListener onUpdateListener) {
        this.onUpdateListener = onUpdateListener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        String isMust = args.getString("isMust");
        // "on" matches in any case but "1" must match exactly. A missing argument gives null,
        // which matches neither, so the update is optional.
        boolean must = "on".equalsIgnoreCase(isMust) || "1".equals(isMust);
        setCancelable(!must);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setTitle("发现新版本")
                .setMessage(args.getString("info"))
                .setPositiveButton("立即更新", (d, which) -> {
                    if (onUpdateListener != null) onUpdateListener.update();
                });
        if (!must) {
            builder.setNegativeButton("以后再说", null);
        }
        return builder.create();
    }

    public interface OnUpdateListener {
        void update();
    }
}
