/*
 * Covers user 1's order list under Robolectric: paging through all 12 orders (including a page
 * that fails once), the detail of a paid order, reloading after returning from the detail, the
 * e-agreement page, cancelling an unpaid order and paying one from the balance. Each test sets up
 * the server and logs in in setUp, and tearDown destroys every screen started through Screens.
 * myOrders opens the list as the Me tab does and waits for its first page of 10 rows, so later
 * steps may read rows 0 to 9 directly. Checks after a server call poll with the await helpers,
 * because replies arrive asynchronously.
 */
package com.talrivel.saas.orders;

import static com.talrivel.saas.orders.Screens.awaitCount;
import static com.talrivel.saas.orders.Screens.awaitText;
import static com.talrivel.saas.orders.Screens.count;
import static com.talrivel.saas.orders.Screens.dialog;
import static com.talrivel.saas.orders.Screens.logIn;
import static com.talrivel.saas.orders.Screens.next;
import static com.talrivel.saas.orders.Screens.row;
import static com.talrivel.saas.orders.Screens.rowText;
import static com.talrivel.saas.orders.Screens.start;
import static com.talrivel.saas.orders.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talrivel.saas.R;
import com.talrivel.saas.TestSupport;
import com.talrivel.saas.activity.MyOrderActivity;
import com.talrivel.saas.activity.OrderDetailActivity;
import com.talrivel.saas.activity.SubmitOrderActivity;
import com.talrivel.saas.activity.SureOrderActivity;
import com.talrivel.saas.constant.Address;
import com.talrivel.server.SchoolServer;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** My orders: paging to the end, cancel, pay again, the order detail and the e-agreement link. */
@RunWith(RobolectricTestRunner.class)
public class MyOrderTest {
    /**
     * The order list's view id, used by every row and count check here.
     */
    private static final int LIST = R.id.my_order_recyclerView;

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
        logIn(1);
    }

    @After
    public void tearDown() {
        Screens.finishAll();
    }

    /** The Me tab opens it without extras. */
    private MyOrderActivity myOrders() throws Exception {
        MyOrderActivity orders = start(MyOrderActivity.class, (Bundle) null);
        // The first page holds 10 rows; the remaining 2 of user 1's 12 orders come from load-more.
        awaitCount(orders, LIST, 10);
        return orders;
    }

    @Test
    public void ordersPageToTheEndAndAPaidOneShowsItsDetail() throws Exception {
        MyOrderActivity orders = myOrders();
        assertEquals("订单号: ORD202612100012", rowText(orders, LIST, 0, R.id.item_order_no));
        // A page that fails ends the loading and is asked again by the next pull.
        SchoolServer.start().failNext("api/order/queryUserOrderList", null);
        BGARefreshLayout refresh = orders.findViewById(R.id.my_order_refresh);
        // Starts the load-more that meets the failure.
        refresh.beginLoadingMore();
        Screens.awaitLoadingEnds(refresh);
        // String.valueOf turns a missing toast into "null", so the check fails on its message
        // rather than on a NullPointerException.
        assertTrue(String.valueOf(Screens.toast()).startsWith("获取我的订单列表异常HTTP 500"));
        // The page after the last has no list: load-more stops there.
        assertEquals(12, Screens.pageToTheEnd(orders, R.id.my_order_refresh, LIST));

        // Row 11 is the last one, which only the second page brings.
        assertEquals("已支付", rowText(orders, LIST, 11, R.id.item_order_status));
        row(orders, LIST, 11).performClick();
        OrderDetailActivity detail = next(orders, OrderDetailActivity.class);
        assertEquals("ORD202606020001", text(detail, R.id.order_detail_no));
        // The discount is shown negated, as the 10 off from the coupon listed below.
        assertEquals("-¥10.0", text(detail, R.id.order_detail_yh_price));
        // The coupon list fills asynchronously, so its count is polled before its row is read.
        TestSupport.await(() -> count(detail.findViewById(R.id.order_detail_coupon_recyclerView)) == 1);
        assertEquals("英语听力精讲", rowText(detail, R.id.order_detail_course_recyclerView, 0, R.id.line_title));
        assertEquals("全场满50减10", rowText(detail, R.id.order_detail_coupon_recyclerView, 0, R.id.line_title));
        // Back from the detail: page 1 again, and the later pages load again.
        Screens.controllerOf(orders).pause().stop().restart().resume();
        awaitCount(orders, LIST, 10);
        assertEquals(12, Screens.pageToTheEnd(orders, R.id.my_order_refresh, LIST));

        assertEquals(View.VISIBLE, orders.findViewById(R.id.electronic_agreement).getVisibility());
        Screens.click(orders, R.id.electronic_agreement);
        // Takes the intent the agreement click started.
        Intent h5 = shadowOf(orders).getNextStartedActivity();
        // the default school's mobile site, where the server serves the e-agreement page
        String url = h5.getStringExtra("url");
        // The URL is the school's mobile site from resources followed by the signature path.
        assertEquals(orders.getString(R.string.school_h5_url) + Address.SIGNATURE_URL, url);
        HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
        assertEquals("text/html; charset=utf-8", page.getContentType());
        // The page is fetched over HTTP and must be UTF-8 HTML whose title names the e-agreement.
        assertTrue(new String(page.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("<title>电子协议</title>"));
    }

    @Test
    public void aUserWithoutOrdersIsToldSo() throws Exception {
        // User 2 replaces setUp's user 1 and has no orders.
        logIn(2);
        MyOrderActivity orders = start(MyOrderActivity.class, (Bundle) null);
        // The empty view appears only after the reply, so its presence is polled along with its
        // text.
        TestSupport.await(() -> orders.findViewById(R.id.base_empty_text) != null
                && "您还没有任何订单数据呢,快去选课吧!".equals(text(orders, R.id.base_empty_text)));
    }

    @Test
    public void anUnpaidOrderIsCancelledAndStaysCancelled() throws Exception {
        MyOrderActivity orders = myOrders();
        assertEquals("未支付", rowText(orders, LIST, 1, R.id.item_order_status));
        row(orders, LIST, 1).findViewById(R.id.item_order_cancel).performClick();
        // dialog() idles the main looper first, so the confirmation opened by the cancel button is
        // shown before its OK button is clicked.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.await(() -> "已取消".equals(rowText(orders, LIST, 1, R.id.item_order_status)));

        // A new list screen reloads from the server, showing the cancellation was stored.
        MyOrderActivity reloaded = myOrders();
        assertEquals("已取消", rowText(reloaded, LIST, 1, R.id.item_order_status));
        // Cancelled orders hide their cancel button.
        assertEquals(View.GONE, row(reloaded, LIST, 1).findViewById(R.id.item_order_cancel).getVisibility());
    }

    @Test
    public void anUnpaidOrderIsPaidAgainFromTheBalance() throws Exception {
        MyOrderActivity orders = myOrders();
        // Clicking unpaid row 0 opens checkout for that existing order.
        row(orders, LIST, 0).performClick();
        SubmitOrderActivity submit = next(orders, SubmitOrderActivity.class);
        awaitText(submit, R.id.commodity_price_2, "30.0");
        assertEquals("账户余额: ¥260.0", text(submit, R.id.pay_account_banlance));
        Screens.click(submit, R.id.pay_now_btn);
        SureOrderActivity sure = next(submit, SureOrderActivity.class);
        // The confirm screen carries row 0's order number, so the existing order is paid, not a
        // new one.
        assertEquals("ORD202612100012", text(sure, R.id.sure_order_no));
        Screens.click(sure, R.id.sure_order_pay);
        awaitText(sure, R.id.sure_order_result, "支付成功");

        assertEquals("已支付", rowText(myOrders(), LIST, 0, R.id.item_order_status));
        // Paid once: paying the same order again is refused.
        SureOrderActivity twice = start(SureOrderActivity.class, sure.getIntent());
        Screens.click(twice, R.id.sure_order_pay);
        awaitText(twice, R.id.sure_order_result, "订单已支付");
    }
}
