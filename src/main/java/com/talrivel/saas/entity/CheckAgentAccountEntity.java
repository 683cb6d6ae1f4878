/*
 * Holds a success flag, a message and a list of payout accounts, each with its id, type code and
 * account string.
 */
package com.talrivel.saas.entity;

import java.util.List;

/** Response of api/agent/user/queryAgentUserAccount: the promoter's payout accounts. */
public class CheckAgentAccountEntity {
    private boolean success;
    private String message;
    private List<EntityBean> entity;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public List<EntityBean> getEntity() { return entity; }

    /** accountType as api/agent/user/bindAccount stores it (WeChatBindingActivity: 2 = WeChat, 1 = Alipay). */
    public static class EntityBean {
        private int id;
        /**
         * Stored as a plain int, so a code other than the two listed above is still accepted and
         * needs its own handling.
         */
        private int accountType;
        private String account;

        public int getId() { return id; }
        public int getAccountType() { return accountType; }
        public String getAccount() { return account; }
    }
}
