/*
 * Binds course entries to the item_course_list layout for lists and search results. Each row shows
 * the name, the lesson count as "共N课时", a price and a cover. The cover is the large mobile image,
 * loaded through Glide only when both image maps are present.
 */
package com.talrivel.saas.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.entity.CourseListEntity.EntityBean.ListBean;

/** Courses of a list or search: cover, name, lesson count and price. */
public class CourseListAdapter extends BaseQuickAdapter<ListBean, BaseViewHolder> {

    public CourseListAdapter() {
        super(R.layout.item_course_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ListBean item) {
        helper.setText(R.id.course_item_name, item.getCourseName())
                .setText(R.id.course_item_lesson, "共" + item.getLessonNum() + "课时")
                .setText(R.id.course_item_price, item.getRealPrice() == 0 ? "免费" : "¥" + item.getRealPrice());
        if (item.getImageMap() != null && item.getImageMap().getMobileUrlMap() != null) {
            Glide.with(mContext).load(item.getImageMap().getMobileUrlMap().getLarge()).into((ImageView) helper.getView(R.id.course_item_img));
        }
    }
}
