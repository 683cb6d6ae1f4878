/*
 * Holds the success flag, the message and a list of question types, each one an id paired with a
 * display name that callers read through the nested bean.
 */
package com.talrivel.saas.entity;

import java.util.List;

/** Response of api/qa/initSaveQuestion. */
public class QuestionClassificationEntity {
    private boolean success;
    private String message;
    /**
     * No default is set, so the list stays null if nothing fills it, and the getter hands back
     * this same list object rather than a copy.
     */
    private List<EntityBean> entity;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    /** The question types the teacher takes. */
    public List<EntityBean> getEntity() { return entity; }

    public static class EntityBean {
        private int id;
        private String typeName;

        public int getId() { return id; }
        public String getTypeName() { return typeName; }
    }
}
