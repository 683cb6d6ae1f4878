/*
 * Loads the user's orders page by page, cancels a single order and checks the shop seal info,
 * passing each result to the contract's view. Every request follows the same steps. It resets the
 * shared ParameterUtils builder, adds its own fields, signs the sorted map and reads the timestamp
 * back from it. It then passes key, sign, timestamp and fields to MyOrderModel and registers the
 * subscription with addSubscription. The reset at the start of each request means the building and
 * signing must finish before another request begins building.
 */
package com.talrivel.saas.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.MyOrderContract;
import com.talrivel.saas.entity.MyOrderEntity;
import com.talrivel.saas.model.MyOrderModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.PreferencesUtils;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

/**
 * 描述:我的订单
 */

public class MyOrderPresenter extends BasePresenter<MyOrderContract.View> implements MyOrderContract.Presenter {

    private final Context mContext;
    private final MyOrderModel myOrderModel;
    private final String userId;

    public MyOrderPresenter(Context mContext) {
        this.mContext = mContext;
        myOrderModel = new MyOrderModel();
        // The stored user id is turned into a string once, here, and reused by every request this
        // presenter makes.
        userId = String.valueOf(PreferencesUtils.getLong(mContext, Constant.USERIDKEY));
    }

    @Override
    public void getMyOrderList(final String pagerCount) {
        // The page is parsed before anything is built, so a non-numeric string throws
        // NumberFormatException and no request is sent. The int drives the page-1 checks in the
        // callback.
        final int currentPage = Integer.parseInt(pagerCount);

        //封装请求参数
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("currentPage", pagerCount);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();

        // The sign covers the whole sorted map, and the timestamp is taken from that same map, so
        // the value sent is the one that was signed.
        String sign = ParameterUtils.getSign(paramsMap);
        String timestamps = paramsMap.get(Constant.TIME_STAMP);
        String privateKey = "YOUR_PRIVATE_KEY";
        addSubscription(myOrderModel.getMyOrderList(privateKey, sign, timestamps, userId, pagerCount)
                .subscribe(new Consumer<MyOrderEntity>() {
                    @Override
                    public void accept(MyOrderEntity myOrderEntity) throws Exception {
                            // The branches are tried in order. A non-empty list shows data. A null
                            // list on a later page calls applyResult. A null entity, or a null or
                            // empty list, on page 1 shows the empty view. Anything else is only
                            // logged, including an unsuccessful reply or an empty, non-null list
                            // on a later page. For example, page 3 with a null list calls
                            // applyResult, while page 1 with an empty list shows the empty view.
                            if (myOrderEntity.isSuccess() && myOrderEntity.getEntity() != null && myOrderEntity.getEntity().getList() != null && myOrderEntity.getEntity().getList().size() != 0) {
                                mView.showContentView();
                                mView.showDataSuccess(myOrderEntity);
                            } else if (myOrderEntity.isSuccess() && myOrderEntity.getEntity() != null && myOrderEntity.getEntity().getList() == null && currentPage !=1) {
                                mView.applyResult();
                            } else if (myOrderEntity.isSuccess() && (myOrderEntity.getEntity() == null || myOrderEntity.getEntity().getList() == null || myOrderEntity.getEntity().getList().size() == 0) && currentPage == 1) {
                                mView.showEmptyView("您还没有任何订单数据呢,快去选课吧!");
                            }else {
                                Log.i("zq", "我的订单异常:" + myOrderEntity.getMessage());
                            }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Request or parsing failures show the message and then switch the view
                        // back to content.
                        Log.e("zqerror", "获取我的订单列表异常" + throwable.getMessage());
                        mView.showDataError("获取我的订单列表异常" + throwable.getMessage());
                        mView.showContentView();
                    }
                }));

    }

    /**
     * 取消订单
     */
    @Override
    public void cancelOrder(int orderId, final int position) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("orderId", String.valueOf(orderId));
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        String sign = ParameterUtils.getSign(paramsMap);
        String timestamps = paramsMap.get(Constant.TIME_STAMP);
        String privateKey = "YOUR_PRIVATE_KEY";

        // position is not sent to the server. It is only handed back to cancelOrderSuccess to
        // identify the row.
        addSubscription(myOrderModel.cancelOrder(privateKey, sign, timestamps, String.valueOf(orderId))
                .subscribe(publicEntity -> {
                    if (publicEntity.isSuccess()) {
                        mView.cancelOrderSuccess(position);
                    } else {
                        mView.showDataError(publicEntity.getMessage());
                    }
                }, throwable -> {
                    Log.i("wtf", "取消订单：" + throwable.getMessage());
                    mView.showDataError("取消订单异常" + throwable.getMessage());
                }));
    }

    /**
     * 检查是否有电子协议
     */
    @Override
    public void getShopSealInfo() {
        ParameterUtils.resetParams();
        // This request adds no fields of its own; noParams is called instead of putParams before
        // the map is read and signed.
        ParameterUtils.noParams();
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        String sign = ParameterUtils.getSign(paramsMap);
        String timestamps = paramsMap.get(Constant.TIME_STAMP);
        String privateKey = "YOUR_PRIVATE_KEY";
        addSubscription(myOrderModel.getShopSealInfo(privateKey, sign, timestamps)
                .subscribe(shopSealEntity -> {
                    if (shopSealEntity.isSuccess()) {
                        // Only a successful reply reaches the view. An unsuccessful reply is
                        // dropped, and errors are only logged.
                        mView.setShopSealInfo(shopSealEntity.isEntity());
                    }
                }, throwable -> Log.i("wtf", "检查是否有电子协议：" + throwable.getMessage())));
    }
}
