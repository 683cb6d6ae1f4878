package com.talrivel.saas.entity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Response of api/user/perfectSubject for the small-class filter: the top kinds, each with its sub-kinds. */
public class ClassRoomKindEntity {
    private boolean success;
    private List<EntityBean> entity;

    public boolean isSuccess() { return success; }

    /** The kinds by parent: key "0" the top kinds, a top kind's id its sub-kinds. */
    public Map<String, List<EntityBean>> getEntity() {
        Map<String, List<EntityBean>> map = new HashMap<>();
        map.put("0", entity);
        for (EntityBean top : entity) {
            map.put(top.id, top.childSubjectList);
        }
        return map;
    }

    public static class EntityBean {
        private String id;
        private String subjectName;
        private List<EntityBean> childSubjectList;

        public EntityBean(String id, String subjectName) {
            this.id = id;
            this.subjectName = subjectName;
        }

        public String getId() { return id; }
        public String getSubjectName() { return subjectName; }
    }
}
