/*
 * Confirmation dialog built on pop_account with its own message text. Cancel only closes it;
 * confirm closes it and then calls the listener once, if one is set. showPopupWindow is a plain
 * show.
 */
package com.talrivel.saas.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;
import android.widget.TextView;

import com.talrivel.saas.R;

/** Asks before binding a QQ / WeChat account (pop_account). */
public class BindingPop extends Dialog {
    private OnConfirmClickListener listener;

    public BindingPop(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.pop_account);
        ((TextView) findViewById(R.id.pop_message)).setText("绑定后可使用该账号直接登录，确定绑定吗？");
        findViewById(R.id.pop_cancel).setOnClickListener(v -> dismiss());
        // Dismiss runs before the callback so the listener can open another dialog or leave the
        // page without this one staying up.
        findViewById(R.id.pop_confirm).setOnClickListener(v -> {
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
