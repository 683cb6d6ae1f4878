/*
 * Sends study records to the server as fire-and-forget requests through a lazily created
 * singleton. Each method rebuilds the shared static parameter map in ParameterUtils, takes a copy
 * stamped with the time, and signs that copy. It then sends the signature, the same timestamp and
 * the fields on the RxJava io scheduler. Nothing waits for the reply, and errors are only logged.
 */
package com.talrivel.saas.util;

import android.util.Log;

import com.talrivel.saas.app.DemoApplication;

import java.util.TreeMap;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/** Sends study records (page visits, time spent on a lesson) to the server; failures are only logged. */
public class RecordStudyTools {
    private static RecordStudyTools instance;

    public static synchronized RecordStudyTools getInstance() {
        if (instance == null) {
            instance = new RecordStudyTools();
        }
        return instance;
    }

    /** Counts a visit of the page whose key is given ("3" live detail, "4" exam). */
    public void savePageCount(String key) {
        // The reset clears parameters left by an earlier request, which would otherwise be signed
        // along with these.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("key", key);
        ParameterUtils.putParams("fromSource", "APP");
        // The copy carries the timestamp, so the timestamp sent is exactly the one inside the
        // signature.
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        // The signed text is sorted by key: "fromSource=APP&key=3&timestamps=<millis>" for a visit
        // to page "3".
        send(RetrofitUtil.getDemoApi().savePageCount("YOUR_APP_KEY", ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), key, "APP"));
    }

    /** Saves the seconds spent on one lesson of a course, for the signed-in user only. */
    public void savePlayRecordFlow(String courseId, String catalogId, String duration, String materialTypeKey, String finish, String buyCourseId, String materialId) {
        long userId = PreferencesUtils.getLong(DemoApplication.getAppContext(), Constant.USERIDKEY);
        // With no signed-in user, nothing is built or sent.
        if (userId == Constant.USERDEFAULTID) {
            return;
        }
        ParameterUtils.resetParams();
        ParameterUtils.putParams("courseId", courseId);
        ParameterUtils.putParams("catalogId", catalogId);
        ParameterUtils.putParams("duration", duration);
        ParameterUtils.putParams("buyCourseId", buyCourseId);
        ParameterUtils.putParams("materialTypeKey", materialTypeKey);
        ParameterUtils.putParams("finish", finish);
        ParameterUtils.putParams("source", "APP");
        // The user id goes into both the signature and the request as decimal text.
        ParameterUtils.putParams("userId", String.valueOf(userId));
        ParameterUtils.putParams("materialId", materialId);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        send(RetrofitUtil.getDemoApi().savePlayRecordFlow("YOUR_APP_KEY", ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP),
                courseId, catalogId, duration, buyCourseId, materialTypeKey, finish, "APP", String.valueOf(userId), materialId));
    }

    private void send(Observable<?> request) {
        // There is no observeOn because the result is ignored. A failure is logged once and is not
        // retried, and the returned Disposable is not kept.
        request.subscribeOn(Schedulers.io()).subscribe(r -> {
        }, e -> Log.e("zqerror", "学习记录保存异常:" + e.getMessage()));
    }
}
