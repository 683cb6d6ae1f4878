/*
 * The view takes CourseDetailEntity's nested DirectoryEntity as its type and has its own
 * empty-state callback. The request is keyed by the courseId and buyCourseId strings.
 */
package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseView;
import com.talrivel.saas.entity.CourseDetailEntity;

/**
 * Directory of a course for its downloaded items.
 */
public interface DownloadedNewContract {
    interface View extends BaseView<CourseDetailEntity.DirectoryEntity> {
        void showCommentEmptyView();
    }

    interface Presenter {
        void getCourseDirectory(String courseId, String buyCourseId);
    }
}
