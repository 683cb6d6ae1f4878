/*
 * Lists the user's orders page by page with pull-to-refresh and load-more, lets an order be
 * cancelled after a confirmation dialog, and opens either payment or details when an order is
 * tapped. The presenter answers page requests through showDataSuccess, showDataError and
 * applyResult, which use currentPage to choose between replacing and appending rows. The list is
 * reloaded from page 1 on start, on each pull and on each return to the screen. A separate
 * shop-seal query decides whether the electronic agreement link is shown.
 */
package com.talrivel.saas.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.saas.R;
import com.talrivel.saas.adapter.MyOrderAdapter;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.constant.Address;
import com.talrivel.saas.contract.MyOrderContract;
import com.talrivel.saas.entity.MyOrderEntity;
import com.talrivel.saas.presenter.MyOrderPresenter;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.RefreshUtil;
import com.talrivel.saas.widget.UsualDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MyOrderActivity extends BaseActivity<MyOrderPresenter, MyOrderEntity> implements MyOrderContract.View
        , BGARefreshLayout.BGARefreshLayoutDelegate, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.my_order_recyclerView)
    RecyclerView myOrderRecyclerView;
    @BindView(R.id.my_order_refresh)
    BGARefreshLayout myOrderRefresh;
    /**
     * Only getPresenter assigns this, so every lifecycle and callback method depends on it having
     * run first.
     */
    private MyOrderPresenter myOrderPresenter;
    private BGAMeiTuanRefreshViewHolder refreshHolder;
    /**
     * Page sent with the next request; 1 makes showDataSuccess replace rows, and higher values
     * append.
     */
    private int currentPage = 1;
    private MyOrderAdapter myOrderAdapter;
    /**
     * Once true, load-more requests are refused until a pull-to-refresh or a return to the screen
     * sets it back to false.
     */
    private boolean isLoadMore;
    private ArrayList<MyOrderEntity.EntityBean.ListBean> mOrderDatas;
    @BindView(R.id.electronic_agreement)
    TextView electronicAgreement;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_order;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.my_order_refresh);
    }

    @Override
    protected void reloadActivity() {
        // Retries the page currentPage points at.
        myOrderPresenter.getMyOrderList(String.valueOf(currentPage));
    }

    @Override
    public MyOrderPresenter getPresenter() {
        // Creates a fresh presenter on each call and keeps it for the rest of the activity.
        myOrderPresenter = new MyOrderPresenter(this);
        return myOrderPresenter;
    }

    @Override
    protected void initView() {
        myOrderPresenter.attachView(this, this);
        refreshHolder = RefreshUtil.getRefreshHolder(true);
        myOrderRefresh.setRefreshViewHolder(refreshHolder);
        myOrderRefresh.setDelegate(this);
        myOrderRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    @Override
    protected void initData() {
        if (mOrderDatas == null) {
            mOrderDatas = new ArrayList<>();
        }
        myOrderAdapter = new MyOrderAdapter(R.layout.item_myorder_list, mOrderDatas, this);
        myOrderAdapter.setOnItemClickListener(this);
        myOrderAdapter.openLoadAnimation(Constant.GLOPBALLANIMA);
        myOrderAdapter.isFirstOnly(false);
        // A child click on a row asks for confirmation first; the item is looked up again only
        // when the user confirms, and its id and row position go to cancelOrder so that
        // cancelOrderSuccess can update that row.
        myOrderAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            UsualDialog dialog = new UsualDialog();
            dialog.setMessage("确定要取消该订单吗？");
            dialog.setOnPositiveClickListener("确定", () -> {
                MyOrderEntity.EntityBean.ListBean item = (MyOrderEntity.EntityBean.ListBean) adapter.getItem(position);
                if (item != null) {
                    myOrderPresenter.cancelOrder(item.getId(), position);
                }
            });
            // The negative button only closes the dialog.
            dialog.setOnNegativeClickListener("稍后", () -> {
            });
            dialog.setNegativeColor(R.color.main_color);
            dialog.show(getSupportFragmentManager(), "UsualDialog");
        });
        myOrderRecyclerView.setAdapter(myOrderAdapter);
        // Shows the loading state, then sends the first-page request and the seal-info request
        // together.
        showLoadingView();
        myOrderPresenter.getMyOrderList(String.valueOf(currentPage));
        myOrderPresenter.getShopSealInfo();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads from page 1 each time the activity returns after being stopped, with load-more
        // open again.
        currentPage = 1;
        isLoadMore = false;
        myOrderPresenter.getMyOrderList(String.valueOf(currentPage));
    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void showDataSuccess(MyOrderEntity data) {
        // Page 1 replaces the rows, so a refresh or return drops stale ones; later pages append,
        // e.g. with currentPage 3 the third page lands below the first two. Both indicators are
        // ended because the same result can answer a pull or a load-more.
        if (currentPage == 1) {
            myOrderAdapter.setNewData(data.getEntity().getList());
        } else {
            myOrderAdapter.addData(data.getEntity().getList());
        }
        myOrderRefresh.endRefreshing();
        myOrderRefresh.endLoadingMore();
    }

    @Override
    public void applyResult() {
        // Blocks load-more until the next pull-to-refresh or return sets isLoadMore back to false.
        isLoadMore = true;
        myOrderRefresh.endRefreshing();
        myOrderRefresh.endLoadingMore();
    }

    @Override
    public void showDataError(String desc) {
        showShortToast(desc);
        // A failed load-more leaves the page counter on the last page loaded, so the next pull asks for it again.
        if (myOrderRefresh.isLoadingMore()) {
            currentPage--;
        }
        myOrderRefresh.endRefreshing();
        myOrderRefresh.endLoadingMore();
    }

    @OnClick({R.id.my_order_back, R.id.electronic_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.my_order_back:
                finish();
                break;
            case R.id.electronic_agreement:
                Bundle bundle = new Bundle();
                bundle.putInt("tag", 4);
                bundle.putString("url", Address.H5URL + Address.SIGNATURE_URL);
                startActivity(H5Activity.class, bundle);
                break;
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        // Pulling restarts at page 1 and reopens load-more.
        currentPage = 1;
        myOrderPresenter.getMyOrderList(String.valueOf(currentPage));
        isLoadMore = false;
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        // Returning false means no load was started; otherwise the page rises before the request,
        // e.g. from 2 to 3, and showDataError lowers it again if that request fails.
        if (isLoadMore) {
            return false;
        }
        currentPage++;
        myOrderPresenter.getMyOrderList(String.valueOf(currentPage));
        return true;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MyOrderEntity.EntityBean.ListBean item = (MyOrderEntity.EntityBean.ListBean) adapter.getItem(position);
        if (item != null) {
            // Only INIT and SUCCESS lead anywhere; any other status, such as CANCEL set by
            // cancelOrderSuccess, leaves the tap without effect.
            String payStatus = item.getOrderStatus();
            if (payStatus.equals("INIT")) {// 未支付再次支付
                Bundle bundle = new Bundle();
                // For repayment, the order id rather than the order number goes under
                // ORDER_NUM_KEY, along with the line items and a flag that marks this as a repeat
                // payment.
                String orderNumber = String.valueOf(item.getId());
                bundle.putBoolean(Constant.IS_PAY_AGAIN, true);
                bundle.putString(Constant.ORDER_NUM_KEY, orderNumber);
                List<MyOrderEntity.EntityBean.ListBean.OrderDetailsListBean> orderDetailList = item.getOrderDetailsList();
                bundle.putSerializable(Constant.ORDER_CHILD_DATA_KEY, (Serializable) orderDetailList);
                startActivity(SubmitOrderActivity.class, bundle);
            } else if (payStatus.equals("SUCCESS")) {// 已支付
                Bundle bundle = new Bundle();
                // The detail screen receives the order number, the creation time and the three
                // prices as strings, plus the line items.
                bundle.putString(Constant.ORDER_NUM_KEY, item.getOrderNo());
                bundle.putString("time", item.getCreateTime());
                bundle.putString("allPrice", String.valueOf(item.getSumPrice()));
                bundle.putString("yhPrice", String.valueOf(item.getYhPrice()));
                bundle.putString("realPrice", String.valueOf(item.getRealPrice()));
                bundle.putString("orderId", String.valueOf(item.getId()));
                bundle.putSerializable(Constant.ORDER_CHILD_DATA_KEY, (Serializable) item.getOrderDetailsList());
                startActivity(OrderDetailActivity.class, bundle);
            }
        }
    }

    @Override
    public void unRegisterSomething() {
        refreshHolder = null;
    }

    @Override
    public void cancelOrderSuccess(int position) {
        // Marks the row cancelled in place and redraws only that row instead of reloading the
        // page.
        myOrderAdapter.getData().get(position).setOrderStatus("CANCEL");
        myOrderAdapter.notifyItemChanged(position);
    }

    @Override
    public void setShopSealInfo(boolean isFlag) {
        // The agreement link is shown only when the seal query reports true.
        if (isFlag) {
            electronicAgreement.setVisibility(View.VISIBLE);
        } else {
            electronicAgreement.setVisibility(View.GONE);
        }
    }
}
