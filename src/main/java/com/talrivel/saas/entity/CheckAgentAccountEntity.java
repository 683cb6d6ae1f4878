package com.talrivel.saas.entity;

/** Response of api/agent/user/queryAgentUserAccount; no member is read yet. */
public class CheckAgentAccountEntity {
}
