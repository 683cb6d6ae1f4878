/*
 * Loads one page of the user's play history through MyPlayHistoryModel and passes it to the view.
 * The request is built and signed with the shared ParameterUtils builder, and the subscription is
 * registered with addSubscription. Each successful reply also updates the public isLoad flag,
 * which records whether the server reports more pages than the one just fetched. Errors are
 * handled differently when the device is offline.
 */
package com.talrivel.saas.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.MyPlayHistoryContract;
import com.talrivel.saas.entity.MyPlayHistoryEntity;
import com.talrivel.saas.model.MyPlayHistoryModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.NetWorkUtils;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.PreferencesUtils;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

public class MyPlayHistoryPresenter extends BasePresenter<MyPlayHistoryContract.View> implements MyPlayHistoryContract.Presenter {

    private final MyPlayHistoryModel myPlayHistoryModel;
    private final Context mContext;
    private final String userId;
    /**
     * Stays false until the first successful reply. After that it is true only while the total
     * page count exceeds the page last requested.
     */
    public boolean isLoad;

    public MyPlayHistoryPresenter(Context mContext) {
        this.myPlayHistoryModel = new MyPlayHistoryModel();
        this.mContext = mContext;
        userId = String.valueOf(PreferencesUtils.getLong(mContext, Constant.USERIDKEY));
    }

    /**
     * 获取我的学习记录数据
     */
    @Override
    public void getDataList(final String pagerCount) {
        //封装请求参数
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("currentPage", pagerCount);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();

        String sign = ParameterUtils.getSign(paramsMap);
        String timestamps = paramsMap.get(Constant.TIME_STAMP);
        String privateKey = "YOUR_PRIVATE_KEY";
        addSubscription(myPlayHistoryModel.getDataList(privateKey, sign, timestamps, userId, pagerCount)
                .subscribe(new Consumer<MyPlayHistoryEntity>() {
                    @Override
                    public void accept(MyPlayHistoryEntity history) throws Exception {
                        if (history.isSuccess()) {
                            // For example, 5 pages with page 2 requested gives true, and page 5 of
                            // 5 gives false. pagerCount is parsed inside the callback, so a
                            // non-numeric value throws there, and RxJava passes that to the error
                            // consumer.
                            if(history.getEntity().getPages() > Integer.parseInt(pagerCount)){
                                isLoad = true;
                            }else {
                                isLoad = false;
                            }
                            mView.showContentView();
                            mView.showDataSuccess(history);
                        } else {
                            // An unsuccessful reply shows the empty view with the server's message
                            // rather than an error.
                            mView.showEmptyView(history.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // When offline, only the network message is shown. The showContentView
                        // call is made only on the other branch.
                        if (!NetWorkUtils.isNetConnected(mContext)) {
                            mView.showDataError("没有网络连接,请检查网络!");
                        } else {
                            mView.showDataError("学习记录异常:" + throwable.getMessage());
                            mView.showContentView();
                            Log.e("zqerror", "学习记录异常:" + throwable.getMessage());
                        }
                    }
                }));
    }
}
