/*
 * Shows the user's exam summary (totals, accuracy, paper count, average score, rank) above a
 * circular wave whose fill level follows the accuracy, and sends taps on its entries to other
 * activities. initData attaches this view to the presenter made in getPresenter and asks it for
 * data. The presenter's result comes back through showDataSuccess, which fills the text views,
 * restarts the wave and keeps the custom value for the free test screen. After the first pause,
 * each resume repeats that load with the bundle saved by initData. Entries other than exam_dir
 * send a user whose stored id equals Constant.USERDEFAULTID to LoginActivity.
 */
package com.talrivel.saas.exam.fragment;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gelitenight.waveview.library.WaveView;
import com.talrivel.saas.R;
import com.talrivel.saas.activity.LoginActivity;
import com.talrivel.saas.base.BaseFragment;
import com.talrivel.saas.exam.acticity.ExamFreeTestPaperActivity;
import com.talrivel.saas.exam.acticity.ExamMyHistoryActivity;
import com.talrivel.saas.exam.acticity.ExamRealTopicTestActivity;
import com.talrivel.saas.exam.contract.ExamMainContract;
import com.talrivel.saas.exam.entity.ExamMainEntity;
import com.talrivel.saas.exam.presenter.ExamMainPresenter;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.NoDoubleClickUtils;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.util.RecordStudyTools;
import com.talrivel.saas.widget.WaveHelper;

public class ExamMainFragment extends BaseFragment<ExamMainPresenter, ExamMainEntity> implements ExamMainContract.View {

    @BindView(R.id.circle_waveview)
    WaveView circleWaveview;
    @BindView(R.id.exam_dir)
    ImageView examDir;
    @BindView(R.id.exam_time)
    ImageView examTime;
    @BindView(R.id.exam_totalNum)
    TextView examTotalNum;
    @BindView(R.id.exam_paperNum)
    TextView examPaperNum;
    @BindView(R.id.exam_rank)
    TextView examRank;
    @BindView(R.id.exam_right_percent)
    TextView examRightPercent;
    @BindView(R.id.exam_score)
    TextView examScore;
    /**
     * Border colour of the wave circle; the leading 66 is the alpha byte, so the border is
     * translucent white.
     */
    private int mBorderColor = Color.parseColor("#66ffffff");
    private int mBorderWidth = 5;
    private WaveHelper waveHelper;
    private ExamMainPresenter examMainPresenter;


    @Override
    public ExamMainPresenter getPresenter() {
        // Creates a new presenter on every call and stores it; initData uses this field, so
        // getPresenter must have run before initData or attachView hits a null reference.
        examMainPresenter = new ExamMainPresenter(getActivity());
        return examMainPresenter;
    }

    @Override
    public void setAdapter() {
    }

    @Override
    public void initView() {
        RecordStudyTools.getInstance().savePageCount("4");
        // Only styles the wave; its level and motion come from the WaveHelper built in
        // showDataSuccess.
        circleWaveview.setShapeType(WaveView.ShapeType.CIRCLE);
        circleWaveview.setBorder(mBorderWidth, mBorderColor);//mBorderWidth为波浪圆的宽度，mBorderColor为波浪圆的颜色
        circleWaveview.setWaveColor(
                Color.parseColor("#26ffffff"),//颜色任意，背景颜色
                Color.parseColor("#26ffffff"));
    }

    @Override
    public void applyResult() {

    }

    /**
     * Cleared by the first onPause, so only resumes that follow a pause reload the data.
     */
    private boolean isFirst = true;

    @Override
    public void onResume() {
        super.onResume();
        if (isFirst) {

        } else {
            // Replays the last initData call with its bundle, which reattaches the view and
            // fetches fresh figures, e.g. on returning from one of the activities started by
            // onViewClicked.
            initData(firstBundle);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isFirst = false;
    }

    @Override
    public void unRegisterSomething() {
        // Stops any running wave animation; waveHelper stays null until the first successful load,
        // hence the check.
        if (waveHelper != null) {
            waveHelper.cancel();
        }
    }

    /**
     * Bundle from the latest initData call, replayed on later resumes; it is null if initData was
     * given null.
     */
    private Bundle firstBundle;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_exam_main;
    }

    @Override
    protected void initData(Bundle bundle) {
        // Saved before loading so onResume can replay this call with the same bundle.
        this.firstBundle = bundle;
        showStatusBar();
        // The view is attached before the request is made, and attached again on every reload.
        examMainPresenter.attachView(this, getActivity());
        examMainPresenter.getExamData();
    }

    /**
     * 设置顶部
     */
    private void showStatusBar() {
        // From API 21 the layout flags let content draw under the status bar with stable insets,
        // and the bar is made transparent; on older versions the window is left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getActivity().getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
             decorView.setSystemUiVisibility(option);
            // 设置状态栏透明
            getActivity().getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    protected int injectTarget() {
        return R.id.exam_stateView;
    }

    @Override
    protected void doRetry() {

    }

    @Override
    protected void showFragment() {
        // The flags live on the activity's window, so they are applied again whenever this
        // fragment is shown.
        showStatusBar();
    }

    @Override
    public void showDataSuccess(ExamMainEntity examMainEntity) {
        // Each figure is shown as raw String.valueOf output, with no unit or formatting added
        // here.
        examTotalNum.setText(String.valueOf(examMainEntity.getEntity().getTotalCount()));
        examRightPercent.setText(String.valueOf(examMainEntity.getEntity().getAccuracy()));
        examPaperNum.setText(String.valueOf(examMainEntity.getEntity().getExamCount()));
        examScore.setText(String.valueOf(examMainEntity.getEntity().getAvgScore()));
        examRank.setText(String.valueOf(examMainEntity.getEntity().getRank()));

        // Cancels the previous animation first, since each reload builds a new WaveHelper.
        if (waveHelper != null) {
            waveHelper.cancel();
        }
        // The float cast comes before the division, so an accuracy of 85 gives a level of 0.85
        // instead of an integer result of 0.
        waveHelper = new WaveHelper(circleWaveview, (float) examMainEntity.getEntity().getAccuracy() / 100);
        waveHelper.start();
        // Kept for the free test screen; it stays null until a load succeeds.
        custom = examMainEntity.getEntity().getCustom();
    }

    @Override
    public void showDataError(String error) {

    }

    private String custom;

    @OnClick({R.id.exam_dir, R.id.free_group, R.id.real_test, R.id.wrong_test, R.id.test_sites, R.id.exam_time})
    public void onViewClicked(View view) {
        // Read on every tap, so a login finished elsewhere counts on the next tap without
        // reloading the fragment.
        localUserId = PreferencesUtils.getLong(getActivity(), Constant.USERIDKEY);
        // Taps that NoDoubleClickUtils reports as too fast are dropped, on top of the listener's
        // own debouncing.
        if (NoDoubleClickUtils.isFastClick()) {
        } else {
            switch (view.getId()) {
                case R.id.exam_dir:
                    break;
                case R.id.exam_time://我的测验
                    // A stored id equal to the default sends the user to LoginActivity with
                    // bundleHere instead.
                    if (localUserId == Constant.USERDEFAULTID) {
                        startActivity(LoginActivity.class, bundleHere);
                    } else {
                        startActivity(ExamMyHistoryActivity.class);
                    }
                    break;
                case R.id.free_group://自由组卷
                    if (localUserId == Constant.USERDEFAULTID) {
                        startActivity(LoginActivity.class, bundleHere);
                    } else {
                        // Passes custom under the key "custom"; it is null if no load has
                        // succeeded yet.
                        Bundle bundle = new Bundle();
                        bundle.putString("custom", custom);
                        startActivity(ExamFreeTestPaperActivity.class, bundle);
                    }
                    break;
                case R.id.real_test://真题测验
                    if (localUserId == Constant.USERDEFAULTID) {
                        startActivity(LoginActivity.class, bundleHere);
                    } else {
                        startActivity(ExamRealTopicTestActivity.class);
                    }
                    break;
                case R.id.wrong_test://错题专练
                    if (localUserId == Constant.USERDEFAULTID) {
                        startActivity(LoginActivity.class, bundleHere);
                    }
                    break;
                case R.id.test_sites://考点专练
                    if (localUserId == Constant.USERDEFAULTID) {
                        startActivity(LoginActivity.class, bundleHere);
                    }
                    break;
            }
        }
    }
}
