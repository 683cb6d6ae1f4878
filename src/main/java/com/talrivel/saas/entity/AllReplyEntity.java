package com.talrivel.saas.entity;

/** Response of api/qa/getChildReplyListByReplyId; no member is read yet. */
public class AllReplyEntity {
}
