/*
 * Read-only response holder for an error code, its message and an image string; with no setters,
 * the fields are filled from outside.
 */
package com.telrinor.image.aliyun.entity;

/**
 * 百度图像处理的返回：成功时 image 为结果图的 base64，失败时 error_code 非 0
 */
public class FaceResp {
    private int error_code;
    private String error_msg;
    private String image;

    public int getError_code() {
        return error_code;
    }

    public String getError_msg() {
        return error_msg;
    }

    public String getImage() {
        return image;
    }
}
