package com.talrivel.saas.entity;

/** Response of /api/index/getIntegralAlias: the name the school gives its credit (points). */
public class IntegralNameEntity {
    private boolean success;
    private String message;
    private EntityBean entity;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public EntityBean getEntity() { return entity; }

    public static class EntityBean {
        private String integralName;

        public String getIntegralName() { return integralName; }
    }
}
