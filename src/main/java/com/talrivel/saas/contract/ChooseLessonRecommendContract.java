/*
 * Declares the requests for recommended courses and for the banner, which come back through
 * BaseView and showBannerSuccess.
 */
package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseView;
import com.talrivel.saas.entity.ChooseBannerEntity;
import com.talrivel.saas.entity.RecommendEntity;

/**
 * Recommended courses and the banner.
 */
public interface ChooseLessonRecommendContract {
    interface View extends BaseView<RecommendEntity> {
        void showBannerSuccess(ChooseBannerEntity entity);
    }

    interface Presenter {
        void getRecommendData();

        void getBannerData();
    }
}
