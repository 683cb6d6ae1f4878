/*
 * Loads one day's open live courses page by page and reserves a place in one. Both requests read
 * the user id from preferences, build and sign the parameter map with ParameterUtils, and pass the
 * same values to HistoryLiveListModel. Each call is registered with addSubscription.
 * getHistoryList decides for each reply whether the view gets data, an end of paging, or an error.
 */
package com.talrivel.saas.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.HistoryLiveListContract;
import com.talrivel.saas.model.HistoryLiveListModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.PreferencesUtils;

import java.util.TreeMap;

/**
 * 直播历史课程: the open lives of one day (paged) and reserving one.
 */
public class HistoryLiveListPresenter extends BasePresenter<HistoryLiveListContract.View> implements HistoryLiveListContract.Presenter {

    private final Context mContext;
    private final HistoryLiveListModel model;

    public HistoryLiveListPresenter(Context mContext) {
        this.mContext = mContext;
        model = new HistoryLiveListModel();
    }

    /**
     * day goes to the API field "date".
     */
    @Override
    public void getHistoryList(String year, String day, String month, String page) {
        // page must be a decimal string. A value like "abc" throws NumberFormatException here,
        // before any request is made or any view is called.
        final int currentPage = Integer.parseInt(page);
        if (currentPage == 1) {
            unSubscribe(); // a new paging: answers to requests made before it are dropped
        }
        String userId = String.valueOf(PreferencesUtils.getLong(mContext, Constant.USERIDKEY));
        // The steps run in this order: reset, puts, then getParamsMap and getSign. That way the
        // map that is signed is the one whose timestamp and values go to the model.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("year", year);
        ParameterUtils.putParams("date", day);
        ParameterUtils.putParams("month", month);
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("currentPage", page);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(model.getHistoryLiveList("APP_KEY_PLACEHOLDER", ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), year, day, month, userId, page)
                .subscribe(entity -> {
                    // Traced outcomes: a failure shows the server message, and page 3 with two
                    // items shows them. Page 3 with an empty list, or a null entity or list on any
                    // page including 1, goes to applyResult.
                    if (!entity.isSuccess()) {
                        mView.showDataError(entity.getMessage());
                    } else if (entity.getEntity() != null && entity.getEntity().getList() != null
                            && (currentPage == 1 || !entity.getEntity().getList().isEmpty())) {
                        // Page 1 is passed on even when empty, so the cleared list is redrawn.
                        mView.showContentView();
                        mView.showDataSuccess(entity);
                    } else {
                        // No further page: the view ends load-more.
                        mView.applyResult();
                    }
                }, throwable -> {
                    // A failed call logs the message and also reports it through showDataError.
                    Log.e("zqerror", "获取直播历史课程异常:" + throwable.getMessage());
                    mView.showDataError("获取直播课程异常:" + throwable.getMessage());
                }));
    }

    /**
     * 直播预约课程
     */
    @Override
    public void reservation(String openId) {
        // Signs openId and userId, the two values passed to saveCourseOpenBespeak.
        String userId = String.valueOf(PreferencesUtils.getLong(mContext, Constant.USERIDKEY));
        ParameterUtils.resetParams();
        ParameterUtils.putParams("openId", openId);
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(model.saveCourseOpenBespeak("APP_KEY_PLACEHOLDER", ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), openId, userId)
                .subscribe(entity -> {
                    // Success hands the whole entity to the view. A failure and a failed call both
                    // end in showDataError, the failure with the server's text.
                    if (entity.isSuccess()) {
                        mView.showReservationSuccess(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> mView.showDataError("预约异常:" + throwable.getMessage())));
    }
}
