/*
 * Mutable holder with a getter and a setter for each of five string fields. Being its own type, a
 * news item and an Announce cannot be used in each other's place, so moving a value between them
 * means copying it field by field.
 */
package com.torvirel.meconnect.pojo.whatsnew;

/**
 * A news item of the news service; it has the fields of an announcement.
 */
public class WhatsNew {

    public String name;
    public String sector;
    public String url;
    public String downurl;
    /**
     * Text as received, not parsed; if it uses the same yyyy-MM-dd form as announcements, it sorts
     * by date as a string.
     */
    public String date;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSector() {
        return sector;
    }

    public void setSector(String sector) {
        this.sector = sector;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDownurl() {
        return downurl;
    }

    public void setDownurl(String downurl) {
        this.downurl = downurl;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
