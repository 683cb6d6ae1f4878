/*
 * Loads the question types for the signed-in user and creates a custom exam record from a rule
 * JSON, passing each outcome to the contract's view. Both requests follow one pattern: read the
 * user id from preferences, rebuild the ParameterUtils map, sign it, and hand the signature, the
 * map's timestamp and the same fields to ExamFreeNextModel. A reply counts as success only when
 * isSuccess is true and its entity is non-null. Any other reply shows the reply's own message, and
 * a thrown error shows a fixed network message.
 */
package com.talrivel.saas.exam.presenter;

import android.content.Context;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.exam.contract.ExamFreeNextContract;
import com.talrivel.saas.exam.entity.CreateCustomExamEntity;
import com.talrivel.saas.exam.entity.QuestionType;
import com.talrivel.saas.exam.model.ExamFreeNextModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.PreferencesUtils;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

/**
 * Free test paper step 2: loads the question types and creates the exam record from the rule JSON.
 */
public class ExamFreeNextPresenter extends BasePresenter<ExamFreeNextContract.View> implements ExamFreeNextContract.Presenter {
    /**
     * Created once in the constructor; it supplies the observables that both request methods
     * subscribe to.
     */
    private ExamFreeNextModel examFreeNextModel;

    public ExamFreeNextPresenter(Context context) {
        this.context = context;
        examFreeNextModel = new ExamFreeNextModel();
    }

    @Override
    public void getExamQuestionType() {
        String userId = String.valueOf(PreferencesUtils.getLong(context, Constant.USERIDKEY));
        // The signature is computed over this map, so the fields put here must be the same ones
        // passed to the model; a field sent but not put would be left out of what is signed.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        // The timestamp is read back from the signed map, so the value sent is the one the
        // signature covers.
        addSubscription(examFreeNextModel.getExamQuestionType("YOUR_APP_KEY", ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP),
                userId).subscribe(new Consumer<QuestionType>() {
            @Override
            public void accept(QuestionType questionType) throws Exception {
                // A reply flagged as success but with a null entity still goes to showDataError,
                // carrying whatever message the server set.
                if (questionType.isSuccess() && questionType.getEntity() != null) {
                    mView.showDataSuccess(questionType);
                } else {
                    mView.showDataError(questionType.getMessage());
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
     * json is the Gson form of CustomQuestionEntity; it goes in the "custom" field.
     */
    @Override
    public void startExamFreeCustom(String json) {
        String userId = String.valueOf(PreferencesUtils.getLong(context, Constant.USERIDKEY));
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        // The raw JSON string is both signed here and sent as its own argument below, so it must
        // be the same text in both places.
        ParameterUtils.putParams("custom", json);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(examFreeNextModel.startExamFreeCustom("YOUR_APP_KEY", ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP),
                userId, json).subscribe(new Consumer<CreateCustomExamEntity>() {
            @Override
            public void accept(CreateCustomExamEntity entity) throws Exception {
                if (entity.isSuccess() && entity.getEntity() != null) {
                    mView.showExam(entity);
                } else {
                    mView.showDataError(entity.getMessage());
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
