/*
 * Shows a check-in calendar fed by three presenter requests: today's record, the running total and
 * the days checked in during the shown month. The calendar's select listener tracks the shown year
 * and month and asks for that month's days only when the month changes. The button calls
 * presenter.checkIn; on success signIn marks today as done and asks again for the total and the
 * current month. initView uses the presenter field that getPresenter stores, so getPresenter has
 * to run first.
 */
package com.talrivel.saas.activity;

import android.view.View;
import android.widget.TextView;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.contract.DateCheckInActivityContract;
import com.talrivel.saas.entity.DataCheckSignInEntity;
import com.talrivel.saas.entity.DateCheckIChectEntity;
import com.talrivel.saas.entity.DateCheckSaveSingInEntity;
import com.talrivel.saas.entity.DateCheckTotalEntity;
import com.talrivel.saas.presenter.DateCheckInActivityPresenter;

import java.util.List;

/**
 * Daily check-in: a month calendar with the month's check-in days, the total days, today's state and
 * the check-in button.
 */
public class DateCheckInActivity extends BaseActivity<DateCheckInActivityPresenter, DateCheckSaveSingInEntity>
        implements DateCheckInActivityContract.View {
    /**
     * Stored by getPresenter so the contract calls can use the concrete type.
     */
    private DateCheckInActivityPresenter dateCheckInActivityPresenter;
    private TextView totalText;
    private TextView monthText;
    private TextView checkInBtn;
    /**
     * shownYear and shownMonth start at 0, so the calendar's first report always differs and loads
     * that month.
     */
    private int shownYear;
    private int shownMonth;

    @Override
    public int getLayoutId() {
        return R.layout.activity_date_check_in;
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    public DateCheckInActivityPresenter getPresenter() {
        dateCheckInActivityPresenter = new DateCheckInActivityPresenter(this);
        return dateCheckInActivityPresenter;
    }

    @Override
    protected void initView() {
        dateCheckInActivityPresenter.attachView(this, this);
        totalText = findViewById(R.id.check_in_total);
        monthText = findViewById(R.id.check_in_month_days);
        checkInBtn = findViewById(R.id.check_in_btn);
        // The button only sends the request; its text and enabled state change only when signIn or
        // getDataRecordSuccess report back.
        checkInBtn.setOnClickListener(v -> dateCheckInActivityPresenter.checkIn());
        findViewById(R.id.check_in_back).setOnClickListener(v -> finish());
        CalendarView calendarView = findViewById(R.id.check_in_calendar);
        // Setting the listener reports today's date at once, which loads the current month.
        calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {

            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                // Only a month change sends a request; moving to another day in the same month
                // sends nothing.
                if (calendar.getYear() != shownYear || calendar.getMonth() != shownMonth) {
                    shownYear = calendar.getYear();
                    shownMonth = calendar.getMonth();
                    dateCheckInActivityPresenter.getDataSignIn(String.valueOf(shownYear), String.valueOf(shownMonth));
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Loads today's state and the total; the month's days come from the calendar listener.
        dateCheckInActivityPresenter.getDataRecord();
        dateCheckInActivityPresenter.getDataAccumulative();
    }

    @Override
    protected void reloadActivity() {
        // A retry repeats only these two requests; the month list is not asked for again.
        initData();
    }

    /**
     * When checked is true, the button reads "今日已签到" and is disabled; otherwise it reads "签到" and
     * can be tapped.
     */
    private void setCheckedToday(boolean checked) {
        checkInBtn.setText(checked ? "今日已签到" : "签到");
        checkInBtn.setEnabled(!checked);
    }

    @Override
    public void signIn(DateCheckSaveSingInEntity entity) {
        showShortToast("签到成功");
        setCheckedToday(true);
        // Asks again so the total and the month list include today.
        dateCheckInActivityPresenter.getDataAccumulative();
        dateCheckInActivityPresenter.getDataSignIn(String.valueOf(shownYear), String.valueOf(shownMonth));
    }

    @Override
    public void getDataRecordSuccess(DateCheckIChectEntity entity) {
        // A failed response counts as not checked in, which leaves the button enabled.
        setCheckedToday(entity.isSuccess() && entity.isEntity());
    }

    @Override
    public void getAccumulativeSuccess(DateCheckTotalEntity entity) {
        totalText.setText("累计签到 " + entity.getEntity() + " 天");
    }

    @Override
    public void getSignInSuccess(DataCheckSignInEntity entity) {
        List<Integer> days = entity.getEntity();
        // For month 3 with days [1, 3, 5] this builds "3月已签到: 1日、3日、5日"; a null or empty list
        // gives "3月已签到: 无".
        StringBuilder text = new StringBuilder(shownMonth + "月已签到: ");
        if (days == null || days.isEmpty()) {
            text.append("无");
        } else {
            for (int i = 0; i < days.size(); i++) {
                text.append(i == 0 ? "" : "、").append(days.get(i)).append("日");
            }
        }
        monthText.setText(text);
    }

    @Override
    public void showDataSuccess(DateCheckSaveSingInEntity entity) {
        // A check-in result arriving through the generic callback takes the same path as signIn.
        signIn(entity);
    }

    @Override
    public void showDataError(String errorMsg) {
        showShortToast(errorMsg);
    }

    @Override
    public void applyResult() {

    }

    @Override
    public void setAdapter() {

    }
}
