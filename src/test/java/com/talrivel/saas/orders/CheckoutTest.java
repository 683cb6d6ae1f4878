/*
 * Drives checkout (SubmitOrderActivity), paying (SureOrderActivity), recharging and the account
 * and order screens against the test server, with user 1 signed in before each test. Screens start
 * from extra bundles like those the course details build. The tests then pick coupons and
 * activities, choose a pay channel and pay, and reopen checkout or account screens to read the
 * balance the server now holds. Paying from the balance completes the order, while the other
 * channel shown leaves it unpaid. The last test checks refusals for an unknown course, a zero
 * recharge amount and a signed-out user.
 */
package com.talrivel.saas.orders;

import static com.talrivel.saas.orders.Screens.awaitText;
import static com.talrivel.saas.orders.Screens.awaitToast;
import static com.talrivel.saas.orders.Screens.click;
import static com.talrivel.saas.orders.Screens.dialog;
import static com.talrivel.saas.orders.Screens.logIn;
import static com.talrivel.saas.orders.Screens.next;
import static com.talrivel.saas.orders.Screens.row;
import static com.talrivel.saas.orders.Screens.start;
import static com.talrivel.saas.orders.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.talrivel.saas.R;
import com.talrivel.saas.TestSupport;
import com.talrivel.saas.activity.MyAccountActivity;
import com.talrivel.saas.activity.MyOrderActivity;
import com.talrivel.saas.activity.OrderCouponActivity;
import com.talrivel.saas.activity.RechargeActivity;
import com.talrivel.saas.activity.SubmitOrderActivity;
import com.talrivel.saas.activity.SureOrderActivity;
import com.talrivel.saas.util.BundleFactory;
import com.talrivel.saas.util.Constant;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Checkout (SubmitOrderActivity), paying (SureOrderActivity) and recharging, against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {
    @Before
    public void setUp() throws Exception {
        // Starts the test server before signing in, so each test begins with the seed user and the
        // server's data.
        TestSupport.server();
        logIn(1);
    }

    @After
    public void tearDown() {
        // Finishes every started screen, so no screen from one test leaks into the next.
        Screens.finishAll();
    }

    /** The extras the course detail screens put for "buy". */
    static Bundle course(int courseId) {
        // Course id, course type VIDEO, both counts 0 and order type course: the extras checkout
        // reads for a course purchase.
        return BundleFactory.builder().putData(Constant.COURSEID, courseId).putData(Constant.COURSE_TYPE_KEY, "VIDEO")
                .putData(Constant.COURSE_NUM, 0).putData(Constant.USE_NUM, 0)
                .putData(Constant.ORDER_TYPE_KEY, Constant.ORDER_COURSE).end();
    }

    static boolean checked(Activity screen, int id) {
        return ((CheckBox) screen.findViewById(id)).isChecked();
    }

    /** Picks the first coupon of OrderCouponActivity and hands the result back to the screen that asked. */
    static void pickFirstCoupon(Activity screen) {
        click(screen, R.id.pay_coupon_btn);
        // Reads the coupon screen's start for its request; the getNextStartedActivity after it
        // consumes the plain record of the same start, so a later next() does not pick up the
        // coupon screen.
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).getNextStartedActivity();
        OrderCouponActivity picker = start(OrderCouponActivity.class, asked.intent);
        row(picker, R.id.order_coupon_recyclerView, 0).performClick();
        // The picker's result code and intent are delivered to the asking screen as its activity
        // result.
        shadowOf(screen).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    @Test
    public void courseWithCouponAndActivityIsPaidFromTheBalance() throws Exception {
        SubmitOrderActivity submit = start(SubmitOrderActivity.class, course(910));
        awaitText(submit, R.id.commodity_name, "Python 数据分析");
        // The seed user starts with a balance of 260.0 and one usable coupon for this course.
        assertEquals("账户余额: ¥260.0", text(submit, R.id.pay_account_banlance));
        assertEquals("1张可用", text(submit, R.id.has_coupon));

        pickFirstCoupon(submit);
        // Full price 299.0 less the coupon's 30 gives 269.0.
        awaitText(submit, R.id.commodity_price_2, "269.0");
        assertEquals("课程满100减30", text(submit, R.id.has_coupon));
        click(submit, R.id.pay_activity_btn);
        ListView activities = dialog().getListView();
        // Picking the first activity in the dialog takes 20 more off: 269.0 → 249.0, and the total
        // discount shown is 30 + 20 = 50.0.
        activities.performItemClick(activities.getAdapter().getView(0, null, activities), 0, 0);
        awaitText(submit, R.id.commodity_price_2, "249.0");
        assertEquals("50.0", text(submit, R.id.commodity_price_1));

        click(submit, R.id.pay_account_btn);
        click(submit, R.id.pay_now_btn);
        SureOrderActivity sure = next(submit, SureOrderActivity.class);
        assertEquals("¥249.0", text(sure, R.id.sure_order_price));
        assertEquals("余额支付", text(sure, R.id.sure_order_pay_type));
        click(sure, R.id.sure_order_pay);
        awaitText(sure, R.id.sure_order_result, "支付成功");

        // Paid: the balance is 249 lower, and the course cannot be bought again.
        awaitText(start(SubmitOrderActivity.class, course(904)), R.id.pay_account_banlance, "账户余额: ¥11.0");
        start(SubmitOrderActivity.class, course(910));
        awaitToast("您已购买过该课程");
        MyAccountActivity account = start(MyAccountActivity.class, (Bundle) null);
        awaitText(account, R.id.account_balance, "11.00");
        // Waits for three account rows; the first is the purchase just made, at −249.00.
        Screens.awaitCount(account, R.id.account_list, 3);
        assertEquals("购买: Python 数据分析", Screens.rowText(account, R.id.account_list, 0, R.id.account_item_desc));
        assertEquals("-249.00", Screens.rowText(account, R.id.account_list, 0, R.id.account_item_amount));
    }

    @Test
    public void billingLeavesTheOrderUnpaidAndAShortBalanceLeadsToRecharge() throws Exception {
        SubmitOrderActivity submit = start(SubmitOrderActivity.class, course(910));
        // With no coupon or activity picked, the price is the full 299.0, and the default channel
        // box starts ticked.
        awaitText(submit, R.id.commodity_price_2, "299.0");
        assertTrue(checked(submit, R.id.pay_alipay_ckb));
        click(submit, R.id.pay_account_btn);
        click(submit, R.id.pay_now_btn);
        // A balance of 260 cannot cover 299, so paying is refused with a toast and the screen
        // stays.
        assertEquals("账户余额不足，请先充值", Screens.toast());

        click(submit, R.id.pay_account_recharge_btn);
        RechargeActivity recharge = next(submit, RechargeActivity.class);
        // The recharge offered is the shortfall: 299 − 260 = 39.0.
        awaitText(recharge, R.id.commodity_price, "39.0");

        click(submit, R.id.pay_wechat_btn);
        click(submit, R.id.pay_now_btn);
        SureOrderActivity sure = next(submit, SureOrderActivity.class);
        assertEquals("微信支付", text(sure, R.id.sure_order_pay_type));
        click(sure, R.id.sure_order_pay);
        // The other channel leaves the order unpaid, and the balance below is still 260.0.
        awaitText(sure, R.id.sure_order_result, "订单未支付: 请在微信中完成支付");
        awaitText(start(SubmitOrderActivity.class, course(904)), R.id.pay_account_banlance, "账户余额: ¥260.0");
    }

    @Test
    public void rechargeTakesTheAmountPickedAndARechargeCoupon() throws Exception {
        Bundle amount = new Bundle();
        amount.putDouble(Constant.RECHARGE_PRICE, 30.0);
        RechargeActivity recharge = start(RechargeActivity.class, amount);
        awaitText(recharge, R.id.commodity_price, "30.0");
        click(recharge, R.id.recharge_change_price);
        // The amount picker is the latest popup window; its second child sets the amount to 100.0.
        android.widget.LinearLayout amounts = shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .getLatestPopupWindow().getContentView().findViewById(R.id.recharge_pop_amounts);
        amounts.getChildAt(1).performClick();
        awaitText(recharge, R.id.commodity_price, "100.0");

        pickFirstCoupon(recharge);
        // The recharge coupon takes 5 off 100.0, giving 95.0.
        awaitText(recharge, R.id.commodity_price_2, "95.0");
        assertEquals("充值满100减5", text(recharge, R.id.has_coupon));
        click(recharge, R.id.pay_now_btn);
        SureOrderActivity sure = next(recharge, SureOrderActivity.class);
        assertEquals("¥95.0", text(sure, R.id.sure_order_price));
        click(sure, R.id.sure_order_pay);
        awaitText(sure, R.id.sure_order_result, "订单未支付: 请在支付宝中完成支付");

        // paid again from my orders as the recharge screen offers it: Alipay ticked, no balance (it would cover 95.0)
        MyOrderActivity orders = start(MyOrderActivity.class, (Bundle) null);
        // Waits for ten order rows; the first is the recharge just left unpaid, at 95.0.
        Screens.awaitCount(orders, R.id.my_order_recyclerView, 10);
        row(orders, R.id.my_order_recyclerView, 0).performClick();
        SubmitOrderActivity again = next(orders, SubmitOrderActivity.class);
        awaitText(again, R.id.commodity_price_2, "95.0");
        assertTrue(checked(again, R.id.pay_alipay_ckb));
        // For a recharge order the balance button is hidden.
        assertEquals(View.GONE, again.findViewById(R.id.pay_account_btn).getVisibility());
        click(again, R.id.pay_now_btn);
        SureOrderActivity paying = next(again, SureOrderActivity.class);
        click(paying, R.id.sure_order_pay);
        awaitText(paying, R.id.sure_order_result, "订单未支付: 请在支付宝中完成支付");
    }

    @Test
    public void checkoutIsRefusedWithoutLoginForAnUnknownCourseAndForNoAmount() throws Exception {
        // Course 999 is unknown, so checkout refuses it with a toast.
        start(SubmitOrderActivity.class, course(999));
        awaitToast("课程不存在");
        Bundle amount = new Bundle();
        // A zero recharge amount is refused as incorrect.
        amount.putDouble(Constant.RECHARGE_PRICE, 0);
        start(RechargeActivity.class, amount);
        awaitToast("充值金额不正确");
        // Signing in as the default id leaves the user signed out, so checkout asks to log in
        // first.
        logIn(Constant.USERDEFAULTID);
        start(SubmitOrderActivity.class, course(910));
        awaitToast("请先登录");
    }
}
