package com.talrivel.saas.entity;

/** Response of api/qa/extractEarning; no member is read yet. */
public class GoCash {
}
