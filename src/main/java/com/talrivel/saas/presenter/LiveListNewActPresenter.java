/*
 * Drives a live-course list screen: one request fetches a page of courses filtered by subject,
 * name and sort order, and another fetches category data. Both rebuild the ParameterUtils
 * parameters, sign them and send the map's timestamp with the signature. The list reply is split
 * by the page number the server returns, so a first page and later pages react differently to an
 * empty list. Request errors lead to a retry view for the list, but to an error message or the
 * content view for categories.
 */
package com.talrivel.saas.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.LiveListNewActContract;
import com.talrivel.saas.entity.VocationNewEntity;
import com.talrivel.saas.model.LiveListNewActModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.NetWorkUtils;
import com.talrivel.saas.util.ParameterUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.TreeMap;

/**
 * 直播列表的presenter
 */

public class LiveListNewActPresenter extends BasePresenter<LiveListNewActContract.View>
        implements LiveListNewActContract.Presenter {
    private static final String APP_KEY = "YOUR_APP_KEY";

    private Context mContext;
    private LiveListNewActModel model;

    public LiveListNewActPresenter(Context context) {
        this.mContext = context;
        model = new LiveListNewActModel();
    }

    /**
     * 获取直播课程列表
     *
     * @param subjectIds    科目ID
     * @param courseName    搜索
     * @param orderType     排序方式
     * @param currentPage   当前页数
     */
    @Override
    public void getLiveCourseList(String subjectIds, String courseName, int orderType, int currentPage) {
        // All four values are signed as strings, with orderType and currentPage converted by
        // concatenation; the model receives the same values, with the numbers still as ints.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("subjectIds", subjectIds);
        ParameterUtils.putParams("courseName", courseName);
        ParameterUtils.putParams("orderType", orderType + "");
        ParameterUtils.putParams("currentPage", currentPage + "");
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        Disposable disposable = model.getLiveCourseListData(APP_KEY,
                ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP),
                currentPage,
                subjectIds,
                courseName,
                orderType)
                .subscribe(entity -> {
                    // A failed response shows the server's message. A successful one goes on to
                    // the paging branches.
                    if (!entity.isSuccess()) {
                        mView.showDataError(entity.getMessage());
                    } else {
                        // Branching uses the page number in the reply, not currentPage. Example: a
                        // reply with pageNum 1 and an empty list shows the empty view; a reply
                        // with pageNum 3 and an empty list shows the 没有更多课程 message and then the
                        // content view.
                        if (entity.getEntity().getPageNum() == 1) {
                            if (entity.getEntity().getList().isEmpty()) {
                                mView.showEmptyView("没有相应的课程,请稍后再来");
                            } else {
                                mView.showContentView();
                                mView.showDataSuccess(entity);
                            }
                        } else {
                            if (entity.getEntity().getList().isEmpty()) {
                                mView.showDataError("没有更多课程");
                                mView.showContentView();
                            } else {
                                mView.showContentView();
                                mView.showDataSuccess(entity);
                            }
                        }
                    }

                }, throwable -> {
                    Log.e("qqqqqqqqq", "获取直播课程列表异常" + throwable.getMessage());
                    // Any list request error, network or otherwise, ends in the retry view rather
                    // than an error message.
                    mView.showRetryView();
                });

        addSubscription(disposable);
    }

    /**
     * 获取分类数据
     */
    @Override
    public void getVocationData() {
        ParameterUtils.resetParams();
        // No request-specific parameters are added here; the signature covers whatever noParams
        // places in the reset store.
        ParameterUtils.noParams();
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        Disposable disposable = model.getVocationData(APP_KEY,
                ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP))
                .subscribe(new Consumer<VocationNewEntity>() {
                    @Override
                    public void accept(VocationNewEntity entity) throws Exception {
                        if (entity.getSuccess()) {
                            mView.showVocationData(entity);
                        } else {
                            mView.showDataError(entity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e("zqerror", "直播列表获取课程列表---分类数据异常:" + throwable.getMessage());
                        // On a category error the network state is checked: without a connection
                        // the view gets a message, with one it just shows content and the error
                        // stays in the log.
                        if (!NetWorkUtils.isNetConnected(mContext)) {
                            mView.showDataError("没有网络连接,请检查网络!");
                        } else {
                            mView.showContentView();
                        }
                    }
                });

        addSubscription(disposable);
    }
}
