/*
 * Holds one page of child promoter users: a total count and a list of users, each with an optional
 * nested income summary.
 */
package com.talrivel.saas.entity;

import java.util.List;

/** Entity of api/agent/user/queryChildAgentUserList; AgentUserBean is also the entity of queryAgentIncome. */
public class AgentUserListBean {
    /**
     * Kept as a String, as are days and the income figures below, so callers must parse them
     * before doing arithmetic.
     */
    private String totalCount;
    private List<AgentUserBean> list;

    public String getTotalCount() { return totalCount; }
    public List<AgentUserBean> getList() { return list; }

    /**
     * Shared by two responses, so it carries both the child-user fields and the income summary,
     * and either part may be left unset.
     */
    public static class AgentUserBean {
        private int id;
        private String days;
        private boolean hasSettlement;
        /**
         * Nested income totals for this user; it stays null unless the response includes them.
         */
        private AgentIncomeBean agentIncome;
        private String nickname;
        private String createTime;

        public String getNickname() { return nickname; }
        public String getCreateTime() { return createTime; }

        public int getId() { return id; }
        public String getDays() { return days; }
        public boolean isHasSettlement() { return hasSettlement; }
        public AgentIncomeBean getAgentIncome() { return agentIncome; }

        public static class AgentIncomeBean {
            private String incomeSumPrice;
            private String orderNum;
            private String cycleNum;

            public String getIncomeSumPrice() { return incomeSumPrice; }
            public String getOrderNum() { return orderNum; }
            public String getCycleNum() { return cycleNum; }
        }
    }
}
