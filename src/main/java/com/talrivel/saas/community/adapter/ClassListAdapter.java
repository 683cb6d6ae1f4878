/*
 * Binds one class per ListBean into R.layout.item_class: its name, a line with the student count
 * and the course name when there is one, and a join button that is shown and made clickable only
 * when the adapter was built with showJoin true.
 */
package com.talrivel.saas.community.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.entity.ClassAllEntity;

/** Class rows (name, students, course); the join button, when shown, is a child click. */
public class ClassListAdapter extends BaseQuickAdapter<ClassAllEntity.EntityBean.ListBean, BaseViewHolder> {
    /**
     * Fixed at construction: ClassAllListFragment passes true and ClassMyFragment passes false, so
     * rows of classes already joined have no join button.
     */
    private final boolean showJoin;

    public ClassListAdapter(boolean showJoin) {
        super(R.layout.item_class, null);
        this.showJoin = showJoin;
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassAllEntity.EntityBean.ListBean item) {
        // With 12 students and course "X" the line reads "12名学员 · 课程：X"; with an empty or null
        // course name only "12名学员" is shown.
        String info = item.getStudentNum() + "名学员";
        if (!TextUtils.isEmpty(item.getCourseName())) {
            info += " · 课程：" + item.getCourseName();
        }
        helper.setText(R.id.class_item_name, item.getName())
                .setText(R.id.class_item_info, info)
                .setGone(R.id.class_item_join, showJoin);
        if (showJoin) {
            // Registers the button as a child view, so its taps go to the adapter's
            // OnItemChildClickListener and not to the row click.
            helper.addOnClickListener(R.id.class_item_join);
        }
    }
}
