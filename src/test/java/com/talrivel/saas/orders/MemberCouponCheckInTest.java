/*
 * Drives membership purchase, coupon listing and claiming, and the daily check-in through real
 * screens under Robolectric, with the server set up and user 1 logged in before each test. Screens
 * are started through the shared Screens helpers, and next() follows the intent a screen fires, so
 * a purchase runs open member, then submit order, then confirm order, as the app chains them.
 * Server replies arrive asynchronously, so checks poll with the await helpers rather than reading
 * views once. tearDown destroys every screen the test started, since Screens keeps them in one
 * static list.
 */
package com.talrivel.saas.orders;

import static com.talrivel.saas.orders.Screens.awaitCount;
import static com.talrivel.saas.orders.Screens.awaitText;
import static com.talrivel.saas.orders.Screens.awaitToast;
import static com.talrivel.saas.orders.Screens.click;
import static com.talrivel.saas.orders.Screens.logIn;
import static com.talrivel.saas.orders.Screens.next;
import static com.talrivel.saas.orders.Screens.row;
import static com.talrivel.saas.orders.Screens.rowText;
import static com.talrivel.saas.orders.Screens.start;
import static com.talrivel.saas.orders.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Bundle;
import android.view.View;

import com.talrivel.saas.R;
import com.talrivel.saas.TestSupport;
import com.talrivel.saas.activity.CouponActivity;
import com.talrivel.saas.activity.DateCheckInActivity;
import com.talrivel.saas.activity.MyCouponActivity;
import com.talrivel.saas.activity.MyIntegralActivity;
import com.talrivel.saas.activity.MyMemberActivity;
import com.talrivel.saas.activity.OpenMemberActivity;
import com.talrivel.saas.activity.SubmitOrderActivity;
import com.talrivel.saas.activity.SureOrderActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

/** Membership, coupons and the daily check-in, each opened as the Me tab opens it (no extras). */
@RunWith(RobolectricTestRunner.class)
public class MemberCouponCheckInTest {
    @Before
    public void setUp() throws Exception {
        // The server is set up before any screen starts, since each screen queries it while it is
        // being set up.
        TestSupport.server();
        // Stores user id 1 in preferences, where the screens read the logged-in user.
        logIn(1);
    }

    @After
    public void tearDown() {
        // Pauses, stops and destroys every screen started through Screens and empties their list,
        // so no screen outlives its test.
        Screens.finishAll();
    }

    @Test
    public void aMembershipIsBoughtAndThenGivesTheMemberPrice() throws Exception {
        // The cast selects the Bundle overload of start, which adds no extras for null, giving the
        // intent the Me tab sends.
        OpenMemberActivity open = start(OpenMemberActivity.class, (Bundle) null);
        awaitText(open, R.id.open_member_state, "您还不是会员");
        awaitCount(open, R.id.open_member_recyclerView, 2);
        // Of the two plans listed, the first is the one whose checkout is named "月度会员".
        row(open, R.id.open_member_recyclerView, 0).performClick();
        SubmitOrderActivity submit = next(open, SubmitOrderActivity.class);
        awaitText(submit, R.id.commodity_name, "月度会员");
        click(submit, R.id.pay_now_btn);
        SureOrderActivity sure = next(submit, SureOrderActivity.class);
        click(sure, R.id.sure_order_pay);
        awaitText(sure, R.id.sure_order_result, "支付成功");
        // The expected end is today plus 30 days in the yyyy-MM-dd form LocalDate.toString gives.
        String end = LocalDate.now().plusDays(30).toString();
        // The open-member screen, still alive under the payment screens, updates its state after
        // the payment without being restarted.
        awaitText(open, R.id.open_member_state, "当前: 月度会员，有效期至 " + end);

        MyMemberActivity mine = start(MyMemberActivity.class, (Bundle) null);
        awaitText(mine, R.id.my_member_state, "月度会员  有效期至 " + end);
        awaitCount(mine, R.id.my_member_recyclerView, 1);
        assertEquals("¥30.0", rowText(mine, R.id.my_member_recyclerView, 0, R.id.line_value));
        // A member pays the member price of a course.
        SubmitOrderActivity course = start(SubmitOrderActivity.class, CheckoutTest.course(910));
        // Waiting on the price first ensures the reply has been shown before member_price is read
        // directly.
        awaitText(course, R.id.commodity_price_2, "199.0");
        assertEquals("¥199.0", text(course, R.id.member_price));
    }

    @Test
    public void myCouponsTellWhereTheyApplyAndNewOnesAreClaimed() throws Exception {
        MyCouponActivity mine = start(MyCouponActivity.class, (Bundle) null);
        awaitCount(mine, R.id.my_coupon_recyclerView, 2);
        row(mine, R.id.my_coupon_recyclerView, 0).performClick();
        // After the first coupon is clicked, its sub line is polled until it ends with the courses
        // it applies to.
        TestSupport.await(() -> rowText(mine, R.id.my_coupon_recyclerView, 0, R.id.line_sub)
                .endsWith("适用: Python 数据分析、线性表"));

        click(mine, R.id.my_coupon_take);
        CouponActivity take = next(mine, CouponActivity.class);
        awaitCount(take, R.id.coupon_recyclerView, 1);
        click(take, R.id.coupon_take_btn);
        // With nothing selected the refusal is immediate, and click has already idled the main
        // looper, so the toast can be read without waiting.
        assertEquals("请选择要领取的优惠券", Screens.toast());
        row(take, R.id.coupon_recyclerView, 0).performClick();
        click(take, R.id.coupon_take_btn);
        // This toast follows a server reply, so it is awaited; after the only coupon is claimed
        // none is left and the empty view shows.
        awaitToast("暂无可领取的优惠券");
        assertEquals(View.VISIBLE, take.findViewById(R.id.coupon_empty).getVisibility());
        // A newly started list holds three coupons: the two from before plus the one just claimed.
        awaitCount(start(MyCouponActivity.class, (Bundle) null), R.id.my_coupon_recyclerView, 3);
    }

    @Test
    public void checkInOnceADay() throws Exception {
        DateCheckInActivity checkIn = start(DateCheckInActivity.class, (Bundle) null);
        // User 1 starts with 3 check-in days, so one check-in raises the total to 4.
        awaitText(checkIn, R.id.check_in_total, "累计签到 3 天");
        awaitText(checkIn, R.id.check_in_btn, "签到");
        click(checkIn, R.id.check_in_btn);
        awaitText(checkIn, R.id.check_in_total, "累计签到 4 天");
        assertEquals("签到成功", Screens.toast());
        assertFalse(checkIn.findViewById(R.id.check_in_btn).isEnabled());
        // The day of the month with "日", so the 7th gives "7日".
        String today = LocalDate.now().getDayOfMonth() + "日";
        TestSupport.await(() -> text(checkIn, R.id.check_in_month_days).contains(today));

        // A new screen reads the check-in back from the server, so the button now says today is
        // done.
        DateCheckInActivity again = start(DateCheckInActivity.class, (Bundle) null);
        awaitText(again, R.id.check_in_btn, "今日已签到");
        // The month number leads the line, so March gives "3月已签到: ".
        TestSupport.await(() -> text(again, R.id.check_in_month_days).startsWith(LocalDate.now().getMonthValue() + "月已签到: "));
        // A check-in earns 5 credits (the Me tab's credit entry).
        MyIntegralActivity credit = start(MyIntegralActivity.class, (Bundle) null);
        awaitText(credit, R.id.integral_num, "5");
        TestSupport.await(() -> "我的学分".equals(text(credit, R.id.integral_title)));
    }
}
