/*
 * Pairs two integer image ids with a text label, either filled through the three-argument
 * constructor or left empty and set field by field.
 */
package com.torvirel.meconnect.pojo;

public class CommonDataImageTextPojo {
    public int imageId;
    public String sName;
    public int arrowImageId;

    public CommonDataImageTextPojo(){

    }

    /**
     * Arguments come in the order image, arrow image, label; the no-argument constructor instead
     * leaves both ids at 0 and sName null.
     */
    public CommonDataImageTextPojo(int imageId, int arrowImageId, String sName) {
        this.imageId = imageId;
        this.arrowImageId = arrowImageId;
        this.sName = sName;
    }

    public int getArrowImageId() {
        return arrowImageId;
    }

    public int getImageId() {
        return imageId;
    }

    public String getsName() {
        return sName;
    }

    public void setArrowImageId(int arrowImageId) {
        this.arrowImageId = arrowImageId;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public void setsName(String sName) {
        this.sName = sName;
    }
}
