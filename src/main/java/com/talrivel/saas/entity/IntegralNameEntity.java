package com.talrivel.saas.entity;

/** Response of /api/index/getIntegralAlias; no member is read yet. */
public class IntegralNameEntity {
}
