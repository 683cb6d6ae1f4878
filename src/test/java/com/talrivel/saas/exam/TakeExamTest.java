/*
 * Robolectric tests of taking a paper and what follows it: answering and handing in, the report,
 * self-scoring of subjective parts, the history list, review with an error report, and a lesson's
 * exercise. They also cover the server's scoring and its refusals, called directly through
 * DemoApi. Papers are claimed and opened with Exams.paper and handed in with handIn. Screens are
 * opened with the extras the app passes, and results are checked both on screen and in the
 * server's store through stored and answer.
 */
package com.talrivel.saas.exam;

import static com.talrivel.saas.TestSupport.await;
import static com.talrivel.saas.exam.Exams.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.google.gson.JsonObject;
import com.talrivel.saas.R;
import com.talrivel.saas.activity.CourseExamActivity;
import com.talrivel.saas.activity.CourseExamReportActivity;
import com.talrivel.saas.exam.acticity.*;
import com.talrivel.saas.util.Constant;

import java.io.ByteArrayInputStream;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Taking an exam record, its report, history, review, self-scoring, error reports, a lesson's exercise; the scoring rules. */
@RunWith(RobolectricTestRunner.class)
public class TakeExamTest {
    @Before
    public void setUp() throws Exception {
        Exams.setUp();
    }

    @After
    public void tearDown() {
        Exams.tearDown();
    }

    /** The screen with the extras ExamBeginAcitivity.start, or the exam screen for its report, puts. */
    private static <A extends Activity> A open(Class<A> screen, int recordId) {
        return start(screen, intent(screen).putExtra(Constant.EXAM_RECORD_ID, recordId).putExtra(Constant.EXAM_TYPE_KEY, 1));
    }

    private static String score(int record, int question, int index, String score) {
        // The question id follows handIn's recordId * 100 + question rule. "5", the part index and
        // the score go to examMarkScore, and only the server's message is returned.
        return api().examMarkScore(IGNORED, IGNORED, IGNORED, "1", "" + (record * 100 + question), "5", "" + index, score).blockingFirst().getMessage();
    }

    @Test
    public void paperIsAnsweredTimedAndHandedIn() throws Exception {
        ExamBeginAcitivity exam = open(ExamBeginAcitivity.class, paper(1));
        awaitText(exam, R.id.exam_titleName, "2023年初级会计实务真题");
        // Option 1 and then option 0 are tapped on the first page; the later tap is the one saved.
        click(input(exam, 0, 0, 1));
        click(input(exam, 0, 0, 0));
        click(exam, R.id.exam_setting);
        AlertDialog settings = (AlertDialog) ShadowDialog.getLatestDialog();
        // Picks the first entry of the settings list before the dialog is closed.
        settings.getListView().performItemClick(null, 0, 0);
        settings.dismiss();
        click(input(exam, 1, 0));
        // The polling is needed because the saved answer reaches the server's store
        // asynchronously.
        await(() -> "A".equals(answer(0)));
        click(input(exam, 1, 1));
        click(input(exam, 1, 3));
        click(input(exam, 2, 0, 1));
        // Asserts that the pager is now on page 3 after the tap on page 2's choice.
        assertEquals(3, pager(exam).getCurrentItem());
        ((EditText) input(exam, 3, 0)).setText("所有者权益");
        ((EditText) input(exam, 4, 0)).setText("有借必有贷");
        click(input(exam, 5, 1, 0));
        ((EditText) input(exam, 5, 3)).setText("借：固定资产");
        // Advancing the looper clock by 2 seconds ticks the countdown from 60:00 to 59:58.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("剩余 59:58", text(exam, R.id.exam_true_answer_time));

        click(exam, R.id.exam_question_card);
        RecyclerView cells = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.exam_card_list);
        // The card holds 12 cells for a paper whose report counts 6 questions, and cell 5 leads to
        // page 2.
        assertEquals(12, count(cells));
        click(row(cells, 5));
        assertEquals(2, pager(exam).getCurrentItem());
        click(exam, R.id.exam_put_question);
        confirm();
        ExamExerciseReportActivity report = next(exam, ExamExerciseReportActivity.class);
        awaitText(report, R.id.report_score, "9.0分");
        // 3 of 6 right gives 50.0 percent. The score is 9.0 out of a total of 19.0, and the 2
        // idled seconds appear as the time used.
        assertEquals("总分 19.0　正确率 50.0%\n答对 3/6 题　用时 00:02", text(report, R.id.report_info));
        // The last question's two parts are stored together as a JSON array.
        assertEquals("[\"A\",\"借：固定资产\"]", answer(5));
        // The self-scoring button is shown because subjective parts are still unscored.
        assertEquals(View.VISIBLE, report.findViewById(R.id.report_self_eval).getVisibility());
    }

    @Test
    public void selfScoredPartsAreScoredThenTheReportIsNew() throws Exception {
        int id = paper(1);
        handIn(id, "A", "ABD", "B", "所有者权益", "有借必有贷", "[\"A\",\"借：固定资产\"]");
        ExamExerciseReportActivity report = open(ExamExerciseReportActivity.class, id);
        awaitText(report, R.id.report_score, "9.0分");
        click(report, R.id.report_self_eval);
        ExamAnalysisActivity eval = next(report, ExamAnalysisActivity.class);
        // The first page is numbered 1 of 2, so two subjective parts await scores.
        assertEquals("1/2  主观题", text(page(eval, 0), R.id.analysis_num));
        ((EditText) page(eval, 0).findViewById(R.id.analysis_score)).setText("4");
        EditText second = page(eval, 1).findViewById(R.id.analysis_score);
        second.setText("9");
        click(eval, R.id.exam_bottom_eval);
        // 9 is refused with the wrong-score toast, while 4 and then 3 are accepted.
        assertEquals("您输入的分值有误,请检查重新输入", ShadowToast.getTextOfLatestToast());
        second.setText("3");
        // Waits until part 1's self score is stored under the last question before pressing submit
        // again.
        await(() -> stored("exam_records", -1).getAsJsonArray("list").get(5).getAsJsonObject().getAsJsonObject("self").has("1"));
        click(eval, R.id.exam_bottom_eval);
        ExamExerciseReportActivity after = next(eval, ExamExerciseReportActivity.class);
        // 9.0 + 4 + 3 = 16.0, and with nothing left to score the button is gone.
        awaitText(after, R.id.report_score, "16.0分");
        assertEquals(View.GONE, after.findViewById(R.id.report_self_eval).getVisibility());
    }

    @Test
    public void historyContinuesReportsAndRedoes() throws Exception {
        // Paper 2 is finished first. Paper 1 is then opened, answered once, left running for 5
        // seconds and abandoned through the confirmed back button, so the history holds one
        // finished record and one unfinished one.
        handIn(paper(2), "A", "B");
        ExamBeginAcitivity exam = open(ExamBeginAcitivity.class, paper(1));
        click(input(exam, 0, 0, 2));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        click(exam, R.id.exam_back);
        confirm();
        await(exam::isFinishing);

        ExamMyHistoryActivity history = start(ExamMyHistoryActivity.class, intent(ExamMyHistoryActivity.class));
        RecyclerView list = history.findViewById(R.id.history_list);
        await(() -> count(list) == 2);
        assertEquals("未完成", text(row(list, 0), R.id.history_status));
        assertTrue(text(row(list, 1), R.id.history_info).endsWith("得分 2.0　正确率 50.0%"));
        click(row(list, 0).findViewById(R.id.history_continue));
        ExamBeginAcitivity again = next(history, ExamBeginAcitivity.class);
        // Continuing restores the 5 seconds already used and the option chosen before.
        awaitText(again, R.id.exam_answer_time, "用时 00:05");
        assertTrue(((RadioButton) input(again, 0, 0, 2)).isChecked());
        click(row(list, 1).findViewById(R.id.history_report));
        awaitText(next(history, ExamExerciseReportActivity.class), R.id.report_score, "2.0分");
        click(row(list, 1).findViewById(R.id.history_again));
        awaitText(next(history, ExamBeginAcitivity.class), R.id.exam_titleName, "2022年初级会计实务真题");
        // Doing the paper again opens a fresh record, whose first answer is empty.
        assertEquals("", answer(0));
    }

    @Test
    public void reviewedQuestionIsReportedWithAPicture() throws Exception {
        int id = paper(2);
        handIn(id, "B", "A");
        ExamExerciseReportActivity report = open(ExamExerciseReportActivity.class, id);
        awaitText(report, R.id.report_score, "1.0分");
        click(report, R.id.report_analysis);
        ExamAnalysisActivity review = next(report, ExamAnalysisActivity.class);
        // The review shows the given answer B next to the key A.
        assertTrue(text(page(review, 0), R.id.analysis_detail).contains("你的答案：B　正确答案：A"));
        click(review, R.id.analysis_question_correction);
        ErrorCorrectionActivity correction = next(review, ErrorCorrectionActivity.class);
        click(correction, R.id.correction_submit);
        // Submitting without content is refused with a toast.
        assertEquals("请输入纠错内容", ShadowToast.getTextOfLatestToast());
        click(correction, R.id.correction_add_img);
        ShadowActivity.IntentForResult pick = shadowOf(correction).getNextStartedActivityForResult();
        Uri picture = Uri.parse("content://media/external/images/media/7");
        // The fake picture's bytes are registered for its content URI, so the screen can read them
        // once the pick result arrives.
        shadowOf(correction.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(new byte[]{1, 2, 3, (byte) 200}));
        shadowOf(correction).receiveResult(pick.intent, Activity.RESULT_OK, intent(Activity.class).setData(picture));
        ((EditText) correction.findViewById(R.id.correction_content)).setText("选项B的说法也对");
        click(correction, R.id.correction_submit);
        await(() -> "提交成功，感谢您的反馈".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject sent = stored("exam_corrections", 0);
        // The report is stored against question 2, the question under review. The image field
        // holds the upload address, and the upload row keeps the picked bytes in the asserted
        // form.
        assertEquals(2, sent.get("questionId").getAsInt());
        assertTrue(sent.get("images").getAsString().matches("http://127.0.0.1:18080/upload/1-correction_\\d+\\.jpg"));
        assertEquals("AQIDyA==", stored("uploads", 0).get("data").getAsString());
    }

    @Test
    public void lessonExerciseIsHandedInReportedAndDoneAgain() throws Exception {
        CourseExamActivity exam = start(CourseExamActivity.class, intent(CourseExamActivity.class).putExtra(Constant.COURSEID, 901)
                .putExtra(Constant.CATALOG_ID, 90111).putExtra(Constant.COURSE_NAME, "Java 零基础入门"));
        awaitText(exam, R.id.exam_titleName, "1.1 安装 JDK 随堂练习");
        click(input(exam, 0, 0, 1));
        click(input(exam, 1, 0, 1));
        click(exam, R.id.exam_put_question);
        confirm();
        CourseExamReportActivity report = next(exam, CourseExamReportActivity.class);
        // 50.0 is below the exercise's set 60 percent rate.
        awaitText(report, R.id.course_exam_report_score, "50.0");
        assertEquals("设定得分率 60%，你的得分率 50.0%", text(report, R.id.course_exam_report_score_detail));
        // Handing in sets the record's status to 2. The asserts that follow show doing it again
        // resets it to 1 and keeps the course name in the new screen's intent.
        assertEquals(2, stored("exam_records", -1).get("status").getAsInt());
        click(report, R.id.course_exam_report_again);
        CourseExamActivity again = next(report, CourseExamActivity.class);
        awaitText(again, R.id.exam_titleName, "1.1 安装 JDK 随堂练习");
        assertEquals(1, stored("exam_records", -1).get("status").getAsInt());
        assertEquals("Java 零基础入门", again.getIntent().getStringExtra(Constant.COURSE_NAME));
    }

    @Test
    public void answersAreScoredAgainstTheKeyAndRefusalsKeepRecordsRight() throws Exception {
        // Opening a paper that has not been claimed is refused.
        assertEquals("请先领取试卷", api().startTrueExam(IGNORED, IGNORED, IGNORED, "1", "1").blockingFirst().getMessage());
        int id = paper(1);
        // Claiming the same paper twice is refused.
        assertEquals("您已领取过该试卷", api().createFreeOrder(IGNORED, IGNORED, IGNORED, "1", "FREE", "1-EXAM-1", "APP").blockingFirst().getMessage());
        // These answers vary the earlier ones in letter order, case and padding. The server counts
        // 4 of 6 right, and 4 / 6 is 66.7 percent to one decimal.
        handIn(id, "A", "DBA", "a", " 所有者权益 ", "", "[\"B\",\"\"]");
        JsonObject record = stored("exam_records", -1);
        assertEquals("2 8.0 4 66.7", record.get("status") + " " + record.get("score") + " " + record.get("rightNum") + " " + record.get("accuracy"));
        // A record that has been handed in refuses further answers.
        assertEquals("试卷已提交", api().saveQuestionRecord(IGNORED, IGNORED, IGNORED, "1", "" + id, "" + id * 100, "B").blockingFirst().getMessage());
        assertEquals("该试卷无需自评", score(id, 4, -1, "4"));
        // A new record for the already claimed paper is opened, and its first four answers are
        // left empty.
        id = api().startTrueExam(IGNORED, IGNORED, IGNORED, "1", "1").blockingFirst().getEntity().getExamRecordId();
        handIn(id, "", "", "", "", "有借必有贷");
        // Both self scores are refused: 6 on part 4 of question 4, and 1 on question 0.
        assertEquals("分值有误", score(id, 4, -1, "6"));
        assertEquals("分值有误", score(id, 0, -1, "1"));
        // Asking for the report of record id 1 is refused because the store has no such record.
        assertEquals("考试记录不存在", api().getExamReport(IGNORED, IGNORED, IGNORED, "1", "1").blockingFirst().getMessage());
    }
}
