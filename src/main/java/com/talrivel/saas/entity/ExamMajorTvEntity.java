/*
 * Read-only holder for the response with the user's last selected subject: a list of top subjects,
 * each with a name and a list of child subjects. Only the children carry an id next to their name.
 */
package com.talrivel.saas.entity;

import java.util.List;

/** Response of api/exam/getUserLastSelectSubject. */
public class ExamMajorTvEntity {
    private boolean success;
    private List<EntityBean> entity;

    public boolean isSuccess() { return success; }
    public List<EntityBean> getEntity() { return entity; }

    public static class EntityBean {
        private String subjectName;
        /**
         * childSubjectList stays null, not empty, when absent.
         */
        private List<ChildSubjectListBean> childSubjectList;

        public String getSubjectName() { return subjectName; }
        public List<ChildSubjectListBean> getChildSubjectList() { return childSubjectList; }

        public static class ChildSubjectListBean {
            private int id;
            private String subjectName;

            public int getId() { return id; }
            public String getSubjectName() { return subjectName; }
        }
    }
}
