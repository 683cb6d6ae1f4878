/*
 * Robolectric tests of questions and answers against the local test server, whose question, reply
 * and gain tables are read back to check what was stored. They cover asking a teacher with a
 * chosen type, and the asked and answered lists under My questions. They also check liking and
 * replying, a like refused the second time, a private question and an empty question. Finally, Q&A
 * earnings are withdrawn once to the account balance.
 */
package com.talrivel.saas.community;

import static com.talrivel.saas.TestSupport.await;
import static com.talrivel.saas.community.Community.count;
import static com.talrivel.saas.community.Community.next;
import static com.talrivel.saas.community.Community.row;
import static com.talrivel.saas.community.Community.start;
import static com.talrivel.saas.community.Community.table;
import static com.talrivel.saas.community.Community.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talrivel.saas.R;
import com.talrivel.saas.TestSupport;
import com.talrivel.saas.activity.MyAccountActivity;
import com.talrivel.saas.activity.MyQuestionActivity;
import com.talrivel.saas.activity.PutQuestionActivity;
import com.talrivel.saas.activity.QaGainsActivity;
import com.talrivel.saas.activity.QuestionDetailActivity;
import com.talrivel.saas.util.Constant;
import com.talrivel.server.SchoolServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Asking a teacher, my questions, a question's likes and replies, the Q&A earnings. */
@RunWith(RobolectricTestRunner.class)
public class QuestionsTest {
    /**
     * Kept from setUp so the tests can read the stored tables.
     */
    private SchoolServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
        Community.logIn();
    }

    @Test
    public void askATeacherThenFindItUnderMyQuestions() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PutQuestionActivity.class);
        // Marks the screen as a question to teacher 1, whose question types load into the radio
        // group.
        intent.putExtra(Constant.IS_QUESTION, 1);
        intent.putExtra(Constant.TEACHERID_KEY, 1);
        PutQuestionActivity ask = start(PutQuestionActivity.class, intent);
        RadioGroup types = ask.findViewById(R.id.put_question_types);
        // The types arrive after the screen starts, so the test waits until both buttons exist.
        await(() -> types.getChildCount() == 2);
        assertEquals("Java 语法", ((RadioButton) types.getChildAt(1)).getText().toString());
        // The second type is stored with typeId 2, as the last assertion checks.
        types.getChildAt(1).performClick();
        ((EditText) ask.findViewById(R.id.put_question_edt)).setText("static 方法能被重写吗？");
        ask.findViewById(R.id.put_question_submit).performClick();
        await(ask::isFinishing);

        RecyclerView list = myQuestions().findViewById(R.id.my_question_list);
        // The user starts with one question, so the new one makes 2, and it is listed first.
        await(() -> count(list) == 2);
        assertEquals("static 方法能被重写吗？", text(row(list, 0), R.id.question_item_content));
        assertEquals("0个回答", text(row(list, 0), R.id.question_item_count));
        assertEquals(2, last(table(server, "qaQuestions")).get("typeId").getAsInt());
    }

    @Test
    public void likeAndCommentOnAQuestionIAnswered() throws Exception {
        MyQuestionActivity mine = myQuestions();
        RecyclerView list = mine.findViewById(R.id.my_question_list);
        await(() -> count(list) == 1);
        // Switches to the questions this user has answered, which reloads the same list.
        mine.findViewById(R.id.my_question_tab_reply).performClick();
        await(() -> text(row(list, 0), R.id.question_item_content).equals("接口和抽象类该怎么选？"));
        row(list, 0).performClick();
        QuestionDetailActivity detail = next(mine, QuestionDetailActivity.class);
        // The like label reads 点赞 before a like and 已赞 after, each followed by the count.
        await(() -> text(detail, R.id.question_detail_islike).equals("点赞 0"));
        detail.findViewById(R.id.question_detail_like).performClick();
        await(() -> text(detail, R.id.question_detail_islike).equals("已赞 1"));

        ((EditText) detail.findViewById(R.id.question_detail_input)).setText("默认方法也能共享代码。");
        detail.findViewById(R.id.question_detail_comment).performClick();
        RecyclerView replies = detail.findViewById(R.id.question_detail_recyclerView);
        // One reply already existed, so the new one makes 2 in both the list and the counter.
        await(() -> count(replies) == 2 && text(detail, R.id.question_detail_commentNum).equals("2"));
        assertEquals("默认方法也能共享代码。", text(row(replies, 1), R.id.comment_item_content));
        // The reply is stored addressed to user 901.
        assertEquals(901, last(table(server, "qaReplies")).get("toUserId").getAsInt());
    }

    @Test
    public void aQuestionIsLikedOnceAPrivateOneStaysWithItsAskerAndAnEmptyOneIsNotSent() throws Exception {
        // Question 1 starts with one like; this user's like makes 2, and a second like is refused
        // with a toast.
        QuestionDetailActivity detail = start(QuestionDetailActivity.class, question("1"));
        await(() -> text(detail, R.id.question_detail_islike).equals("点赞 1"));
        detail.findViewById(R.id.question_detail_like).performClick();
        await(() -> text(detail, R.id.question_detail_islike).equals("已赞 2"));
        detail.findViewById(R.id.question_detail_like).performClick();
        await(() -> "您已经赞过了".equals(ShadowToast.getTextOfLatestToast()));

        // Question 3 is private to whoever asked it, so this user gets the toast instead of the
        // page.
        start(QuestionDetailActivity.class, question("3"));
        await(() -> "该问题仅提问者可见".equals(ShadowToast.getTextOfLatestToast()));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PutQuestionActivity.class);
        intent.putExtra(Constant.TEACHERID_KEY, 2);
        PutQuestionActivity ask = start(PutQuestionActivity.class, intent);
        ask.findViewById(R.id.put_question_submit).performClick();
        // The empty check runs before any request, so the toast is checked at once and the store
        // keeps its 3 rows.
        assertEquals("请输入问题内容", ShadowToast.getTextOfLatestToast());
        assertEquals(3, table(server, "qaQuestions").size());
    }

    @Test
    public void withdrawTheQaEarningsToTheAccountBalanceOnce() throws Exception {
        MyQuestionActivity mine = myQuestions();
        mine.findViewById(R.id.my_question_gains).performClick();
        QaGainsActivity gains = next(mine, QaGainsActivity.class);
        await(() -> count(gains.findViewById(R.id.gains_list)) == 3);
        // 25.50 is the total earned and 20.50 is the part that can still be withdrawn.
        assertEquals("25.50", text(gains, R.id.all_gains));
        assertEquals("20.50", text(gains, R.id.ready_cash));

        gains.findViewById(R.id.cash_to_account).performClick();
        // Withdrawing moves all 20.50, so a second attempt is refused.
        await(() -> text(gains, R.id.ready_cash).equals("0.00"));
        gains.findViewById(R.id.cash_to_account).performClick();
        assertEquals("暂无可提现的收益", ShadowToast.getTextOfLatestToast());

        gains.findViewById(R.id.my_account).performClick();
        MyAccountActivity account = next(gains, MyAccountActivity.class);
        // The balance reads 280.50 after the 20.50 is added, so it was 260.00 before.
        await(() -> text(account, R.id.account_balance).equals("280.50"));
    }

    private static MyQuestionActivity myQuestions() {
        return start(MyQuestionActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyQuestionActivity.class));
    }

    /** The intent MyQuestionActivity builds for a row. */
    private static Intent question(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuestionDetailActivity.class);
        intent.putExtra(QuestionDetailActivity.QUESTION_ID, id);
        return intent;
    }

    private static JsonObject last(JsonArray rows) {
        // The newest row is the last one; an empty table makes get throw.
        return rows.get(rows.size() - 1).getAsJsonObject();
    }
}
