package com.torvirel.meconnect.web;

/**
 * The business portal and the employee centre, which the dashboard and the home menu open with a
 * "link" and a tag: the in-app browser of MeLinksWebViewActivity, with its uploads and downloads.
 */
public class BussinessWebView extends MeLinksWebViewActivity {
}
