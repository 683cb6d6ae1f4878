package com.talrivel.saas.base;

/**
 * The view side that every XxxContract.View extends; BaseActivity and BaseFragment implement it.
 */
public interface BaseView<T> {
    void showLoadingView();

    void showContentView();

    void showRetryView();

    void showNetErrorView();

    void showEmptyView(String message);

    void showDataError(String errorMessage);

    void showDataSuccess(T data);

    void applyResult();

    void setAdapter();
}
