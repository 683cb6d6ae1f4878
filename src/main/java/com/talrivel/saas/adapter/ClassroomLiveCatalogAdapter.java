/*
 * Binds a flat list in which type-0 entries are chapters and type-1 entries are their lessons,
 * each type with its own layout. A chapter row shows only its name. A lesson row shows its number,
 * name, start time and a live-state label.
 */
package com.talrivel.saas.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talrivel.saas.R;
import com.talrivel.saas.entity.LiveCourseDetailCatalogEntity.EntityBean;

import java.util.List;

/** Live catalog: chapters (item type 0) followed by their lessons (item type 1). */
public class ClassroomLiveCatalogAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * Indexed by getLivePlayState: 1 is "直播中" (live), 2 is "未开始" (not started), 3 is "已结束"
     * (ended); slot 0 stays empty.
     */
    private static final String[] STATES = {"", "直播中", "未开始", "已结束"};

    public ClassroomLiveCatalogAdapter(List<MultiItemEntity> data, Context context) {
        super(data);
        addItemType(0, R.layout.item_live_catalog_chapter);
        addItemType(1, R.layout.item_live_catalog_lesson);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // The casts below depend on item type 0 entries being EntityBean and type 1 entries being
        // ChildCourseCatalogListBean.
        if (helper.getItemViewType() == 0) {
            helper.setText(R.id.live_chapter_name, ((EntityBean) item).getCatalogName());
            return;
        }
        EntityBean.ChildCourseCatalogListBean lesson = (EntityBean.ChildCourseCatalogListBean) item;
        int state = lesson.getLivePlayState();
        // Sort is zero-based, so sort 0 shows as "1. name". A state outside 1..3, such as 0 or 7,
        // gives an empty label instead of an index error.
        helper.setText(R.id.live_lesson_name, (lesson.getSort() + 1) + ". " + lesson.getCatalogName())
                .setText(R.id.live_lesson_time, lesson.getLessonStartTime())
                .setText(R.id.live_lesson_state, state > 0 && state < STATES.length ? STATES[state] : "");
    }
}
