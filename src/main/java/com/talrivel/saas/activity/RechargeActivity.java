/*
 * Runs a recharge checkout: it has SubmitOrderPresenter price a recharge amount, lets the user
 * switch amount, apply a coupon and pick WeChat or Alipay, then creates an order. initData and
 * onRechargeItemClick send shopData to getOrderData, whose answer fills the prices and coupon list
 * in showDataSuccess. The coupon button opens OrderCouponActivity, and onActivityResult reprices
 * with the chosen code, answered in showRefreshPriceData. pay_now passes shopData, couponCode and
 * the checked channel to createAppOrder, and showCreatOrderData carries the new order on to
 * SureOrderActivity.
 */
package com.talrivel.saas.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.contract.SubmitOrderContract;
import com.talrivel.saas.entity.CreatOrderEntity;
import com.talrivel.saas.entity.GoToPayEntity;
import com.talrivel.saas.entity.PayAgainEnity;
import com.talrivel.saas.entity.PaySuccessEntity;
import com.talrivel.saas.entity.QueryPayTypeEntity;
import com.talrivel.saas.entity.RefreshPriceEntity;
import com.talrivel.saas.entity.SubmitOrderEntity;
import com.talrivel.saas.presenter.SubmitOrderPresenter;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.widget.RechargePop;

import java.io.Serializable;
import java.util.List;

/**
 * Serves as the presenter's view, receiving results in the show* callbacks, and as the listener
 * for amounts picked in RechargePop.
 */
public class RechargeActivity extends BaseActivity<SubmitOrderPresenter, SubmitOrderEntity> implements SubmitOrderContract.View, RechargePop.OnRechargeItemClickLister {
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
    @BindView(R.id.commodity_price_3)
    TextView commodityPrice3;
    /**
     * Created in getPresenter and used by every request below; initView attaches it, so
     * getPresenter has to have run first.
     */
    private SubmitOrderPresenter submitOrderPresenter;
    @BindView(R.id.has_coupon)
    TextView hasCoupon;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.pay_coupon_btn)
    RelativeLayout payCouponBtn;
    /**
     * Holds "0-ACCOUNT-" plus the amount, e.g. 50.0 gives "0-ACCOUNT-50.0"; pricing, coupon
     * repricing and order creation all send this same string.
     */
    private String shopData; //商品信息
    private double price;
    private int REQUESTCODE = 701;
    private String couponCode;
    private String couponName;
    /**
     * Replaced by each showDataSuccess; while null or empty, the coupon button does nothing.
     */
    private List<SubmitOrderEntity.EntityBean.CouponCodeListBean> couponCodeList;
    private RechargePop rechargePop;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.order_stateView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge;
    }

    @Override
    public SubmitOrderPresenter getPresenter() {
        submitOrderPresenter = new SubmitOrderPresenter(this);
        return submitOrderPresenter;
    }

    @Override
    protected void initView() {
        submitOrderPresenter.attachView(this, this);
        // Starts with no discount shown: the discount label and amount stay hidden until
        // showRefreshPriceData reports a coupon price.
        tv2.setVisibility(View.GONE);
        commodityPrice1.setVisibility(View.GONE);
        tv1.setText("无优惠");
        rechargePop = new RechargePop(this);
        rechargePop.setOnRechargeItemClickLister(this);
        // Alipay starts checked so pay_now has a channel even if the user never taps one.
        payAlipayCkb.setChecked(true);
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    protected void initData() {
        // getDouble falls back to 0 when RECHARGE_PRICE is absent, giving "0-ACCOUNT-0.0"; a
        // double always prints a decimal part, so 100 yields "0-ACCOUNT-100.0".
        shopData = 0 + "-ACCOUNT" + "-" + getIntent().getExtras().getDouble(Constant.RECHARGE_PRICE, 0);
        submitOrderPresenter.getOrderData(shopData);
    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void showDataSuccess(SubmitOrderEntity submitOrderEntity) {
        // All four price views get the same real price; commodityPrice1 is hidden at this point,
        // so its text only shows once a discount arrives.
        price = submitOrderEntity.getEntity().getOrderPrice().getRealPrice();
        couponCodeList = submitOrderEntity.getEntity().getCouponCodeList();
        commodityPrice.setText(String.valueOf(price));
        commodityPrice1.setText(String.valueOf(price));
        commodityPrice2.setText(String.valueOf(price));
        commodityPrice3.setText(String.valueOf(price));

    }

    @Override
    public void applyResult() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Both codes must match; any other result leaves the current coupon and prices as they
        // are.
        if (resultCode == OrderCouponActivity.RESULT_COUPON && requestCode == REQUESTCODE) {
            couponCode = intent.getStringExtra(Constant.COUPON_CODE);
            couponName = intent.getStringExtra(Constant.COUPON_NAME);
            submitOrderPresenter.getCommodityPrice(shopData, null, couponCode);
        }
    }

    @Override
    public void showDataError(String errorInfo) {
        showShortToast(errorInfo);
    }

    @Override
    public void showRefreshPriceData(RefreshPriceEntity refreshPriceEntity) {
        tv2.setVisibility(View.VISIBLE);
        commodityPrice1.setVisibility(View.VISIBLE);
        tv1.setText("已优惠: ");
        // commodityPrice keeps the undiscounted price from showDataSuccess while the two totals
        // switch to the discounted sum.
        commodityPrice1.setText(String.valueOf(refreshPriceEntity.getEntity().getSumDiscountPrice()));
        commodityPrice2.setText(String.valueOf(refreshPriceEntity.getEntity().getSumRealPrice()));
        commodityPrice3.setText(String.valueOf(refreshPriceEntity.getEntity().getSumRealPrice()));
        hasCoupon.setText(couponName);
    }

    @Override
    public void showPayResult(GoToPayEntity goToPayEntity) {

    }

    @Override
    public void showPaySuccess(PaySuccessEntity entity) {

    }

    @Override
    public void showPayAgain(PayAgainEnity payAgainEnity) {

    }

    @Override
    public void showCreatOrderData(CreatOrderEntity creatOrderEntity) {
        Bundle bundle = new Bundle();
        bundle.putString(Constant.ORDER_NUM_KEY, creatOrderEntity.getEntity().getOrderNo());
        // WeChat is checked first, the same order pay_now uses; with neither box checked an empty
        // string is passed on.
        String payway = "";
        if (payWechatCkb.isChecked()) {
            payway = Constant.WEIXIN_TYPE;
        } else if (payAlipayCkb.isChecked()) {
            payway = Constant.ALIPAY_TYPE;
        }
        bundle.putString(Constant.PAY_TYPE, payway);
        bundle.putString(Constant.SHOP_DATA, shopData);
        // The amount handed on comes from the create-order response, not the local price field.
        bundle.putDouble(Constant.ORDER_PRICE_KEY, creatOrderEntity.getEntity().getRealPrice());
        bundle.putString(Constant.ORDER_TYPE_KEY, Constant.ORDER_ACCOUNT_TYPE);
        startActivity(SureOrderActivity.class, bundle);
        // finish removes this screen from the back stack, so leaving SureOrderActivity does not
        // return to checkout.
        finish();
    }

    @Override
    public void showPayType(QueryPayTypeEntity queryPayTypeEntity) {

    }

    @Override
    public void onRechargeItemClick(double rechargeValue) {
        // Reprices through getOrderData, which is not given couponCode: the coupon picked for the
        // old amount is dropped, and the screen shows no discount again.
        shopData = 0 + "-ACCOUNT" + "-" + rechargeValue;
        // Clearing couponCode also keeps pay_now from sending a code chosen for the previous
        // amount.
        couponCode = null;
        couponName = null;
        tv2.setVisibility(View.GONE);
        commodityPrice1.setVisibility(View.GONE);
        tv1.setText("无优惠");
        hasCoupon.setText("选择优惠券");
        submitOrderPresenter.getOrderData(shopData);
    }

    @OnClick({R.id.order_back, R.id.recharge_change_price, R.id.pay_coupon_btn, R.id.pay_alipay_btn, R.id.pay_wechat_btn, R.id.pay_now_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.order_back:
                finish();
                break;
            case R.id.recharge_change_price:
                rechargePop.showPopupWindow(line);
                break;
            case R.id.pay_coupon_btn:
                // With no coupon list loaded or an empty one, the tap does nothing.
                if (couponCodeList != null && couponCodeList.size() != 0) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(Constant.ORDER_TO_COUPON_DATA, (Serializable) couponCodeList);
                    startActivityForResult(OrderCouponActivity.class, bundle, REQUESTCODE);
                }
                break;
            case R.id.pay_alipay_btn:
                // The two channel rows act as a radio pair: checking one unchecks the other.
                payAlipayCkb.setChecked(true);
                payWechatCkb.setChecked(false);
                break;
            case R.id.pay_wechat_btn:
                payWechatCkb.setChecked(true);
                payAlipayCkb.setChecked(false);
                break;
            case R.id.pay_now_btn:
                // The third argument is always "0" here, and couponCode stays null unless a coupon
                // was picked for the current amount.
                if (payWechatCkb.isChecked()) {
                    submitOrderPresenter.createAppOrder(Constant.WEIXIN_TYPE, shopData, "0", couponCode);
                } else if (payAlipayCkb.isChecked()) {
                    submitOrderPresenter.createAppOrder(Constant.ALIPAY_TYPE, shopData, "0", couponCode);

                }
                break;
        }
    }
}
