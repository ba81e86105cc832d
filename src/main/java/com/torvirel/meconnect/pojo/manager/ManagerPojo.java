/*
 * Holds one approval count: the outer "d" object wraps a name and count pair, read through getD().
 */
package com.torvirel.meconnect.pojo.manager;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one approval type's pending count (LtCountSet, JSON): {"d":{"AppName":..,"AppCount":..}}.
 */
public class ManagerPojo {

    @SerializedName("d")
    public D d;

    public D getD() {
        return d;
    }

    public static class D {

        @SerializedName("AppName")
        public String appName;
        /**
         * Boxed, so a response without AppCount leaves it null rather than 0; callers must check
         * before unboxing.
         */
        @SerializedName("AppCount")
        public Integer appCount;

        public String getAppName() {
            return appName;
        }

        public Integer getAppCount() {
            return appCount;
        }
    }
}
