/*
 * Fetches live-course data for a view and turns each reply into a success or error callback. Every
 * request follows the same pattern: the ParameterUtils parameter store is rebuilt for that
 * request, the resulting TreeMap is signed, and the timestamp read back from that same map is sent
 * with the signature, so both describe one parameter set. Replies arrive through RxJava
 * subscriptions whose disposables go to addSubscription from the base presenter. getVideoPlayCode
 * chains two requests, using the play sign from the first as the only value it adds for the
 * second.
 */
package com.talrivel.saas.presenter;

import android.content.Context;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.LiveCourseDetailContract;
import com.talrivel.saas.entity.LiveCourseDetailEntity;
import com.talrivel.saas.model.CourseDetailModel;
import com.talrivel.saas.model.LiveCourseDetailModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.util.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.TreeMap;

/**
 * 直播课程详情的presenter
 */

public class LiveCourseDetailPresenter extends BasePresenter<LiveCourseDetailContract.View> implements LiveCourseDetailContract.Presenter {
    /**
     * Sent as the first argument of every request in this class, together with the signature and
     * timestamp.
     */
    private static final String APP_KEY = "YOUR_APP_KEY";

    private Context mContext;
    private LiveCourseDetailModel detailModel;
    /**
     * Used only for the free-order request; the live-detail and play-code requests go through
     * detailModel.
     */
    private final CourseDetailModel courseDetailModel;

    public LiveCourseDetailPresenter(Context context) {
        this.mContext = context;
        detailModel = new LiveCourseDetailModel();
        courseDetailModel = new CourseDetailModel();
    }

    /**
     * 获取直播课程详情信息
     */
    @Override
    public void getLiveDetailData(long userId, int courseId) {
        // ParameterUtils is reached only through static calls, so its store is shared with other
        // presenters; it is reset first and then filled with exactly the values passed to the
        // model, so the signature covers this request's userId and courseId.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId + "");
        ParameterUtils.putParams("courseId", courseId + "");
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        Disposable disposable = detailModel.getLiveDetailData(
                APP_KEY,
                ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP),
                userId,
                courseId)
                .subscribe(new Consumer<LiveCourseDetailEntity>() {
                    @Override
                    public void accept(LiveCourseDetailEntity entity) throws Exception {
                        // A reply that arrives but reports failure passes its server message to
                        // the view; request errors take the second consumer and pass the
                        // throwable's message instead.
                        if (entity.isSuccess()) {
                            mView.showDataSuccess(entity);
                        } else {
                            mView.showDataError(entity.getMessage());
                        }
                    }
                }, throwable -> mView.showDataError(throwable.getMessage()));

        addSubscription(disposable);
    }


    /**
     * 获取课堂直播课详情
     *
     * @param userId   用户ID
     * @param courseId 课程ID
     */
    @Override
    public void getClassroomLiveDetail(long userId, int courseId) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId + "");
        ParameterUtils.putParams("courseId", courseId + "");
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        // Same signing and result handling as getLiveDetailData, but against the classroom
        // live-detail request.
        Disposable disposable = detailModel.getClassroomLiveDetail(
                APP_KEY,
                ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP),
                userId,
                courseId)
                .subscribe(entity -> {
                    if (entity.isSuccess()) {
                        mView.showDataSuccess(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.showDataError(throwable.getMessage());
                    }
                });
        addSubscription(disposable);
    }

    /**
     * 生成免费试听订单
     *
     * @param payType   支付类型
     * @param shopData  商品数据
     * @param orderForm 订单形式
     */
    @Override
    public void createFreeOrder(String payType, String shopData, String orderForm) {
        ParameterUtils.resetParams();
        // The user ID comes from preferences under Constant.USERIDKEY rather than from a
        // parameter, and is read again below for the request itself; both reads use the same key,
        // so the signed and sent values match unless the stored value changes between them.
        ParameterUtils.putParams("userId", String.valueOf(PreferencesUtils.getLong(mContext, Constant.USERIDKEY)));
        ParameterUtils.putParams("payType", payType);
        ParameterUtils.putParams("shopData", shopData);
        ParameterUtils.putParams("orderForm", orderForm);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        Disposable disposable = courseDetailModel.createFreeOrder(
                APP_KEY,
                ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP),
                String.valueOf(PreferencesUtils.getLong(mContext, Constant.USERIDKEY)),
                payType,
                shopData,
                orderForm).subscribe(entity -> {
                    if (entity.isSuccess()) {
                        // A successful free order only signals the view; no data from the reply is
                        // passed on.
                        mView.showBuyFeeResult();
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> mView.showDataError(throwable.getMessage()));
        addSubscription(disposable);
    }



    /**
     * 先获取播放签名，再用签名获取视频播放码
     */
    @Override
    public void getVideoPlayCode(String courseId,String catalogId,String buyCourseId, String prevCatalogId) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", String.valueOf(PreferencesUtils.getLong(mContext,Constant.USERIDKEY)));
        ParameterUtils.putParams("courseId", courseId);
        ParameterUtils.putParams("catalogId", catalogId);
        ParameterUtils.putParams("buyCourseId", buyCourseId);
        ParameterUtils.putParams("prevCatalogId", prevCatalogId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        // First request: the play sign, signed over userId, courseId, catalogId, buyCourseId and
        // prevCatalogId.
        Disposable disposable = detailModel.getVideoPlaySign(APP_KEY,
                ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP),
                courseId,
                catalogId,
                String.valueOf(PreferencesUtils.getLong(mContext,Constant.USERIDKEY)),
                buyCourseId, prevCatalogId)
                .flatMap(entity -> {
                    // A missing entity or a null sign becomes an exception carrying the server
                    // message, which routes it to the error consumer and showDataError.
                    if (entity.getEntity() == null) {
                        throw new Exception(entity.getMessage());
                    }
                    String sign = entity.getEntity().getSign();
                    if (sign == null) {
                        throw new Exception(entity.getMessage());
                    }
                    // needBuy decides the next step: 0 fetches the play code, while 1 and any
                    // other value show a toast and end the chain. For example, a reply with
                    // needBuy 2 shows the expired-validity toast and emits nothing.
                    if (entity.getEntity().getNeedBuy() == 0) {
                        // The shared parameters are rebuilt for the second request, so its signed
                        // map is built from the play sign under the key palySign instead of the
                        // first request's values.
                        ParameterUtils.resetParams();
                        ParameterUtils.putParams("palySign", sign);
                        TreeMap<String, String> codeParamsMap = ParameterUtils.getParamsMap();
                        return detailModel.getVideoPlayCode(
                                APP_KEY,
                                ParameterUtils.getSign(codeParamsMap),
                                codeParamsMap.get(Constant.TIME_STAMP),
                                sign);
                    } else if (entity.getEntity().getNeedBuy() == 1) {
                        ToastUtil.showShort("还未购买此课程，建议立即购买此课，学习更多章节！");
                    } else {
                        ToastUtil.showShort("此课程观看有效期已到，请重新购买再次学习！");
                    }
                    // An empty Observable completes without an item, so neither onPlayCodeSuccess
                    // nor showDataError runs after a toast.
                    return Observable.empty();
                }).subscribe(entity -> {
                    // Only a play-code reply reaches here; its own success flag picks between
                    // onPlayCodeSuccess and showDataError.
                    if (entity.isSuccess())
                    {
                        mView.onPlayCodeSuccess(entity);
                    }
                    else
                    {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> mView.showDataError(throwable.getMessage()));
        addSubscription(disposable);
    }
}
