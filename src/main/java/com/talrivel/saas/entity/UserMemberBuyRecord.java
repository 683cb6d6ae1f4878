/*
 * Holds the user's member purchases as a list of rows, each with a title, the price paid as a
 * double and the creation time as text.
 */
package com.talrivel.saas.entity;

import java.util.List;

/** Response of api/user/userMemberBuyRecord: one page of the user's member purchases. */
public class UserMemberBuyRecord {
    private boolean success;
    private String message;
    private EntityBean entity;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public EntityBean getEntity() { return entity; }

    public static class EntityBean {
        /**
         * No page count or total is carried with the list, so this object alone can't tell a
         * caller whether more pages exist.
         */
        private List<ListBean> list;

        public List<ListBean> getList() { return list; }

        public static class ListBean {
            private String title;
            private double price;
            private String createTime;

            public String getTitle() { return title; }
            public double getPrice() { return price; }
            public String getCreateTime() { return createTime; }
        }
    }
}
