/*
 * Binds live courses to the item_live_course layout, using the no-argument constructor so data is
 * supplied later. Each row shows the course name, an optional start time, a price and a cover. The
 * cover is the large mobile image, loaded through Glide only when both image maps exist.
 */
package com.talrivel.saas.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.entity.LiveCourseListEntity.EntityBean.ListBean;

/** Live courses of a list: cover, name, start time and price. */
public class ClassroomLiveListAdapter extends BaseQuickAdapter<ListBean, BaseViewHolder> {

    public ClassroomLiveListAdapter() {
        super(R.layout.item_live_course);
    }

    @Override
    protected void convert(BaseViewHolder helper, ListBean item) {
        // A null start time leaves the field empty rather than showing "开课：null". A real price of
        // 0 shows "免费" (free); any other value shows "¥" followed by the number as Java prints it.
        helper.setText(R.id.live_item_name, item.getCourseName())
                .setText(R.id.live_item_time, item.getLessonStartTime() == null ? "" : "开课：" + item.getLessonStartTime())
                .setText(R.id.live_item_price, item.getRealPrice() == 0 ? "免费" : "¥" + item.getRealPrice());
        if (item.getImageMap() != null && item.getImageMap().getMobileUrlMap() != null) {
            Glide.with(mContext).load(item.getImageMap().getMobileUrlMap().getLarge()).into((ImageView) helper.getView(R.id.live_item_img));
        }
    }
}
