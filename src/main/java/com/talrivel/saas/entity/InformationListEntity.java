/*
 * Read-only holder for one article: success and message wrap a bean with a title and content. The
 * content is kept as a raw String, and nothing here parses it.
 */
package com.talrivel.saas.entity;

/** Response of /api/article/findArticleInfo: one article. */
public class InformationListEntity {
    private boolean success;
    private String message;
    private EntityBean entity;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public EntityBean getEntity() { return entity; }

    public static class EntityBean {
        private String title;
        private String content;

        public String getTitle() { return title; }
        public String getContent() { return content; }
    }
}
