/*
 * Read-only holder for the article types: entity is a flat list of id and name pairs, with no
 * paging wrapper, unlike the article-list response.
 */
package com.talrivel.saas.entity;

import java.util.List;

/** Response of /api/article/findArticleTypeList: the article types. */
public class InformationTypeListEntity {
    private boolean success;
    private String message;
    private List<EntityBean> entity;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public List<EntityBean> getEntity() { return entity; }

    public static class EntityBean {
        private int id;
        private String name;

        public int getId() { return id; }
        public String getName() { return name; }
    }
}
