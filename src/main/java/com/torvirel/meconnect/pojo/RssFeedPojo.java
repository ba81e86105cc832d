/*
 * Maps one RSS feed entry from JSON through Gson, each field bound to the JSON key of the same
 * name.
 */
package com.torvirel.meconnect.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RssFeedPojo {

    @SerializedName("rssFeedImageHeader")
    @Expose
    public String rssFeedImageHeader;
    @SerializedName("rssFeedImageUrl")
    @Expose
    public String rssFeedImageUrl;
    @SerializedName("rssFeedUrl")
    @Expose
    public String rssFeedUrl;
    /**
     * Integer rather than int, so a response without rssId leaves it null instead of 0.
     */
    @SerializedName("rssId")
    @Expose
    public Integer rssId;

    public String getRssFeedImageHeader() {
        return rssFeedImageHeader;
    }

    public String getRssFeedImageUrl() {
        return rssFeedImageUrl;
    }

    public String getRssFeedUrl() {
        return rssFeedUrl;
    }

    public Integer getRssId() {
        return rssId;
    }

    public void setRssFeedImageHeader(String rssFeedImageHeader) {
        this.rssFeedImageHeader = rssFeedImageHeader;
    }

    public void setRssFeedImageUrl(String rssFeedImageUrl) {
        this.rssFeedImageUrl = rssFeedImageUrl;
    }

    public void setRssFeedUrl(String rssFeedUrl) {
        this.rssFeedUrl = rssFeedUrl;
    }

    public void setRssId(Integer rssId) {
        this.rssId = rssId;
    }
}
