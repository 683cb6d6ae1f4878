/*
 * Lists, in pages, the classes the logged-in user has joined; tapping a row opens the class and
 * there is no join button. load(page) checks the login first and, when nobody is logged in, shows
 * a prompt in emptyTv instead of asking ClassMyPresenter. Replies arrive at showDataSuccess, which
 * hides the prompt, or at onDataEmpty and onDataNoEmpty, which show a message.
 * MyClassListRefreshEvent and LoginEvent both reload page 1.
 */
package com.talrivel.saas.community.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talrivel.saas.R;
import com.talrivel.saas.community.ClassDetailsActivity;
import com.talrivel.saas.community.adapter.ClassListAdapter;
import com.talrivel.saas.contract.ClassMyContract;
import com.talrivel.saas.entity.ClassAllEntity;
import com.talrivel.saas.entity.LoginEvent;
import com.talrivel.saas.entity.MyClassListRefreshEvent;
import com.talrivel.saas.presenter.ClassMyPresenter;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.PreferencesUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/** The classes the user has joined (paged); reloads after a join (MyClassListRefreshEvent) and on login. */
public class ClassMyFragment extends ClassPagedFragment<ClassMyPresenter, ClassAllEntity>
        implements ClassMyContract.View {
    /**
     * Message view used for the logged-out and no-class cases; it is hidden again when rows
     * arrive.
     */
    private TextView emptyTv;
    private ClassListAdapter adapter;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_class_my;
    }

    @Override
    protected int injectTarget() {
        return R.id.class_my_refresh;
    }

    @Override
    public ClassMyPresenter getPresenter() {
        return new ClassMyPresenter(getActivity());
    }

    @Override
    protected void initView() {
        mPresenter.attachView(this, getActivity());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        emptyTv = view.findViewById(R.id.class_my_empty);
        // false hides the join button, because these classes are already joined.
        adapter = new ClassListAdapter(false);
        initList(view, R.id.class_my_refresh, R.id.class_my_list, adapter);
        adapter.setOnItemClickListener((a, v, position) -> ClassDetailsActivity.start(getActivity(), adapter.getItem(position)));
        load(1);
    }

    @Override
    protected void load(int page) {
        this.page = page;
        // A default user id means nobody is logged in. No request is sent and the prompt replaces
        // the list, though page has already been recorded.
        if (PreferencesUtils.getLong(getActivity(), Constant.USERIDKEY) == Constant.USERDEFAULTID) {
            showEmpty("登录后查看你加入的班级");
            return;
        }
        mPresenter.getMyClassList(page);
    }

    private void showEmpty(String text) {
        // Clears the rows and calls applyResult, so a pull-to-refresh while logged out still ends
        // its animation.
        adapter.setNewData(null);
        emptyTv.setText(text);
        emptyTv.setVisibility(View.VISIBLE);
        applyResult();
    }

    @Override
    public void showDataSuccess(ClassAllEntity data) {
        emptyTv.setVisibility(View.GONE);
        showPage(adapter, data.getEntity().getList());
    }

    @Override
    public void onDataEmpty(String userName) {
        // The user name from the presenter opens the message, for example "name，你还没有加入任何班级".
        showEmpty(userName + "，你还没有加入任何班级");
    }

    /**
     * A successful reply with no entity gets the generic text; a failed one shows the server's
     * message.
     */
    @Override
    public void onDataNoEmpty(ClassAllEntity entity) {
        // Called when the reply has no entity at all.
        showEmpty(entity.isSuccess() ? "还没有加入任何班级" : entity.getMessage());
    }

    @Override
    protected boolean hasMore() {
        // Load more follows the presenter's isLoadMore flag.
        return mPresenter.isLoadMore;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(MyClassListRefreshEvent event) {
        // ClassAllListFragment posts this after a join, so the new class appears in this list.
        load(1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginRefresh(LoginEvent event) {
        load(1);
    }
}
