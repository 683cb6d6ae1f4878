/*
 * Binds course comments to rows built from a caller-supplied layout. Each row shows the nickname,
 * creation time, comment text and a five-character star bar.
 */
package com.talrivel.saas.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.entity.CourseDetailEntity.FeedBackEntity.EntityBean.ListBean;

import java.util.List;

/** Comments of a course: author, time, stars and text. */
public class CourseDetailFeedBackAdapter extends BaseQuickAdapter<ListBean, BaseViewHolder> {

    public CourseDetailFeedBackAdapter(int layoutResId, List<ListBean> data, Context context) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ListBean item) {
        // Quality is clamped to 0..5 so the substring calls cannot throw. For example, quality 3
        // gives "★★★" plus "☆☆", and quality 9 gives five filled stars.
        int stars = Math.max(0, Math.min(5, item.getQuality()));
        helper.setText(R.id.feed_back_name, item.getNickname())
                .setText(R.id.feed_back_time, item.getCreateTime())
                .setText(R.id.feed_back_star, "★★★★★".substring(0, stars) + "☆☆☆☆☆".substring(stars))
                .setText(R.id.feed_back_content, item.getComment());
    }
}
