/*
 * Lists the user's exam records page by page. load signs a request for one page with order "1" and
 * type "0". On success it hands the page to showPage and remembers it in page, so load-more can
 * ask for the next one. initData and every onRestart load page 1 again. Each row's buttons reach
 * onItemAction, which continues an unfinished record, opens the report, fetches the questions and
 * opens the analysis, or starts the record again through ExamBeginAcitivity.
 */
package com.talrivel.saas.exam.acticity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.exam.entity.CreateCustomExamEntity;
import com.talrivel.saas.exam.entity.DataEvent;
import com.talrivel.saas.exam.entity.ExamMyHistoryEntity;
import com.talrivel.saas.exam.model.ExamMyHistoryModel;
import com.talrivel.saas.util.Constant;

import org.greenrobot.eventbus.EventBus;

/**
 * "My tests": the user's exam records, newest first, paged. Unfinished ones continue; finished ones open their
 * report or analysis, or start again.
 */
public class ExamMyHistoryActivity extends ExamBaseActivity<ExamMyHistoryEntity> {
    /**
     * Indexed by record status 1 to 3; slot 0 is never shown, because convert only indexes values
     * 1 to 3 and any other status gets an empty label.
     */
    private static final String[] STATUS = {"", "未完成", "已完成", "待自评"};
    private final ExamMyHistoryModel model = new ExamMyHistoryModel();
    private BaseQuickAdapter<ExamMyHistoryEntity.EntityBean.ListBean, BaseViewHolder> adapter;
    /**
     * Last page loaded; it is set only after a successful response, so a failed load-more asks for
     * the same next page again.
     */
    private int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.act_exam_my_history;
    }

    @Override
    protected void initView() {
        findViewById(R.id.history_back).setOnClickListener(v -> finish());
        RecyclerView recyclerView = findViewById(R.id.history_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<ExamMyHistoryEntity.EntityBean.ListBean, BaseViewHolder>(R.layout.item_exam_history) {
            @Override
            protected void convert(BaseViewHolder helper, ExamMyHistoryEntity.EntityBean.ListBean item) {
                // Only status 1 counts as unfinished. Any other value, including 0, shows score
                // and accuracy and the report, analysis and again buttons instead of continue.
                boolean done = item.getStatus() != 1;
                helper.setText(R.id.history_name, item.getExamName())
                        .setText(R.id.history_status, item.getStatus() > 0 && item.getStatus() < 4 ? STATUS[item.getStatus()] : "")
                        .setText(R.id.history_info, item.getCreateTime() + (done ? "　得分 " + item.getScore() + "　正确率 " + item.getAccuracy() + "%" : ""))
                        .setGone(R.id.history_continue, !done)
                        .setGone(R.id.history_report, done)
                        .setGone(R.id.history_analysis, done)
                        .setGone(R.id.history_again, done)
                        .addOnClickListener(R.id.history_continue, R.id.history_report, R.id.history_analysis, R.id.history_again);
            }
        };
        adapter.setEmptyView(R.layout.exam_empty, recyclerView);
        // Load-more asks for the page after the last one loaded: with page 2 shown, it requests
        // page 3.
        adapter.setOnLoadMoreListener(() -> load(page + 1), recyclerView);
        // Row buttons are told apart by view id in onItemAction.
        adapter.setOnItemChildClickListener((a, view, position) -> onItemAction(view.getId(), adapter.getItem(position)));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        load(1);
    }

    /**
     * Reloads from page 1 each time the screen comes back, so changes made on screens opened from
     * here appear on return.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        load(1);
    }

    private void load(final int currentPage) {
        String uid = ExamBeginAcitivity.userId(this);
        String[] s = ExamBeginAcitivity.sign("userId", uid, "currentPage", String.valueOf(currentPage), "order", "1", "type", "0");
        disposables.add(model.getExamHistory(ExamBeginAcitivity.KEY, s[0], s[1], uid, String.valueOf(currentPage), "1", "0").subscribe(e -> {
            // loadMoreFail runs for any failed load, page 1 included.
            if (!e.isSuccess() || e.getEntity() == null) {
                adapter.loadMoreFail();
                showDataError(e.getMessage());
                return;
            }
            page = currentPage;
            // showPage receives the page number and the hasNextPage flag along with the list.
            showPage(adapter, currentPage, e.getEntity().getList(), e.getEntity().isHasNextPage());
        }, t -> {
            adapter.loadMoreFail();
            showDataError(ExamBeginAcitivity.NET_ERROR);
        }));
    }

    private void onItemAction(int id, final ExamMyHistoryEntity.EntityBean.ListBean item) {
        String uid = ExamBeginAcitivity.userId(this);
        String rid = String.valueOf(item.getId());
        // Shared by the report and analysis branches; it is final so the analysis callback can add
        // its flag later.
        final Bundle bundle = new Bundle();
        bundle.putInt(Constant.EXAM_RECORD_ID, item.getId());
        bundle.putInt(Constant.EXAM_TYPE_KEY, item.getType());
        if (id == R.id.history_continue) {
            // Continuing needs only the record id; the other fields of the new entity stay at
            // their defaults.
            CreateCustomExamEntity.EntityBean record = new CreateCustomExamEntity.EntityBean();
            record.setExamRecordId(item.getId());
            ExamBeginAcitivity.start(this, record);
        } else if (id == R.id.history_report) {
            startActivity(ExamExerciseReportActivity.class, bundle);
        } else if (id == R.id.history_analysis) {
            // Fetches page 1 of the record's questions with type "0", the same request the report
            // screen makes, and posts it sticky before opening the analysis.
            String[] s = ExamBeginAcitivity.sign("userId", uid, "type", "0", "examRecordId", rid, "currentPage", "1");
            disposables.add(model.getExamQuestion(ExamBeginAcitivity.KEY, s[0], s[1], uid, "0", rid, "1").subscribe(e -> {
                if (!e.isSuccess() || e.getEntity() == null) {
                    showDataError(e.getMessage());
                    return;
                }
                EventBus.getDefault().postSticky(new DataEvent(e.getEntity().getList()));
                // Always true here, marking the analysis as reached from history.
                bundle.putBoolean(Constant.HISTORY_TO_ANALYSIS, true);
                startActivity(ExamAnalysisActivity.class, bundle);
            }, t -> showDataError(ExamBeginAcitivity.NET_ERROR)));
        } else if (id == R.id.history_again) {
            String[] s = ExamBeginAcitivity.sign("userId", uid, "examRecordId", rid);
            // Starting again returns a new exam entity, which ExamBeginAcitivity then opens.
            disposables.add(model.startAgainExam(ExamBeginAcitivity.KEY, s[0], s[1], uid, rid).subscribe(e -> {
                if (e.isSuccess() && e.getEntity() != null) {
                    ExamBeginAcitivity.start(this, e.getEntity());
                } else {
                    showDataError(e.getMessage());
                }
            }, t -> showDataError(ExamBeginAcitivity.NET_ERROR)));
        }
    }

    /**
     * Empty because load feeds the adapter directly through showPage.
     */
    @Override
    public void showDataSuccess(ExamMyHistoryEntity entity) {
    }
}
