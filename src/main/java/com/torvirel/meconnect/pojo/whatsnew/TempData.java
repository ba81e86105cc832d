package com.torvirel.meconnect.pojo.whatsnew;

import java.util.ArrayList;

/**
 * The news and announcements last loaded, kept for the process so that their screens open at once.
 * A logout drops them with setInstance(null).
 */
public class TempData {

    public static TempData instance;

    public ArrayList<WhatsNew> list_whatsnew = new ArrayList<>();
    public ArrayList<Announce> list_announce = new ArrayList<>();

    /** Starts empty lists when there is none yet. */
    public static TempData getInstance() {
        if (instance == null) {
            instance = new TempData();
        }
        return instance;
    }

    public static void setInstance(TempData tempData) {
        instance = tempData;
    }

    public ArrayList<WhatsNew> getList_whatsnew() {
        return list_whatsnew;
    }

    public void setList_whatsnew(ArrayList<WhatsNew> list_whatsnew) {
        this.list_whatsnew = list_whatsnew;
    }

    public ArrayList<Announce> getList_announce() {
        return list_announce;
    }

    public void setList_announce(ArrayList<Announce> list_announce) {
        this.list_announce = list_announce;
    }
}
