package com.talrivel.saas.entity;

/** Response of api/upload/uploadImgFile: entity is the URL of the uploaded picture (several: comma-separated). */
public class ImgEntity {
    private boolean success;
    private String message;
    private String entity;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public String getEntity() { return entity; }
}
