/*
 * Holds a hospital lookup in two groups of string fields, the iv* fields and the h* fields, plus
 * hId and ivbyUname. Each has a getter and setter that only read or assign it. Every field starts
 * as an empty string, so an instance that is never filled returns "" rather than null from each
 * getter. Coordinates, ids and postal boxes are text as well, and nothing here parses, trims or
 * cross-checks any value.
 */
package com.torvirel.meconnect.pojo.emergencyhospital;

public class HospitalDetailsPojo {

    /**
     * The "" default lets callers call isEmpty() on a fresh object without a null check, but only
     * until a setter stores null, which every setter here accepts.
     */
    public String ivCity = "";
    public String ivCountry = "";
    public String ivDistrict = "";
    public String ivHospitalName = "";
    public String ivPobox = "";
    public String ivState = "";
    public String hId = "";
    public String hHospRegion = "";
    public String hHospitalAddress = "";
    public String hHospitalCity = "";
    public String hHospitalCountry = "";
    public String hHospitalName = "";
    public String hHospitalState = "";
    /**
     * hLogitude and hLatitude are strings; turning them into numbers, and handling "" for an unset
     * coordinate, is left to the caller.
     */
    public String hLogitude = "";
    public String hLatitude = "";
    public String hPobox = "";
    public String ivbyUname = "";

    public String getIvCity() {
        return ivCity;
    }

    public String getIvCountry() {
        return ivCountry;
    }

    public String getIvDistrict() {
        return ivDistrict;
    }

    public String getIvHospitalName() {
        return ivHospitalName;
    }

    public String getIvPobox() {
        return ivPobox;
    }

    public String getIvState() {
        return ivState;
    }

    public String getIvbyUname() {
        return ivbyUname;
    }

    /**
     * Accessors for the h* fields are get/set followed by the field name unchanged, such as
     * gethId, so search for that exact spelling when tracing uses.
     */
    public String gethHospRegion() {
        return hHospRegion;
    }

    public String gethHospitalAddress() {
        return hHospitalAddress;
    }

    public String gethHospitalCity() {
        return hHospitalCity;
    }

    public String gethHospitalCountry() {
        return hHospitalCountry;
    }

    public String gethHospitalName() {
        return hHospitalName;
    }

    public String gethHospitalState() {
        return hHospitalState;
    }

    public String gethId() {
        return hId;
    }

    public String gethLatitude() {
        return hLatitude;
    }

    public String gethLogitude() {
        return hLogitude;
    }

    public String gethPobox() {
        return hPobox;
    }

    public void setIvCity(String ivCity) {
        this.ivCity = ivCity;
    }

    public void setIvCountry(String ivCountry) {
        this.ivCountry = ivCountry;
    }

    public void setIvDistrict(String ivDistrict) {
        this.ivDistrict = ivDistrict;
    }

    public void setIvHospitalName(String ivHospitalName) {
        this.ivHospitalName = ivHospitalName;
    }

    public void setIvPobox(String ivPobox) {
        this.ivPobox = ivPobox;
    }

    public void setIvState(String ivState) {
        this.ivState = ivState;
    }

    public void setIvbyUname(String ivbyUname) {
        this.ivbyUname = ivbyUname;
    }

    public void sethHospRegion(String hHospRegion) {
        this.hHospRegion = hHospRegion;
    }

    public void sethHospitalAddress(String hHospitalAddress) {
        this.hHospitalAddress = hHospitalAddress;
    }

    public void sethHospitalCity(String hHospitalCity) {
        this.hHospitalCity = hHospitalCity;
    }

    public void sethHospitalCountry(String hHospitalCountry) {
        this.hHospitalCountry = hHospitalCountry;
    }

    public void sethHospitalName(String hHospitalName) {
        this.hHospitalName = hHospitalName;
    }

    public void sethHospitalState(String hHospitalState) {
        this.hHospitalState = hHospitalState;
    }

    public void sethId(String hId) {
        this.hId = hId;
    }

    public void sethLatitude(String hLatitude) {
        this.hLatitude = hLatitude;
    }

    public void sethLogitude(String hLogitude) {
        this.hLogitude = hLogitude;
    }

    public void sethPobox(String hPobox) {
        this.hPobox = hPobox;
    }
}
