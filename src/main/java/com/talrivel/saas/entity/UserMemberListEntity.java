/*
 * Holds the member types on sale, each with an id, a title, a price and a length in days.
 */
package com.talrivel.saas.entity;

import java.util.List;

/** Response of api/user/queryUserMemberList: the member types on sale. */
public class UserMemberListEntity {
    private boolean success;
    private String message;
    private List<EntityBean> entity;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public List<EntityBean> getEntity() { return entity; }

    public static class EntityBean {
        private int id;
        private String title;
        /**
         * The price is a double, so it keeps fractions such as 19.9 but may need rounding when
         * shown.
         */
        private double price;
        private int days;

        public int getId() { return id; }
        public String getTitle() { return title; }
        public double getPrice() { return price; }
        public int getDays() { return days; }
    }
}
