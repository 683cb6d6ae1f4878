package com.talrivel.saas.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.contract.SureOrderContract;
import com.talrivel.saas.entity.GoToPayEntity;
import com.talrivel.saas.presenter.SureOrderPresenter;
import com.talrivel.saas.util.Constant;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Confirms and pays a created order (ORDER_NUM_KEY, PAY_TYPE, SHOP_DATA, ORDER_PRICE_KEY, ORDER_TYPE_KEY).
 * A balance payment is done by the server; Alipay / WeChat are billing services with no SDK linked, so
 * their orders stay unpaid and the screen says so. A paid order is announced with Message what PAY_SUCCESS.
 */
public class SureOrderActivity extends BaseActivity<SureOrderPresenter, GoToPayEntity> implements SureOrderContract.View {
    /** Message.what of "an order was paid" (LiveDetailNewAct marks the course bought on it). */
    public static final int PAY_SUCCESS = 1104;
    /** Message.what of a WeChat pay result; arg1 is the SDK's errCode (0 = paid). */
    public static final int WECHAT_PAY_RESULT = 1105;
    private SureOrderPresenter sureOrderPresenter;
    private TextView resultText;
    private Button payBtn;
    private String orderNo;
    private String payType;
    private String shopData;
    private String orderType;
    private boolean paid;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sure_order;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.sure_order_state_view);
    }

    @Override
    public SureOrderPresenter getPresenter() {
        sureOrderPresenter = new SureOrderPresenter(this);
        return sureOrderPresenter;
    }

    @Override
    protected void initView() {
        sureOrderPresenter.attachView(this, this);
        Bundle extras = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        orderNo = extras.getString(Constant.ORDER_NUM_KEY);
        payType = extras.getString(Constant.PAY_TYPE);
        shopData = extras.getString(Constant.SHOP_DATA);
        orderType = extras.getString(Constant.ORDER_TYPE_KEY);
        ((TextView) findViewById(R.id.sure_order_no)).setText(orderNo);
        ((TextView) findViewById(R.id.sure_order_price)).setText("¥" + extras.getDouble(Constant.ORDER_PRICE_KEY));
        ((TextView) findViewById(R.id.sure_order_pay_type)).setText(Constant.WEIXIN_TYPE.equals(payType) ? "微信支付"
                : Constant.ALIPAY_TYPE.equals(payType) ? "支付宝支付" : "余额支付");
        resultText = findViewById(R.id.sure_order_result);
        payBtn = findViewById(R.id.sure_order_pay);
        payBtn.setOnClickListener(v -> {
            if (paid) {
                finish();
            } else {
                sureOrderPresenter.gotoPay(shopData, null, orderNo, orderType, payType);
            }
        });
        findViewById(R.id.sure_order_back).setOnClickListener(v -> finish());
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public void showPayResult(GoToPayEntity entity) {
        if (entity.getEntity() != null && entity.getEntity().isPaid()) {
            onPaid();
        } else {
            resultText.setText("订单未支付" + (entity.getMessage() == null ? "" : ": " + entity.getMessage()));
        }
    }

    private void onPaid() {
        paid = true;
        resultText.setText("支付成功");
        payBtn.setText("完成");
        Message message = new Message();
        message.what = PAY_SUCCESS;
        EventBus.getDefault().post(message);
    }

    /** WeChat pay result posted sticky by the pay SDK's callback screen (none is linked yet). */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void wechatPayEvent(Message message) {
        if (message.what != WECHAT_PAY_RESULT) {
            return;
        }
        EventBus.getDefault().removeStickyEvent(message);
        if (message.arg1 == 0) {
            onPaid();
        } else {
            resultText.setText("订单未支付");
        }
    }

    @Override
    public void showDataSuccess(GoToPayEntity entity) {
        showPayResult(entity);
    }

    @Override
    public void showDataError(String errorMsg) {
        showShortToast(errorMsg);
        resultText.setText(errorMsg);
    }

    @Override
    public void applyResult() {

    }

    @Override
    public void setAdapter() {

    }
}
