/*
 * Serves the promoter's income screen: the income summary for the signed-in user, a paged list of
 * income entries for an agent id, and a request to settle income. Each method resets the shared
 * static ParameterUtils, puts its fields, and reads the sign and TIME_STAMP before the call. The
 * summary ends in the data, the server message or the retry view. The list and settlement requests
 * report both failed replies and thrown errors through showDataError. The list takes the agent id
 * from its caller, while the summary and settlement use the stored user id.
 */
package com.talrivel.saas.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.TotalIncomeContract;
import com.talrivel.saas.model.SettlementAccountModel;
import com.talrivel.saas.model.TotalIncomeModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.PreferencesUtils;

import java.util.TreeMap;

/**
 * 累计收益: the promoter's income summary, the income list (paged) and applying for settlement.
 */
public class TotalIncomePresenter extends BasePresenter<TotalIncomeContract.View> implements TotalIncomeContract.Presenter {

    private final Context mContext;
    private final TotalIncomeModel totalIncomeModel;
    private final SettlementAccountModel settlementAccountModel;

    public TotalIncomePresenter(Context mContext) {
        this.mContext = mContext;
        totalIncomeModel = new TotalIncomeModel();
        settlementAccountModel = new SettlementAccountModel();
    }

    /**
     * Formats the stored long id as decimal text, read anew on each call.
     */
    private String getUserId() {
        return String.valueOf(PreferencesUtils.getLong(mContext, Constant.USERIDKEY));
    }

    @Override
    public void queryAgentIncome() {
        String userId = getUserId();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(totalIncomeModel.queryAgentIncome("APP_KEY_PLACEHOLDER", ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), userId)
                .subscribe(baseBean -> {
                    // The content view is restored only when a reply arrives; a thrown error
                    // switches to the retry view instead.
                    mView.showContentView();
                    if (baseBean.isSuccess() && baseBean.getEntity() != null) {
                        mView.showDataSuccess(baseBean);
                    } else {
                        mView.showDataError(baseBean.getMessage());
                    }
                }, throwable -> {
                    Log.e("zqerror", "获取累计收益异常:" + throwable.getMessage());
                    mView.showRetryView();
                }));
    }

    /**
     * Page 1 always reaches the view (an empty list clears it); an empty page ends the paging.
     */
    @Override
    public void queryIncomeInfoList(int agentId, final int page) {
        ParameterUtils.resetParams();
        // Both ints are turned into text with String.valueOf once for the sign and again for the
        // call, so the signed and sent values match.
        ParameterUtils.putParams("agentUserId", String.valueOf(agentId));
        ParameterUtils.putParams("currentPage", String.valueOf(page));
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(totalIncomeModel.queryIncomeInfoList("APP_KEY_PLACEHOLDER", ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), String.valueOf(agentId), String.valueOf(page))
                .subscribe(baseBean -> {
                    if (baseBean.isSuccess() && baseBean.getEntity() != null) {
                        // A null list counts as empty, the same as a zero-length one.
                        boolean empty = baseBean.getEntity().getList() == null || baseBean.getEntity().getList().isEmpty();
                        // Traced: page 1 with no rows shows the empty result and ends paging; page
                        // 2 with 10 rows shows them and paging goes on; page 4 with no rows skips
                        // showIncomeList and only ends paging.
                        if (page == 1 || !empty) {
                            mView.showIncomeList(baseBean);
                        }
                        if (empty) {
                            mView.applyResult();
                        }
                    } else {
                        // A failed reply, or a successful one without an entity, shows the server
                        // message and does not call applyResult.
                        mView.showDataError(baseBean.getMessage());
                    }
                }, throwable -> mView.showDataError("获取收益列表异常:" + throwable.getMessage())));
    }

    /**
     * 申请结算
     */
    @Override
    public void settlementIncomeInfo(int settlementFrom) {
        String userId = getUserId();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        // settlementFrom is signed as decimal text, e.g. 2 as "2", while the call receives the int
        // itself.
        ParameterUtils.putParams("settlementFrom", String.valueOf(settlementFrom));
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(settlementAccountModel.settlementIncomeInfo("APP_KEY_PLACEHOLDER",
                ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), userId, settlementFrom)
                .subscribe(entity -> {
                    // Only a successful reply with an entity counts as success; everything else,
                    // including a thrown error, ends in showDataError.
                    if (entity.isSuccess() && entity.getEntity() != null) {
                        mView.showSettlementDataSuccess(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> mView.showDataError("申请结算异常:" + throwable.getMessage())));
    }
}
