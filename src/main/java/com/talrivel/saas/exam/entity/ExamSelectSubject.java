/*
 * Models the subject list response: a success flag, a message and a list of EntityBean. EntityBean
 * nests its own type through childSubjectList, so subjects and their majors share one shape and
 * the tree can be walked recursively. A child list that is absent stays null.
 */
package com.talrivel.saas.exam.entity;

import java.util.List;

/**
 * Result of DemoApi.getExamSubject and setSubject: the exam subjects, each with its majors.
 */
public class ExamSelectSubject {
    private boolean success;
    private String message;
    private List<EntityBean> entity;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<EntityBean> getEntity() {
        return entity;
    }

    public static class EntityBean {
        private int id;
        private String subjectName;
        private List<EntityBean> childSubjectList;

        public int getId() {
            return id;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public List<EntityBean> getChildSubjectList() {
            return childSubjectList;
        }
    }
}
