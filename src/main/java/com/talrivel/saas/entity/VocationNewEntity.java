/*
 * Holds the list of top-level subjects, each one an id and a name.
 */
package com.talrivel.saas.entity;

import java.util.List;

/** Response of api/user/perfectSubject: the top-level subjects (vocations). */
public class VocationNewEntity {
    private boolean success;
    private String message;
    private List<EntityBean> entity;

    /**
     * The success getter is named getSuccess() here, not isSuccess() as in the other responses.
     */
    public boolean getSuccess() { return success; }
    public String getMessage() { return message; }
    public List<EntityBean> getEntity() { return entity; }

    public static class EntityBean {
        private int id;
        private String subjectName;

        /**
         * Unlike the other beans in this package, a subject can also be built in code from an id
         * and a name through this constructor.
         */
        public EntityBean(int id, String subjectName) {
            this.id = id;
            this.subjectName = subjectName;
        }

        public int getId() { return id; }
        public String getSubjectName() { return subjectName; }
    }
}
