/*
 * Shows a paged list of topics: either the hot topics of all classes or, when created with a
 * positive WHICH argument, one of the user's own topic lists. load(page) picks the presenter call
 * by which. Replies arrive at showDataSuccess, which also works out whether more pages exist, or
 * at onDataEmpty and showEmptyView. The presenter passes a user name to setUserName for a greeting
 * line. Tapping a topic opens its details, and a LoginEvent reloads page 1.
 */
package com.talrivel.saas.community.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.talrivel.saas.R;
import com.talrivel.saas.community.TopicDetailsActivity;
import com.talrivel.saas.community.adapter.TopicListAdapter;
import com.talrivel.saas.contract.ClassHotContract;
import com.talrivel.saas.entity.ClassTopicListEntity;
import com.talrivel.saas.entity.LoginEvent;
import com.talrivel.saas.presenter.ClassHotPresenter;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.PreferencesUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Hot topics of all classes (paged); with argument WHICH > 0 it is the user's own topics instead
 * (ClassHotPresenter.getMyTopic: 1 the topics I posted, 2 the topics I replied to).
 */
public class ClassHotFragment extends ClassPagedFragment<ClassHotPresenter, ClassTopicListEntity>
        implements ClassHotContract.View {
    /**
     * The argument key that newInstance writes and initView reads.
     */
    public static final String WHICH = "which";
    private TextView userTv;
    private TopicListAdapter adapter;
    /**
     * 0, the value when there are no arguments, selects the hot list; any value above 0 is passed
     * to getMyTopic.
     */
    private int which;
    /**
     * Set from each reply's page count and cleared on an empty result; hasMore() returns it to
     * allow or refuse load more.
     */
    private boolean hasMore;

    public static ClassHotFragment newInstance(int which) {
        ClassHotFragment fragment = new ClassHotFragment();
        Bundle args = new Bundle();
        args.putInt(WHICH, which);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_class_hot;
    }

    @Override
    protected int injectTarget() {
        return R.id.class_hot_refresh;
    }

    @Override
    public ClassHotPresenter getPresenter() {
        return new ClassHotPresenter(getActivity());
    }

    @Override
    protected void initView() {
        mPresenter.attachView(this, getActivity());
        // Read after attachView. Without an arguments Bundle, which stays 0 and the hot list is
        // loaded.
        which = getArguments() == null ? 0 : getArguments().getInt(WHICH);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        userTv = view.findViewById(R.id.class_hot_user);
        adapter = new TopicListAdapter();
        RecyclerView list = initList(view, R.id.class_hot_refresh, R.id.class_hot_list, adapter);
        // The base_empty layout takes the list's place while the adapter has no rows.
        adapter.setEmptyView(R.layout.base_empty, list);
        adapter.setOnItemClickListener((a, v, position) ->
                TopicDetailsActivity.start(getActivity(), adapter.getItem(position).getId()));
        load(1);
    }

    @Override
    protected void load(int page) {
        this.page = page;
        if (which > 0) {
            mPresenter.getMyTopic(which, page);
        } else {
            // The hot-list request takes the page number as a string.
            mPresenter.getHotClassList(String.valueOf(page));
        }
    }

    /**
     * Example: with 3 pages, showing page 2 leaves hasMore true, and showing page 3 sets it false,
     * so load more stops after the third page.
     */
    @Override
    public void showDataSuccess(ClassTopicListEntity data) {
        // Computed here: getMyTopic never sets the presenter's isMore.
        hasMore = data.getEntity().getPages() > page;
        showPage(adapter, data.getEntity().getList());
    }

    @Override
    public void setUserName(String userName) {
        // The greeting shows only on the hot list (which is 0), with a non-empty name, and when
        // the stored user id is not the default one, meaning a user is logged in. The text is set
        // either way.
        boolean show = which == 0 && !TextUtils.isEmpty(userName)
                && PreferencesUtils.getLong(getActivity(), Constant.USERIDKEY) != Constant.USERDEFAULTID;
        userTv.setVisibility(show ? View.VISIBLE : View.GONE);
        userTv.setText(userName + "，看看大家都在聊什么");
    }

    @Override
    public void onDataEmpty(ClassTopicListEntity entity) {
        // An empty reply is shown with the fixed "暂无话题" message through showEmptyView.
        showEmptyView("暂无话题");
    }

    @Override
    public void showEmptyView(String message) {
        adapter.setNewData(null);
        // Cleared so that a load-more gesture after an empty result requests nothing.
        hasMore = false;
        applyResult();
        super.showEmptyView(message);
    }

    @Override
    protected boolean hasMore() {
        return hasMore;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginRefresh(LoginEvent event) {
        load(1);
    }
}
