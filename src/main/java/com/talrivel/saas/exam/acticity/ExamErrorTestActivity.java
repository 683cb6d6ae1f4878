/*
 * Starts a wrong-question exam over the subject ids given in the intent. Each mode button calls
 * startErrorExam with mode "1" or "2". That method signs the user id, mode and subject ids and
 * sends them through the model. When the response succeeds with an entity, showDataSuccess passes
 * it on to ExamBeginAcitivity; any other response or a network error ends in showDataError.
 */
package com.talrivel.saas.exam.acticity;

import android.content.Context;
import android.content.Intent;

import com.talrivel.saas.R;
import com.talrivel.saas.exam.entity.CreateCustomExamEntity;
import com.talrivel.saas.exam.model.ExamErrorTestModel;
import com.talrivel.saas.util.Constant;

/**
 * Wrong-question practice of the chosen subjects, in order (mode 1) or shuffled (mode 2).
 */
public class ExamErrorTestActivity extends ExamBaseActivity<CreateCustomExamEntity> {
    private final ExamErrorTestModel model = new ExamErrorTestModel();
    private String subjectIds;

    public static void start(Context context, String subjectIds) {
        Intent intent = new Intent(context, ExamErrorTestActivity.class);
        intent.putExtra(Constant.SUBJECT_IDS, subjectIds);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_exam_error_test;
    }

    @Override
    protected void initView() {
        // Read once here and reused by every later mode click; a missing extra leaves it null.
        subjectIds = getIntent().getStringExtra(Constant.SUBJECT_IDS);
        findViewById(R.id.error_back).setOnClickListener(v -> finish());
        findViewById(R.id.error_mode_order).setOnClickListener(v -> startErrorExam("1"));
        findViewById(R.id.error_mode_random).setOnClickListener(v -> startErrorExam("2"));
    }

    @Override
    protected void initData() {
    }

    private void startErrorExam(String mode) {
        String uid = ExamBeginAcitivity.userId(this);
        // sign takes name/value pairs in the same order as the request arguments, and its two
        // results fill the two slots after KEY.
        String[] s = ExamBeginAcitivity.sign("userId", uid, "mode", mode, "subjectIds", subjectIds);
        disposables.add(model.startErrorExam(ExamBeginAcitivity.KEY, s[0], s[1], uid, mode, subjectIds).subscribe(e -> {
            if (e.isSuccess() && e.getEntity() != null) {
                showDataSuccess(e);
            } else {
                showDataError(e.getMessage());
            }
        }, t -> showDataError(ExamBeginAcitivity.NET_ERROR)));
    }

    @Override
    public void showDataSuccess(CreateCustomExamEntity entity) {
        ExamBeginAcitivity.start(this, entity.getEntity());
    }
}
