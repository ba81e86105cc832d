/*
 * Mutable holder with a getter and a setter for each of its four string fields; nothing is parsed
 * or checked here.
 */
package com.torvirel.meconnect.pojo.whatsnew;

/**
 * A press release: its name, sector, document URL and release date.
 */
public class ExternalWhatsNewPojo {

    public String name;
    public String sector;
    public String documenturl;
    /**
     * Stored as the service's text; its format is not checked here, so any date comparison must
     * first parse it.
     */
    public String releasedate;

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

    public String getDocumenturl() {
        return documenturl;
    }

    public void setDocumenturl(String documenturl) {
        this.documenturl = documenturl;
    }

    public String getReleasedate() {
        return releasedate;
    }

    public void setReleasedate(String releasedate) {
        this.releasedate = releasedate;
    }
}
