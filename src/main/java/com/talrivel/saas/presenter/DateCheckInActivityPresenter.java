/*
 * Handles daily check-in: saving a check-in, and reading the check-in record, the accumulated
 * total and one month's sign-in data for the stored user. Each method reads the user id from
 * preferences on every call, with Constant.USERDEFAULTID as the fallback, then builds and signs
 * its parameters through the static ParameterUtils builder in the order reset, put, get map, sign.
 * A successful check-in also increments three static counters in DynamicKeyCons, which is state
 * shared outside this class. Every error path logs the cause and restores the content view, and
 * none shows a retry view.
 */
package com.talrivel.saas.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.cacheprovider.DynamicKeyCons;
import com.talrivel.saas.contract.DateCheckInActivityContract;
import com.talrivel.saas.entity.DataCheckSignInEntity;
import com.talrivel.saas.entity.DateCheckIChectEntity;
import com.talrivel.saas.entity.DateCheckSaveSingInEntity;
import com.talrivel.saas.entity.DateCheckTotalEntity;
import com.talrivel.saas.model.DateCheckInActivityModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.PreferencesUtils;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

/**
 * 签到模块
 */

public class DateCheckInActivityPresenter extends BasePresenter<DateCheckInActivityContract.View> implements
        DateCheckInActivityContract.Presenter {

    private final Context mContext;
    private final DateCheckInActivityModel dateCheckInActivityModel;

    public DateCheckInActivityPresenter(Context mContext) {
        this.mContext = mContext;
        dateCheckInActivityModel = new DateCheckInActivityModel();
    }

    /**
     * 保存签到接口
     */
    @Override
    public void checkIn() {
        // Read on each call, so a change of the stored user is picked up by the next request; the
        // long is sent as its decimal text both in the signed map and as the model argument.
        long userId = PreferencesUtils.getLong(mContext, Constant.USERIDKEY, Constant.USERDEFAULTID);   //userId
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", String.valueOf(userId));
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();

        // The sign and timestamp come from a map holding only userId, the one key this request
        // signs.
        addSubscription(dateCheckInActivityModel.checkIn("vuPgVevkiM7AnzuyjrKYihIGLmFLfk8Fxc8IX3QJtZJc6UUddutOHCOIebZxCK8L", ParameterUtils.getSign(paramsMap), paramsMap.get(Constant
                .TIME_STAMP), String.valueOf(userId))
                .subscribe(new Consumer<DateCheckSaveSingInEntity>() {    //Activity与presenter之间的触碰点
                    @Override
                    public void accept(DateCheckSaveSingInEntity entity) throws Exception {
                        if (entity.isSuccess()) {
                            // The three counters are incremented, not set, so each successful
                            // response adds one: two successful check-ins in one session leave
                            // IS_CHECK_IN two higher than before.
                            DynamicKeyCons.CHECKINDATA++;  //签到总天数+1 --首页
                            DynamicKeyCons.CHECKINTOTALDAY++; //累计签到天数+1
                            DynamicKeyCons.IS_CHECK_IN++;   //是否签到 +1
                            mView.signIn(entity);   //签到成功
                            mView.showContentView();
                        } else {
                            // A server refusal shows its message and still restores the content
                            // view.
                            mView.showDataError(entity.getMessage());
                            mView.showContentView();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // A thrown error is only logged; the view gets no message, just the
                        // content view back.
                        Log.e("zqerror", "签到异常:" + e.getMessage());
                        mView.showContentView();
                    }
                }));
    }

    /**
     * Sends the same check-in request as checkIn and applies the same counter updates on success;
     * a response with isSuccess false triggers no view call at all, so its message is not shown.
     */
    public void checkIn2() {
        long userId = PreferencesUtils.getLong(mContext, Constant.USERIDKEY, Constant.USERDEFAULTID);   //userId
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", String.valueOf(userId));
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();

        addSubscription(dateCheckInActivityModel.checkIn("vuPgVevkiM7AnzuyjrKYihIGLmFLfk8Fxc8IX3QJtZJc6UUddutOHCOIebZxCK8L", ParameterUtils.getSign(paramsMap), paramsMap.get(Constant
                .TIME_STAMP), String.valueOf(userId))
                .subscribe(new Consumer<DateCheckSaveSingInEntity>() {    //Activity与presenter之间的触碰点
                    @Override
                    public void accept(DateCheckSaveSingInEntity entity) throws Exception {
                        if (entity.isSuccess()) {
                            // These are the same counters checkIn updates, so a successful call to
                            // each method counts twice.
                            DynamicKeyCons.CHECKINDATA++;  //签到总天数+1 --首页
                            DynamicKeyCons.CHECKINTOTALDAY++; //累计签到天数+1
                            DynamicKeyCons.IS_CHECK_IN++;   //是否签到 +1
                            mView.signIn(entity);   //签到成功
                            mView.showContentView();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        Log.e("zqerror", "签到异常:" + e.getMessage());
                        mView.showContentView();
                    }
                }));
    }


    /**
     * 查询签到记录
     */
    @Override
    public void getDataRecord() {
        long userId = PreferencesUtils.getLong(mContext, Constant.USERIDKEY, Constant.USERDEFAULTID);   //userId
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", String.valueOf(userId));
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();

        // Same single-key signed map as checkIn, sent to the record query.
        addSubscription(dateCheckInActivityModel.getDataRecord("vuPgVevkiM7AnzuyjrKYihIGLmFLfk8Fxc8IX3QJtZJc6UUddutOHCOIebZxCK8L", ParameterUtils.getSign(paramsMap), paramsMap.get(Constant
                .TIME_STAMP), String.valueOf(userId))
                .subscribe(new Consumer<DateCheckIChectEntity>() {    //Activity与presenter之间的触碰点
                    @Override
                    public void accept(DateCheckIChectEntity entity) throws Exception {
                        // Every delivered entity goes to getDataRecordSuccess whatever its success
                        // flag, followed by the content view.
                        mView.getDataRecordSuccess(entity);
                        mView.showContentView();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        Log.e("zqerror", "签到记录异常:" + e.getMessage());
                        mView.showContentView();
                    }
                }));

    }

    /**
     * 查询累计签到总天数
     */
    @Override
    public void getDataAccumulative() {
        long userId = PreferencesUtils.getLong(mContext, Constant.USERIDKEY, Constant.USERDEFAULTID);   //userId
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", String.valueOf(userId));
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();

        addSubscription(dateCheckInActivityModel.getDataAccumulative("vuPgVevkiM7AnzuyjrKYihIGLmFLfk8Fxc8IX3QJtZJc6UUddutOHCOIebZxCK8L", ParameterUtils.getSign(paramsMap), paramsMap.get
                (Constant.TIME_STAMP), String.valueOf(userId))
                .subscribe(new Consumer<DateCheckTotalEntity>() {    //Activity与presenter之间的触碰点
                    @Override
                    public void accept(DateCheckTotalEntity entity) throws Exception {
                        // Whichever branch runs, the content view is shown afterwards, so a
                        // refusal still leaves the page visible with its message.
                        if (entity.isSuccess()) {
                            mView.getAccumulativeSuccess(entity);   //成功获取的
                        } else {
                            mView.showDataError(entity.getMessage());
                        }
                        mView.showContentView();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        Log.e("zqerror", "累计签到总天数异常:" + e.getMessage());
                        mView.showContentView();
                    }
                }));
    }

    /**
     * 获取页面展示的数据(当天是否签到)
     *
     * @param year  要查询的年份
     * @param month 要查询的月份
     */
    @Override
    public void getDataSignIn(String year, String month) {

        long userId = PreferencesUtils.getLong(mContext, Constant.USERIDKEY, Constant.USERDEFAULTID);   //userId
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", String.valueOf(userId));
        // year and month go through String.valueOf, which turns a null into the text "null" in the
        // signed map, while the model receives the original values.
        ParameterUtils.putParams("year", String.valueOf(year));
        ParameterUtils.putParams("month", String.valueOf(month));
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();

        // The signed map holds userId, year and month, the same three values passed to the model.
        addSubscription(dateCheckInActivityModel.getDataSignIn("vuPgVevkiM7AnzuyjrKYihIGLmFLfk8Fxc8IX3QJtZJc6UUddutOHCOIebZxCK8L", ParameterUtils.getSign(paramsMap), paramsMap.get(Constant
                .TIME_STAMP), String.valueOf(userId), year, month)
                .subscribe(new Consumer<DataCheckSignInEntity>() {    //Activity与presenter之间的触碰点
                    @Override
                    public void accept(DataCheckSignInEntity entity) throws Exception {
                        // Success goes to getSignInSuccess and a refusal to showDataError, and the
                        // content view follows either way.
                        if (entity.isSuccess()) {
                            mView.getSignInSuccess(entity);
                        } else {
                            mView.showDataError(entity.getMessage());
                        }
                        mView.showContentView();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        Log.e("zqerror", "获取页面展示的数据(当天是否签到)异常:" + e.getMessage());
                        mView.showContentView();
                    }
                }));

    }


}
