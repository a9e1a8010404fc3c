/*
 * Carries five string values with no accessors; the second constructor also sets target.
 */
package com.telrinor.image.entity;

public class FaceRequestBody {

    private String image;
    private String image_type;
    private String quality_control;
    private String action_type;
    private String target;

    /**
     * Leaves target null, for requests that need no target value.
     */
    public FaceRequestBody(String image, String image_type, String quality_control, String action_type) {
        this.image = image;
        this.image_type = image_type;
        this.quality_control = quality_control;
        this.action_type = action_type;
    }

    public FaceRequestBody(String image, String image_type, String quality_control, String action_type,String target) {
        this.image = image;
        this.image_type = image_type;
        this.quality_control = quality_control;
        this.action_type = action_type;
        this.target = target;
    }
}
