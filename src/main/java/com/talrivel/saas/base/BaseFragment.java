/*
 * Runs each fragment's view lifecycle: onCreateView inflates the layout, reads the stored user id,
 * takes the presenter, binds the views, runs the init hooks and joins EventBus, and onDestroyView
 * releases all of it. showFragment is the single visibility hook, reached from view creation,
 * unhiding and pager paging, and each path is skipped while no view exists. The loading, content,
 * empty and retry states go through StateViews, which finds its target by the id from
 * injectTarget() inside the current root view.
 */
package com.talrivel.saas.base;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.PreferencesUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's fragments: layout, bindings, presenter, EventBus and the loading/empty/retry
 * states shown in place of the view with id injectTarget().
 */
public abstract class BaseFragment<P extends BasePresenter, T> extends Fragment implements BaseView<T> {
    protected P mPresenter;
    protected long localUserId;
    /** Handed to LoginActivity: TO_LOGIN_TYPE 2 makes its back button come back here. */
    protected Bundle bundleHere;
    private View rootView;
    private Unbinder unbinder;
    private final StateViews states = new StateViews() {
        @Override
        View findTarget() {
            // Null while no view exists or when injectTarget() is 0. Otherwise the id is looked up
            // in the current root, so a re-created view is the one used.
            return rootView == null || injectTarget() == 0 ? null : rootView.findViewById(injectTarget());
        }

        @Override
        void retry() {
            doRetry();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(getLayoutResource(), container, false);
        localUserId = PreferencesUtils.getLong(getActivity(), Constant.USERIDKEY);
        bundleHere = new Bundle();
        bundleHere.putInt(Constant.TO_LOGIN_TYPE, 2);
        // Drops any state left from an earlier view, since a fragment can get a new view after
        // onDestroyView.
        states.reset();
        mPresenter = getPresenter();
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        initData(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // A pager may set the visibility hint before the view exists, and the rootView check skips
        // that call, so this one covers it.
        if (!isHidden() && getUserVisibleHint()) {
            showFragment();
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        unRegisterSomething();
        // Unregistered together with the view rather than on destroy, so a fragment kept without a
        // view receives no events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Cleared so that later visibility callbacks and findTarget do nothing until a new view is
        // created.
        rootView = null;
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && rootView != null) {
            showFragment();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only a change to visible triggers showFragment; becoming invisible runs nothing.
        if (isVisibleToUser && rootView != null) {
            showFragment();
        }
    }

    protected abstract int getLayoutResource();

    /** Id of the view that the loading/empty/retry states replace while shown; 0 for none. */
    protected abstract int injectTarget();

    protected abstract void initData(Bundle savedInstanceState);

    /** Called when the retry state is clicked. */
    protected abstract void doRetry();

    public P getPresenter() {
        return null;
    }

    protected void initView() {
    }

    /** Called each time the fragment becomes visible (created shown, unhidden, or paged to). */
    protected void showFragment() {
        localUserId = PreferencesUtils.getLong(getActivity(), Constant.USERIDKEY);
    }

    /** Called when the view is destroyed, before the EventBus unregistration of this fragment. */
    public void unRegisterSomething() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUserInfo(Message message) {
        // Any posted Message makes the fragment re-read the stored id, as BaseActivity does.
        localUserId = PreferencesUtils.getLong(getActivity(), Constant.USERIDKEY);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void updateUserInfoLoginAfater(Message message) {
        localUserId = PreferencesUtils.getLong(getActivity(), Constant.USERIDKEY);
    }

    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(getActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void showShortToast(String msg) {
        // A detached fragment has no activity, so the toast is skipped.
        if (getActivity() != null) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    protected int getStatusBarHeight() {
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // The lookup finds the platform's status_bar_height dimension; if it is absent, the id is
        // 0 and the height reported is 0.
        return id > 0 ? getResources().getDimensionPixelSize(id) : 0;
    }

    @Override
    public void showLoadingView() {
        states.loading();
    }

    @Override
    public void showContentView() {
        states.content();
    }

    @Override
    public void showRetryView() {
        states.retryView();
    }

    @Override
    public void showNetErrorView() {
        states.netError();
    }

    @Override
    public void showEmptyView(String message) {
        states.empty(message);
    }

    public void showCommentEmptyView() {
        showEmptyView(null);
    }
}
