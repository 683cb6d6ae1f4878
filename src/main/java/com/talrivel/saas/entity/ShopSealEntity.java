package com.talrivel.saas.entity;

/** Response of api/order/getShopSealInfo: entity tells whether the school has an e-contract seal. */
public class ShopSealEntity {
    private boolean success;
    private String message;
    private boolean entity;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public boolean isEntity() { return entity; }
}
