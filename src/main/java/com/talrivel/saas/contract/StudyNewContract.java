package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseView;
import com.talrivel.saas.entity.ChooseBannerEntity;
import com.talrivel.saas.entity.LastPlayHistoryEntity;
import com.talrivel.saas.entity.StudyNewEntity;
import com.talrivel.saas.entity.StudyNewFreeLiveEntity;
import com.talrivel.saas.entity.StudyNewMajorEntity;

/**
 * The home tab: banner, subjects and notices, course lists, free lives, and the user's unread
 * messages and last lesson.
 */
public interface StudyNewContract {
    interface View extends BaseView<StudyNewEntity> {
        void showBanner(ChooseBannerEntity entity);

        void showMajor(StudyNewMajorEntity entity);

        void showFreeLive(StudyNewFreeLiveEntity entity);

        void showLastHistory(LastPlayHistoryEntity entity);

        void showUnreadMsg(int count);
    }

    interface Presenter {
        /** Banner, subjects and notices, course lists and free lives; the course lists answer through showDataSuccess. */
        void getStudyData();

        /** Unread message count and last lesson of the logged-in user. */
        void getUserData(long userId);
    }
}
