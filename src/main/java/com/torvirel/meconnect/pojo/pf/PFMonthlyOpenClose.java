/*
 * Maps a Gson-parsed JSON reply whose "d" key holds a single object, not an array as in
 * PFMonthlyContribution. That object becomes one D with twelve string fields for one PfNo and
 * BalancePeriod. The member, company and Vpf contributions and the total each appear twice, once
 * under a JSON key starting with "O" and once under a key starting with "C". All values stay text,
 * and the totals are taken as sent, never derived from the other fields.
 */
package com.torvirel.meconnect.pojo.pf;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PFMonthlyOpenClose {

    @SerializedName("d")
    @Expose
    public D d;

    public D getD() {
        return d;
    }

    public void setD(D d) {
        this.d = d;
    }

    /**
     * D is an inner class, so building one by hand needs an enclosing PFMonthlyOpenClose
     * (outer.new D()). Gson fills it from the object under "d".
     */
    public class D {

        @SerializedName("Pernr")
        @Expose
        public String pernr;
        @SerializedName("PfNo")
        @Expose
        public String pfNo;
        @SerializedName("BalancePeriod")
        @Expose
        public String balancePeriod;
        @SerializedName("OMemberContri")
        @Expose
        public String oMemberContri;
        @SerializedName("OCompanyContri")
        @Expose
        public String oCompanyContri;
        @SerializedName("OVpfContri")
        @Expose
        public String oVpfContri;
        @SerializedName("OTotal")
        @Expose
        public String oTotal;
        @SerializedName("CMemberContri")
        @Expose
        public String cMemberContri;
        @SerializedName("CTotal")
        @Expose
        public String cTotal;
        @SerializedName("CVpfContri")
        @Expose
        public String cVpfContri;
        /**
         * Header is a free-text value carried alongside the amounts, and the code never parses or
         * checks it.
         */
        @SerializedName("Header")
        @Expose
        public String header;
        /**
         * This field follows Header, apart from the other C fields. Field order has no effect on
         * Gson, which matches fields by key.
         */
        @SerializedName("CCompanyContri")
        @Expose
        public String cCompanyContri;


        public String getPernr() {
            return pernr;
        }

        public String getPfNo() {
            return pfNo;
        }

        public String getBalancePeriod() {
            return balancePeriod;
        }

        public String getOMemberContri() {
            return oMemberContri;
        }

        public String getOCompanyContri() {
            return oCompanyContri;
        }

        public String getOVpfContri() {
            return oVpfContri;
        }

        public String getOTotal() {
            return oTotal;
        }

        public String getCMemberContri() {
            return cMemberContri;
        }

        public String getCTotal() {
            return cTotal;
        }

        public String getCVpfContri() {
            return cVpfContri;
        }

        public String getHeader() {
            return header;
        }

        public String getCCompanyContri() {
            return cCompanyContri;
        }

        public void setPernr(String pernr) {
            this.pernr = pernr;
        }

        public void setPfNo(String pfNo) {
            this.pfNo = pfNo;
        }

        public void setBalancePeriod(String balancePeriod) {
            this.balancePeriod = balancePeriod;
        }

        public void setOMemberContri(String oMemberContri) {
            this.oMemberContri = oMemberContri;
        }

        public void setOCompanyContri(String oCompanyContri) {
            this.oCompanyContri = oCompanyContri;
        }

        public void setOVpfContri(String oVpfContri) {
            this.oVpfContri = oVpfContri;
        }

        public void setOTotal(String oTotal) {
            this.oTotal = oTotal;
        }

        public void setCMemberContri(String cMemberContri) {
            this.cMemberContri = cMemberContri;
        }

        public void setCTotal(String cTotal) {
            this.cTotal = cTotal;
        }

        public void setCVpfContri(String cVpfContri) {
            this.cVpfContri = cVpfContri;
        }

        public void setHeader(String header) {
            this.header = header;
        }

        public void setCCompanyContri(String cCompanyContri) {
            this.cCompanyContri = cCompanyContri;
        }
    }

}
