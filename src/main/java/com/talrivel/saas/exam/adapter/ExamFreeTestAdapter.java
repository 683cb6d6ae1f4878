/*
 * Adapter for step 2 of the free paper: one row per question type, with a count the user changes
 * with minus and plus. The constructor builds a parallel list of TypeBean entries, each starting
 * at "0". convert binds each row to the entry at its position. getTypeList exposes those entries
 * so they can go into the paper rule.
 */
package com.talrivel.saas.exam.adapter;

import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.exam.entity.CustomQuestionEntity;
import com.talrivel.saas.exam.entity.QuestionType;

import java.util.ArrayList;
import java.util.List;

/**
 * Free paper step 2: one row per question type with a count the user sets with - and +.
 */
public class ExamFreeTestAdapter extends BaseQuickAdapter<QuestionType.EntityBean, BaseViewHolder> {
    /**
     * Parallel to the adapter data: entry i holds the count for type i. The data must not change
     * after construction, or rows and entries no longer line up.
     */
    private final List<CustomQuestionEntity.ComposeBean.TypeBean> typeList = new ArrayList<>();

    public ExamFreeTestAdapter(int layoutResId, List<QuestionType.EntityBean> data, RecyclerView recyclerView) {
        super(layoutResId, data);
        // Each type starts at a count of "0", so untouched types are sent as zero.
        for (QuestionType.EntityBean type : getData()) {
            CustomQuestionEntity.ComposeBean.TypeBean bean = new CustomQuestionEntity.ComposeBean.TypeBean();
            bean.setId(type.getId());
            bean.setNumber("0");
            typeList.add(bean);
        }
    }

    /**
     * The count asked for each type, in list order.
     */
    public List<CustomQuestionEntity.ComposeBean.TypeBean> getTypeList() {
        return typeList;
    }

    @Override
    protected void convert(final BaseViewHolder helper, QuestionType.EntityBean item) {
        // The entry is looked up by the row's position, so the buttons edit the count of the type
        // shown.
        final CustomQuestionEntity.ComposeBean.TypeBean bean = typeList.get(helper.getLayoutPosition());
        helper.setText(R.id.free_test_name, item.getName()).setText(R.id.free_test_num, bean.getNumber());
        helper.setOnClickListener(R.id.free_test_minus, v -> change(helper, bean, -1));
        helper.setOnClickListener(R.id.free_test_plus, v -> change(helper, bean, 1));
    }

    private void change(BaseViewHolder helper, CustomQuestionEntity.ComposeBean.TypeBean bean, int step) {
        // The count is kept as a string. It is parsed, stepped and clamped at zero: "0" with minus
        // stays "0", and "3" with plus becomes "4".
        bean.setNumber(String.valueOf(Math.max(0, Integer.parseInt(bean.getNumber()) + step)));
        // Only the text view is updated, so the list is not rebound on every tap.
        helper.setText(R.id.free_test_num, bean.getNumber());
    }
}
