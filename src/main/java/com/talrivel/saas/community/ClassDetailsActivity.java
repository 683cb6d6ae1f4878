/*
 * Shows one class with its details, join button, linked course and pages of topics. initData asks
 * the presenter for the class details and for page 1 of topics together. The details answer in
 * showDataSuccess, which can start a course fetch that answers in onCourseInfoSuccess. The topic
 * pages answer in onTopicListResult or onEmpty. Joining goes through addClass; on success it tells
 * other screens over EventBus and fetches the details again. Pull-to-refresh and reloadActivity
 * repeat initData, while load-more fetches only the next topic page.
 */
package com.talrivel.saas.community;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talrivel.saas.R;
import com.talrivel.saas.activity.CourseDetailActivity;
import com.talrivel.saas.activity.LoginActivity;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.community.adapter.TopicListAdapter;
import com.talrivel.saas.contract.ClassDetailsContract;
import com.talrivel.saas.entity.AddClassEntity;
import com.talrivel.saas.entity.ClassAllEntity;
import com.talrivel.saas.entity.ClassDetailEntity;
import com.talrivel.saas.entity.ClassTopicListEntity;
import com.talrivel.saas.entity.CourseDetailEntity;
import com.talrivel.saas.entity.MyClassListRefreshEvent;
import com.talrivel.saas.presenter.ClassDetailsPresenter;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.util.RefreshUtil;

import org.greenrobot.eventbus.EventBus;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

/**
 * One class: its info, join button, linked course and paged topic list. Extras: Constant.CLASS_ID_KEY,
 * CLASS_NAME, USER_HEAD_URL (Strings, as LiveInteractiveFragment puts them).
 */
public class ClassDetailsActivity extends BaseActivity<ClassDetailsPresenter, ClassDetailEntity>
        implements ClassDetailsContract.View, BGARefreshLayout.BGARefreshLayoutDelegate {
    private BGARefreshLayout refresh;
    private TextView joinTv;
    private TextView courseTv;
    private TextView emptyTv;
    private TopicListAdapter adapter;
    private String classId;
    /**
     * page is the topic page last requested; currentPage is the last page that returned topics.
     * Load-more asks for currentPage + 1, so a page that brings nothing is asked for again next
     * time.
     */
    private int page = 1;
    private int currentPage = 1;
    /** The user this screen (and its presenter, which keeps the id) was opened as. */
    private long openedAs;

    /** Opens the class of a list row. */
    public static void start(Context context, ClassAllEntity.EntityBean.ListBean item) {
        Intent intent = new Intent(context, ClassDetailsActivity.class);
        // The id is put as a String, matching the getStringExtra in initView. start puts no head
        // image URL, so the image then stays as the layout has it.
        intent.putExtra(Constant.CLASS_ID_KEY, String.valueOf(item.getId()));
        intent.putExtra(Constant.CLASS_NAME, item.getName());
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_class_details;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.class_details_content);
    }

    @Override
    public ClassDetailsPresenter getPresenter() {
        return new ClassDetailsPresenter(this);
    }

    @Override
    protected void initView() {
        // The view is attached here so that the presenter's replies reach this activity.
        mPresenter.attachView(this, this);
        openedAs = localUserId;
        classId = getIntent().getStringExtra(Constant.CLASS_ID_KEY);
        String name = getIntent().getStringExtra(Constant.CLASS_NAME);
        ((TextView) findViewById(R.id.class_details_title)).setText(name);
        ((TextView) findViewById(R.id.class_details_name)).setText(name);
        // The head image loads only when a URL extra is present and non-empty.
        String headUrl = getIntent().getStringExtra(Constant.USER_HEAD_URL);
        if (!TextUtils.isEmpty(headUrl)) {
            Glide.with(this).load(headUrl).into((ImageView) findViewById(R.id.class_details_img));
        }
        findViewById(R.id.class_details_back).setOnClickListener(v -> finish());
        joinTv = findViewById(R.id.class_details_join);
        joinTv.setOnClickListener(v -> join());
        courseTv = findViewById(R.id.class_details_course);
        emptyTv = findViewById(R.id.class_details_empty);
        refresh = findViewById(R.id.class_details_refresh);
        refresh.setRefreshViewHolder(RefreshUtil.getRefreshHolder(true));
        refresh.setDelegate(this);
        RecyclerView list = findViewById(R.id.class_details_topics);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TopicListAdapter();
        list.setAdapter(adapter);
        // Topic ids are ints; TopicDetailsActivity.start turns them into its String extra.
        adapter.setOnItemClickListener((a, v, position) -> TopicDetailsActivity.start(this, adapter.getItem(position).getId()));
    }

    @Override
    protected void initData() {
        // Details and the first topic page are requested together, and their results arrive on
        // separate callbacks.
        mPresenter.getClassDetails(classId);
        loadTopics(1);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The presenter keeps the user id it was made with: after a login elsewhere start over.
        if (PreferencesUtils.getLong(this, Constant.USERIDKEY) != openedAs) {
            recreate();
        }
    }

    private void loadTopics(int page) {
        this.page = page;
        mPresenter.getClassTopicList(classId, page);
    }

    private void join() {
        // A guest is sent to login with bundleHere instead of joining; only a logged-in user
        // reaches addClass.
        if (PreferencesUtils.getLong(this, Constant.USERIDKEY) == Constant.USERDEFAULTID) {
            startActivity(LoginActivity.class, bundleHere);
            return;
        }
        mPresenter.addClass(classId, 0);
    }

    @Override
    public void showDataSuccess(ClassDetailEntity data) {
        ClassDetailEntity.EntityBean bean = data.getEntity();
        // A response without an entity leaves the screen as it was.
        if (bean == null) {
            return;
        }
        ((TextView) findViewById(R.id.class_details_title)).setText(bean.getName());
        ((TextView) findViewById(R.id.class_details_name)).setText(bean.getName());
        ((TextView) findViewById(R.id.class_details_info)).setText(bean.getStudentNum() + "名学员");
        ((TextView) findViewById(R.id.class_details_summary)).setText(bean.getSummary());
        // Once joined, the button reads 已加入 and is disabled, so join can't be tapped again from
        // here.
        joinTv.setText(bean.isJoin() ? "已加入" : "加入班级");
        joinTv.setEnabled(!bean.isJoin());
        // A course id of 0 or less means no linked course, so no course request is made.
        if (bean.getCourseId() > 0) {
            mPresenter.getCourseInfo(String.valueOf(bean.getCourseId()));
        }
    }

    @Override
    public void onCourseInfoSuccess(CourseDetailEntity.DetailEntity entity) {
        final CourseDetailEntity.DetailEntity.EntityBean course = entity.getEntity();
        if (course == null) {
            return;
        }
        // The course line is shown only after its info arrives; tapping it opens that course with
        // its type key.
        courseTv.setVisibility(View.VISIBLE);
        courseTv.setText("关联课程：" + course.getCourseName());
        courseTv.setOnClickListener(v -> CourseDetailActivity.start(this, course.getId(), course.getCourseTypeKey()));
    }

    @Override
    public void onTopicListResult(ClassTopicListEntity entity) {
        emptyTv.setVisibility(View.GONE);
        // Page 1 replaces the topics; later pages append to them.
        if (page == 1) {
            adapter.setNewData(entity.getEntity().getList());
        } else {
            adapter.addData(entity.getEntity().getList());
        }
        currentPage = page;
    }

    @Override
    public void onEmpty() {
        // An empty result clears the list and shows the empty text. It also ends the refresh
        // indicators itself by calling applyResult.
        adapter.setNewData(null);
        emptyTv.setVisibility(View.VISIBLE);
        applyResult();
    }

    @Override
    public void onAddClassSuccess(AddClassEntity entity) {
        showShortToast("加入班级成功");
        // Subscribers to MyClassListRefreshEvent on the default bus refresh their class lists.
        // Fetching the details again turns the button into 已加入.
        EventBus.getDefault().post(new MyClassListRefreshEvent());
        mPresenter.getClassDetails(classId);
    }

    @Override
    public void onAddClassFailed() {
        showShortToast("加入班级失败");
    }

    @Override
    public void showDataError(String errorMessage) {
        if (!TextUtils.isEmpty(errorMessage)) {
            showShortToast(errorMessage);
        }
    }

    @Override
    public void applyResult() {
        refresh.endRefreshing();
        refresh.endLoadingMore();
    }

    @Override
    public void setAdapter() {
    }

    @Override
    protected void reloadActivity() {
        // Repeats both requests, so a retry also reloads the class details.
        initData();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // A pull-to-refresh reloads the details and topic page 1 alike.
        initData();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // With no more pages according to the presenter, returning false tells the layout that
        // nothing was started.
        if (!mPresenter.isMore) {
            return false;
        }
        loadTopics(currentPage + 1);
        return true;
    }
}
