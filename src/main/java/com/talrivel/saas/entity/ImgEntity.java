package com.talrivel.saas.entity;

/** Response of api/upload/uploadImgFile. */
public class ImgEntity {
    private boolean success;
    private String message;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
}
