/*
 * Loads pages of the class list, optionally filtered by class name, and sends requests to join a
 * class. getClassAllList signs the parameters held in ParameterUtils and builds the remote
 * Observable from the model. It hands that Observable, with the page and stored user id, to
 * model.getLocalClassAllList and subscribes to the stream that comes back. Each reply updates the
 * public isLoadMore flag from the page count before the view is told what to show. addClass sends
 * a signed join request and passes either the result or the server message to the view.
 */
package com.talrivel.saas.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.ClassAllListContract;
import com.talrivel.saas.entity.AddClassEntity;
import com.talrivel.saas.entity.ClassAllEntity;
import com.talrivel.saas.model.ClassAllListModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.NetWorkUtils;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.PreferencesUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.TreeMap;

public class ClassAllListPresenter extends BasePresenter<ClassAllListContract.View> implements ClassAllListContract.Presenter {
    private Context mContext;
    /**
     * Public so other code can check it. It is true only when the latest reply reported more pages
     * than the page just requested.
     */
    public boolean isLoadMore;
    private ClassAllListModel model;

    public ClassAllListPresenter(Context context) {
        mContext = context;
        model = new ClassAllListModel();
    }


    @Override
    public void getClassAllList(String klassName, int currentPage) {
        String userId = String.valueOf(PreferencesUtils.getLong(mContext, Constant.USERIDKEY));
        ParameterUtils.resetParams();
        // A null or empty name leaves className out of the signed map, while klassName itself is
        // still passed to the model unchanged.
        if (!TextUtils.isEmpty(klassName)) {
            ParameterUtils.putParams("className", klassName);
        }
        ParameterUtils.putParams("currentPage", String.valueOf(currentPage));
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        // The remote request is only built here. getLocalClassAllList receives it with the page
        // and user id, and its return value is the stream that is subscribed to.
        Observable<ClassAllEntity> classAllList = model.getClassAllList("YOUR_APP_KEY", ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), klassName, currentPage);
        addSubscription(model.getLocalClassAllList(classAllList, String.valueOf(currentPage), userId)
                .subscribe(new Consumer<ClassAllEntity>() {
                    @Override
                    public void accept(ClassAllEntity allEntity) throws Exception {
                        // Example: with 3 pages and currentPage 2, isLoadMore becomes true. With
                        // currentPage 3 it becomes false, as it does when the entity is null.
                        if (allEntity.getEntity() != null && allEntity.getEntity().getPages() > currentPage) {
                            isLoadMore = true;
                        } else {
                            isLoadMore = false;
                        }
                        // The branches cover four cases. A success with items shows them. An empty
                        // success after page 1 calls applyResult, and an empty success on page 1
                        // shows the empty view. Any non-success reply shows the retry view and the
                        // message.
                        if (allEntity.isSuccess() && allEntity.getEntity() != null && allEntity.getEntity().getList() != null && allEntity.getEntity().getList().size() != 0) {
                            mView.showDataSuccess(allEntity);
                            mView.showContentView();
                        } else if (allEntity.isSuccess() && (allEntity.getEntity() == null || allEntity.getEntity().getList() == null || allEntity.getEntity().getList().size() == 0) && currentPage != 1) {
                            mView.applyResult();
                        } else if (allEntity.isSuccess() && (allEntity.getEntity() == null || allEntity.getEntity().getList() == null || allEntity.getEntity().getList().size() == 0) && currentPage == 1) {
                            mView.showEmptyView("还没有任何班级呢");
                        } else {
                            mView.showRetryView();
                            mView.showDataError(allEntity.getMessage());
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // With no connection only the message is shown, and the method returns
                        // before logging. Otherwise the error is logged, a generic message is
                        // shown and the content view is restored.
                        if (!NetWorkUtils.isNetConnected(mContext)) {
                            mView.showDataError("没有网络连接!请检查网络");
                            return;
                        }
                        Log.e("zqerror", "获取全部班级列表异常:" + throwable.getMessage());
                        mView.showDataError("网络数据异常");
                        mView.showContentView();

                    }
                }));


    }

    @Override
    public void addClass(String classId) {
        String userId = String.valueOf(PreferencesUtils.getLong(mContext, Constant.USERIDKEY));
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("classId", classId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        // userId is sent both inside the signed map and as its own argument to the model.
        addSubscription(model.addClass("YOUR_APP_KEY", ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), userId, classId)
                .subscribe(new Consumer<AddClassEntity>() {
                    @Override
                    public void accept(AddClassEntity addClassEntity) throws Exception {
                        if (addClassEntity.isSuccess()) {
                            mView.onAddClassSuccess(addClassEntity);
                        } else {
                            mView.showDataError(addClassEntity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed join only restores the content view and logs the error; no
                        // message is passed to the view.
                        mView.showContentView();
                        Log.e("zqerror", "加入班级异常:" + throwable.getMessage());

                    }
                }));

    }

}
