/*
 * Runs a three-page tabbed screen: a ViewPager backed by StudyTabFragmentAdapter with a
 * SlidingTabLayout above it, plus a week calendar strip that is visible only on the third page.
 * initView moves the toolbar below the status bar, reads the "download" and "live" arguments that
 * pick the starting page, wires the calendar and builds the tabs. initData then registers with
 * EventBus so that sticky events can switch pages later. Taps on a calendar date open
 * HistoryLiveActivity for that date, and the title buttons need a stored user id before they open
 * messages or finish the host activity.
 */
package com.talrivel.saas.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.github.florent37.viewanimator.AnimationListener;
import com.github.florent37.viewanimator.ViewAnimator;
import com.talrivel.saas.R;
import com.talrivel.saas.activity.HistoryLiveActivity;
import com.talrivel.saas.activity.LoginActivity;
import com.talrivel.saas.activity.MyMsgActivity;
import com.talrivel.saas.adapter.StudyTabFragmentAdapter;
import com.talrivel.saas.base.BaseFragment;
import com.talrivel.saas.entity.ToDownloadedEvent;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.NoDoubleClickUtils;
import com.talrivel.saas.util.PreferencesUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import noman.weekcalendar.WeekCalendar;
import noman.weekcalendar.listener.OnDateClickListener;
import noman.weekcalendar.listener.OnWeekChangeListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;

public class StudyFragment extends BaseFragment implements ViewPager.OnPageChangeListener {
    /**
     * Created on first use and returned by every later getInstance call, so one fragment object is
     * shared.
     */
    private static StudyFragment instance;
    private boolean isFirstAni;
    private SimpleDateFormat dateFormater;
    private LinearLayout.LayoutParams params;
    private List<Fragment> fmList;
    private List<String> titleNameList;
    private StudyTabFragmentAdapter studyTabFragmentAdapter;
    @BindView(R.id.public_title_checkIn)
    LinearLayout public_title_checkIn;
    private boolean isDownload;
    private boolean isLive;

    /**
     * The null check and the creation run under the class lock, so two first calls at the same
     * time still create one instance.
     */
    public static StudyFragment getInstance() {
        synchronized (StudyFragment.class) {
            if (instance == null) {
                instance = new StudyFragment();
            }
        }
        return instance;
    }

    @Override
    protected int injectTarget() {
        return 0;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_study;
    }

    @BindView(R.id.weekCalendar)
    WeekCalendar weekCalendar;
    @BindView(R.id.week_rl)
    LinearLayout weekRl;
    @BindView(R.id.study_tablayout)
    SlidingTabLayout studyTablayout;
    @BindView(R.id.study_viewpager)
    ViewPager studyViewpager;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void initView() {
        // The toolbar is pushed down by the status bar height because showStatusBar lets content
        // draw behind a transparent status bar.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) toolbar.getLayoutParams();
        params.setMargins(0, getStatusBarHeight(), 0, 0);
        toolbar.setLayoutParams(params);

        dateFormater = new SimpleDateFormat("yyyy-MM-dd");
        // Arguments must be set before this runs, because a null bundle would throw here; both
        // flags default to false, which leaves the first tab selected.
        isDownload = getArguments().getBoolean("download", false);
        isLive = getArguments().getBoolean("live", false);

        initWeekCalender();

        initTablayout();
        // Pages selected inside initTablayout are selected before this listener exists, so they do
        // not change weekRl's visibility through onPageSelected.
        studyViewpager.addOnPageChangeListener(this);
    }

    @Override
    public void applyResult() {
    }

    @Override
    public void setAdapter() {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // EventBus throws when an object registers twice, and the shared instance can reach
        // initData again.
        if (!EventBus.getDefault().isRegistered(this)) {
            // Both subscribers are sticky, so a matching event posted earlier is delivered as soon
            // as registration happens.
            EventBus.getDefault().register(this);
        }
        showStatusBar();

    }

    /**
     * Only API 21 and later draw behind a transparent status bar, but the toolbar margin from
     * initView is applied on every version.
     */
    private void showStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getActivity().getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    protected void showFragment() {
        // Reapplied each time the fragment is shown, because these flags belong to the host
        // activity's window, which other screens share.
        showStatusBar();
    }

    @Override
    protected void doRetry() {
    }

    private void initTablayout() {
        // The studyTopTab array needs at least three entries; the first three become the tab
        // titles, matched to the child fragments by position.
        String[] pageTitlesList = getActivity().getResources().getStringArray(R.array.studyTopTab);
        titleNameList = new ArrayList<>();
        titleNameList.add(pageTitlesList[0]);
        titleNameList.add(pageTitlesList[1]);
        titleNameList.add(pageTitlesList[2]);
        fmList = new ArrayList<>();
        fmList.add(new MyCourseFragment());
        fmList.add(new DownloadShopFragment());
        fmList.add(new FreeLiveFragment());
        // The adapter is created once per fragment object, and a later initView reuses the
        // existing one.
        if (studyTabFragmentAdapter == null) {
            studyTabFragmentAdapter = new StudyTabFragmentAdapter(getChildFragmentManager(), fmList, titleNameList);
        }
        // All three pages are kept alive off screen, so swiping between tabs never destroys a
        // child fragment.
        studyViewpager.setOffscreenPageLimit(fmList.size());
        studyViewpager.setAdapter(studyTabFragmentAdapter);
        studyTablayout.setViewPager(studyViewpager);
        // When both flags are true the live page wins because it is selected last: download=true
        // with live=true ends on index 2.
        if (isDownload) {
            studyViewpager.setCurrentItem(1);
        }
        if (isLive) {
            studyViewpager.setCurrentItem(2);
        }
    }

    private void initWeekCalender() {
        weekCalendar.setOnDateClickListener(new OnDateClickListener() {
            @Override
            public void onDateClick(DateTime dateTime) {
                // Joda months run from 1 to 12, so the extras carry calendar numbers and not the
                // 0-based months of java.util.Calendar.
                Intent intent = new Intent();
                intent.putExtra("Year", dateTime.getYear());
                intent.putExtra("Month", dateTime.getMonthOfYear());
                intent.putExtra("Day", dateTime.getDayOfMonth());
                intent.setClass(getActivity(), HistoryLiveActivity.class);
                startActivity(intent);
            }
        });

        weekCalendar.setOnWeekChangeListener(new OnWeekChangeListener() {
            @Override
            public void onWeekChange(DateTime dateTime, boolean forward) {
                // A week change is only logged and reloads nothing.
                Log.i("zqweek", " Forward: " + forward);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void showDataSuccess(Object data) {
    }

    @Override
    public void showDataError(String errorMsg) {
    }

    @Override
    public void onPageSelected(int position) {
        // Only index 2, the page the "live" argument opens, shows the week strip; indexes 0 and 1
        // hide it.
        switch (position) {
            case 0:
                weekRl.setVisibility(View.GONE);
                break;
            case 1:
                weekRl.setVisibility(View.GONE);
                break;
            case 2:
                weekRl.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    boolean isAnimating = false;
    private int weekCalendarHeight = 0;
    /**
     * This is the distance the strip slides and the end height of the show animation.
     */
    private int weekRlMeasuredHeight;


    /**
     * Slides the strip up by its height while fading it out and shrinking its layout height from
     * the measured height to 0, then marks it GONE when the 300 ms animation stops.
     */
    private void hideWeekCalendar() {
        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        Log.i("lalala", layoutParams.height + "+++++" + weekRlMeasuredHeight + "------隐藏");
        // A stored value of 0 means no height has been saved yet, so the first saved height is
        // never overwritten.
        if (PreferencesUtils.getInt(getActivity(), Constant.WEEK_HEIGHT, 0) == 0) {
            PreferencesUtils.putInt(getActivity(), Constant.WEEK_HEIGHT, weekRlMeasuredHeight);
        }

        ViewAnimator.animate(weekRl).translationY(0, -weekRlMeasuredHeight)
                .alpha(1, 0)
                .interpolator(new DecelerateInterpolator()).duration(300)
                .custom(new AnimationListener.Update<LinearLayout>() {
                    @Override
                    public void update(LinearLayout view, float value) {
                        // Each frame writes the interpolated height into the shared params and
                        // reapplies them, so the layout shrinks as the strip slides.
                        layoutParams.height = (int) value;
                        view.setLayoutParams(layoutParams);
                    }
                }, weekRl.getMeasuredHeight(), 0).onStop(new AnimationListener.Stop() {
            @Override
            public void onStop() {
                weekRl.setVisibility(View.GONE);
            }
        }).start();
    }

    /**
     * Shows the strip by making it VISIBLE when the animation starts, then sliding it down from
     * minus its height to 0 and fading it in over 300 ms.
     */
    private void showWeekCalender() {
        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        Log.i("lalala", layoutParams.height + "+++" + weekRlMeasuredHeight + "------");
        int weekHeight = PreferencesUtils.getInt(getActivity(), Constant.WEEK_HEIGHT, 0);
        // The stored height replaces the current one only when the current one is non-zero and
        // smaller: a current 80 with a stored 120 slides by 120, while a current 0 stays 0.
        if ((weekRlMeasuredHeight < weekHeight) && weekRlMeasuredHeight != 0) {
            weekRlMeasuredHeight = weekHeight;
        }
        ViewAnimator.animate(weekRl).translationY(-weekRlMeasuredHeight, 0)
                .alpha(0, 1)
                .interpolator(new DecelerateInterpolator()).duration(300)
                .custom(new AnimationListener.Update<LinearLayout>() {
                    @Override
                    public void update(LinearLayout view, float value) {
                        layoutParams.height = (int) value;
                    }
                }, 0, weekRlMeasuredHeight).onStart(new AnimationListener.Start() {
            @Override
            public void onStart() {
                weekRl.setVisibility(View.VISIBLE);
            }
        }).start();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getShowPageEvent(Message message) {
        // 111 is the only value handled; any other message is ignored.
        switch (message.what) {
            case 111:
                // The Handler is created on the main looper because the subscriber runs in MAIN
                // mode, and after 300 ms it jumps straight to index 1 without a smooth scroll.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        studyViewpager.setCurrentItem(1, false);

                    }
                }, 300);
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.public_title_checkIn, R.id.public_title_right})
    public void onViewClicked(View view) {
        localUserId = PreferencesUtils.getLong(getActivity(), Constant.USERIDKEY);
        Log.i("zq", "顶部点击事件: " + localUserId);
        // A stored id equal to Constant.USERDEFAULTID counts as logged out, so the tap opens
        // LoginActivity and is not handled further.
        if (localUserId == Constant.USERDEFAULTID) {
            startActivity(LoginActivity.class, bundleHere);
            return;
        }
        // Taps that NoDoubleClickUtils reports as too fast are dropped, but only after the login
        // check.
        if (NoDoubleClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.public_title_right://消息
                Log.i("zq", "onViewClicked: 点击进入消息");
                startActivity(MyMsgActivity.class);
                break;
            case R.id.public_title_checkIn:
                // The check-in button closes the host activity and opens no new screen.
                getActivity().finish();
                break;
        }
    }

    @Override
    public void unRegisterSomething() {
        if (EventBus.getDefault().isRegistered(this)) {
            // This clears sticky events for the whole default bus, so a page switch still pending
            // is not replayed the next time the fragment registers.
            EventBus.getDefault().removeAllStickyEvents();
            EventBus.getDefault().unregister(this);
        }
    }

    //跳转到 `已下载` 页的Event
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onDownloadedEvent(ToDownloadedEvent toDownloadedEvent) {
        // Because the subscriber is sticky, an event posted before registration still selects
        // index 1 once the fragment registers.
        studyViewpager.setCurrentItem(1);
    }
}
