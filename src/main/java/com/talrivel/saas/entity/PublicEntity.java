/*
 * Holds a shared response shape. At the top level are success, message, session id, status and an
 * administrator flag. The EntityBean holds the user's profile and money fields. Settlement
 * responses reuse the same bean, so which fields carry values depends on which endpoint answered.
 */
package com.talrivel.saas.entity;

/** The common response of the account, order and settlement endpoints: the user (or the settlement) under entity. */
public class PublicEntity {
    private boolean success;
    private String message;
    /**
     * sessionId and status are top-level strings beside entity, not part of the user bean.
     */
    private String sessionId;
    private String status;
    private boolean administrator;
    private EntityBean entity;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public String getSessionId() { return sessionId; }
    public String getStatus() { return status; }
    public boolean isAdministrator() { return administrator; }
    public EntityBean getEntity() { return entity; }

    public static class EntityBean {
        /**
         * The user id is a long. It and the other primitive fields read 0 or false, never null,
         * when not set.
         */
        private long id;
        private String nickname;
        private String avatar;
        private String userKeyWord;
        private String userStatus;
        /**
         * balancePrice, spreadPrice and rewardPrice are three independent doubles, and nothing
         * here sums them.
         */
        private double balancePrice;
        private double spreadPrice;
        private double rewardPrice;
        private String createTime;
        private int cycleNum;
        private String realName;
        private String gender;
        private String birthday;
        private String userInfo;
        private String mobile;
        private String email;
        /**
         * member and integral are primitives, so unset values read false and 0.
         */
        private boolean member;
        private int integral;

        public long getId() { return id; }
        public String getNickname() { return nickname; }
        public String getAvatar() { return avatar; }
        public String getUserKeyWord() { return userKeyWord; }
        public String getUserStatus() { return userStatus; }
        public double getBalancePrice() { return balancePrice; }
        public double getSpreadPrice() { return spreadPrice; }
        public double getRewardPrice() { return rewardPrice; }
        public String getCreateTime() { return createTime; }
        public int getCycleNum() { return cycleNum; }
        public String getRealName() { return realName; }
        /** "1" male, "2" female, anything else not set. */
        public String getGender() { return gender; }
        /** yyyy-MM-dd */
        public String getBirthday() { return birthday; }
        /** The signature. */
        public String getUserInfo() { return userInfo; }
        public String getMobile() { return mobile; }
        public String getEmail() { return email; }
        public boolean isMember() { return member; }
        public int getIntegral() { return integral; }
    }
}
