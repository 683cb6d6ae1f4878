/*
 * Lists a user's messages page by page, deletes one message by id, and changes one message's
 * status for a user; all three calls return MsgEntity. Each passes its strings to the shared API
 * and keeps no state. Refreshing the list after a delete or status change is up to the caller.
 */
package com.talrivel.saas.model;

import com.talrivel.saas.entity.MsgEntity;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * System messages: list, delete, mark read. Results arrive on the main thread.
 */
public class MyMsgModel {
    public Observable<MsgEntity> getMsgList(String privateKey, String sign, String timestamps, String userId,
            String currentPage) {
        return RetrofitUtil.getDemoApi().getMsgList(privateKey, sign, timestamps, userId, currentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Only the message id is sent, with no user id, unlike changeMsgStatus.
     */
    public Observable<MsgEntity> removeMsg(String privateKey, String sign, String timestamps, String id) {
        return RetrofitUtil.getDemoApi().removeMsg(privateKey, sign, timestamps, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<MsgEntity> changeMsgStatus(String privateKey, String sign, String timestamps, String id,
            String userId) {
        return RetrofitUtil.getDemoApi().changeMsgStatus(privateKey, sign, timestamps, id, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
