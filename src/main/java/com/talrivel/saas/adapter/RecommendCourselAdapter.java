/*
 * Binds each recommended course to a row with its name, a type label from MyCourseAdapter.typeName
 * and the large mobile cover loaded by Glide, using the same view ids as MyCourseAdapter.
 */
package com.talrivel.saas.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.entity.RecommendEntity;

import java.util.List;

/**
 * Recommended courses shown to signed-out users or users without courses.
 */
public class RecommendCourselAdapter extends BaseQuickAdapter<RecommendEntity.EntityBean.CourseMapListBean, BaseViewHolder> {

    public RecommendCourselAdapter(int layoutResId, List<RecommendEntity.EntityBean.CourseMapListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendEntity.EntityBean.CourseMapListBean item) {
        helper.setText(R.id.recommend_course_name, item.getCourseName());
        helper.setText(R.id.recommend_course_type, MyCourseAdapter.typeName(item.getCourseTypeKey()));
        // With either the image map or its mobile URL map missing, no load starts; Glide uses the
        // adapter's inherited mContext.
        if (item.getImageMap() != null && item.getImageMap().getMobileUrlMap() != null) {
            Glide.with(mContext).load(item.getImageMap().getMobileUrlMap().getLarge())
                    .into((ImageView) helper.getView(R.id.recommend_course_img));
        }
    }
}
