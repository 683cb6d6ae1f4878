/*
 * Drives the promoter screens under Robolectric against a seeded test server, logging in as user 1
 * before each test and finishing the screens it started afterwards. Most tests open the income
 * screen for agent 12 through totalIncome, then follow each started Intent with next into the
 * settlement center, a period's detail, the payout account screens or the subordinate list. They
 * check texts and the row counts that pageToTheEnd returns. Some tests edit the seed through
 * Account.db() or make the server refuse one request, so those edits come before the screen that
 * loads the data.
 */
package com.talrivel.saas.promoter;

import static com.talrivel.saas.orders.Screens.awaitCount;
import static com.talrivel.saas.orders.Screens.awaitLoadingEnds;
import static com.talrivel.saas.orders.Screens.awaitText;
import static com.talrivel.saas.orders.Screens.awaitToast;
import static com.talrivel.saas.orders.Screens.click;
import static com.talrivel.saas.orders.Screens.dialog;
import static com.talrivel.saas.orders.Screens.logIn;
import static com.talrivel.saas.orders.Screens.next;
import static com.talrivel.saas.orders.Screens.pageToTheEnd;
import static com.talrivel.saas.orders.Screens.row;
import static com.talrivel.saas.orders.Screens.rowText;
import static com.talrivel.saas.orders.Screens.start;
import static com.talrivel.saas.orders.Screens.text;
import static com.talrivel.saas.orders.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.talrivel.saas.R;
import com.talrivel.saas.TestSupport;
import com.talrivel.saas.account.Account;
import com.talrivel.saas.activity.PreSettlementAccountActivity;
import com.talrivel.saas.activity.SettlementAccountActivity;
import com.talrivel.saas.activity.SettlementCenterActivity;
import com.talrivel.saas.activity.SettlementIntervalActivity;
import com.talrivel.saas.activity.SubordinatePromoterActivity;
import com.talrivel.saas.activity.TotalIncomeActivity;
import com.talrivel.saas.activity.WeChatBindingActivity;
import com.talrivel.saas.fragment.MeFragment;
import com.talrivel.saas.util.Constant;
import com.talrivel.server.SchoolServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

/** Promoter income and settlement: seed user 1 is promoter 12 with 11 settlements, 25 incomes and 11 subordinates. */
@RunWith(RobolectricTestRunner.class)
public class PromoterTest {
    @Before
    public void setUp() throws Exception {
        // The server is prepared first, and then the session is logged in as user 1, the seeded
        // promoter the other tests rely on.
        TestSupport.server();
        logIn(1);
    }

    @After
    public void tearDown() {
        // Finishes the screens started through the shared helpers so no screen or pending load
        // reaches the next test.
        com.talrivel.saas.orders.Screens.finishAll();
    }

    /** As the Me tab opens it for promoter 12 (the seed user). */
    private TotalIncomeActivity totalIncome() throws Exception {
        // The agent id goes in as an int extra under Constant.AGENTID, the same key and type the
        // Me tab's Intent is checked for below.
        Bundle bundle = new Bundle();
        bundle.putInt(Constant.AGENTID, 12);
        TotalIncomeActivity income = start(TotalIncomeActivity.class, bundle);
        // Waits for the list to hold 10 rows, the first load, so callers can read the summary and
        // page from a known state.
        awaitCount(income, R.id.total_income_recyclerView, 10);
        return income;
    }

    @Test
    public void aUserAppliesFromTheMeTabAndThenOpensTheIncome() throws Exception {
        // User 7 is not yet a promoter, so the Me tab's entry first offers the application dialog
        // instead of opening the income screen.
        logIn(7);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MeFragment()).commitNow();
        TestSupport.await(() -> true);
        host.findViewById(R.id.me_my_popularize).performClick();
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        awaitToast("申请成功");
        // The entry's marker only shows once the application has been reloaded; clicking before
        // that would offer the dialog again instead of starting the income screen.
        TestSupport.await(() -> host.findViewById(R.id.is_apply_promotion).getVisibility() == View.VISIBLE);
        host.findViewById(R.id.me_my_popularize).performClick();
        Intent income = shadowOf(host).getNextStartedActivity();
        assertEquals(TotalIncomeActivity.class.getName(), income.getComponent().getClassName());
        // The new promoter gets agent id 13, one past the seeded promoter 12.
        assertEquals(13, income.getIntExtra(Constant.AGENTID, 0));
    }

    @Test
    public void incomeSummaryAndListPageToTheEnd() throws Exception {
        TotalIncomeActivity income = totalIncome();
        // These summary values come from the seed: 25 incomes totalling 252.8 over 11 settled
        // cycles.
        assertEquals("¥252.8", text(income, R.id.total_income_price));
        assertEquals("25", text(income, R.id.total_order_num));
        assertEquals("11", text(income, R.id.cumulative_billing_cycle));
        assertEquals("0", text(income, R.id.settlement_day));
        assertEquals("奖励收益", rowText(income, R.id.total_income_recyclerView, 0, R.id.earing_item_type));
        // Paging from the first 10 rows down to the last yields all 25 seeded incomes.
        assertEquals(25, pageToTheEnd(income, R.id.total_income_refresh, R.id.total_income_recyclerView));
    }

    @Test
    public void applyingSettlesTheOpenIncomeOncePerCycle() throws Exception {
        TotalIncomeActivity income = totalIncome();
        click(income, R.id.apply_settlement_btn);
        // The dialog fragment is looked up by its tag once it is attached, because the click only
        // schedules it.
        TestSupport.await(() -> income.getSupportFragmentManager().findFragmentByTag("SettlementDialog") != null);
        View dialog = ((DialogFragment) income.getSupportFragmentManager().findFragmentByTag("SettlementDialog")).getView();
        // 54.8 is the income not yet in any settlement, and it is settled as the next cycle, 12
        // after the seeded 11.
        assertEquals("本次结算收益为：¥54.8", ((TextView) dialog.findViewById(R.id.settlement_dialog_amount)).getText().toString());
        assertEquals("本次结算周期为：第12期", ((TextView) dialog.findViewById(R.id.settlement_dialog_cycle)).getText().toString());

        // A fresh income screen is opened to read the state after settling; the old screen is not
        // expected to refresh itself.
        TotalIncomeActivity after = totalIncome();
        assertEquals("7", text(after, R.id.settlement_day));
        assertEquals("12", text(after, R.id.cumulative_billing_cycle));
        click(after, R.id.settlement_blling_btn);
        SettlementCenterActivity center = next(after, SettlementCenterActivity.class);
        // The settlement center now lists 12 periods, so the applied settlement is counted once.
        awaitText(center, R.id.total_cycle, "共(12)期");
    }

    @Test
    public void settlementPeriodsPageToTheEndAndOneShowsItsIncome() throws Exception {
        TotalIncomeActivity income = totalIncome();
        click(income, R.id.settlement_blling_btn);
        SettlementCenterActivity center = next(income, SettlementCenterActivity.class);
        awaitText(center, R.id.total_cycle, "共(11)期");
        awaitCount(center, R.id.settlemnent_recyclerView, 10);
        // The settlement center also loads 10 periods first; paging brings the 11 seeded ones.
        assertEquals(11, pageToTheEnd(center, R.id.settlemnent_refresh, R.id.settlemnent_recyclerView));

        row(center, R.id.settlemnent_recyclerView, 0).performClick();
        SettlementIntervalActivity interval = next(center, SettlementIntervalActivity.class);
        // Row 0 carries settlement id 11, the highest of the 11 seeded periods.
        assertEquals(11, interval.getIntent().getIntExtra(Constant.SETTLEMENTID, 0));
        // The period's total is the sum of its two parts checked next: 21.0 promotion income plus
        // 2.0 reward gives 23.0.
        awaitText(interval, R.id.settlement_total_income, "¥23.0");
        assertEquals("¥21.0", text(interval, R.id.popularize_income));
        assertEquals("¥2.0", text(interval, R.id.reward_income));
        awaitCount(interval, R.id.settlemnent_detail_recyclerView, 2);
        assertEquals(2, pageToTheEnd(interval, R.id.settlemnent_detail_refresh, R.id.settlemnent_detail_recyclerView));
        // The center is still running after the detail screen was started from it, so its back
        // button can be tested here.
        click(center, R.id.settlement_center_back);
        assertTrue(center.isFinishing());
    }

    /** A later page that the server refuses once comes with the next pull. */
    @Test
    public void aRefusedPageComesWithTheNextPull() throws Exception {
        // Moving every seeded income into settlement 11 gives that period 25 rows, more than one
        // page, so its detail list also has a later page to refuse.
        for (JsonElement i : Account.db().getAsJsonArray("agt_incomes")) {
            i.getAsJsonObject().addProperty("settlementId", 11);
        }
        TotalIncomeActivity income = totalIncome();
        // Each list is first loaded to 10 rows and then has a load-more refused before paging on.
        int incomes = refusedOnceThenToTheEnd(income, "api/agent/income/queryIncomeInfoList", R.id.total_income_refresh, R.id.total_income_recyclerView);
        click(income, R.id.settlement_blling_btn);
        SettlementCenterActivity center = next(income, SettlementCenterActivity.class);
        awaitCount(center, R.id.settlemnent_recyclerView, 10);
        int periods = refusedOnceThenToTheEnd(center, "api/agent/settlement/querySettlementList", R.id.settlemnent_refresh, R.id.settlemnent_recyclerView);
        row(center, R.id.settlemnent_recyclerView, 0).performClick();
        SettlementIntervalActivity interval = next(center, SettlementIntervalActivity.class);
        awaitCount(interval, R.id.settlemnent_detail_recyclerView, 10);
        int settled = refusedOnceThenToTheEnd(interval, "api/agent/income/settlementInfoList", R.id.settlemnent_detail_refresh, R.id.settlemnent_detail_recyclerView);
        // The income screen stays running under the screens opened since, so its subordinate
        // button still starts the next screen from it.
        click(income, R.id.income_subordinate_btn);
        SubordinatePromoterActivity subordinates = next(income, SubordinatePromoterActivity.class);
        awaitCount(subordinates, R.id.lower_promotion_member_recyclerView, 10);
        int children = refusedOnceThenToTheEnd(subordinates, "api/agent/user/queryChildAgentUserList", R.id.lower_promotion_member_refresh, R.id.lower_promotion_member_recyclerView);
        // One assertion over all four counts reports every list at once; the full seed totals show
        // that no refused page was skipped.
        assertEquals(Arrays.asList(25, 11, 25, 11), Arrays.asList(incomes, periods, settled, children));
    }

    /** Pulls once while the server refuses the list's path, then pages to the end. */
    private static int refusedOnceThenToTheEnd(Activity screen, String path, int refreshId, int listId) throws Exception {
        // failNext makes the server refuse only the next request to this path, with the given
        // message.
        SchoolServer.start().failNext(path, "推广员不存在");
        BGARefreshLayout refresh = screen.findViewById(refreshId);
        // The refused request is this load-more; awaitLoadingEnds waits until the layout stops
        // loading before paging resumes from the same list.
        refresh.beginLoadingMore();
        awaitLoadingEnds(refresh);
        return pageToTheEnd(screen, refreshId, listId);
    }

    /** A server may end the periods and the subordinates with an empty page instead of none: that ends them as quietly. */
    @Test
    public void periodsAndSubordinatesEndOnAnEmptyPageToo() throws Exception {
        // The flag tells the server to answer past the last page with an empty page instead of
        // none.
        Account.db().getAsJsonObject("agt_config").addProperty("pastEndEmpty", true);
        TotalIncomeActivity income = totalIncome();
        click(income, R.id.settlement_blling_btn);
        SettlementCenterActivity center = next(income, SettlementCenterActivity.class);
        awaitCount(center, R.id.settlemnent_recyclerView, 10);
        // Earlier toasts are cleared so that a null toast afterwards means paging to the end
        // showed none.
        ShadowToast.reset();
        assertEquals(11, pageToTheEnd(center, R.id.settlemnent_refresh, R.id.settlemnent_recyclerView));
        assertEquals(null, toast());

        click(income, R.id.income_subordinate_btn);
        SubordinatePromoterActivity subordinates = next(income, SubordinatePromoterActivity.class);
        awaitCount(subordinates, R.id.lower_promotion_member_recyclerView, 10);
        assertEquals(11, pageToTheEnd(subordinates, R.id.lower_promotion_member_refresh, R.id.lower_promotion_member_recyclerView));
        // No reset is needed here: toast() was already null above, so any toast from the
        // subordinate paging would show.
        assertEquals(null, toast());
    }

    @Test
    public void aPayoutAccountIsBoundAndTheSettlementConfirmedThroughIt() throws Exception {
        TotalIncomeActivity income = totalIncome();
        click(income, R.id.income_account_btn);
        PreSettlementAccountActivity pre = next(income, PreSettlementAccountActivity.class);
        // The seed has a WeChat account bound and no Alipay account, as the next assertion shows.
        awaitText(pre, R.id.pre_settlement_wechat_account, "wx_liming");
        assertEquals("未绑定，去绑定", text(pre, R.id.pre_settlement_alipay_account));

        // The Alipay entry opens the same binding screen used for WeChat.
        click(pre, R.id.pre_settlement_alipay);
        WeChatBindingActivity bind = next(pre, WeChatBindingActivity.class);
        ((EditText) bind.findViewById(R.id.binding_other_num)).setText("li@alipay.example");
        click(bind, R.id.binding_ok);
        // With only the account filled in, the empty mobile number is refused by a toast and
        // nothing is submitted.
        assertEquals("手机号码不正确!", toast());
        ((EditText) bind.findViewById(R.id.binding_mobile_num)).setText("13800000000");
        click(bind, R.id.binding_ok);
        awaitToast("绑定成功");
        // A successful binding finishes the binding screen.
        assertTrue(bind.isFinishing());
        // The account screen is started again with its own Intent so it loads the new binding.
        PreSettlementAccountActivity again = start(PreSettlementAccountActivity.class, pre.getIntent());
        awaitText(again, R.id.pre_settlement_alipay_account, "li@alipay.example");

        click(again, R.id.pre_settlement_next);
        SettlementAccountActivity confirm = next(again, SettlementAccountActivity.class);
        assertEquals("wx_liming", text(confirm, R.id.wechat_account_name));
        // The amount to confirm is the same 54.8 of open income the settlement dialog showed.
        awaitText(confirm, R.id.settlement_price, "54.8");
        click(confirm, R.id.settlement_conform);
        // The confirmation shows a popup window rather than a dialog, so it is found through the
        // application's shadow.
        TestSupport.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.settlement_pop_know).performClick();
        SettlementCenterActivity center = next(confirm, SettlementCenterActivity.class);
        // This screen passes the agent id as a long extra, so it is read with getLongExtra.
        assertEquals(12L, center.getIntent().getLongExtra(Constant.AGENTID, 0));
        // After confirming, the settlement center counts 12 periods.
        awaitText(center, R.id.total_cycle, "共(12)期");
    }

    @Test
    public void subordinatesPageToTheEnd() throws Exception {
        TotalIncomeActivity income = totalIncome();
        click(income, R.id.income_subordinate_btn);
        SubordinatePromoterActivity subordinates = next(income, SubordinatePromoterActivity.class);
        awaitCount(subordinates, R.id.lower_promotion_member_recyclerView, 10);
        // The header shows all 11 subordinates even though the first load lists only 10.
        assertEquals("(11)", text(subordinates, R.id.lower_promotion_member_num));
        assertEquals(11, pageToTheEnd(subordinates, R.id.lower_promotion_member_refresh, R.id.lower_promotion_member_recyclerView));
    }

    @Test
    public void someoneWhoIsNoPromoterGetsNoIncome() throws Exception {
        // User 7 holds no promotion, so asking for agent 12's income is answered with a refusal
        // toast and no list.
        logIn(7);
        Bundle bundle = new Bundle();
        bundle.putInt(Constant.AGENTID, 12);
        start(TotalIncomeActivity.class, bundle);
        awaitToast("您还不是推广员");
    }
}
