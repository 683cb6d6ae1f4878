/*
 * Runs one exam record. It loads the questions, shows one ExamContentFragment per question in a
 * ViewPager, counts time once a second with a pause, and keeps the user's answers. Pages post
 * their answers over EventBus into answers and mark the question ids in dirty. flush turns the
 * dirty ids into save requests, and it runs when a page is selected and again before finishExam
 * saves the record. finishExam with status 1 saves and leaves, and with status 2 hands the exam in
 * and opens the report; the timer hands in the same way at the time limit. KEY, NET_ERROR, sign
 * and userId are also used by the error report screen.
 */
package com.talrivel.saas.exam.acticity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.talrivel.saas.R;
import com.talrivel.saas.entity.PublicEntity;
import com.talrivel.saas.exam.adapter.QuestionPagerAdapter;
import com.talrivel.saas.exam.entity.CreateCustomExamEntity;
import com.talrivel.saas.exam.entity.ExamCardEntity;
import com.talrivel.saas.exam.entity.ExamCardSection;
import com.talrivel.saas.exam.entity.ExamNormalAnswerMessage;
import com.talrivel.saas.exam.entity.ExamQuestionEntity;
import com.talrivel.saas.exam.entity.ExamQusDetailsEntity;
import com.talrivel.saas.exam.entity.ExamSubAnswerMessage;
import com.talrivel.saas.exam.fragment.ExamContentFragment;
import com.talrivel.saas.exam.model.ExamBeginModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.widget.ExamAnalysisCardPop;
import com.zzhoujay.richtext.RichText;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Takes an exam record: one page per question, timer with pause, settings, answer view for practice, answer card,
 * save and quit, submit. Answers are saved when the page changes and before the record is finished.
 */
public class ExamBeginAcitivity extends ExamBaseActivity<ExamQusDetailsEntity> {
    /**
     * Passed as the first argument of every model call made here and in the error report screen.
     */
    public static final String KEY = "YOUR_APP_KEY";
    public static final String NET_ERROR = "没有网络连接,请检查网络!";
    /**
     * Preferences key under which the auto-next setting is kept between exams.
     */
    private static final String AUTO_NEXT = "examAutoNext";
    @BindView(R.id.exam_titleName)
    TextView examTitleName;
    @BindView(R.id.exam_setting)
    ImageView examSetting;
    @BindView(R.id.exam_viewpager)
    ViewPager examViewpager;
    @BindView(R.id.exam_answer_time)
    TextView examAnswerTime;
    @BindView(R.id.exam_true_answer_time)
    TextView examTrueAnswerTime;
    @BindView(R.id.exam_bottom_btn)
    LinearLayout bottomBtn;
    @BindView(R.id.exam_change_answer)
    LinearLayout examChangeAnswer;
    private final ExamBeginModel model = new ExamBeginModel();
    /**
     * Created with no looper argument, so it posts to the thread that built the activity, which is
     * the main thread that the views in showTime need.
     */
    private final Handler handler = new Handler();
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    /** question record id -> answer; dirty holds the ids not yet saved. */
    private final Map<Integer, String> answers = new HashMap<>();
    /**
     * Insertion order is kept, so flush saves answers in the order they first changed, and
     * answering the same question again adds no second entry.
     */
    private final Set<Integer> dirty = new LinkedHashSet<>();
    /**
     * Null until the first load succeeds; onViewClicked and quit check it before using it.
     */
    private ExamQusDetailsEntity.EntityBean exam;
    private int recordId;
    /**
     * Seconds spent on the exam, seeded from the server's examTime so a resumed record keeps
     * counting from where it stopped.
     */
    private int spentTime;
    /**
     * While true, tick still fires and redraws the time but spentTime doesn't grow.
     */
    private boolean paused;
    private boolean showAnswer;
    private boolean autoNext;
    /**
     * Reschedules itself every second until showTime reports the time is up; the only other way it
     * stops is removeCallbacks.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!paused) {
                spentTime++;
            }
            if (showTime()) {
                handler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * Only the record id travels in the intent; everything else is loaded in initData.
     */
    public static void start(Context context, CreateCustomExamEntity.EntityBean entity) {
        Intent intent = new Intent(context, ExamBeginAcitivity.class);
        intent.putExtra(Constant.EXAM_RECORD_ID, entity.getExamRecordId());
        context.startActivity(intent);
    }

    /**
     * Signs the given key/value pairs; returns {sign, timestamp}.
     */
    public static String[] sign(String... keyValues) {
        ParameterUtils.resetParams();
        // Arguments alternate key and value, so sign("userId", "7", "examRecordId", "12") adds two
        // pairs; an odd count throws on keyValues[i + 1].
        for (int i = 0; i < keyValues.length; i += 2) {
            ParameterUtils.putParams(keyValues[i], keyValues[i + 1]);
        }
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        // The timestamp is read back from the same map under Constant.TIME_STAMP, so callers send
        // exactly the value that was signed.
        return new String[]{ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP)};
    }

    public static String userId(Context context) {
        // The id is kept as a long in preferences and sent as its decimal text.
        return String.valueOf(PreferencesUtils.getLong(context, Constant.USERIDKEY));
    }

    /**
     * True when an answer has content (a compound answer is a JSON array of sub answers).
     */
    public static boolean answered(String answer) {
        // A compound answer such as ["A",""] has its brackets, quotes and commas stripped, leaving
        // A, so it counts as answered, while ["",""] leaves nothing and counts as unanswered. A
        // plain answer only needs some non-blank text, and null is always unanswered.
        return answer != null && !(answer.startsWith("[") ? answer.replaceAll("[\\[\\]\",]", "") : answer).trim().isEmpty();
    }

    /**
     * The answer card: a header per run of one question type, then a cell per question (state 3 = answered).
     */
    public static ExamAnalysisCardPop cardPop(Context context, List<ExamQuestionEntity.EntityBean.ListBean> list, String[] answers) {
        ArrayList<ExamCardSection> sections = new ArrayList<>();
        // Starting at -1 makes the first question open a section unless its type is -1.
        int lastType = -1;
        for (int i = 0; i < list.size(); i++) {
            int type = list.get(i).getExamQuestion().getTemplateContent().getType();
            // A header is added whenever the type differs from the previous question's, so types
            // 1, 1, 2, 1 give three headers, not two.
            if (type != lastType) {
                sections.add(new ExamCardSection(true, ExamContentFragment.typeName(type)));
                lastType = type;
            }
            // Cells are numbered from 1, and answers[i] has to line up with list index i.
            sections.add(new ExamCardSection(new ExamCardEntity(i + 1, answered(answers[i]) ? 3 : 0)));
        }
        return new ExamAnalysisCardPop(context, sections);
    }

    private static String time(int seconds) {
        // Minutes are not capped at 59, so 3725 seconds reads as 62:05.
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * Shows the time used and left; at the time limit it hands the paper in and returns false.
     */
    private boolean showTime() {
        examAnswerTime.setText("用时 " + time(spentTime));
        // answerTime is in minutes, and 0 or less means no limit. For example, 90 minutes gives a
        // limit of 5400 s, and with spentTime at 5390 the text reads 剩余 00:10.
        int limit = exam.getAnswerTime() * 60;
        // Math.max keeps the remaining time at 00:00 if spentTime has already passed the limit.
        examTrueAnswerTime.setText(limit > 0 ? "剩余 " + time(Math.max(0, limit - spentTime)) : "不限时");
        // Checked once on load and then on every tick, so a resumed record that is already past
        // its limit is handed in at once.
        if (limit > 0 && spentTime >= limit) {
            showShortToast("考试时间到，自动交卷");
            finishExam("2");
            return false;
        }
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_exam_begin;
    }

    @Override
    protected void initView() {
        recordId = getIntent().getIntExtra(Constant.EXAM_RECORD_ID, 0);
        autoNext = PreferencesUtils.getBoolean(this, AUTO_NEXT);
        examViewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Every page change saves whatever changed since the last save; only failures are
                // shown to the user.
                disposables.add(flush().subscribe(e -> {
                    if (!e.isSuccess()) {
                        showShortToast(e.getMessage());
                    }
                }, t -> showShortToast(NET_ERROR)));
            }
        });
    }

    @Override
    protected void initData() {
        String uid = userId(this);
        String rid = String.valueOf(recordId);
        String[] s = sign("userId", uid, "examRecordId", rid);
        // A failed reply, a missing entity or an empty question list closes the screen. A network
        // error only shows a toast and leaves exam null, so after that only the back button acts.
        disposables.add(model.startExam(KEY, s[0], s[1], uid, rid).subscribe(e -> {
            if (e.isSuccess() && e.getEntity() != null && e.getEntity().getList() != null && !e.getEntity().getList().isEmpty()) {
                showDataSuccess(e);
            } else {
                showDataError(e.isSuccess() ? "暂无试题" : e.getMessage());
                finish();
            }
        }, t -> showDataError(NET_ERROR)));
    }

    @Override
    public void showDataSuccess(ExamQusDetailsEntity entity) {
        exam = entity.getEntity();
        examTitleName.setText(exam.getExamName());
        // Practice (point, wrong questions) may show the answers; papers may not.
        examChangeAnswer.setVisibility(exam.getType() >= 3 ? View.VISIBLE : View.GONE);
        // Answers already on the server seed answers but not dirty, so they aren't saved again
        // unless the user changes them.
        List<ExamQuestionEntity.EntityBean.ListBean> list = exam.getList();
        for (int i = 0; i < list.size(); i++) {
            ExamQuestionEntity.EntityBean.ListBean question = list.get(i);
            if (answered(question.getUserAnswer())) {
                answers.put(question.getId(), question.getUserAnswer());
            }
            fragments.add(ExamContentFragment.newInstance(question, i + 1, list.size(), false));
        }
        examViewpager.setAdapter(new QuestionPagerAdapter(getSupportFragmentManager(), fragments));
        // Timing resumes from the time the server already recorded for this record.
        spentTime = exam.getExamTime();
        // The timer starts only if the limit isn't already reached; otherwise showTime has already
        // called finishExam.
        if (showTime()) {
            handler.postDelayed(tick, 1000);
        }
    }

    @Override
    public void onBackPressed() {
        quit();
    }

    public void onViewClicked(View view) {
        // Before the exam has loaded, only the back button works, because every other button needs
        // exam.
        if (exam == null) {
            if (view.getId() == R.id.exam_back) {
                finish();
            }
            return;
        }
        switch (view.getId()) {
            case R.id.exam_back:
                quit();
                break;
            case R.id.exam_setting:
                new AlertDialog.Builder(this).setTitle("答题设置")
                        .setMultiChoiceItems(new String[]{"选择题选完自动跳到下一题"}, new boolean[]{autoNext}, (d, which, checked) -> {
                            autoNext = checked;
                            // The setting is written to preferences as soon as it is toggled,
                            // before the dialog is confirmed.
                            PreferencesUtils.putBoolean(this, AUTO_NEXT, checked);
                        })
                        .setPositiveButton("确定", null).show();
                break;
            case R.id.exam_answer_time:
            case R.id.exam_true_answer_time:
                // Tapping either time view pauses the count; the dialog can't be cancelled, so
                // only its button resumes.
                paused = true;
                new AlertDialog.Builder(this).setMessage("已暂停，休息一下吧").setCancelable(false)
                        .setPositiveButton("继续答题", (d, which) -> paused = false).show();
                break;
            case R.id.exam_change_answer:
                showAnswer = !showAnswer;
                // arg1 is 1 to show the answers and 0 to hide them, and the same Message object is
                // handed to every fragment.
                Message message = Message.obtain();
                message.arg1 = showAnswer ? 1 : 0;
                // All pages get the message, not just the visible one.
                for (Fragment fragment : fragments) {
                    ((ExamContentFragment) fragment).isShowAnswer(message);
                }
                ((TextView) examChangeAnswer.getChildAt(0)).setText(showAnswer ? "隐藏答案" : "看答案");
                break;
            case R.id.exam_question_card:
                // Built fresh on each tap from the in-memory answers, so it also counts answers
                // that haven't been saved yet.
                ExamAnalysisCardPop pop = cardPop(this, exam.getList(), answerArray());
                // The card is numbered from 1, so tapping cell 5 jumps to page index 4 without
                // animation.
                pop.setOnCardItemClickListener(position -> examViewpager.setCurrentItem(position - 1, false));
                pop.showPopupWindow(view);
                break;
            case R.id.exam_put_question:
                // Counts the questions whose answer is null or blank by the rules of answered.
                int left = 0;
                for (String answer : answerArray()) {
                    if (!answered(answer)) {
                        left++;
                    }
                }
                // Confirming hands the paper in with status 2; cancelling leaves everything as it
                // was.
                new AlertDialog.Builder(this).setMessage(left > 0 ? "还有" + left + "题未作答，确定交卷吗？" : "确定交卷吗？")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("交卷", (d, which) -> finishExam("2")).show();
                break;
        }
    }

    /**
     * Lines the answers up with the question list by record id; an unanswered question gives null.
     */
    private String[] answerArray() {
        List<ExamQuestionEntity.EntityBean.ListBean> list = exam.getList();
        String[] array = new String[list.size()];
        for (int i = 0; i < array.length; i++) {
            array[i] = answers.get(list.get(i).getId());
        }
        return array;
    }

    private void quit() {
        if (exam == null) {
            finish();
            return;
        }
        // Leaving saves with status 1, so the record stays open and can be continued later.
        new AlertDialog.Builder(this).setMessage("退出后可在“我的测验”中继续答题，确定退出吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("退出", (d, which) -> finishExam("1")).show();
    }

    /**
     * Saves the changed answers, in order.
     */
    private Observable<PublicEntity> flush() {
        // concat subscribes to the saves one after another, so each waits for the previous one to
        // finish; with nothing dirty the result completes without emitting anything.
        List<Observable<PublicEntity>> saves = new ArrayList<>();
        String uid = userId(this);
        String rid = String.valueOf(recordId);
        for (Integer id : dirty) {
            String answer = answers.get(id);
            String[] s = sign("userId", uid, "examRecordId", rid, "questionRecordId", String.valueOf(id), "userAnswer", answer);
            saves.add(model.saveQuestionRecord(KEY, s[0], s[1], uid, rid, String.valueOf(id), answer));
        }
        // dirty is emptied as soon as the requests are built, before any of them has run.
        dirty.clear();
        return Observable.concat(saves);
    }

    /**
     * status "1" keeps the record open (continue later), "2" hands it in and opens the report.
     */
    private void finishExam(final String status) {
        // The timer stops while the save is in flight, and every failure path below posts tick
        // again so the time keeps counting.
        handler.removeCallbacks(tick);
        String uid = userId(this);
        String rid = String.valueOf(recordId);
        String time = String.valueOf(spentTime);
        String[] s = sign("userId", uid, "examRecordId", rid, "examTime", time, "status", status);
        Observable<PublicEntity> save = model.saveExamRecord(KEY, s[0], s[1], uid, rid, time, status);
        // ignoreElements drops the replies of the answer saves, so the record is saved only after
        // all of them complete; an error in any of them skips the record save and goes to the
        // error handler.
        disposables.add(flush().ignoreElements().andThen(save).subscribe(e -> {
            // A failure reply keeps the screen open and restarts the timer, so the user can try
            // again.
            if (!e.isSuccess()) {
                showShortToast(e.getMessage());
                handler.postDelayed(tick, 1000);
                return;
            }
            Message message = Message.obtain();
            // Tells the exam list screen to refresh, whichever status was saved.
            message.what = ExamRealTopicTestActivity.UPDATE_LIST;
            EventBus.getDefault().post(message);
            // Only a hand-in opens the report, passing the record id and the exam type.
            if ("2".equals(status)) {
                Bundle bundle = new Bundle();
                bundle.putInt(Constant.EXAM_RECORD_ID, recordId);
                bundle.putInt(Constant.EXAM_TYPE_KEY, exam.getType());
                startActivity(ExamExerciseReportActivity.class, bundle);
            }
            finish();
        }, t -> {
            showShortToast(NET_ERROR);
            handler.postDelayed(tick, 1000);
        }));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getNormalAnswer(ExamNormalAnswerMessage message) {
        // The answer is stored even when it comes from a page other than the current one; only
        // auto-next is limited to the current question.
        answers.put(message.questionRecordId, message.answer);
        dirty.add(message.questionRecordId);
        int item = examViewpager.getCurrentItem();
        ExamQuestionEntity.EntityBean.ListBean question = exam.getList().get(item);
        int type = question.getExamQuestion().getTemplateContent().getType();
        // Auto-next moves on only when the message is for the visible question, its type is 1 or 3
        // and a later page exists; for example, on page index 9 of 10 pages nothing happens.
        if (autoNext && question.getId() == message.questionRecordId && (type == 1 || type == 3) && item < fragments.size() - 1) {
            examViewpager.setCurrentItem(item + 1);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSubAnswer(ExamSubAnswerMessage message) {
        // Compound answers are stored and marked the same way but never trigger auto-next.
        answers.put(message.questionRecordId, message.answer);
        dirty.add(message.questionRecordId);
    }

    @Override
    public void unRegisterSomething() {
        super.unRegisterSomething();
        // Stops the timer so tick can't reach the views after teardown; the super call has already
        // cleared the subscriptions.
        handler.removeCallbacks(tick);
        // Releases what the RichText library holds for this activity.
        RichText.clear(this);
    }
}
