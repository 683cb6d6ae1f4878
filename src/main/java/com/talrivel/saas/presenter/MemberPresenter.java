/*
 * Fetches the signed-in member's membership state, the member types on offer and the member's
 * purchase records, and passes each reply to the MemberContract view. Every request builds its
 * fields in the shared static ParameterUtils in a fixed order: reset, put the fields, take the
 * map, then sign it and read its TIME_STAMP entry as the call is made. Because that builder is
 * shared, another request's reset between these steps would replace this request's fields. The
 * user id is read from preferences for each request rather than kept in a field. The first two
 * requests restore the content view on every outcome before showing data or an error.
 */
package com.talrivel.saas.presenter;

import android.content.Context;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.MemberContract;
import com.talrivel.saas.model.MemberModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.PreferencesUtils;

import java.util.TreeMap;

/**
 * 会员: my member state, the member types, my purchase records (paged; an empty later page ends the list).
 */
public class MemberPresenter extends BasePresenter<MemberContract.View> implements MemberContract.Presenter {
    private final Context mContext;
    private final MemberModel memberModel;

    public MemberPresenter(Context mContext) {
        this.mContext = mContext;
        memberModel = new MemberModel();
    }

    /**
     * Reads the stored user id as a long and formats it as decimal text, e.g. 1024 becomes "1024";
     * it is read anew on each call, so the user signed in at that moment is used.
     */
    private String getUserId() {
        return String.valueOf(PreferencesUtils.getLong(mContext, Constant.USERIDKEY));
    }

    @Override
    public void queryMyMember() {
        String userId = getUserId();
        // Reset comes first so the signed map holds only the fields put after it and none left
        // from an earlier request.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        // The userId handed to the call is the same value signed into paramsMap, so the fields
        // sent and the fields signed stay the same.
        addSubscription(memberModel.queryMyMember("YOUR_APP_KEY", ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), userId)
                .subscribe(entity -> {
                    // Called before either branch so the view leaves its loading state whether the
                    // reply succeeds or fails.
                    mView.showContentView();
                    if (entity.isSuccess()) {
                        mView.showDataSuccess(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> {
                    mView.showContentView();
                    mView.showDataError("获取会员信息异常:" + throwable.getMessage());
                }));
    }

    @Override
    public void queryUserMemberList() {
        ParameterUtils.noParams();
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(memberModel.queryUserMemberList("YOUR_APP_KEY", ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP))
                .subscribe(entity -> {
                    mView.showContentView();
                    // Three outcomes: a non-empty list is shown; a successful reply with a null or
                    // empty list shows the empty view; only a failed reply shows the server
                    // message.
                    if (entity.isSuccess() && entity.getEntity() != null && !entity.getEntity().isEmpty()) {
                        mView.showMemberList(entity);
                    } else if (entity.isSuccess()) {
                        mView.showEmptyView("暂无可开通的会员");
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> {
                    mView.showContentView();
                    mView.showDataError("获取会员列表异常:" + throwable.getMessage());
                }));
    }

    @Override
    public void userMemberBuyRecord(final int page) {
        String userId = getUserId();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("currentPage", String.valueOf(page));
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(memberModel.userMemberBuyRecord("YOUR_APP_KEY", ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), userId, String.valueOf(page))
                .subscribe(entity -> {
                    // Traced: page 1 with 0 rows shows the empty result and then calls
                    // applyResult; page 3 with 5 rows only shows them; page 3 with 0 rows skips
                    // showBuyRecord and only calls applyResult.
                    if (entity.isSuccess() && entity.getEntity() != null) {
                        boolean empty = entity.getEntity().getList() == null || entity.getEntity().getList().isEmpty();
                        if (page == 1 || !empty) {
                            mView.showBuyRecord(entity);
                        }
                        if (empty) {
                            mView.applyResult();
                        }
                    } else {
                        // A failed reply or a successful one without an entity shows the message;
                        // neither path here calls showContentView.
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> mView.showDataError("获取购买记录异常:" + throwable.getMessage())));
    }
}
