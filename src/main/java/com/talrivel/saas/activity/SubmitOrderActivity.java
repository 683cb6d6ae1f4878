/*
 * Runs checkout for a new order or for an unpaid one. initView reads the extras: pay-again mode
 * takes the order id and the item list, while a new order builds shopData from the course id and
 * order type. load() then asks the presenter for the order or the pricing, and the answer arrives
 * in showPayAgain or showDataSuccess. Picking a coupon or an activity asks for a new price, and
 * showRefreshPriceData writes it into realPrice. payNow picks the payment type, checks the balance
 * for balance payments, then creates the order or, in pay-again mode, goes straight to
 * SureOrderActivity.
 */
package com.talrivel.saas.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.contract.SubmitOrderContract;
import com.talrivel.saas.entity.CreatOrderEntity;
import com.talrivel.saas.entity.GoToPayEntity;
import com.talrivel.saas.entity.MyOrderEntity;
import com.talrivel.saas.entity.PayAgainEnity;
import com.talrivel.saas.entity.PaySuccessEntity;
import com.talrivel.saas.entity.QueryPayTypeEntity;
import com.talrivel.saas.entity.RefreshPriceEntity;
import com.talrivel.saas.entity.SubmitOrderEntity;
import com.talrivel.saas.presenter.SubmitOrderPresenter;
import com.talrivel.saas.util.Constant;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.Serializable;
import java.util.List;

/**
 * Checkout of a new order (COURSEID + ORDER_TYPE_KEY, e.g. a course or a member type) or of an unpaid
 * one (IS_PAY_AGAIN, ORDER_NUM_KEY = order id): coupon, activity, member price, balance / Alipay / WeChat,
 * recharge link; "pay now" creates the order and hands it to SureOrderActivity.
 */
public class SubmitOrderActivity extends BaseActivity<SubmitOrderPresenter, SubmitOrderEntity> implements SubmitOrderContract.View {
    /** payType of a balance payment: the server pays the order from the account balance. */
    public static final String ACCOUNT_PAY_TYPE = "ACCOUNT";
    /**
     * Request code of the coupon picker; onActivityResult only accepts a coupon result that
     * carries this code.
     */
    private static final int REQUESTCODE = 701;
    @BindView(R.id.commodity_name)
    TextView commodityName;
    @BindView(R.id.commodity_price)
    TextView commodityPrice;
    @BindView(R.id.commodity_price_1)
    TextView commodityPrice1;
    @BindView(R.id.commodity_price_2)
    TextView commodityPrice2;
    @BindView(R.id.pay_alipay_ckb)
    CheckBox payAlipayCkb;
    @BindView(R.id.pay_wechat_ckb)
    CheckBox payWechatCkb;
    @BindView(R.id.pay_account_banlance)
    TextView payAccountBanlance;
    @BindView(R.id.pay_account_ckb)
    CheckBox payAccountCkb;
    @BindView(R.id.commodity_price_3)
    TextView commodityPrice3;
    @BindView(R.id.activity_submit_order)
    LinearLayout activitySubmitOrder;
    @BindView(R.id.pay_account_recharge_btn)
    LinearLayout payAccountRechargeBtn;
    @BindView(R.id.has_coupon)
    TextView hasCoupon;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.member_price)
    TextView memberPrice;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.order_toolbar)
    Toolbar orderToolbar;
    @BindView(R.id.pay_coupon_btn)
    RelativeLayout payCouponBtn;
    @BindView(R.id.has_activity)
    TextView hasActivity;
    @BindView(R.id.pay_activity_btn)
    RelativeLayout payActivityBtn;
    @BindView(R.id.again_pay_recyclerView)
    RecyclerView againPayRecyclerView;
    @BindView(R.id.single_rl)
    RelativeLayout singleRl;
    @BindView(R.id.submit_order_title)
    TextView submitOrderTitle;
    @BindView(R.id.pay_alipay_btn)
    LinearLayout payAlipayBtn;
    @BindView(R.id.pay_wechat_btn)
    LinearLayout payWechatBtn;
    @BindView(R.id.member_layout)
    LinearLayout memberLayout;
    /**
     * Assigned only in getPresenter; initView and every later call rely on that having run first.
     */
    private SubmitOrderPresenter submitOrderPresenter;
    private boolean isPayAgain;
    /** Pay again: the order id (MyOrderActivity puts the id, not the number, under ORDER_NUM_KEY). */
    private String orderId;
    /**
     * For a new order it comes from the extras; in pay-again mode it comes from the server's order
     * data.
     */
    private String orderType;
    /** "<id>-<orderType>-1", the same string goes to pricing, creating and paying. */
    private String shopData;
    /**
     * Amount to pay, set by each load and each price refresh; the default payment choice, payNow's
     * balance check and the recharge amount all read it.
     */
    private double realPrice;
    private double balance;
    private String payType;
    private String couponCode;
    private String couponName;
    private String activityId;
    private String activityName;
    private List<SubmitOrderEntity.EntityBean.CouponCodeListBean> couponCodeList;
    private List<SubmitOrderEntity.EntityBean.ActivityListBean> activityList;
    private PayAgainEnity.EntityBean payAgainOrder;
    /** Set when the recharge screen is opened, so the balance is read again on return. */
    private boolean reloadOnRestart;

    @Override
    public int getLayoutId() {
        return R.layout.activity_submit_order;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.order_stateView);
    }

    @Override
    public SubmitOrderPresenter getPresenter() {
        submitOrderPresenter = new SubmitOrderPresenter(this);
        return submitOrderPresenter;
    }

    @Override
    protected void initView() {
        submitOrderPresenter.attachView(this, this);
        // A missing extras bundle is treated as empty, which means a new order with default
        // values.
        Bundle extras = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        isPayAgain = extras.getBoolean(Constant.IS_PAY_AGAIN, false);
        // Starts with no coupon or activity selected and the discount line hidden.
        resetDiscount();
        memberLayout.setVisibility(View.GONE);
        if (isPayAgain) {
            submitOrderTitle.setText("订单支付");
            orderId = extras.getString(Constant.ORDER_NUM_KEY);
            singleRl.setVisibility(View.GONE);
            payCouponBtn.setVisibility(View.GONE);
            payActivityBtn.setVisibility(View.GONE);
            againPayRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            @SuppressWarnings("unchecked")
            List<MyOrderEntity.EntityBean.ListBean.OrderDetailsListBean> details =
                    (List<MyOrderEntity.EntityBean.ListBean.OrderDetailsListBean>) extras.getSerializable(Constant.ORDER_CHILD_DATA_KEY);
            againPayRecyclerView.setAdapter(new PayAgainAdapter(details));
        } else {
            submitOrderTitle.setText("提交订单");
            // Defaults to a course order when no type is given.
            orderType = extras.getString(Constant.ORDER_TYPE_KEY, Constant.ORDER_COURSE);
            // For example, course id 42 with order type T gives "42-T-1"; a missing course id
            // reads as 0, giving "0-T-1".
            shopData = extras.getInt(Constant.COURSEID) + "-" + orderType + "-1";
            againPayRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        load();
    }

    private void load() {
        if (isPayAgain) {
            submitOrderPresenter.queryOrderData(orderId);
        } else {
            submitOrderPresenter.getOrderData(shopData);
        }
    }

    @Override
    protected void reloadActivity() {
        load();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The flag is cleared before loading, so returning from a recharge reloads only once.
        if (reloadOnRestart) {
            reloadOnRestart = false;
            load();
        }
    }

    /**
     * Called again on each full load, so a fresh server price is never shown beside a stale coupon
     * or activity choice.
     */
    private void resetDiscount() {
        couponCode = null;
        couponName = null;
        activityId = null;
        activityName = null;
        tv2.setVisibility(View.GONE);
        commodityPrice1.setVisibility(View.GONE);
        tv1.setText("无优惠");
    }

    private void showPrice(double listPrice) {
        commodityPrice.setText(String.valueOf(listPrice));
        commodityPrice2.setText(String.valueOf(realPrice));
        commodityPrice3.setText(String.valueOf(realPrice));
        payAccountBanlance.setText("账户余额: ¥" + balance);
        // a recharge is paid as RechargeActivity offers it: Alipay or WeChat, never from the balance
        boolean recharge = Constant.ORDER_ACCOUNT_TYPE.equals(orderType);
        findViewById(R.id.pay_account_btn).setVisibility(recharge ? View.GONE : View.VISIBLE);
        // Balance is preselected only when it covers the price and the order is not a recharge,
        // e.g. balance 50 against 49.9; otherwise Alipay is preselected.
        selectPay(balance >= realPrice && !recharge ? payAccountCkb : payAlipayCkb);
    }

    @Override
    public void showDataSuccess(SubmitOrderEntity submitOrderEntity) {
        SubmitOrderEntity.EntityBean entity = submitOrderEntity.getEntity();
        SubmitOrderEntity.EntityBean.OrderPriceBean price = entity.getOrderPrice();
        resetDiscount();
        commodityName.setText(entity.getShopName());
        realPrice = price.getRealPrice();
        balance = entity.getBalance();
        // The member price row is shown only for a positive member price.
        if (price.getMemberPrice() > 0) {
            memberLayout.setVisibility(View.VISIBLE);
            memberPrice.setText("¥" + price.getMemberPrice());
        } else {
            memberLayout.setVisibility(View.GONE);
        }
        couponCodeList = entity.getCouponCodeList();
        // Null and empty lists both show the "none" text; otherwise the count is shown, e.g.
        // "2张可用".
        hasCoupon.setText(couponCodeList == null || couponCodeList.isEmpty() ? "无可用优惠券" : couponCodeList.size() + "张可用");
        activityList = entity.getActivityList();
        hasActivity.setText(activityList == null || activityList.isEmpty() ? "无可参加的活动" : activityList.size() + "个活动可选");
        // A positive sumPrice is shown as the list price; otherwise the real price is shown in its
        // place.
        showPrice(price.getSumPrice() > 0 ? price.getSumPrice() : realPrice);
    }

    @Override
    public void showPayAgain(PayAgainEnity payAgainEnity) {
        payAgainOrder = payAgainEnity.getEntity();
        // On a null entity the earlier values are kept and payAgainOrder stays null, so payNow
        // then does nothing in pay-again mode.
        if (payAgainOrder == null) {
            showShortToast(payAgainEnity.getMessage());
            return;
        }
        realPrice = payAgainOrder.getRealPrice();
        balance = payAgainOrder.getBalance();
        // The type and shopData come from the server here, so the recharge check in showPrice and
        // the bundle for SureOrderActivity can use them.
        orderType = payAgainOrder.getOrderType();
        shopData = payAgainOrder.getShopData();
        showPrice(realPrice);
    }

    @Override
    public void showRefreshPriceData(RefreshPriceEntity refreshPriceEntity) {
        tv2.setVisibility(View.VISIBLE);
        commodityPrice1.setVisibility(View.VISIBLE);
        tv1.setText("已优惠: ");
        // Unlike showPrice, this does not pick the payment method again; payNow's balance check
        // still compares against the new price.
        realPrice = refreshPriceEntity.getEntity().getSumRealPrice();
        commodityPrice1.setText(String.valueOf(refreshPriceEntity.getEntity().getSumDiscountPrice()));
        commodityPrice2.setText(String.valueOf(realPrice));
        commodityPrice3.setText(String.valueOf(realPrice));
        // The coupon or activity label changes only once a name has been chosen.
        if (couponName != null) {
            hasCoupon.setText(couponName);
        }
        if (activityName != null) {
            hasActivity.setText(activityName);
        }
    }

    @Override
    public void showCreatOrderData(CreatOrderEntity creatOrderEntity) {
        // Uses the order number and price that the server returns for the new order.
        toSureOrder(creatOrderEntity.getEntity().getOrderNo(), creatOrderEntity.getEntity().getRealPrice());
    }

    private void toSureOrder(String orderNo, double price) {
        Bundle bundle = new Bundle();
        bundle.putString(Constant.ORDER_NUM_KEY, orderNo);
        bundle.putString(Constant.PAY_TYPE, payType);
        bundle.putString(Constant.SHOP_DATA, shopData);
        bundle.putDouble(Constant.ORDER_PRICE_KEY, price);
        bundle.putString(Constant.ORDER_TYPE_KEY, orderType);
        startActivity(SureOrderActivity.class, bundle);
        // Finishes this screen, so going back from SureOrderActivity does not return to checkout.
        finish();
    }

    @Override
    public void showPayResult(GoToPayEntity goToPayEntity) {

    }

    @Override
    public void showPaySuccess(PaySuccessEntity entity) {

    }

    @Override
    public void showPayType(QueryPayTypeEntity queryPayTypeEntity) {

    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void applyResult() {

    }

    @Override
    public void showDataError(String errorInfo) {
        showShortToast(errorInfo);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only a coupon result for this request code with data is used; the current activityId is
        // sent too, so both discounts are priced together.
        if (resultCode == OrderCouponActivity.RESULT_COUPON && requestCode == REQUESTCODE && intent != null) {
            couponCode = intent.getStringExtra(Constant.COUPON_CODE);
            couponName = intent.getStringExtra(Constant.COUPON_NAME);
            submitOrderPresenter.getCommodityPrice(shopData, activityId, couponCode);
        }
    }

    private void selectPay(CheckBox checked) {
        // Checks only the given box and unchecks the others, so at most one payment type is
        // selected.
        payAccountCkb.setChecked(checked == payAccountCkb);
        payAlipayCkb.setChecked(checked == payAlipayCkb);
        payWechatCkb.setChecked(checked == payWechatCkb);
    }

    private void chooseActivity() {
        if (activityList == null || activityList.isEmpty()) {
            showShortToast("暂无可参加的活动");
            return;
        }
        // One extra slot holds the "don't join" option, e.g. with 2 activities the array has 3
        // names and which == 2 means none.
        final String[] names = new String[activityList.size() + 1];
        for (int i = 0; i < activityList.size(); i++) {
            names[i] = activityList.get(i).getName();
        }
        names[activityList.size()] = "不参加活动";
        new AlertDialog.Builder(this).setTitle("选择活动").setItems(names, (dialog, which) -> {
            boolean none = which == activityList.size();
            activityId = none ? null : String.valueOf(activityList.get(which).getId());
            // The chosen label is stored even for the "don't join" option, so the activity row
            // shows it after the price refresh.
            activityName = names[which];
            submitOrderPresenter.getCommodityPrice(shopData, activityId, couponCode);
        }).show();
    }

    private void payNow() {
        // If more than one box is checked, balance wins, then WeChat, then Alipay; null means no
        // box is checked.
        payType = payAccountCkb.isChecked() ? ACCOUNT_PAY_TYPE : payWechatCkb.isChecked() ? Constant.WEIXIN_TYPE
                : payAlipayCkb.isChecked() ? Constant.ALIPAY_TYPE : null;
        if (payType == null) {
            showShortToast("请选择支付方式");
        } else if (ACCOUNT_PAY_TYPE.equals(payType) && balance < realPrice) {
            showShortToast("账户余额不足，请先充值");
        } else if (isPayAgain) {
            // In pay-again mode no new order is created; the existing order number goes on to
            // confirmation, and nothing happens if the order never loaded.
            if (payAgainOrder != null) {
                toSureOrder(payAgainOrder.getOrderNo(), realPrice);
            }
        } else {
            submitOrderPresenter.createAppOrder(payType, shopData, activityId, couponCode);
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.order_back:
                finish();
                break;
            case R.id.pay_account_recharge_btn:
                // Makes onRestart read the balance again when the user comes back from recharging.
                reloadOnRestart = true;
                Bundle bundle = new Bundle();
                // The shortfall is rounded to cents, e.g. 99.9 − 30.05 gives 69.85; if the balance
                // already covers the price, the full real price is offered instead.
                double lack = Math.round((realPrice - balance) * 100) / 100.0;
                bundle.putDouble(Constant.RECHARGE_PRICE, lack > 0 ? lack : realPrice);
                startActivity(RechargeActivity.class, bundle);
                break;
            case R.id.pay_coupon_btn:
                if (couponCodeList != null && !couponCodeList.isEmpty()) {
                    Bundle coupons = new Bundle();
                    coupons.putSerializable(Constant.ORDER_TO_COUPON_DATA, (Serializable) couponCodeList);
                    startActivityForResult(OrderCouponActivity.class, coupons, REQUESTCODE);
                } else {
                    showShortToast("暂无可用优惠券");
                }
                break;
            case R.id.pay_activity_btn:
                chooseActivity();
                break;
            case R.id.pay_account_btn:
                selectPay(payAccountCkb);
                break;
            case R.id.pay_alipay_btn:
                selectPay(payAlipayCkb);
                break;
            case R.id.pay_wechat_btn:
                selectPay(payWechatCkb);
                break;
            case R.id.pay_now_btn:
                payNow();
                break;
        }
    }

    /**
     * WeChat pay result (what SureOrderActivity.WECHAT_PAY_RESULT, arg1 = the SDK's errCode, 0 = paid),
     * posted sticky by the pay SDK's callback screen; no pay SDK is linked, so nothing posts it yet.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void wechatPayEvent(Message message) {
        // Other messages are ignored and left in the sticky store.
        if (message.what != SureOrderActivity.WECHAT_PAY_RESULT) {
            return;
        }
        // The sticky event is removed so that it is not delivered again to a later subscriber.
        EventBus.getDefault().removeStickyEvent(message);
        showShortToast(message.arg1 == 0 ? "支付成功" : "支付未完成");
        // The screen closes only on errCode 0; any other result leaves checkout open for another
        // try.
        if (message.arg1 == 0) {
            finish();
        }
    }

    /** The items of an unpaid order. */
    static class PayAgainAdapter extends BaseQuickAdapter<MyOrderEntity.EntityBean.ListBean.OrderDetailsListBean, BaseViewHolder> {
        PayAgainAdapter(List<MyOrderEntity.EntityBean.ListBean.OrderDetailsListBean> data) {
            super(R.layout.item_order_line, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MyOrderEntity.EntityBean.ListBean.OrderDetailsListBean item) {
            // Each order item shows its name and a "¥" price, and the secondary line is hidden.
            helper.setText(R.id.line_title, item.getShopName())
                    .setText(R.id.line_value, "¥" + item.getPrice())
                    .setGone(R.id.line_sub, false);
        }
    }
}
