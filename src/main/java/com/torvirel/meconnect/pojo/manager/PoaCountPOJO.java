/*
 * Maps a JSON response carrying record totals and a list of aaData rows, where each row holds one
 * Pending_Approval number. Gson fills the public fields directly. Every field stays null when its
 * key is absent, including the list.
 */
package com.torvirel.meconnect.pojo.manager;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PoaCountPOJO {

    /**
     * Declared as Object, so Gson fills it with whatever JSON shape arrives, such as a map, list,
     * string, number or boolean. Callers must check its type before casting.
     */
    @SerializedName("data")
    @Expose
    public Object data;
    /**
     * Integer wrappers rather than int, so a missing total stays null instead of becoming 0.
     */
    @SerializedName("iTotalRecords")
    @Expose
    public Integer iTotalRecords;
    @SerializedName("iTotalDisplayRecords")
    @Expose
    public Integer iTotalDisplayRecords;
    /**
     * Also an untyped Object, so a number or a string here is read without error.
     */
    @SerializedName("sEcho")
    @Expose
    public Object sEcho;
    /**
     * Explicitly null until the response supplies "aaData". getAaData can therefore return null,
     * and callers must check before iterating.
     */
    @SerializedName("aaData")
    @Expose
    public List<AaDatum> aaData = null;

    /**
     * 
     * @return
     *     The data
     */
    public Object getData() {
        return data;
    }

    /**
     * 
     * @param data
     *     The data
     */
    public void setData(Object data) {
        this.data = data;
    }

    /**
     * 
     * @return
     *     The iTotalRecords
     */
    public Integer getITotalRecords() {
        return iTotalRecords;
    }

    /**
     * 
     * @param iTotalRecords
     *     The iTotalRecords
     */
    public void setITotalRecords(Integer iTotalRecords) {
        this.iTotalRecords = iTotalRecords;
    }

    /**
     * 
     * @return
     *     The iTotalDisplayRecords
     */
    public Integer getITotalDisplayRecords() {
        return iTotalDisplayRecords;
    }

    /**
     * 
     * @param iTotalDisplayRecords
     *     The iTotalDisplayRecords
     */
    public void setITotalDisplayRecords(Integer iTotalDisplayRecords) {
        this.iTotalDisplayRecords = iTotalDisplayRecords;
    }

    /**
     * 
     * @return
     *     The sEcho
     */
    public Object getSEcho() {
        return sEcho;
    }

    /**
     * 
     * @param sEcho
     *     The sEcho
     */
    public void setSEcho(Object sEcho) {
        this.sEcho = sEcho;
    }

    /**
     * 
     * @return
     *     The aaData
     */
    public List<AaDatum> getAaData() {
        return aaData;
    }

    /**
     * 
     * @param aaData
     *     The aaData
     */
    public void setAaData(List<AaDatum> aaData) {
        this.aaData = aaData;
    }


    /**
     * A non-static inner class, so creating one in code requires an enclosing PoaCountPOJO
     * instance.
     */
    public class AaDatum {

        /**
         * Bound to the JSON key "Pending_Approval". As an Integer it is null when that key is
         * missing from a row.
         */
        @SerializedName("Pending_Approval")
        @Expose
        public Integer pendingApproval;

        /**
         * 
         * @return
         *     The pendingApproval
         */
        public Integer getPendingApproval() {
            return pendingApproval;
        }

        /**
         * 
         * @param pendingApproval
         *     The Pending_Approval
         */
        public void setPendingApproval(Integer pendingApproval) {
            this.pendingApproval = pendingApproval;
        }

    }

}
