/*
 * Robolectric tests of the message list and the feedback form against the local test server, which
 * is kept to read its stored tables. The message tests page through 12 messages, mark one read,
 * and check that the unread count drops through the same API call the tabs use. They then delete a
 * selection in edit mode and finally delete everything to reach the empty state. The feedback test
 * walks through the form's checks in order and then reads the stored row.
 */
package com.talrivel.saas.community;

import static com.talrivel.saas.TestSupport.await;
import static com.talrivel.saas.community.Community.count;
import static com.talrivel.saas.community.Community.row;
import static com.talrivel.saas.community.Community.start;
import static com.talrivel.saas.community.Community.table;
import static com.talrivel.saas.community.Community.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.talrivel.saas.R;
import com.talrivel.saas.TestSupport;
import com.talrivel.saas.activity.MyMsgActivity;
import com.talrivel.saas.activity.SysFeedBackActivity;
import com.talrivel.saas.util.RetrofitUtil;
import com.talrivel.server.SchoolServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

/** My messages (pages, mark read, select, delete) and feedback to the school. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
    /**
     * Kept from setUp so the tests can read the server's tables directly.
     */
    private SchoolServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
        Community.logIn();
    }

    @Test
    public void pageMarkReadSelectAndDelete() throws Exception {
        MyMsgActivity msgs = start(MyMsgActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyMsgActivity.class));
        RecyclerView list = msgs.findViewById(R.id.msg_recyclerView);
        // One page shows 10 messages and loading more brings the total to 12.
        await(() -> count(list) == 10);
        ((BGARefreshLayout) msgs.findViewById(R.id.msg_refresh)).beginLoadingMore();
        await(() -> count(list) == 12);

        // Three messages start unread; opening the first marks it read, which makes the count 2
        // and hides its dot.
        assertEquals(3, unread());
        row(list, 0).findViewById(R.id.item_msg_content).performClick();
        await(() -> unread() == 2);
        assertNotEquals(View.VISIBLE, row(list, 0).findViewById(R.id.item_msg_dot).getVisibility());

        // Enters edit mode; click waits for the looper so the debounce lets the checkbox clicks
        // through.
        click(msgs, R.id.msg_edit_btn);
        row(list, 1).findViewById(R.id.item_msg_ckb).performClick();
        row(list, 2).findViewById(R.id.item_msg_ckb).performClick();
        click(msgs, R.id.msg_del);
        ShadowDialog.getLatestDialog().findViewById(R.id.pop_delete_confirm).performClick();
        // After the two selected rows are deleted, the store holds 11 rows and the list, which
        // showed 12, reloads to 10.
        await(() -> table(server, "opMessages").size() == 11);
        await(() -> count(list) == 10);
        // With rows 1 and 2 gone, the row now in position 1 is the 9th system notice.
        assertEquals("系统通知 9：第 9 周课程已更新。", text(row(list, 1), R.id.item_msg_text));
    }

    @Test
    public void deletingEveryMessageLeavesTheEmptyState() throws Exception {
        MyMsgActivity msgs = start(MyMsgActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyMsgActivity.class));
        await(() -> count(msgs.findViewById(R.id.msg_recyclerView)) == 10);
        ((BGARefreshLayout) msgs.findViewById(R.id.msg_refresh)).beginLoadingMore();
        await(() -> count(msgs.findViewById(R.id.msg_recyclerView)) == 12);
        click(msgs, R.id.msg_edit_btn);
        click(msgs, R.id.msg_all_btn);
        click(msgs, R.id.msg_del);
        ShadowDialog.getLatestDialog().findViewById(R.id.pop_delete_confirm).performClick();
        // The edit button is hidden once no messages remain, which marks the point where the empty
        // state is shown.
        await(() -> msgs.findViewById(R.id.msg_edit_btn).getVisibility() == View.GONE);
        assertEquals("暂时没有消息", text(msgs, R.id.base_empty_text));
        assertEquals(0, count(msgs.findViewById(R.id.msg_recyclerView)));
        // Everything unread was deleted too, so the server reports 0.
        assertEquals(0, unread());
    }

    @Test
    public void feedbackNeedsContentAndAContactThenIsStored() throws Exception {
        SysFeedBackActivity feedback = start(SysFeedBackActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SysFeedBackActivity.class));
        // The checks run in order: empty content is reported first, then an empty contact, and
        // nothing is sent until both are filled.
        feedback.findViewById(R.id.feedback_submit).performClick();
        assertEquals("反馈内容不能为空!", ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.feedback_content)).setText("播放页能加倍速吗？");
        feedback.findViewById(R.id.feedback_submit).performClick();
        assertEquals("联系方式不能为空!", ShadowToast.getTextOfLatestToast());

        ((EditText) feedback.findViewById(R.id.feedback_contact)).setText("13800000000");
        feedback.findViewById(R.id.feedback_submit).performClick();
        // The screen finishes only after a successful submit.
        await(feedback::isFinishing);
        JsonObject stored = table(server, "opFeedbacks").get(0).getAsJsonObject();
        // The server stores the feedback text under the field "context".
        assertEquals("播放页能加倍速吗？", stored.get("context").getAsString());
        assertEquals(1, stored.get("userId").getAsInt());
    }

    /** A click through ButterKnife's debounce, which lets the next click through once the looper has run. */
    private static void click(MyMsgActivity screen, int id) throws Exception {
        screen.findViewById(id).performClick();
        await(() -> true);
    }

    /** The unread count, as the home and Me tabs ask for it. */
    private static int unread() {
        // Asks the server for user "1" and blocks on the first answer, so the count is current
        // when it is returned.
        return RetrofitUtil.getDemoApi().getUserUnreadMsg("YOUR_APP_KEY", "", "", "1").blockingFirst().getEntity();
    }
}
