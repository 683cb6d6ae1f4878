/*
 * Shows one order's details from two sources. The number, time and the total, discount and paid
 * prices come straight from the caller's extras and are drawn in initView. The courses and coupons
 * are fetched by order id in initData, and the presenter returns them through setOrderCoupon. That
 * method is called once per list and sorts the rows into one of two identical list adapters by
 * element type.
 */
package com.talrivel.saas.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.contract.OrderDetailContract;
import com.talrivel.saas.entity.OrderDetailEntity;
import com.talrivel.saas.presenter.OrderDetailPresenter;
import com.talrivel.saas.util.Constant;

import java.util.ArrayList;
import java.util.List;

/**
 * A paid order: number, time and prices from the caller's extras; its courses and coupons from the server.
 */
public class OrderDetailActivity extends BaseActivity<OrderDetailPresenter, OrderDetailEntity> implements OrderDetailContract.View {
    /**
     * Assigned in getPresenter; initView and initData use it unchecked, so getPresenter has to run
     * first.
     */
    private OrderDetailPresenter orderDetailPresenter;
    private LineAdapter courseAdapter;
    private LineAdapter couponAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.order_detail_state_view);
    }

    @Override
    public OrderDetailPresenter getPresenter() {
        orderDetailPresenter = new OrderDetailPresenter(this);
        return orderDetailPresenter;
    }

    @Override
    protected void initView() {
        orderDetailPresenter.attachView(this, this);
        // An empty Bundle stands in for missing extras so the getString calls below do not throw;
        // any missing key then yields null.
        Bundle extras = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        ((TextView) findViewById(R.id.order_detail_no)).setText(extras.getString(Constant.ORDER_NUM_KEY));
        ((TextView) findViewById(R.id.order_detail_time)).setText(extras.getString("time"));
        ((TextView) findViewById(R.id.order_detail_all_price)).setText("¥" + extras.getString("allPrice"));
        ((TextView) findViewById(R.id.order_detail_yh_price)).setText("-¥" + extras.getString("yhPrice"));
        ((TextView) findViewById(R.id.order_detail_real_price)).setText("¥" + extras.getString("realPrice"));
        courseAdapter = new LineAdapter();
        couponAdapter = new LineAdapter();
        RecyclerView courses = findViewById(R.id.order_detail_course_recyclerView);
        courses.setLayoutManager(new LinearLayoutManager(this));
        courses.setAdapter(courseAdapter);
        RecyclerView coupons = findViewById(R.id.order_detail_coupon_recyclerView);
        coupons.setLayoutManager(new LinearLayoutManager(this));
        coupons.setAdapter(couponAdapter);
        findViewById(R.id.order_detail_back).setOnClickListener(v -> finish());
    }

    @Override
    protected void initData() {
        // The loading view covers injectTarget's view until the request completes.
        showLoadingView();
        // The id comes from the "orderId" string extra; the order number shown above comes from a
        // different key.
        orderDetailPresenter.getOrderInfoActivity(getIntent().getStringExtra("orderId"));
    }

    @Override
    protected void reloadActivity() {
        initData();
    }

    /** The presenter hands both lists to this method; the element type tells them apart. */
    @Override
    public void setOrderCoupon(List<?> list) {
        // Each element becomes a two-string row {name, amount}. For example, a course "Java"
        // priced 199 gives {"Java", "¥199"}, and a coupon "满减" of 20 gives {"满减", "-¥20"}.
        List<String[]> rows = new ArrayList<>();
        // Turns true as soon as any course is seen, which decides the target adapter for the whole
        // list.
        boolean isCourse = false;
        for (Object item : list) {
            if (item instanceof OrderDetailEntity.EntityBean.CourseBean) {
                OrderDetailEntity.EntityBean.CourseBean course = (OrderDetailEntity.EntityBean.CourseBean) item;
                rows.add(new String[]{course.getCourseName(), "¥" + course.getPrice()});
                isCourse = true;
            } else if (item instanceof OrderDetailEntity.EntityBean.CouponBean) {
                OrderDetailEntity.EntityBean.CouponBean coupon = (OrderDetailEntity.EntityBean.CouponBean) item;
                rows.add(new String[]{coupon.getTitle(), "-¥" + coupon.getAmount()});
            }
        }
        (isCourse ? courseAdapter : couponAdapter).setNewData(rows);
    }

    @Override
    public void showDataSuccess(OrderDetailEntity entity) {

    }

    @Override
    public void showDataError(String errorMsg) {
        showShortToast(errorMsg);
    }

    @Override
    public void applyResult() {

    }

    @Override
    public void setAdapter() {

    }

    /** Rows of {name, amount}. */
    static class LineAdapter extends BaseQuickAdapter<String[], BaseViewHolder> {
        LineAdapter() {
            super(R.layout.item_order_line, null);
        }

        @Override
        protected void convert(BaseViewHolder helper, String[] item) {
            // The middle line is hidden here, because a row carries only a name and an amount.
            helper.setText(R.id.line_title, item[0])
                    .setText(R.id.line_value, item[1])
                    .setGone(R.id.line_sub, false);
        }
    }
}
