/*
 * Lists the exam subjects with their majors and saves a tapped major as the user's subject.
 * initData signs and requests the subject tree for the user, and showDataSuccess draws each
 * subject as a grey header followed by its majors. A major tap goes to save, which posts that
 * single id. On success save returns RESULT_OK and closes, so the calling screen can react.
 */
package com.talrivel.saas.exam.acticity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrivel.saas.R;
import com.talrivel.saas.exam.entity.ExamSelectSubject;
import com.talrivel.saas.exam.model.ExamFreeRecordModel;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Exam subject / major picker: each subject with its majors; a tapped major is saved as the user's exam subject
 * and the screen closes with RESULT_OK.
 */
public class ExamSubjectNewAct extends ExamBaseActivity<ExamSelectSubject> {
    @Override
    public int getLayoutId() {
        return R.layout.act_exam_subject_new;
    }

    @Override
    protected void initView() {
        findViewById(R.id.subject_back).setOnClickListener(v -> finish());
    }

    @Override
    protected void initData() {
        // The subject tree is fetched per user, signed over the user id only.
        String uid = ExamBeginAcitivity.userId(this);
        String[] s = ExamBeginAcitivity.sign("userId", uid);
        // A fresh ExamFreeRecordModel is created for this one request.
        disposables.add(new ExamFreeRecordModel().getExamSubject(ExamBeginAcitivity.KEY, s[0], s[1], uid).subscribe(e -> {
            if (e.isSuccess() && e.getEntity() != null) {
                showDataSuccess(e);
            } else {
                showDataError(e.getMessage());
            }
        }, t -> showDataError(ExamBeginAcitivity.NET_ERROR)));
    }

    @Override
    public void showDataSuccess(ExamSelectSubject entity) {
        LinearLayout list = findViewById(R.id.subject_list);
        // Clearing first keeps a repeated load from duplicating the tree.
        list.removeAllViews();
        for (ExamSelectSubject.EntityBean subject : entity.getEntity()) {
            // The header reuses the line layout but gets a grey background and no click listener,
            // so only majors can be chosen.
            View head = getLayoutInflater().inflate(R.layout.item_exam_line, list, false);
            ((TextView) head.findViewById(R.id.item_title)).setText(subject.getSubjectName());
            head.setBackgroundColor(0xffeeeeee);
            list.addView(head);
            // A subject without a child list still shows its header and simply has no selectable
            // rows.
            if (subject.getChildSubjectList() == null) {
                continue;
            }
            for (final ExamSelectSubject.EntityBean major : subject.getChildSubjectList()) {
                View row = getLayoutInflater().inflate(R.layout.item_exam_line, list, false);
                ((TextView) row.findViewById(R.id.item_title)).setText("　" + major.getSubjectName());
                ((TextView) row.findViewById(R.id.item_desc)).setText("选择");
                row.setOnClickListener(v -> save(major.getId()));
                list.addView(row);
            }
        }
    }

    /**
     * Saves exactly one major: id 12 is sent as subjectIds "12".
     */
    private void save(int subjectId) {
        String uid = ExamBeginAcitivity.userId(this);
        String ids = String.valueOf(subjectId);
        String[] s = ExamBeginAcitivity.sign("userId", uid, "subjectIds", ids);
        // This call goes to the API directly, so it sets its own threads, doing the network work
        // on io and handling the result on the main thread, where setResult and finish must run.
        disposables.add(RetrofitUtil.getDemoApi().setSubject(ExamBeginAcitivity.KEY, s[0], s[1], uid, ids)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(e -> {
                    if (e.isSuccess()) {
                        // RESULT_OK tells the caller the subject changed; an error leaves the
                        // screen open.
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        showDataError(e.getMessage());
                    }
                }, t -> showDataError(ExamBeginAcitivity.NET_ERROR)));
    }
}
