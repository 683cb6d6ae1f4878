/*
 * Shows one exam record's questions as pages in a ViewPager, either as read-only analysis or, when
 * the intent's eval flag is true, as a self-evaluation where the user scores questions. initView
 * reads the intent extras, registers with EventBus (which delivers the sticky DataEvent that fills
 * datas) and asks the presenter for the answer card. initData turns datas into fragments, and
 * setExamCard builds the card popup whose clicks move the pager. In eval mode, score events fill
 * selfEvalMap and are sent to the presenter one at a time. The bottom button submits the record,
 * and showDataSuccess then opens the report screen. Error messages on the bus set isInputError,
 * which pulls any page change back to the page with the bad score.
 */
package com.talrivel.saas.exam.acticity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.entity.PublicEntity;
import com.talrivel.saas.exam.adapter.QuestionPagerAdapter;
import com.talrivel.saas.exam.contract.ExamSelfEvalContract;
import com.talrivel.saas.exam.entity.DataEvent;
import com.talrivel.saas.exam.entity.ExamCardEntity;
import com.talrivel.saas.exam.entity.ExamCardEntity2;
import com.talrivel.saas.exam.entity.ExamCardSection;
import com.talrivel.saas.exam.entity.ExamEvalMsg;
import com.talrivel.saas.exam.entity.ExamQuestionEntity;
import com.talrivel.saas.exam.entity.QuestionContentEntity;
import com.talrivel.saas.exam.fragment.ExamAnalysisFragment;
import com.talrivel.saas.exam.presenter.ExamSelfEvalPresenter;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.widget.ExamAnalysisCardPop;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 试题解析及真题自评
 */
public class ExamAnalysisActivity extends BaseActivity<ExamSelfEvalPresenter,PublicEntity> implements ExamSelfEvalContract.View, ViewPager.OnPageChangeListener{
    /**
     * The view fields below are assigned by ExamAnalysisActivity_ViewBinding and set back to null
     * by its unbind.
     */
    @BindView(R.id.analysis_viewpager)
    ViewPager analysisViewpager;
    @BindView(R.id.analysis_to_report_tv)
    TextView analysisToReportTv;
    @BindView(R.id.analysis_to_report)
    LinearLayout analysisToReport;
    @BindView(R.id.exam_titleName)
    TextView examTitleName;
    @BindView(R.id.exam_bottom_eval)
    Button examBottomEval;
    @BindView(R.id.exam_bottom_btn)
    LinearLayout examBottomBtn;
    /**
     * One ExamAnalysisFragment per pager page; initData reuses and clears it if it runs again.
     */
    private ArrayList<Fragment> fragments;
    /**
     * Running count of eval-mode pages built by initData, returned by getTotalQuestion; it stays 0
     * in analysis mode.
     */
    private int questionCount;
    /**
     * Set only by onDataEvent; initData and the correction click both index into it.
     */
    private List<ExamQuestionEntity.EntityBean.ListBean> datas;
    private boolean isEval;
    /**
     * Question id to self score; created only in the eval branch of initData, so it stays null in
     * analysis mode.
     */
    private Map<Integer, Integer> selfEvalMap;
    /**
     * 0 when the intent carries no record id; sent to the presenter and to the report screen.
     */
    private int recordId;
    private ArrayList<QuestionContentEntity.EntityBean.ExamPaperQuestionTypeListBean.ExamPaperQuestionListBean> questionsBeanArrayList;
    private int examType;
    /**
     * Null until setExamCard runs, so the card click checks it before showing.
     */
    private ExamAnalysisCardPop examCardPop;
    private boolean isInputError;
    /**
     * Page number sent with an error event, 1-based because onPageSelected subtracts 1 before
     * jumping; it is not cleared when the error clears.
     */
    private int pageIndex;
    /**
     * Read only in analysis mode; decides whether the report link opens the report or just closes.
     */
    private boolean isHistoryFrom;
    /**
     * getSelfScore uses the base class's mPresenter instead of this field.
     */
    private ExamSelfEvalPresenter examSelfEvalPresenter;


    @Override
    protected View injectTarget() {
        return findViewById(R.id.analysis_stateView);
    }

    @Override
    public ExamSelfEvalPresenter getPresenter() {
        // Each call creates a new presenter and replaces the field, so initView attaches to
        // whichever instance was returned last.
        examSelfEvalPresenter = new ExamSelfEvalPresenter(this);
        return examSelfEvalPresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_exam_analysis;
    }

    @Override
    protected void initView() {
        // Pairs with RichText.clear and recycle in unRegisterSomething.
        RichText.initCacheDir(this);
        examSelfEvalPresenter.attachView(this,this);
        // The guard stops a double registration, and registering here also delivers the last
        // sticky DataEvent, setting datas before the pages are built.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Missing extras default to 0 for type and record id and to false for both flags.
        examType = getIntent().getIntExtra(Constant.EXAM_TYPE_KEY,0);
        recordId = getIntent().getIntExtra(Constant.EXAM_RECORD_ID,0);
        //是否为自评状态
        isEval = getIntent().getBooleanExtra(Constant.EXAM_EVAL_KEY, false);
        if (isEval) {
            examTitleName.setText("真题自评");
            examBottomBtn.setVisibility(View.GONE);
            examBottomEval.setVisibility(View.VISIBLE);
        }else {
            isHistoryFrom = getIntent().getBooleanExtra(Constant.HISTORY_TO_ANALYSIS,false);
            // Only exam type 1 relabels the report link; other types keep the layout's text.
            if (examType == 1){
                analysisToReportTv.setText(getString(R.string.exam_report));
            }
        }
        // The card arrives later through setExamCard; until then the card button does nothing.
        examSelfEvalPresenter.getExamCard(recordId);
    }


    @Override
    protected void reloadActivity() {

    }

    @Override
    protected void initData() {
        if (questionsBeanArrayList == null) {
            questionsBeanArrayList = new ArrayList<>();
        } else {
            questionsBeanArrayList.clear();
        }
        if (fragments == null) {
            fragments = new ArrayList<>();
        } else {
            fragments.clear();
        }
        // Added on every initData call, so repeated calls add the listener again.
        analysisViewpager.addOnPageChangeListener(this);
        if (isEval) {
            selfEvalMap = new HashMap<>();
            int index = 0;
            // Only items of type 5 get a page, and an item of type 6 gets one page per type-5
            // entry in its sub-trunk list. Example: datas = [type 5, type 6 with subs of type 5,
            // 3, 5] gives 3 pages numbered 1, 2, 3.
            for (int i = 0; i < datas.size(); i++) {
                if (datas.get(i).getExamQuestion().getTemplateContent().getType() == 5) {
                    questionCount++;
                    index++;
                    ExamAnalysisFragment fragment = new ExamAnalysisFragment();
                    Bundle bundle = new Bundle();
                    // questionCount is still the running count here, so each page gets total equal
                    // to its own number; the final total is only available through
                    // getTotalQuestion.
                    bundle.putInt(Constant.EXAM_TOTAL_NUM, questionCount);
                    bundle.putInt(Constant.EXAM_NOW_NUM, index);
                    bundle.putBoolean(Constant.EXAM_EVAL_KEY, isEval);
                    bundle.putSerializable(Constant.EXAM_DATA, datas.get(i));
                    fragment.setArguments(bundle);
                    fragments.add(fragment);
                }else if (datas.get(i).getExamQuestion().getTemplateContent().getType() == 6) {
                    int subCount = datas.get(i).getExamQuestion().getTemplateContent().getSubTrunkList().size();
                    for (int j = 0; j < subCount; j++) {
                        if (datas.get(i).getExamQuestion().getTemplateContent().getSubTrunkList().get(j).getType() == 5) {
                            questionCount++;
                            index++;
                            ExamAnalysisFragment fragment = new ExamAnalysisFragment();
                            Bundle bundle = new Bundle();
                            bundle.putInt(Constant.EXAM_TOTAL_NUM, questionCount);
                            bundle.putInt(Constant.EXAM_NOW_NUM, index);
                            bundle.putBoolean(Constant.EXAM_EVAL_KEY, isEval);
                            // Each sub-trunk page receives the whole parent item, not the
                            // sub-trunk itself.
                            bundle.putSerializable(Constant.EXAM_DATA, datas.get(i));
                            fragment.setArguments(bundle);
                            fragments.add(fragment);
                        }
                    }
                }
            }
            QuestionPagerAdapter adapter = new QuestionPagerAdapter(getSupportFragmentManager(), fragments);
            analysisViewpager.setAdapter(adapter);
        } else {
            // Analysis mode builds one page per item, each told the full list size as the total.
            int size = datas.size();
            int index = 0;
            for (int j = 0; j < size; j++) {
                index++;
                ExamAnalysisFragment fragment = new ExamAnalysisFragment();
                Bundle bundle = new Bundle();
                bundle.putInt(Constant.EXAM_TOTAL_NUM, size);
                bundle.putInt(Constant.EXAM_NOW_NUM, index);
                bundle.putSerializable(Constant.EXAM_DATA, datas.get(j));
                fragment.setArguments(bundle);
                fragments.add(fragment);
            }
            QuestionPagerAdapter adapter = new QuestionPagerAdapter(getSupportFragmentManager(), fragments);
            analysisViewpager.setAdapter(adapter);
            // The extra is a 1-based question number: 3 selects page 2. With no extra, -1 asks for
            // page -2, which ViewPager clamps to the first page.
            int questionIndex = getIntent().getIntExtra(Constant.EXAM_QUESTION_INDEX, -1);
            analysisViewpager.setCurrentItem(questionIndex - 1, false);
        }
    }



    @Override
    public void setAdapter() {

    }

    @Override
    public void setExamCard(ExamCardEntity2 examCardEntity) {
        // Flattens the layered card data into one header section per layer followed by one entry
        // per card, holding its orderly index and score state. Example: layers with 2 and 3 cards
        // give 2 + 5 = 7 sections.
        ArrayList<ExamCardSection> examCardSections = new ArrayList<>();
        int layerListSize = examCardEntity.getEntity().getLayeredCardDataList().size();
        for (int i = 0; i < layerListSize; i++) {
            examCardSections.add(new ExamCardSection(true, examCardEntity.getEntity().getLayeredCardDataList().get(i).getTemplateName()));
            int cardListSize = examCardEntity.getEntity().getLayeredCardDataList().get(i).getCardList().size();
            for (int j = 0; j < cardListSize; j++) {
                examCardSections.add(new ExamCardSection(new ExamCardEntity(examCardEntity.getEntity().getLayeredCardDataList().get(i)
                        .getCardList().get(j).getOrderlyIndex(),examCardEntity.getEntity().getLayeredCardDataList().get(i)
                        .getCardList().get(j).getScoreState())));
            }
        }
        examCardPop = new ExamAnalysisCardPop(this, examCardSections);
        // Card positions are treated as 1-based, so position 4 shows page 3.
        examCardPop.setOnCardItemClickListener(position -> analysisViewpager.setCurrentItem(position-1,false));
    }


    public int getTotalQuestion() {
        return questionCount;
    }

    @Override
    public void showDataSuccess(PublicEntity publicEntity) {
            // Presenter success callback: opens the report for this record and type and closes
            // this screen.
            Bundle bundle = new Bundle();
            bundle.putInt(Constant.EXAM_RECORD_ID,recordId);
            bundle.putInt(Constant.EXAM_TYPE_KEY,examType);
            startActivity(ExamExerciseReportActivity.class,bundle);
            finish();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void evalError(Message msg) {
        // Code 123 stores arg1 as the page with the bad score and sets the error flag, code 124
        // clears the flag, and any other code is ignored.
        if (msg.what == 123) {
            pageIndex = msg.arg1;
            Log.i("zqmsg", "evalError: ---" + pageIndex);
            isInputError = true;
        } else if (msg.what == 124) {
            isInputError = false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSelfScore(ExamEvalMsg examEvalMsg) {
        // A later score for the same question id overwrites the earlier one. Each score is also
        // sent at once, with every value passed as a string.
        selfEvalMap.put(examEvalMsg.questionId, examEvalMsg.self_score);
        Logger.i("试题记录的ID" + examEvalMsg.questionId);
        mPresenter.examMarkScore(String.valueOf(examEvalMsg.questionId), String.valueOf(examEvalMsg.type),
                String.valueOf(examEvalMsg.index), String.valueOf(examEvalMsg.self_score));
    }

    @Override
    public void applyResult() {

    }

    @Override
    public void showDataError(String msg) {
        showShortToast(msg);
    }


    @Override
    public void unRegisterSomething() {
        // Releases RichText's cache and leaves the bus, so no more score or error events reach
        // this activity.
        RichText.clear(this);
        RichText.recycle();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }


    @OnClick({R.id.analysis_back, R.id.analysis_to_report,
            R.id.analysis_question_correction, R.id.exam_bottom_eval,R.id.analysis_question_card})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.analysis_back:
                finish();
                break;
            case R.id.analysis_question_card:
                if (examCardPop != null){
                    examCardPop.showPopupWindow(view);
                }
                break;
            case R.id.analysis_question_correction:
                // The pager position is used directly as an index into datas, which lines up
                // one-to-one in analysis mode where every item has one page.
                int currentItem = analysisViewpager.getCurrentItem();
                int questionId = datas.get(currentItem).getQuestionId();
                Bundle bundle = new Bundle();
                bundle.putInt(Constant.EXAM_QUESTION_ID_KEY,questionId);
                startActivity(ErrorCorrectionActivity.class,bundle);
                break;
            case R.id.analysis_to_report:
               // Coming from history, the report is opened with the from-analysis flag, type and
               // record id; otherwise the screen just closes back to the caller.
               if (isHistoryFrom){
                   Bundle bundle1 = new Bundle();
                   bundle1.putBoolean(Constant.ANALYSIS_TO_REPORT,true);
                   bundle1.putInt(Constant.EXAM_TYPE_KEY,examType);
                   bundle1.putInt(Constant.EXAM_RECORD_ID,recordId);
                   startActivity(ExamExerciseReportActivity.class,bundle1);
                   finish();
               }else{
                   finish();
               }
                break;
            case R.id.exam_bottom_eval:
                // Submission needs at least one score and no pending error; only then is the whole
                // record marked through the presenter.
                if (selfEvalMap.isEmpty()) {
                    showShortToast("您还没有任何自评分数!");
                } else if (isInputError) {
                    showShortToast("您输入的分值有误,请检查重新输入");
                } else {
                    examSelfEvalPresenter.examMark(String.valueOf(recordId));
                }
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // While the error flag is set, any page change is undone after 300 ms by jumping back to
        // the page that reported it, with a toast asking for a corrected score.
        if (isInputError) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    analysisViewpager.setCurrentItem(pageIndex - 1, false);
                    showShortToast("请修改您输入的分值");
                }
            }, 300);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onDataEvent(DataEvent event) {
        datas = event.getData();
    }
}
