package com.talrivel.saas.exam.acticity;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.base.BasePresenter;

import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

/** Base of the exam screens that call their model themselves: no state views, errors as a toast. */
public abstract class ExamBaseActivity<T> extends BaseActivity<BasePresenter, T> {
    protected final CompositeDisposable disposables = new CompositeDisposable();

    /** Puts a loaded page into the adapter: page 1 replaces the list, later pages add to it. */
    static <E> void showPage(BaseQuickAdapter<E, ?> adapter, int currentPage, List<E> list, boolean hasNextPage) {
        if (currentPage == 1) {
            adapter.setNewData(list);
        } else {
            adapter.addData(list);
        }
        if (hasNextPage) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
        }
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    public void showDataError(String errorMsg) {
        showShortToast(errorMsg);
    }

    @Override
    protected void reloadActivity() {
    }

    @Override
    public void setAdapter() {
    }

    @Override
    public void applyResult() {
    }

    @Override
    public void unRegisterSomething() {
        disposables.clear();
    }
}
