/*
 * Holds a page of settlement records: a total count and a list of rows, each with an id, a cycle
 * number, a balance price and a creation-time string.
 */
package com.talrivel.saas.entity;

import java.util.List;

/** Response of api/agent/settlement/querySettlementList. */
public class SettlementListEntity {
    private boolean success;
    private String message;
    private EntityBean entity;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public EntityBean getEntity() { return entity; }

    public static class EntityBean {
        /**
         * The count comes from the server alongside the list; nothing here derives it from
         * settlementList, so the two can differ.
         */
        private int totalCount;
        private List<SettlementListBean> settlementList;

        public int getTotalCount() { return totalCount; }
        public List<SettlementListBean> getSettlementList() { return settlementList; }

        public static class SettlementListBean {
            private int id;
            private int cycleNum;
            private double balancePrice;
            private String createTime;

            public int getId() { return id; }
            public int getCycleNum() { return cycleNum; }
            public double getBalancePrice() { return balancePrice; }
            /**
             * The creation time stays as the server's text and is not parsed here.
             */
            public String getCreateTime() { return createTime; }
        }
    }
}
