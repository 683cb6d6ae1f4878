/*
 * Loads the income figures for the settlement-account screen for one user. The user id is read
 * from preferences once, in the constructor, and both requests sign and send that same string.
 * Each method resets the ParameterUtils parameters, adds its keys, signs the sorted map, and calls
 * SettlementAccountModel with the signature, the map's timestamp and its arguments. Successful
 * responses go to the view whole. A server failure and a thrown error both go to showDataError,
 * and an error also sets the content view.
 */
package com.talrivel.saas.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.SettlementAccountContract;
import com.talrivel.saas.entity.BaseBean;
import com.talrivel.saas.entity.SettlementIncomeEntity;
import com.talrivel.saas.model.SettlementAccountModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.PreferencesUtils;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

public class SettlementAccountPresenter extends BasePresenter<SettlementAccountContract.View> implements SettlementAccountContract.Presenter {


    private final SettlementAccountModel settlementAccountModel;
    private final Context mContext;
    /**
     * The field is final, so a different stored user id after construction only takes effect in a
     * new presenter.
     */
    private final String userId;

    public SettlementAccountPresenter(Context context) {
        mContext = context;
        settlementAccountModel = new SettlementAccountModel();
        userId = String.valueOf(PreferencesUtils.getLong(mContext, Constant.USERIDKEY));
    }

    /**
     * Only userId is put in the signed map and passed to the model.
     */
    @Override
    public void countAvailableIncome(String settlementId) {
        //重置参数
        ParameterUtils.resetParams();
        //参数
        ParameterUtils.putParams("userId", userId);
        //获取公共参数集合
        TreeMap<String, String> treeMap = ParameterUtils.getParamsMap();
        addSubscription(settlementAccountModel.countAvailableIncome("YOUR_APP_KEY", ParameterUtils.getSign(treeMap),
                treeMap.get(Constant.TIME_STAMP), userId)
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean baseBean) throws Exception {
                        if (baseBean.isSuccess()) {
                            // The whole BaseBean is passed on. The view reads the figures from it.
                            mView.showDataSuccess(baseBean);
                        } else {
                            mView.showDataError(baseBean.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The error text shown includes the throwable message. The content view is
                        // set afterwards, so the screen leaves any loading state.
                        mView.showDataError("结算账户,计算价格异常::" + throwable.getMessage());
                        Log.e("zqerror", "结算账户,计算价格异常::" + throwable.getMessage());
                        mView.showContentView();
                    }
                }));
    }

    @Override
    public void settlementIncomeInfo(int page) {
        //重置参数
        ParameterUtils.resetParams();
        //参数
        ParameterUtils.putParams("userId", userId);
        // The page goes into the signed map as a string under settlementFrom, while the model
        // receives it as an int.
        ParameterUtils.putParams("settlementFrom", page + "");
        //获取公共参数集合
        TreeMap<String, String> treeMap = ParameterUtils.getParamsMap();
        addSubscription(settlementAccountModel.settlementIncomeInfo("YOUR_APP_KEY", ParameterUtils.getSign(treeMap),
                treeMap.get(Constant.TIME_STAMP), userId, page)
                .subscribe(new Consumer<SettlementIncomeEntity>() {
                    @Override
                    public void accept(SettlementIncomeEntity baseBean) throws Exception {
                        if (baseBean.isSuccess()) {
                            // List results use a separate view method from countAvailableIncome,
                            // so the view can tell the two responses apart.
                            mView.showSettlementDataSuccess(baseBean);
                        } else {
                            mView.showDataError(baseBean.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors are handled the same way as in countAvailableIncome, including
                        // the same message prefix.
                        mView.showDataError("结算账户,计算价格异常::" + throwable.getMessage());
                        Log.e("zqerror", "结算账户,计算价格异常::" + throwable.getMessage());
                        mView.showContentView();
                    }
                }));
    }
}
