/*
 * Loads the course list with optional filters, the vocation classification data and a paged class
 * search, and lets the user join a class, passing each result to the view. Each method follows the
 * same order: reset the static ParameterUtils builder, put this request's keys, take the map, sign
 * it, and pass the sign and the map's timestamp to a model call whose subscription goes to
 * addSubscription. The user id is read once at construction and is used by the class search and
 * the join request. Paged loads end loading through applyResult, and thrown errors are sorted into
 * network and other failures by checking connectivity with the stored context.
 */
package com.talrivel.saas.presenter;

import android.content.Context;
import android.text.TextUtils;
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

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.TreeMap;

/**
 * 课程列表
 */
public class CourseListPresenter extends BasePresenter<CourseListContract.View> implements CourseListContract.Presenter {

    private final CourseListModel courseListModel;
    private final Context mContext;
    private final String userId;
    private final CLClassificationFragmentModel clClassificationFragmentModel;
    private final ClassAllListModel classAllListModel;

    public CourseListPresenter(Context mContext) {
        courseListModel = new CourseListModel();
        clClassificationFragmentModel = new CLClassificationFragmentModel();
        classAllListModel = new ClassAllListModel();
        this.mContext = mContext;
        // Read once, so every request of this instance sends the text form of the long stored at
        // construction time.
        userId = String.valueOf(PreferencesUtils.getLong(mContext, Constant.USERIDKEY));
    }


    @Override
    public void getCourseListData(String currentPage, String orderType, String courseName, String subjectIds, String year, String courseTypeKey) {

        ParameterUtils.resetParams();  //重置
        ParameterUtils.putParams("currentPage", currentPage);
        // Parsed before any request is made, so a non-numeric currentPage throws
        // NumberFormatException out of this method; the parsed page only chooses between the
        // first-page and later-page branches below.
        int page = Integer.parseInt(currentPage);  //转换参数分页
        //判空
        if (null != orderType) {
            ParameterUtils.putParams("orderType", orderType);
        }
        if (null != courseName) {
            ParameterUtils.putParams("courseName", courseName);
        }
        if (null != subjectIds) {
            ParameterUtils.putParams("subjectIds", subjectIds);
        }
        if (null != year) {
            ParameterUtils.putParams("year", year);
        }
        if (null != courseTypeKey) {
            ParameterUtils.putParams("courseTypeKey", courseTypeKey);
        }
        //网络请求
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(courseListModel.getCourseListData("vuPgVevkiM7AnzuyjrKYihIGLmFLfk8Fxc8IX3QJtZJc6UUddutOHCOIebZxCK8L", ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), currentPage, orderType, courseName, subjectIds, year, courseTypeKey)
                .subscribe(new Consumer<CourseListEntity>() {
                    @Override
                    public void accept(CourseListEntity entity) throws Exception {
                        // A success with a null entity falls to the else branch and shows the
                        // server message.
                        if (entity.isSuccess() && null != entity.getEntity()) {
                            mView.showContentView();
                            // For page "1" an empty or null list shows the empty view; for page
                            // "3" the same empty list only calls applyResult to end the loading.
                            if (page == 1) {  //分页
                                if (entity.getEntity().getList() == null || entity.getEntity().getList().isEmpty()) {
                                    mView.showEmptyView("没有相应的课程,请稍后再来");
                                } else {
                                    mView.showDataSuccess(entity);
                                }
                            } else {
                                if (entity.getEntity().getList() == null || entity.getEntity().getList().isEmpty()) {
                                    mView.applyResult();   //刷新结束
                                } else {
                                    mView.showDataSuccess(entity);
                                }
                            }
                        } else {
                            mView.showDataError(entity.getMessage());
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // The log runs before the connectivity check, so every thrown error is
                        // logged; without a connection the net-error view is shown, otherwise the
                        // retry view.
                        Log.e("zqerror", "获取课程列表---课程数据异常:" + e.getMessage());   //错误日志
                        if (!NetWorkUtils.isNetConnected(mContext)) {
                            mView.showNetErrorView();
                        } else {
                            mView.showRetryView();
                        }
                    }
                }));
    }


    @Override
    public void getVocationData() {
        ParameterUtils.resetParams();    //重置
        // No request keys are put, so the sign covers only what noParams leaves in the builder
        // after the reset.
        ParameterUtils.noParams();       //不添加其他参数
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();  //网络请求
        addSubscription(clClassificationFragmentModel.getVocationData("vuPgVevkiM7AnzuyjrKYihIGLmFLfk8Fxc8IX3QJtZJc6UUddutOHCOIebZxCK8L", ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP))
                .subscribe(new Consumer<VocationNewEntity>() {
                    @Override
                    public void accept(VocationNewEntity entity) throws Exception {
                        if (entity.getSuccess()) {
                            mView.showVocationData(entity);
                        } else {
                            mView.showDataError(entity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        Log.e("zqerror", "获取课程列表---分类数据异常:" + e.getMessage());   //错误日志
                        // Unlike the course list, a thrown error here never shows a retry or
                        // net-error view: without a connection the user gets a message, and with
                        // one the content view is restored.
                        if (!NetWorkUtils.isNetConnected(mContext)) {
                            mView.showDataError("没有网络连接,请检查网络!");
                        } else {
                            mView.showContentView();
                        }
                    }
                }));
    }

    @Override
    public void getClassAllList(String className, int currentPage) {
        ParameterUtils.resetParams();
        // TextUtils.isEmpty is true for both null and "", so neither is signed, while className is
        // still passed unchanged to the model.
        if (!TextUtils.isEmpty(className)) {
            ParameterUtils.putParams("className", className);
        }
        // The page goes into the signed map under the key "page.currentPage", while the model
        // receives the int itself.
        ParameterUtils.putParams("page.currentPage", String.valueOf(currentPage));
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        Observable<ClassAllEntity> classAllList = classAllListModel.getClassAllList("vuPgVevkiM7AnzuyjrKYihIGLmFLfk8Fxc8IX3QJtZJc6UUddutOHCOIebZxCK8L", ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), className, currentPage);
        // The network observable is built first and handed, with the page as text and the user id,
        // to getLocalClassAllList; the view is driven by the observable that call returns.
        addSubscription(classAllListModel.getLocalClassAllList(classAllList, String.valueOf(currentPage), userId)
                .subscribe(new Consumer<ClassAllEntity>() {
                    @Override
                    public void accept(ClassAllEntity entity) throws Exception {
                        // Branch order matters. A non-empty list is shown first, on any page. A
                        // successful null entity or empty list on a later page only ends loading.
                        // On page 1, a null entity or empty list shows the empty view. Each
                        // non-error branch calls applyResult so the loading indicator ends.
                        if (entity.isSuccess() && entity.getEntity() != null && entity.getEntity().getList() != null && entity.getEntity().getList().size() != 0) {
                            mView.showClassListData(entity);
                            mView.showContentView();
                            mView.applyResult();
                        } else if (entity.isSuccess() && (entity.getEntity() == null || entity.getEntity().getList() == null || entity.getEntity().getList().size() == 0) && currentPage != 1) {
                            mView.applyResult();
                        } else if (entity.isSuccess() && (entity.getEntity() == null || entity.getEntity().getList() == null || entity.getEntity().getList().size() == 0) && currentPage == 1) {
                            //空布局
                            mView.showEmptyView("没有找到对应的班级");
                            mView.applyResult();
                        } else {
                            // Reached only when isSuccess is false, whatever the list holds.
                            mView.showDataError(entity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // Both error branches call applyResult after their view so the loading
                        // ends on any thrown error; only the connected case is logged.
                        if (!NetWorkUtils.isNetConnected(mContext)) {
                            mView.showNetErrorView();
                            mView.applyResult();
                        } else {
                            Log.e("zqerror", "获取查找班级列表异常:" + e.getMessage());
                            mView.showRetryView();  //网络和服务器请求异常
                            mView.applyResult();
                        }
                    }
                }));
    }


    /**
     * Joins the given class for the stored user. A failed request restores the content view and
     * tells the user.
     */
    @Override
    public void addClass(String classId) {
        ParameterUtils.resetParams();
        // userId is the value captured at construction, sent both in the signed map and as a model
        // argument.
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("classId", classId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(classAllListModel.addClass("vuPgVevkiM7AnzuyjrKYihIGLmFLfk8Fxc8IX3QJtZJc6UUddutOHCOIebZxCK8L", ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), userId, classId)
                .subscribe(new Consumer<AddClassEntity>() {
                    @Override
                    public void accept(AddClassEntity entity) throws Exception {
                        if (entity.isSuccess()) {
                            mView.onAddClassSuccess(entity);
                        } else {
                            mView.showDataError(entity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // A thrown error restores the content view before showing the fixed
                        // join-failure message and then logs the cause; a server-reported failure
                        // shows the server's own message instead.
                        mView.showContentView();
                        mView.showDataError("加入班级失败");
                        Log.e("zqerror", "加入班级异常:" + e.getMessage());
                    }
                }));
    }
}
