/*
 * Holds two earnings totals, a page count and one page of earning entries. Each entry has an id,
 * description, price and creation time.
 */
package com.talrivel.saas.entity;

import java.util.List;

/** Response of api/qa/queryMyEarningList. */
public class QaGainsEntity {
    private boolean success;
    private String message;
    private EntityBean entity;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public EntityBean getEntity() { return entity; }

    public static class EntityBean {
        /** All earnings so far, and the part not yet withdrawn. */
        private double allGains;
        private double readyCash;
        private int pages;
        private List<ListBean> list;

        /**
         * Both totals come from the server as doubles; they are not derived from the entries in
         * list.
         */
        public double getAllGains() { return allGains; }
        public double getReadyCash() { return readyCash; }
        public int getPages() { return pages; }
        public List<ListBean> getList() { return list; }

        /**
         * price is the amount of one earning entry as a double, and createTime stays an unparsed
         * string.
         */
        public static class ListBean {
            private int id;
            private String description;
            private double price;
            private String createTime;

            public int getId() { return id; }
            public String getDescription() { return description; }
            public double getPrice() { return price; }
            public String getCreateTime() { return createTime; }
        }
    }
}
