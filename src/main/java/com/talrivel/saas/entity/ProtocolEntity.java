package com.talrivel.saas.entity;

/** Response of api/about/getProtocol and api/config/protocol. */
public class ProtocolEntity {
    private boolean success;
    private String message;
    /** The text (HTML). */
    private String entity;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public String getEntity() { return entity; }
}
