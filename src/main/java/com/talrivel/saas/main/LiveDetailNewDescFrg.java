/*
 * Fills the live course's description tab from the serialized detail in the arguments: the price,
 * the summary (HTML) and whether the course is already bought. The bought flag drives the enrol
 * button, and the host can change it at any time through isBuy, even before the view exists. A
 * click by a guest goes to host.login, a click by a signed-in user who has not bought goes to
 * host.applyCourse, and otherwise the click does nothing.
 */
package com.talrivel.saas.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseFragment;
import com.talrivel.saas.entity.LiveCourseDetailEntity;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.PreferencesUtils;

/** Description tab of LiveDetailNewAct: summary, price and the enrol button (login, free order or buying). */
public class LiveDetailNewDescFrg extends BaseFragment {
    TextView tvApplyPrice;
    private TextView applyBtn;
    /**
     * The flag holds the enrolled state even when isBuy runs before the button exists.
     */
    private boolean bought;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_live_detail_desc;
    }

    @Override
    protected int injectTarget() {
        return 0;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvApplyPrice = view.findViewById(R.id.live_desc_price);
        applyBtn = view.findViewById(R.id.live_desc_apply);
        // The host's first detail arrives before this view exists, so it is read from the tab arguments.
        LiveCourseDetailEntity detail = getArguments() == null ? null : (LiveCourseDetailEntity) getArguments().getSerializable("liveDetail");
        if (detail != null && detail.getEntity() != null) {
            // Concatenating with an empty string turns the price into text, whatever numeric type
            // it has.
            tvApplyPrice.setText("" + detail.getEntity().getRealPrice());
            String summary = detail.getEntity().getSummary();
            ((TextView) view.findViewById(R.id.live_desc_summary)).setText(TextUtils.isEmpty(summary) ? "暂无简介" : Html.fromHtml(summary));
            // A null buy status counts as not bought. This only ever sets the flag to true, so an
            // earlier isBuy(true) is kept.
            if (detail.getEntity().getCourseBuyStatus() != null && detail.getEntity().getCourseBuyStatus().isBuy()) {
                bought = true;
            }
        }
        // This applies the flag, including a value set by an earlier call to isBuy, to the now
        // existing button.
        isBuy(bought);
        applyBtn.setOnClickListener(v -> {
            LiveDetailNewAct host = (LiveDetailNewAct) getActivity();
            // Login is checked on every click against the stored user id, not cached.
            if (PreferencesUtils.getLong(getActivity(), Constant.USERIDKEY) == Constant.USERDEFAULTID) {
                host.login();
            } else if (!bought) {
                host.applyCourse();
            }
        });
    }

    /** May be called before the view exists; the state is applied once it does. */
    public void isBuy(boolean isBuy) {
        bought = isBuy;
        // Before onViewCreated the button is null, so only the flag is stored here.
        if (applyBtn != null) {
            applyBtn.setText(isBuy ? "已报名" : "立即报名");
            applyBtn.setEnabled(!isBuy);
        }
    }

    @Override
    protected void doRetry() {
    }

    @Override
    public void showDataSuccess(Object data) {
    }

    @Override
    public void showDataError(String errorMessage) {
    }

    @Override
    public void applyResult() {
    }

    @Override
    public void setAdapter() {
    }
}
