/*
 * Gives each screen one lifecycle. onCreate sets the layout, binds the views, takes the presenter
 * from getPresenter(), runs the init hooks and joins EventBus, and onDestroy releases all of
 * these. Between create and destroy the activity sits in AppManager's stack, and it re-reads the
 * stored user id into localUserId whenever a Message event arrives. The loading, content, empty
 * and retry states are delegated to a StateViews helper, which reaches the target view through
 * injectTarget() and calls reloadActivity() on retry. showLogoutDialog and checkContractStatus
 * both treat Constant.USERDEFAULTID as meaning no one is signed in.
 */
package com.talrivel.saas.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import com.talrivel.saas.R;
import com.talrivel.saas.activity.LoginActivity;
import com.talrivel.saas.app.DemoApplication;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.util.RetrofitUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.TreeMap;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Base of the app's activities: layout, bindings, presenter, EventBus, the activity stack and the
 * loading/empty/retry states shown in place of injectTarget().
 */
public abstract class BaseActivity<P extends BasePresenter, T> extends AppCompatActivity implements BaseView<T> {
    protected P mPresenter;
    protected Context context;
    /**
     * The stored user id, or Constant.USERDEFAULTID when signed out; it is refreshed on create and
     * on every Message event.
     */
    protected long localUserId;
    /** Handed to LoginActivity: TO_LOGIN_TYPE 2 makes its back button come back here. */
    protected Bundle bundleHere;
    private Unbinder unbinder;
    /**
     * The latest contract query, kept so that onDestroy can dispose it if the screen closes before
     * the answer arrives.
     */
    private Disposable contractDisposable;
    /**
     * Field initialisers run before onCreate, when no layout exists yet, so injectTarget() is
     * reached through findTarget instead of being read here.
     */
    private final StateViews states = new StateViews() {
        @Override
        View findTarget() {
            return injectTarget();
        }

        @Override
        void retry() {
            reloadActivity();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        AppManager.getAppManager().addActivity(this);
        localUserId = PreferencesUtils.getLong(this, Constant.USERIDKEY);
        bundleHere = new Bundle();
        bundleHere.putInt(Constant.TO_LOGIN_TYPE, 2);
        // The layout must be set before ButterKnife.bind, which looks up the annotated views in
        // it.
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        // The presenter is taken before the init hooks so that initToolbar, initView and initData
        // can use it.
        mPresenter = getPresenter();
        initToolbar();
        initView();
        initData();
        // Registered last so that no event reaches a half-built screen. Registering also delivers
        // any sticky Message at once to updateUserInfoLoginAfater, and the check avoids EventBus's
        // error on a second registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        unRegisterSomething();
        unRegisterSomething(this);
        if (contractDisposable != null) {
            contractDisposable.dispose();
        }
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }

    public abstract int getLayoutId();

    /** The view that the loading/empty/retry states replace while shown; null for none. */
    protected abstract View injectTarget();

    protected abstract void initData();

    /** Called when the retry state is clicked. */
    protected abstract void reloadActivity();

    /**
     * Null by default; onDestroy tolerates a missing presenter.
     */
    public P getPresenter() {
        return null;
    }

    protected void initToolbar() {
    }

    protected void initView() {
    }

    /** Called on destroy, before the EventBus unregistration of this activity. */
    public void unRegisterSomething() {
    }

    public void unRegisterSomething(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUserInfo(Message message) {
        // Any posted Message, including the one from showLogoutDialog, makes every registered
        // screen re-read the stored id.
        localUserId = PreferencesUtils.getLong(this, Constant.USERIDKEY);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void updateUserInfoLoginAfater(Message message) {
        // Also runs on registration for the last sticky Message, so a screen created after one was
        // posted still picks up the id.
        localUserId = PreferencesUtils.getLong(this, Constant.USERIDKEY);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so that EasyPermissions can dispatch grants and denials to this
        // activity's callbacks.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        // A null bundle starts the activity with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void startActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    public void showShortToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /** Content drawn under a transparent status bar. */
    protected void setHalfTransparent() {
        // setStatusBarColor exists from API 21, so on older devices both status bar methods do
        // nothing.
        if (Build.VERSION.SDK_INT >= 21) {
            // LAYOUT_FULLSCREEN together with LAYOUT_STABLE lets the content extend under the
            // status bar without jumping when the bars change.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /** Content below a status bar in the main colour. */
    protected void setStatusBarNormal() {
        if (Build.VERSION.SDK_INT >= 21) {
            // SYSTEM_UI_FLAG_VISIBLE clears the layout flags set by setHalfTransparent.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.main_color));
        }
    }

    /** The server ended the session: forget the login, tell the other screens, offer to log in again. */
    public void showLogoutDialog() {
        // The login state is cleared and broadcast before the finishing check, so the logout takes
        // effect even when no dialog can be shown.
        PreferencesUtils.putLong(this, Constant.USERIDKEY, Constant.USERDEFAULTID);
        PreferencesUtils.putString(this, Constant.USER_LOGIN_TOKEN, "");
        DemoApplication.userLoginToken = "";
        localUserId = Constant.USERDEFAULTID;
        Message message = new Message();
        // Receivers tell this event apart by its what and arg1 values.
        message.what = 27;
        message.arg1 = 28;
        EventBus.getDefault().post(message);
        if (isFinishing()) {
            return;
        }
        new AlertDialog.Builder(this)
                .setMessage(R.string.base_logout_tip)
                .setNegativeButton(R.string.base_cancel, null)
                .setPositiveButton(R.string.base_relogin, (dialog, which) -> startActivity(LoginActivity.class, bundleHere))
                .show();
    }

    /** Queries the contract-signing state of a course for the logged-in user; the answer carries nothing read yet. */
    protected void checkContractStatus(String courseId) {
        // Signed-out users send no query.
        if (localUserId == Constant.USERDEFAULTID) {
            return;
        }
        String userId = String.valueOf(localUserId);
        // ParameterUtils holds shared parameters, so they are reset before this request's two are
        // added. The sign and the timestamp both come from the same map.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("courseId", courseId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        // Runs on an io thread and delivers on the main thread; the empty error handler keeps a
        // failed request from reaching RxJava's default error handling and crashing the app.
        contractDisposable = RetrofitUtil.getDemoApi().checkContractStatus("YOUR_APP_KEY", ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), userId, courseId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                }, throwable -> {
                });
    }

    @Override
    public void showLoadingView() {
        states.loading();
    }

    @Override
    public void showContentView() {
        states.content();
    }

    @Override
    public void showRetryView() {
        states.retryView();
    }

    @Override
    public void showNetErrorView() {
        states.netError();
    }

    @Override
    public void showEmptyView(String message) {
        states.empty(message);
    }

    public void showCommentEmptyView() {
        showEmptyView(null);
    }
}
