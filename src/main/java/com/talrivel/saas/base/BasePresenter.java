package com.talrivel.saas.base;

import android.content.Context;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of every presenter: holds the attached view and context, and the requests it started,
 * which are disposed when the view goes away.
 */
public abstract class BasePresenter<V> {
    protected V mView;
    protected Context context;
    private CompositeDisposable mCompositeDisposable;

    public void attachView(V view, Context context) {
        this.mView = view;
        this.context = context;
    }

    public void detachView() {
        unSubscribe();
        mView = null;
    }

    protected void addSubscription(Disposable disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    public void unSubscribe() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
    }
}
