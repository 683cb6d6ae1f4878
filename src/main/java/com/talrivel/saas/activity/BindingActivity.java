/*
 * Shows whether the account is linked to QQ and to WeChat, and lets the user link or unlink each
 * one through a popup. initData asks the presenter for the current links. showDataSuccess turns
 * them into the two flags and labels, which each row's click handler reads to choose between an
 * unbind popup and a bind popup. The presenter reports back through onBindingSuccess and
 * onUnBindingSuccess, which flip the matching flag and label, so the next click on that row opens
 * the other popup.
 */
package com.talrivel.saas.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.contract.BindingContract;
import com.talrivel.saas.entity.BindingEntity;
import com.talrivel.saas.presenter.BindingPresenter;
import com.talrivel.saas.util.ToastUtil;
import com.talrivel.saas.widget.BindingPop;
import com.talrivel.saas.widget.UnBindingPop;

public class BindingActivity extends BaseActivity<BindingPresenter,BindingEntity> implements BindingContract.View {
    @BindView(R.id.binding_title_back)
    ImageView bindingTitleBack;
    @BindView(R.id.binding_qq)
    LinearLayout bindingQq;
    @BindView(R.id.binding_wechat)
    LinearLayout bindingWechat;
    @BindView(R.id.qq_binding)
    TextView qqBinding;
    @BindView(R.id.wechat_binding)
    TextView wechatBinding;
    /**
     * Assigned only in getPresenter, so getPresenter must run before initView and initData use it.
     */
    private BindingPresenter bindingPresenter;
    /**
     * QQ or WechatFriends
     */
    private boolean isQQBinding, isWeChatBinding;
    /**
     * Type keys passed to unBinding and compared in onBindingSuccess. onUnBindingSuccess compares
     * against the literal "QQ", so QQ_TYPE must stay equal to it.
     */
    private static final String QQ_TYPE = "QQ";
    /**
     * Sent to unBinding for WeChat; unlike QQ_TYPE, it is not compared anywhere in this class.
     */
    private static final String WE_CHAT ="WEIXIN";
    @Override
    protected View injectTarget() {
        // Hands the content_layout view to the base class as its inject target.
        return findViewById(R.id.content_layout);
    }

    @Override
    public void setAdapter() {

    }

    @Override
    protected void initView() {
        // Registers this activity with the presenter before any click can lead to a bind or unbind
        // call.
        bindingPresenter.attachView(this, this);
        bindingTitleBack.setOnClickListener(view -> {
            finish();
        });
        bindingQq.setOnClickListener(view -> {
            // When bound, unbinding sends QQ_TYPE. When not bound, binding goes through ShareSDK's
            // platform name QQ.NAME, a different value.
            if (isQQBinding) {
                UnBindingPop unBindingPop = new UnBindingPop(this);
                unBindingPop.showPopupWindow();
                // The unbind request is sent from the popup's listener, together with the entity
                // it supplies, not directly from this click.
                unBindingPop.setOnUnBindClickListener(entity -> bindingPresenter.unBinding(QQ_TYPE,entity));
            }else{
                BindingPop bindingPop = new BindingPop(this);
                bindingPop.showPopupWindow();
                bindingPop.setOnConfirmClickListener(() -> bindingPresenter.bindingWith(QQ.NAME));
            }
        });
        bindingWechat.setOnClickListener(view -> {
            //微信
            if (isWeChatBinding) {
                UnBindingPop unBindingPop = new UnBindingPop(this);
                unBindingPop.showPopupWindow();
                unBindingPop.setOnUnBindClickListener(entity -> bindingPresenter.unBinding(WE_CHAT,entity));
            } else {
                BindingPop bindingPop = new BindingPop(this);
                bindingPop.showPopupWindow();
                bindingPop.setOnConfirmClickListener(() -> {
                    // Follows the same pattern as QQ: ShareSDK's Wechat.NAME is used for binding
                    // and WE_CHAT for unbinding.
                    bindingPresenter.bindingWith(Wechat.NAME);
                });
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.binding_activity;
    }

    @Override
    public BindingPresenter getPresenter() {
        bindingPresenter = new BindingPresenter(this);
        return bindingPresenter;
    }

    @Override
    protected void initData() {
        bindingPresenter.queryUserBundling();
    }

    @Override
    public void showDataError(String errorMsg) {
        // Shows the error, then calls showContentView; the flags and labels keep their previous
        // values.
        ToastUtil.showShort(errorMsg);
        showContentView();
    }

    @Override
    public void showDataSuccess(BindingEntity entity) {
        // Only sets flags to true. A null QQ or WEIXIN entry leaves that row's flag and label
        // unchanged, and a null getEntity() leaves both rows unchanged.
        if (entity.getEntity() != null){
            if (entity.getEntity().getQQ() != null){
                isQQBinding = true;
                qqBinding.setText(entity.getEntity().getQQ().getName());
            }
            if (entity.getEntity().getWEIXIN() != null){
                isWeChatBinding = true;
                wechatBinding.setText(entity.getEntity().getWEIXIN().getName());
            }
        }
    }

    /**
     *
     * 绑定成功
     * @param loginName --> QQ 或 WEIXIN
     * @param nickName --> 在前端显示要绑定的昵称
     */
    @Override
    public void onBindingSuccess(String loginName, String nickName) {
        // Any loginName other than QQ_TYPE is treated as WeChat.
        if (loginName.equals(QQ_TYPE)){
            // For example, a loginName of "QQ" marks the QQ row as bound and uses nickName as its
            // label, while "WEIXIN" or any other value goes to the else branch.
            isQQBinding = true;
            qqBinding.setText(nickName);
        }else{
            isWeChatBinding = true;
            wechatBinding.setText(nickName);
        }
       showShortToast("绑定成功");
    }

    @Override
    public void onUnBindingSuccess(BindingEntity entity,final String unBindType) {
        // Clears the flag and resets the label to 绑定, so the next click on that row opens
        // BindingPop.
        if (unBindType.equals("QQ")){
            isQQBinding = false;
            qqBinding.setText("绑定");
        }else{
            isWeChatBinding = false;
            wechatBinding.setText("绑定");
        }
        // The toast text comes from the entity's getMessage().
        showShortToast(entity.getMessage());
    }

    @Override
    protected void reloadActivity() {
        // A reload simply repeats the query from initData.
        bindingPresenter.queryUserBundling();
    }

    @Override
    public void unRegisterSomething() {

    }

    @Override
    public void applyResult() {

    }
}
