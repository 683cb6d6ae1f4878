/*
 * Loads a settlement period's header data and its paged detail list for the signed-in user. Both
 * methods reset ParameterUtils, add settlementId and the user id from preferences, sign the sorted
 * map, and call SettlementIntervalModel with the signature and the map's timestamp. The user id is
 * read from preferences twice per call: once for the signed map and once for the model argument.
 * The list request parses the page number. On the first page an empty list shows the empty view;
 * on any later page it calls applyResult.
 */
package com.talrivel.saas.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.SettlementIntervalContract;
import com.talrivel.saas.entity.PublicEntity;
import com.talrivel.saas.model.SettlementIntervalModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.PreferencesUtils;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

public class SettlementIntervalPresenter extends BasePresenter<SettlementIntervalContract.View> implements SettlementIntervalContract.Presenter {
    private final Context mContext;
    private final SettlementIntervalModel settlementIntervalModel;

    public SettlementIntervalPresenter(Context context) {
        mContext = context;
        settlementIntervalModel = new SettlementIntervalModel();
    }

    @Override
    public void settlementInfoList(String settlementId, String page) {
        //重置参数
        ParameterUtils.resetParams();
        //参数
        ParameterUtils.putParams("settlementId", settlementId);
        // The user id is read fresh on every call, so a changed stored id is picked up by the next
        // request.
        ParameterUtils.putParams("userId", String.valueOf(PreferencesUtils.getLong(mContext, Constant.USERIDKEY)));
        ParameterUtils.putParams("currentPage", page);
        // Parsed before the request is built. A non-numeric page throws NumberFormatException here
        // and nothing is sent.
        int currentPage = Integer.parseInt(page);
        //获取公共参数集合
        TreeMap<String, String> treeMap = ParameterUtils.getParamsMap();
        // The page goes to the model as the original string, while the parsed copy picks the
        // branch in the consumer.
        addSubscription(settlementIntervalModel.settlementInfoList("YOUR_APP_KEY", ParameterUtils.getSign(treeMap), treeMap.get(Constant.TIME_STAMP), settlementId, page, String.valueOf(PreferencesUtils.getLong(mContext, Constant.USERIDKEY)))
                .subscribe(baseBean -> {
                    // A success without an entity is treated like a failure and shows the server
                    // message.
                    if (baseBean.isSuccess() && baseBean.getEntity() != null) {
                        mView.showContentView();
                        // Example: page "1" with a null or empty list shows the empty view, while
                        // page "2" with the same response calls applyResult.
                        if (currentPage == 1) {
                            if (baseBean.getEntity().getList() != null && !baseBean.getEntity().getList().isEmpty()) {
                                mView.showSettlementListData(baseBean);
                            } else {
                                mView.showEmptyView("没有累计结算的明细");
                            }
                        } else if (baseBean.getEntity().getList() != null && !baseBean.getEntity().getList().isEmpty()) {
                            mView.showSettlementListData(baseBean);
                        } else {
                            // Reached only on a successful response past the first page whose list
                            // is null or empty.
                            mView.applyResult();
                        }
                    } else {
                        // A failure here does not call showContentView, unlike a thrown error.
                        mView.showDataError(baseBean.getMessage());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Thrown errors show the message with a fixed prefix and then set the
                        // content view.
                        mView.showDataError("获取结算周期下列表异常:" + throwable.getMessage());
                        Log.e("zqerror", "获取结算周期下列表异常:" + throwable.getMessage());
                        mView.showContentView();
                    }
                }));
    }

    @Override
    public void findSettlementById(String settlementId) {
        //重置参数
        ParameterUtils.resetParams();
        //参数
        ParameterUtils.putParams("settlementId", settlementId);
        // The same user id string is signed here and passed again to the model below.
        ParameterUtils.putParams("userId", String.valueOf(PreferencesUtils.getLong(mContext, Constant.USERIDKEY)));
        //获取公共参数集合
        TreeMap<String, String> treeMap = ParameterUtils.getParamsMap();
        addSubscription(
                settlementIntervalModel.findSettlementById("YOUR_APP_KEY", ParameterUtils.getSign(treeMap), treeMap.get(Constant.TIME_STAMP), settlementId, String.valueOf(PreferencesUtils.getLong(mContext, Constant.USERIDKEY)))
                        .subscribe(new Consumer<PublicEntity>() {
                            @Override
                            public void accept(PublicEntity publicEntity) throws Exception {
                                if (publicEntity.isSuccess()) {
                                    // The whole entity goes to the view, which fills the header
                                    // area from it.
                                    mView.showDataSuccess(publicEntity);
                                } else {
                                    mView.showDataError(publicEntity.getMessage());
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // Handled like list errors, but with its own prefix, so the two
                                // requests can be told apart in the log.
                                mView.showDataError("结算周期:上部数据获取异常:" + throwable.getMessage());
                                Log.e("zqerror", "结算周期:上部数据获取异常:" + throwable.getMessage());
                                mView.showContentView();
                            }
                        }));
    }
}
