/*
 * Colours one numbered cell per question of an exam report by how much of the question's score the
 * user earned.
 */
package com.talrivel.saas.exam.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.exam.entity.ExamReportQuestionEntity;

import java.util.List;

/**
 * Report grid: one numbered cell per question, green for full marks, orange for part marks, red for none.
 */
public class ExamReportAdapter extends BaseQuickAdapter<ExamReportQuestionEntity, BaseViewHolder> {

    public ExamReportAdapter(int layoutResId, List<ExamReportQuestionEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExamReportQuestionEntity item) {
        // Full marks need a positive maximum and a user score at least that high. With a maximum
        // of 5, a user score of 5 is green, 2 is orange and 0 is red. A question worth 0 is never
        // green.
        int color = item.getScore() > 0 && item.getUserScore() >= item.getScore() ? 0xff4caf50
                : item.getUserScore() > 0 ? 0xffff9800 : 0xfff44336;
        // Cells are numbered by position from 1, not by any id on the item.
        helper.setText(R.id.exam_report_option, String.valueOf(helper.getLayoutPosition() + 1))
                .setBackgroundColor(R.id.exam_report_option, color);
    }
}
