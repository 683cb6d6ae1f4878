/*
 * Loads the current user's classes one page at a time and tells the view whether the page had
 * data, was empty, ended the list or failed. The user id is read from preferences on each call and
 * signed with the page number through the ParameterUtils parameters. Thrown errors are reported as
 * one of two messages, chosen by checking the network.
 */
package com.talrivel.saas.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.ClassMyContract;
import com.talrivel.saas.entity.ClassAllEntity;
import com.talrivel.saas.model.ClassMyModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.NetWorkUtils;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.PreferencesUtils;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

public class ClassMyPresenter extends BasePresenter<ClassMyContract.View> implements ClassMyContract.Presenter {
    private Context mContext;
    private ClassMyModel model;
    /**
     * True when the reply's page count exceeds the page requested; left unchanged when the reply
     * has no entity.
     */
    public boolean isLoadMore;

    public ClassMyPresenter(Context context) {
        this.mContext = context;
        model = new ClassMyModel();
    }

    @Override
    public void getMyClassList(final int currentPage) {
        String userId = String.valueOf(PreferencesUtils.getLong(mContext, Constant.USERIDKEY));
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("currentPage", String.valueOf(currentPage));
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(model.getMyClassList("YOUR_API_KEY", ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), userId, currentPage).subscribe(new Consumer<ClassAllEntity>() {
            @Override
            public void accept(ClassAllEntity classAllEntity) throws Exception {
                // A null entity goes straight to onDataNoEmpty with the whole reply, whatever
                // isSuccess says.
                if (classAllEntity.getEntity() != null) {
                    if (classAllEntity.getEntity().getPages() > currentPage) {
                        isLoadMore = true;
                    } else {
                        isLoadMore = false;
                    }
                    if (classAllEntity.isSuccess() && classAllEntity.getEntity().getList() != null && classAllEntity.getEntity().getList().size() != 0) {
                        mView.showDataSuccess(classAllEntity);
                        mView.showContentView();
                    } else if (classAllEntity.isSuccess() && (classAllEntity.getEntity().getList() == null || classAllEntity.getEntity().getList().size() == 0) && currentPage != 1) {
                        // A successful empty page after the first only calls applyResult, without
                        // showing or clearing anything.
                        mView.applyResult();
                    } else if (classAllEntity.isSuccess() && (classAllEntity.getEntity().getList() == null || classAllEntity.getEntity().getList().size() == 0) && currentPage == 1) {
                        mView.showContentView();
                        // An empty first page shows the stored user name, unless the stored id
                        // equals Constant.USERDEFAULTID, where a fixed label is used instead.
                        if(PreferencesUtils.getLong(mContext,Constant.USERIDKEY) != Constant.USERDEFAULTID) {
                            mView.onDataEmpty(PreferencesUtils.getString(mContext, Constant.USER_NAME_KEY));
                        }else{
                            mView.onDataEmpty("用户");
                        }
                    } else {
                        // Unsuccessful replies only show the server message.
                        mView.showDataError(classAllEntity.getMessage());
                    }
                } else {
                    mView.showContentView();
                    mView.onDataNoEmpty(classAllEntity);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // With no connection a no-network message is shown; otherwise a generic data-error
                // message is shown and the error is logged.
                if (!NetWorkUtils.isNetConnected(mContext)) {
                    mView.showDataError("当前无网络!请检查连接!");
                } else {
                    mView.showDataError("网络数据异常!请稍后重试");
                    Log.e("zqerror", "获取我的班级异常:"+ throwable.getMessage());
                }
            }
        }));
    }
}
