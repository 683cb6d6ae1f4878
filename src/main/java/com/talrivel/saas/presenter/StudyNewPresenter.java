/*
 * Loads the home tab in four independent requests (banner, subjects, course list, free lives) and,
 * through getUserData, the unread-message count and the last lesson played. Each request gets its
 * own parameter map from params(), and the sign and TIME_STAMP are read from that map in the same
 * call expression, before the next params() resets the shared static ParameterUtils. Each reply
 * updates its own part of the view as it arrives. Only the course list reports failure to the
 * user; the other requests only log.
 */
package com.talrivel.saas.presenter;

import android.util.Log;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.StudyNewContract;
import com.talrivel.saas.model.StudyNewModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.PreferencesUtils;

import java.util.TreeMap;

/**
 * Loads the home tab. Each request signs its own parameters (only the timestamp, or userId).
 */
public class StudyNewPresenter extends BasePresenter<StudyNewContract.View> implements StudyNewContract.Presenter {
    /**
     * The key passed with every request made by this class.
     */
    private static final String PRIVATE_KEY = "YOUR_APP_KEY";
    private final StudyNewModel mModel = new StudyNewModel();

    @Override
    public void getStudyData() {
        TreeMap<String, String> p = params(null);
        addSubscription(mModel.getBanner(PRIVATE_KEY, ParameterUtils.getSign(p), p.get(Constant.TIME_STAMP))
                .subscribe(entity -> {
                    if (entity.isSuccess()) mView.showBanner(entity);
                }, throwable -> Log.e("StudyNew", "banner: " + throwable.getMessage())));
        p = params(null);
        addSubscription(mModel.getMajorList(PRIVATE_KEY, ParameterUtils.getSign(p), p.get(Constant.TIME_STAMP))
                .subscribe(entity -> {
                    if (entity.isSuccess()) mView.showMajor(entity);
                }, throwable -> Log.e("StudyNew", "subjects: " + throwable.getMessage())));
        p = params(null);
        addSubscription(mModel.getCourseList(PRIVATE_KEY, ParameterUtils.getSign(p), p.get(Constant.TIME_STAMP))
                .subscribe(entity -> {
                    // Only the course list decides the page's error state: a failed reply or a
                    // null entity shows the server message, and a thrown error shows a fixed text.
                    if (entity.isSuccess() && entity.getEntity() != null) {
                        mView.showDataSuccess(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> mView.showDataError("首页数据加载失败")));
        long id = PreferencesUtils.getLong(context, Constant.USERIDKEY);
        // A signed-out user, whose stored id equals Constant.USERDEFAULTID, is sent as "0" so free
        // lives can still be fetched; any other id is sent as its decimal text.
        String userId = id == Constant.USERDEFAULTID ? "0" : String.valueOf(id);
        p = params(userId);
        addSubscription(mModel.getFreeLive(PRIVATE_KEY, ParameterUtils.getSign(p), p.get(Constant.TIME_STAMP), userId)
                .subscribe(entity -> {
                    if (entity.isSuccess()) mView.showFreeLive(entity);
                }, throwable -> Log.e("StudyNew", "free lives: " + throwable.getMessage())));
    }

    @Override
    public void getUserData(long userId) {
        String id = String.valueOf(userId);
        TreeMap<String, String> p = params(id);
        addSubscription(mModel.getUserUnreadMsg(PRIVATE_KEY, ParameterUtils.getSign(p), p.get(Constant.TIME_STAMP), id)
                .subscribe(entity -> {
                    // On success only the entity, not the whole reply, is handed to the view.
                    if (entity.isSuccess()) mView.showUnreadMsg(entity.getEntity());
                }, throwable -> Log.e("StudyNew", "unread: " + throwable.getMessage())));
        p = params(id);
        // The last-play reply is passed on whether or not it succeeded, so the view has to check
        // it.
        addSubscription(mModel.getLastPlayHistory(PRIVATE_KEY, ParameterUtils.getSign(p), p.get(Constant.TIME_STAMP), id)
                .subscribe(entity -> mView.showLastHistory(entity),
                        throwable -> Log.e("StudyNew", "last lesson: " + throwable.getMessage())));
    }

    /** The signed parameter map: the timestamp, plus userId when given. */
    private static TreeMap<String, String> params(String userId) {
        // Reset first, then either the timestamp-only form or the userId field, so no field from
        // an earlier request reaches this map.
        ParameterUtils.resetParams();
        if (userId == null) {
            ParameterUtils.noParams();
        } else {
            ParameterUtils.putParams("userId", userId);
        }
        return ParameterUtils.getParamsMap();
    }
}
