/*
 * The view takes MyCourseEntity as its type and receives a RecommendEntity through a separate
 * callback. getMyCourseList is paged by a string, while the recommendation request takes no
 * arguments.
 */
package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseView;
import com.talrivel.saas.entity.MyCourseEntity;
import com.talrivel.saas.entity.RecommendEntity;

/**
 * The user's courses, or recommendations when there are none.
 */
public interface MyCourseContract {
    interface View extends BaseView<MyCourseEntity> {
        void recommendCourseEntity(RecommendEntity recommendEntity);
    }

    interface Presenter {
        void getMyCourseList(String page);

        void getRecommendCourseList();
    }
}
