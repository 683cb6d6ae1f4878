/*
 * Lets the user send a question to one teacher. initData loads that teacher's question types into
 * a RadioGroup, using each type's id as the button's view id, so the checked id is the type id.
 * submit checks login, content and type in that order, then sends the question together with the
 * package, course and catalog ids read from the extras. The requests go straight through the
 * signed API without a presenter, and every subscription goes into one CompositeDisposable, which
 * unRegisterSomething clears.
 */
package com.talrivel.saas.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.entity.QuestionClassificationEntity;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.RetrofitUtil;

import java.util.TreeMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Ask a teacher a question: pick one of the teacher's question types, write it, send it
 * (api/qa/initSaveQuestion, api/qa/saveQuestion). Extras: Constant.TEACHERID_KEY (int); from a course
 * also "courseId" (int or long), "packageId" (int) and "catalogId" (int or String).
 */
public class PutQuestionActivity extends BaseActivity<BasePresenter, Object> {
    private static final String KEY = "YOUR_APP_KEY";
    /**
     * Holds both the type request and any submit request, so they can all be cancelled together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private RadioGroup typesGroup;
    private EditText contentEdt;
    private CheckBox privacyCkb;
    /**
     * Kept as a String because every request sends it as text; "0" when the extra is missing.
     */
    private String teacherId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_put_question;
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void initView() {
        teacherId = extra(Constant.TEACHERID_KEY);
        typesGroup = findViewById(R.id.put_question_types);
        contentEdt = findViewById(R.id.put_question_edt);
        privacyCkb = findViewById(R.id.put_question_privacy);
        findViewById(R.id.put_question_back).setOnClickListener(v -> finish());
        findViewById(R.id.put_question_submit).setOnClickListener(v -> submit());
    }

    @Override
    protected void initData() {
        // Reset first because ParameterUtils holds one shared map; the sign covers only teacherId
        // and the timestamp.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("teacherId", teacherId);
        TreeMap<String, String> p = ParameterUtils.getParamsMap();
        disposables.add(RetrofitUtil.getDemoApi().getQuestionClassification(KEY, ParameterUtils.getSign(p), p.get(Constant.TIME_STAMP), teacherId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(e -> {
                    if (!e.isSuccess() || e.getEntity() == null) {
                        showShortToast(e.getMessage());
                        return;
                    }
                    // Cleared before adding, so a reload does not duplicate the buttons.
                    typesGroup.removeAllViews();
                    for (QuestionClassificationEntity.EntityBean type : e.getEntity()) {
                        RadioButton button = new RadioButton(this);
                        // The button id is the type id, which submit reads back through
                        // getCheckedRadioButtonId.
                        button.setId(type.getId());
                        button.setText(type.getTypeName());
                        typesGroup.addView(button);
                    }
                    // The first type is prechecked, so the "请选择问题分类" check only fires when the
                    // teacher has no types.
                    if (!e.getEntity().isEmpty()) {
                        typesGroup.check(e.getEntity().get(0).getId());
                    }
                }, t -> showShortToast("获取问题分类失败")));
    }

    /** The extra as a String whatever its type (callers put ints, longs or Strings); "0" when absent. */
    private String extra(String key) {
        Bundle extras = getIntent().getExtras();
        Object value = extras == null ? null : extras.get(key);
        // A long 123L becomes "123", a String "45" stays "45", and a missing key gives "0".
        return value == null ? "0" : String.valueOf(value);
    }

    private void submit() {
        // Login is checked before the content, so a guest is sent to LoginActivity with bundleHere
        // without having typed anything validated.
        if (localUserId == Constant.USERDEFAULTID) {
            startActivity(LoginActivity.class, bundleHere);
            return;
        }
        String content = contentEdt.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showShortToast("请输入问题内容");
            return;
        }
        // RadioGroup reports -1 when nothing is checked, for example when the type list failed to
        // load.
        if (typesGroup.getCheckedRadioButtonId() == -1) {
            showShortToast("请选择问题分类");
            return;
        }
        String privacy = privacyCkb.isChecked() ? "1" : "0";
        // Valid only because each button's id was set to its type id in initData.
        String typeId = String.valueOf(typesGroup.getCheckedRadioButtonId());
        String userId = String.valueOf(localUserId);
        String packageId = extra("packageId");
        String courseId = extra("courseId");
        String catalogId = extra("catalogId");
        // The map must hold the same values, under the same keys, as the arguments passed to
        // putQuestion, because the sign is computed from the map. The content goes under
        // "context", and the image field is sent empty.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("privacy", privacy);
        ParameterUtils.putParams("typeId", typeId);
        ParameterUtils.putParams("teacherId", teacherId);
        ParameterUtils.putParams("context", content);
        ParameterUtils.putParams("imageStr", "");
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("packageId", packageId);
        ParameterUtils.putParams("courseId", courseId);
        ParameterUtils.putParams("catalogId", catalogId);
        TreeMap<String, String> p = ParameterUtils.getParamsMap();
        disposables.add(RetrofitUtil.getDemoApi().putQuestion(KEY, ParameterUtils.getSign(p), p.get(Constant.TIME_STAMP),
                privacy, typeId, teacherId, content, "", userId, packageId, courseId, catalogId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(e -> {
                    // Only a success closes the screen; a failure keeps the typed question so the
                    // user can send it again.
                    if (e.isSuccess()) {
                        showShortToast("提问成功");
                        finish();
                    } else {
                        showShortToast(e.getMessage());
                    }
                }, t -> showShortToast("提问失败:" + t.getMessage())));
    }

    @Override
    public void unRegisterSomething() {
        // clear, unlike dispose, cancels the pending requests but leaves the container usable for
        // later adds.
        disposables.clear();
    }

    @Override
    protected void reloadActivity() {
        initData();
    }

    @Override
    public void showDataSuccess(Object data) {
    }

    @Override
    public void showDataError(String errorMessage) {
        showShortToast(errorMessage);
    }

    @Override
    public void applyResult() {
    }

    @Override
    public void setAdapter() {
    }
}
