/*
 * Drives the tenant-selection screen: it loads the tenant list, checks whether a chosen tenant is
 * valid, fetches one tenant's details by data key, and checks for an app update. Each request
 * method resets the parameters held by ParameterUtils, then adds its own keys or only the common
 * ones through noParams, reads the sorted map, signs it, and passes the signature and the map's
 * timestamp to SelectionPlatformModel. The returned stream is subscribed with a success consumer
 * that branches on isSuccess and an error consumer, and is registered through addSubscription.
 * Results reach the screen only through mView calls.
 */
package com.talrivel.saas.presenter;

import android.util.Log;
import android.widget.Toast;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.SelectionPlatformContract;
import com.talrivel.saas.entity.CheckEntity;
import com.talrivel.saas.entity.SelectionPlatformEntity;
import com.talrivel.saas.entity.TenantInfoEntity;
import com.talrivel.saas.entity.VersionCheckEntity;
import com.talrivel.saas.model.SelectionPlatformModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.ToastUtil;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

public class SelectionPlatformPresenter extends BasePresenter<SelectionPlatformContract.View> implements SelectionPlatformContract.Presenter {

    /**
     * Created once in the constructor and used for all four requests.
     */
    private SelectionPlatformModel mModel;

    public SelectionPlatformPresenter() {
        mModel = new SelectionPlatformModel();
    }

    @Override
    public void getTenantList() {
        // The loading view is shown before the request starts, and every outcome below replaces it
        // with a content, empty or retry view.
        mView.showLoadingView();
        //重置参数
        ParameterUtils.resetParams();
        //获取公共参数
        ParameterUtils.noParams();
        //获取公共参数集合
        TreeMap<String, String> treeMap = ParameterUtils.getParamsMap();
        // The signature and the timestamp are both taken from the same treeMap. The map must
        // therefore be read after every parameter is set and before the next reset. No
        // request-specific keys are added here.
        addSubscription(
                mModel.getTenantList("YOUR_APP_KEY", ParameterUtils.getSign(treeMap), treeMap.get(Constant.TIME_STAMP))
                        .subscribe(new Consumer<SelectionPlatformEntity>() {
                            @Override
                            public void accept(SelectionPlatformEntity selectionPlatformEntity) throws Exception {
                                // The content view is shown first on any response, so a later
                                // empty or retry view replaces it.
                                mView.showContentView();
                                if (selectionPlatformEntity.isSuccess()) {
                                    // A successful response with an empty list goes to the empty
                                    // view instead, so showDataSuccess only receives a non-empty
                                    // list.
                                    if (!selectionPlatformEntity.getEntity().isEmpty()) {
                                        mView.showDataSuccess(selectionPlatformEntity);
                                    } else {
                                        mView.showEmptyView("暂无商户可选");
                                    }
                                } else {
                                    // A server-side failure offers a retry and shows the server's
                                    // own message as a short toast.
                                    mView.showRetryView();
                                    ToastUtil.showShort(selectionPlatformEntity.getMessage());
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // On a transport or parsing error the user sees a fixed toast and
                                // the retry view. The throwable text only goes to the log.
                                ToastUtil.show("查询商户失败", Toast.LENGTH_SHORT);
                                Log.i("wtf", "查询商户列表失败：" + throwable.getMessage());
                                mView.showRetryView();
                            }
                        }));
    }

    @Override
    public void checkTenant(long id) {
        mView.showLoadingView();
        //重置参数
        ParameterUtils.resetParams();
        // The id is signed as a string in the map and passed to the model as a long, so the
        // signature covers the same value that is sent.
        ParameterUtils.putParams("id", String.valueOf(id));
        //获取公共参数集合
        TreeMap<String, String> treeMap = ParameterUtils.getParamsMap();
        //发送网络请求
        addSubscription(mModel.checkTenant("YOUR_APP_KEY", ParameterUtils.getSign(treeMap), treeMap.get(Constant.TIME_STAMP), id)
                .subscribe(new Consumer<CheckEntity>() {
                    @Override
                    public void accept(CheckEntity checkEntity) throws Exception {
                        mView.showContentView();
                        if (checkEntity.isSuccess()) {
                            // Only the validity flag reaches the view. What happens next is
                            // decided by the view.
                            mView.checkTenant(checkEntity.getEntity().isValidity());
                        } else {
                            // Unlike getTenantList, a failure here shows no retry view. The
                            // content view stays and only the message is toasted.
                            ToastUtil.showShort(checkEntity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The content view is restored before the toast, so the loading view does
                        // not stay on screen after an error.
                        mView.showContentView();
                        ToastUtil.showShort("系统异常，请稍后再试");
                        Log.i("wtf", "检查商户失败：" + throwable.getMessage());
                    }
                }));
    }

    /**
     * Does not show the loading view first. Failure and error only set the content view, so a
     * failed version check is never reported to the user.
     */
    @Override
    public void checkVersion() {
        //重置参数
        ParameterUtils.resetParams();
        //获取公共参数
        ParameterUtils.noParams();
        //获取公共参数集合
        TreeMap<String, String> treeMap = ParameterUtils.getParamsMap();
        addSubscription(
                mModel.checkVersion("YOUR_APP_KEY", ParameterUtils.getSign(treeMap), treeMap.get(Constant.TIME_STAMP))
                        .subscribe(new Consumer<VersionCheckEntity>() {
                            @Override
                            public void accept(VersionCheckEntity versionCheckEntity) throws Exception {
                                if (versionCheckEntity.isSuccess()) {
                                    // On success no view state is changed here. The whole entity
                                    // is handed to mView.checkVersion.
                                    mView.checkVersion(versionCheckEntity);
                                } else {
                                    mView.showContentView();
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                Log.e("zqerror", "检查版本更新异常:" + throwable.getMessage());
                                mView.showContentView();
                            }
                        }));
    }

    @Override
    public void getTenantInfo(String dataKey) {
        mView.showLoadingView();
        //重置参数
        ParameterUtils.resetParams();
        // The dataKey is both signed in the map and passed as the request argument.
        ParameterUtils.putParams("dataKey", dataKey);
        //获取公共参数集合
        TreeMap<String, String> treeMap = ParameterUtils.getParamsMap();
        addSubscription(
                mModel.getTenantInfo("YOUR_APP_KEY", ParameterUtils.getSign(treeMap), treeMap.get(Constant.TIME_STAMP), dataKey)
                        .subscribe(new Consumer<TenantInfoEntity>() {
                            @Override
                            public void accept(TenantInfoEntity tenantInfoEntity) throws Exception {
                                mView.showContentView();
                                if (tenantInfoEntity.isSuccess()) {
                                    // The entity's fields are unpacked and passed separately as
                                    // validity, sinkey, mobile domain, shop name, id and live key.
                                    mView.setTenantInfo(tenantInfoEntity.getEntity().isIsValidity(),
                                            tenantInfoEntity.getEntity().getSinkey(),
                                            tenantInfoEntity.getEntity().getMobileDomain(),
                                            tenantInfoEntity.getEntity().getShopName(),
                                            tenantInfoEntity.getEntity().getId(),
                                            tenantInfoEntity.getEntity().getLiveKey());
                                } else {
                                    // On failure the content view stays and only the server
                                    // message is toasted.
                                    ToastUtil.showShort(tenantInfoEntity.getMessage());
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // Handled like a checkTenant error: content view, a fixed toast,
                                // and the throwable text logged.
                                mView.showContentView();
                                ToastUtil.showShort("系统异常，请稍后再试");
                                Log.i("wtf", "throwable：" + throwable.getMessage());
                            }
                        }));
    }
}
