package com.talrivel.saas.entity;

/** Holds the income row type shown by TotalIncomeCenterAdapter. */
public class InComeListEntity {

    public static class EntityBean {
    }
}
