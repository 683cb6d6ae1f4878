/*
 * Three membership requests: the current user's membership, a list of memberships with no user id
 * sent, and a paged record of the user's membership purchases. Each passes its strings to the
 * shared API and subscribes on the IO scheduler. The class keeps no state.
 */
package com.talrivel.saas.model;

import com.talrivel.saas.entity.UserMemberBuyRecord;
import com.talrivel.saas.entity.UserMemberEntity;
import com.talrivel.saas.entity.UserMemberListEntity;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Membership requests. Results arrive on the main thread.
 */
public class MemberModel {
    public Observable<UserMemberEntity> queryMyMember(String privateKey, String sign, String timestamps, String userId) {
        return RetrofitUtil.getDemoApi().queryMyMember(privateKey, sign, timestamps, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * No user id is among the parameters, so the request itself does not identify a user.
     */
    public Observable<UserMemberListEntity> queryUserMemberList(String privateKey, String sign, String timestamps) {
        return RetrofitUtil.getDemoApi().queryUserMemberList(privateKey, sign, timestamps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * currentPage selects the page of purchase records and is passed as a string after userId.
     */
    public Observable<UserMemberBuyRecord> userMemberBuyRecord(String privateKey, String sign, String timestamps,
            String userId, String currentPage) {
        return RetrofitUtil.getDemoApi().userMemberBuyRecord(privateKey, sign, timestamps, userId, currentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
