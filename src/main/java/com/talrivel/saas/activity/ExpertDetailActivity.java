/*
 * Shows one teacher's page, with a question list and a course list sharing one RecyclerView and
 * one refresh layout; the selected tab decides which adapter is attached and which list load-more
 * advances. initData sends three presenter requests together: the profile, the first page of
 * questions and the first page of courses. Each result callback fills its own adapter and then
 * stops the spinner through endLoading. Each list keeps its own page counter and end flag, so the
 * two page independently. A pull-down resets both lists and reruns initData, while EventBus
 * messages 27 and 132 reload only the questions from page 1.
 */
package com.talrivel.saas.activity;

import android.os.Bundle;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.adapter.CourseListAdapter;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.contract.ExpertDetailActivityContract;
import com.talrivel.saas.entity.CourseListEntity;
import com.talrivel.saas.entity.ExperListEntity;
import com.talrivel.saas.entity.ExpertQuestionListEntity;
import com.talrivel.saas.entity.TeacherInfoEntity;
import com.talrivel.saas.presenter.ExpertDetailActivityPresenter;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.RefreshUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

/**
 * A teacher (extras "teacherBean", TEACHERID_KEY, IS_QUESTION): profile, the questions answered and the
 * courses taught, each paged; "ask" when the teacher takes questions.
 */
public class ExpertDetailActivity extends BaseActivity<ExpertDetailActivityPresenter, ExpertQuestionListEntity>
        implements ExpertDetailActivityContract.View, BGARefreshLayout.BGARefreshLayoutDelegate {
    /**
     * Kept as a String because the presenter calls take string ids; it is rebuilt from the int
     * extra.
     */
    private String teacherId;
    /**
     * 0 hides the ask button; any other value shows it and is passed on to PutQuestionActivity.
     */
    private int isQuestion;
    /**
     * True while the course tab (position 1) is selected; it chooses the list load-more advances
     * and whether the empty view may show.
     */
    private boolean showCourses;
    /**
     * The last question page requested; while it is 1 the next reply replaces the list instead of
     * appending to it.
     */
    private int questionPage = 1;
    private int coursePage = 1;
    /**
     * applyResult sets questionEnd, and an empty course page sets courseEnd; once set, load-more
     * on that tab returns false until a pull-down resets it.
     */
    private boolean questionEnd;
    private boolean courseEnd;
    private BGARefreshLayout refreshLayout;
    private RecyclerView list;
    private TextView emptyView;
    private BaseQuickAdapter<ExpertQuestionListEntity.EntityBean.ListBean, BaseViewHolder> questionAdapter;
    private CourseListAdapter courseAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_expert_detail;
    }

    @Override
    public ExpertDetailActivityPresenter getPresenter() {
        return new ExpertDetailActivityPresenter(this);
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void initView() {
        Bundle extras = getIntent().getExtras();
        // getInt returns 0 when the key is absent, so teacherId is then "0".
        teacherId = String.valueOf(extras.getInt(Constant.TEACHERID_KEY));
        isQuestion = extras.getInt(Constant.IS_QUESTION);
        // When the list bean is passed, name and career show at once; showTeacherInfoSuccess
        // overwrites them once the profile arrives.
        ExperListEntity.EntityBean.ListBean bean = (ExperListEntity.EntityBean.ListBean) extras.getSerializable("teacherBean");
        if (bean != null) {
            ((TextView) findViewById(R.id.expert_name)).setText(bean.getName());
            ((TextView) findViewById(R.id.expert_career)).setText(bean.getCareer());
        }
        findViewById(R.id.expert_back).setOnClickListener(v -> finish());
        View ask = findViewById(R.id.expert_ask);
        ask.setVisibility(isQuestion == 0 ? View.GONE : View.VISIBLE);
        ask.setOnClickListener(v -> {
            // Guests are sent to LoginActivity with the base class's bundleHere instead of the
            // question screen.
            if (localUserId == Constant.USERDEFAULTID) {
                startActivity(LoginActivity.class, bundleHere);
                return;
            }
            Bundle b = new Bundle();
            b.putInt(Constant.IS_QUESTION, isQuestion);
            // parseInt reverses the String.valueOf of an int above, so it gets a number back.
            b.putInt(Constant.TEACHERID_KEY, Integer.parseInt(teacherId));
            startActivity(PutQuestionActivity.class, b);
        });
        emptyView = findViewById(R.id.expert_empty);
        refreshLayout = findViewById(R.id.expert_refresh);
        refreshLayout.setRefreshViewHolder(RefreshUtil.getRefreshHolder(true));
        refreshLayout.setDelegate(this);
        list = findViewById(R.id.expert_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        // Starts with an empty list so the tab listener's isEmpty check has data to read before
        // the first reply.
        questionAdapter = new BaseQuickAdapter<ExpertQuestionListEntity.EntityBean.ListBean, BaseViewHolder>(R.layout.item_expert_question, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, ExpertQuestionListEntity.EntityBean.ListBean item) {
                // The info line is the create time, two spaces, then the reply count followed by
                // 条回答.
                helper.setText(R.id.expert_question_content, item.getQuestionContext())
                        .setText(R.id.expert_question_info, item.getCreateTime() + "  " + item.getReplyCount() + "条回答");
            }
        };
        list.setAdapter(questionAdapter);
        // Built up front but attached only when tab 1 is chosen; course replies fill it even while
        // it is hidden.
        courseAdapter = new CourseListAdapter();
        courseAdapter.setOnItemClickListener((a, view, position) -> CourseDetailActivity.start(this,
                courseAdapter.getItem(position).getId(), courseAdapter.getItem(position).getCourseTypeKey()));
        TabLayout tabs = findViewById(R.id.expert_tabs);
        tabs.addTab(tabs.newTab().setText("问答"));
        tabs.addTab(tabs.newTab().setText("课程"));
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Swapping adapters keeps both lists' data and page state. The empty view concerns
                // only questions, so it is hidden on the course tab.
                showCourses = tab.getPosition() == 1;
                list.setAdapter(showCourses ? courseAdapter : questionAdapter);
                emptyView.setVisibility(!showCourses && questionAdapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    protected void initData() {
        // Attached before the requests so the presenter can call back. The pull-down handler
        // reruns this whole method, attachView included.
        mPresenter.attachView(this, this);
        mPresenter.getExperInfoData(teacherId);
        // The three requests run in parallel and every callback calls endLoading, so the spinner
        // stops at the first reply.
        mPresenter.getExperDetailData(teacherId, "1");
        mPresenter.getTeacherCourseListData(teacherId, "1");
    }

    /** After signing in (27) or asking this teacher (132) the questions load again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateAgain(Message message) {
        // Resetting the page and the end flag makes showDataSuccess replace the list rather than
        // append to it.
        if (message.what == 27 || message.what == 132) {
            questionPage = 1;
            questionEnd = false;
            mPresenter.getExperDetailData(teacherId, "1");
        }
    }

    @Override
    public void showTeacherInfoSuccess(TeacherInfoEntity entity) {
        TeacherInfoEntity.EntityBean teacher = entity.getEntity();
        ((TextView) findViewById(R.id.expert_name)).setText(teacher.getName());
        ((TextView) findViewById(R.id.expert_career)).setText(teacher.getCareer());
        ((TextView) findViewById(R.id.expert_intro)).setText(teacher.getContext() == null ? "" : Html.fromHtml(teacher.getContext()));
        Glide.with(this).load(teacher.getPicPath()).into((ImageView) findViewById(R.id.expert_img));
    }

    @Override
    public void showDataSuccess(ExpertQuestionListEntity data) {
        // Page 1 replaces the list; for example, after load-more has asked for page 2, that reply
        // is appended.
        if (questionPage == 1) {
            questionAdapter.setNewData(data.getEntity().getList());
        } else {
            questionAdapter.addData(data.getEntity().getList());
        }
        endLoading();
    }

    /**
     * Clears the question list; the empty view is shown only if the question tab is the visible
     * one.
     */
    @Override
    public void showExperAmmountEmpty() {
        questionAdapter.setNewData(new ArrayList<>());
        if (!showCourses) {
            emptyView.setVisibility(View.VISIBLE);
        }
        endLoading();
    }

    @Override
    public void showTeacherCourseListSuccess(CourseListEntity entity) {
        // A null or empty page only marks the course list as ended and leaves the adapter's
        // current contents in place.
        if (entity.getEntity().getList() == null || entity.getEntity().getList().isEmpty()) {
            courseEnd = true;
        } else if (coursePage == 1) {
            courseAdapter.setNewData(entity.getEntity().getList());
        } else {
            courseAdapter.addData(entity.getEntity().getList());
        }
        endLoading();
    }

    /**
     * The presenter's signal that there are no more question pages.
     */
    @Override
    public void applyResult() {
        questionEnd = true;
        endLoading();
    }

    @Override
    public void showDataError(String message) {
        showShortToast(message);
        endLoading();
    }

    /**
     * Ends both states because the same callbacks serve the pull-down path and the load-more path.
     */
    private void endLoading() {
        refreshLayout.endRefreshing();
        refreshLayout.endLoadingMore();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Resets both lists to page 1 and clears both end flags; the empty view comes back only
        // through showExperAmmountEmpty.
        questionPage = 1;
        coursePage = 1;
        questionEnd = false;
        courseEnd = false;
        emptyView.setVisibility(View.GONE);
        initData();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells BGARefreshLayout that no load is running; for example, on the
        // course tab with courseEnd true, nothing is requested.
        if (showCourses ? courseEnd : questionEnd) {
            return false;
        }
        if (showCourses) {
            // The pre-increment sends the next page number; coursePage 1 becomes 2 and "2" is
            // requested.
            mPresenter.getTeacherCourseListData(teacherId, String.valueOf(++coursePage));
        } else {
            mPresenter.getExperDetailData(teacherId, String.valueOf(++questionPage));
        }
        return true;
    }

    @Override
    protected void reloadActivity() {
    }

    @Override
    public void setAdapter() {
    }
}
