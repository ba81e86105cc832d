/*
 * Maps a Gson-parsed JSON reply whose top-level key "d" holds a "results" array, and each array
 * element becomes one Result with seven string fields. Callers reach the rows through
 * getD().getResults(), and either step is null when its key is absent from the JSON. Result and D
 * are inner, non-static classes, so code that builds them by hand outside Gson needs an enclosing
 * PFMonthlyContribution instance, as in outer.new D().
 */
package com.torvirel.meconnect.pojo.pf;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PFMonthlyContribution {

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
     * One row of results. Every amount, Total included, is kept as a string, so any sum or
     * comparison needs the caller to parse it. Total is stored as sent, not computed from
     * MemberContri, CompanyContri and VpfContri.
     */
    public class Result {

        @SerializedName("Pernr")
        @Expose
        public String pernr;
        @SerializedName("PfNo")
        @Expose
        public String pfNo;
        @SerializedName("Particulars")
        @Expose
        public String particulars;
        @SerializedName("MemberContri")
        @Expose
        public String memberContri;
        @SerializedName("CompanyContri")
        @Expose
        public String companyContri;
        @SerializedName("VpfContri")
        @Expose
        public String vpfContri;
        @SerializedName("Total")
        @Expose
        public String total;

        public String getPernr() {
            return pernr;
        }

        public void setPernr(String pernr) {
            this.pernr = pernr;
        }

        public String getPfNo() {
            return pfNo;
        }

        public void setPfNo(String pfNo) {
            this.pfNo = pfNo;
        }

        public String getParticulars() {
            return particulars;
        }

        public void setParticulars(String particulars) {
            this.particulars = particulars;
        }

        public String getMemberContri() {
            return memberContri;
        }

        public void setMemberContri(String memberContri) {
            this.memberContri = memberContri;
        }

        public String getCompanyContri() {
            return companyContri;
        }

        public void setCompanyContri(String companyContri) {
            this.companyContri = companyContri;
        }

        public String getVpfContri() {
            return vpfContri;
        }

        public void setVpfContri(String vpfContri) {
            this.vpfContri = vpfContri;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

    }

    public class D {

        @SerializedName("results")
        @Expose
        public List<Result> results = null;

        public List<Result> getResults() {
            return results;
        }

        public void setResults(List<Result> results) {
            this.results = results;
        }

    }

}
