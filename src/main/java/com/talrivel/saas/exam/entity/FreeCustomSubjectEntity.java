package com.talrivel.saas.exam.entity;

/**
 * Result of DemoApi.getExamFreeCustomSubject, which nothing calls.
 */
public class FreeCustomSubjectEntity {
}
