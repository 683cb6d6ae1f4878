/*
 * Shows the outcome of an in-course practice exam. initData reads the exam record id, the score
 * settings and the course context from the launching intent, sets up a six-column non-scrolling
 * grid, and asks the presenter for the report. showDataSuccess then fills in the score, the time,
 * the per-question grid and the knowledge-point text from the returned entity. The course values
 * read from the extras are passed back out when the user continues to the course detail screen,
 * and the whole extras bundle is reused to start the exam again.
 */
package com.talrivel.saas.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.contract.CourseExamReportContract;
import com.talrivel.saas.exam.adapter.ExamReportAdapter;
import com.talrivel.saas.exam.entity.ExamReportQuestionEntity;
import com.talrivel.saas.exam.entity.SelfEvaluationEntity;
import com.talrivel.saas.presenter.CourseExamReportPresenter;
import com.talrivel.saas.util.Constant;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CourseExamReportActivity extends BaseActivity<CourseExamReportPresenter, SelfEvaluationEntity>
        implements CourseExamReportContract.View {

    @BindView(R.id.toolbar_public_back)
    ImageView toolbarPublicBack;
    @BindView(R.id.toolbar_public_title)
    TextView toolbarPublicTitle;

    @BindView(R.id.course_exam_report_score)
    TextView courseExamReportScore;
    @BindView(R.id.course_exam_report_score_detail)
    TextView courseExamReportScoreDetail;

    @BindView(R.id.course_exam_report_time)
    TextView courseExamReportTime;
    @BindView(R.id.course_exam_report_again)
    TextView courseExamReportAgain;
    @BindView(R.id.course_exam_report_continue)
    TextView courseExamReportContinue;

    @BindView(R.id.course_exam_report_list_view)
    RecyclerView courseExamReportListView;
    @BindView(R.id.course_exam_report_test)
    TextView courseExamReportTest;

    /**
     * 考试记录id
     */
    private String examRecordId;
    /**
     * This is the target score rate as text, defaulting to "0". It is shown unchanged, followed by
     * a percent sign, in the score detail line.
     */
    private String scorePercent;
    /**
     * Shown as given in the time line, with "0" when the extra is present but lacks this key.
     */
    private String examTime;

    /**
     * This course context is only stored here and handed on to CourseDetailActivity when the user
     * continues. Missing keys give 0 or an empty string.
     */
    private int courseId;
    private String courseTypeKey;
    private String courseImgKey;
    private String courseName;
    private int catalogId;
    private long coursePlayHistoryTime;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.exam_report_content);
    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void setExamReport() {

    }

    @Override
    public CourseExamReportPresenter getPresenter() {
        return new CourseExamReportPresenter(this);
    }

    @Override
    protected void reloadActivity() {
        // Repeats the report request with the same record id that initData read.
        mPresenter.getExamReport(examRecordId);
    }

    @Override
    protected void initData() {
        Bundle extras = getIntent().getExtras();
        // Without any extras, every field here keeps its Java default, so the strings stay null
        // and a null examRecordId is passed to getExamReport.
        if (extras != null) {
            examRecordId = extras.getString("examRecordId", "");
            scorePercent = extras.getString("scorePercent", "0");
            examTime = extras.getString("examTime", "0");

            courseId = extras.getInt(Constant.COURSEID, 0);
            courseTypeKey = extras.getString(Constant.COURSE_TYPE_KEY, "");
            courseImgKey = extras.getString(Constant.COURSE_IMG_KEY, "");
            courseName = extras.getString(Constant.COURSE_NAME, "");
            catalogId = extras.getInt("catalogId", 0);
            coursePlayHistoryTime = extras.getLong(Constant.COURSE_PLAY_HISTORY_TIME, 0);
        }
        // The view is attached before the first getExamReport call below.
        mPresenter.attachView(this, this);
        toolbarPublicTitle.setText("随堂练习结果");
        //init the grid view
        courseExamReportListView.setLayoutManager(new GridLayoutManager(this, 6) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
        mPresenter.getExamReport(examRecordId);
    }

    @Override
    public void applyResult() {

    }

    /**
     * Expects the entity, its exam record, its card data and the card data list to be non-null,
     * since each is dereferenced directly. The large score shows the raw accuracy value, while the
     * detail line shows the same value as a Double.
     */
    @Override
    public void showDataSuccess(SelfEvaluationEntity selfEvaluationEntity) {
        //set the report data
        courseExamReportScore.setText(String.valueOf(selfEvaluationEntity.getEntity().getExamRecord().getAccuracy()));
        //set the report time
        courseExamReportTime.setText(String.format("最近练习时间：%s", examTime));
        //set the score detail
        String scoreDetailText = String.format("设定得分率 %s%%，你的得分率 %s%%", scorePercent, Double.valueOf(selfEvaluationEntity.getEntity().getExamRecord().getAccuracy()));
        // With a scorePercent of "60" and an accuracy of 80, this reads "设定得分率 60%，你的得分率 80.0%",
        // because %% prints a literal percent sign and the Double formats as 80.0.
        courseExamReportScoreDetail.setText(scoreDetailText);
        //answer recycler view init
        List<SelfEvaluationEntity.EntityBean.CardDataBean.CardDataListBean> tempList = selfEvaluationEntity.getEntity().getCardData().getCardDataList();
        // Only the question's full score and the user's score are copied from each card entry, and
        // list order sets grid order.
        ArrayList<ExamReportQuestionEntity> questionEntities = new ArrayList<>();
        for (int i = 0; i < tempList.size(); i++) {
            ExamReportQuestionEntity question = new ExamReportQuestionEntity();
            question.setScore(tempList.get(i).getQuestionScore());
            question.setUserScore(tempList.get(i).getUserScore());
            questionEntities.add(question);
        }
        // Each question gets one cell built from item_exam_report_option.
        ExamReportAdapter adapter = new ExamReportAdapter(R.layout.item_exam_report_option, questionEntities);
        courseExamReportListView.setAdapter(adapter);
        LinkedHashMap<String, String> pointMap = selfEvaluationEntity.getEntity().getExamRecord().getAllPointMap();
        // The knowledge-point view is written only when the map has entries; otherwise it keeps
        // its layout text.
        if (pointMap != null && !pointMap.isEmpty()) {
            StringBuilder pointContent = new StringBuilder();
            // LinkedHashMap iterates in insertion order, and only the values are used. Each value
            // is followed by a newline, so values A and B give "A\nB\n".
            Iterator<Map.Entry<String, String>> entryIterator = pointMap.entrySet().iterator();
            while (entryIterator.hasNext()) {
                Map.Entry<String, String> item = entryIterator.next();
                pointContent.append(item.getValue());
                pointContent.append("\n");
            }
            // The joined text is rendered through RichText rather than set as plain text.
            RichText.from(pointContent.toString()).into(courseExamReportTest);
        }

    }

    @Override
    public void showDataError(String msg) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_course_exam_report;
    }


    /**
     * Handles three ids with one method; the generated binding attaches it to each view.
     */
    @OnClick({R.id.toolbar_public_back, R.id.course_exam_report_again, R.id.course_exam_report_continue})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_public_back:
                finish();
                break;
            case R.id.course_exam_report_continue:
                //继续学习
                Bundle bundle = new Bundle();
                bundle.putInt(Constant.COURSEID, courseId);
                bundle.putString(Constant.COURSE_TYPE_KEY, courseTypeKey);
                bundle.putString(Constant.COURSE_IMG_KEY, courseImgKey);
                bundle.putString(Constant.COURSE_NAME, courseName);
                bundle.putInt("catalogId", catalogId);
                bundle.putLong(Constant.COURSE_PLAY_HISTORY_TIME, coursePlayHistoryTime);
                // This report stays open underneath, unlike the "again" branch.
                startActivity(CourseDetailActivity.class, bundle);
                break;
            case R.id.course_exam_report_again:
                // The original extras go unchanged to a new exam screen, then this report
                // finishes.
                startActivity(CourseExamActivity.class, getIntent().getExtras());
                finish();
                break;
            default:
                break;
        }
    }
}
