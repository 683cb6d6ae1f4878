package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseView;
import com.talrivel.saas.entity.ClassTopicListEntity;

/**
 * Hot topics of all classes and the user's own topics.
 */
public interface ClassHotContract {
    interface View extends BaseView<ClassTopicListEntity> {
        void setUserName(String userName);

        void onDataEmpty(ClassTopicListEntity entity);
    }

    interface Presenter {
        void getHotClassList(String currentPage);

        void getMyTopic(int which, int currentPage);
    }
}
