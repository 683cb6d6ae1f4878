/*
 * Loads a lesson's exercise through ExamBeginModel with signed parameters, builds one
 * ExamContentFragment per question and keeps every answer in answers, indexed by page. Answer
 * events from the fragments write into answers and mark the page dirty. Each page change sends the
 * dirty pages as sequential save calls, and submit flushes once more before handing in the
 * exercise and opening the report. Compound questions keep their sub answers in subAnswers, seeded
 * when the page reports its sub count, and each one is saved as a single JSON array string.
 */
package com.talrivel.saas.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.talrivel.saas.R;
import com.talrivel.saas.entity.PublicEntity;
import com.talrivel.saas.exam.acticity.ExamBaseActivity;
import com.talrivel.saas.exam.acticity.ExamBeginAcitivity;
import com.talrivel.saas.exam.adapter.QuestionPagerAdapter;
import com.talrivel.saas.exam.entity.ExamAnswerEntity;
import com.talrivel.saas.exam.entity.ExamFillInMessage;
import com.talrivel.saas.exam.entity.ExamMultiOptionEntity;
import com.talrivel.saas.exam.entity.ExamQuestionEntity;
import com.talrivel.saas.exam.entity.ExamQusDetailsEntity;
import com.talrivel.saas.exam.entity.ExamSubCountMessage;
import com.talrivel.saas.exam.entity.ExamSubOptionMessage;
import com.talrivel.saas.exam.fragment.ExamContentFragment;
import com.talrivel.saas.exam.model.ExamBeginModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.widget.ExamAnalysisCardPop;
import com.zzhoujay.richtext.RichText;

import io.reactivex.Observable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * In-class exercise of a lesson (extras Constant.COURSEID and Constant.CATALOG_ID as int, plus the course keys that
 * CourseExamReportActivity hands on): one page per question, answer card, submit, then the exercise report.
 */
public class CourseExamActivity extends ExamBaseActivity<ExamQusDetailsEntity> {
    @BindView(R.id.exam_titleName)
    TextView examTitleName;
    @BindView(R.id.exam_viewpager)
    ViewPager examViewpager;
    /**
     * Source of every request: loading, per-question saves and the hand-in.
     */
    private final ExamBeginModel model = new ExamBeginModel();
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    /** page -> sub answers of a compound question; dirty holds the pages whose answer is not saved yet. */
    private final Map<Integer, String[]> subAnswers = new HashMap<>();
    private final Set<Integer> dirty = new LinkedHashSet<>();
    /**
     * Null until the exercise loads; until then every click in onViewClicked only closes the page.
     */
    private ExamQusDetailsEntity.EntityBean exam;
    /**
     * One slot per page, seeded from the user's saved answers.
     */
    private String[] answers;
    /**
     * String form of the int extra, so a missing extra becomes "0".
     */
    private String courseId;
    private String catalogId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_course_exam;
    }

    @Override
    protected void initView() {
        courseId = String.valueOf(getIntent().getIntExtra(Constant.COURSEID, 0));
        catalogId = String.valueOf(getIntent().getIntExtra(Constant.CATALOG_ID, 0));
        // Leaving a page is the point where its edits are saved.
        examViewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Save failures only toast. Dirty pages were already cleared by flush, so a failed
                // answer is sent again only after it changes.
                disposables.add(flush().subscribe(e -> {
                    if (!e.isSuccess()) {
                        showShortToast(e.getMessage());
                    }
                }, t -> showShortToast(ExamBeginAcitivity.NET_ERROR)));
            }
        });
    }

    @Override
    protected void initData() {
        String uid = ExamBeginAcitivity.userId(this);
        // sign takes name and value pairs and returns two strings, which go after KEY ahead of the
        // plain parameters.
        String[] s = ExamBeginAcitivity.sign("courseId", courseId, "catalogId", catalogId, "userId", uid);
        disposables.add(model.getNewCourseExam(ExamBeginAcitivity.KEY, s[0], s[1], courseId, catalogId, uid).subscribe(e -> {
            // A successful reply without questions counts as no exercise: the no-exercise message
            // shows and the page closes. A failed reply shows the server message and also closes.
            if (e.isSuccess() && e.getEntity() != null && e.getEntity().getList() != null && !e.getEntity().getList().isEmpty()) {
                showDataSuccess(e);
            } else {
                showDataError(e.isSuccess() ? "本节暂无练习" : e.getMessage());
                finish();
            }
        }, t -> showDataError(ExamBeginAcitivity.NET_ERROR)));
    }

    @Override
    public void showDataSuccess(ExamQusDetailsEntity entity) {
        exam = entity.getEntity();
        examTitleName.setText(exam.getExamName());
        List<ExamQuestionEntity.EntityBean.ListBean> list = exam.getList();
        answers = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            answers[i] = list.get(i).getUserAnswer();
            // Page numbers given to the fragments are 1-based, along with the total count.
            fragments.add(ExamContentFragment.newInstance(list.get(i), i + 1, list.size(), true));
        }
        examViewpager.setAdapter(new QuestionPagerAdapter(getSupportFragmentManager(), fragments));
    }

    public void onViewClicked(View view) {
        // The back button, or any click before the exercise has loaded, closes the page.
        if (view.getId() == R.id.exam_back || exam == null) {
            finish();
        } else if (view.getId() == R.id.exam_question_card) {
            ExamAnalysisCardPop pop = ExamBeginAcitivity.cardPop(this, exam.getList(), answers);
            // Card positions are 1-based, so card 3 jumps to page index 2.
            pop.setOnCardItemClickListener(position -> examViewpager.setCurrentItem(position - 1, false));
            pop.showPopupWindow(view);
        } else if (view.getId() == R.id.exam_put_question) {
            // Counts the answers ExamBeginAcitivity.answered rejects; with 2 of 10 blank, the
            // prompt mentions 2.
            int left = 0;
            for (String answer : answers) {
                if (!ExamBeginAcitivity.answered(answer)) {
                    left++;
                }
            }
            new AlertDialog.Builder(this).setMessage(left > 0 ? "还有" + left + "题未作答，确定提交吗？" : "确定提交练习吗？")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("提交", (d, which) -> submit()).show();
        }
    }

    private void put(int position, String answer) {
        answers[position] = answer;
        // The LinkedHashSet keeps first-edit order and ignores repeats, so a page edited twice is
        // saved once, with its latest answer.
        dirty.add(position);
    }

    private void putSub(int position, int subIndex, String answer) {
        String[] array = subAnswers.get(position);
        // Ignored until getSubCount has seeded this page's array.
        if (array != null) {
            array[subIndex] = answer;
            // The whole array is stored, for example ["B","C"], replacing the page's answer.
            put(position, new Gson().toJson(array));
        }
    }

    private Observable<PublicEntity> flush() {
        List<Observable<PublicEntity>> saves = new ArrayList<>();
        String uid = ExamBeginAcitivity.userId(this);
        String rid = String.valueOf(exam.getExamRecordId());
        for (Integer position : dirty) {
            // Save requests are keyed by the question's id at that page index.
            String qid = String.valueOf(exam.getList().get(position).getId());
            String[] s = ExamBeginAcitivity.sign("userId", uid, "examRecordId", rid, "questionRecordId", qid, "userAnswer", answers[position]);
            saves.add(model.saveQuestionRecord(ExamBeginAcitivity.KEY, s[0], s[1], uid, rid, qid, answers[position]));
        }
        // Cleared as soon as the requests are built, so edits made while they run are kept for the
        // next flush.
        dirty.clear();
        // concat runs the saves one after another; with no dirty pages it completes at once with
        // nothing.
        return Observable.concat(saves);
    }

    /**
     * Saves the open answers, hands the exercise in and opens its report with the course extras.
     */
    private void submit() {
        String uid = ExamBeginAcitivity.userId(this);
        final String rid = String.valueOf(exam.getExamRecordId());
        String[] s = ExamBeginAcitivity.sign("courseId", courseId, "catalogId", catalogId, "userId", uid, "examRecordId", rid);
        // Save results are dropped and only an error stops the chain. The hand-in runs after every
        // save has completed.
        disposables.add(flush().ignoreElements()
                .andThen(model.saveCourseExam(ExamBeginAcitivity.KEY, s[0], s[1], courseId, catalogId, uid, rid)).subscribe(e -> {
                    if (!e.isSuccess()) {
                        showShortToast(e.getMessage());
                        return;
                    }
                    // The intent's extras are copied so the report receives the course keys this
                    // page was started with.
                    Bundle bundle = getIntent().getExtras() == null ? new Bundle() : new Bundle(getIntent().getExtras());
                    bundle.putString("examRecordId", rid);
                    bundle.putString("scorePercent", exam.getScorePercent());
                    // Hand-in time in local time, to the minute.
                    bundle.putString("examTime", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date()));
                    startActivity(CourseExamReportActivity.class, bundle);
                    finish();
                }, t -> showShortToast(ExamBeginAcitivity.NET_ERROR)));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void optionChangeView(ExamAnswerEntity message) {
        put(message.position, message.answer);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMultiOptiondata(ExamMultiOptionEntity message) {
        // Both multi-option subscribers receive every ExamMultiOptionEntity; a negative subIndex
        // marks a whole-question answer, and 0 or more marks a sub answer.
        if (message.subIndex < 0) {
            put(message.position, message.answer);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSubMultiOptiondata(ExamMultiOptionEntity message) {
        if (message.subIndex >= 0) {
            putSub(message.position, message.subIndex, message.answer);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getFillInData(ExamFillInMessage message) {
        // The same split applies to fill-in answers.
        if (message.subIndex < 0) {
            put(message.position, message.answer);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSubFillInData(ExamFillInMessage message) {
        if (message.subIndex >= 0) {
            putSub(message.position, message.subIndex, message.answer);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSubOptionData(ExamSubOptionMessage message) {
        // Sub-option messages always belong to a compound question.
        putSub(message.position, message.subIndex, message.answer);
    }

    /**
     * A compound page tells its sub count once shown; its sub answers start from the saved ones.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSubCount(ExamSubCountMessage message) {
        // Only the first count seeds the array, so sub answers given so far are not reset when the
        // page is shown again.
        if (!subAnswers.containsKey(message.position)) {
            subAnswers.put(message.position, ExamContentFragment.subAnswers(answers[message.position], message.count));
        }
    }

    @Override
    public void unRegisterSomething() {
        super.unRegisterSomething();
        // Also clears what RichText holds for this page.
        RichText.clear(this);
    }
}
