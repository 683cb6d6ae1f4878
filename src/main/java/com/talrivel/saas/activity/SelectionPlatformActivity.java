/*
 * Lets the user pick a tenant platform. The presenter fetches the tenant list, and showDataSuccess
 * only caches it in data. The list stays empty until the user types; then search filters the cache
 * by exact shop name into the adapter. Picking an item, or receiving a tenant through
 * setTenantInfo, either opens TenantOfflineActivity with the shop name, or stores that tenant in
 * preferences and static fields, clears the login and cache, posts EventBus events, closes all
 * tracked activities and opens MainActivity. A scanner result carrying a shopKey is passed to the
 * presenter's getTenantInfo.
 */
package com.talrivel.saas.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.koo96.sdk.DownloadManager;
import com.talrivel.saas.R;
import com.talrivel.saas.adapter.SelectionPlatformAdapter;
import com.talrivel.saas.app.DemoApplication;
import com.talrivel.saas.base.AppManager;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.constant.Address;
import com.talrivel.saas.contract.SelectionPlatformContract;
import com.talrivel.saas.entity.LoginEvent;
import com.talrivel.saas.entity.SelectionPlatformEntity;
import com.talrivel.saas.entity.VersionCheckEntity;
import com.talrivel.saas.presenter.SelectionPlatformPresenter;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.FileUtil;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description: 选择平台页面
 */
public class SelectionPlatformActivity extends BaseActivity<SelectionPlatformPresenter, SelectionPlatformEntity> implements SelectionPlatformContract.View, DownloadManager.OnDownloaderInitCompleteListener {
    /**
     * Request code matched in onActivityResult; only a result with this code and RESULT_OK
     * triggers a tenant lookup.
     */
    private static final int SCANNER_REQUEST_CODE = 0X01;
    @BindView(R.id.tenant_list_view)
    RecyclerView mTenantListView;
    @BindView(R.id.platform_search_edit)
    EditText platformSearchEdit;
    @BindView(R.id.back_to_scanner)
    TextView backToScanner;
    private SelectionPlatformAdapter mAdapter;
    //更新地址的url
    private String updateUrl;
    /**
     * Read from the launching intent in initData, defaulting to true when the extra is absent, and
     * passed unchanged to MainActivity on a successful switch.
     */
    private boolean isCheckVersion;
    /**
     * Full tenant list cached by showDataSuccess. It stays null until the first load succeeds, and
     * both search listeners do nothing while it is null; search only reads it, so filtering never
     * shrinks the cache.
     */
    private List<SelectionPlatformEntity.EntityBean> data;

    @Override
    protected void reloadActivity() {
        // Retries the same list request that initData makes.
        mPresenter.getTenantList();
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.status_layout);
    }

    @Override
    public void checkVersion(VersionCheckEntity versionCheckEntity) {
    }

    @Override
    public SelectionPlatformPresenter getPresenter() {
        return new SelectionPlatformPresenter();
    }

    @Override
    protected void initData() {
        mPresenter.attachView(this, this);
        mAdapter = new SelectionPlatformAdapter();
        isCheckVersion = getIntent().getBooleanExtra("isCheckVersion", true);
        mTenantListView.setLayoutManager(new LinearLayoutManager(this));
        mTenantListView.setAdapter(mAdapter);
        // The adapter gets no items here, and showDataSuccess only caches the list, so rows appear
        // only once the search box has text.
        mPresenter.getTenantList();

        backToScanner.setOnClickListener(view -> {
            finish();
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            SelectionPlatformEntity.EntityBean item = adapter.getItem(position);
            if (item != null) {
                // When isValidity() returns false the switch below runs; when it returns true only
                // TenantOfflineActivity opens.
                if (!item.isValidity()) {
                    // Stores the chosen tenant under the same keys setTenantInfo uses, so both
                    // paths leave the same state; a change to one should be mirrored in the other.
                    PreferencesUtils.putBoolean(this, Constant.SELECTED, true);
                    PreferencesUtils.putString(this, Constant.SHOP_KEY, item.getSinkey());
                    PreferencesUtils.putString(this, Constant.H5URL, item.getMobileDomain());
                    PreferencesUtils.putString(this, Constant.SHOP_NAME, item.getShopName());
                    PreferencesUtils.putLong(this, Constant.SHOP_ID, item.getId());
                    PreferencesUtils.putString(this, Constant.LIVE_ID, item.getLiveKey());
                    // The Address and DemoApplication static fields are updated alongside
                    // preferences, so code already running in this process sees the new tenant
                    // without rereading storage.
                    Address.H5URL = item.getMobileDomain();
                    Address.LIVE_ID = item.getLiveKey();
                    // Resets the stored user id to the default and clears the login token, both in
                    // preferences and in DemoApplication, so no login from the previous tenant
                    // carries over.
                    PreferencesUtils.putLong(this, Constant.USERIDKEY, Constant.USERDEFAULTID);
                    PreferencesUtils.putString(this, Constant.USER_LOGIN_TOKEN, "");
                    DemoApplication.userLoginToken = "";
                    DemoApplication.shopKey = item.getSinkey();
                    // Deletes the contents of the app's external cache directory before the new
                    // tenant's screens load.
                    FileUtil.deleteFolderFile(DemoApplication.getAppContext().getExternalCacheDir().getAbsolutePath(), false);
                    // Subscribers first receive a plain Message with what 0x1b and arg1 28, then a
                    // LoginEvent.
                    Message message = new Message();
                    message.what = 0x1b;
                    message.arg1 = 28;
                    EventBus.getDefault().post(message);
                    EventBus.getDefault().post(new LoginEvent());
                    // Every activity tracked by AppManager is told to finish before MainActivity
                    // is started, so the new main screen is launched after the old stack is
                    // closed.
                    AppManager.getAppManager().finishAllActivity();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isCheckVersion", isCheckVersion);
                    startActivity(MainActivity.class, bundle);
                    finish();
                } else {
                    //过期
                    Bundle bundle = new Bundle();
                    // Only the shop name is passed, and finish() is not called, so this screen
                    // stays open beneath TenantOfflineActivity.
                    bundle.putString(Constant.SHOP_NAME, item.getShopName());
                    startActivity(TenantOfflineActivity.class, bundle);
                }
            }
        });
        //搜索监听器
        platformSearchEdit.setOnKeyListener((v, keyCode, event) -> {
            // Acts only on the Enter key's release, so the key-down event does not run the search
            // a second time.
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                // 隐藏软键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                String keyword = platformSearchEdit.getText().toString().trim();
                if (!TextUtils.isEmpty(keyword)) {
                    if (data != null) {
                        // This is the same filter afterTextChanged applies, so Enter with
                        // unchanged text repeats the search already on screen.
                        mAdapter.setNewData(search(keyword, data));
                        mAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.list_empty_layout, null, false));
                    }
                } else {
                    // An empty or all-space keyword shows a prompt instead of changing the list.
                    ToastUtil.show("请输入平台名称", Toast.LENGTH_SHORT);
                }
            }
            // Returning false leaves the key event unconsumed, so the EditText still handles it.
            return false;
        });
        platformSearchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after every edit. Only whitespace, such as "  ", still passes this check
                // and is trimmed to "", which matches only tenants whose shop name is the empty
                // string.
                if (!TextUtils.isEmpty(editable)) {
                    if (data != null) {
                        mAdapter.setEmptyView(LayoutInflater.from(SelectionPlatformActivity.this).inflate(R.layout.list_empty_layout, null, false));
                        mAdapter.setNewData(search(editable.toString().trim(), data));
                    }
                } else {
                    mAdapter.setEmptyView(LayoutInflater.from(SelectionPlatformActivity.this).inflate(R.layout.list_empty_black_layout, null, false));
                    // Passing null clears the rows, so the list is empty whenever the box is
                    // empty; the blank empty view is shown instead of the no-match one.
                    mAdapter.setNewData(null);
                }
            }
        });
    }


    @Override
    public void checkTenant(boolean isOverdue) {
    }

    @Override
    public void setTenantInfo(boolean offline, String shopKey, String mobileDomain, String shopName, long shopId, String liveKey) {
        // offline false takes the switch path; offline true opens only TenantOfflineActivity and
        // leaves this screen open.
        if (!offline) {//判断是否过期
            // Same sequence as the item-click switch in initData, fed from the presenter's values
            // instead of a list item.
            PreferencesUtils.putBoolean(this, Constant.SELECTED, true);
            PreferencesUtils.putString(this, Constant.SHOP_KEY, shopKey);
            PreferencesUtils.putString(this, Constant.H5URL, mobileDomain);
            PreferencesUtils.putString(this, Constant.SHOP_NAME, shopName);
            PreferencesUtils.putLong(this, Constant.SHOP_ID, shopId);
            PreferencesUtils.putString(this, Constant.LIVE_ID, liveKey);
            //更新内存里面的地址
            Address.H5URL = mobileDomain;
            Address.LIVE_ID = liveKey;
            PreferencesUtils.putLong(this, Constant.USERIDKEY, Constant.USERDEFAULTID);
            PreferencesUtils.putString(this, Constant.USER_LOGIN_TOKEN, "");
            DemoApplication.userLoginToken = "";
            DemoApplication.shopKey = shopKey;
            FileUtil.deleteFolderFile(DemoApplication.getAppContext().getExternalCacheDir().getAbsolutePath(), false);
            Message message = new Message();
            message.what = 0x1b;
            message.arg1 = 28;
            EventBus.getDefault().post(message);
            EventBus.getDefault().post(new LoginEvent());
            AppManager.getAppManager().finishAllActivity();
            Bundle bundle = new Bundle();
            bundle.putBoolean("isCheckVersion", isCheckVersion);
            startActivity(MainActivity.class, bundle);
            finish();
        } else {
            //过期
            Bundle bundle = new Bundle();
            bundle.putString(Constant.SHOP_NAME, shopName);
            startActivity(TenantOfflineActivity.class, bundle);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_selection_platform_layout;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, and any other request code, are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case SCANNER_REQUEST_CODE:
                    // The scanner returns a shopKey extra, which the presenter looks up.
                    mPresenter.getTenantInfo(data.getStringExtra("shopKey"));
                    break;
            }


        }
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Exception e) {
    }


    @Override
    public void setAdapter() {

    }

    @Override
    public void showDataSuccess(SelectionPlatformEntity selectionPlatformEntity) {
        // Only caches the list; nothing is shown until a search runs, and a search already on
        // screen is not re-run with the new data.
        data = selectionPlatformEntity.getEntity();
    }

    @Override
    public void applyResult() {

    }

    @Override
    public void showDataError(String message) {

    }

    /**
     * Builds a new list of entries whose shop name equals inputData exactly, including case. For
     * example "Shop A" matches an entry named "Shop A" but not "shop a" or "Shop AB", and an entry
     * with a null name never matches a non-null keyword. Returns an empty list when nothing
     * matches and leaves the input list unchanged.
     */
    public List<SelectionPlatformEntity.EntityBean> search(String inputData, List<SelectionPlatformEntity.EntityBean> entity) {
        List<SelectionPlatformEntity.EntityBean> matches = new ArrayList<>();
        for (SelectionPlatformEntity.EntityBean entityBean : entity) {
            if (TextUtils.equals(entityBean.getShopName(), inputData)) {
                matches.add(entityBean);
            }
        }
        return matches;

    }
}
