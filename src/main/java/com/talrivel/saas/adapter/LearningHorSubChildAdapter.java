/*
 * Renders one flat mixed list, where each item's getItemType() picks its layout; the list order
 * alone places children after their subject.
 */
package com.talrivel.saas.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talrivel.saas.R;
import com.talrivel.saas.entity.LearningEntity;

import java.util.List;

/** Attached subjects (type 0) followed by their child subjects (type 1). */
public class LearningHorSubChildAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public LearningHorSubChildAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(0, R.layout.item_learning_subject);
        addItemType(1, R.layout.item_learning_child);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // Any type other than 0 reaches the child branch, so each such item must be a
        // ChildSubjectListBean or the cast fails.
        if (item.getItemType() == 0) {
            helper.setText(R.id.learning_subject_name, ((LearningEntity.EntityBean.AttachSubjectListBean) item).getSubjectName());
            // setGone with false hides the add link, which LearningHorSubTestAdapter shows in the
            // same layout.
            helper.setGone(R.id.learning_subject_add, false);
        } else {
            helper.setText(R.id.learning_child_name, ((LearningEntity.EntityBean.ChildSubjectListBean) item).getSubjectName());
        }
    }
}
