/*
 * Holds the parsed academic choices as two lists of expandable subject rows, and each row carries
 * its own list of child subjects. Parent rows report level 0 and item type 0, and child rows
 * report item type 1. A multi-item expandable adapter uses these values to pick a layout and a
 * nesting depth.
 */
package com.talrivel.saas.entity;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/** Response of api/user/myAcademic: chosen subjects (item type/level 0) with their child subjects (type/level 1). */
public class LearningEntity {
    private boolean success;
    private String message;
    private EntityBean entity;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public EntityBean getEntity() { return entity; }

    public static class EntityBean {
        private List<SubjectListBean> subjectList;
        private List<AttachSubjectListBean> attachSubjectList;

        public List<SubjectListBean> getSubjectList() { return subjectList; }
        public List<AttachSubjectListBean> getAttachSubjectList() { return attachSubjectList; }

        /**
         * The rows that expand under this one come from the inherited AbstractExpandableItem
         * sub-item list, not from childSubjectList. Children show only after they are added there
         * as sub-items.
         */
        public static class SubjectListBean extends AbstractExpandableItem<ChildSubjectListBean> implements MultiItemEntity {
            private int id;
            private String subjectName;
            private List<ChildSubjectListBean> childSubjectList;

            public int getId() { return id; }
            public String getSubjectName() { return subjectName; }
            public List<ChildSubjectListBean> getChildSubjectList() { return childSubjectList; }
            @Override public int getLevel() { return 0; }
            @Override public int getItemType() { return 0; }
        }

        /**
         * Returns the same level and item type as SubjectListBean, so both kinds of parent row
         * share one layout. Unlike SubjectListBean, this row has no id.
         */
        public static class AttachSubjectListBean extends AbstractExpandableItem<ChildSubjectListBean> implements MultiItemEntity {
            private String subjectName;
            private List<ChildSubjectListBean> childSubjectList;

            public String getSubjectName() { return subjectName; }
            public List<ChildSubjectListBean> getChildSubjectList() { return childSubjectList; }
            @Override public int getLevel() { return 0; }
            @Override public int getItemType() { return 0; }
        }

        /**
         * Implements only MultiItemEntity, so a child row has no level of its own and cannot
         * expand any further.
         */
        public static class ChildSubjectListBean implements MultiItemEntity {
            private String subjectName;

            public String getSubjectName() { return subjectName; }
            @Override public int getItemType() { return 1; }
        }
    }
}
