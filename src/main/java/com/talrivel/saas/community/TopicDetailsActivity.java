/*
 * Shows a topic with its pages of comments, and lets a logged-in user like it, report it, comment
 * on it or reply to a comment. initData asks for the topic header and for page 1 of comments. The
 * header answers in onDetailsSuccess, and comment pages answer in showDataSuccess or onEmpty.
 * targetId carries the reply target from a row tap to send, and goes back to 0 after a successful
 * comment. Like, comment and refresh all end by fetching from the presenter again instead of
 * editing the shown data locally.
 */
package com.talrivel.saas.community;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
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
import com.talrivel.saas.contract.TopicDetailsContract;
import com.talrivel.saas.entity.LikeTopicEntity;
import com.talrivel.saas.entity.TopicDetailsEntity;
import com.talrivel.saas.entity.TopicEntity;
import com.talrivel.saas.presenter.TopicDetailsPresenter;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.util.RefreshUtil;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

/**
 * A topic with its paged comments: like it, report it, comment on it, or reply to a comment (tap the
 * comment); "N replies" opens ClassCommentActivity. Extra TOPIC_ID (String).
 */
public class TopicDetailsActivity extends BaseActivity<TopicDetailsPresenter, TopicDetailsEntity>
        implements TopicDetailsContract.View, BGARefreshLayout.BGARefreshLayoutDelegate {
    /**
     * Extra key read with getStringExtra; start puts the id under it as a String.
     */
    public static final String TOPIC_ID = "topicId";
    private BGARefreshLayout refresh;
    private TextView emptyTv;
    private TextView likeTv;
    private EditText inputEdt;
    private BaseQuickAdapter<TopicDetailsEntity.EntityBean.ListBean, BaseViewHolder> adapter;
    private String topicId;
    /**
     * page is the comment page last requested; currentPage is the last page that returned
     * comments. Load-more asks for currentPage + 1, so after page 2 loads it asks for 3, and a
     * page that brings nothing is asked for again.
     */
    private int page = 1;
    private int currentPage = 1;
    /** The comment being replied to; 0 comments on the topic itself. */
    private long targetId;
    /**
     * User id captured in initView; onRestart compares it with the stored id.
     */
    private long openedAs;

    public static void start(Context context, int topicId) {
        Intent intent = new Intent(context, TopicDetailsActivity.class);
        // The int id travels as a String extra.
        intent.putExtra(TOPIC_ID, String.valueOf(topicId));
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_topic_details;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.topic_content_view);
    }

    @Override
    public TopicDetailsPresenter getPresenter() {
        return new TopicDetailsPresenter(this);
    }

    @Override
    protected void initView() {
        mPresenter.attachView(this, this);
        openedAs = localUserId;
        topicId = getIntent().getStringExtra(TOPIC_ID);
        findViewById(R.id.topic_back).setOnClickListener(v -> finish());
        emptyTv = findViewById(R.id.topic_empty);
        likeTv = findViewById(R.id.topic_like);
        // Liking and reporting both go through checkLogin, so a guest is sent to login instead.
        likeTv.setOnClickListener(v -> {
            if (checkLogin()) {
                mPresenter.likeTopic(topicId);
            }
        });
        findViewById(R.id.topic_report).setOnClickListener(v -> {
            if (checkLogin()) {
                report();
            }
        });
        inputEdt = findViewById(R.id.cm_input_edt);
        findViewById(R.id.cm_input_send).setOnClickListener(v -> send());
        refresh = findViewById(R.id.topic_refresh);
        refresh.setRefreshViewHolder(RefreshUtil.getRefreshHolder(true));
        refresh.setDelegate(this);
        RecyclerView list = findViewById(R.id.topic_comments);
        list.setLayoutManager(new LinearLayoutManager(this));
        // Each comment row shows "查看N条回复" only when N > 0, because setGone hides the view when its
        // second argument is false. addOnClickListener routes taps on that line to the child-click
        // listener instead of the item listener.
        adapter = new BaseQuickAdapter<TopicDetailsEntity.EntityBean.ListBean, BaseViewHolder>(R.layout.item_cm_comment, null) {
            @Override
            protected void convert(BaseViewHolder helper, TopicDetailsEntity.EntityBean.ListBean item) {
                helper.setText(R.id.comment_item_name, item.getNickname())
                        .setText(R.id.comment_item_time, item.getCreateTime())
                        .setText(R.id.comment_item_content, item.getContent())
                        .setText(R.id.comment_item_replies, "查看" + item.getReplyNum() + "条回复")
                        .setGone(R.id.comment_item_replies, item.getReplyNum() > 0)
                        .addOnClickListener(R.id.comment_item_replies);
            }
        };
        list.setAdapter(adapter);
        // Tapping a comment row makes it the reply target, shows its author in the hint and
        // focuses the input.
        adapter.setOnItemClickListener((a, v, position) -> {
            TopicDetailsEntity.EntityBean.ListBean item = adapter.getItem(position);
            targetId = item.getId();
            inputEdt.setHint("回复 " + item.getNickname());
            inputEdt.requestFocus();
        });
        // Tapping the replies line opens ClassCommentActivity with this comment as its root.
        adapter.setOnItemChildClickListener((a, v, position) -> {
            TopicDetailsEntity.EntityBean.ListBean item = adapter.getItem(position);
            ClassCommentActivity.start(this, topicId, item);
        });
    }

    @Override
    protected void initData() {
        // The header and the first comment page are requested together, and their results arrive
        // on separate callbacks.
        mPresenter.getTopicDetails(topicId);
        loadComments(1);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The presenter keeps the user id it was made with: after a login elsewhere start over.
        if (PreferencesUtils.getLong(this, Constant.USERIDKEY) != openedAs) {
            recreate();
        }
    }

    private void loadComments(int page) {
        this.page = page;
        // The topic id is passed in both of the first two positions.
        mPresenter.getTopicDetailsComment(topicId, topicId, page);
    }

    private boolean checkLogin() {
        // The stored id equals Constant.USERDEFAULTID when no one is logged in. Login then opens
        // with bundleHere and the caller stops.
        if (PreferencesUtils.getLong(this, Constant.USERIDKEY) == Constant.USERDEFAULTID) {
            startActivity(LoginActivity.class, bundleHere);
            return false;
        }
        return true;
    }

    private void send() {
        if (!checkLogin()) {
            return;
        }
        String content = inputEdt.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showShortToast("请输入评论内容");
            return;
        }
        // targetId goes in both reply positions: 0 for a comment on the topic itself, or the
        // tapped comment's id for a reply.
        mPresenter.commentTopic(topicId, targetId, content, targetId);
    }

    /** Type 1 reports the topic itself; the server refuses an empty reason. */
    private void report() {
        // The reason is read and trimmed only when 提交 is tapped; 取消 just closes the dialog.
        EditText reasonEdt = new EditText(this);
        reasonEdt.setHint("请输入举报原因");
        new AlertDialog.Builder(this).setTitle("举报话题").setView(reasonEdt).setNegativeButton("取消", null)
                .setPositiveButton("提交", (d, which) -> mPresenter.topicReport(reasonEdt.getText().toString().trim(), topicId, "1"))
                .show();
    }

    @Override
    public void onDetailsSuccess(TopicEntity entity) {
        TopicEntity.EntityBean topic = entity.getEntity();
        // A response without an entity leaves the header as it was.
        if (topic == null) {
            return;
        }
        ((TextView) findViewById(R.id.topic_title)).setText(topic.getTitle());
        ((TextView) findViewById(R.id.topic_info)).setText(topic.getNickname() + " · " + topic.getClassName() + "  " + topic.getCreateTime());
        ((TextView) findViewById(R.id.topic_content)).setText(topic.getContent());
        ((TextView) findViewById(R.id.topic_reply_num)).setText("评论 " + topic.getReplyNum());
        // Example: a liked topic with 12 likes reads "已赞 12" in cm_red; otherwise it reads "赞 12"
        // in cm_accent.
        likeTv.setText((topic.isLike() ? "已赞 " : "赞 ") + topic.getLikeNum());
        likeTv.setTextColor(ContextCompat.getColor(this, topic.isLike() ? R.color.cm_red : R.color.cm_accent));
    }

    @Override
    public void showDataSuccess(TopicDetailsEntity data) {
        emptyTv.setVisibility(View.GONE);
        // Page 1 replaces the comments; later pages append to them.
        if (page == 1) {
            adapter.setNewData(data.getEntity().getList());
        } else {
            adapter.addData(data.getEntity().getList());
        }
        currentPage = page;
    }

    @Override
    public void onEmpty() {
        // An empty result clears the list and shows the empty text.
        adapter.setNewData(null);
        emptyTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCommentSuccess(String message) {
        showShortToast("评论成功");
        inputEdt.setText("");
        inputEdt.setHint("写下你的评论");
        // Goes back to commenting on the topic. initData reloads the header, so its comment count
        // updates, and also reloads comment page 1.
        targetId = 0;
        initData();
    }

    @Override
    public void onLikeSuccess(LikeTopicEntity entity) {
        // The like state and count are not changed locally but reloaded with the topic header.
        mPresenter.getTopicDetails(topicId);
    }

    @Override
    public void onReportSuccess(String message) {
        showShortToast(message);
    }

    @Override
    public void showDataError(String errorMessage) {
        // A null or empty message shows no toast.
        if (!TextUtils.isEmpty(errorMessage)) {
            showShortToast(errorMessage);
        }
    }

    @Override
    public void applyResult() {
        // Ends both the refresh and the load-more indicators, whichever of them is running.
        refresh.endRefreshing();
        refresh.endLoadingMore();
    }

    @Override
    public void setAdapter() {
    }

    @Override
    protected void reloadActivity() {
        initData();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        initData();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // With no more pages according to the presenter, returning false tells the layout that no
        // load-more was started.
        if (!mPresenter.isMore) {
            return false;
        }
        loadComments(currentPage + 1);
        return true;
    }
}
