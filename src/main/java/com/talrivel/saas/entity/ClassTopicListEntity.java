package com.talrivel.saas.entity;

import java.util.List;

/** Response of api/topic/findAllTopicList, myTopicList and findClassesTopicList. */
public class ClassTopicListEntity {
    private boolean success;
    private String message;
    private EntityBean entity;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public EntityBean getEntity() { return entity; }

    public static class EntityBean {
        private int pages;
        private List<ListBean> list;

        public int getPages() { return pages; }
        public List<ListBean> getList() { return list; }

        public static class ListBean {
        }
    }
}
