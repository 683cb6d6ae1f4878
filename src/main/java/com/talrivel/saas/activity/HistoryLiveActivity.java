/*
 * Shows a paged list of live sessions for one calendar day, and lets the user watch, reserve or
 * check the state of each one. The starting date comes from the Intent extras Year, Month and Day.
 * Choosing another date or reloading clears the adapter, resets currentPage to 1 and requests page
 * 1; load-more requests the next page. Presenter results come back through showDataSuccess, which
 * appends rows, and applyResult, which ends paging. Tapping a live, reserved row logs in to the
 * live SDK and opens LivePlayActivity on success.
 */
package com.talrivel.saas.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bokecc.livemodule.LivePlayActivity;
import com.bokecc.livemodule.LiveSDKHelper;
import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.DWLiveLoginListener;
import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.LoginInfo;
import com.bokecc.sdk.mobile.live.pojo.PublishInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.talrivel.saas.R;
import com.talrivel.saas.adapter.HistoryLiveAdapter;
import com.talrivel.saas.app.DemoApplication;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.constant.Address;
import com.talrivel.saas.contract.HistoryLiveListContract;
import com.talrivel.saas.entity.FreeLiveEntity;
import com.talrivel.saas.entity.PublicEntity;
import com.talrivel.saas.presenter.HistoryLiveListPresenter;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.util.ToastUtil;

/**
 * @describe 历史直播列表
 */
public class HistoryLiveActivity extends BaseActivity<HistoryLiveListPresenter, FreeLiveEntity>
        implements HistoryLiveListContract.View, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.history_recyclerview)
    RecyclerView historyRecyclerview;
    @BindView(R.id.calendarView)
    CalendarView calendarView;
    @BindView(R.id.calendarLayout)
    CalendarLayout calendarLayout;
    private HistoryLiveAdapter adapter;
    /**
     * Assigned in getPresenter. initData, reloadActivity and every fetch dereference it.
     */
    private HistoryLiveListPresenter presenter;
    /**
     * 1-based page index sent to the presenter. Each new date or reload resets it to 1, and each
     * load-more adds one.
     */
    private int currentPage = 1;
    /**
     * The selected date. Every fetch sends these as strings in the order year, day, month,
     * followed by the page.
     */
    private int mYear, mDay, mMonth;

    @Override
    public HistoryLiveListPresenter getPresenter() {
        presenter = new HistoryLiveListPresenter(this);
        return presenter;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.history_state_view);
    }

    @Override
    protected void reloadActivity() {
        // Clearing first matters because showDataSuccess only appends. Without it, page-1 rows
        // would land after stale ones.
        adapter.setNewData(null);
        currentPage = 1;
        presenter.getHistoryList(String.valueOf(mYear), String.valueOf(mDay), String.valueOf(mMonth), String.valueOf(currentPage));
    }

    @Override
    protected void initView() {
        // From API 21 the content is drawn under a transparent status bar. Older versions keep the
        // default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            this.getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    protected void initData() {
        presenter.attachView(this, this);
        adapter = new HistoryLiveAdapter(R.layout.item_history_live, null);
        historyRecyclerview.setHasFixedSize(true);
        historyRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter.setOnItemClickListener(this);
        // Load-more fetches the next page for the same date. Paging is re-armed in showDataSuccess
        // and finished in applyResult.
        adapter.setOnLoadMoreListener(() -> {
            currentPage++;
            presenter.getHistoryList(String.valueOf(mYear), String.valueOf(mDay), String.valueOf(mMonth), String.valueOf(currentPage));
        }, historyRecyclerview);
        adapter.openLoadAnimation(Constant.GLOPBALLANIMA);
        adapter.setEmptyView(View.inflate(this, R.layout.base_empty, null));
        historyRecyclerview.setAdapter(adapter);
        // Missing extras default to 0, and scrollToCalendar receives those zeros as they are.
        mYear = getIntent().getIntExtra("Year", 0);
        mDay = getIntent().getIntExtra("Day", 0);
        mMonth = getIntent().getIntExtra("Month", 0);
        calendarView.scrollToCalendar(mYear, mMonth, mDay);
        calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {
            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                // isClick is ignored, so any selection refetches, whether or not it came from a
                // tap.
                mYear = calendar.getYear();
                mMonth = calendar.getMonth();
                mDay = calendar.getDay();
                adapter.setNewData(null);
                currentPage = 1;
                presenter.getHistoryList(String.valueOf(mYear), String.valueOf(mDay), String.valueOf(mMonth), String.valueOf(currentPage));
            }
        });
    }

    @Override
    public void setAdapter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_history_live;
    }

    @Override
    protected void initToolbar() {

    }

    @Override
    public void showDataSuccess(FreeLiveEntity data) {
        // Appends rather than replaces, which is why date changes clear the adapter first.
        // loadMoreComplete re-arms load-more for the following page.
        adapter.addData(data.getEntity().getList());
        if (adapter.isLoading()) {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void showDataError(String message) {
        showShortToast(message);
    }

    @Override
    public void applyResult() {
        // Calls loadMoreEnd to stop further paging, but only while a load-more is in progress.
        if (adapter.isLoading()) {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void showReservationSuccess(PublicEntity data) {
        showShortToast(data.getMessage());
        // After a reservation succeeds, the whole list is fetched again from page 1, so the tapped
        // row is reloaded from the server.
        reloadActivity();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
        FreeLiveEntity.EntityBean.ListBean listBean = (FreeLiveEntity.EntityBean.ListBean) adapter1.getItem(position);
        // Statuses other than 1, 2 and 3 fall to default and the tap does nothing. For status 3,
        // the toast appears only when getReplay() is 1; otherwise the tap is silent.
        switch (listBean.getPlayStatus()) {
            case 1:   //正在直播为1
                if (listBean.isReservation()) {
                    // Every run of digits in the stored user name becomes one asterisk, so
                    // abc123def45 becomes abc*def*. An empty result falls back to a fixed label.
                    String nickName = PreferencesUtils.getString(this, Constant.USER_NAME_KEY).replaceAll("\\d+", "*");
                    enterLiveRoom(listBean.getRoomId(), listBean.getStudentCode(),
                            TextUtils.isEmpty(nickName) ? "Android用户" : nickName, listBean.getLiveUserId());
                } else {
                    ToastUtil.show("对不起，您没有预约无法观看", Toast.LENGTH_SHORT);
                }
                break;
            case 2:  //未开播为2
                if (listBean.isReservation()) {
                    showShortToast("已报名，等待直播开始");
                } else {
                    // A row that is not yet reserved is reserved on tap. The result returns
                    // through showReservationSuccess.
                    presenter.reservation(String.valueOf(listBean.getId()));
                }
                break;
            case 3:   //已结束为3
                if (listBean.getReplay() == 1) {
                    showShortToast("已结束");
                }
                break;
            default:
                break;
        }
    }


    @OnClick(R.id.back_img)
    public void onViewClicked() {
        finish();
    }

    private void enterLiveRoom(String roomID, String userID, String userName, String teacherId) {
        // Either login callback hides the loading view again. startLogin must follow
        // setDWLiveLoginParams so that the listener and the login info are already in place.
        showLoadingView();
        LoginInfo loginInfo = new LoginInfo();
        loginInfo.setRoomId(roomID);
        // With no teacher id, the fixed Address.LIVE_ID account becomes the user id. Both branches
        // use shopKey as the group id.
        if (TextUtils.isEmpty(teacherId)) {
            loginInfo.setUserId(Address.LIVE_ID);
            loginInfo.setGroupId(DemoApplication.shopKey);
        } else {
            loginInfo.setUserId(teacherId);
            loginInfo.setGroupId(DemoApplication.shopKey);
        }
        // shopKey is appended to the viewer name, and the student code is passed as the viewer
        // token.
        loginInfo.setViewerName(userName + DemoApplication.shopKey);
        loginInfo.setViewerToken(userID);
        DWLive.getInstance().setDWLiveLoginParams(new DWLiveLoginListener() {
            @Override
            public void onLogin(TemplateInfo templateInfo, Viewer viewer, RoomInfo roomInfo, PublishInfo publishInfo) {
                // View changes are posted to the UI thread. LivePlayActivity is opened only on a
                // successful login; a failure is just logged.
                runOnUiThread(() -> showContentView());
                LiveSDKHelper.setGroupId(DemoApplication.shopKey);
                startActivity(new Intent(HistoryLiveActivity.this, LivePlayActivity.class));
            }

            @Override
            public void onException(DWLiveException e) {
                runOnUiThread(() -> showContentView());
                Log.i("wtf", "登录失败" + e.getLocalizedMessage());
            }

        }, loginInfo);
        DWLive.getInstance().startLogin();
    }
}
