/*
 * Loads the report of the exam record named in the intent and fills the header and a six-column
 * grid with one cell per card entry. The analysis button, the self evaluation button and each cell
 * all go through openAnalysis. It fetches the record's questions, posts them as a sticky DataEvent
 * and starts ExamAnalysisActivity with the record id, exam type, a 1-based question index and two
 * flags. After that start, this screen closes itself for the self evaluation, or when it was
 * itself opened from an analysis.
 */
package com.talrivel.saas.exam.acticity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.talrivel.saas.R;
import com.talrivel.saas.exam.adapter.ExamReportAdapter;
import com.talrivel.saas.exam.entity.DataEvent;
import com.talrivel.saas.exam.entity.ExamReportQuestionEntity;
import com.talrivel.saas.exam.entity.SelfEvaluationEntity;
import com.talrivel.saas.exam.model.ExamMyHistoryModel;
import com.talrivel.saas.util.Constant;

import java.util.ArrayList;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * Report of a finished exam record: score, accuracy, right count, time, a cell per question. Opens the analysis
 * (all questions, or from a tapped cell) and, for a paper waiting for it, the self evaluation.
 */
public class ExamExerciseReportActivity extends ExamBaseActivity<SelfEvaluationEntity> {
    private final ExamMyHistoryModel model = new ExamMyHistoryModel();
    private int recordId;
    private int examType;
    private boolean fromAnalysis;

    @Override
    public int getLayoutId() {
        return R.layout.act_exam_exercise_report;
    }

    @Override
    protected void initView() {
        // Missing extras fall back to 0, so without a record id the report and question requests
        // are made for record "0".
        recordId = getIntent().getIntExtra(Constant.EXAM_RECORD_ID, 0);
        examType = getIntent().getIntExtra(Constant.EXAM_TYPE_KEY, 0);
        // Decides, together with isEval, whether this screen closes after opening the analysis.
        fromAnalysis = getIntent().getBooleanExtra(Constant.ANALYSIS_TO_REPORT, false);
        findViewById(R.id.report_back).setOnClickListener(v -> finish());
        // -1 asks the analysis for no particular question; the self evaluation button also passes
        // -1 but sets isEval.
        findViewById(R.id.report_analysis).setOnClickListener(v -> openAnalysis(false, -1));
        findViewById(R.id.report_self_eval).setOnClickListener(v -> openAnalysis(true, -1));
        ((RecyclerView) findViewById(R.id.report_card)).setLayoutManager(new GridLayoutManager(this, 6));
    }

    @Override
    protected void initData() {
        String uid = ExamBeginAcitivity.userId(this);
        String rid = String.valueOf(recordId);
        String[] s = ExamBeginAcitivity.sign("examRecordId", rid, "userId", uid);
        disposables.add(model.getExamReport(ExamBeginAcitivity.KEY, s[0], s[1], rid, uid).subscribe(e -> {
            if (e.isSuccess() && e.getEntity() != null) {
                showDataSuccess(e);
            } else {
                showDataError(e.getMessage());
            }
        }, t -> showDataError(ExamBeginAcitivity.NET_ERROR)));
    }

    @Override
    public void showDataSuccess(SelfEvaluationEntity entity) {
        // The record itself is not null-checked; initData only makes sure the entity exists. The
        // time below is split into minutes and seconds, so an exam time of 125 prints 02:05.
        SelfEvaluationEntity.EntityBean.ExamRecordBean record = entity.getEntity().getExamRecord();
        ((TextView) findViewById(R.id.report_title)).setText(record.getExamName());
        ((TextView) findViewById(R.id.report_score)).setText(record.getScore() + "分");
        ((TextView) findViewById(R.id.report_info)).setText(String.format(Locale.CHINA,
                "总分 %s　正确率 %s%%\n答对 %d/%d 题　用时 %02d:%02d", record.getTotalScore(), record.getAccuracy(),
                record.getRightNum(), record.getQuestionNum(), record.getExamTime() / 60, record.getExamTime() % 60));
        // Only status 3, the state the history list labels as waiting for self evaluation, shows
        // the self evaluation button.
        findViewById(R.id.report_self_eval).setVisibility(record.getStatus() == 3 ? View.VISIBLE : View.GONE);
        ArrayList<ExamReportQuestionEntity> cells = new ArrayList<>();
        // Without card data the grid stays empty; each card entry becomes one cell carrying only
        // its question score and the user's score.
        if (entity.getEntity().getCardData() != null) {
            for (SelfEvaluationEntity.EntityBean.CardDataBean.CardDataListBean card : entity.getEntity().getCardData().getCardDataList()) {
                ExamReportQuestionEntity cell = new ExamReportQuestionEntity();
                cell.setScore(card.getQuestionScore());
                cell.setUserScore(card.getUserScore());
                cells.add(cell);
            }
        }
        ExamReportAdapter adapter = new ExamReportAdapter(R.layout.item_exam_report_option, cells);
        // Grid positions are 0-based while openAnalysis takes a 1-based index, so the third cell
        // opens question 3.
        adapter.setOnItemClickListener((a, v, position) -> openAnalysis(false, position + 1));
        ((RecyclerView) findViewById(R.id.report_card)).setAdapter(adapter);
    }

    /**
     * Loads the question records, hands them over as a sticky DataEvent and opens the analysis (index 1-based,
     * -1 = first page) or the self evaluation.
     */
    private void openAnalysis(final boolean isEval, final int index) {
        String uid = ExamBeginAcitivity.userId(this);
        String rid = String.valueOf(recordId);
        // Only page 1 of the record's questions, with type "0", is fetched, whichever entry point
        // called this.
        String[] s = ExamBeginAcitivity.sign("userId", uid, "type", "0", "examRecordId", rid, "currentPage", "1");
        disposables.add(model.getExamQuestion(ExamBeginAcitivity.KEY, s[0], s[1], uid, "0", rid, "1").subscribe(e -> {
            if (!e.isSuccess() || e.getEntity() == null) {
                showDataError(e.getMessage());
                return;
            }
            // Posted sticky before the start, so the list stays on the bus after posting, where a
            // screen started afterwards can still read it.
            EventBus.getDefault().postSticky(new DataEvent(e.getEntity().getList()));
            Bundle bundle = new Bundle();
            bundle.putInt(Constant.EXAM_RECORD_ID, recordId);
            bundle.putInt(Constant.EXAM_TYPE_KEY, examType);
            bundle.putInt(Constant.EXAM_QUESTION_INDEX, index);
            bundle.putBoolean(Constant.EXAM_EVAL_KEY, isEval);
            // Reached from the analysis of a history record: its report button brings a new report.
            bundle.putBoolean(Constant.HISTORY_TO_ANALYSIS, fromAnalysis);
            startActivity(ExamAnalysisActivity.class, bundle);
            // The self evaluation opens a new report when it is handed in.
            if (isEval || fromAnalysis) {
                finish();
            }
        }, t -> showDataError(ExamBeginAcitivity.NET_ERROR)));
    }
}
