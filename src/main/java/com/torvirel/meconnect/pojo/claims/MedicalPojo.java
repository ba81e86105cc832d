/*
 * Holds one medical claim row: a claim type and values for spectacles, dental and domicilliary,
 * all strings null until set.
 */
package com.torvirel.meconnect.pojo.claims;

public class MedicalPojo {

    /**
     * No field constrains another; setting claimType does not clear or fill the three category
     * values.
     */
    public String claimType;
    public String spectacles;
    public String dental;
    public String domicilliary;

    public String getClaimType() {
        return claimType;
    }

    public String getDental() {
        return dental;
    }

    public String getDomicilliary() {
        return domicilliary;
    }

    public String getSpectacles() {
        return spectacles;
    }

    public void setClaimType(String claimType) {
        this.claimType = claimType;
    }

    public void setDental(String dental) {
        this.dental = dental;
    }

    public void setDomicilliary(String domicilliary) {
        this.domicilliary = domicilliary;
    }

    public void setSpectacles(String spectacles) {
        this.spectacles = spectacles;
    }
}
