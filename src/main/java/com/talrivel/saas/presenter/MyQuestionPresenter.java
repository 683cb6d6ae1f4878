/*
 * Fetches the user's questions and answers page by page, filtered by queryType, and updates the
 * view. It also tracks in isLoad whether more pages follow. The request adds userId, page and
 * queryType to the shared ParameterUtils builder, signs the map and calls MyQuestionModel. The
 * subscription is kept through addSubscription. A failed request leads to the retry view, not an
 * error message.
 */
package com.talrivel.saas.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.MyQuestionContract;
import com.talrivel.saas.entity.MyQuestionEntity;
import com.talrivel.saas.model.MyQuestionModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.PreferencesUtils;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

/**
 * 描述:我的问答
 */

public class MyQuestionPresenter extends BasePresenter<MyQuestionContract.View> implements MyQuestionContract.Presenter {

    private final Context mContext;
    private final MyQuestionModel myQuestionModel;
    private final String userId;
    /**
     * Public paging flag: true when the server's page count exceeds the page last requested.
     */
    public boolean isLoad;

    public MyQuestionPresenter(Context mContext) {
        this.mContext = mContext;
        myQuestionModel = new MyQuestionModel();
        userId = String.valueOf(PreferencesUtils.getLong(mContext, Constant.USERIDKEY));
    }

    /**
     * 获取我的问答数据
     */
    @Override
    public void getMyQuestionData(final String pagerCount, String queryType) {
        // Parsed before the request is built, so a non-numeric page throws before anything is
        // sent. The int selects between the later-page and page-1 branches below.
        final int currentPage = Integer.parseInt(pagerCount);

        //封装请求参数
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("currentPage", pagerCount);
        // queryType goes into the signed map, and it is also passed on its own to the model.
        ParameterUtils.putParams("queryType", queryType);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();

        String sign = ParameterUtils.getSign(paramsMap);
        String timestamps = paramsMap.get(Constant.TIME_STAMP);
        String privateKey = "YOUR_PRIVATE_KEY";
        addSubscription(myQuestionModel.getMyQuestionList(privateKey, sign, timestamps, userId, pagerCount, queryType)
                .subscribe(new Consumer<MyQuestionEntity>() {
                    @Override
                    public void accept(MyQuestionEntity myQuestionEntity) throws Exception {
                        // isLoad is updated before isSuccess is checked, so an unsuccessful reply
                        // still changes it. For example, 4 pages with page 4 requested gives
                        // false. A null entity makes this line throw, and RxJava hands that to the
                        // error consumer, which shows the retry view.
                        if (myQuestionEntity.getEntity().getPages() > Integer.parseInt(pagerCount)) {
                            isLoad = true;
                        } else {
                            isLoad = false;
                        }
                        // A non-empty list shows data. A null or empty list on a later page
                        // signals the end. Null or empty on page 1 shows the empty view. Every
                        // other case shows the server message as an error.
                        if (myQuestionEntity.isSuccess() && myQuestionEntity.getEntity().getList() != null && myQuestionEntity.getEntity().getList().size() != 0) {
                            mView.showContentView();
                            mView.showDataSuccess(myQuestionEntity);
                        } else if (myQuestionEntity.isSuccess() && (myQuestionEntity.getEntity().getList() == null || myQuestionEntity.getEntity().getList().size() == 0) && currentPage != 1) {
                            mView.applyResult();
                        } else if (myQuestionEntity.isSuccess() && (myQuestionEntity.getEntity().getList() == null || myQuestionEntity.getEntity().getList().size() == 0) && currentPage == 1) {
                            mView.showEmptyView("没有相应的问答数据");
                        } else {

                            mView.showDataError(myQuestionEntity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e("zqerror", "获取我的问答数据异常:" + throwable.getMessage());
                        // The user sees only the retry view. The exception text goes to the log.
                        mView.showRetryView();
                    }
                }));
    }
}
