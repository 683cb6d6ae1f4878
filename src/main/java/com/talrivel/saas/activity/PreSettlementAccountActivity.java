/*
 * Lets an agent choose a payout account and passes it on to SettlementAccountActivity.
 * queryAgentUserAccount returns the agent's accounts, and showDataSuccess keeps at most one of
 * each type, prechecking wechatAccount if it exists and otherwise alipayAccount. Tapping an
 * unbound type opens WeChatBindingActivity, and onRestart re-queries so that the new binding
 * appears on return. next converts the stored type code to the one SettlementAccountActivity
 * expects.
 */
package com.talrivel.saas.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.contract.PreSettlementAccountContract;
import com.talrivel.saas.entity.CheckAgentAccountEntity;
import com.talrivel.saas.presenter.PreSettlementAccountPresenter;
import com.talrivel.saas.util.Constant;

/**
 * Chooses the payout account of a settlement (WeChat or Alipay; an unbound one opens WeChatBindingActivity),
 * then goes on to SettlementAccountActivity, which confirms it and closes this screen.
 * The two screens code the account type differently: WeChatBindingActivity (and the stored account)
 * 2 = WeChat, 1 = Alipay; SettlementAccountActivity 1 = WeChat, 2 = Alipay.
 */
public class PreSettlementAccountActivity extends BaseActivity<PreSettlementAccountPresenter, CheckAgentAccountEntity>
        implements PreSettlementAccountContract.View {
    /**
     * Account type codes as stored on each account and sent to WeChatBindingActivity.
     */
    private static final int BIND_WECHAT = 2;
    private static final int BIND_ALIPAY = 1;
    private PreSettlementAccountPresenter preSettlementAccountPresenter;
    private long agentId;
    private CheckAgentAccountEntity.EntityBean wechatAccount;
    private CheckAgentAccountEntity.EntityBean alipayAccount;
    /**
     * The account next sends; null until the query returns or the user taps a bound row, and then
     * next only shows a toast.
     */
    private CheckAgentAccountEntity.EntityBean chosen;
    private TextView wechatText;
    private TextView alipayText;
    private CheckBox wechatCkb;
    private CheckBox alipayCkb;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pre_settlement_account;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.pre_settlement_state_view);
    }

    @Override
    public PreSettlementAccountPresenter getPresenter() {
        preSettlementAccountPresenter = new PreSettlementAccountPresenter(this);
        return preSettlementAccountPresenter;
    }

    @Override
    protected void initView() {
        preSettlementAccountPresenter.attachView(this, this);
        // The callers put AGENTID as an int (TotalIncomeActivity) or a long (SettlementAccountActivity).
        Object id = getIntent().getExtras() == null ? null : getIntent().getExtras().get(Constant.AGENTID);
        // A missing or non-numeric extra leaves -1, which is still passed on.
        agentId = id instanceof Number ? ((Number) id).longValue() : -1;
        wechatText = findViewById(R.id.pre_settlement_wechat_account);
        alipayText = findViewById(R.id.pre_settlement_alipay_account);
        wechatCkb = findViewById(R.id.pre_settlement_wechat_ckb);
        alipayCkb = findViewById(R.id.pre_settlement_alipay_ckb);
        findViewById(R.id.pre_settlement_wechat).setOnClickListener(v -> choose(wechatAccount, BIND_WECHAT));
        findViewById(R.id.pre_settlement_alipay).setOnClickListener(v -> choose(alipayAccount, BIND_ALIPAY));
        findViewById(R.id.pre_settlement_back).setOnClickListener(v -> finish());
        findViewById(R.id.pre_settlement_next).setOnClickListener(v -> next());
    }

    @Override
    protected void initData() {
        showLoadingView();
        preSettlementAccountPresenter.queryAgentUserAccount();
    }

    @Override
    protected void reloadActivity() {
        initData();
    }

    /**
     * Returning from the binding screen, or from any other screen, refetches the accounts without
     * the loading view.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        preSettlementAccountPresenter.queryAgentUserAccount();
    }

    /**
     * The row's account is null when that type is unbound, and then the tap opens binding instead
     * of selecting.
     */
    private void choose(CheckAgentAccountEntity.EntityBean account, int bindType) {
        if (account == null) {
            Bundle bundle = new Bundle();
            // Sent as an int here, though next sends the same value as a long.
            bundle.putInt(Constant.AGENTID, (int) agentId);
            bundle.putInt(Constant.ACCOUNT_TYPE, bindType);
            startActivity(WeChatBindingActivity.class, bundle);
            return;
        }
        chosen = account;
        // The comparison is by reference, so the checked box follows whichever of the two fields
        // chosen now holds.
        wechatCkb.setChecked(account == wechatAccount);
        alipayCkb.setChecked(account == alipayAccount);
    }

    private void next() {
        if (chosen == null) {
            showShortToast("请选择结算账户");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putLong(Constant.AGENTID, agentId);
        bundle.putInt(Constant.ACCOUNT_ID, chosen.getId());
        bundle.putString(Constant.ACCOUNT_OTHER, chosen.getAccount());
        // Stored type 2 goes out as 1 and any other type as 2; for example, a stored account with
        // type 1 reaches SettlementAccountActivity as 2.
        bundle.putInt(Constant.ACCOUNT_TYPE, chosen.getAccountType() == BIND_WECHAT ? 1 : 2);
        startActivity(SettlementAccountActivity.class, bundle);
    }

    @Override
    public void showDataSuccess(CheckAgentAccountEntity entity) {
        // Cleared first so that an account no longer returned does not linger from an earlier
        // query.
        wechatAccount = null;
        alipayAccount = null;
        if (entity.getEntity() != null) {
            // With several accounts of one type, the last one in the list wins; other type codes
            // are ignored.
            for (CheckAgentAccountEntity.EntityBean account : entity.getEntity()) {
                if (account.getAccountType() == BIND_WECHAT) {
                    wechatAccount = account;
                } else if (account.getAccountType() == BIND_ALIPAY) {
                    alipayAccount = account;
                }
            }
        }
        wechatText.setText(wechatAccount == null ? "未绑定，去绑定" : wechatAccount.getAccount());
        alipayText.setText(alipayAccount == null ? "未绑定，去绑定" : alipayAccount.getAccount());
        // Each response resets the selection, so a choice made before an onRestart re-query is
        // replaced by this default.
        chosen = wechatAccount != null ? wechatAccount : alipayAccount;
        // The null check matters: with both accounts unbound, chosen == wechatAccount would be
        // null == null, which is true.
        wechatCkb.setChecked(chosen != null && chosen == wechatAccount);
        alipayCkb.setChecked(chosen != null && chosen == alipayAccount);
    }

    @Override
    public void showDataError(String errorMsg) {
        showShortToast(errorMsg);
    }

    @Override
    public void applyResult() {

    }

    @Override
    public void setAdapter() {

    }
}
