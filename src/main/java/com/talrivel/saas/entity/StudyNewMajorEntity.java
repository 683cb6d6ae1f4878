/*
 * Holds the home page's subjects and notices. The subjects reuse VocationNewEntity's bean of id
 * and subject name, and each notice is an id with a title.
 */
package com.talrivel.saas.entity;

import java.util.List;

/** Response of api/index/indexDataOne: the subjects (course types) and the notices of the home page. */
public class StudyNewMajorEntity {
    private boolean success;
    private String message;
    private EntityBean entity;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public EntityBean getEntity() { return entity; }

    public static class EntityBean {
        /**
         * Shares its element type with VocationNewEntity.getEntity(), so subject rows from either
         * response have the same class.
         */
        private List<VocationNewEntity.EntityBean> subjectList;
        private List<ArticleBean> articleList;

        public List<VocationNewEntity.EntityBean> getSubjectList() { return subjectList; }
        public List<ArticleBean> getArticleList() { return articleList; }

        public static class ArticleBean {
            private int id;
            private String title;

            public int getId() { return id; }
            /**
             * Only the id and title of a notice are carried; the body of the notice is not part of
             * this response.
             */
            public String getTitle() { return title; }
        }
    }
}
