/*
 * Shows the replies under one comment of a topic, and posts new replies either to that comment or
 * to one of its replies. initView reads the extras and builds the list. load asks the presenter
 * for a page. The presenter answers through showDataSuccess or showDataError, and then applyResult
 * ends the refresh and decides the empty state. For that to work, applyResult needs the flags that
 * the data and error callbacks set for the same request, which each load resets. A successful
 * reply resets the reply target and reloads from page 1.
 */
package com.talrivel.saas.community;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.activity.LoginActivity;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.contract.ClassCommentContract;
import com.talrivel.saas.entity.AllCommentEntity;
import com.talrivel.saas.entity.TopicDetailsEntity;
import com.talrivel.saas.presenter.ClassCommentPresenter;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.util.RefreshUtil;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

/**
 * The replies under one comment of a topic (paged), and replying to the comment or to a reply (tap it).
 * Extras: TOPIC_ID, ROOT_ID (long), ROOT_NAME, ROOT_CONTENT.
 */
public class ClassCommentActivity extends BaseActivity<ClassCommentPresenter, AllCommentEntity>
        implements ClassCommentContract.View, BGARefreshLayout.BGARefreshLayoutDelegate {
    public static final String TOPIC_ID = "topicId";
    public static final String ROOT_ID = "rootId";
    public static final String ROOT_NAME = "rootName";
    public static final String ROOT_CONTENT = "rootContent";
    private BGARefreshLayout refresh;
    private TextView emptyTv;
    private EditText inputEdt;
    private BaseQuickAdapter<AllCommentEntity.EntityBean.ListBean, BaseViewHolder> adapter;
    private String topicId;
    /**
     * Id of the comment whose replies are shown; every reply posted here also sends it as the
     * root.
     */
    private long rootId;
    /**
     * What the next reply answers: rootId by default, or the id of a tapped reply until a reply
     * succeeds.
     */
    private long targetId;
    /**
     * page is the page last requested; currentPage is the last page that came back with data.
     * Example: after page 2 loads, load-more asks for 3. If page 3 fails, currentPage stays 2, so
     * the next load-more asks for 3 again.
     */
    private int page = 1;
    private int currentPage = 1;
    /**
     * Outcome flags of the latest request. load clears them, and applyResult reads them to tell an
     * empty first page from a failed one.
     */
    private boolean pageHadData;
    private boolean pageFailed;
    /**
     * User id captured in initView; onRestart compares it with the stored id.
     */
    private long openedAs;

    public static void start(Context context, String topicId, TopicDetailsEntity.EntityBean.ListBean root) {
        Intent intent = new Intent(context, ClassCommentActivity.class);
        intent.putExtra(TOPIC_ID, topicId);
        // Cast to long so the extra's type matches the getLongExtra read in initView; an extra of
        // another type would be read as the default 0.
        intent.putExtra(ROOT_ID, (long) root.getId());
        intent.putExtra(ROOT_NAME, root.getNickname());
        intent.putExtra(ROOT_CONTENT, root.getContent());
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_class_comment;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.class_comment_refresh);
    }

    @Override
    public ClassCommentPresenter getPresenter() {
        return new ClassCommentPresenter(this);
    }

    @Override
    protected void initView() {
        mPresenter.attachView(this, this);
        openedAs = localUserId;
        topicId = getIntent().getStringExtra(TOPIC_ID);
        rootId = getIntent().getLongExtra(ROOT_ID, 0);
        // Replies go to the root comment until a reply row is tapped.
        targetId = rootId;
        ((TextView) findViewById(R.id.class_comment_root_name)).setText(getIntent().getStringExtra(ROOT_NAME));
        ((TextView) findViewById(R.id.class_comment_root)).setText(getIntent().getStringExtra(ROOT_CONTENT));
        findViewById(R.id.class_comment_back).setOnClickListener(v -> finish());
        emptyTv = findViewById(R.id.class_comment_empty);
        inputEdt = findViewById(R.id.cm_input_edt);
        inputEdt.setHint("回复 " + getIntent().getStringExtra(ROOT_NAME));
        findViewById(R.id.cm_input_send).setOnClickListener(v -> send());
        refresh = findViewById(R.id.class_comment_refresh);
        refresh.setRefreshViewHolder(RefreshUtil.getRefreshHolder(true));
        refresh.setDelegate(this);
        RecyclerView list = findViewById(R.id.class_comment_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        // A row reads "name 回复 toName" when the reply names someone it answers, otherwise just the
        // name.
        adapter = new BaseQuickAdapter<AllCommentEntity.EntityBean.ListBean, BaseViewHolder>(R.layout.item_cm_comment, null) {
            @Override
            protected void convert(BaseViewHolder helper, AllCommentEntity.EntityBean.ListBean item) {
                String name = item.getNickname();
                if (!TextUtils.isEmpty(item.getToNickname())) {
                    name += " 回复 " + item.getToNickname();
                }
                helper.setText(R.id.comment_item_name, name)
                        .setText(R.id.comment_item_time, item.getCreateTime())
                        .setText(R.id.comment_item_content, item.getContent());
            }
        };
        list.setAdapter(adapter);
        // Tapping a reply makes it the target of the next send, puts its author in the hint and
        // focuses the input.
        adapter.setOnItemClickListener((a, v, position) -> {
            AllCommentEntity.EntityBean.ListBean item = adapter.getItem(position);
            targetId = item.getId();
            inputEdt.setHint("回复 " + item.getNickname());
            inputEdt.requestFocus();
        });
    }

    @Override
    protected void initData() {
        load(1);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The presenter keeps the user id it was made with: after a login elsewhere start over.
        if (PreferencesUtils.getLong(this, Constant.USERIDKEY) != openedAs) {
            // recreate builds a new instance, so the screen and its presenter are set up again
            // under the new user.
            recreate();
        }
    }

    /**
     * Records the requested page and clears the outcome flags before the request, so applyResult
     * judges only this request.
     */
    private void load(int page) {
        this.page = page;
        pageHadData = false;
        pageFailed = false;
        mPresenter.getAllComment(topicId, String.valueOf(rootId), page);
    }

    private void send() {
        // The stored id equals Constant.USERDEFAULTID when no one is logged in. The login screen
        // then opens with bundleHere and nothing is sent.
        if (PreferencesUtils.getLong(this, Constant.USERIDKEY) == Constant.USERDEFAULTID) {
            startActivity(LoginActivity.class, bundleHere);
            return;
        }
        String content = inputEdt.getText().toString().trim();
        // Whitespace-only input is trimmed to empty and rejected with a toast.
        if (TextUtils.isEmpty(content)) {
            showShortToast("请输入回复内容");
            return;
        }
        // The reply goes to targetId, with rootId as the comment it belongs under.
        mPresenter.commentTopic(topicId, targetId, content, rootId);
    }

    @Override
    public void showDataSuccess(AllCommentEntity data) {
        pageHadData = true;
        emptyTv.setVisibility(View.GONE);
        // Page 1 replaces the list; later pages append to it.
        if (page == 1) {
            adapter.setNewData(data.getEntity().getList());
        } else {
            adapter.addData(data.getEntity().getList());
        }
        // Only a page that delivered data advances currentPage.
        currentPage = page;
    }

    @Override
    public void onCommentSuccess(String msg) {
        showShortToast("回复成功");
        inputEdt.setText("");
        inputEdt.setHint("回复 " + getIntent().getStringExtra(ROOT_NAME));
        // Restores the default target and hint, then reloads page 1 so the new reply appears.
        targetId = rootId;
        load(1);
    }

    @Override
    public void showDataError(String errorMessage) {
        pageFailed = true;
        if (!TextUtils.isEmpty(errorMessage)) {
            showShortToast(errorMessage);
        }
    }

    /** Ends the refresh; the presenter calls only this when page 1 came back empty. */
    @Override
    public void applyResult() {
        refresh.endRefreshing();
        refresh.endLoadingMore();
        // Example: a first page with no data and no error leaves both flags false, so the list is
        // cleared and the empty text shown. A failed first page keeps the old rows, and so does
        // any later page.
        if (page == 1 && !pageHadData && !pageFailed) {
            adapter.setNewData(null);
            emptyTv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setAdapter() {
    }

    @Override
    protected void reloadActivity() {
        load(1);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        load(1);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // isMore comes from the presenter; returning false tells the layout that no load-more was
        // started.
        if (!mPresenter.isMore) {
            return false;
        }
        load(currentPage + 1);
        return true;
    }
}
