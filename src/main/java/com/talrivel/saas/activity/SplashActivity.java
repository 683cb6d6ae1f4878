/*
 * Runs the launch screen, showing a three-image guide, a first-install policy dialog or a timed
 * welcome image, then decides where to go next. initView sets shared state, window flags and the
 * guide pager. initData chooses what to show from the MOVE_TO_SPLASH extra and the stored
 * FIRSTINSTALL flag. Moving on goes through toNextActivity, which opens MainActivity directly or
 * asks the presenter; the presenter's answer in checkTenant(boolean) opens MainActivity or
 * TenantOfflineActivity. The back key acts normally when the guide was reopened, and otherwise
 * exits the app.
 */
package com.talrivel.saas.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.app.DemoApplication;
import com.talrivel.saas.base.AppManager;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.contract.SelectionPlatformContract;
import com.talrivel.saas.entity.SelectionPlatformEntity;
import com.talrivel.saas.entity.VersionCheckEntity;
import com.talrivel.saas.presenter.SelectionPlatformPresenter;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.widget.UserPolicyAndPrivacyDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：闪屏页
 */
public class SplashActivity extends BaseActivity<SelectionPlatformPresenter, SelectionPlatformEntity>
        implements SelectionPlatformContract.View {
    @BindView(R.id.splash_viewPager)
    RecyclerView splashViewPager;
    @BindView(R.id.splash_welcome_simg)
    ImageView splashWelcomeSimg;
    /**
     * True when the intent asked to reopen the guide. In that case the last guide page or the back
     * key just closes this screen instead of moving on or exiting.
     */
    private boolean viewAgain;  //是否再看

    @Override
    protected View injectTarget() {
        return findViewById(R.id.activity_splash);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initToolbar() {

    }

    @Override
    public SelectionPlatformPresenter getPresenter() {
        return new SelectionPlatformPresenter();
    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void initView() {
        // The shop key is written both to preferences and to the static DemoApplication field
        // before the presenter is attached.
        PreferencesUtils.putString(this, Constant.SHOP_KEY, "zi84uxvcmio");
        DemoApplication.shopKey ="zi84uxvcmio";
        DemoApplication.mAppStatus = 0;
        mPresenter.attachView(this, this);
        // A launcher MAIN intent reaching a non-root activity means the app's task is already
        // running, so this extra splash closes itself at once.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    return;
                }
            }
        }
        // From Lollipop on, content is laid out under a transparent status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(android.graphics.Color.TRANSPARENT);
        }
        hideBottomUIMenu();
        viewAgain = getIntent().getBooleanExtra(Constant.MOVE_TO_SPLASH, false);
        List<Integer> list = new ArrayList<>();
        list.add(R.drawable.viewone);
        list.add(R.drawable.viewtwo);
        list.add(R.drawable.viewthree);
        // A horizontal list with a PagerSnapHelper makes the three images page like a pager,
        // snapping to one image per swipe.
        splashViewPager.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        ViewListAdapter viewListAdapter = new ViewListAdapter(list);
        viewListAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Only a tap on the third image (position 2) does anything; taps on the first two are
            // ignored.
            switch (position) {
                case 2:
                    if (viewAgain) {
                        finish();
                    } else {
                        toNextActivity();
                    }
                    break;
            }
        });
        splashViewPager.setAdapter(viewListAdapter);
        final PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(splashViewPager);
    }

    @Override
    protected void initData() {
        // initView closed an extra splash over the running app: nothing more to show or open.
        if (isFinishing()) {
            return;
        }
        if (viewAgain) {
            splashWelcomeSimg.setVisibility(View.GONE);
            splashViewPager.setVisibility(View.VISIBLE);
        } else {
            boolean isFirstInstall = PreferencesUtils.getBoolean(this, Constant.FIRSTINSTALL, true);
            // FIRSTINSTALL defaults to true, so a device with no stored value is treated as a
            // first install.
            if (isFirstInstall) {
                //首次安装
                UserPolicyAndPrivacyDialog dialog = new UserPolicyAndPrivacyDialog();
                dialog.show(getSupportFragmentManager(), "UserPolicyAndPrivacyDialog");
                dialog.setOnAgreeListener((agreeState) -> {
                    if (agreeState) {
                        PreferencesUtils.putBoolean(SplashActivity.this, Constant.FIRSTINSTALL, false);
                        // Agreement is stored before the delay, so the dialog does not appear on
                        // later launches. After 1000 ms the welcome image is hidden. This branch
                        // never calls toNextActivity, so moving on is left to a tap on the guide's
                        // last image.
                        new Handler().postDelayed(() -> splashWelcomeSimg.setVisibility(View.GONE), 1000);
                    } else {
                        AppManager.getAppManager().AppExit(DemoApplication.getAppContext(), false);//退出应用程序
                    }
                });
            } else {
                splashViewPager.setVisibility(View.GONE);
                splashWelcomeSimg.setVisibility(View.VISIBLE);
                // Returning users see the welcome image for 1300 ms and then move on without the
                // guide.
                new Handler().postDelayed(() -> toNextActivity(), 1300);
            }
        }
    }


    /**
     * 跳转页面
     */
    private void toNextActivity() {
        // A chosen tenant is checked first: checkTenant goes on to Main, or to the offline page when it expired.
        if (PreferencesUtils.getBoolean(this, Constant.SELECTED, false)) {
            mPresenter.checkTenant(PreferencesUtils.getLong(this, Constant.SHOP_ID));
            return;
        }
        startActivity(MainActivity.class);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 limits this to the first press event, so holding back does not
        // trigger the exit again.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            if (viewAgain) {
                return super.onKeyDown(keyCode, event);
            } else {
                AppManager.getAppManager().AppExit(DemoApplication.getAppContext(), false);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showDataSuccess(SelectionPlatformEntity entity) {

    }

    @Override
    public void showDataError(String message) {

    }

    @Override
    public void checkTenant(boolean isTenant) {
        if (isTenant) {
            // The offline page receives IS_SHOP_CHECK set to true and the shop name stored in
            // preferences.
            Bundle bundle = new Bundle();
            bundle.putBoolean(Constant.IS_SHOP_CHECK, true);
            bundle.putString(Constant.SHOP_NAME, PreferencesUtils.getString(this, Constant.SHOP_NAME));
            startActivity(TenantOfflineActivity.class, bundle);
        } else {
            startActivity(MainActivity.class);
        }
        // Finishing in both branches keeps the splash out of the back stack.
        finish();
    }

    @Override
    public void setTenantInfo(boolean state, final String icon, final String title, final String msg, final long stTime, String endTime) {
    }

    @Override
    public void unRegisterSomething() {

    }

    @Override
    public void checkVersion(VersionCheckEntity entity) {

    }

    @Override
    public void applyResult() {

    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * 隐藏底部虚拟按键
     */
    protected void hideBottomUIMenu() {
        // 隐藏虚拟按键，并且全屏
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) { // lower api
            // Between API 12 and 18, the navigation and status bars are hidden with the plain
            // flags only.
            View view = this.getWindow().getDecorView();
            view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 全屏
            View decorView = getWindow().getDecorView();
            // IMMERSIVE_STICKY lets a swipe from the edge show the bars briefly, after which they
            // hide again.
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    /**
     * Each item is a drawable resource id, bound directly into the item's image view.
     */
    public static class ViewListAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
        public ViewListAdapter(List<Integer> data) {
            super(R.layout.item_welcome_view, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, Integer integer) {
            holder.setImageResource(R.id.item_welcome_image, integer);
        }
    }
}
