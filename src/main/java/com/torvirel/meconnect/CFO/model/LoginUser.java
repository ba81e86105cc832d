/*
 * Holds a user's details read from JSON by Gson, each field bound to the key in its
 * @SerializedName. Accessors simply read and write the public fields, with no checks.
 */
package com.torvirel.meconnect.CFO.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginUser {
    /**
     * Boxed Integer, so a reply without certCount leaves null rather than 0, and unboxing it then
     * would throw.
     */
    @SerializedName("certCount")
    @Expose
    public Integer certCount;
    @SerializedName("email_id")
    @Expose
    public String emailId;
    @SerializedName("full_name")
    @Expose
    public String fullName;
    @SerializedName("level_name")
    @Expose
    public String levelName;
    /**
     * The user id is held as a String, so numeric ids arrive as text.
     */
    @SerializedName("user_id")
    @Expose
    public String userId;
    @SerializedName("user_name")
    @Expose
    public String userName;

    /**
     * The no-argument constructor lets Gson create the object before it sets fields, and it leaves
     * every field null.
     */
    public LoginUser() {
    }

    public Integer getCertCount() {
        return certCount;
    }

    public String getEmailId() {
        return emailId;
    }

    public String getFullName() {
        return fullName;
    }

    public String getLevelName() {
        return levelName;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setCertCount(Integer certCount) {
        this.certCount = certCount;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
