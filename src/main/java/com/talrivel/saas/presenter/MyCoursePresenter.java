/*
 * Loads the signed-in user's own courses page by page and, when the first page comes back empty,
 * the recommended courses shown in their place. Both requests sign their fields through the shared
 * static ParameterUtils in reset, put, map, sign order before the call is made. Each course-list
 * reply leads to one view call: the error, the data, the recommend signal or the end of paging; a
 * thrown error shows the retry view instead. The recommend request fills courseMapList from the
 * groom list when it is missing before handing the entity on.
 */
package com.talrivel.saas.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.MyCourseContract;
import com.talrivel.saas.model.ChooseLessonRecommendModel;
import com.talrivel.saas.model.MyCourseModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.PreferencesUtils;

import java.util.TreeMap;

/**
 * 我的课程. An empty first page sends Constant.REQ_RECOMMEND through showDataError, which makes
 * MyCourseFragment switch to the recommended courses.
 */
public class MyCoursePresenter extends BasePresenter<MyCourseContract.View> implements MyCourseContract.Presenter {

    private final Context mContext;
    private final MyCourseModel myCourseModel;
    private final ChooseLessonRecommendModel recommendModel;

    public MyCoursePresenter(Context mContext) {
        this.mContext = mContext;
        myCourseModel = new MyCourseModel();
        recommendModel = new ChooseLessonRecommendModel();
    }

    @Override
    public void getMyCourseList(final String page) {
        // The page is parsed only for the page-1 test below; a non-numeric page throws
        // NumberFormatException here, before any request is made.
        final int currentPage = Integer.parseInt(page);
        String userId = String.valueOf(PreferencesUtils.getLong(mContext, Constant.USERIDKEY));
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        // The page is signed and sent as the caller's text, not as the parsed int.
        ParameterUtils.putParams("currentPage", page);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(myCourseModel.getMyCourseList("APP_KEY_PLACEHOLDER", ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), userId, page)
                .subscribe(entity -> {
                    mView.showContentView();
                    if (!entity.isSuccess()) {
                        mView.showDataError(entity.getMessage());
                    } else if (entity.getEntity() != null && entity.getEntity().getList() != null
                            && !entity.getEntity().getList().isEmpty()) {
                        mView.showDataSuccess(entity);
                    } else if (currentPage == 1) {
                        mView.showDataError(Constant.REQ_RECOMMEND);
                    } else {
                        mView.applyResult();
                    }
                }, throwable -> {
                    // A thrown error is logged and the retry view offered; no error text reaches
                    // the user.
                    Log.e("zqerror", "获取我的课程异常:" + throwable.getMessage());
                    mView.showRetryView();
                }));
    }

    @Override
    public void getRecommendCourseList() {
        // The id is read as a long and formatted before the check below compares its text with
        // "-1".
        String id = String.valueOf(PreferencesUtils.getLong(mContext, Constant.USERIDKEY));
        // As in ChooseLessonRecommendPresenter, a signed-out user (-1) is sent as "0".
        final String userId = id.equals("-1") ? "0" : id;
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        // This request has no failure view: a thrown error is only logged, and the view stays as
        // it was.
        addSubscription(recommendModel.getRecommendList("APP_KEY_PLACEHOLDER", ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), userId)
                .subscribe(recommendEntity -> {
                    mView.showContentView();
                    // A successful reply with a null entity falls to showDataError with the
                    // reply's message.
                    if (recommendEntity.isSuccess() && recommendEntity.getEntity() != null) {
                        // The view reads only courseMapList; the groom list stands in when it is absent.
                        if (recommendEntity.getEntity().getCourseMapList() == null) {
                            recommendEntity.getEntity().setCourseMapList(recommendEntity.getEntity().getGroomCourseList());
                        }
                        mView.recommendCourseEntity(recommendEntity);
                    } else {
                        mView.showDataError(recommendEntity.getMessage());
                    }
                }, throwable -> Log.e("zqerror", "获取推荐课程异常:" + throwable.getMessage())));
    }
}
