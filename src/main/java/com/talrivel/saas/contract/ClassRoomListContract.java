/*
 * Declares the request for the class kinds used as filters and for the paged live list filtered by
 * class id and order type.
 */
package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseView;
import com.talrivel.saas.entity.ClassRoomKindEntity;
import com.talrivel.saas.entity.LiveCourseListEntity;

import java.util.List;
import java.util.Map;

/**
 * Small-class live list with kind filter and sort.
 */
public interface ClassRoomListContract {
    interface View extends BaseView<LiveCourseListEntity> {
        /**
         * Kinds arrive grouped in a map of lists keyed by string.
         */
        void setKindList(Map<String, List<ClassRoomKindEntity.EntityBean>> map);

        void setLiveListError();
    }

    interface Presenter {
        void getKindList();

        void getLiveList(String classId, int orderType, int pageIndex);
    }
}
