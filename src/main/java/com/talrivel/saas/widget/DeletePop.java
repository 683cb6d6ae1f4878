/*
 * Confirmation dialog inflated from pop_delete, whose cancel and confirm buttons it wires up;
 * showPopupWindow simply shows it.
 */
package com.talrivel.saas.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.talrivel.saas.R;

/** Asks before deleting the selected messages (pop_delete); confirm dismisses it and calls the listener. */
public class DeletePop extends Dialog {
    private OnConfirmClickListener listener;

    public DeletePop(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.pop_delete);
        // Cancel closes the dialog without calling the listener.
        findViewById(R.id.pop_delete_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.pop_delete_confirm).setOnClickListener(v -> {
            // Closing first means the listener runs after the dialog is gone, and a missing
            // listener still leaves the dialog closed.
            dismiss();
            if (listener != null) {
                listener.onConfirmClick();
            }
        });
    }

    public void setOnConfirmClickListener(OnConfirmClickListener listener) {
        this.listener = listener;
    }

    public void showPopupWindow() {
        show();
    }

    public interface OnConfirmClickListener {
        void onConfirmClick();
    }
}
