/*
 * Mutable holder of a face record's fafId and image path, each with its own getter and setter and
 * null until set.
 */
package com.belvovio.propro.community.bean;

/**
 * A face photo registered with the door cloud (face/queryFaces.do).
 */
public class DoorFaceRecognitionList {

    private String fafId;
    private String imgPath;

    public String getFafId() {
        return fafId;
    }

    public void setFafId(String fafId) {
        this.fafId = fafId;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }
}
