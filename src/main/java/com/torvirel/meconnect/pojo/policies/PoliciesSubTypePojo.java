/*
 * Holds one policy sub-type entry as five strings with accessors. toString returns only the
 * sub-type, so wherever the object's string form is used, it shows as that sub-type.
 */
package com.torvirel.meconnect.pojo.policies;

public class PoliciesSubTypePojo {
    public String policyType;
    public String policySubType;
    public String fileName;
    /**
     * The accessors drop the "No" suffix: getPosnr and setPosnr work on posnrNo, and getSeqnr and
     * setSeqnr work on seqnrNo.
     */
    public String posnrNo;
    public String seqnrNo;

    public String getFileName() {
        return fileName;
    }

    public String getPolicySubType() {
        return policySubType;
    }

    public String getPolicyType() {
        return policyType;
    }

    public String getPosnr() {
        return posnrNo;
    }

    public String getSeqnr() {
        return seqnrNo;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setPolicySubType(String policySubType) {
        this.policySubType = policySubType;
    }

    public void setPolicyType(String policyType) {
        this.policyType = policyType;
    }

    public void setPosnr(String posnrNo) {
        this.posnrNo = posnrNo;
    }

    public void setSeqnr(String seqnrNo) {
        this.seqnrNo = seqnrNo;
    }

    /**
     * Returns policySubType as is, so a null sub-type gives null. String concatenation or
     * String.valueOf would then show "null".
     */
    @Override
    public String toString() {
        return policySubType;
    }

}
