package com.torvirel.meconnect.metube.model;

/**
 * An item of the RSS feed service: a "Video" or image tile with its picture (URL), the page it
 * opens (destinationURL), external_browser "X" to open that page outside the app, and
 * authenticationRequired "True" for pages that need the user's sign-in.
 */
public class RssPojo {

    public int id;
    public String title;
    public String type;
    public String URL;
    public String destinationURL;
    public String external_browser;
    public String authenticationRequired;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getURL() {
        return URL;
    }

    public String getDestinationURL() {
        return destinationURL;
    }

    public String getExternal_browser() {
        return external_browser;
    }

    public String getAuthenticationRequired() {
        return authenticationRequired;
    }
}
