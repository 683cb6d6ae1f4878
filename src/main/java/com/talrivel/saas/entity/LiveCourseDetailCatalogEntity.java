/*
 * Holds the live course catalog as a list of chapter rows, each expandable into lesson rows for a
 * multi-item expandable adapter. Chapters report level 0 and item type 0. Lessons report item type
 * 1 and carry their start time and live state.
 */
package com.talrivel.saas.entity;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/** Response of api/course/loadLiveCatalog: chapters (item type/level 0) with their lessons (type/level 1). */
public class LiveCourseDetailCatalogEntity {
    private boolean success;
    private String message;
    private List<EntityBean> entity;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public List<EntityBean> getEntity() { return entity; }

    /**
     * Chapters list their lessons in childCourseCatalogList. The rows an adapter expands, however,
     * come from the inherited sub-item list, which must be filled separately.
     */
    public static class EntityBean extends AbstractExpandableItem<EntityBean.ChildCourseCatalogListBean> implements MultiItemEntity {
        private String catalogName;
        private List<ChildCourseCatalogListBean> childCourseCatalogList;

        public String getCatalogName() { return catalogName; }
        public List<ChildCourseCatalogListBean> getChildCourseCatalogList() { return childCourseCatalogList; }
        @Override public int getLevel() { return 0; }
        @Override public int getItemType() { return 0; }

        public static class ChildCourseCatalogListBean implements MultiItemEntity {
            private int sort;
            private String catalogName;
            private String lessonStartTime;
            private int livePlayState;

            /**
             * sort is the only value in the file with a setter, so code may replace the parsed
             * order number after the response arrives.
             */
            public void setSort(int sort) { this.sort = sort; }
            public int getSort() { return sort; }
            public String getCatalogName() { return catalogName; }
            public String getLessonStartTime() { return lessonStartTime; }
            public int getLivePlayState() { return livePlayState; }
            @Override public int getItemType() { return 1; }
        }
    }
}
