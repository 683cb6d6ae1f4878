/*
 * Fetches a play code for one catalog entry, in two chained requests, and passes it to the view.
 * The first request, signed over the user, course, catalog, bought-course and previous-catalog
 * ids, returns a play sign; flatMap then rebuilds the static ParameterUtils map with only that
 * sign, signs it again and requests the play code. A missing entity or missing sign becomes a
 * thrown exception, so both the toast and the error consumer's message appear, and the second
 * request is never made.
 */
package com.talrivel.saas.presenter;

import android.content.Context;
import android.widget.Toast;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.DownloadSelectContract;
import com.talrivel.saas.entity.PlayCodeInfoEntity;
import com.talrivel.saas.entity.PlayInfoEntity;
import com.talrivel.saas.model.CourseDirPlayModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.util.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.TreeMap;

public class DownloadSelectPresenter extends BasePresenter<DownloadSelectContract.View> implements DownloadSelectContract.Presenter{
    private final Context context;
    private String userId;
    private CourseDirPlayModel courseDirPlayModel;

    public DownloadSelectPresenter(Context context) {
        this.context=context;
        // Read once here with no default argument and reused for every request of this instance.
        userId = String.valueOf(PreferencesUtils.getLong(context, Constant.USERIDKEY));
        courseDirPlayModel=new CourseDirPlayModel();
    }

    @Override
    public void getResDownloadCode(String courseId, String catalogId, String buyCourseId, String prevCatalogId) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("courseId", courseId);
        ParameterUtils.putParams("catalogId", catalogId);
        ParameterUtils.putParams("buyCourseId", buyCourseId);
        ParameterUtils.putParams("prevCatalogId", prevCatalogId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        Observable<PlayInfoEntity> videoPlaySign = courseDirPlayModel.getVideoPlaySign("vuPgVevkiM7AnzuyjrKYihIGLmFLfk8Fxc8IX3QJtZJc6UUddutOHCOIebZxCK8L", ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP),
                courseId, catalogId, userId,buyCourseId,prevCatalogId);

        addSubscription(videoPlaySign.flatMap(new Function<PlayInfoEntity, Observable<PlayCodeInfoEntity>>() {
            @Override
            public Observable<PlayCodeInfoEntity> apply(PlayInfoEntity entity) throws Exception {
                // Throwing inside flatMap ends the stream with that exception, so the error
                // consumer below shows it prefixed with "获取课程播放码异常:" and restores the content
                // view.
                if (entity.getEntity() == null) {
                    ToastUtil.show(entity.getMessage(), Toast.LENGTH_SHORT);
                    throw new Exception(entity.getMessage());
                } else {
                    String sign = entity.getEntity().getSign();
                    if (sign != null) {
                        // The first request's five keys were put into the same static builder, so
                        // it is reset here and the second sign covers only the key "palySign".
                        ParameterUtils.resetParams();  //重置参数起点
                        ParameterUtils.putParams("palySign", sign);  //获取返回的参数sign
                        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();   //重置网络请求参数级二次获取参数到Map
                        return courseDirPlayModel.getVideoPlayCode("vuPgVevkiM7AnzuyjrKYihIGLmFLfk8Fxc8IX3QJtZJc6UUddutOHCOIebZxCK8L", ParameterUtils.getSign(paramsMap), paramsMap
                                .get(Constant.TIME_STAMP), sign);
                    } else {
                        ToastUtil.show(entity.getMessage(), Toast.LENGTH_SHORT);
                        throw new Exception(entity.getMessage());
                    }
                }
            }
        }).subscribe(new Consumer<PlayCodeInfoEntity>() {
            @Override
            public void accept(PlayCodeInfoEntity entity) throws Exception {
                // A play-code response with isSuccess false shows only the server message; on
                // success the whole entity goes to onCodeSuccess.
                if (entity.isSuccess()) {
                    mView.onCodeSuccess(entity);
                } else {
                    mView.showDataError(entity.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Exception {
                mView.showDataError("获取课程播放码异常:" + e.getMessage());
                mView.showContentView();
            }
        }));
    }
}
