/*
 * Renders majors and their branch subjects as one mixed list, with each item's type choosing its
 * layout. A tap on a major's add link is reported through OnStudyListener with that major's id,
 * and the listener is read only when the tap happens.
 */
package com.talrivel.saas.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talrivel.saas.R;
import com.talrivel.saas.entity.LearningEntity;

import java.util.List;

/** My majors: each major (type 0, with an "add branch" link) followed by its branch subjects (type 1). */
public class LearningHorSubTestAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * Null until setOnStudyListener is called; taps made while it is null are dropped.
     */
    private OnStudyListener onStudyListener;

    public LearningHorSubTestAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(0, R.layout.item_learning_subject);
        addItemType(1, R.layout.item_learning_child);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        if (item.getItemType() == 0) {
            LearningEntity.EntityBean.SubjectListBean bean = (LearningEntity.EntityBean.SubjectListBean) item;
            helper.setText(R.id.learning_subject_name, bean.getSubjectName());
            // true shows the add link; LearningHorSubChildAdapter hides it in the same layout.
            helper.setGone(R.id.learning_subject_add, true);
            // Set on every bind so that a recycled row reports the id of the major it now shows,
            // not of an earlier one.
            helper.setOnClickListener(R.id.learning_subject_add, v -> {
                if (onStudyListener != null) {
                    onStudyListener.onStudyListener(bean.getId());
                }
            });
        } else {
            helper.setText(R.id.learning_child_name, ((LearningEntity.EntityBean.ChildSubjectListBean) item).getSubjectName());
        }
    }

    public void setOnStudyListener(OnStudyListener onStudyListener) {
        this.onStudyListener = onStudyListener;
    }

    public interface OnStudyListener {
        void onStudyListener(int subjectId);
    }
}
