package com.talrivel.saas.entity;

/** Response of api/about/getProtocol and api/config/protocol. */
public class ProtocolEntity {
    private boolean success;
    private String message;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
}
