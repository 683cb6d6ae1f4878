/*
 * Shows either the user agreement or the privacy policy, chosen by the boolean extra "isPrivacy".
 * The page itself builds the signed request and renders the returned HTML. It uses no presenter,
 * so every presenter callback is empty. The single subscription is kept so that onDestroy can
 * dispose of it.
 */
package com.talrivel.saas.activity;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.entity.ProtocolEntity;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.RetrofitUtil;

import java.util.TreeMap;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/** The user agreement (api/about/getProtocol), or the privacy policy when extra "isPrivacy" is true (/api/config/protocol). */
public class ProtocolActivity extends BaseActivity {
    /**
     * The one in-flight request, disposed in onDestroy.
     */
    private Disposable disposable;

    @Override
    public int getLayoutId() {
        return R.layout.activity_protocol;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.protocol_scroll);
    }

    /**
     * Both the view setup and the request live here, because initView is not overridden.
     */
    @Override
    protected void initData() {
        findViewById(R.id.protocol_back).setOnClickListener(v -> finish());
        boolean privacy = getIntent().getBooleanExtra("isPrivacy", false);
        ((TextView) findViewById(R.id.protocol_title)).setText(privacy ? "隐私政策" : "用户协议");
        // The parameter map is shared state, so it is reset before being filled. The sign is
        // computed over it, and the timestamp sent is read from the same map, so the two match.
        ParameterUtils.resetParams();
        ParameterUtils.noParams();
        TreeMap<String, String> p = ParameterUtils.getParamsMap();
        String sign = ParameterUtils.getSign(p);
        // Both endpoints take the same key, sign and timestamp and return the same entity type;
        // only the call differs.
        Observable<ProtocolEntity> request = privacy
                ? RetrofitUtil.getDemoApi().getPrivacy("APP_KEY_PLACEHOLDER", sign, p.get(Constant.TIME_STAMP))
                : RetrofitUtil.getDemoApi().getProtocol("APP_KEY_PLACEHOLDER", sign, p.get(Constant.TIME_STAMP));
        disposable = request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(e -> {
            // A success with empty content is treated like a failure and shows the server message.
            if (e.isSuccess() && !TextUtils.isEmpty(e.getEntity())) {
                ((TextView) findViewById(R.id.protocol_text)).setText(Html.fromHtml(e.getEntity()));
            } else {
                showShortToast(e.getMessage());
            }
        }, t -> showShortToast("加载失败:" + t.getMessage()));
    }

    @Override
    protected void onDestroy() {
        // Disposing before super.onDestroy stops a late response from touching views of a
        // destroyed activity.
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void showDataSuccess(Object data) {
    }

    @Override
    public void showDataError(String message) {
    }

    @Override
    public void applyResult() {
    }

    @Override
    protected void reloadActivity() {
    }

    @Override
    public void setAdapter() {
    }
}
