/*
 * Holds one list of messages, each with its id, owner, status, text and creation time. The same
 * class serves listing, marking read and deleting.
 */
package com.talrivel.saas.entity;

import java.util.List;

/** Response of the message list, mark-read and delete endpoints. */
public class MsgEntity {
    private boolean success;
    private String message;
    private EntityBean entity;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public EntityBean getEntity() { return entity; }

    public static class EntityBean {
        private List<ListBean> list;

        public List<ListBean> getList() { return list; }

        public static class ListBean {
            private int id;
            /**
             * userId is a long, while the message id is an int.
             */
            private long userId;
            private int status;
            private String content;
            private String createTime;

            public int getId() { return id; }
            public long getUserId() { return userId; }
            public int getStatus() { return status; }
            /**
             * The only setter in the file, so a message's status can be changed in place in the
             * shown list without requesting the list again.
             */
            public void setStatus(int status) { this.status = status; }
            public String getContent() { return content; }
            public String getCreateTime() { return createTime; }
        }
    }
}
