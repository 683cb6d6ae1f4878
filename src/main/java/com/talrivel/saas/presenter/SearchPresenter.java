/*
 * Checks a search keyword and hands it to SearchModel, which reports back through this presenter's
 * succes and fault callbacks; both pass the message straight to the view. Unlike the other
 * presenters, it keeps the view itself rather than extending BasePresenter.
 */
package com.talrivel.saas.presenter;

import android.text.TextUtils;

import com.talrivel.saas.contract.SearchContract;
import com.talrivel.saas.model.SearchModel;

public class SearchPresenter implements SearchContract.Presenter,SearchModel.SearchCallback{


    private SearchContract.View view;
    private SearchContract.Model model;

    public SearchPresenter(SearchContract.View view){
        this.view = view;
        model = new SearchModel();
    }

    @Override
    public void findCourse(String key) {
        // A null or empty key calls view.fault with an empty message, and no request is sent.
        if(!TextUtils.isEmpty(key)){
            model.findCourse(key,this);
        }else{
            view.fault("");
        }
    }

    //服务回调点
    @Override
    public void succes(String message) {
        view.showDataSuccess(message);
    }

    @Override
    public void fault(String message) {
        view.fault(message);
    }
}
