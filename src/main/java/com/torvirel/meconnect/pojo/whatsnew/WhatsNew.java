package com.torvirel.meconnect.pojo.whatsnew;

/**
 * One item of the GetLatestNews list, filled by XmlParser.parseWhatsNew.
 */
public class WhatsNew {
    public String name, sector, url, downurl, date;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSector(String sector) {
        this.sector = sector;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setDownurl(String downurl) {
        this.downurl = downurl;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
