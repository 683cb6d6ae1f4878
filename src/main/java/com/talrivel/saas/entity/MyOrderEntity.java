/*
 * Holds the user's orders. Each row has its number, status, creation time, three prices and a list
 * of ordered items, each with a name and a price. Only the item bean implements Serializable, so a
 * single item can be handed on by itself while an order row cannot.
 */
package com.talrivel.saas.entity;

import java.io.Serializable;
import java.util.List;

/** Response of api/order/queryUserOrderList. */
public class MyOrderEntity {
    private boolean success;
    private String message;
    private EntityBean entity;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public EntityBean getEntity() { return entity; }

    public static class EntityBean {
        private List<ListBean> list;

        public List<ListBean> getList() { return list; }

        public static class ListBean {
            private int id;
            private String orderNo;
            private String orderStatus;
            private String createTime;
            /**
             * sumPrice, yhPrice and realPrice arrive as three separate numbers, and this class
             * does not compute any one of them from the others.
             */
            private double sumPrice;
            private double yhPrice;
            private double realPrice;
            private List<OrderDetailsListBean> orderDetailsList;

            public int getId() { return id; }
            public String getOrderNo() { return orderNo; }
            public String getOrderStatus() { return orderStatus; }
            /**
             * The only setter in the file, so an order row's status can be changed locally after
             * the list is loaded.
             */
            public void setOrderStatus(String orderStatus) { this.orderStatus = orderStatus; }
            public String getCreateTime() { return createTime; }
            public double getSumPrice() { return sumPrice; }
            public double getYhPrice() { return yhPrice; }
            public double getRealPrice() { return realPrice; }
            public List<OrderDetailsListBean> getOrderDetailsList() { return orderDetailsList; }

            /**
             * Its fields are all int, String or double, so it serializes without needing any
             * further Serializable types.
             */
            public static class OrderDetailsListBean implements Serializable {
                private int id;
                private String shopName;
                private double price;

                public String getShopName() { return shopName; }
                public double getPrice() { return price; }

                public int getId() { return id; }
            }
        }
    }
}
