/*
 * Shows an offline-tenant web page inside an embedded AgentWeb view, and lets either the page or a
 * native button close the screen. onCreate reads a shop name and a from-check flag from the
 * launching intent's extras. It then builds and loads the page URL and registers a script bridge.
 * The bridge's onBack and the reselect button leave the same way: if isFromCheck is set they first
 * open ScannerSelectionPlatformActivity, then finish. Pause, resume and destroy are forwarded to
 * AgentWeb's web life cycle.
 */
package com.talrivel.saas.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.just.agentweb.AgentWeb;
import com.talrivel.saas.R;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.JsCallBack;

public class TenantOfflineActivity extends AppCompatActivity {
    @BindView(R.id.tenant_offline_web_layout)
    LinearLayout tenantOfflineWebLayout;
    private AgentWeb mAgentWeb;
    /**
     * Path appended after the boss_url string resource, with the shop name placed directly after
     * "shopName=". For shop name X the URL ends "boss/tenantOffline?shopName=X&isMobile=Android".
     */
    private String url = "boss/tenantOffline?shopName=";
    /**
     * Comes from the intent. When true, leaving this screen opens platform selection as well as
     * closing this one.
     */
    private boolean isFromCheck;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tenant_offline_layout);
        ButterKnife.bind(this);
        // The launching intent must carry extras; both the shop name and the flag are read from
        // that bundle.
        String shopName = getIntent().getExtras().getString(Constant.SHOP_NAME);
        isFromCheck = getIntent().getExtras().getBoolean(Constant.IS_SHOP_CHECK);
        // go() starts loading at once, so the URL is fixed by the values read above.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(tenantOfflineWebLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator(getResources().getColor(R.color.main_color))
                .createAgentWeb()
                .ready()
                .go(getString(R.string.boss_url) + url + shopName + "&isMobile=Android");
        JsCallBack jsCallBack = new JsCallBack();
        jsCallBack.setOnJsActionListener(new JsCallBack.OnJsActionListener() {
            @Override
            public void onBack() {
                if (isFromCheck) {
                    startActivity(new Intent(TenantOfflineActivity.this, ScannerSelectionPlatformActivity.class));
                }
                finish();
            }

            @Override
            public void onRecharge() {

            }

            @Override
            public void onBindingWithWechat() {

            }

            @Override
            public void onJsLog(String msg) {

            }
        });
        // Exposes jsCallBack to the page's script under the name "android", which is how the page
        // reaches onBack.
        mAgentWeb.getJsInterfaceHolder().addJavaObject("android", jsCallBack);
    }


    /**
     * Bound to the reselect view; it leaves the same way as the page's back action.
     */
    @OnClick(R.id.reselect)
    public void onViewClicked() {
        if (isFromCheck) {
            startActivity(new Intent(this, ScannerSelectionPlatformActivity.class));
        }
        finish();
    }

    @Override
    protected void onPause() {
        mAgentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mAgentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Lets AgentWeb release the web view before the activity itself is torn down.
        mAgentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }
}
