/*
 * Holds one string, objdata, which stays null until setObjdata is called.
 */
package com.torvirel.meconnect.pojo;

public class LoginPojo {

    public String objdata;

    public String getObjdata() {
        return objdata;
    }

    public void setObjdata(String objdata) {
        this.objdata = objdata;
    }

}
