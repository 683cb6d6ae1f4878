/*
 * Carries only the success flag and message, and is shared by the report-topic call and the
 * save-reply call.
 */
package com.talrivel.saas.entity;

/** Response of api/topic/saveReportTopic and api/topic/reply/saveTopicReply. */
public class TopicCommentEntity {
    private boolean success;
    private String message;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
}
