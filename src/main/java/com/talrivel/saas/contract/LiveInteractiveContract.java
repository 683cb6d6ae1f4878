/*
 * The view takes LiveInteractiveEntity as its type but also receives a bare list of its nested
 * EntityBean. The request needs only the course id, as a string.
 */
package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseView;
import com.talrivel.saas.entity.LiveInteractiveEntity;

import java.util.List;

/**
 * Classes bound to a course.
 */
public interface LiveInteractiveContract {
    interface View extends BaseView<LiveInteractiveEntity> {
        void setClassBindingCourse(List<LiveInteractiveEntity.EntityBean> entity);
    }

    interface Presenter {
        void getClassBindingCourse(String courseId);
    }
}
