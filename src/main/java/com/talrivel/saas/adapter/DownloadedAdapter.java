/*
 * Binds downloaded courses to rows built from a layout the caller chooses. That layout must
 * contain downloaded_course_name, which receives the course name.
 */
package com.talrivel.saas.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.entity.DownloadedEntity;

import java.util.List;

/**
 * Courses that have finished downloads.
 */
public class DownloadedAdapter extends BaseQuickAdapter<DownloadedEntity, BaseViewHolder> {

    public DownloadedAdapter(int layoutResId, List<DownloadedEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DownloadedEntity item) {
        helper.setText(R.id.downloaded_course_name, item.getCourseName());
    }
}
