package com.talrivel.saas.entity;

import java.util.List;

/** Response of api/account/queryUserAccountHistories: one page of the user's account history. */
public class MyAccountListEntity {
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
            private String description;
            /** "IN" money into the account, "OUT" money spent from it; amount is positive either way. */
            private String type;
            private double amount;
            private String createTime;

            public String getDescription() { return description; }
            public String getType() { return type; }
            public double getAmount() { return amount; }
            public String getCreateTime() { return createTime; }
        }
    }
}
