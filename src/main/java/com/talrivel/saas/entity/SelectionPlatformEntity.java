/*
 * Holds the list of schools the user can choose from. Each entry gives a long id, a shop name, a
 * sinkey, a mobile domain, a live key and a validity flag.
 */
package com.talrivel.saas.entity;

import java.util.List;

/** Response of api/boss/getTenantList: the schools (tenants) to choose from. */
public class SelectionPlatformEntity {
    private boolean success;
    private String message;
    private List<EntityBean> entity;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public List<EntityBean> getEntity() { return entity; }

    public static class EntityBean {
        private long id;
        private String shopName;
        private String sinkey;
        private String mobileDomain;
        private String liveKey;
        /**
         * This flag is read with isValidity(); TenantInfoEntity holds the same flag in a field
         * named isValidity and reads it with isIsValidity().
         */
        private boolean validity;

        public long getId() { return id; }
        public String getShopName() { return shopName; }
        public String getSinkey() { return sinkey; }
        public String getMobileDomain() { return mobileDomain; }
        public String getLiveKey() { return liveKey; }
        public boolean isValidity() { return validity; }
    }
}
