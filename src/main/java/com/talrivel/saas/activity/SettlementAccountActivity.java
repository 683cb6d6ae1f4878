/*
 * Shows the chosen payout account and the available income for one agent, and asks the presenter
 * to settle it. initView reads the agent and account from the intent extras and shows either the
 * WeChat or the Alipay row. initData and reloadActivity fetch the available amount, which
 * showDataSuccess displays. The confirm button sends the settlement request;
 * showSettlementDataSuccess opens a popup whose acknowledgement opens SettlementCenterActivity and
 * closes this screen and PreSettlementAccountActivity.
 */
package com.talrivel.saas.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.saas.R;
import com.talrivel.saas.base.AppManager;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.contract.SettlementAccountContract;
import com.talrivel.saas.entity.BaseBean;
import com.talrivel.saas.entity.SettlementIncomeEntity;
import com.talrivel.saas.presenter.SettlementAccountPresenter;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.widget.SettlementAccountPop;

public class SettlementAccountActivity extends BaseActivity<SettlementAccountPresenter, BaseBean<Double>> implements SettlementAccountContract.View, SettlementAccountPop.OnKnowClickListener {
    @BindView(R.id.wechat_account_name)
    TextView wechatAccountName;
    @BindView(R.id.wechat_way)
    RelativeLayout wechatWay;
    @BindView(R.id.alipay_account_name)
    TextView alipayAccountName;
    @BindView(R.id.alipay_way)
    RelativeLayout alipayWay;
    @BindView(R.id.settlement_price)
    TextView settlementPrice;
    private SettlementAccountPresenter settlementAccountPresenter;
    private long agentId;
    private int accountId, accountType;
    private String account;
    private SettlementAccountPop settlementAccountPop;
    private int startCycleNum, endCycleNum;
    private double price;

    @Override
    public SettlementAccountPresenter getPresenter() {
        // This is the only place the field is set, so initView, initData and reloadActivity depend
        // on this method having run before them.
        settlementAccountPresenter = new SettlementAccountPresenter(this);
        return settlementAccountPresenter;
    }

    @Override
    public void showSettlementDataSuccess(SettlementIncomeEntity entity) {
        // Only opens the popup; the entity passed in is not read, and the popup must already exist
        // from initView.
        settlementAccountPop.showPopupWindow();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_settlement_account;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.settlement_state_view);
    }

    @Override
    protected void reloadActivity() {
        settlementAccountPresenter.countAvailableIncome(String.valueOf(agentId));
    }

    @Override
    protected void initView() {
        settlementAccountPresenter.attachView(this, this);
        Bundle extras = getIntent().getExtras();
        // Missing extras fall back to -1, so a missing agent id is sent to the presenter as the
        // string "-1".
        agentId = extras.getLong(Constant.AGENTID, -1);
        accountId = extras.getInt(Constant.ACCOUNT_ID, -1);
        account = extras.getString(Constant.ACCOUNT_OTHER);
        accountType = extras.getInt(Constant.ACCOUNT_TYPE, -1);
        // Type 1 shows only the WeChat row and type 2 only the Alipay row, each with the account
        // text; any other value leaves both rows as the layout sets them.
        if (accountType == 1) {//微信
            wechatWay.setVisibility(View.VISIBLE);
            alipayWay.setVisibility(View.GONE);
            wechatAccountName.setText(account);
        } else if (accountType == 2) {//支付宝
            wechatWay.setVisibility(View.GONE);
            alipayWay.setVisibility(View.VISIBLE);
            alipayAccountName.setText(account);
        }
        settlementAccountPop = new SettlementAccountPop(this);
        settlementAccountPop.setOnOnKnowClickListener(this);
    }

    @Override
    public void applyResult() {

    }

    @Override
    protected void initData() {
        settlementAccountPresenter.countAvailableIncome(String.valueOf(agentId));
    }

    @Override
    public void showDataSuccess(BaseBean<Double> doubleBaseBean) {
        // String.valueOf prints the raw double, so 12.5 shows as "12.5" and 100 as "100.0".
        price = doubleBaseBean.getEntity();
        settlementPrice.setText(String.valueOf(price));
    }

    @Override
    public void showDataError(String message) {
        showShortToast(message);
    }

    @Override
    public void setAdapter() {

    }

    @OnClick({R.id.settlement_conform, R.id.settlement_result_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.settlement_conform:
                settlementAccountPresenter.settlementIncomeInfo(2);
                break;
            case R.id.settlement_result_back:
                finish();
                break;
        }
    }

    /**
     * 提现成功弹窗我知道了
     */
    @Override
    public void onKnowClick() {
        // Passes agentId on so the settlement list loads for the same agent, then closes
        // PreSettlementAccountActivity and this screen, leaving SettlementCenterActivity in their
        // place.
        Bundle bundle = new Bundle();
        bundle.putLong(Constant.AGENTID, agentId);
        startActivity(SettlementCenterActivity.class, bundle);
        AppManager.getAppManager().finishActivity(PreSettlementAccountActivity.class);
        finish();
    }
}
