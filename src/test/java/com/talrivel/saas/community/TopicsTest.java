/*
 * Drives the community screens in Robolectric against a seeded SchoolServer and checks what the
 * user sees and what the server stores. setUp gets the server and logs in before each test. Each
 * test opens a screen, clicks views, waits for the asynchronous load or answer, then asserts
 * labels, list rows, toasts or server table contents. report drives the report dialog and returns
 * the toast it produces. list finds the list inside the My Topics tab fragment with a given tag.
 */
package com.talrivel.saas.community;

import static com.talrivel.saas.TestSupport.await;
import static com.talrivel.saas.community.Community.count;
import static com.talrivel.saas.community.Community.host;
import static com.talrivel.saas.community.Community.next;
import static com.talrivel.saas.community.Community.row;
import static com.talrivel.saas.community.Community.start;
import static com.talrivel.saas.community.Community.table;
import static com.talrivel.saas.community.Community.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.saas.R;
import com.talrivel.saas.TestSupport;
import com.talrivel.saas.activity.LoginActivity;
import com.talrivel.saas.activity.MyTopicActivity;
import com.talrivel.saas.fragment.ClassFragment;
import com.talrivel.server.SchoolServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Hot topics, a topic's likes, reports and comments, the replies under a comment, my topics. */
@RunWith(RobolectricTestRunner.class)
public class TopicsTest {
    /**
     * Kept so tests can read server tables, such as cmTopicReplies and cmTopicReports, after
     * acting on the screens.
     */
    private SchoolServer server;

    @Before
    public void setUp() throws Exception {
        // Course.user describes TestSupport.server() as putting the server back to its seed, so
        // counts asserted below start from the same data, such as four rows in cmTopicReplies.
        server = TestSupport.server();
        Community.logIn();
    }

    @Test
    public void likeCommentAndReplyFromHotTopics() throws Exception {
        AppCompatActivity tab = host(new ClassFragment(), null);
        // The hot list only exists after this tab is clicked, so the next line waits before
        // looking it up.
        tab.findViewById(R.id.class_tab_hot).performClick();
        await(() -> tab.findViewById(R.id.class_hot_list) != null);
        RecyclerView hot = tab.findViewById(R.id.class_hot_list);
        // Rows load asynchronously, so row 1 is read only after all three are present.
        await(() -> count(hot) == 3);
        assertEquals("每天背多少单词合适", text(row(hot, 1), R.id.topic_item_title));
        row(hot, 0).performClick();
        TopicDetailsActivity topic = next(tab, TopicDetailsActivity.class);
        // The like label changes twice on one click: the count goes from 2 to 3 and the prefix
        // changes to the liked form.
        await(() -> text(topic, R.id.topic_like).equals("赞 2"));
        topic.findViewById(R.id.topic_like).performClick();
        await(() -> text(topic, R.id.topic_like).equals("已赞 3"));

        ((EditText) topic.findViewById(R.id.cm_input_edt)).setText("我也配好了");
        topic.findViewById(R.id.cm_input_send).performClick();
        RecyclerView comments = topic.findViewById(R.id.topic_comments);
        // Both conditions are awaited together because the new row and the topic's comment count
        // may update separately. The new comment lands at row 0, ahead of the one existing
        // comment.
        await(() -> count(comments) == 2 && text(topic, R.id.topic_reply_num).equals("评论 4"));
        assertEquals("我也配好了", text(row(comments, 0), R.id.comment_item_content));

        // Row 1 is the comment that was there before, and its replies link opens the reply screen
        // for it.
        row(comments, 1).findViewById(R.id.comment_item_replies).performClick();
        ClassCommentActivity replies = next(topic, ClassCommentActivity.class);
        RecyclerView list = replies.findViewById(R.id.class_comment_list);
        await(() -> count(list) == 2);
        // Clicking reply row 1 picks that reply's author as the target, so the sent reply is
        // appended as row 2 and its name reads "学员小李 回复 学员902".
        row(list, 1).performClick();
        ((EditText) replies.findViewById(R.id.cm_input_edt)).setText("谢谢");
        replies.findViewById(R.id.cm_input_send).performClick();
        await(() -> count(list) == 3);
        assertEquals("学员小李 回复 学员902", text(row(list, 2), R.id.comment_item_name));
    }

    @Test
    public void aSecondLikeTakesTheFirstBackAndAnEmptyCommentIsNotSent() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicDetailsActivity.class);
        // The topic id goes in as the string "3", not as a number.
        intent.putExtra(TopicDetailsActivity.TOPIC_ID, "3");
        TopicDetailsActivity topic = start(TopicDetailsActivity.class, intent);
        // Topic 3 starts with one like. One click makes it "已赞 2", and a second click returns it
        // to "赞 1".
        await(() -> text(topic, R.id.topic_like).equals("赞 1"));
        topic.findViewById(R.id.topic_like).performClick();
        await(() -> text(topic, R.id.topic_like).equals("已赞 2"));
        topic.findViewById(R.id.topic_like).performClick();
        await(() -> text(topic, R.id.topic_like).equals("赞 1"));

        // The input is left empty, so sending should only show a toast. The table still holding
        // its 4 seeded rows shows nothing reached the server.
        topic.findViewById(R.id.cm_input_send).performClick();
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        assertEquals(4, table(server, "cmTopicReplies").size());
    }

    @Test
    public void aTopicIsReportedWithAReason() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicDetailsActivity.class);
        intent.putExtra(TopicDetailsActivity.TOPIC_ID, "3");
        TopicDetailsActivity topic = start(TopicDetailsActivity.class, intent);
        await(() -> text(topic, R.id.topic_like).equals("赞 1"));
        // A single space is rejected like an empty reason.
        assertEquals("举报原因不能为空", report(topic, " "));
        assertEquals("举报成功，我们会尽快处理", report(topic, "广告"));
        // createTime is stripped by the regex so the comparison does not depend on when the row
        // was written. Only one row is expected, so the blank reason stored nothing.
        assertEquals("[{\"id\":1,\"userId\":1,\"topicId\":3,\"type\":\"1\",\"content\":\"广告\"}]",
                table(server, "cmTopicReports").toString().replaceAll(",\"createTime\":\"[^\"]*\"", ""));

        Community.logOut();
        // Once logged out, the report click starts LoginActivity instead of showing the dialog.
        topic.findViewById(R.id.topic_report).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(topic).getNextStartedActivity().getComponent().getClassName());
    }

    /** Reports the topic with this reason in the page's dialog; the toast that comes back. */
    private static String report(TopicDetailsActivity topic, String reason) throws Exception {
        // Resetting first makes the wait below return the toast from this report, not one left
        // from an earlier call.
        ShadowToast.reset();
        topic.findViewById(R.id.topic_report).performClick();
        // The reason field is child 0 of the dialog's custom view container, which the next line
        // fills.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ((ViewGroup) dialog.findViewById(R.id.custom)).getChildAt(0)).setText(reason);
        // The positive button submits, and the toast that follows is the result either way.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void myTopicsArePostedOrRepliedTo() throws Exception {
        MyTopicActivity mine = start(MyTopicActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyTopicActivity.class));
        // The tab fragments are found by tag, and the "my_topic_0" list holds the user's posted
        // topics.
        RecyclerView posted = list(mine, "my_topic_0");
        // The adapter can still be null before the first load, so it is checked before reading its
        // data size.
        await(() -> posted.getAdapter() != null && ((BaseQuickAdapter<?, ?>) posted.getAdapter()).getData().size() == 1);
        assertEquals("大家的开发环境都配好了吗", text(row(posted, 0), R.id.topic_item_title));

        // Switching tabs brings in the "my_topic_1" fragment, which holds the two topics the user
        // replied to.
        mine.findViewById(R.id.my_topic_tab_reply).performClick();
        RecyclerView replied = list(mine, "my_topic_1");
        await(() -> replied.getAdapter() != null && ((BaseQuickAdapter<?, ?>) replied.getAdapter()).getData().size() == 2);
        assertEquals("第三章作业怎么做", text(row(replied, 0), R.id.topic_item_title));
    }

    private static RecyclerView list(MyTopicActivity screen, String tag) throws Exception {
        // The fragment is added after the activity starts, so the lookup is retried until the tag
        // is found. Its list uses the same view id as the hot topics list.
        await(() -> screen.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return screen.getSupportFragmentManager().findFragmentByTag(tag).getView().findViewById(R.id.class_hot_list);
    }
}
