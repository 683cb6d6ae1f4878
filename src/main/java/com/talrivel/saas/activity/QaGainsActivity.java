/*
 * Shows the user's Q&A earnings and lets them withdraw the withdrawable part. load(page) signs its
 * parameters through the shared ParameterUtils map, then on the main thread updates both totals
 * and either replaces or extends the list. It also records currentPage and hasMore, which the
 * load-more callback reads to ask for the next page. withdraw sends the user id and, on success,
 * reloads from page 1, so the shown totals always come from the server rather than being adjusted
 * locally. Requests from both load and withdraw go into one CompositeDisposable that
 * unRegisterSomething clears.
 */
package com.talrivel.saas.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.entity.QaGainsEntity;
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
 * Q&A earnings: the total, the withdrawable amount and the paged earnings list; "withdraw" moves the
 * withdrawable amount to the account (api/qa/queryMyEarningList, api/qa/extractEarning).
 */
public class QaGainsActivity extends BaseActivity<BasePresenter, Object> implements BGARefreshLayout.BGARefreshLayoutDelegate {
    /**
     * Sent as the first argument of both API calls on this screen.
     */
    private static final String KEY = "YOUR_APP_KEY";
    ImageView gainsTitleBack;
    BGARefreshLayout gainsListRefresh;
    RecyclerView gainsList;
    TextView allGains;
    TextView readyCash;
    TextView cashToAccount;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private BaseQuickAdapter<QaGainsEntity.EntityBean.ListBean, BaseViewHolder> adapter;
    /**
     * Withdrawable amount from the last successful load; it stays 0 until one arrives, so withdraw
     * refuses before then.
     */
    private double ready;
    private int page = 1;
    /**
     * Advances only when a page arrives successfully, so a failed load-more asks for the same next
     * page again.
     */
    private int currentPage = 1;
    /**
     * False until the first successful page, so load-more is refused before any data is shown.
     */
    private boolean hasMore;

    @Override
    public int getLayoutId() {
        return R.layout.activity_qa_gains;
    }

    @Override
    protected View injectTarget() {
        return gainsListRefresh;
    }

    @Override
    protected void initView() {
        gainsListRefresh.setRefreshViewHolder(RefreshUtil.getRefreshHolder(true));
        gainsListRefresh.setDelegate(this);
        gainsList.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no data; each row shows the description, time and price, and the price is
        // prefixed with "+" and given two decimals.
        adapter = new BaseQuickAdapter<QaGainsEntity.EntityBean.ListBean, BaseViewHolder>(R.layout.item_qa_gains, null) {
            @Override
            protected void convert(BaseViewHolder helper, QaGainsEntity.EntityBean.ListBean item) {
                helper.setText(R.id.gains_item_desc, item.getDescription())
                        .setText(R.id.gains_item_time, item.getCreateTime())
                        .setText(R.id.gains_item_price, "+" + money(item.getPrice()));
            }
        };
        gainsList.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        load(1);
    }

    /**
     * Locale.US keeps a dot as the decimal separator whatever the device locale; the value is
     * rounded half-up to two places, e.g. 12.5 gives "12.50" and 3.456 gives "3.46".
     */
    private static String money(double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    private void load(int page) {
        this.page = page;
        String userId = String.valueOf(localUserId);
        // The parameter map is shared, so it is reset first; otherwise keys from an earlier
        // request would be signed too.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("currentPage", String.valueOf(page));
        TreeMap<String, String> p = ParameterUtils.getParamsMap();
        // The timestamp is read back from the same map that was signed, so the signature and the
        // sent timestamp agree.
        disposables.add(RetrofitUtil.getDemoApi().getQaGainsList(KEY, ParameterUtils.getSign(p), p.get(Constant.TIME_STAMP), userId, String.valueOf(page))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(e -> {
                    // Stops both refresh and load-more spinners before checking the result, so
                    // they also stop on a server-side failure.
                    applyResult();
                    if (!e.isSuccess() || e.getEntity() == null) {
                        showShortToast(e.getMessage());
                        return;
                    }
                    QaGainsEntity.EntityBean bean = e.getEntity();
                    // Totals are refreshed on every page, not only page 1.
                    ready = bean.getReadyCash();
                    allGains.setText(money(bean.getAllGains()));
                    readyCash.setText(money(ready));
                    // Page 1 (first load, pull-to-refresh, after a withdrawal) replaces the list;
                    // later pages are appended.
                    if (page == 1) {
                        adapter.setNewData(bean.getList());
                    } else {
                        adapter.addData(bean.getList());
                    }
                    currentPage = page;
                    // For example, with 3 pages on the server, loading page 2 leaves hasMore true
                    // and loading page 3 sets it false.
                    hasMore = bean.getPages() > page;
                    // Checks all loaded rows, not just this page, so an empty later page does not
                    // hide rows already shown.
                    if (adapter.getData().isEmpty()) {
                        showEmptyView("还没有问答收益");
                    } else {
                        showContentView();
                    }
                }, t -> {
                    applyResult();
                    // On a network error the list and paging state stay as they were.
                    showRetryView();
                }));
    }

    /** Withdraws all withdrawable earnings, then reloads the totals and the list. */
    private void withdraw() {
        // Uses the amount from the last load, so a withdrawal is refused without a server call
        // when nothing is withdrawable.
        if (ready <= 0) {
            showShortToast("暂无可提现的收益");
            return;
        }
        String userId = String.valueOf(localUserId);
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> p = ParameterUtils.getParamsMap();
        disposables.add(RetrofitUtil.getDemoApi().getQaGains(KEY, ParameterUtils.getSign(p), p.get(Constant.TIME_STAMP), userId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(e -> {
                    if (e.isSuccess()) {
                        showShortToast("提现成功");
                        // Reloads from page 1 so the totals and list reflect the withdrawal as the
                        // server records it.
                        load(1);
                    } else {
                        showShortToast(e.getMessage());
                    }
                }, t -> showShortToast("提现失败")));
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.gains_title_back) {
            finish();
        } else if (id == R.id.cash_to_account) {
            withdraw();
        } else if (id == R.id.my_account) {
            startActivity(MyAccountActivity.class);
        } else if (id == R.id.gains_info) {
            Bundle bundle = new Bundle();
            bundle.putString("explain", getString(R.string.cm_qa_gains_explain));
            startActivity(RuleActivity.class, bundle);
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        load(1);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false keeps the layout out of its loading-more state when no further page
        // exists.
        if (!hasMore) {
            return false;
        }
        load(currentPage + 1);
        return true;
    }

    @Override
    public void unRegisterSomething() {
        // Disposes pending requests so their callbacks no longer touch the views; clear leaves the
        // container usable for later requests.
        disposables.clear();
    }

    @Override
    protected void reloadActivity() {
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
        gainsListRefresh.endRefreshing();
        gainsListRefresh.endLoadingMore();
    }

    @Override
    public void setAdapter() {
    }
}
