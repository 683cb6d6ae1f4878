package com.talrivel.saas.entity;

/** Response of api/course/extension; no member is read yet. */
public class ExtensionEntity {
}
