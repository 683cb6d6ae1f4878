/*
 * Gathers the settings of a free paper and turns them into a CustomQuestionEntity. initView
 * prefills name, time, source, mode and the last major id from the custom extra when it parses.
 * initData then loads the subjects with their child lists, and showDataSuccess selects the major
 * matching that id. Clicks in onViewClicked change the source and mode strings, and showChoices
 * redraws the checkboxes from them after each click. nextStep checks the form and either passes
 * the entity to the next screen or, for mode "0", sends it as JSON and starts the exam.
 */
package com.talrivel.saas.exam.acticity;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.talrivel.saas.R;
import com.talrivel.saas.exam.entity.CustomQuestionEntity;
import com.talrivel.saas.exam.entity.ExamSelectSubject;
import com.talrivel.saas.exam.model.ExamFreeRecordModel;
import com.talrivel.saas.util.Constant;

import java.util.Collections;
import java.util.List;

/**
 * Free paper, step 1: name, question source (1 wrong ones, 2 never done, 3 all), time in minutes, subject and
 * major, and the type mode: unlimited (compose value 0, the paper is made at once), random (value 2, one total
 * count) or custom (value 1, a count per type), both finished in ExamFreeTestPaperNextActivity. The "custom"
 * extra (the last rule, as JSON) fills the form.
 */
public class ExamFreeTestPaperActivity extends ExamBaseActivity<ExamSelectSubject> {
    @BindView(R.id.free_exam_name)
    EditText freeExamName;
    @BindView(R.id.from_error)
    CheckBox fromError;
    @BindView(R.id.from_never_do)
    CheckBox fromNeverDo;
    @BindView(R.id.from_nothing)
    CheckBox fromNothing;
    @BindView(R.id.free_exam_time)
    EditText freeExamTime;
    @BindView(R.id.question_type_unlimit)
    CheckBox questionTypeUnlimit;
    @BindView(R.id.question_type_random)
    CheckBox questionTypeRandom;
    @BindView(R.id.question_custom)
    CheckBox questionCustom;
    @BindView(R.id.freedom_next_step)
    TextView freedomNextStep;
    @BindView(R.id.user_subject_name)
    TextView userSubjectName;
    @BindView(R.id.user_program_name)
    TextView userProgramName;
    private final ExamFreeRecordModel model = new ExamFreeRecordModel();
    /**
     * Null until the subject request succeeds; choose does nothing with it while it is null.
     */
    private List<ExamSelectSubject.EntityBean> subjects;
    private ExamSelectSubject.EntityBean subject;
    /**
     * The chosen major: its id is the only subject id put into the paper, and while it is null
     * nextStep refuses to go on.
     */
    private ExamSelectSubject.EntityBean program;
    private String source = "3";
    private String mode = "0";
    /**
     * Major id from the prefilled rule, compared as a string with each child id once the subjects
     * arrive.
     */
    private String lastSubjectIds;

    @Override
    public int getLayoutId() {
        return R.layout.act_exam_free_testpaper;
    }

    @Override
    protected void initView() {
        String custom = getIntent().getStringExtra("custom");
        if (!TextUtils.isEmpty(custom)) {
            // A malformed string throws from Gson, and the text null parses to a null object that
            // fails on the first getter. Both land in the catch, and fields already set before the
            // failure stay set.
            try {
                CustomQuestionEntity last = new Gson().fromJson(custom, CustomQuestionEntity.class);
                freeExamName.setText(last.getName());
                freeExamTime.setText(last.getTime());
                // Source and mode keep their defaults when the rule leaves them unset.
                source = last.getSource() == null ? source : last.getSource();
                mode = last.getCompose() == null || last.getCompose().getValue() == null ? mode : last.getCompose().getValue();
                lastSubjectIds = last.getSubjectIds();
            } catch (RuntimeException ignored) {
                // not a rule: the form keeps its defaults
            }
        }
        // Syncs the checkboxes with source and mode whether or not a rule was read.
        showChoices();
    }

    @Override
    protected void initData() {
        String uid = ExamBeginAcitivity.userId(this);
        String[] s = ExamBeginAcitivity.sign("userId", uid);
        disposables.add(model.getExamSubject(ExamBeginAcitivity.KEY, s[0], s[1], uid).subscribe(e -> {
            // An empty list counts as an error, so showDataSuccess can take the first subject
            // without a size check.
            if (e.isSuccess() && e.getEntity() != null && !e.getEntity().isEmpty()) {
                showDataSuccess(e);
            } else {
                showDataError(e.isSuccess() ? "暂无可选科目" : e.getMessage());
            }
        }, t -> showDataError(ExamBeginAcitivity.NET_ERROR)));
    }

    /**
     * Picks the major of the last rule, else the first major of the first subject.
     */
    @Override
    public void showDataSuccess(ExamSelectSubject entity) {
        subjects = entity.getEntity();
        // Defaults come first, then the loop overrides them with the major matching the last rule.
        // With no match the defaults stay; if several children share the id, the last one found
        // wins.
        selectSubject(subjects.get(0));
        for (ExamSelectSubject.EntityBean parent : subjects) {
            for (ExamSelectSubject.EntityBean child : children(parent)) {
                if (String.valueOf(child.getId()).equals(lastSubjectIds)) {
                    // selectSubject first picks that subject's first major, then selectProgram
                    // replaces it with the matching one.
                    selectSubject(parent);
                    selectProgram(child);
                }
            }
        }
    }

    private static List<ExamSelectSubject.EntityBean> children(ExamSelectSubject.EntityBean parent) {
        // A null child list becomes an empty list, so callers can loop and test isEmpty without
        // null checks.
        return parent.getChildSubjectList() == null ? Collections.<ExamSelectSubject.EntityBean>emptyList() : parent.getChildSubjectList();
    }

    private void selectSubject(ExamSelectSubject.EntityBean parent) {
        subject = parent;
        userSubjectName.setText(parent.getSubjectName());
        List<ExamSelectSubject.EntityBean> majors = children(parent);
        // A subject without majors clears the major, so nextStep stops until a subject with majors
        // is chosen.
        if (majors.isEmpty()) {
            program = null;
            userProgramName.setText("请选择");
        } else {
            selectProgram(majors.get(0));
        }
    }

    private void selectProgram(ExamSelectSubject.EntityBean child) {
        program = child;
        userProgramName.setText(child.getSubjectName());
    }

    /**
     * Each box is checked only for its own value, so the three boxes of a group act as one choice.
     * A value outside the group, for example a source of "4" from a rule, leaves all three
     * unchecked.
     */
    private void showChoices() {
        fromError.setChecked("1".equals(source));
        fromNeverDo.setChecked("2".equals(source));
        fromNothing.setChecked("3".equals(source));
        questionCustom.setChecked("1".equals(mode));
        questionTypeRandom.setChecked("2".equals(mode));
        questionTypeUnlimit.setChecked("0".equals(mode));
    }

    private void choose(final List<ExamSelectSubject.EntityBean> items, final boolean isSubject) {
        if (items == null || items.isEmpty()) {
            return;
        }
        // Names are built in list order, so the dialog's which index maps straight back to the
        // item.
        String[] names = new String[items.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = items.get(i).getSubjectName();
        }
        new AlertDialog.Builder(this).setTitle(isSubject ? "选择科目" : "选择专业").setItems(names, (d, which) -> {
            if (isSubject) {
                selectSubject(items.get(which));
            } else {
                selectProgram(items.get(which));
            }
        }).show();
    }

    public void onViewClicked(View view) {
        // Source and mode only change the strings here; the showChoices call after the switch
        // redraws the checkboxes for every click.
        switch (view.getId()) {
            case R.id.freedom_back:
                finish();
                break;
            case R.id.from_error_ll:
                source = "1";
                break;
            case R.id.from_never_do_ll:
                source = "2";
                break;
            case R.id.from_nothing_ll:
                source = "3";
                break;
            case R.id.question_type_unlimit_ll:
                mode = "0";
                break;
            case R.id.question_type_random_ll:
                mode = "2";
                break;
            case R.id.question_custom_ll:
                mode = "1";
                break;
            case R.id.user_subject_ll:
                choose(subjects, true);
                break;
            case R.id.user_program_ll:
                // With no subject chosen yet, null goes to choose, which shows nothing.
                choose(subject == null ? null : children(subject), false);
                break;
            case R.id.freedom_next_step:
                nextStep();
                break;
        }
        showChoices();
    }

    private void nextStep() {
        String name = freeExamName.getText().toString().trim();
        String time = freeExamTime.getText().toString().trim();
        if (name.isEmpty()) {
            showShortToast("请输入试卷名称");
            return;
        }
        // The time must be all digits and not zero: "007" passes as 7, while "0", "00" or "1.5"
        // are refused.
        if (time.isEmpty() || !time.matches("\\d+") || Integer.parseInt(time) == 0) {
            showShortToast("请输入答题时间(分钟)");
            return;
        }
        if (program == null) {
            showShortToast("请选择科目和专业");
            return;
        }
        CustomQuestionEntity entity = new CustomQuestionEntity();
        entity.setName(name);
        entity.setSource(source);
        entity.setTime(time);
        entity.setSubjectIds(String.valueOf(program.getId()));
        CustomQuestionEntity.ComposeBean compose = new CustomQuestionEntity.ComposeBean();
        compose.setValue(mode);
        entity.setCompose(compose);
        // Random and custom modes hand the unsent entity to the next screen and leave this form
        // open behind it.
        if (!"0".equals(mode)) {
            Bundle bundle = new Bundle();
            bundle.putSerializable(Constant.EXAM_GROUP_KEY, entity);
            startActivity(ExamFreeTestPaperNextActivity.class, bundle);
            return;
        }
        String uid = ExamBeginAcitivity.userId(this);
        // The same JSON string is both signed and sent, so the two always match.
        String json = new Gson().toJson(entity);
        String[] s = ExamBeginAcitivity.sign("userId", uid, "custom", json);
        disposables.add(model.startExamFreeCustom(ExamBeginAcitivity.KEY, s[0], s[1], uid, json).subscribe(e -> {
            if (e.isSuccess() && e.getEntity() != null) {
                ExamBeginAcitivity.start(this, e.getEntity());
                // Closed once the exam starts, so going back does not return to the filled form.
                finish();
            } else {
                showDataError(e.getMessage());
            }
        }, t -> showDataError(ExamBeginAcitivity.NET_ERROR)));
    }
}
