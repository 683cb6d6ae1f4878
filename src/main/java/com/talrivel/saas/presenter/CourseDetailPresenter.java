/*
 * Drives a course detail screen. It loads the detail, pages the course's comments, creates free
 * orders, and lists and claims coupons for the course. Each method rebuilds the signed parameter
 * set through ParameterUtils and calls CourseDetailModel, reporting results to mView. Every method
 * that needs the user id reads USERIDKEY from preferences at call time, so the next request uses
 * the currently stored id.
 */
package com.talrivel.saas.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.CourseDetailContract;
import com.talrivel.saas.model.CourseDetailModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.util.ToastUtil;

import java.util.TreeMap;

/** the presenter of coursedetail */
public class CourseDetailPresenter extends BasePresenter<CourseDetailContract.View> implements CourseDetailContract.Presenter {
    /**
     * Used only to read the stored user id from preferences.
     */
    private final Context mContext;
    private final CourseDetailModel courseDetailModel;

    public CourseDetailPresenter(Context context) {
        courseDetailModel = new CourseDetailModel();
        mContext = context;
    }

    @Override
    public void getCourseDetail(String courseId) {
        // The loading view is replaced by the content view only after the detail data is
        // delivered. A failed response shows just the server message, and a thrown error shows the
        // retry view.
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("courseId", courseId);
        // The user id is read from preferences here for signing and read again below as the
        // request argument.
        ParameterUtils.putParams("userId", String.valueOf(PreferencesUtils.getLong(mContext, Constant.USERIDKEY)));
        TreeMap<String, String> treeMap = ParameterUtils.getParamsMap();
        addSubscription(courseDetailModel
                .getCourseDetail("YOUR_APP_KEY", ParameterUtils.getSign(treeMap), treeMap.get(Constant.TIME_STAMP), String.valueOf(PreferencesUtils.getLong(mContext, Constant.USERIDKEY)), courseId)
                .subscribe(entityResult -> {
                    if (entityResult.isSuccess()) {
                        mView.showCourseDetailData(entityResult);
                        mView.showContentView();
                    } else {
                        mView.showDataError(entityResult.getMessage());
                    }
                }, e -> {
                    Log.e("zqerror", "获取课程详情信息:" + e.getMessage());
                    mView.showRetryView();
                }));

    }

    /** get coursefeedback data */
    @Override
    public void getCourseComment(String courseId, String chapterId, String currentPage) {
        // The page is parsed before the request so the callback can tell the first page from later
        // ones. A non-numeric value throws NumberFormatException before anything is sent.
        int loadPage = Integer.parseInt(currentPage);
        ParameterUtils.resetParams();
        ParameterUtils.putParams("courseId", courseId);
        // catalogId is signed only when chapterId is non-null, but chapterId is passed to the
        // model in every case, including when it is null.
        if (chapterId != null) {
            ParameterUtils.putParams("catalogId", chapterId);
        }
        ParameterUtils.putParams("currentPage", currentPage);
        TreeMap<String, String> treeMap = ParameterUtils.getParamsMap();
        addSubscription(courseDetailModel
                .getCourseComment("YOUR_APP_KEY", ParameterUtils.getSign(treeMap), treeMap.get(Constant.TIME_STAMP), courseId, chapterId, currentPage)
                .subscribe(courseFeedBackEntity -> {
                    // Success with comments shows them. An empty or null list on a later page
                    // calls applyResult and restores the content view. The same on page 1 shows
                    // the comment empty view. A failed response matches no branch and leaves the
                    // view unchanged. For example, currentPage "2" with an empty list calls
                    // applyResult.
                    if (courseFeedBackEntity.isSuccess() && courseFeedBackEntity.getEntity().getList() != null && courseFeedBackEntity.getEntity().getList().size() != 0) {
                        mView.showContentView();
                        mView.showCourseFeedBackData(courseFeedBackEntity);
                    } else if (courseFeedBackEntity.isSuccess() && (courseFeedBackEntity.getEntity().getList() == null || courseFeedBackEntity.getEntity().getList().size()==0) && loadPage!=1){
                        mView.applyResult();
                        mView.showContentView();
                    }else if (courseFeedBackEntity.isSuccess() && (courseFeedBackEntity.getEntity().getList() == null || courseFeedBackEntity.getEntity().getList().size() == 0) && loadPage == 1) {
                        mView.showCommentEmptyView();
                    }
                }, e -> {
                    // Any thrown error is logged and shows the retry view.
                    Log.e("zqerror", "获取课程反馈列表异常:" + e.getMessage());
                    mView.showRetryView();
                }));
    }


    /** Creates a free order for the current user. */
    @Override
    public void createFreeOrder(String payType, String shopData, String orderForm, boolean isBuyResult) {
        // No loading view is shown for this request. The outcome reaches the view only through
        // showBuyFeeResult or showDataError.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", String.valueOf(PreferencesUtils.getLong(mContext, Constant.USERIDKEY)));
        ParameterUtils.putParams("payType", payType);
        ParameterUtils.putParams("shopData", shopData);
        ParameterUtils.putParams("orderForm", orderForm);
        TreeMap<String, String> treeMap = ParameterUtils.getParamsMap();
        addSubscription(courseDetailModel
                .createFreeOrder("YOUR_APP_KEY", ParameterUtils.getSign(treeMap), treeMap.get(Constant.TIME_STAMP), String.valueOf(PreferencesUtils.getLong(mContext, Constant.USERIDKEY)), payType, shopData, orderForm)
                .subscribe(entityResult -> {
                    if (entityResult.isSuccess()) {
                        // isBuyResult is not sent to the server. It is handed back unchanged so
                        // the view knows which flow started the order.
                        mView.showBuyFeeResult(isBuyResult);
                    } else {
                        mView.showDataError(entityResult.getMessage());
                    }
                }, e -> {
                    // The exception's own message is shown directly as the error text.
                    mView.showDataError(e.getMessage());
                }));
    }

    @Override
    public void getCourseCouponList(String courseId) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", String.valueOf(PreferencesUtils.getLong(mContext, Constant.USERIDKEY)));
        ParameterUtils.putParams("courseId", courseId);
        TreeMap<String, String> treeMap = ParameterUtils.getParamsMap();
        addSubscription(courseDetailModel.getCourseCouponList("YOUR_APP_KEY", ParameterUtils.getSign(treeMap), treeMap.get(Constant.TIME_STAMP), String.valueOf(PreferencesUtils.getLong(mContext, Constant.USERIDKEY)), courseId)
                .subscribe(courseCouponEntity -> {
                    if (courseCouponEntity.isSuccess()) {
                        // Success with a null or empty list calls applyResult and toasts a fixed
                        // message. A failed response toasts the server message, and a thrown error
                        // toasts the exception message.
                        if (courseCouponEntity.getEntity() != null && !courseCouponEntity.getEntity().isEmpty()) {
                            mView.setCourseCoupon(courseCouponEntity.getEntity());
                        } else {
                            mView.applyResult();
                            ToastUtil.showShort("暂无优惠卷");
                        }
                    } else {
                        mView.applyResult();
                        ToastUtil.showShort(courseCouponEntity.getMessage());
                    }
                }, throwable -> {
                    mView.applyResult();
                    ToastUtil.showShort(throwable.getMessage());
                }));
    }

    @Override
    public void takeCourseCoupon(String couponIds) {
        // The loading view appears first and is cleared on both paths. On success
        // takeCouponSuccess is called, and the server message is toasted on either outcome.
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", String.valueOf(PreferencesUtils.getLong(mContext, Constant.USERIDKEY)));
        ParameterUtils.putParams("couponIds", couponIds);
        TreeMap<String, String> treeMap = ParameterUtils.getParamsMap();
        addSubscription(courseDetailModel.takeCourseCoupon("YOUR_APP_KEY", ParameterUtils.getSign(treeMap), treeMap.get(Constant.TIME_STAMP), String.valueOf(PreferencesUtils.getLong(mContext, Constant.USERIDKEY)), couponIds)
                .subscribe(courseCouponEntity -> {
                    mView.showContentView();
                    if (courseCouponEntity.isSuccess()) {
                        mView.takeCouponSuccess();
                        ToastUtil.showShort(courseCouponEntity.getMessage());
                    } else {
                        ToastUtil.showShort(courseCouponEntity.getMessage());
                    }
                }, throwable -> {
                    mView.showContentView();
                }));
    }


}
