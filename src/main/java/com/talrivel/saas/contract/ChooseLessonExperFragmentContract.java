/*
 * Declares the single request for one page of the teacher list; its results arrive as
 * ExperListEntity.
 */
package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseView;
import com.talrivel.saas.entity.ExperListEntity;

/**
 * Paged teacher list.
 */
public interface ChooseLessonExperFragmentContract {
    interface View extends BaseView<ExperListEntity> {
    }

    interface Presenter {
        void getExperListData(String currentPage);
    }
}
