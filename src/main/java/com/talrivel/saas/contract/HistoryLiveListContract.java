/*
 * The view takes FreeLiveEntity as its type and gets a PublicEntity back from reservation.
 * getHistoryList takes year, day, month and page as strings, with day before month.
 */
package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseView;
import com.talrivel.saas.entity.FreeLiveEntity;
import com.talrivel.saas.entity.PublicEntity;

/**
 * Open lives of one day, and reserving one.
 */
public interface HistoryLiveListContract {
    interface View extends BaseView<FreeLiveEntity> {
        void showReservationSuccess(PublicEntity data);
    }

    interface Presenter {
        void getHistoryList(String year, String day, String month, String page);

        void reservation(String openId);
    }
}
