package com.talrivel.saas.entity;

/** Generic response of the promoter (agent) endpoints: entity is T. */
public class BaseBean<T> {
    private boolean success;
    private String message;
    private T entity;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public T getEntity() { return entity; }
}
