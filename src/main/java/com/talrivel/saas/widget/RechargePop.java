/*
 * A focusable bottom popup with one button per entry in AMOUNTS and a text field for any other
 * amount. Every path that yields an amount goes through pick, which dismisses the popup and hands
 * the value to the listener; cancel only dismisses. Each show clears the field.
 */
package com.talrivel.saas.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.talrivel.saas.R;

/**
 * Bottom popup to pick a recharge amount (fixed amounts or a typed one).
 */
public class RechargePop extends PopupWindow {
    /**
     * Each amount gets one button labelled with the number and the currency text, and a tap on it
     * picks the amount as a double.
     */
    private static final int[] AMOUNTS = {50, 100, 200, 500};
    private final Context context;
    private final EditText input;
    private OnRechargeItemClickLister onRechargeItemClickLister;

    public interface OnRechargeItemClickLister {
        void onRechargeItemClick(double rechargeValue);
    }

    public RechargePop(Context context) {
        super(LayoutInflater.from(context).inflate(R.layout.pop_recharge, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.context = context;
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        View root = getContentView();
        input = root.findViewById(R.id.recharge_pop_input);
        LinearLayout amounts = root.findViewById(R.id.recharge_pop_amounts);
        for (final int amount : AMOUNTS) {
            // Inflated with the container as parent but not attached, so the container's layout
            // params apply before addView.
            TextView item = (TextView) LayoutInflater.from(context).inflate(R.layout.item_recharge_amount, amounts, false);
            item.setText(amount + "元");
            item.setOnClickListener(v -> pick(amount));
            amounts.addView(item);
        }
        root.findViewById(R.id.recharge_pop_ok).setOnClickListener(v -> {
            // Empty or non-numeric text makes parseDouble throw and leaves 0, which the check
            // below rejects; "50.5" passes as 50.5.
            double value = 0;
            try {
                value = Double.parseDouble(input.getText().toString().trim());
            } catch (NumberFormatException ignored) {
            }
            // Zero and negative amounts such as "-3" get a toast, and the popup stays open so the
            // user can correct the input.
            if (value <= 0) {
                Toast.makeText(context, "请输入正确的充值金额", Toast.LENGTH_SHORT).show();
                return;
            }
            pick(value);
        });
        root.findViewById(R.id.recharge_pop_cancel).setOnClickListener(v -> dismiss());
    }

    private void pick(double value) {
        dismiss();
        if (onRechargeItemClickLister != null) {
            onRechargeItemClickLister.onRechargeItemClick(value);
        }
    }

    public void setOnRechargeItemClickLister(OnRechargeItemClickLister onRechargeItemClickLister) {
        this.onRechargeItemClickLister = onRechargeItemClickLister;
    }

    public void showPopupWindow(View anchor) {
        // Clears what was typed last time so an old value is not sent again.
        input.setText("");
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }
}
