/*
 * Builds the home page from several independent presenter callbacks, each filling one section.
 * initView creates every adapter and list once, initData attaches the presenter and asks for the
 * page data, and showFragment asks for user data only when someone is logged in. Pull-to-refresh
 * repeats both requests. Four course sections share one adapter setup through courseAdapter, four
 * sections use fill to swap between a list and its no-data view, and the last-lesson card depends
 * on two shared fields: lastHistory, replaced by each showLastHistory, and lastHistoryClosed, set
 * once the close icon is tapped.
 */
package com.talrivel.saas.main;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.activity.ClassroomLiveListActivity;
import com.talrivel.saas.activity.CourseDetailActivity;
import com.talrivel.saas.activity.CourseListActivity;
import com.talrivel.saas.activity.DateCheckInActivity;
import com.talrivel.saas.activity.H5Activity;
import com.talrivel.saas.activity.HistoryLiveActivity;
import com.talrivel.saas.activity.InformationListActivity;
import com.talrivel.saas.activity.LoginActivity;
import com.talrivel.saas.activity.MyMsgActivity;
import com.talrivel.saas.activity.SearchCourseActivity;
import com.talrivel.saas.adapter.CourseListAdapter;
import com.talrivel.saas.base.BaseFragment;
import com.talrivel.saas.contract.StudyNewContract;
import com.talrivel.saas.entity.ChooseBannerEntity;
import com.talrivel.saas.entity.CourseListEntity;
import com.talrivel.saas.entity.LastPlayHistoryEntity;
import com.talrivel.saas.entity.StudyNewEntity;
import com.talrivel.saas.entity.StudyNewFreeLiveEntity;
import com.talrivel.saas.entity.StudyNewMajorEntity;
import com.talrivel.saas.entity.VocationNewEntity;
import com.talrivel.saas.presenter.StudyNewPresenter;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.RefreshUtil;
import com.talrivel.saas.widget.ObservableScrollView;
import com.talrivel.saas.widget.VerticalTextview;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 首页: banner, search, check-in, messages, notices, subjects, hot / class / free lives, selected and
 * hot courses, the last lesson, pull to refresh; the title bar fills in as the page scrolls.
 */
public class StudyNewFragment extends BaseFragment<StudyNewPresenter, StudyNewEntity>
        implements StudyNewContract.View, BGARefreshLayout.BGARefreshLayoutDelegate {
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.search_icon)
    ImageView searchIcon;
    @BindView(R.id.title_fra)
    FrameLayout titleFra;
    @BindView(R.id.rec_type)
    RecyclerView recType;
    @BindView(R.id.hot_live_tv)
    TextView hotLiveTv;
    @BindView(R.id.rec_live)
    RecyclerView recLive;
    @BindView(R.id.class_live_list_view)
    RecyclerView classLiveListView;
    @BindView(R.id.rec_course_free)
    RecyclerView recCourseFree;
    @BindView(R.id.course_tv_select)
    TextView courseTvSelect;
    @BindView(R.id.rec_course_selected)
    RecyclerView recCourseSelected;
    @BindView(R.id.course_tv_hot)
    TextView courseTvHot;
    @BindView(R.id.rec_course_hot)
    RecyclerView recCourseHot;
    @BindView(R.id.to_live_list_icon)
    LinearLayout toLiveListIcon;
    @BindView(R.id.class_live_layout)
    LinearLayout classLiveLayout;
    @BindView(R.id.broadcast_tv)
    VerticalTextview broadcast_tv;
    @BindView(R.id.all_lin)
    RelativeLayout all_lin;
    @BindView(R.id.broad_more)
    TextView broad_more;
    @BindView(R.id.public_title_checkIn)
    LinearLayout public_title_checkIn;
    @BindView(R.id.public_title_right)
    ImageView public_title_right;
    @BindView(R.id.count_receive_affiche)
    TextView countReceiveAffiche;
    @BindView(R.id.course_more)
    LinearLayout course_more;
    @BindView(R.id.course_hot_more)
    LinearLayout course_hot_more;
    @BindView(R.id.live_free_more)
    LinearLayout live_free_more;
    @BindView(R.id.nodata_liveHot)
    LinearLayout nodata_liveHot;
    @BindView(R.id.nodata_courseSelected)
    LinearLayout nodata_courseSelected;
    @BindView(R.id.nodata_courseHot)
    LinearLayout nodata_courseHot;
    @BindView(R.id.nodata_free)
    LinearLayout nodata_free;
    @BindView(R.id.free_live_layout)
    LinearLayout freeLayout;
    @BindView(R.id.hot_live_layout)
    LinearLayout hotLiveLayout;
    @BindView(R.id.last_history_img)
    ImageView lastHistoryImg;
    @BindView(R.id.last_history_title)
    TextView lastHistoryTitle;
    @BindView(R.id.last_history_name)
    TextView lastHistoryName;
    @BindView(R.id.last_history_toStudy)
    TextView lastHistoryToStudy;
    @BindView(R.id.last_history_lin)
    LinearLayout lastHistoryLin;
    @BindView(R.id.cancel_icon)
    ImageView cancel_icon;
    @BindView(R.id.courseList_refresh)
    BGARefreshLayout courseListRefresh;
    @BindView(R.id.observableScrollView)
    ObservableScrollView observableScrollView;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.fl_banner)
    FrameLayout fl_banner;
    @BindView(R.id.rl_information)
    LinearLayout rl_information;

    private BaseQuickAdapter<ChooseBannerEntity.EntityBean, BaseViewHolder> bannerAdapter;
    private BaseQuickAdapter<VocationNewEntity.EntityBean, BaseViewHolder> typeAdapter;
    private BaseQuickAdapter<StudyNewFreeLiveEntity.EntityBean, BaseViewHolder> freeAdapter;
    /**
     * The four course sections share this adapter type and the click handling built by
     * courseAdapter.
     */
    private CourseListAdapter liveAdapter;
    private CourseListAdapter classLiveAdapter;
    private CourseListAdapter selectedAdapter;
    private CourseListAdapter hotAdapter;
    /** The last-lesson card stays closed once the user closed it. */
    private boolean lastHistoryClosed;
    /**
     * Last-played entry from the latest showLastHistory, or null when that response failed; the
     * to-study button opens it.
     */
    private LastPlayHistoryEntity.EntityBean lastHistory;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_study_new;
    }

    @Override
    protected int injectTarget() {
        return 0;
    }

    @Override
    public StudyNewPresenter getPresenter() {
        return new StudyNewPresenter();
    }

    @Override
    protected void initView() {
        // The page is drawn under the transparent status bar: the title bar keeps clear of it
        llTop.setPadding(llTop.getPaddingLeft(), getStatusBarHeight(), llTop.getPaddingRight(), llTop.getPaddingBottom());
        // The delegate is this fragment, so a pull calls onBGARefreshLayoutBeginRefreshing.
        courseListRefresh.setRefreshViewHolder(RefreshUtil.getRefreshHolder(false));
        courseListRefresh.setDelegate(this);
        observableScrollView.setScrollViewListener((view, x, y, oldx, oldy) -> {
            // The title bar fades from clear to main_color as the banner scrolls away under it.
            // range is the scroll distance at which the bar becomes fully coloured, and it is at
            // least 1 so the division never divides by zero, since heights are 0 before layout.
            // Example: a 600 px banner and a 150 px bar give range 450; y = 225 gives alpha 127, y
            // ≥ 450 gives 255, and a negative y clamps to 0.
            int range = Math.max(1, fl_banner.getHeight() - llTop.getHeight());
            int alpha = Math.min(255, Math.max(0, y * 255 / range));
            int color = ContextCompat.getColor(getActivity(), R.color.main_color);
            llTop.setBackgroundColor(Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color)));
        });

        // The slides are a horizontal RecyclerView added as a full-size child of the Banner view;
        // PagerSnapHelper makes a fling stop on one slide at a time.
        RecyclerView bannerList = new RecyclerView(getActivity());
        bannerList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        bannerAdapter = new BaseQuickAdapter<ChooseBannerEntity.EntityBean, BaseViewHolder>(R.layout.item_study_banner, null) {
            @Override
            protected void convert(BaseViewHolder helper, ChooseBannerEntity.EntityBean item) {
                helper.setText(R.id.banner_item_title, item.getTitle());
                if (!TextUtils.isEmpty(item.getImagesUrl())) {
                    Glide.with(mContext).load(item.getImagesUrl()).into((ImageView) helper.getView(R.id.banner_item_image));
                }
            }
        };
        bannerAdapter.setOnItemClickListener((adapter, view, position) -> {
            ChooseBannerEntity.EntityBean item = bannerAdapter.getItem(position);
            // Only slides with a link react to a tap; the link opens in H5Activity under the key
            // url.
            if (item != null && !TextUtils.isEmpty(item.getLinkAddress())) {
                Intent intent = new Intent(getActivity(), H5Activity.class);
                intent.putExtra("url", item.getLinkAddress());
                startActivity(intent);
            }
        });
        bannerList.setAdapter(bannerAdapter);
        new PagerSnapHelper().attachToRecyclerView(bannerList);
        banner.addView(bannerList, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        // Four subjects per row; nested scrolling is off so this list and the other inner lists
        // move with the outer scroll view instead of scrolling on their own.
        recType.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        recType.setNestedScrollingEnabled(false);
        typeAdapter = new BaseQuickAdapter<VocationNewEntity.EntityBean, BaseViewHolder>(R.layout.item_study_type, null) {
            @Override
            protected void convert(BaseViewHolder helper, VocationNewEntity.EntityBean item) {
                helper.setText(R.id.study_type_name, item.getSubjectName());
            }
        };
        typeAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(getActivity(), CourseListActivity.class);
            // The subject id goes to CourseListActivity as text under subjectIds.
            intent.putExtra("subjectIds", String.valueOf(typeAdapter.getItem(position).getId()));
            startActivity(intent);
        });
        recType.setAdapter(typeAdapter);

        freeAdapter = new BaseQuickAdapter<StudyNewFreeLiveEntity.EntityBean, BaseViewHolder>(R.layout.item_study_free_live, null) {
            @Override
            protected void convert(BaseViewHolder helper, StudyNewFreeLiveEntity.EntityBean item) {
                // Play status 1 and 2 select the first two labels; any other value shows the
                // third.
                helper.setText(R.id.free_live_name, item.getLiveName())
                        .setText(R.id.free_live_time, item.getStartTime())
                        .setText(R.id.free_live_status, item.getPlayStatus() == 1 ? "直播中" : item.getPlayStatus() == 2 ? "未开始" : "已结束");
            }
        };
        // A free live opens the free-live list of its day, where it can be booked or entered
        freeAdapter.setOnItemClickListener((adapter, view, position) -> toFreeLives(freeAdapter.getItem(position).getStartTime()));
        initList(recCourseFree, freeAdapter);
        liveAdapter = courseAdapter(recLive);
        classLiveAdapter = courseAdapter(classLiveListView);
        selectedAdapter = courseAdapter(recCourseSelected);
        hotAdapter = courseAdapter(recCourseHot);

        // Any notice line opens the information list; the position is not used.
        broadcast_tv.setOnItemClickListener(position -> startActivity(InformationListActivity.class));
    }

    /**
     * Creates a course adapter whose item tap opens CourseDetailActivity with the course id and
     * course type key, and attaches it to the given list.
     */
    private CourseListAdapter courseAdapter(RecyclerView list) {
        CourseListAdapter adapter = new CourseListAdapter();
        adapter.setOnItemClickListener((a, view, position) -> {
            CourseListEntity.EntityBean.ListBean item = adapter.getItem(position);
            CourseDetailActivity.start(getActivity(), item.getId(), item.getCourseTypeKey());
        });
        initList(list, adapter);
        return adapter;
    }

    private void initList(RecyclerView list, RecyclerView.Adapter<?> adapter) {
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.setNestedScrollingEnabled(false);
        list.setAdapter(adapter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The presenter is attached before the first request so its callbacks have a view.
        mPresenter.attachView(this, getActivity());
        mPresenter.getStudyData();
    }

    @Override
    protected void showFragment() {
        super.showFragment();
        // showFragment can run before the presenter or the bound views exist; it then does
        // nothing.
        if (mPresenter == null || countReceiveAffiche == null) {
            return;
        }
        // A logged-out user gets no badge and no last-lesson card; only a logged-in user's id is
        // sent for user data.
        if (localUserId == Constant.USERDEFAULTID) {
            countReceiveAffiche.setVisibility(View.GONE);
            lastHistoryLin.setVisibility(View.GONE);
        } else {
            mPresenter.getUserData(localUserId);
        }
    }

    @Override
    protected void doRetry() {
        mPresenter.getStudyData();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Refreshes the page data and, through showFragment, the user data; showDataSuccess or
        // showDataError closes the header.
        mPresenter.getStudyData();
        showFragment();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false means this page never loads more.
        return false;
    }

    @Override
    public void showDataSuccess(StudyNewEntity entity) {
        // The refresh header closes first, whatever the data holds.
        courseListRefresh.endRefreshing();
        StudyNewEntity.EntityBean data = entity.getEntity();
        fill(liveAdapter, data.getLiveCourseList(), recLive, nodata_liveHot);
        fill(selectedAdapter, data.getSelectedCourseList(), recCourseSelected, nodata_courseSelected);
        fill(hotAdapter, data.getHotCourseList(), recCourseHot, nodata_courseHot);
        // When empty, the class-live section hides its whole layout instead of showing a no-data
        // view.
        List<CourseListEntity.EntityBean.ListBean> classLives = data.getSmallCourseList();
        classLiveAdapter.setNewData(classLives);
        classLiveLayout.setVisibility(classLives == null || classLives.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /** Shows the list, or its "no data" view when it is empty. */
    private <E> void fill(BaseQuickAdapter<E, ?> adapter, List<E> data, RecyclerView list, View noData) {
        // Null and an empty list are treated alike: the adapter gets null, and the list and its
        // no-data view swap visibility.
        boolean empty = data == null || data.isEmpty();
        adapter.setNewData(empty ? null : data);
        list.setVisibility(empty ? View.GONE : View.VISIBLE);
        noData.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showDataError(String errorMessage) {
        // On error, every section keeps what it showed before.
        courseListRefresh.endRefreshing();
        showShortToast(errorMessage);
    }

    @Override
    public void showBanner(ChooseBannerEntity entity) {
        bannerAdapter.setNewData(entity.getEntity());
    }

    @Override
    public void showMajor(StudyNewMajorEntity entity) {
        // With no entity, the subjects and the notices stay as they were.
        if (entity.getEntity() == null) {
            return;
        }
        List<VocationNewEntity.EntityBean> subjects = entity.getEntity().getSubjectList();
        typeAdapter.setNewData(subjects);
        recType.setVisibility(subjects == null || subjects.isEmpty() ? View.GONE : View.VISIBLE);
        // Only the article titles feed the vertical notice text, whose auto scroll restarts on
        // each call; the notice row is hidden when there are no titles.
        List<String> titles = new ArrayList<>();
        if (entity.getEntity().getArticleList() != null) {
            for (StudyNewMajorEntity.EntityBean.ArticleBean article : entity.getEntity().getArticleList()) {
                titles.add(article.getTitle());
            }
        }
        broadcast_tv.setTextList(titles);
        broadcast_tv.startAutoScroll();
        rl_information.setVisibility(titles.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showFreeLive(StudyNewFreeLiveEntity entity) {
        fill(freeAdapter, entity.getEntity(), recCourseFree, nodata_free);
    }

    @Override
    public void showLastHistory(LastPlayHistoryEntity entity) {
        // An unsuccessful response clears lastHistory, so the to-study button does nothing
        // afterwards.
        lastHistory = entity.isSuccess() ? entity.getEntity() : null;
        // Once closed, the card stays hidden on later refreshes for the life of this fragment
        // instance.
        if (lastHistory == null || lastHistoryClosed) {
            lastHistoryLin.setVisibility(View.GONE);
            return;
        }
        lastHistoryLin.setVisibility(View.VISIBLE);
        lastHistoryTitle.setText(lastHistory.getCourseName());
        lastHistoryName.setText(lastHistory.getCatalogName());
        if (!TextUtils.isEmpty(lastHistory.getImageUrl())) {
            Glide.with(this).load(lastHistory.getImageUrl()).into(lastHistoryImg);
        }
    }

    @Override
    public void showUnreadMsg(int count) {
        // Zero or less hides the badge, and counts above 99 are capped in the text: 7 shows 7, and
        // 150 shows 99+.
        countReceiveAffiche.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        countReceiveAffiche.setText(count > 99 ? "99+" : String.valueOf(count));
    }

    @OnClick({R.id.to_live_list_icon, R.id.broad_more, R.id.public_title_checkIn, R.id.public_title_right, R.id.course_more,
            R.id.course_hot_more, R.id.live_free_more, R.id.last_history_toStudy, R.id.cancel_icon, R.id.btn_search,
            R.id.to_class_live_list_icon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_search:
                startActivity(SearchCourseActivity.class);
                break;
            // Check-in and messages need a login; the other targets open directly.
            case R.id.public_title_checkIn:
                if (checkLogin()) startActivity(DateCheckInActivity.class);
                break;
            case R.id.public_title_right:
                if (checkLogin()) startActivity(MyMsgActivity.class);
                break;
            case R.id.broad_more:
                startActivity(InformationListActivity.class);
                break;
            case R.id.to_live_list_icon:
                startActivity(LiveListNewAct.class);
                break;
            case R.id.to_class_live_list_icon:
                startActivity(ClassroomLiveListActivity.class);
                break;
            case R.id.live_free_more:
                toFreeLives(null);
                break;
            // Both more links open the course list with no subject passed.
            case R.id.course_more:
            case R.id.course_hot_more:
                startActivity(CourseListActivity.class);
                break;
            case R.id.last_history_toStudy:
                // Does nothing until a last-played entry has arrived.
                if (lastHistory != null) {
                    CourseDetailActivity.start(getActivity(), lastHistory.getCourseId(), lastHistory.getCourseTypeKey());
                }
                break;
            case R.id.cancel_icon:
                // The flag keeps later showLastHistory calls from showing the card again.
                lastHistoryClosed = true;
                lastHistoryLin.setVisibility(View.GONE);
                break;
        }
    }

    /** Logged out: opens the login and answers false. */
    private boolean checkLogin() {
        if (localUserId == Constant.USERDEFAULTID) {
            // The login screen is opened with bundleHere.
            startActivity(LoginActivity.class, bundleHere);
            return false;
        }
        return true;
    }

    /** The free lives of the day of startTime ("yyyy-MM-dd ..."), or of today. */
    private void toFreeLives(String startTime) {
        // Today's date is the default; Calendar.MONTH counts from 0, hence the + 1.
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH) + 1;
        int day = c.get(Calendar.DAY_OF_MONTH);
        // startTime is read by position (characters 0–3 year, 5–6 month, 8–9 day), so only a
        // string of at least ten characters is parsed at all.
        if (startTime != null && startTime.length() >= 10) {
            try {
                year = Integer.parseInt(startTime.substring(0, 4));
                month = Integer.parseInt(startTime.substring(5, 7));
                day = Integer.parseInt(startTime.substring(8, 10));
            } catch (NumberFormatException ignored) {
                // not a date: today
            }
        }
        Intent intent = new Intent(getActivity(), HistoryLiveActivity.class);
        // HistoryLiveActivity receives the day as three ints under Year, Month and Day.
        intent.putExtra("Year", year);
        intent.putExtra("Month", month);
        intent.putExtra("Day", day);
        startActivity(intent);
    }

    @Override
    public void unRegisterSomething() {
        // Stops the notice auto scroll started in showMajor.
        broadcast_tv.stopAutoScroll();
    }

    @Override
    public void applyResult() {

    }

    @Override
    public void setAdapter() {

    }
}
