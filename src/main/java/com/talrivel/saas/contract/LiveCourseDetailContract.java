/*
 * The view takes LiveCourseDetailEntity as its type and has a data-free callback for the free
 * order and a callback that carries play codes. The two detail requests take a long userId and an
 * int courseId. The order and play-code requests take only strings.
 */
package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseView;
import com.talrivel.saas.entity.LiveCourseDetailEntity;
import com.talrivel.saas.entity.PlayCodeInfoEntity;

/**
 * Live course detail, free enrolment and entering the room.
 */
public interface LiveCourseDetailContract {
    interface View extends BaseView<LiveCourseDetailEntity> {
        void showBuyFeeResult();

        void onPlayCodeSuccess(PlayCodeInfoEntity playCodeInfoEntity);
    }

    interface Presenter {
        void getLiveDetailData(long userId, int courseId);

        void getClassroomLiveDetail(long userId, int courseId);

        void createFreeOrder(String payType, String shopData, String orderForm);

        void getVideoPlayCode(String courseId, String catalogId, String buyCourseId, String prevCatalogId);
    }
}
