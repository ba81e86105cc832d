/*
 * Describes one tile with a title, an optional subtitle, an integer image id and an optional
 * Intent, and can be read from a Parcel or written with Java serialization.
 */
package com.torvirel.meconnect.pojo;

import android.content.Intent;
import android.os.Parcel;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class CubeItemPojo implements Serializable {

    public String textName = "";
    public String textSubName = "";
    public int imageId = 0;
    public Intent intent = null;

    /**
     * Reads a string and then an int, so the Parcel must have been written with textName first and
     * imageId second; textSubName stays empty and intent stays null.
     */
    public CubeItemPojo(Parcel in) {
        textName=in.readString();
        imageId=in.readInt();
    }

    public CubeItemPojo(String textName, int imageId) {
        this.textName = textName;
        this.imageId = imageId;
    }

    public CubeItemPojo(String textName, String textSubName, int imageId) {
        this.textSubName = textSubName;
        this.textName = textName;
        this.imageId = imageId;
    }

    public int getImageId() {
        return imageId;
    }

    public Intent getIntent() {
        return intent;
    }

    public String getTextName() {
        return textName;
    }

    public String getTextSubName() {
        return textSubName;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public void setIntent(Intent intent) {
        this.intent = intent;
    }

    public void setTextName(String textName) {
        this.textName = textName;
    }

    public void setTextSubName(String textSubName) {
        this.textSubName = textSubName;
    }

    /**
     * Intent is not Serializable, so it is written as null and the attached intent is kept on this instance.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        Intent attached = intent;
        // Cleared before defaultWriteObject so the field is left out of the stream; a copy read
        // back from the stream therefore has a null intent.
        intent = null;
        try {
            out.defaultWriteObject();
        } finally {
            // Restoring in finally keeps the attached intent on this instance even when writing
            // throws.
            intent = attached;
        }
    }

}
