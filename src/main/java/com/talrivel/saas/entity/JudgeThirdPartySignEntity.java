package com.talrivel.saas.entity;

/** Response of api/user/thirdPartySwitch: "OFF" hides that login button. */
public class JudgeThirdPartySignEntity {
    private EntityBean entity;

    public EntityBean getEntity() { return entity; }

    public static class EntityBean {
        private String QQ;
        private String WX;

        public String getQQ() { return QQ; }
        public String getWX() { return WX; }
    }
}
