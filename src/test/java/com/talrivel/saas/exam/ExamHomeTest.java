/*
 * Robolectric tests of the exam tab and the screens reached from it, run against the test server
 * that Exams.setUp resets with user 1 signed in. Each test starts real screens with Exams.start
 * and follows the intents they launch with next. Because server replies reach the views
 * asynchronously, the tests poll with await until the views show them. examTab returns the main
 * screen on the exam tab with its figures freshly loaded, and questions waits for an exam pager's
 * adapter before counting pages.
 */
package com.talrivel.saas.exam;

import static com.talrivel.saas.TestSupport.await;
import static com.talrivel.saas.exam.Exams.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrivel.saas.R;
import com.talrivel.saas.activity.LoginActivity;
import com.talrivel.saas.activity.MainActivity;
import com.talrivel.saas.exam.acticity.*;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The exam tab and the ways into an exam: subject, knowledge point, real paper, free paper, wrong questions. */
@RunWith(RobolectricTestRunner.class)
public class ExamHomeTest {
    @Before
    public void setUp() throws Exception {
        Exams.setUp();
    }

    @After
    public void tearDown() {
        Exams.tearDown();
    }

    private static MainActivity examTab() throws Exception {
        MainActivity main = start(MainActivity.class, intent(MainActivity.class));
        // The empty loop drains every intent queued at start, so later next calls see only the
        // screens the test itself causes.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the permission requests of the start
        }
        synchronized (server) {
            // the tab asks for the exam figures; they cannot come before the "0"s of the layout are cleared
            click(main, R.id.main_three_lin);
            ((TextView) main.findViewById(R.id.exam_paperNum)).setText("");
        }
        // Because the figure was blanked first, a non-empty value proves the reply for this visit
        // has been shown.
        await(() -> !text(main, R.id.exam_paperNum).isEmpty());
        return main;
    }

    private static int questions(Activity exam) throws Exception {
        // The await polls until the pager has an adapter; calling getCount before then would
        // dereference null.
        await(() -> pager(exam).getAdapter() != null);
        return pager(exam).getAdapter().getCount();
    }

    @Test
    public void subjectIsChosenThenAPointPractised() throws Exception {
        MainActivity main = examTab();
        assertEquals("科目/专业", text(main, R.id.to_subject_major));
        click(main, R.id.toolbar_public_title);
        // Tapping the title must start no screen at all.
        assertNull(shadowOf(main).getNextStartedActivity());
        click(main, R.id.test_sites);
        assertEquals("需选择科目后进心考点练习", ShadowToast.getTextOfLatestToast());
        // Without a subject, the knowledge-point tap shows the toast and starts the picker for a
        // result. The same intent also sits in the plain started queue, so the next line drains it
        // and a later next does not mistake it for the practice screen.
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        shadowOf(main).getNextStartedActivity();
        ExamSubjectNewAct picker = start(ExamSubjectNewAct.class, asked.intent);
        LinearLayout subjects = picker.findViewById(R.id.subject_list);
        // Five children means the subject list from the server has been rendered. The child at
        // index 1 is then chosen.
        await(() -> subjects.getChildCount() == 5);
        click(subjects.getChildAt(1));
        await(picker::isFinishing);
        ((TextView) main.findViewById(R.id.exam_paperNum)).setText("");
        // Delivers the picker's result code to the main screen, as the system would once the
        // picker finishes, with no data intent.
        shadowOf(main).receiveResult(asked.intent, shadowOf(picker).getResultCode(), null);
        // both the label and the exam figures (with the chosen subject ids) are loaded again
        await(() -> !text(main, R.id.exam_paperNum).isEmpty());
        awaitText(main, R.id.to_subject_major, "会计/初级会计");
        click(main, R.id.test_sites);
        ExamPracticeActivity practice = next(main, ExamPracticeActivity.class);
        LinearLayout points = practice.findViewById(R.id.practice_list);
        await(() -> points.getChildCount() == 2);
        // The first point's row advertises 4 questions, and the exam opened from it is later
        // checked for 4 pages.
        assertEquals("4题 　练习", text(points.getChildAt(0), R.id.item_desc));
        click(points.getChildAt(0));
        ExamBeginAcitivity exam = next(practice, ExamBeginAcitivity.class);
        awaitText(exam, R.id.exam_titleName, "会计要素练习");
        assertEquals(4, questions(exam));
        click(exam, R.id.exam_change_answer);
        // After the answer toggle, the first page shows its answer section.
        assertEquals(View.VISIBLE, page(exam, 0).findViewById(R.id.exam_content_answer).getVisibility());
        // a user who has chosen no subject signs in: the label is the plain one again
        LoginActivity login = start(LoginActivity.class, intent(LoginActivity.class));
        ((EditText) login.findViewById(R.id.login_account_edt)).setText("13800000021");
        ((EditText) login.findViewById(R.id.login_pwd_edt)).setText("123456");
        // Signing in as another account must reset the label on the main screen that is already
        // running.
        click(login, R.id.login_tv);
        awaitText(main, R.id.to_subject_major, "科目/专业");
    }

    @Test
    public void realPaperIsGotByAFreeOrderThenTaken() throws Exception {
        ExamRealTopicTestActivity papers = start(ExamRealTopicTestActivity.class, intent(ExamRealTopicTestActivity.class));
        RecyclerView list = papers.findViewById(R.id.real_list);
        // Two papers are listed. The first has not been claimed yet, so its button offers to claim
        // it for free.
        await(() -> count(list) == 2);
        assertEquals("2023年　6题　1人参加", text(row(list, 0), R.id.real_info));
        assertEquals("免费领取", text(row(list, 0), R.id.real_start));
        click(row(list, 0));
        ExamBeginAcitivity exam = next(papers, ExamBeginAcitivity.class);
        // Once the tap has claimed the paper, the reloaded row's button changes to start the exam.
        await(() -> "开始考试".equals(text(row(list, 0), R.id.real_start)));
        awaitText(exam, R.id.exam_titleName, "2023年初级会计实务真题");
        // A real paper's countdown starts at 60 minutes.
        assertEquals("剩余 60:00", text(exam, R.id.exam_true_answer_time));
        assertEquals(6, questions(exam));
    }

    @Test
    public void freePaperIsMadeInTwoSteps() throws Exception {
        ExamFreeTestPaperActivity first = start(ExamFreeTestPaperActivity.class, intent(ExamFreeTestPaperActivity.class));
        awaitText(first, R.id.user_program_name, "初级会计");
        ((EditText) first.findViewById(R.id.free_exam_name)).setText("我的组卷");
        click(first, R.id.freedom_next_step);
        // Moving on without an answer time is refused with a toast, and the screen stays on the
        // first step.
        assertEquals("请输入答题时间(分钟)", ShadowToast.getTextOfLatestToast());
        ((EditText) first.findViewById(R.id.free_exam_time)).setText("30");
        click(first, R.id.question_custom_ll);
        click(first, R.id.freedom_next_step);
        ExamFreeTestPaperNextActivity second;
        synchronized (server) {
            // begin tapped before the server has answered with the question types
            second = next(first, ExamFreeTestPaperNextActivity.class);
            click(second, R.id.freedom_begin_exam);
        }
        // With no question types loaded yet, begin is refused with the toast asking for more
        // questions.
        assertEquals("请多添加几道试题", ShadowToast.getTextOfLatestToast());
        RecyclerView types = second.findViewById(R.id.free_exam_RecyclerView);
        await(() -> count(types) == 6);
        // Two taps of plus on type 0 and one on type 1 make 3 questions, the page count asserted
        // once the exam opens.
        click(row(types, 0).findViewById(R.id.free_test_plus));
        click(row(types, 0).findViewById(R.id.free_test_plus));
        click(row(types, 1).findViewById(R.id.free_test_plus));
        click(second, R.id.freedom_begin_exam);
        ExamBeginAcitivity exam = next(second, ExamBeginAcitivity.class);
        awaitText(exam, R.id.exam_titleName, "我的组卷");
        assertEquals("剩余 30:00", text(exam, R.id.exam_true_answer_time));
        assertEquals(3, questions(exam));

        MainActivity main = examTab();
        click(main, R.id.free_group);
        // The free-paper entry reopens the first step with the last free paper's name already
        // filled in.
        assertEquals("我的组卷", text(next(main, ExamFreeTestPaperActivity.class), R.id.free_exam_name));
    }

    @Test
    public void wrongQuestionsArePractisedOnceThereAreSome() throws Exception {
        // The subject ids are set through the API directly, and the tab then shows them as the
        // matching label.
        api().setSubject(IGNORED, IGNORED, IGNORED, "1", "11").blockingFirst();
        MainActivity main = examTab();
        awaitText(main, R.id.to_subject_major, "会计/初级会计");
        click(main, R.id.wrong_test);
        ExamErrorTestActivity wrong = next(main, ExamErrorTestActivity.class);
        click(wrong, R.id.error_mode_order);
        // Before any paper is handed in, order mode only shows the toast and starts no screen.
        await(() -> "暂无错题".equals(ShadowToast.getTextOfLatestToast()));

        // Paper 2 is handed in with one of its two answers wrong. The tab then counts 1 paper with
        // the figures asserted below, and the wrong question becomes practice material.
        handIn(paper(2), "B", "A");
        MainActivity later = examTab();
        awaitText(later, R.id.exam_paperNum, "1");
        assertEquals("2 1.0 50.0 2", text(later, R.id.exam_totalNum) + " " + text(later, R.id.exam_score) + " "
                + text(later, R.id.exam_right_percent) + " " + text(later, R.id.num));
        // The wrong-question screen opened earlier is tapped again, and this time it opens an exam
        // made of the single wrong question.
        click(wrong, R.id.error_mode_order);
        ExamBeginAcitivity exam = next(wrong, ExamBeginAcitivity.class);
        awaitText(exam, R.id.exam_titleName, "错题练习");
        assertEquals(1, questions(exam));
    }
}
