/*
 * Shows each child subject of a learning entity as one row holding only its subject name, in the
 * fixed item_learning_child layout.
 */
package com.talrivel.saas.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.entity.LearningEntity;

import java.util.List;

/** Plain list of child subjects. */
public class LearningHorSubAdapter extends BaseQuickAdapter<LearningEntity.EntityBean.ChildSubjectListBean, BaseViewHolder> {

    public LearningHorSubAdapter(List<LearningEntity.EntityBean.ChildSubjectListBean> data) {
        // The layout is fixed here, so callers pass only the data list.
        super(R.layout.item_learning_child, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LearningEntity.EntityBean.ChildSubjectListBean item) {
        helper.setText(R.id.learning_child_name, item.getSubjectName());
    }
}
