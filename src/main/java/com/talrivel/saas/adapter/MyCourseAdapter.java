/*
 * Binds each bought course to a row with a type label, a name and a cover image, loading the large
 * mobile image with Glide. typeName also serves RecommendCourselAdapter, so both lists label
 * course types alike.
 */
package com.talrivel.saas.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.entity.MyCourseEntity;

import java.util.List;

/**
 * The signed-in user's bought courses.
 */
public class MyCourseAdapter extends BaseQuickAdapter<MyCourseEntity.EntityBean.ListBean, BaseViewHolder> {
    private final Context context;

    public MyCourseAdapter(int layoutResId, List<MyCourseEntity.EntityBean.ListBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    /** The label of a courseTypeKey. */
    static String typeName(String typeKey) {
        // Matching is exact and case-sensitive: "live", a null key and any unknown key all fall
        // through to the on-demand label.
        if ("LIVE".equals(typeKey)) {
            return "直播";
        } else if ("SMALL".equals(typeKey)) {
            return "小班课";
        } else if ("PACKAGE".equals(typeKey)) {
            return "套餐";
        }
        return "点播";
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCourseEntity.EntityBean.ListBean item) {
        MyCourseEntity.EntityBean.ListBean.CourseBean course = item.getCourse();
        // Set before the null check so that a row whose course is missing still shows its type.
        helper.setText(R.id.recommend_course_type, typeName(item.getCourseTypeKey()));
        if (course == null) {
            helper.setText(R.id.recommend_course_name, "无效课程");
            return;
        }
        helper.setText(R.id.recommend_course_name, course.getCourseName());
        // With either map missing, no image load is started for this row.
        if (course.getImageMap() != null && course.getImageMap().getMobileUrlMap() != null) {
            Glide.with(context).load(course.getImageMap().getMobileUrlMap().getLarge())
                    .into((ImageView) helper.getView(R.id.recommend_course_img));
        }
    }
}
