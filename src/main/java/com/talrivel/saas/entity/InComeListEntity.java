package com.talrivel.saas.entity;

/** Holds the income row type shown by TotalIncomeCenterAdapter. */
public class InComeListEntity {

    /** One income entry: incomeType is e.g. 推广收益 / 奖励收益. */
    public static class EntityBean {
        private String orderNo;
        private String incomeType;
        private double incomePrice;
        private String createTime;

        public String getOrderNo() { return orderNo; }
        public String getIncomeType() { return incomeType; }
        public double getIncomePrice() { return incomePrice; }
        public String getCreateTime() { return createTime; }
    }
}
