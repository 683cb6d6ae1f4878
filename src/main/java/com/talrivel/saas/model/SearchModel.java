/*
 * Finds courses whose name matches a key. findCourse signs the request fields, runs the call on an
 * IO thread and reports only the server's message to a SearchCallback on the main thread.
 */
package com.talrivel.saas.model;

import com.talrivel.saas.contract.SearchContract;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.TreeMap;

/**
 * Searches courses by name (first page of the course list) and answers through a SearchCallback.
 */
public class SearchModel implements SearchContract.Model {

    /**
     * Receives the message text only, never the course list. fault also gets the exception's
     * message when the call itself fails.
     */
    public interface SearchCallback {
        void succes(String message);

        void fault(String message);
    }

    @Override
    public void findCourse(String key, final SearchCallback callback) {
        // Only page "1" is requested. The signed fields, currentPage and courseName, are the same
        // "1" and key that are passed to getCourseListData below.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("currentPage", "1");
        ParameterUtils.putParams("courseName", key);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        // The timestamp is read from the same map the sign was computed over, so the signed
        // timestamp is the one that is sent.
        RetrofitUtil.getDemoApi().getCourseListData("YOUR_APP_KEY", ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), "1", null, key, null, null, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    if (entity.isSuccess()) {
                        callback.succes(entity.getMessage());
                    } else {
                        callback.fault(entity.getMessage());
                    }
                }, throwable -> callback.fault(throwable.getMessage()));
    }
}
