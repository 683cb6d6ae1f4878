/*
 * Shows the knowledge points of the subjects passed in by start and turns a tapped point into a
 * new exam. initData signs and requests the point list, and showDataSuccess rebuilds one row per
 * point. A row tap goes to startPoint, which signs and asks the server to create a point exam,
 * then opens ExamBeginAcitivity with the returned record. Both requests share the subject ids read
 * from the intent and the disposables of the base activity.
 */
package com.talrivel.saas.exam.acticity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrivel.saas.R;
import com.talrivel.saas.exam.entity.ExamSitesEntity;
import com.talrivel.saas.exam.model.ExamPracticeModel;
import com.talrivel.saas.util.Constant;

/**
 * Knowledge-point practice: the points of the chosen subjects; a tap starts an exam on that point.
 */
public class ExamPracticeActivity extends ExamBaseActivity<ExamSitesEntity> {
    /**
     * One model instance serves both the point-list request and the start-point request.
     */
    private final ExamPracticeModel model = new ExamPracticeModel();
    /**
     * Read from the intent in initView and sent by both initData and startPoint; null if start was
     * bypassed and the extra is missing.
     */
    private String subjectIds;

    /**
     * Launch entry: the ids string travels under Constant.SUBJECT_IDS, which initView reads back.
     */
    public static void start(Context context, String subjectIds) {
        Intent intent = new Intent(context, ExamPracticeActivity.class);
        intent.putExtra(Constant.SUBJECT_IDS, subjectIds);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_exam_practice;
    }

    @Override
    protected void initView() {
        subjectIds = getIntent().getStringExtra(Constant.SUBJECT_IDS);
        findViewById(R.id.practice_back).setOnClickListener(v -> finish());
    }

    @Override
    protected void initData() {
        // The signed pairs match the fields sent, here only subjectIds; the two results go right
        // after KEY.
        String[] s = ExamBeginAcitivity.sign("subjectIds", subjectIds);
        disposables.add(model.getExamSites(ExamBeginAcitivity.KEY, s[0], s[1], subjectIds).subscribe(e -> {
            // A success flag alone is not enough: the point list must also be present, or
            // showDataSuccess would iterate null.
            if (e.isSuccess() && e.getEntity() != null) {
                showDataSuccess(e);
            } else {
                showDataError(e.getMessage());
            }
        }, t -> showDataError(ExamBeginAcitivity.NET_ERROR)));
    }

    @Override
    public void showDataSuccess(ExamSitesEntity entity) {
        LinearLayout list = findViewById(R.id.practice_list);
        // Clearing first keeps a repeated load from stacking duplicate rows.
        list.removeAllViews();
        for (final ExamSitesEntity.EntityBean point : entity.getEntity()) {
            // Inflating with the parent but attachToRoot false gives the row the list's layout
            // params; it is added explicitly below.
            View row = getLayoutInflater().inflate(R.layout.item_exam_line, list, false);
            ((TextView) row.findViewById(R.id.item_title)).setText(point.getName());
            ((TextView) row.findViewById(R.id.item_desc)).setText(point.getQuestionNum() + "题 　练习");
            // The point is final so each row's click starts its own point id.
            row.setOnClickListener(v -> startPoint(point.getId()));
            list.addView(row);
        }
        // The empty hint is shown only when the server returned a list with no points.
        findViewById(R.id.practice_empty).setVisibility(entity.getEntity().isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void startPoint(int pointId) {
        String uid = ExamBeginAcitivity.userId(this);
        // Pairs are signed in the same order and with the same values as the request arguments
        // that follow.
        String[] s = ExamBeginAcitivity.sign("userId", uid, "pointId", String.valueOf(pointId), "subjectIds", subjectIds);
        disposables.add(model.startPointExam(ExamBeginAcitivity.KEY, s[0], s[1], uid, String.valueOf(pointId), subjectIds).subscribe(e -> {
            if (e.isSuccess() && e.getEntity() != null) {
                // The created exam record goes straight to the exam screen; this screen stays
                // underneath.
                ExamBeginAcitivity.start(this, e.getEntity());
            } else {
                showDataError(e.getMessage());
            }
        }, t -> showDataError(ExamBeginAcitivity.NET_ERROR)));
    }
}
