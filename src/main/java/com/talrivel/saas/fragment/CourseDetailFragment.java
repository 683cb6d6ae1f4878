/*
 * Reads the course id from its arguments in initView, then attaches the presenter and requests the
 * course detail in initData. When showCourseDetailData returns, it fills the name, teacher line
 * and summary. Each loaded detail is then posted as a CourseFrgToAcMessage. An EventBus Message
 * with what BOUGHT or RELOAD and arg1 equal to this course id, or a call to doRetry, requests the
 * detail again; the other view callbacks are empty.
 */
package com.talrivel.saas.fragment;

import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;

import com.talrivel.saas.R;
import com.talrivel.saas.activity.CourseDetailActivity;
import com.talrivel.saas.base.BaseFragment;
import com.talrivel.saas.contract.CourseDetailContract;
import com.talrivel.saas.entity.CourseCouponEntity;
import com.talrivel.saas.entity.CourseDetailEntity;
import com.talrivel.saas.entity.CourseFrgToAcMessage;
import com.talrivel.saas.entity.PlayInfoEntity;
import com.talrivel.saas.presenter.CourseDetailPresenter;
import com.talrivel.saas.util.Constant;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * Intro tab of CourseDetailActivity: loads the course (for the signed-in user, so with its bought state),
 * shows it and hands it to the page (CourseFrgToAcMessage). Reloads after enrolling or coming back.
 */
public class CourseDetailFragment extends BaseFragment<CourseDetailPresenter, CourseDetailEntity> implements CourseDetailContract.View {
    @BindView(R.id.course_intro_name)
    TextView courseIntroName;
    @BindView(R.id.course_intro_info)
    TextView courseIntroInfo;
    @BindView(R.id.course_intro_summary)
    TextView courseIntroSummary;
    private long courseId;

    @Override
    public CourseDetailPresenter getPresenter() {
        return new CourseDetailPresenter(getActivity());
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_course_detail;
    }

    @Override
    protected int injectTarget() {
        return R.id.course_intro_content;
    }

    @Override
    protected void initView() {
        // Read as a long; if the argument is missing, Bundle.getLong gives 0.
        courseId = getArguments().getLong(Constant.COURSEID);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mPresenter.attachView(this, getActivity());
        mPresenter.getCourseDetail(String.valueOf(courseId));
    }

    @Override
    public void showCourseDetailData(CourseDetailEntity.DetailEntity data) {
        CourseDetailEntity.DetailEntity.EntityBean course = data.getEntity();
        courseIntroName.setText(course.getCourseName());
        // Each teacher name is followed by a space, for example "A B "; no teachers gives an empty
        // string.
        StringBuilder teachers = new StringBuilder();
        if (course.getTeacherList() != null) {
            for (CourseDetailEntity.DetailEntity.EntityBean.TeacherBean teacher : course.getTeacherList()) {
                teachers.append(teacher.getTeacherName()).append(' ');
            }
        }
        // The original price is appended only when it exceeds the real price: a source price of
        // 199 with a real price of 99 appends ¥199, while equal prices add nothing.
        courseIntroInfo.setText("讲师: " + teachers + "\n课时: " + course.getLessonNum() + "    已有" + course.getBuyCount() + "人学习"
                + (course.getSourcePrice() > course.getRealPrice() ? "    原价: ¥" + course.getSourcePrice() : ""));
        // The summary is HTML rendered with Html.fromHtml; a null summary shows empty text.
        courseIntroSummary.setText(course.getSummary() == null ? "" : Html.fromHtml(course.getSummary()));
        // Posted after the views are filled and on every load, so subscribers such as the
        // directory's getDetailInfoIsBuy see each reload.
        EventBus.getDefault().post(new CourseFrgToAcMessage(data));
    }

    /** Enrolled (130) or back on the page (131), arg1 the page's course: the course and its bought state load again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateAgain(Message message) {
        // The int arg1 is compared with the long courseId, so a message about another course is
        // ignored.
        if ((message.what == CourseDetailActivity.BOUGHT || message.what == CourseDetailActivity.RELOAD) && message.arg1 == courseId) {
            mPresenter.getCourseDetail(String.valueOf(courseId));
        }
    }

    @Override
    public void showDataError(String message) {
        showShortToast(message);
    }

    @Override
    protected void doRetry() {
        // Retry sends the same request as initData.
        mPresenter.getCourseDetail(String.valueOf(courseId));
    }

    @Override
    public void showCourseFeedBackData(CourseDetailEntity.FeedBackEntity data) {
    }

    @Override
    public void showBuyFeeResult(boolean result) {
    }

    @Override
    public void setCourseCoupon(List<CourseCouponEntity.EntityBean> data) {
    }

    @Override
    public void takeCouponSuccess() {
    }

    @Override
    public void onPlayCodeSuccess(PlayInfoEntity data) {
    }

    @Override
    public void showDataSuccess(CourseDetailEntity data) {
    }

    @Override
    public void applyResult() {
    }

    @Override
    public void setAdapter() {
    }
}
