/*
 * Read-only holder for the teacher-list response: entity wraps a list of ListBean teachers. Only
 * ListBean implements Serializable, so a single teacher row can be serialized on its own while the
 * enclosing beans cannot.
 */
package com.talrivel.saas.entity;

import java.io.Serializable;
import java.util.List;

/** Response of api/teacher/getTeacherList. */
public class ExperListEntity {
    private boolean success;
    private String message;
    private EntityBean entity;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public EntityBean getEntity() { return entity; }

    public static class EntityBean {
        private List<ListBean> list;

        public List<ListBean> getList() { return list; }

        public static class ListBean implements Serializable {
            private int id;
            /**
             * isQuestion is an int flag, not a boolean; unset it reads as 0.
             */
            private int isQuestion;
            private String name;
            private String career;
            private String picPath;

            public int getId() { return id; }
            public int getIsQuestion() { return isQuestion; }
            public String getName() { return name; }
            public String getCareer() { return career; }
            public String getPicPath() { return picPath; }
        }
    }
}
