package com.talrivel.saas.entity;

/** Response of api/user/querySubjectByParentIds; no member is read yet. */
public class AllChildSubjectEntity {
}
