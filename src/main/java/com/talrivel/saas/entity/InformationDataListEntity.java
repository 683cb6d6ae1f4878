/*
 * Read-only holder for one page of articles: success and message wrap an EntityBean with the page
 * count and the article rows (id, title, summary, creation time).
 */
package com.talrivel.saas.entity;

import java.util.List;

/** Response of /api/article/findArticleList: one page of articles of a type. */
public class InformationDataListEntity {
    private boolean success;
    private String message;
    private EntityBean entity;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public EntityBean getEntity() { return entity; }

    public static class EntityBean {
        /**
         * pages is a single int for the whole query, while list holds only this response's rows
         * and is null when absent.
         */
        private int pages;
        private List<ListBean> list;

        public int getPages() { return pages; }
        public List<ListBean> getList() { return list; }

        public static class ListBean {
            private int id;
            private String title;
            private String summary;
            private String createTime;

            public int getId() { return id; }
            public String getTitle() { return title; }
            public String getSummary() { return summary; }
            public String getCreateTime() { return createTime; }
        }
    }
}
