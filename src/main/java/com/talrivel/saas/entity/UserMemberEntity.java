/*
 * Holds the user's current membership, with its title and end time as text; the entity itself can
 * be missing.
 */
package com.talrivel.saas.entity;

/** Response of api/user/queryMyMember. */
public class UserMemberEntity {
    private boolean success;
    private String message;
    private EntityBean entity;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    /** Null when the user is not a member. */
    public EntityBean getEntity() { return entity; }

    public static class EntityBean {
        private String title;
        /**
         * The end time stays a string, so comparing it with the current date is left to the
         * caller.
         */
        private String endTime;

        public String getTitle() { return title; }
        public String getEndTime() { return endTime; }
    }
}
