/*
 * Binds classes to the item_course_class layout. Each row shows the class name and, when both
 * image maps are present, the small mobile image loaded through Glide. Rows are otherwise passive:
 * no click listeners are set here.
 */
package com.talrivel.saas.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.entity.LiveInteractiveEntity;

/** Classes bound to a course, shown side by side. */
public class CourseClassAdapter extends BaseQuickAdapter<LiveInteractiveEntity.EntityBean, BaseViewHolder> {

    public CourseClassAdapter() {
        super(R.layout.item_course_class);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveInteractiveEntity.EntityBean item) {
        helper.setText(R.id.course_class_name, item.getName());
        if (item.getImageMap() != null && item.getImageMap().getMobileUrlMap() != null) {
            Glide.with(mContext).load(item.getImageMap().getMobileUrlMap().getSmall()).into((ImageView) helper.getView(R.id.course_class_img));
        }
    }
}
