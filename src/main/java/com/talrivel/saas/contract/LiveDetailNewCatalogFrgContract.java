/*
 * Holds a single request keyed by a long userId and an int courseId. The view adds nothing to
 * BaseView over LiveCourseDetailCatalogEntity.
 */
package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseView;
import com.talrivel.saas.entity.LiveCourseDetailCatalogEntity;

/**
 * Chapter tree of a live course.
 */
public interface LiveDetailNewCatalogFrgContract {
    interface View extends BaseView<LiveCourseDetailCatalogEntity> {
    }

    interface Presenter {
        void getLiveCourseCatalog(long userId, int courseId);
    }
}
