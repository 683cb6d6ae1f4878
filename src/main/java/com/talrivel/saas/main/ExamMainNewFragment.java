/*
 * Drives an exam home screen that shows the user's exam statistics and current subject, and routes
 * taps to the history, practice, error, free and past-paper screens. The presenter is created in
 * getPresenter and attached in initView. In initData it is asked for the subject label and the
 * exam counts, and its callbacks onMajorTvSuccess, onExamDataSuccess and showDataError fill the
 * views. onExamDataSuccess stores the last selected subject ids and a custom value that later taps
 * pass on, and replaces the wave animation that shows average precision. Returning with RESULT_OK
 * from the subject picker, or receiving a login event, reruns both requests.
 */
package com.talrivel.saas.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.gelitenight.waveview.library.WaveView;
import com.talrivel.saas.R;
import com.talrivel.saas.activity.LoginActivity;
import com.talrivel.saas.base.BaseFragment;
import com.talrivel.saas.contract.ExamMainNewContract;
import com.talrivel.saas.entity.ExamMajorTvEntity;
import com.talrivel.saas.entity.LoginEvent;
import com.talrivel.saas.exam.acticity.ExamErrorTestActivity;
import com.talrivel.saas.exam.acticity.ExamFreeTestPaperActivity;
import com.talrivel.saas.exam.acticity.ExamMyHistoryActivity;
import com.talrivel.saas.exam.acticity.ExamPracticeActivity;
import com.talrivel.saas.exam.acticity.ExamRealTopicTestActivity;
import com.talrivel.saas.exam.acticity.ExamSubjectNewAct;
import com.talrivel.saas.exam.entity.MyExamCountEntity;
import com.talrivel.saas.presenter.ExamMainNewPresenter;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.util.ToastUtil;
import com.talrivel.saas.widget.WaveHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExamMainNewFragment extends BaseFragment<ExamMainNewPresenter, ExamMajorTvEntity> implements ExamMainNewContract.View {
    /**
     * Request code for the subject picker; onActivityResult reloads data only for this code.
     */
    private static final int MAJOR = 1;
    private ExamMainNewPresenter examMainNewPresenter;
    /**
     * Drives the precision wave. Each new level cancels the old helper before creating another, so
     * only one animation runs at a time.
     */
    private WaveHelper waveHelper;
    /**
     * Border of the circular wave, applied in initView: white, 5 wide.
     */
    private int mBorderColor = Color.parseColor("#ffffff");
    private int mBorderWidth = 5;
    @BindView(R.id.toolbar_public_back)
    ImageView toolbarPublicBack;
    @BindView(R.id.toolbar_public_title)
    TextView toolbarPublicTitle;
    @BindView(R.id.to_subject_major)
    TextView toSubjectMajor;
    @BindView(R.id.circle_waveview)
    WaveView circleWaveview;
    @BindView(R.id.exam_right_percent)
    TextView examRightPercent;
    @BindView(R.id.exam_totalNum)
    TextView examTotalNum;
    @BindView(R.id.exam_score)
    TextView examScore;
    @BindView(R.id.exam_paperNum)
    TextView examPaperNum;
    @BindView(R.id.num)
    TextView num;
    @BindView(R.id.exam_time)
    LinearLayout exam_time;
    @BindView(R.id.test_sites)
    LinearLayout test_sites;
    @BindView(R.id.wrong_test)
    LinearLayout wrong_test;
    @BindView(R.id.free_group)
    LinearLayout free_group;
    @BindView(R.id.real_test)
    LinearLayout real_test;

    @BindView(R.id.title_lin)
    LinearLayout title_lin;
    /**
     * 上一次选择的科目id
     */
    private String lastSelectSubjectIds;
    /**
     * Set from the first child subject in onMajorTvSuccess.
     */
    private int childSubjectId = 0;

    /**
     * Value from the latest exam data, handed to the free test paper screen under the key
     * "custom"; null until that data arrives.
     */
    private String custom;

    @Override
    protected int getLayoutResource() {
        return R.layout.frg_exam_main_new;
    }

    @Override
    protected int injectTarget() {
        return 0;
    }

    @Override
    protected void doRetry() {

    }
    @Override
    public void showDataError(String errorMsg) {
        // An empty value sends the practice and error buttons to the subject picker instead.
        lastSelectSubjectIds = "";
        examTotalNum.setText("0");
        examPaperNum.setText("0");
        examScore.setText("0.0");
        examRightPercent.setText("0.0");
        num.setText("0");
        if (waveHelper != null)
            waveHelper.cancel();
        // The wave restarts at level 0 so the circle matches the zeroed figures.
        waveHelper = new WaveHelper(circleWaveview, 0f);
        waveHelper.start();
    }

    @Override
    protected void showFragment() {
        super.showFragment();
        // localUserId equal to the default id means no user is logged in, since onViewClicked then
        // opens the login screen; the label falls back to the generic subject/major text.
        if (localUserId == Constant.USERDEFAULTID ){
            toSubjectMajor.setText("科目/专业");
        }
    }

    @Override
    protected void initView() {

        circleWaveview.setShapeType(WaveView.ShapeType.CIRCLE);
        circleWaveview.setBorder(mBorderWidth, mBorderColor);
        circleWaveview.setWaveColor(Color.parseColor("#300000CD"), Color.parseColor("#309400D3"));
        // Uses the presenter assigned in getPresenter, so that must have run before initView.
        examMainNewPresenter.attachView(this, getActivity());
        toolbarPublicBack.setVisibility(View.GONE);
        toolbarPublicTitle.setText("考试");
    }

    @Override
    public void setAdapter() {

    }

    @Override
    public ExamMainNewPresenter getPresenter() {
        // The only place the presenter field is assigned; initView, initData, the click and result
        // handlers all use this instance.
        examMainNewPresenter = new ExamMainNewPresenter(getActivity());
        return examMainNewPresenter;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Two separate requests whose results arrive through the view callbacks below.
        examMainNewPresenter.getMajorTv();
        examMainNewPresenter.getExamData();
    }

    @Override
    public void showDataSuccess(ExamMajorTvEntity examMajorTvEntity) { }

    @OnClick({R.id.to_subject_major, R.id.exam_time, R.id.test_sites, R.id.wrong_test, R.id.free_group, R.id.real_test})
    public void onViewClicked(View view) {
        // Rereads the user id from preferences on every tap, so a login or logout since the last
        // refresh is seen; with no user, any button opens the login screen instead.
        localUserId = PreferencesUtils.getLong(getActivity(), Constant.USERIDKEY);
        if (localUserId == Constant.USERDEFAULTID) {
            startActivity(LoginActivity.class, bundleHere);
            return;
        }
        switch (view.getId()) {
            case R.id.to_subject_major:
                Intent intent = new Intent(getActivity(), ExamSubjectNewAct.class);
                // The picker's result returns through onActivityResult, which refetches data for
                // the new subject.
                startActivityForResult(intent, MAJOR);
                break;
            case R.id.exam_time:
                startActivity(ExamMyHistoryActivity.class);
                break;
            case R.id.test_sites:
                // Practice needs the subject ids from the last exam data. If they are null or
                // empty, the picker opens for MAJOR, so returning from it reloads them.
                if (TextUtils.isEmpty(lastSelectSubjectIds)) {
                    ToastUtil.show("需选择科目后进心考点练习", Toast.LENGTH_SHORT);
                    startActivityForResult(new Intent(getActivity(), ExamSubjectNewAct.class), MAJOR);
                } else
                    ExamPracticeActivity.start(getActivity(), lastSelectSubjectIds);
                break;
            case R.id.wrong_test:
                if (TextUtils.isEmpty(lastSelectSubjectIds)) {
                    ToastUtil.show("需选择科目后进心错题练习", Toast.LENGTH_SHORT);
                    startActivityForResult(new Intent(getActivity(), ExamSubjectNewAct.class), MAJOR);
                } else
                    ExamErrorTestActivity.start(getActivity(), lastSelectSubjectIds);

                break;
            case R.id.free_group:
                Bundle bundle = new Bundle();
                // custom may still be null if exam data has not loaded yet.
                bundle.putString("custom",custom);
                startActivity(ExamFreeTestPaperActivity.class, bundle);
                break;
            case R.id.real_test:
                startActivity(ExamRealTopicTestActivity.class);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or any other result code, leaves the current data in place.
        if (requestCode == MAJOR && resultCode == Activity.RESULT_OK) {
            examMainNewPresenter.getMajorTv();
            examMainNewPresenter.getExamData();
        }
    }

    @Override
    public void unRegisterSomething() {
        // Stops the wave animation; a later onExamDataSuccess or showDataError creates a new one.
        if (waveHelper != null)
            waveHelper.cancel();
    }


    /**
     * ThreadMode.MAIN delivers the login event on the main thread, whatever thread posted it; both
     * requests then rerun for the new user.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginRefresh(LoginEvent event) {
        examMainNewPresenter.getMajorTv();
        examMainNewPresenter.getExamData();
    }

    @Override
    public void onMajorTvSuccess(ExamMajorTvEntity examMajorTvEntity) {
        // Read fresh, so a logout since initData still shows the generic label even when data
        // arrives.
        localUserId = PreferencesUtils.getLong(getActivity(), Constant.USERIDKEY);

        // A missing or empty list, or a first subject without children, shows the generic label.
        if (examMajorTvEntity.getEntity() != null && !examMajorTvEntity.getEntity().isEmpty()
                && examMajorTvEntity.getEntity().get(0).getChildSubjectList() != null
                && !examMajorTvEntity.getEntity().get(0).getChildSubjectList().isEmpty()) {
            if (localUserId == Constant.USERDEFAULTID) {
                toSubjectMajor.setText("科目/专业");
            } else {
                // For example, a first subject "A" whose first child is "B" shows "A/B"; only
                // index 0 of each list is used.
                toSubjectMajor.setText(examMajorTvEntity.getEntity().get(0).getSubjectName() + "/" +
                        examMajorTvEntity.getEntity().get(0).getChildSubjectList().get(0).getSubjectName());
                childSubjectId = examMajorTvEntity.getEntity().get(0).getChildSubjectList().get(0).getId();
            }
        }else {
            toSubjectMajor.setText("科目/专业");
        }
    }

    @Override
    public void onExamDataSuccess(MyExamCountEntity myExamCountEntity) {
        // Stored for the practice and error buttons; an empty value sends them to the subject
        // picker.
        lastSelectSubjectIds = myExamCountEntity.getEntity().getLastSelectSubjectIds();
        examTotalNum.setText(myExamCountEntity.getEntity().getTotalCount());
        examPaperNum.setText(myExamCountEntity.getEntity().getExamCount());
        examScore.setText(myExamCountEntity.getEntity().getAverageScore());
        examRightPercent.setText(myExamCountEntity.getEntity().getAveragePrecision());
        num.setText(myExamCountEntity.getEntity().getRank());
        if (waveHelper != null)
            waveHelper.cancel();
        // Average precision arrives as percent text, so "85" gives a wave level of 0.85; text that
        // is not a number makes parseDouble throw before the new wave starts.
        waveHelper = new WaveHelper(circleWaveview, (float) Double.parseDouble(myExamCountEntity.getEntity().getAveragePrecision())/100);
        waveHelper.start();
        custom = myExamCountEntity.getEntity().getCustom();
    }

    @Override
    public void applyResult() {

    }
}
