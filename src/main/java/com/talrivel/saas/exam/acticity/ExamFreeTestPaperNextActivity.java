/*
 * Second step of building a free practice paper. It receives a CustomQuestionEntity through the
 * intent and reads its compose value to pick a mode. In mode 1 it asks the presenter for the
 * question types and lists them in an adapter where each type carries its own number. In mode 2 it
 * hides the list and lets the user pick a total with a seek bar, writing the total into the
 * entity. Starting the exam validates the choice, serializes the entity to JSON and passes it to
 * the presenter. showExam then closes both setup screens and opens the exam.
 */
package com.talrivel.saas.exam.acticity;

import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.talrivel.saas.R;
import com.talrivel.saas.base.AppManager;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.exam.adapter.ExamFreeTestAdapter;
import com.talrivel.saas.exam.contract.ExamFreeNextContract;
import com.talrivel.saas.exam.entity.CreateCustomExamEntity;
import com.talrivel.saas.exam.entity.CustomQuestionEntity;
import com.talrivel.saas.exam.entity.QuestionType;
import com.talrivel.saas.exam.presenter.ExamFreeNextPresenter;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ExamFreeTestPaperNextActivity extends BaseActivity<ExamFreeNextPresenter, QuestionType> implements ExamFreeNextContract.View {

    @BindView(R.id.free_exam_RecyclerView)
    RecyclerView freeExamRecyclerView;
    @BindView(R.id.exam_totalNum)
    TextView examTotalNum;
    @BindView(R.id.exam_totalNum_seek)
    SeekBar examTotalNumSeek;
    @BindView(R.id.free_card_view)
    CardView freeCardView;
    private ExamFreeTestAdapter examFreeTestAdapter;
    /**
     * This field is assigned in getPresenter. initView calls attachView on it, so getPresenter has
     * to run before initView.
     */
    private ExamFreeNextPresenter examFreeNextPresenter;
    /**
     * The entity from the intent. The seek bar and the begin-exam handler both change it, and
     * startBeginExam then serializes it whole.
     */
    private CustomQuestionEntity questionEntity;
    /**
     * Holds the mode parsed from compose value: 1 for the per-type list, 2 for the seek-bar total.
     * Any other number gets neither branch in initView and falls to the default branch on begin
     * exam.
     */
    private int value;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.free_state_view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_exam_free_testpaper_next;
    }

    @Override
    protected void initData() {

    }

    @Override
    public ExamFreeNextPresenter getPresenter() {
        examFreeNextPresenter = new ExamFreeNextPresenter(this);
        return examFreeNextPresenter;
    }

    @Override
    protected void initView() {
        examFreeNextPresenter.attachView(this, this);
        freeExamRecyclerView.setHasFixedSize(true);
        freeExamRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        questionEntity = (CustomQuestionEntity) getIntent().getSerializableExtra(Constant.EXAM_GROUP_KEY);
        // Integer.parseInt throws NumberFormatException if the compose value is not a plain
        // integer string.
        value = Integer.parseInt(questionEntity.getCompose().getValue());
        switch (value) {
            case 1:
                freeCardView.setVisibility(View.GONE);
                freeExamRecyclerView.setVisibility(View.VISIBLE);
                // The type list loads asynchronously. Until showDataSuccess runs,
                // examFreeTestAdapter stays null, which the begin-exam handler checks for.
                examFreeNextPresenter.getExamQuestionType();
                break;
            case 2:
                freeCardView.setVisibility(View.VISIBLE);
                freeExamRecyclerView.setVisibility(View.GONE);
                examTotalNumSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // On every change the label and compose number get the same progress
                        // string. Dragging to 15 sets both to "15", so the default branch can
                        // validate using the label alone.
                        examTotalNum.setText(String.valueOf(seekBar.getProgress()));
                        questionEntity.getCompose().setNumber(String.valueOf(seekBar.getProgress()));
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        examTotalNum.setText(String.valueOf(seekBar.getProgress()));
                        questionEntity.getCompose().setNumber(String.valueOf(seekBar.getProgress()));
                    }
                });
                break;
        }
    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void showDataSuccess(QuestionType questionType) {
        Log.i("wtf", "size:" + questionType.getEntity().size());
        // The adapter wraps the loaded type list, and onViewClicked later reads the user-edited
        // numbers back through getTypeList.
        examFreeTestAdapter = new ExamFreeTestAdapter(R.layout.item_free_test, questionType.getEntity(), freeExamRecyclerView);
        freeExamRecyclerView.setAdapter(examFreeTestAdapter);
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public void showDataError(String msg) {
        // A load or submit failure only shows a short toast, and the screen stays as it is.
        ToastUtil.show(msg, Toast.LENGTH_SHORT);
    }

    @OnClick({R.id.freedom_back, R.id.freedom_begin_exam})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.freedom_back:
                finish();
                break;
            case R.id.freedom_begin_exam:
                switch (value) {
                    case 1:
                        // Counts types whose number is "0". If all are zero, the user is prompted
                        // and nothing is sent. An empty list, or none loaded yet, also stops here.
                        if (examFreeTestAdapter == null) {
                            ToastUtil.showLong("请多添加几道试题");
                            return;
                        }
                        // Example: numbers "0", "5", "0" give count 2, which is not equal to size
                        // 3, so the handler goes on to filter.
                        int count = 0;
                        for (int i = 0; i < examFreeTestAdapter.getTypeList().size(); i++) {
                            if (examFreeTestAdapter.getTypeList().get(i).getNumber().equals("0")) {
                                count++;
                            }
                        }
                        if (count == examFreeTestAdapter.getTypeList().size()) {
                            ToastUtil.showLong("请多添加几道试题");
                            return;
                        }
                        // Only types with a nonzero number are kept. In the example above, the
                        // compose type list sent holds just the "5" entry.
                        List<CustomQuestionEntity.ComposeBean.TypeBean> typeBeanList = new ArrayList<>();
                        for (int i = 0; i < examFreeTestAdapter.getTypeList().size(); i++) {
                            if (!"0".equals(examFreeTestAdapter.getTypeList().get(i).getNumber())) {
                                typeBeanList.add(examFreeTestAdapter.getTypeList().get(i));
                            }
                        }
                        questionEntity.getCompose().setType(typeBeanList);
                        startBeginExam();
                        break;
                    default:
                        // Covers mode 2 and any unexpected mode. The label mirrors the seek-bar
                        // progress, so a label of "0" means nothing was chosen and blocks the
                        // start.
                        if (!examTotalNum.getText().toString().equals("0")) {
                            startBeginExam();
                        } else {
                            ToastUtil.showLong("请多添加几道试题");
                        }
                        break;
                }
                break;
        }
    }

    private void startBeginExam() {
        Gson gson = new Gson();
        // Gson serializes the whole entity, including the number or filtered type list set just
        // before.
        String json = gson.toJson(questionEntity);
        Log.i("wtf", "自由组卷规则Json：" + json);
        // The JSON rule string goes to startExamFreeCustom. A success arrives in showExam, and a
        // failure shows as a toast.
        mPresenter.startExamFreeCustom(json);
    }

    @Override
    public void applyResult() {

    }

    @Override
    public void showExam(CreateCustomExamEntity createCustomExamEntity) {
        // Closes the first setup screen through AppManager and finishes this one, so going back
        // from the exam does not return to paper setup.
        AppManager.getAppManager().finishActivity(ExamFreeTestPaperActivity.class);
        ExamBeginAcitivity.start(this, createCustomExamEntity.getEntity());
        finish();
    }
}
