/*
 * A non-cancelable dialog built from string resources. Both of its buttons go through answer,
 * which tells the listener whether the user agreed.
 */
package com.talrivel.saas.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.talrivel.saas.R;

/**
 * First-start dialog: the user agrees to the user agreement and privacy policy, or declines.
 */
public class UserPolicyAndPrivacyDialog extends DialogFragment {
    private OnAgreeListener onAgreeListener;

    public void setOnAgreeListener(OnAgreeListener onAgreeListener) {
        this.onAgreeListener = onAgreeListener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Back presses and outside taps cannot close it, so it only goes away through one of its
        // two buttons, and each button reports a choice.
        setCancelable(false);
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.start_policy_title)
                .setMessage(R.string.start_policy_message)
                .setPositiveButton(R.string.start_policy_agree, (d, which) -> answer(true))
                .setNegativeButton(R.string.start_policy_disagree, (d, which) -> answer(false))
                .create();
    }

    /**
     * Without a listener, both buttons just close the dialog.
     */
    private void answer(boolean agree) {
        if (onAgreeListener != null) onAgreeListener.onAgree(agree);
    }

    public interface OnAgreeListener {
        void onAgree(boolean agreeState);
    }
}
