/*
 * Fills the points screen from two independent signed requests. One fetches the school's name for
 * points and shows it in the title and label; the other fetches the user's info, whose point count
 * fills the number. Each request builds its parameters through static ParameterUtils calls, signs
 * that map and sends the map's timestamp, so the parameters have to be set before the map is read
 * and signed. Both subscriptions go into one CompositeDisposable, which unRegisterSomething
 * clears.
 */
package com.talrivel.saas.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.RetrofitUtil;

import java.util.TreeMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * My credit: the school's name for its points (/api/index/getIntegralAlias) and the user's points (api/user/getUserInfo).
 */
public class MyIntegralActivity extends BaseActivity<BasePresenter, Object> {
    private static final String KEY = "YOUR_APP_KEY";
    private TextView titleText;
    private TextView nameText;
    private TextView numText;
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_integral;
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void initView() {
        titleText = findViewById(R.id.integral_title);
        nameText = findViewById(R.id.integral_name);
        numText = findViewById(R.id.integral_num);
        findViewById(R.id.integral_back).setOnClickListener(v -> finish());
    }

    @Override
    protected void initData() {
        ParameterUtils.noParams();
        TreeMap<String, String> p = ParameterUtils.getParamsMap();
        // A failed or empty name response leaves the layout's own texts, and errors from this call
        // are dropped without any message.
        disposables.add(RetrofitUtil.getDemoApi().getIntegralName(KEY, ParameterUtils.getSign(p), p.get(Constant.TIME_STAMP))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(e -> {
                    if (e.isSuccess() && e.getEntity() != null && !TextUtils.isEmpty(e.getEntity().getIntegralName())) {
                        String name = e.getEntity().getIntegralName();
                        // A name such as "学分" gives the title "我的学分" and the label "当前学分".
                        titleText.setText("我的" + name);
                        nameText.setText("当前" + name);
                    }
                }, t -> {
                }));
        String userId = String.valueOf(localUserId);
        // The parameters are reset and userId is added before the map is read, so the second
        // signature is computed over them.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        p = ParameterUtils.getParamsMap();
        disposables.add(RetrofitUtil.getDemoApi().getUserInfo(KEY, ParameterUtils.getSign(p), p.get(Constant.TIME_STAMP), userId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(e -> {
                    if (e.isSuccess() && e.getEntity() != null) {
                        numText.setText(String.valueOf(e.getEntity().getIntegral()));
                    } else {
                        // A response that isn't a success, or has no entity, shows the server's
                        // message; a failed call shows a fixed retry text instead.
                        showShortToast(e.getMessage());
                    }
                }, t -> showShortToast("获取失败，请稍后重试")));
    }

    @Override
    public void unRegisterSomething() {
        // Clearing disposes both requests, so neither callback writes to the views after this
        // point.
        disposables.clear();
    }

    @Override
    protected void reloadActivity() {
        // Sends both requests again.
        initData();
    }

    @Override
    public void showDataSuccess(Object data) {
    }

    @Override
    public void showDataError(String errorMessage) {
        showShortToast(errorMessage);
    }

    @Override
    public void applyResult() {
    }

    @Override
    public void setAdapter() {
    }
}
