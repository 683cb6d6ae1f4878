/*
 * Holds one school found by its data key. It has the same fields as a SelectionPlatformEntity
 * entry: a long id, a shop name, a sinkey, a mobile domain, a live key and a validity flag.
 */
package com.talrivel.saas.entity;

/** Response of api/boss/getShopData: one school (tenant) found by its data key. */
public class TenantInfoEntity {
    private boolean success;
    private String message;
    private EntityBean entity;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public EntityBean getEntity() { return entity; }

    public static class EntityBean {
        private long id;
        private String shopName;
        private String sinkey;
        private String mobileDomain;
        private String liveKey;
        private boolean isValidity;

        public long getId() { return id; }
        public String getShopName() { return shopName; }
        public String getSinkey() { return sinkey; }
        public String getMobileDomain() { return mobileDomain; }
        public String getLiveKey() { return liveKey; }
        /**
         * The getter is named isIsValidity() because the field itself is called isValidity;
         * SelectionPlatformEntity names the same flag validity.
         */
        public boolean isIsValidity() { return isValidity; }
    }
}
