/*
 * Loads the user's messages page by page, deletes messages by id and changes a message's status,
 * steering MyMsgActivity through the view calls the class comment describes. Each method signs its
 * fields with the shared static ParameterUtils (reset, put, map, sign) before making the call.
 * getMsgList sorts each reply into failure, rows, nothing at all on page 1, or an empty later
 * page. removeMsg answers success with applyResult, and changeMsgStatus answers it with the
 * update_list signal; their failures are toasted, logged or ignored.
 */
package com.talrivel.saas.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.MyMsgContract;
import com.talrivel.saas.model.MyMsgModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.util.ToastUtil;

import java.util.TreeMap;

/**
 * 我的消息. MyMsgActivity reads showDataError("no_msg") as "no messages at all" and
 * showDataError("update_list") as "redraw the rows"; applyResult() reloads page 1 and leaves edit
 * mode, so it is used only after a deletion, never as the end of the list.
 */
public class MyMsgPresenter extends BasePresenter<MyMsgContract.View> implements MyMsgContract.Presenter {

    private final Context mContext;
    private final MyMsgModel myMsgModel;

    public MyMsgPresenter(Context mContext) {
        this.mContext = mContext;
        myMsgModel = new MyMsgModel();
    }

    @Override
    public void getMsgList(final String page) {
        // Parsed only for the page-1 test below; a non-numeric page throws before the request is
        // made.
        final int currentPage = Integer.parseInt(page);
        String userId = String.valueOf(PreferencesUtils.getLong(mContext, Constant.USERIDKEY));
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("currentPage", page);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(myMsgModel.getMsgList("APP_KEY_PLACEHOLDER", ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), userId, page)
                .subscribe(msgEntity -> {
                    // A failed reply toasts the server message and asks for a redraw, so rows
                    // already shown stay on screen instead of giving way to an error view.
                    if (!msgEntity.isSuccess()) {
                        ToastUtil.showShort(msgEntity.getMessage());
                        mView.showDataError("update_list");
                    } else if (msgEntity.getEntity() != null && msgEntity.getEntity().getList() != null
                            && !msgEntity.getEntity().getList().isEmpty()) {
                        // The content view is restored before the rows are handed over.
                        mView.showContentView();
                        mView.showDataSuccess(msgEntity);
                    } else if (currentPage == 1) {
                        // Page 1 with no rows: the empty view text is set first, then the no_msg
                        // signal follows.
                        mView.showEmptyView("暂时没有消息");
                        mView.showDataError("no_msg");
                    } else if (msgEntity.getEntity() != null && msgEntity.getEntity().getList() != null) {
                        // An empty later page: the view appends nothing and ends the load-more
                        // indicator.
                        mView.showDataSuccess(msgEntity);
                    }
                }, throwable -> {
                    Log.e("zqerror", "获取消息列表异常:" + throwable.getMessage());
                    // A thrown error is logged and the retry view offered; nothing is toasted.
                    mView.showRetryView();
                }));
    }

    @Override
    public void removeMsg(String ids) {
        // The caller's ids text is signed and sent unchanged under the key "id".
        ParameterUtils.resetParams();
        ParameterUtils.putParams("id", ids);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(myMsgModel.removeMsg("APP_KEY_PLACEHOLDER", ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), ids)
                .subscribe(msgEntity -> {
                    // Only a successful delete refreshes the list; a failed reply shows its
                    // message as a toast, and the presenter makes no other view call.
                    if (msgEntity.isSuccess()) {
                        mView.applyResult();
                    } else {
                        ToastUtil.showShort(msgEntity.getMessage());
                    }
                }, throwable -> ToastUtil.showShort("删除消息异常:" + throwable.getMessage())));
    }

    @Override
    public void changeMsgStatus(String id, String userId) {
        // The userId here is the caller's argument, not the stored id that getMsgList reads.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("id", id);
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(myMsgModel.changeMsgStatus("APP_KEY_PLACEHOLDER", ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), id, userId)
                .subscribe(msgEntity -> {
                    // After a successful change the rows are redrawn through the update_list
                    // signal; an unsuccessful reply is ignored and a thrown error is only logged.
                    if (msgEntity.isSuccess()) {
                        mView.showDataError("update_list");
                    }
                }, throwable -> Log.e("zqerror", "修改消息状态异常:" + throwable.getMessage())));
    }
}
