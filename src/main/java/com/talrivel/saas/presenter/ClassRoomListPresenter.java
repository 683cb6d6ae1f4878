/*
 * Feeds a classroom list screen. One call fetches the list of kinds; the other fetches a paged
 * list of live courses filtered by subject and sorted by order type. Both sign their parameters
 * through ParameterUtils and pass the result to the view.
 */
package com.talrivel.saas.presenter;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.ClassRoomListContract;
import com.talrivel.saas.model.ClassRoomListModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;

import java.util.TreeMap;

public class ClassRoomListPresenter extends BasePresenter<ClassRoomListContract.View> implements ClassRoomListContract.Presenter {
    private ClassRoomListModel model = new ClassRoomListModel();
    @Override
    public void getKindList() {
        // Signed with no request fields; only a successful reply reaches setKindList, and
        // unsuccessful replies and thrown errors are ignored.
        ParameterUtils.resetParams();
        ParameterUtils.noParams();
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        addSubscription(model.getKindList("YOUR_API_KEY"
                , ParameterUtils.getSign(params)
                , params.get(Constant.TIME_STAMP))
                .subscribe(result -> {
                    if(result.isSuccess()) {
                        mView.setKindList(result.getEntity());
                    }
                },throwable -> {}));
    }

    @Override
    public void getLiveList(String classId, int orderType, int pageIndex) {
        ParameterUtils.resetParams();
        // The classId argument is sent as subjectIds, and courseName is always empty, both in the
        // signed map and in the model call.
        ParameterUtils.putParams("subjectIds",classId);
        ParameterUtils.putParams("courseName","");
        ParameterUtils.putParams("orderType",String.valueOf(orderType));
        ParameterUtils.putParams("currentPage",String.valueOf(pageIndex));
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        addSubscription(model.getClassRoomLiveList("YOUR_API_KEY"
                , ParameterUtils.getSign(params)
                , params.get(Constant.TIME_STAMP)
                ,pageIndex
                ,classId
                ,""
                ,orderType)
                .subscribe(result -> {
                    mView.showContentView();
                    if(result.isSuccess()) {
                        mView.showDataSuccess(result);
                    }else {
                        // The retry view replaces the content only when the first page fails;
                        // failures on later pages just call setLiveListError.
                        if(pageIndex == 1) {
                            mView.showRetryView();
                        }
                        mView.setLiveListError();
                    }
                },throwable -> {
                    // A thrown error shows the retry view on any page.
                    mView.showRetryView();
                    mView.setLiveListError();
                }));
    }
}
