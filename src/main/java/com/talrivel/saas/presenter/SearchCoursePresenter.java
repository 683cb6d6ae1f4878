/*
 * Serves the course and class search screen with four requests: a paged course list with optional
 * filters, the classification list used for searching, a paged class list looked up by name, and
 * joining a class for the stored user. Each request builds its signed parameters through static
 * ParameterUtils calls: it resets first, puts its values, reads the map and signs it. It then
 * reads the timestamp back from that same map. Responses are routed to view callbacks that tell
 * apart empty first pages, empty later pages and errors, and every subscription is passed to
 * addSubscription.
 */
package com.talrivel.saas.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.CourseListContract;
import com.talrivel.saas.entity.AddClassEntity;
import com.talrivel.saas.entity.ClassAllEntity;
import com.talrivel.saas.entity.CourseListEntity;
import com.talrivel.saas.entity.VocationNewEntity;
import com.talrivel.saas.model.CLClassificationFragmentModel;
import com.talrivel.saas.model.ClassAllListModel;
import com.talrivel.saas.model.CourseListModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.NetWorkUtils;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.PreferencesUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.TreeMap;

/**
 * 搜索课程Presenter
 */
public class SearchCoursePresenter extends BasePresenter<CourseListContract.View>
        implements CourseListContract.Presenter {

    /**
     * One model per request family, all created in the constructor; classAllListModel serves both
     * the class search and joining a class.
     */
    private final CourseListModel courseListModel;
    private final String userId;
    private final CLClassificationFragmentModel clClassificationFragmentModel;
    private final Context mContext;
    private final ClassAllListModel classAllListModel;

    public SearchCoursePresenter(Context mContext) {
        courseListModel = new CourseListModel();
        clClassificationFragmentModel = new CLClassificationFragmentModel();
        classAllListModel = new ClassAllListModel();
        this.mContext = mContext;
        // The user id is read from preferences once, here, so addClass keeps this value for the
        // presenter's whole life even if the stored id changes later; the long is turned into
        // text, e.g. 42 becomes "42".
        userId = String.valueOf(PreferencesUtils.getLong(mContext, Constant.USERIDKEY));
    }


    @Override
    public void getCourseListData(final String currentPage, String orderType,
                                  String courseName, String subjectIds, String year, String courseTypeKey) {

        // Reset before putting values so that filters from an earlier search do not enter this
        // sign.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("currentPage", currentPage);//当前页数
        // currentPage arrives as text; its int form decides below whether an empty list means no
        // results at all or just no further pages.
        final int page = Integer.parseInt(currentPage);
        // Null filters are left out of the signed map but are still passed unchanged to the model,
        // so only the filters actually given are signed.
        if (orderType != null) {
            ParameterUtils.putParams("orderType", orderType);//排序
        }
        if (courseName != null) {
            ParameterUtils.putParams("courseName", courseName);//课程名称
        }

        if (subjectIds != null) {
            ParameterUtils.putParams("subjectIds", subjectIds);//科目Id
        }
        if (year != null) {
            ParameterUtils.putParams("year", year);//年份
        }
        if (courseTypeKey != null) {
            ParameterUtils.putParams("courseTypeKey", courseTypeKey); //课程类型
        }
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        Disposable courseListDataDisposable = courseListModel.getCourseListData("APP_KEY_PLACEHOLDER",
                ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP),
                currentPage,
                orderType,
                courseName,
                subjectIds,
                year,
                courseTypeKey
        ).subscribe(new Consumer<CourseListEntity>() {
            @Override
            public void accept(CourseListEntity courseListEntity) throws Exception {
                // A failed response or one with no entity goes to showDataError; the page checks
                // below run only when an entity exists.
                if (courseListEntity.isSuccess() && courseListEntity.getEntity() != null) {
                    mView.showContentView();
                    // On page 1 an empty or null list shows the empty view; on a later page it
                    // only calls applyResult, e.g. currentPage "3" with an empty list calls
                    // applyResult and nothing else.
                    if (page == 1) {
                        if (courseListEntity.getEntity().getList() == null || courseListEntity.getEntity().getList().isEmpty()) {
                            mView.showEmptyView("没有相应的课程,请稍后再来");
                        } else {
                            mView.showDataSuccess(courseListEntity);
                        }
                    } else {
                        if (courseListEntity.getEntity().getList() == null || courseListEntity.getEntity().getList().isEmpty()) {
                            mView.applyResult();
                        } else {
                            mView.showDataSuccess(courseListEntity);
                        }

                    }
                } else {
                    mView.showDataError(courseListEntity.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Log.e("zqerror", "获取课程列表---课程数据异常:" + throwable.getMessage());
                // Any stream error shows the retry view, whatever page was asked for.
                mView.showRetryView();
            }
        });
        addSubscription(courseListDataDisposable);

    }


    //获取搜索分类列表
    @Override
    public void getVocationData() {
        // The classification request has no business parameters, so noParams follows the reset.
        ParameterUtils.resetParams();
        ParameterUtils.noParams();
        TreeMap<String, String> vocationParams = ParameterUtils.getParamsMap();
        Disposable vocationDisposable = clClassificationFragmentModel.getVocationData(
                "APP_KEY_PLACEHOLDER",
                ParameterUtils.getSign(vocationParams),
                vocationParams.get(Constant.TIME_STAMP))
                .subscribe(new Consumer<VocationNewEntity>() {
                    @Override
                    public void accept(VocationNewEntity vocationNewEntity) throws Exception {
                        // This entity reports through getSuccess rather than isSuccess; a false
                        // value shows the server's message.
                        if (vocationNewEntity.getSuccess()) {
                            mView.showVocationData(vocationNewEntity);
                        } else {
                            mView.showDataError(vocationNewEntity.getMessage());
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e("zqerror", "获取课程列表---分类数据异常:" + throwable.getMessage());
                        // Without a network connection the user gets a message; with one, the
                        // error is only logged and the content view is shown.
                        if (!NetWorkUtils.isNetConnected(mContext)) {
                            mView.showDataError("没有网络连接,请检查网络!");
                        } else {
                            mView.showContentView();
                        }
                    }
                });
        addSubscription(vocationDisposable);
    }

    @Override
    public void getClassAllList(String className, final int currentPage) {

        ParameterUtils.resetParams();
        ParameterUtils.putParams("className", className);
        // The page number is signed as text but passed to the model as an int, e.g. 2 is signed as
        // "2".
        ParameterUtils.putParams("currentPage", String.valueOf(currentPage));
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        Disposable classDisposable = classAllListModel.getClassAllList(
                "APP_KEY_PLACEHOLDER",
                ParameterUtils.getSign(params),
                params.get(Constant.TIME_STAMP),
                className,
                currentPage)
                .subscribe(new Consumer<ClassAllEntity>() {
                    @Override
                    public void accept(ClassAllEntity classAllEntity) throws Exception {
                        // A non-empty list is shown on any page. A success with a null entity or a
                        // null or empty list past page 1 only ends loading. A success with a null
                        // or empty list on page 1 shows the empty view. Anything else falls to the
                        // last branch.
                        if (classAllEntity.isSuccess() && classAllEntity.getEntity() != null && classAllEntity.getEntity().getList() != null&&classAllEntity.getEntity().getList().size()!=0) {
                            // The list data is handed over before showContentView and applyResult
                            // are called.
                            mView.showClassListData(classAllEntity);
                            mView.showContentView();
                            mView.applyResult();
                        } else if (classAllEntity.isSuccess() && (classAllEntity.getEntity()==null|| classAllEntity.getEntity().getList()==null|| classAllEntity.getEntity().getList().size()==0)&&currentPage!=1){
                            mView.applyResult();
                        }
                                else if(classAllEntity.isSuccess() && (classAllEntity.getEntity()==null|| classAllEntity.getEntity().getList()==null|| classAllEntity.getEntity().getList().size()==0)&&currentPage==1){
                            mView.showEmptyView("没有找到对应的班级");
                            mView.applyResult();
                        }else {
                            // Only this branch skips applyResult; it is reached exactly when
                            // isSuccess is false, since the three branches above cover every
                            // successful case.
                            mView.showDataError(classAllEntity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Every error path calls applyResult; a lost connection shows the network
                        // error view and returns before logging, while any other error is logged
                        // and shows the retry view.
                        if(!NetWorkUtils.isNetConnected(mContext)){
                            mView.showNetErrorView();
                            mView.applyResult();
                            return;
                        }
                        Log.e("zqerror", "获取查找班级列表异常:" + throwable.getMessage());
                        mView.showRetryView();
                        mView.applyResult();
                    }
                });
        addSubscription(classDisposable);
    }

    @Override
    public void addClass(String classId) {
        ParameterUtils.resetParams();
        // userId is the value read in the constructor; it is signed and also passed to the model
        // along with classId.
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("classId", classId);
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        Disposable disposable = classAllListModel.addClass(
                "APP_KEY_PLACEHOLDER",
                ParameterUtils.getSign(params),
                params.get(Constant.TIME_STAMP),
                userId,
                classId)
                .subscribe(new Consumer<AddClassEntity>() {
                    @Override
                    public void accept(AddClassEntity addClassEntity) throws Exception {
                        if (addClassEntity.isSuccess()) {
                            // Success hands the whole response to onAddClassSuccess; a failed
                            // response shows the server's message instead.
                            mView.onAddClassSuccess(addClassEntity);
                        } else {
                            mView.showDataError(addClassEntity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed join hides loading and tells the user.
                        mView.showContentView();
                        mView.showDataError("加入班级失败");
                        Log.e("zqerror", "加入班级异常:" + throwable.getMessage());
                    }
                });
        addSubscription(disposable);
    }

}
