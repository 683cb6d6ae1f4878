package com.talrivel.saas.model;

/**
 * Model of the class (community) home page; the page makes no request of its own.
 */
public class ClassModel {
}
