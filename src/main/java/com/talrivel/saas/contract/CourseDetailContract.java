/*
 * Declares the course detail screen's requests: the course detail, its paged feedback, a free
 * order, and listing and claiming course coupons. The view has separate callbacks for detail,
 * feedback, empty feedback, purchase result, coupons and play info.
 */
package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseView;
import com.talrivel.saas.entity.CourseCouponEntity;
import com.talrivel.saas.entity.CourseDetailEntity;
import com.talrivel.saas.entity.PlayInfoEntity;

import java.util.List;

/**
 * Course detail, feedback list, free order and course coupons.
 */
public interface CourseDetailContract {
    interface View extends BaseView<CourseDetailEntity> {
        void showCourseDetailData(CourseDetailEntity.DetailEntity data);

        void showCourseFeedBackData(CourseDetailEntity.FeedBackEntity data);

        void showCommentEmptyView();

        void showBuyFeeResult(boolean result);

        void setCourseCoupon(List<CourseCouponEntity.EntityBean> data);

        void takeCouponSuccess();

        void onPlayCodeSuccess(PlayInfoEntity data);
    }

    interface Presenter {
        void getCourseDetail(String courseId);

        void getCourseComment(String courseId, String chapterId, String currentPage);

        /**
         * isBuyResult goes with the free-order request; the view receives a boolean through
         * showBuyFeeResult.
         */
        void createFreeOrder(String payType, String shopData, String orderForm, boolean isBuyResult);

        void getCourseCouponList(String courseId);

        void takeCourseCoupon(String couponIds);
    }
}
