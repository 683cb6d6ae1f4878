package com.talrivel.saas.exam.entity;

import java.io.Serializable;

/**
 * Result of the requests that create an exam record (free paper, real paper, point, wrong questions, again).
 */
public class CreateCustomExamEntity {
    private boolean success;
    private String message;
    private EntityBean entity;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public EntityBean getEntity() {
        return entity;
    }

    /**
     * The created exam record, handed to ExamBeginAcitivity.start.
     */
    public static class EntityBean implements Serializable {
        private int examRecordId;

        public int getExamRecordId() {
            return examRecordId;
        }

        public void setExamRecordId(int examRecordId) {
            this.examRecordId = examRecordId;
        }
    }
}
