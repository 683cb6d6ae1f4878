/*
 * Collects an account number and a mobile number to bind a WeChat or Alipay payout account, chosen
 * by an account type passed in the intent. initView reads the type and sets the label, title and
 * input hint to match. Tapping the confirm view sends both trimmed inputs and the type to the
 * presenter's saveOrUpdateAccount. On success, applyResult shows a toast and closes the screen;
 * errors are shown as a toast.
 */
package com.talrivel.saas.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.contract.WeChatBindingContract;
import com.talrivel.saas.entity.PublicEntity;
import com.talrivel.saas.presenter.WeChatBindingPresenter;
import com.talrivel.saas.util.Constant;

public class WeChatBindingActivity extends BaseActivity<WeChatBindingPresenter, PublicEntity> implements WeChatBindingContract.View {
    @BindView(R.id.accountType_name)
    TextView accountTypeName;
    @BindView(R.id.binding_title)
    TextView bindingTitle;
    @BindView(R.id.binding_other_num)
    EditText bindingOtherNum;
    @BindView(R.id.binding_mobile_num)
    EditText bindingMobileNum;
    private WeChatBindingPresenter weChatBindingPresenter;
    /**
     * Read from the intent in initView. The value 2 selects the WeChat texts and 1 the Alipay
     * texts. Any other value, including the default -1, keeps the layout's own texts. Each save
     * also sends it as a string.
     */
    private int accountType;
    private int agentId;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.binding_stateView);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void applyResult() {
        // Reached after a successful save; finishing returns to the previous screen.
        showShortToast("绑定成功");
        finish();
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_we_chat_binding;
    }

    @Override
    public WeChatBindingPresenter getPresenter() {
        // initView calls attachView on this field, so getPresenter must have run before initView.
        weChatBindingPresenter = new WeChatBindingPresenter(this);
        return weChatBindingPresenter;
    }

    @Override
    protected void initView() {
        weChatBindingPresenter.attachView(this, this);
        agentId = getIntent().getIntExtra(Constant.AGENTID, -1);
        accountType = getIntent().getIntExtra(Constant.ACCOUNT_TYPE, -1);
        //根据账号类型来决定
        if (accountType == 2) {
            //微信
            accountTypeName.setText(getResources().getString(R.string.wechat));
            bindingTitle.setText(getResources().getString(R.string.binding_wechat));
            bindingOtherNum.setHint(getResources().getString(R.string.please_input_wechat_num));
        } else if (accountType == 1) {
            //支付宝
            accountTypeName.setText(getResources().getString(R.string.alipay));
            bindingTitle.setText(getResources().getString(R.string.binding_alipay));
            bindingOtherNum.setHint(getResources().getString(R.string.please_input_alipay_num));
        }
    }

    @Override
    public void showDataSuccess(PublicEntity publicEntity) {

    }

    @Override
    public void showDataError(String error) {
        showShortToast(error);
    }

    @OnClick({R.id.binding_ok, R.id.binding_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.binding_ok:
                // The arguments are the mobile number, the type as a decimal string ("2" for
                // WeChat), then the account number. Both inputs are trimmed, so surrounding spaces
                // are not sent.
                weChatBindingPresenter.saveOrUpdateAccount(bindingMobileNum.getText().toString().trim(), String.valueOf(accountType), bindingOtherNum.getText().toString().trim());
                break;
            case R.id.binding_back:
                finish();
                break;
        }
    }
}
