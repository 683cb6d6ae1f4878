/*
 * Holds one view and one presenter for the daily check-in screen. The view takes
 * DateCheckSaveSingInEntity as its BaseView type and has one extra callback for each other entity.
 * The four presenter requests take no arguments, except getDataSignIn, which takes year and month
 * as strings.
 */
package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseView;
import com.talrivel.saas.entity.DataCheckSignInEntity;
import com.talrivel.saas.entity.DateCheckIChectEntity;
import com.talrivel.saas.entity.DateCheckSaveSingInEntity;
import com.talrivel.saas.entity.DateCheckTotalEntity;

/**
 * Daily check-in with its calendar and totals.
 */
public interface DateCheckInActivityContract {
    interface View extends BaseView<DateCheckSaveSingInEntity> {
        void signIn(DateCheckSaveSingInEntity entity);

        void getDataRecordSuccess(DateCheckIChectEntity entity);

        void getAccumulativeSuccess(DateCheckTotalEntity entity);

        void getSignInSuccess(DataCheckSignInEntity entity);
    }

    interface Presenter {
        void checkIn();

        void getDataRecord();

        void getDataAccumulative();

        void getDataSignIn(String year, String month);
    }
}
