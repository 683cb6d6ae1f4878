/*
 * Shows the account balance and a paged history in one refreshable list. load(page) is the only
 * loader: page 1 sends the balance and history requests in parallel, and later pages send only
 * history. Both requests are added to one CompositeDisposable, which unRegisterSomething clears.
 * The history reply sets currentPage and hasMore for load-more, and picks the base class's empty,
 * retry or content view. Reloads from page 1 start on start-up, on a pull-down, on retry and on
 * coming back to the screen.
 */
package com.talrivel.saas.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.entity.MyAccountListEntity;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.RefreshUtil;
import com.talrivel.saas.util.RetrofitUtil;

import java.util.Locale;
import java.util.TreeMap;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * My account: the balance and the paged account history (api/account/myAccount,
 * api/account/queryUserAccountHistories); "recharge" opens RechargeActivity.
 */
public class MyAccountActivity extends BaseActivity<BasePresenter, Object> implements BGARefreshLayout.BGARefreshLayoutDelegate {
    /**
     * The same key goes with every call on this screen.
     */
    private static final String KEY = "YOUR_APP_KEY";
    /** RechargeActivity prices its first order from RECHARGE_PRICE; the server refuses 0, so start at the smallest RechargePop amount. */
    private static final double FIRST_RECHARGE = 50;
    private BGARefreshLayout refreshLayout;
    private TextView balanceText;
    /**
     * Holds every in-flight request so they can all be dropped together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private BaseQuickAdapter<MyAccountListEntity.EntityBean.ListBean, BaseViewHolder> adapter;
    /**
     * The last page applied successfully; it is set only after a good reply.
     */
    private int currentPage = 1;
    /**
     * False until the first history reply, so load-more does nothing before then.
     */
    private boolean hasMore;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_account;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.account_list_refresh);
    }

    @Override
    protected void initView() {
        refreshLayout = findViewById(R.id.account_list_refresh);
        balanceText = findViewById(R.id.account_balance);
        refreshLayout.setRefreshViewHolder(RefreshUtil.getRefreshHolder(true));
        refreshLayout.setDelegate(this);
        RecyclerView list = findViewById(R.id.account_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<MyAccountListEntity.EntityBean.ListBean, BaseViewHolder>(R.layout.item_account_history, null) {
            @Override
            protected void convert(BaseViewHolder helper, MyAccountListEntity.EntityBean.ListBean item) {
                // "OUT" gets a minus and cm_text; any other type, null included, gets a plus and
                // cm_red. For example, OUT with 12.5 shows "-12.50".
                boolean out = "OUT".equals(item.getType());
                helper.setText(R.id.account_item_desc, item.getDescription())
                        .setText(R.id.account_item_time, item.getCreateTime())
                        .setText(R.id.account_item_amount, (out ? "-" : "+") + money(item.getAmount()))
                        .setTextColor(R.id.account_item_amount, ContextCompat.getColor(MyAccountActivity.this, out ? R.color.cm_text : R.color.cm_red));
            }
        };
        list.setAdapter(adapter);
        findViewById(R.id.account_back).setOnClickListener(v -> finish());
        findViewById(R.id.account_recharge).setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putDouble(Constant.RECHARGE_PRICE, FIRST_RECHARGE);
            startActivity(RechargeActivity.class, bundle);
        });
    }

    @Override
    protected void initData() {
        showLoadingView();
        load(1);
    }

    /** Back from a recharge: the balance and the history may have changed. */
    @Override
    protected void onRestart() {
        super.onRestart();
        load(1);
    }

    /**
     * Locale.US keeps a dot as the decimal mark: 3.456 gives "3.46", and 50 gives "50.00".
     */
    private static String money(double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    /**
     * ParameterUtils holds shared state, so load signs and reads each map before it calls params()
     * again.
     */
    private TreeMap<String, String> params(String userId, String page) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        // The balance call signs only userId; the history call adds currentPage.
        if (page != null) {
            ParameterUtils.putParams("currentPage", page);
        }
        return ParameterUtils.getParamsMap();
    }

    /** Page 1 also reloads the balance. */
    private void load(int page) {
        String userId = String.valueOf(localUserId);
        TreeMap<String, String> p;
        if (page == 1) {
            p = params(userId, null);
            disposables.add(RetrofitUtil.getDemoApi().myAccount(KEY, ParameterUtils.getSign(p), p.get(Constant.TIME_STAMP), userId)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(e -> {
                        if (e.isSuccess() && e.getEntity() != null) {
                            balanceText.setText(money(e.getEntity().getBalance()));
                        } else {
                            showShortToast(e.getMessage());
                        }
                    }, t -> showShortToast("账户余额获取失败")));
        }
        p = params(userId, String.valueOf(page));
        disposables.add(RetrofitUtil.getDemoApi().queryUserAccountHistories(KEY, ParameterUtils.getSign(p), p.get(Constant.TIME_STAMP), userId, String.valueOf(page))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(e -> {
                    // Ends both refresh states first, whether the reply succeeded or not.
                    applyResult();
                    if (!e.isSuccess() || e.getEntity() == null) {
                        showShortToast(e.getMessage());
                        // A failed later page keeps the list and only toasts; a failed first page
                        // shows the retry view.
                        if (page == 1) {
                            showRetryView();
                        }
                        return;
                    }
                    MyAccountListEntity.EntityBean bean = e.getEntity();
                    // Page 1 replaces the list even when the list is null; later pages append only
                    // a non-null list.
                    if (page == 1) {
                        adapter.setNewData(bean.getList());
                    } else if (bean.getList() != null) {
                        adapter.addData(bean.getList());
                    }
                    currentPage = page;
                    // For example, with pages 3, page 2 leaves hasMore true and page 3 sets it
                    // false.
                    hasMore = bean.getPages() > page;
                    // Checks the whole list rather than the last page, so an empty later page
                    // keeps the content view.
                    if (adapter.getData().isEmpty()) {
                        showEmptyView("还没有账户记录");
                    } else {
                        showContentView();
                    }
                }, t -> {
                    // A network error shows the retry view on any page, not only the first.
                    applyResult();
                    showRetryView();
                }));
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        load(1);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        if (!hasMore) {
            return false;
        }
        // The next page is counted from the last successful one, so a failed page is asked for
        // again on the next load-more.
        load(currentPage + 1);
        return true;
    }

    @Override
    public void unRegisterSomething() {
        disposables.clear();
    }

    /**
     * Retry from the base class shows the loading view, then starts again from page 1.
     */
    @Override
    protected void reloadActivity() {
        showLoadingView();
        load(1);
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
        refreshLayout.endRefreshing();
        refreshLayout.endLoadingMore();
    }

    @Override
    public void setAdapter() {
    }
}
