/*
 * Shows one question with a paged list of its replies, and lets a logged-in user like the question
 * or reply to its asker. initView reads the question id from the intent. initData then sends the
 * detail request and the page-1 reply request side by side, and it runs again on pull-to-refresh,
 * on retry and after a successful comment. The detail response sets askerId, which comment() sends
 * as the recipient, and a successful like re-reads the detail instead of changing the counters
 * locally. Reply paging keeps currentPage and hasMore, which change only when a page loads
 * successfully.
 */
package com.talrivel.saas.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.entity.QuestionListEntity;
import com.talrivel.saas.entity.QuestionTeacherDetailEntity;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.RefreshUtil;
import com.talrivel.saas.util.RetrofitUtil;

import java.util.TreeMap;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * One question with its paged replies; like it, comment on it (api/qa/findQuestionById,
 * queryReplyListByQaId, thumbQuestion, saveQuestionReply). Extra QUESTION_ID (String).
 */
public class QuestionDetailActivity extends BaseActivity<BasePresenter, Object> implements BGARefreshLayout.BGARefreshLayoutDelegate {
    public static final String QUESTION_ID = "questionId";
    private static final String KEY = "YOUR_APP_KEY";
    ImageView questionDetailBack;
    ImageView questionDetailLikeImg;
    RecyclerView questionDetailRecyclerView;
    BGARefreshLayout questionDetailRefresh;
    TextView questionDetailCommentNum;
    LinearLayout questionDetailComment;
    TextView questionDetailIslike;
    LinearLayout questionDetailLike;
    LinearLayout questionDetailBotoomBtn;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private BaseQuickAdapter<QuestionListEntity.EntityBean.ListBean, BaseViewHolder> adapter;
    private EditText inputEdt;
    private TextView emptyTv;
    private String questionId;
    /** The asker, to whom a comment goes. */
    private String askerId = "0";
    private int page = 1;
    private int currentPage = 1;
    private boolean hasMore;

    @Override
    public int getLayoutId() {
        return R.layout.activity_question_detail;
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void initView() {
        // Null when the extra is absent; it is then passed unchanged into every request.
        questionId = getIntent().getStringExtra(QUESTION_ID);
        inputEdt = findViewById(R.id.question_detail_input);
        emptyTv = findViewById(R.id.question_detail_empty);
        questionDetailRefresh.setRefreshViewHolder(RefreshUtil.getRefreshHolder(true));
        questionDetailRefresh.setDelegate(this);
        questionDetailRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<QuestionListEntity.EntityBean.ListBean, BaseViewHolder>(R.layout.item_cm_comment, null) {
            @Override
            protected void convert(BaseViewHolder helper, QuestionListEntity.EntityBean.ListBean item) {
                helper.setText(R.id.comment_item_name, item.getNickname())
                        .setText(R.id.comment_item_time, item.getCreateTime())
                        .setText(R.id.comment_item_content, item.getReplyContext());
            }
        };
        questionDetailRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        loadDetail();
        loadReplies(1);
    }

    /**
     * Takes alternating keys and values and resets the shared map first; a trailing key without a
     * value is skipped by the loop bound, e.g. ("a", "1", "b") puts only a=1.
     */
    private TreeMap<String, String> params(String... keyValues) {
        ParameterUtils.resetParams();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            ParameterUtils.putParams(keyValues[i], keyValues[i + 1]);
        }
        return ParameterUtils.getParamsMap();
    }

    private void loadDetail() {
        String userId = String.valueOf(localUserId);
        // The signed keys mirror the values passed to the call, and the timestamp is read back
        // from the signed map.
        TreeMap<String, String> p = params("userId", userId, "questionId", questionId);
        disposables.add(RetrofitUtil.getDemoApi().getQuestionDetailData(KEY, ParameterUtils.getSign(p), p.get(Constant.TIME_STAMP), userId, questionId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(e -> {
                    if (e.isSuccess() && e.getEntity() != null) {
                        showDetail(e.getEntity());
                    } else {
                        showShortToast(e.getMessage());
                    }
                }, t -> showShortToast("获取问题详情失败")));
    }

    private void showDetail(QuestionTeacherDetailEntity.EntityBean q) {
        // Remembered so that a later comment is addressed to the person who asked.
        askerId = String.valueOf(q.getUserId());
        ((TextView) findViewById(R.id.question_detail_info)).setText(q.getNickname() + " 提问 " + q.getTeacherName() + "  " + q.getCreateTime());
        ((TextView) findViewById(R.id.question_detail_content)).setText(q.getContext());
        questionDetailCommentNum.setText(String.valueOf(q.getReplyNum()));
        // For example, a liked question with thumbNum 5 reads "已赞 5" and shows the "on" icon.
        questionDetailIslike.setText((q.isThumb() ? "已赞 " : "点赞 ") + q.getThumbNum());
        questionDetailLikeImg.setImageResource(q.isThumb() ? R.drawable.cm_like_on : R.drawable.cm_like_off);
    }

    private void loadReplies(int page) {
        this.page = page;
        TreeMap<String, String> p = params("questionId", questionId, "currentPage", String.valueOf(page));
        // The page goes to the call as an int, while the signed map holds it as a string.
        disposables.add(RetrofitUtil.getDemoApi().getCommentListByQuestionId(KEY, ParameterUtils.getSign(p), p.get(Constant.TIME_STAMP), questionId, page)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(e -> {
                    // Ends both spinners before the result check, so they stop even when the
                    // server reports a failure.
                    endLoading();
                    if (!e.isSuccess() || e.getEntity() == null) {
                        showShortToast(e.getMessage());
                        return;
                    }
                    // Page 1 replaces the replies, and later pages are appended.
                    if (page == 1) {
                        adapter.setNewData(e.getEntity().getList());
                    } else {
                        adapter.addData(e.getEntity().getList());
                    }
                    currentPage = page;
                    // For example, with 2 pages on the server, loading page 2 sets hasMore false
                    // and load-more is refused.
                    hasMore = e.getEntity().getPages() > page;
                    // The empty text depends on all loaded replies, not just the last page.
                    emptyTv.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
                }, t -> {
                    endLoading();
                    // The list and currentPage are left as they were, so the next load-more asks
                    // for the same page.
                    showShortToast("获取回答失败");
                }));
    }

    private boolean checkLogin() {
        // A user id equal to the default means no one is logged in; the login screen opens with
        // bundleHere, and false stops the caller's action.
        if (localUserId == Constant.USERDEFAULTID) {
            startActivity(LoginActivity.class, bundleHere);
            return false;
        }
        return true;
    }

    private void like() {
        String userId = String.valueOf(localUserId);
        TreeMap<String, String> p = params("userId", userId, "questionId", questionId);
        disposables.add(RetrofitUtil.getDemoApi().questionLike(KEY, ParameterUtils.getSign(p), p.get(Constant.TIME_STAMP), userId, questionId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(e -> {
                    if (e.isSuccess()) {
                        // Re-reads the detail so the like state and count come from the server.
                        loadDetail();
                    } else {
                        showShortToast(e.getMessage());
                    }
                }, t -> showShortToast("点赞失败")));
    }

    private void comment() {
        String content = inputEdt.getText().toString().trim();
        // The text is trimmed first, so input made only of whitespace is refused too.
        if (TextUtils.isEmpty(content)) {
            showShortToast("请输入评论内容");
            return;
        }
        String userId = String.valueOf(localUserId);
        // parentId is always "0" here; the signed map and the call arguments carry the same five
        // values.
        TreeMap<String, String> p = params("userId", userId, "questionId", questionId, "replyContext", content,
                "parentId", "0", "toUserId", askerId);
        disposables.add(RetrofitUtil.getDemoApi().comment(KEY, ParameterUtils.getSign(p), p.get(Constant.TIME_STAMP),
                userId, questionId, content, "0", askerId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(e -> {
                    if (e.isSuccess()) {
                        showShortToast("评论成功");
                        // The input is cleared only on success, so the text is kept for a retry
                        // after a failure.
                        inputEdt.setText("");
                        // Reloads the detail (reply count) and page 1 of the replies, so the new
                        // reply shows.
                        initData();
                    } else {
                        showShortToast(e.getMessage());
                    }
                }, t -> showShortToast("评论失败")));
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.question_detail_back) {
            finish();
        } else if (id == R.id.question_detail_like) {
            // Like and comment both need a login; back and the other paths do not.
            if (checkLogin()) {
                like();
            }
        } else if (id == R.id.question_detail_comment) {
            if (checkLogin()) {
                comment();
            }
        }
    }

    private void endLoading() {
        questionDetailRefresh.endRefreshing();
        questionDetailRefresh.endLoadingMore();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // A pull-to-refresh reloads both the question and page 1 of its replies.
        initData();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false keeps the layout out of its loading-more state when no further page
        // exists.
        if (!hasMore) {
            return false;
        }
        loadReplies(currentPage + 1);
        return true;
    }

    @Override
    public void unRegisterSomething() {
        // Disposes pending requests so their callbacks no longer touch the views; the container
        // stays usable.
        disposables.clear();
    }

    @Override
    protected void reloadActivity() {
        initData();
    }

    @Override
    public void showDataSuccess(Object data) {
    }

    @Override
    public void showDataError(String errorMessage) {
        showShortToast(errorMessage);
    }

    @Override
    public void applyResult() {
        endLoading();
    }

    @Override
    public void setAdapter() {
    }
}
