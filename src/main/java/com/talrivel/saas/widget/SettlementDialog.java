/*
 * Shows two caller-supplied strings, an amount and a cycle, in a fixed layout with an OK button
 * that only closes the dialog. setInfo must be called before the view is created, because
 * onCreateView copies the fields into the labels once, when it inflates the layout.
 */
package com.talrivel.saas.widget;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrivel.saas.R;

/**
 * Shows the amount and the cycle of a settlement just applied for.
 */
public class SettlementDialog extends DialogFragment {
    private String amountText;
    private String cycleText;

    /**
     * Only stores the texts; calling it after the view exists leaves the shown labels unchanged.
     */
    public void setInfo(String amountText, String cycleText) {
        this.amountText = amountText;
        this.cycleText = cycleText;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_settlement, container, false);
        ((TextView) view.findViewById(R.id.settlement_dialog_amount)).setText(amountText);
        ((TextView) view.findViewById(R.id.settlement_dialog_cycle)).setText(cycleText);
        view.findViewById(R.id.settlement_dialog_ok).setOnClickListener(v -> dismiss());
        return view;
    }
}
