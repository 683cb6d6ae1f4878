/*
 * Loads a teacher's detail page through three requests: the teacher's profile, a paged list of
 * questions the teacher answered, and a paged list of the teacher's courses. Each method resets
 * ParameterUtils, fills it with the request's parameters, signs the map and subscribes through
 * addSubscription. Each reports to the view on success and calls showDataError on failure. The
 * question list treats page "1" as a first load and any later page as load-more, and that choice
 * decides between the empty view and the no-more signal.
 */
package com.talrivel.saas.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.ExpertDetailActivityContract;
import com.talrivel.saas.model.ExpertDetailActivityModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.PreferencesUtils;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

public class ExpertDetailActivityPresenter extends BasePresenter<ExpertDetailActivityContract.View> implements ExpertDetailActivityContract.Presenter {
    private final Context mContext;

    private final ExpertDetailActivityModel expertDetailActivityModel;
    /**
     * Read once at construction and sent as a string with the question list request.
     */
    private final long userId;

    public ExpertDetailActivityPresenter(Context context) {
        this.mContext = context;
        expertDetailActivityModel = new ExpertDetailActivityModel();
        userId = PreferencesUtils.getLong(mContext, Constant.USERIDKEY);
    }

    @Override
    public void getExperDetailData(String teacherId, final String page) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("teacherId", teacherId);
        ParameterUtils.putParams("userId", String.valueOf(userId));
        ParameterUtils.putParams("currentPage", page);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();

        addSubscription(expertDetailActivityModel.getExperQuestionByTeacherId("YOUR_APP_ID", ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), teacherId,
                String.valueOf(userId), page).subscribe(entity -> {
            // page is the same string sent to the server. It is parsed here only to tell a first
            // load from a later page.
            int currentPage = Integer.parseInt(page);
            if (entity.isSuccess() && entity.getEntity() != null) {

                // The content view is shown before branching, so it also appears for empty
                // results.
                mView.showContentView();
                // Example: page "1" with a null or empty list shows showExperAmmountEmpty, and
                // page "3" with an empty list calls applyResult to end loading more. Any non-empty
                // list goes to showDataSuccess.
                if (currentPage == 1) {
                    //首次加载
                    if (entity.getEntity().getList() != null && !entity.getEntity().getList().isEmpty()) {
                        mView.showDataSuccess(entity);
                    } else {
                        mView.showExperAmmountEmpty();
                    }
                } else {//上拉加载更多
                    if (entity.getEntity().getList() == null || entity.getEntity().getList().isEmpty()) {
                        //没有更多了
                        mView.applyResult();
                    } else {
                        mView.showDataSuccess(entity);
                    }
                }
            } else {
                mView.showDataError(entity.getMessage());
            }
        }, new Consumer<Throwable>() {
            @Override


            public void accept(Throwable throwable) throws Exception {
                mView.showDataError("获取讲师详情异常:" + throwable.getMessage());
                Log.e("zqerror", "获取讲师问题列表异常:" + throwable.getMessage());
                Log.e("zqerror", "获取讲师详情异常:" + throwable.getMessage());
            }
        }));
    }

    @Override
    public void getExperInfoData(String teacherId) {
        // The profile request signs only teacherId, and no user id is sent.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("teacherId", teacherId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();

        addSubscription(expertDetailActivityModel.getTeacherInfoData("YOUR_APP_ID", ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), teacherId)
                .subscribe(entity -> {
                    if (entity.isSuccess() && entity.getEntity() != null) {
                        mView.showContentView();
                        mView.showTeacherInfoSuccess(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.showDataError("获取讲师详情数据异常:" + throwable.getMessage());
                        Log.e("zqerror", "获取讲师详情数据异常:" + throwable.getMessage());
                    }
                }));
    }

    @Override
    public void getTeacherCourseListData(String teacherId, final String page) {
        ParameterUtils.resetParams();
        // The key is teacherIds even for a single id, and isNotTypeKey is fixed to "false". The
        // same values are passed as arguments so they match the signed map.
        ParameterUtils.putParams("teacherIds", teacherId);
        ParameterUtils.putParams("isNotTypeKey", "false");
        ParameterUtils.putParams("currentPage", page);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();

        addSubscription(expertDetailActivityModel.getCourseListData("YOUR_APP_ID", ParameterUtils.getSign(paramsMap),paramsMap.get(Constant.TIME_STAMP), teacherId, "false",page)
                .subscribe(entity -> {
                    // Unlike the question list, every successful page goes to
                    // showTeacherCourseListSuccess, including an empty one, so the view has to
                    // detect the end of paging itself.
                    if (entity.isSuccess() && entity.getEntity() != null) {
                        mView.showContentView();
                        mView.showTeacherCourseListSuccess(entity);
                    }else {
                        mView.showDataError(entity.getMessage());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.showDataError("获取讲师课程列表数据异常:" + throwable.getMessage());
                        Log.e("zqerror", "获取讲师课程列表数据异常:" + throwable.getMessage());
                    }
                }));
    }
}
