/*
 * Drives the answer-analysis screen: getExamCard loads the card of one exam record, examMarkScore
 * sends each self-given score as it is entered, and examMark submits the whole record for marking.
 * The card goes through ExamBeginModel, while the two scoring calls go straight to RetrofitUtil's
 * API and set their own threads: IO for the request, the Android main thread for the reply. Every
 * request signs a freshly built ParameterUtils map whose fields match the arguments sent. Success
 * is judged differently by each: the card also needs a non-null entity, a score shows nothing on
 * success, and marking passes the PublicEntity to showDataSuccess.
 */
package com.talrivel.saas.exam.presenter;

import android.content.Context;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.entity.PublicEntity;
import com.talrivel.saas.exam.contract.ExamSelfEvalContract;
import com.talrivel.saas.exam.entity.ExamCardEntity2;
import com.talrivel.saas.exam.model.ExamBeginModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.TreeMap;

/**
 * Analysis / self evaluation: loads the answer card, sends each self score, then marks the whole paper.
 */
public class ExamSelfEvalPresenter extends BasePresenter<ExamSelfEvalContract.View> implements ExamSelfEvalContract.Presenter {
    private ExamBeginModel examBeginModel;

    public ExamSelfEvalPresenter(Context context) {
        this.context = context;
        examBeginModel = new ExamBeginModel();
    }

    /**
     * Read from preferences on every call rather than cached, so a change of signed-in user
     * between calls is picked up.
     */
    private String getUserId() {
        return String.valueOf(PreferencesUtils.getLong(context, Constant.USERIDKEY));
    }

    @Override
    public void getExamCard(int recordId) {
        String userId = getUserId();
        // The int id is turned into a string once, so the signed value and the sent value are the
        // same text; for example 42 becomes "42" in both.
        String examRecordId = String.valueOf(recordId);
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("examRecordId", examRecordId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(examBeginModel.getExamCard("YOUR_APP_KEY", ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP),
                userId, examRecordId).subscribe(new Consumer<ExamCardEntity2>() {
            @Override
            public void accept(ExamCardEntity2 examCardEntity) throws Exception {
                // Unlike the two scoring calls, the card also needs a non-null entity to count as
                // loaded.
                if (examCardEntity.isSuccess() && examCardEntity.getEntity() != null) {
                    mView.setExamCard(examCardEntity);
                } else {
                    mView.showDataError(examCardEntity.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mView.showDataError("没有网络连接,请检查网络!");
            }
        }));
    }

    /**
     * Sends one self score at once; only a failure reaches the view.
     */
    @Override
    public void examMarkScore(String questionId, String type, String index, String score) {
        String userId = getUserId();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        // The question id is signed under the key "id". All four values pass through as strings
        // without checks, so the caller decides how index and score are formatted.
        ParameterUtils.putParams("id", questionId);
        ParameterUtils.putParams("type", type);
        ParameterUtils.putParams("index", index);
        ParameterUtils.putParams("score", score);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(RetrofitUtil.getDemoApi().examMarkScore("YOUR_APP_KEY", ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP),
                userId, questionId, type, index, score)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PublicEntity>() {
                    @Override
                    public void accept(PublicEntity publicEntity) throws Exception {
                        // Nothing reaches the view on success, so a run of quick scores produces
                        // no view updates unless one of them fails.
                        if (!publicEntity.isSuccess()) {
                            mView.showDataError(publicEntity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.showDataError("没有网络连接,请检查网络!");
                    }
                }));
    }

    /**
     * Marks the whole paper; on success the view opens the report.
     */
    @Override
    public void examMark(String recordId) {
        String userId = getUserId();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        // The record id arrives here already as a string, unlike getExamCard's int, and is signed
        // and sent unchanged.
        ParameterUtils.putParams("examRecordId", recordId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(RetrofitUtil.getDemoApi().examMark("YOUR_APP_KEY", ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP),
                userId, recordId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PublicEntity>() {
                    @Override
                    public void accept(PublicEntity publicEntity) throws Exception {
                        // Only the success flag is checked, with no entity test, before
                        // showDataSuccess is called.
                        if (publicEntity.isSuccess()) {
                            mView.showDataSuccess(publicEntity);
                        } else {
                            mView.showDataError(publicEntity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.showDataError("没有网络连接,请检查网络!");
                    }
                }));
    }
}
