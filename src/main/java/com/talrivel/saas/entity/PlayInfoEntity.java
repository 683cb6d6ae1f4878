package com.talrivel.saas.entity;

/** Response of api/play/checkPlay: the play sign and whether the course must be bought. */
public class PlayInfoEntity {
    private boolean success;
    private String message;
    private EntityBean entity;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public EntityBean getEntity() { return entity; }

    public static class EntityBean {
        private String sign;
        private int needBuy;

        public String getSign() { return sign; }
        public int getNeedBuy() { return needBuy; }
    }
}
