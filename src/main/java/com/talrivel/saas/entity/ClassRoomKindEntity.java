package com.talrivel.saas.entity;

import java.util.List;
import java.util.Map;

/** Response of api/user/perfectSubject for the small-class filter: key "0" = top kinds, other keys = parent id. */
public class ClassRoomKindEntity {
    private boolean success;
    private Map<String, List<EntityBean>> entity;

    public boolean isSuccess() { return success; }
    public Map<String, List<EntityBean>> getEntity() { return entity; }

    public static class EntityBean {
        private String id;
        private String subjectName;

        public EntityBean(String id, String subjectName) {
            this.id = id;
            this.subjectName = subjectName;
        }

        public String getId() { return id; }
        public String getSubjectName() { return subjectName; }
    }
}
