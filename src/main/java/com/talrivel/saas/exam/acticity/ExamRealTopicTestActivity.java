/*
 * Lists real exam papers page by page, sorted by the chosen order, and opens a paper as an exam.
 * setOrder stores the order and reloads page 1, and load signs the request and feeds each page to
 * the base showPage helper. The adapter's load-more callback asks for page + 1. take either starts
 * a paper the user already holds, or first creates a free order and then starts it. After a free
 * order, the activity posts an UPDATE_LIST message so that updateList reloads the list.
 */
package com.talrivel.saas.exam.acticity;

import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.exam.entity.ExamListEntity;
import com.talrivel.saas.exam.model.ExamRealTopicModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Real papers, newest or most taken first, paged. A paper not yet taken is first got by a free order; then the
 * exam record is created and taken.
 */
public class ExamRealTopicTestActivity extends ExamBaseActivity<ExamListEntity> {
    /** Message.what posted when a paper was got or handed in: the list reloads. */
    public static final int UPDATE_LIST = 1301;
    private final ExamRealTopicModel model = new ExamRealTopicModel();
    /**
     * Filled page by page through showPage; its load-more footer is driven by load's success and
     * failure paths.
     */
    private BaseQuickAdapter<ExamListEntity.EntityBean.ListBean, BaseViewHolder> adapter;
    /**
     * The last page that loaded successfully; a failed load leaves it unchanged, so the next
     * load-more retries the same page.
     */
    private int page = 1;
    /**
     * Sort order sent to the server: "1" for the newest tab, "2" for the hot tab.
     */
    private String order = "1";

    @Override
    public int getLayoutId() {
        return R.layout.act_exam_real_topic;
    }

    @Override
    protected void initView() {
        findViewById(R.id.real_back).setOnClickListener(v -> finish());
        findViewById(R.id.real_order_new).setOnClickListener(v -> setOrder("1"));
        findViewById(R.id.real_order_hot).setOnClickListener(v -> setOrder("2"));
        RecyclerView recyclerView = findViewById(R.id.real_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The action text shows whether the paper still has to be claimed (buy false) or can be
        // taken directly.
        adapter = new BaseQuickAdapter<ExamListEntity.EntityBean.ListBean, BaseViewHolder>(R.layout.item_exam_real_topic) {
            @Override
            protected void convert(BaseViewHolder helper, ExamListEntity.EntityBean.ListBean item) {
                helper.setText(R.id.real_name, item.getExamName())
                        .setText(R.id.real_info, item.getYear() + "年　" + item.getQuestionNum() + "题　" + item.getJoinNum() + "人参加")
                        .setText(R.id.real_start, item.isBuy() ? "开始考试" : "免费领取");
            }
        };
        adapter.setEmptyView(R.layout.exam_empty, recyclerView);
        // Asks for the page after the last good one, e.g. page 2 after page 1 loaded.
        adapter.setOnLoadMoreListener(() -> load(page + 1), recyclerView);
        adapter.setOnItemClickListener((a, view, position) -> take(adapter.getItem(position)));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // Going through setOrder also colours the tabs for the default order before the first
        // load.
        setOrder(order);
    }

    /**
     * Highlights the active tab in blue and greys the other, then restarts paging from page 1 for
     * the new order.
     */
    private void setOrder(String order) {
        this.order = order;
        ((TextView) findViewById(R.id.real_order_new)).setTextColor("1".equals(order) ? 0xff2196f3 : 0xff666666);
        ((TextView) findViewById(R.id.real_order_hot)).setTextColor("2".equals(order) ? 0xff2196f3 : 0xff666666);
        load(1);
    }

    private void load(final int currentPage) {
        String uid = ExamBeginAcitivity.userId(this);
        String p = String.valueOf(currentPage);
        // The year and subject filters are sent as empty strings, and the signature covers the
        // same empty values.
        String[] s = ExamBeginAcitivity.sign("currentPage", p, "order", order, "subjectIds", "", "year", "", "userId", uid);
        disposables.add(model.getExamListData(ExamBeginAcitivity.KEY, s[0], s[1], p, order, "", "", uid).subscribe(e -> {
            if (!e.isSuccess() || e.getEntity() == null) {
                // loadMoreFail takes the footer out of its loading state so the user can retry.
                adapter.loadMoreFail();
                showDataError(e.getMessage());
                return;
            }
            // The page counter moves only after a good response and before showPage, so load-more
            // continues from here.
            page = currentPage;
            showPage(adapter, currentPage, e.getEntity().getList(), e.getEntity().isHasNextPage());
        }, t -> {
            adapter.loadMoreFail();
            showDataError(ExamBeginAcitivity.NET_ERROR);
        }));
    }

    private void take(final ExamListEntity.EntityBean.ListBean paper) {
        if (paper.isBuy()) {
            startTrueExam(paper.getId());
            return;
        }
        String uid = ExamBeginAcitivity.userId(this);
        // Order item text built from the paper id: paper 57 gives "57-EXAM-1".
        String shopData = paper.getId() + "-EXAM-1";
        String[] s = ExamBeginAcitivity.sign("userId", uid, "payType", "FREE", "shopData", shopData, "orderForm", "APP");
        disposables.add(model.createFreeOrder(ExamBeginAcitivity.KEY, s[0], s[1], uid, "FREE", shopData, "APP").subscribe(e -> {
            if (!e.isSuccess()) {
                showDataError(e.getMessage());
                return;
            }
            // The broadcast reloads subscribed lists from page 1, so the paper now shows as held.
            Message message = Message.obtain();
            message.what = UPDATE_LIST;
            EventBus.getDefault().post(message);
            // The exam record is created only after the free order succeeded; a failed order stops
            // at the error message.
            startTrueExam(paper.getId());
        }, t -> showDataError(ExamBeginAcitivity.NET_ERROR)));
    }

    /**
     * Creates an exam record for the paper and opens it in ExamBeginAcitivity.
     */
    private void startTrueExam(int examId) {
        String uid = ExamBeginAcitivity.userId(this);
        String[] s = ExamBeginAcitivity.sign("userId", uid, "examId", String.valueOf(examId));
        disposables.add(model.startTrueExam(ExamBeginAcitivity.KEY, s[0], s[1], uid, String.valueOf(examId)).subscribe(e -> {
            if (e.isSuccess() && e.getEntity() != null) {
                ExamBeginAcitivity.start(this, e.getEntity());
            } else {
                showDataError(e.getMessage());
            }
        }, t -> showDataError(ExamBeginAcitivity.NET_ERROR)));
    }

    /**
     * Runs on the main thread because it touches the adapter; messages with other what values are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateList(Message message) {
        if (message.what == UPDATE_LIST) {
            load(1);
        }
    }

    /**
     * Left empty because load hands each page to showPage itself.
     */
    @Override
    public void showDataSuccess(ExamListEntity entity) {
    }
}
