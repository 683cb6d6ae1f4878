/*
 * Confirmation dialog on pop_account with its own message text. Cancel only closes it; confirm
 * just calls the listener, if one is set.
 */
package com.talrivel.saas.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.talrivel.saas.R;

/** Asks before logging out (pop_account); the listener dismisses it. */
public class ExitLoginPop extends Dialog {
    private OnExitClickListener listener;

    public ExitLoginPop(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.pop_account);
        ((TextView) findViewById(R.id.pop_message)).setText("确定退出当前账号吗？");
        findViewById(R.id.pop_cancel).setOnClickListener(v -> dismiss());
        // There is no dismiss here, so the dialog stays up until the listener or the user closes
        // it.
        findViewById(R.id.pop_confirm).setOnClickListener(v -> {
            if (listener != null) {
                listener.onExitClick();
            }
        });
    }

    public void setOnExitClickListener(OnExitClickListener listener) {
        this.listener = listener;
    }

    public void showPopupWindow() {
        show();
    }

    public interface OnExitClickListener {
        void onExitClick();
    }
}
