package com.talrivel.saas.entity;

/** Response of api/course/getCourseBuyCourseBuyRecordById and api/course/activationPackage; no member is read yet. */
public class ActivationEntity {
}
