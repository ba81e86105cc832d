/*
 * Holds one bot entry: description, image URL, key, title, URL and a priority, all null until set.
 */
package com.torvirel.meconnect.pojo.botspojo;

public class BotPojo {

    public String sDesc;
    public String sImageUrl;
    /**
     * Nothing here checks that keys are unique across entries.
     */
    public String sKey;
    public String sTitle;
    public String sUrl;
    /**
     * Boxed Integer, so an unset priority is null; code that sorts or compares on it must handle
     * that before unboxing.
     */
    public Integer priority;

    public String getsDesc() {
        return sDesc;
    }

    public String getsImageUrl() {
        return sImageUrl;
    }

    public String getsKey() {
        return sKey;
    }

    public String getsTitle() {
        return sTitle;
    }

    public String getsUrl() {
        return sUrl;
    }

    public Integer getPriority() {
        return priority;
    }

    public void setsDesc(String sDesc) {
        this.sDesc = sDesc;
    }

    public void setsImageUrl(String sImageUrl) {
        this.sImageUrl = sImageUrl;
    }

    public void setsKey(String sKey) {
        this.sKey = sKey;
    }

    public void setsTitle(String sTitle) {
        this.sTitle = sTitle;
    }

    public void setsUrl(String sUrl) {
        this.sUrl = sUrl;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }
}
