/*
 * A plain Dialog that asks for the login password before an unbind step. It reuses the shared
 * pop_account layout and makes its password field visible. Confirm with a non-blank password
 * closes the dialog first and then passes the trimmed password to the registered listener. Cancel
 * only closes it.
 */
package com.talrivel.saas.widget;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.talrivel.saas.R;

/** Asks for the login password before unbinding a QQ / WeChat account (pop_account). */
public class UnBindingPop extends Dialog {
    private OnUnBindClickListener listener;

    public UnBindingPop(Activity activity) {
        super(activity);
        // This must come before setContentView, because Android only accepts window feature
        // requests before the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.pop_account);
        ((TextView) findViewById(R.id.pop_message)).setText("解除绑定需验证登录密码");
        EditText pwd = findViewById(R.id.pop_pwd);
        pwd.setVisibility(View.VISIBLE);
        findViewById(R.id.pop_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.pop_confirm).setOnClickListener(v -> {
            // The input is trimmed, so a password of only spaces counts as empty; it is refused
            // with a toast and the dialog stays open.
            String text = pwd.getText().toString().trim();
            if (TextUtils.isEmpty(text)) {
                Toast.makeText(getContext(), "请输入登录密码", Toast.LENGTH_SHORT).show();
                return;
            }
            dismiss();
            if (listener != null) {
                listener.onUnBindClick(text);
            }
        });
    }

    public void setOnUnBindClickListener(OnUnBindClickListener listener) {
        this.listener = listener;
    }

    public void showPopupWindow() {
        show();
    }

    public interface OnUnBindClickListener {
        void onUnBindClick(String password);
    }
}
