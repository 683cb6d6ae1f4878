/*
 * Fetches one page of an agent's accumulated settlement list and maps each response onto one of
 * four view outcomes: rows shown, end of paging, empty screen, or error. It resets ParameterUtils,
 * adds agentId and currentPage, signs the sorted map, and calls SettlementCenterModel with the
 * signature and the map's timestamp. The page number is parsed before the request so the response
 * consumer can tell the first page from later ones.
 */
package com.talrivel.saas.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.SettlementCenterContract;
import com.talrivel.saas.entity.SettlementListEntity;
import com.talrivel.saas.model.SettlementCenterModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

public class SettlementCenterPresenter extends BasePresenter<SettlementCenterContract.View> implements SettlementCenterContract.Presenter {
    private final Context mContext;
    private final SettlementCenterModel settlementCenterModel;

    public SettlementCenterPresenter(Context context) {
        mContext = context;
        settlementCenterModel = new SettlementCenterModel();
    }

    @Override
    public void querySettlementList(String agentId, String currentPage) {
        //重置参数
        ParameterUtils.resetParams();
        //参数
        ParameterUtils.putParams("agentId", agentId);
        ParameterUtils.putParams("currentPage", currentPage);
        // Parsed before the request is built, and the consumer captures this value. A non-numeric
        // currentPage throws NumberFormatException here, so no request is sent.
        int page = Integer.parseInt(currentPage);
        //获取公共参数集合
        TreeMap<String, String> treeMap = ParameterUtils.getParamsMap();
        // currentPage is sent as the original string. Only the parsed copy drives the branches.
        addSubscription(
                settlementCenterModel.querySettlementList("YOUR_APP_KEY", ParameterUtils.getSign(treeMap), treeMap.get(Constant.TIME_STAMP), agentId, currentPage)
                        .subscribe(new Consumer<SettlementListEntity>() {
                            @Override
                            public void accept(SettlementListEntity settlementListEntity) throws Exception {
                                // Branches are tested in order. A non-empty list is shown. A null
                                // or empty list past page 1 means no further pages. A null or empty
                                // list on page 1 shows the empty view. Anything else shows the
                                // server message.
                                if (settlementListEntity.isSuccess() && settlementListEntity.getEntity().getSettlementList() != null&&settlementListEntity.getEntity().getSettlementList().size()!=0) {
                                    mView.showContentView();
                                    mView.showDataSuccess(settlementListEntity);
                                } else if (settlementListEntity.isSuccess() && (settlementListEntity.getEntity().getSettlementList() == null||settlementListEntity.getEntity().getSettlementList().size()==0)&&page!=1) {
                                    // Example: currentPage "3" with an empty list lands here and
                                    // calls applyResult. "1" with an empty list falls through to
                                    // the next branch.
                                    mView.applyResult();
                                }else if (settlementListEntity.isSuccess() && (settlementListEntity.getEntity().getSettlementList() == null||settlementListEntity.getEntity().getSettlementList().size()==0)&&page==1) {
                                    mView.showEmptyView("没有累计结算的明细");
                                }else {
                                    // This path does not call showContentView, unlike a thrown
                                    // error.
                                    mView.showDataError(settlementListEntity.getMessage());
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // Thrown errors show the message with a fixed prefix and then set
                                // the content view.
                                mView.showDataError("查询累计结算周期列表异常:" + throwable.getMessage());
                                Log.e("zqerror", "查询累计结算周期列表异常:" + throwable.getMessage());
                                mView.showContentView();
                            }
                        }));
    }
}
