/*
 * Holds one page of classes for two list endpoints: a page count and items with the id, class
 * name, student count and course name.
 */
package com.talrivel.saas.entity;

import java.util.List;

/** Response of /api/classes/getClassesList and api/classes/personal/getMyClass. */
public class ClassAllEntity {
    private boolean success;
    private String message;
    /**
     * Nested page object; it stays null unless the response fills it, so check it before reading
     * pages or list.
     */
    private EntityBean entity;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public EntityBean getEntity() { return entity; }

    public static class EntityBean {
        private int pages;
        private List<ListBean> list;

        public int getPages() { return pages; }
        public List<ListBean> getList() { return list; }

        /**
         * One class. studentNum is an int and defaults to 0 when the response leaves it out.
         */
        public static class ListBean {
            private int id;
            private String name;
            private int studentNum;
            private String courseName;

            public int getId() { return id; }
            public String getName() { return name; }
            public int getStudentNum() { return studentNum; }
            public String getCourseName() { return courseName; }
        }
    }
}
