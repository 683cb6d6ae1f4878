/*
 * Shows every class in pages through ClassPagedFragment, filters them by a name typed into a
 * search box, opens a class when its row is tapped and joins it from the row's button. Each
 * request goes through load(page), which records the page and asks ClassAllListPresenter for that
 * page with the current filter. Results come back in showDataSuccess or showEmptyView. A
 * successful join posts MyClassListRefreshEvent, and a LoginEvent reloads page 1.
 */
package com.talrivel.saas.community.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.talrivel.saas.R;
import com.talrivel.saas.activity.LoginActivity;
import com.talrivel.saas.community.ClassDetailsActivity;
import com.talrivel.saas.community.adapter.ClassListAdapter;
import com.talrivel.saas.contract.ClassAllListContract;
import com.talrivel.saas.entity.AddClassEntity;
import com.talrivel.saas.entity.ClassAllEntity;
import com.talrivel.saas.entity.LoginEvent;
import com.talrivel.saas.entity.MyClassListRefreshEvent;
import com.talrivel.saas.presenter.ClassAllListPresenter;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.PreferencesUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/** All classes, paged and searchable by name; a row opens the class, its button joins it. */
public class ClassAllListFragment extends ClassPagedFragment<ClassAllListPresenter, ClassAllEntity>
        implements ClassAllListContract.View {
    private EditText searchEdt;
    private ClassListAdapter adapter;
    /**
     * The filter sent with every load, including pull-to-refresh and load more, until the next
     * search replaces it. It starts empty.
     */
    private String className = "";

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_class_all;
    }

    @Override
    protected int injectTarget() {
        return R.id.class_all_refresh;
    }

    @Override
    public ClassAllListPresenter getPresenter() {
        return new ClassAllListPresenter(getActivity());
    }

    @Override
    protected void initView() {
        // Binds this fragment as the presenter's view, so replies reach the View callbacks below.
        mPresenter.attachView(this, getActivity());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // true gives each row a join button whose taps arrive at the child-click listener set
        // below.
        adapter = new ClassListAdapter(true);
        initList(view, R.id.class_all_refresh, R.id.class_all_list, adapter);
        adapter.setOnItemClickListener((a, v, position) -> ClassDetailsActivity.start(getActivity(), adapter.getItem(position)));
        adapter.setOnItemChildClickListener((a, v, position) -> {
            // A stored user id equal to Constant.USERDEFAULTID means nobody is logged in. The user
            // is sent to LoginActivity and no join request is made.
            if (PreferencesUtils.getLong(getActivity(), Constant.USERIDKEY) == Constant.USERDEFAULTID) {
                startActivity(LoginActivity.class, bundleHere);
                return;
            }
            mPresenter.addClass(String.valueOf(adapter.getItem(position).getId()));
        });
        searchEdt = view.findViewById(R.id.class_search_edt);
        // The keyboard's search action runs the same search as the button and returns true to mark
        // it handled. Any other action returns false and is left to the system.
        searchEdt.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
                return true;
            }
            return false;
        });
        view.findViewById(R.id.class_search_btn).setOnClickListener(v -> search());
        // The first page is requested as soon as the view exists.
        load(1);
    }

    private void search() {
        // The trimmed text becomes the new filter and the list restarts at page 1. Refresh and
        // load more then stay within the filtered results.
        className = searchEdt.getText().toString().trim();
        load(1);
    }

    @Override
    protected void load(int page) {
        // Stored before the request, so showPage knows whether the reply replaces the list (page
        // 1) or is added to it.
        this.page = page;
        mPresenter.getClassAllList(className, page);
    }

    @Override
    public void showDataSuccess(ClassAllEntity data) {
        showPage(adapter, data.getEntity().getList());
    }

    @Override
    public void showEmptyView(String message) {
        // Clears the rows and ends both the refresh and the load-more animations before the base
        // empty view is shown. Without this, old rows or a spinning indicator would stay on
        // screen.
        adapter.setNewData(null);
        applyResult();
        super.showEmptyView(message);
    }

    @Override
    public void onAddClassSuccess(AddClassEntity entity) {
        showShortToast("加入班级成功");
        // Lets subscribers such as ClassMyFragment.onRefreshEvent reload, since the set of joined
        // classes has changed.
        EventBus.getDefault().post(new MyClassListRefreshEvent());
    }

    @Override
    protected boolean hasMore() {
        // Load more is offered only while the presenter's isLoadMore flag is true.
        return mPresenter.isLoadMore;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginRefresh(LoginEvent event) {
        load(1);
    }
}
