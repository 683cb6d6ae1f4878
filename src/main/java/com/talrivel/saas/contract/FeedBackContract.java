/*
 * The view adds nothing to BaseView over PublicEntity. commentCourse passes the ids, the quality,
 * teach and feel values and the comment, all as strings.
 */
package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseView;
import com.talrivel.saas.entity.PublicEntity;

/**
 * Rating a course chapter.
 */
public interface FeedBackContract {
    interface View extends BaseView<PublicEntity> {
    }

    interface Presenter {
        void commentCourse(String courseId, String catalogId, String quality, String teach, String comment, String feel);
    }
}
