/*
 * Confirmation dialog on pop_account with its own message. Cancel only closes it; confirm just
 * forwards to the listener and leaves the dialog showing, and a confirm tap with no listener set
 * does nothing.
 */
package com.talrivel.saas.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.talrivel.saas.R;

/** Asks before clearing the cache (pop_account); the listener dismisses it. */
public class ClearCachePop extends Dialog {
    private OnClearCacheListener listener;

    public ClearCachePop(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.pop_account);
        ((TextView) findViewById(R.id.pop_message)).setText("确定清除缓存吗？");
        findViewById(R.id.pop_cancel).setOnClickListener(v -> dismiss());
        // With no dismiss here the dialog stays up while the listener works, until something
        // closes it.
        findViewById(R.id.pop_confirm).setOnClickListener(v -> {
            if (listener != null) {
                listener.onClearClick();
            }
        });
    }

    public void setOnClearCacheListener(OnClearCacheListener listener) {
        this.listener = listener;
    }

    public void showPopupWindow() {
        show();
    }

    public interface OnClearCacheListener {
        void onClearClick();
    }
}
