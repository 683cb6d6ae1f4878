/*
 * Fetches the recommended courses and the banner data for the lesson-choosing screen and forwards
 * each result to the view. Both methods read the stored user id and replace -1 with 0. They then
 * put it into the static ParameterUtils parameters, sign them and subscribe through
 * addSubscription. The recommendation reply is adjusted so that courseMapList holds the list to
 * show in both success cases, and the isCustom flag tells the cases apart. Both methods report
 * request failures through showDataError and log them.
 */
package com.talrivel.saas.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.ChooseLessonRecommendContract;
import com.talrivel.saas.model.ChooseLessonRecommendModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.PreferencesUtils;

import java.util.TreeMap;

public class ChooseLessonRecommendPresenter extends BasePresenter<ChooseLessonRecommendContract.View> implements ChooseLessonRecommendContract.Presenter {

    private final ChooseLessonRecommendModel chooseLessonRecommendModel;
    private final Context mContext;

    public ChooseLessonRecommendPresenter(Context mContext) {
        chooseLessonRecommendModel = new ChooseLessonRecommendModel();
        this.mContext = mContext;
    }

    @Override
    public void getRecommendData() {
        String id = String.valueOf(PreferencesUtils.getLong(mContext, Constant.USERIDKEY));
        // A stored -1 becomes "0" in the request, while any other value, such as 42, is sent as
        // "42".
        if (id.equals("-1")) {
            id = "0";
        }
        final String userId = id;
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        addSubscription(chooseLessonRecommendModel.getRecommendList("YOUR_APP_KEY", ParameterUtils.getSign(params), params.get(Constant.TIME_STAMP), userId)
                .subscribe(recommendEntity -> {
                    if (recommendEntity.isSuccess() && recommendEntity.getEntity() != null) {
                        // courseMapList takes priority: when it is present, the groom list is
                        // ignored even if it is also present, and the entity is flagged custom.
                        if (recommendEntity.getEntity().getCourseMapList() != null) {
                            recommendEntity.getEntity().setIsCustom(true);
                            mView.showDataSuccess(recommendEntity);
                            mView.showContentView();
                        } else if (recommendEntity.getEntity().getGroomCourseList() != null) {
                            recommendEntity.getEntity().setIsCustom(false);
                            // Copying the groom list into courseMapList lets the view read one
                            // field for both cases. isCustom set to false marks this fallback.
                            recommendEntity.getEntity().setCourseMapList(recommendEntity.getEntity().getGroomCourseList());
                            mView.showDataSuccess(recommendEntity);
                            mView.showContentView();
                        } else {
                            // With neither list present, the empty view is shown and applyResult
                            // is called as well.
                            mView.showEmptyView("暂时没有推荐课程,请稍后再来");
                            mView.applyResult();
                        }
                    } else {
                        mView.showDataError(recommendEntity.getMessage());
                    }
                }, throwable -> {
                    mView.showDataError("选课数据异常:" + throwable.getMessage());
                    Log.e("zqerror", "获取选课---推荐课程列表异常:" + throwable.getMessage());
                }));
    }

    @Override
    public void getBannerData() {
        String id = String.valueOf(PreferencesUtils.getLong(mContext, Constant.USERIDKEY));
        if (id.equals("-1")) {
            id = "0";
        }
        final String userId = id;
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        addSubscription(chooseLessonRecommendModel.getBanner("YOUR_APP_KEY", ParameterUtils.getSign(params), params.get(Constant.TIME_STAMP))
                .subscribe(chooseBannerEntity -> {
                    if (chooseBannerEntity.isSuccess()) {
                        mView.showBannerSuccess(chooseBannerEntity);
                    } else {
                        mView.showDataError(chooseBannerEntity.getMessage());
                    }
                }, throwable -> {
                    // A thrown error is shown with a prefix and the throwable's message, then
                    // logged, the same way as in getRecommendData.
                    mView.showDataError("选课数据异常:" + throwable.getMessage());
                    Log.e("zqerror", "获取选课---轮播图异常:" + throwable.getMessage());
                }));
    }


}
