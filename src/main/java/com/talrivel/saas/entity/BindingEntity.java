/*
 * Holds a success flag, a message and, for each platform, the name of the bound account. The QQ or
 * WEIXIN bean stays null unless the response fills it.
 */
package com.talrivel.saas.entity;

/** Response of userApi/api/user/queryUserBundling and unbindingApp: bound QQ and WeChat accounts. */
public class BindingEntity {
    private boolean success;
    private String message;
    private EntityBean entity;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public EntityBean getEntity() { return entity; }

    /**
     * Has one bean per platform rather than a list, so adding another platform means adding
     * another field and getter here.
     */
    public static class EntityBean {
        private QQBean QQ;
        private WEIXINBean WEIXIN;

        public QQBean getQQ() { return QQ; }
        public WEIXINBean getWEIXIN() { return WEIXIN; }

        public static class QQBean {
            private String name;

            public String getName() { return name; }
        }

        public static class WEIXINBean {
            private String name;

            public String getName() { return name; }
        }
    }
}
