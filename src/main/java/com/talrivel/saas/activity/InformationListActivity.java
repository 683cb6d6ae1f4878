/*
 * Loads the article types once and adds a tab for each; selecting a tab loads that type's articles
 * page by page. Every server call signs a fresh ParameterUtils map and goes through request(),
 * which subscribes on the io scheduler and delivers on the main thread. request's error path ends
 * both refresh states and shows a toast. Paging uses currentPage and the pages count from the last
 * reply: a tab change or a pull-down goes back to page 1, and load-more stops once currentPage
 * reaches pages. Tapping an article fetches its detail and opens AdvisoryActivity with the title
 * and content.
 */
package com.talrivel.saas.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.entity.InformationDataListEntity.EntityBean.ListBean;
import com.talrivel.saas.entity.InformationTypeListEntity;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.RefreshUtil;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * News: the article types as tabs, the articles of the chosen type paged below (pull to refresh, load
 * more); a tap opens the article.
 */
public class InformationListActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {
    private TabLayout tabs;
    private BGARefreshLayout refreshLayout;
    private BaseQuickAdapter<ListBean, BaseViewHolder> adapter;
    /**
     * Replaced by the server's list; tab positions index into it, so tabs are added only after
     * this assignment.
     */
    private List<InformationTypeListEntity.EntityBean> types = new ArrayList<>();
    /**
     * Null until a tab is selected. Adding the first tab to an empty TabLayout selects it, which
     * starts the first article load.
     */
    private String typeId;
    private int currentPage = 1;
    /**
     * Total pages from the last reply; at 1 before any reply, load-more is refused.
     */
    private int pages = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_information_list;
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void initData() {
        findViewById(R.id.information_back).setOnClickListener(v -> finish());
        tabs = findViewById(R.id.information_tabs);
        refreshLayout = findViewById(R.id.information_refresh);
        refreshLayout.setRefreshViewHolder(RefreshUtil.getRefreshHolder(true));
        refreshLayout.setDelegate(this);
        RecyclerView list = findViewById(R.id.information_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<ListBean, BaseViewHolder>(R.layout.item_information, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, ListBean item) {
                helper.setText(R.id.information_item_title, item.getTitle())
                        .setText(R.id.information_item_summary, item.getSummary())
                        .setText(R.id.information_item_time, item.getCreateTime());
            }
        };
        adapter.setOnItemClickListener((a, view, position) -> openArticle(adapter.getItem(position).getId()));
        list.setAdapter(adapter);
        // Registered before any tab exists so that the automatic selection of the first tab
        // reaches it.
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A new type starts again from page 1, so its reply replaces the old type's
                // articles.
                typeId = String.valueOf(types.get(tab.getPosition()).getId());
                currentPage = 1;
                loadArticles();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // The call has no parameters of its own, but it is still signed; the timestamp sent is
        // read from the same map that was signed.
        ParameterUtils.resetParams();
        ParameterUtils.noParams();
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        request(RetrofitUtil.getDemoApi().getFindType("YOUR_APP_KEY", ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP)), entity -> {
            // With no types, no tabs are added, so no article request is ever made.
            if (!entity.isSuccess() || entity.getEntity() == null || entity.getEntity().isEmpty()) {
                showEmptyView("暂无资讯");
                return;
            }
            types = entity.getEntity();
            for (InformationTypeListEntity.EntityBean type : types) {
                tabs.addTab(tabs.newTab().setText(type.getName()));
            }
        });
    }

    private void loadArticles() {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("currentPage", String.valueOf(currentPage));
        ParameterUtils.putParams("typeId", typeId);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        // The reply decides between replacing and appending by the page this request asked for,
        // not by currentPage at reply time.
        final int page = currentPage;
        request(RetrofitUtil.getDemoApi().getDataList("YOUR_APP_KEY", ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP),
                String.valueOf(page), typeId), entity -> {
            // Both states end before the success check, so a failed reply still stops the spinner.
            refreshLayout.endRefreshing();
            refreshLayout.endLoadingMore();
            if (!entity.isSuccess() || entity.getEntity() == null) {
                showShortToast(entity.getMessage());
                return;
            }
            // Updated on every reply; for example, with pages 3 and page 3 loaded, load-more is
            // refused.
            pages = entity.getEntity().getPages();
            // A null list counts as empty, so page 1 then clears the adapter.
            List<ListBean> articles = entity.getEntity().getList() == null ? new ArrayList<>() : entity.getEntity().getList();
            if (page == 1) {
                adapter.setNewData(articles);
            } else {
                adapter.addData(articles);
            }
        });
    }

    private void openArticle(int articleId) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("articleId", String.valueOf(articleId));
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        request(RetrofitUtil.getDemoApi().getFindInfo("YOUR_APP_KEY", ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP),
                String.valueOf(articleId)), entity -> {
            if (!entity.isSuccess() || entity.getEntity() == null) {
                showShortToast(entity.getMessage());
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("title", entity.getEntity().getTitle());
            bundle.putString("content", entity.getEntity().getContent());
            startActivity(AdvisoryActivity.class, bundle);
        });
    }

    /**
     * All three calls share this scheduling and error handling; onResult runs on the main thread,
     * so it may touch views.
     */
    private <T> void request(Observable<T> observable, Consumer<T> onResult) {
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(onResult, e -> {
            refreshLayout.endRefreshing();
            refreshLayout.endLoadingMore();
            showShortToast("资讯加载异常:" + e.getMessage());
        });
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        currentPage = 1;
        loadArticles();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // For example, with currentPage 2 and pages 2, it returns false and requests nothing.
        if (currentPage >= pages) {
            return false;
        }
        // Incremented before loadArticles, which reads currentPage into the request's page.
        currentPage++;
        loadArticles();
        return true;
    }

    @Override
    protected void reloadActivity() {
    }

    @Override
    public void setAdapter() {
    }

    @Override
    public void applyResult() {
    }

    @Override
    public void showDataSuccess(Object data) {
    }

    @Override
    public void showDataError(String message) {
    }
}
