/*
 * Loads one page of the subordinate promoter list for an agent and sends the server reply to one
 * of four view outcomes. Request parameters are built in the shared ParameterUtils store, signed,
 * and sent through SubordinatePromoterModel. The resulting subscription is registered with the
 * base presenter.
 */
package com.talrivel.saas.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.SubordinatePromoterContract;
import com.talrivel.saas.model.SubordinatePromoterModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;

import io.reactivex.disposables.Disposable;

import java.util.TreeMap;

public class SubordinatePromoterPresenter extends BasePresenter<SubordinatePromoterContract.View> implements SubordinatePromoterContract.Presenter {
    private final SubordinatePromoterModel subordinatePromoterModel;
    private final Context mContext;

    public SubordinatePromoterPresenter(Context mContext) {
        this.mContext = mContext;
        subordinatePromoterModel = new SubordinatePromoterModel();
    }

    @Override
    public void queryChildAgentUserList(final String agentid, final String currentPage) {
        //        下级推广员页面
        ParameterUtils.resetParams();
        // The reset on the preceding line clears the store, so keys left by another request are
        // not signed into this one.
        ParameterUtils.putParams("agentId",agentid);
        ParameterUtils.putParams("currentPage",currentPage);
        //判断是否有下一页
        final int page=Integer.parseInt(currentPage);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        Disposable subscription = subordinatePromoterModel.queryChildAgentUserList("YOUR_ACCESS_KEY",
                ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), agentid, currentPage).subscribe(entity -> {
                    // A non-empty list shows content. An empty or null list means the end of
                    // paging when page is above 1 (applyResult), or no subordinates at all on page
                    // 1 (empty view). An unsuccessful reply shows its message.
                    if (entity.isSuccess() && entity.getEntity().getList()!=null && entity.getEntity().getList().size()!=0) {
                        mView.showContentView();
                        mView.showDataSuccess(entity);
                    } else if (entity.isSuccess() && (entity.getEntity().getList() == null||entity.getEntity().getList().size()==0)&&page!=1) {
                        mView.applyResult();
                    } else if(entity.isSuccess() && (entity.getEntity().getList() == null||entity.getEntity().getList().size()==0)&& page==1){
                        mView.showEmptyView("您还没有下级推广员呢,快去推广课程吧");
                    }else {
                        mView.showDataError(entity.getMessage());
                    }
                },
                e -> {
                    Log.e("zqerror","下级推广员列表数据获取异常:"+e.getMessage());
                    // Network or parsing failures offer a retry rather than an error message.
                    mView.showRetryView();
                });
        addSubscription(subscription);
    }
}
