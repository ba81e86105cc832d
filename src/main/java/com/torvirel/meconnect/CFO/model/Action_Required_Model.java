/*
 * Gson data holders for an action-required response: each field is bound to a JSON key by
 * @SerializedName, and the top-level object collects certificate types, pending certificates,
 * upper certificates, year entries and an untyped group value. Nothing here validates or converts;
 * dates and statuses stay as the strings sent, and list fields start null, so a key absent from
 * the JSON leaves its field null. @Expose only takes effect when the Gson instance is built to
 * exclude fields without it.
 */
package com.torvirel.meconnect.CFO.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Action_Required_Model {

    /**
     * Stays null when the response has no certificateType key, so callers must check before
     * iterating.
     */
    @SerializedName("certificateType")
    @Expose
    public List<CertificateType> certificateType = null;

    /**
     * The JSON key is pendingCertificates while the accessors are named getPendingSecCertificates
     * and setPendingSecCertificates.
     */
    @SerializedName("pendingCertificates")
    @Expose
    public List<PendingSecCertificate> pendingCertificates = null;

    /**
     * The key starts with a capital U and must match the response exactly for Gson to fill it.
     */
    @SerializedName("UpperCertificates")
    @Expose
    public List<PendingSecCertificate.UpperCertificate> upperCertificates = null;

    /**
     * Declared as Object, so Gson fills it with whatever shape the value has: a map, list, string,
     * number, boolean or null.
     */
    @SerializedName("pendingGrpCertificates")
    @Expose
    public Object pendingGrpCertificates;

    /**
     * Bound to the capitalised key Year.
     */
    @SerializedName("Year")
    @Expose
    public List<Year> year = null;

    /**
     * Getters hand back the stored list itself, so a caller changing it changes this model.
     */
    public List<CertificateType> getCertificateType() {
        return certificateType;
    }

    public Object getPendingGrpCertificates() {
        return pendingGrpCertificates;
    }

    public List<PendingSecCertificate> getPendingSecCertificates() {
        return pendingCertificates;
    }

    public List<PendingSecCertificate.UpperCertificate> getUpperCertificates() {
        return upperCertificates;
    }

    public List<Year> getYear() {
        return year;
    }

    public void setCertificateType(List<CertificateType> certificateType) {
        this.certificateType = certificateType;
    }

    public void setPendingGrpCertificates(Object pendingGrpCertificates) {
        this.pendingGrpCertificates = pendingGrpCertificates;
    }

    public void setPendingSecCertificates(List<PendingSecCertificate> pendingSecCertificates) {
        this.pendingCertificates = pendingSecCertificates;
    }

    public void setUpperCertificates(List<PendingSecCertificate.UpperCertificate> upperCertificates) {
        this.upperCertificates = upperCertificates;
    }

    public void setYear(List<Year> year) {
        this.year = year;
    }


    /**
     * Static, so it can be created without an enclosing Action_Required_Model.
     */
    public static class PendingSecCertificate {

        /**
         * Two separate keys differ only in underscore and case: certificate_Id fills the Integer
         * certificateIds, certificateId fills the String below.
         */
        @SerializedName("certificate_Id")
        @Expose
        public Integer certificateIds;

        @SerializedName("certificate_map_id")
        @Expose
        public Integer certificateMapId;

        @SerializedName("certi_level_map_id")
        @Expose
        public Integer certiLevelMapId;

        @SerializedName("certificateId")
        @Expose
        public String certificateId;

        @SerializedName("divisionName")
        @Expose
        public String divisionName;

        @SerializedName("sectorName")
        @Expose
        public String sectorName;

        @SerializedName("certificateName")
        @Expose
        public String certificateName;

        /**
         * sdate and edate are kept as raw text; no date parsing happens here.
         */
        @SerializedName("sdate")
        @Expose
        public String sdate;

        @SerializedName("edate")
        @Expose
        public String edate;

        /**
         * Boxed Integer, so a missing sequence is null and unboxing it to int would throw.
         */
        @SerializedName("sequence")
        @Expose
        public Integer sequence;

        public String getCertificateName() {
            return certificateName;
        }

        public Integer getCertiLevelMapId() {
            return certiLevelMapId;
        }

        public String getCertificateId() {
            return certificateId;
        }

        public Integer getCertificateIds() {
            return certificateIds;
        }

        public Integer getCertificateMapId() {
            return certificateMapId;
        }

        public String getDivisionName() {
            return divisionName;
        }

        public String getSectorName() {
            return sectorName;
        }


        public String getSdate() {
            return sdate;
        }


        public Integer getSequence() {
            return sequence;
        }


        public String getEdate() {
            return edate;
        }

        public void setCertificateName(String certificateName) {
            this.certificateName = certificateName;
        }

        public void setCertiLevelMapId(Integer certiLevelMapId) {
            this.certiLevelMapId = certiLevelMapId;
        }

        public void setCertificateId(String certificateId) {
            this.certificateId = certificateId;
        }

        public void setCertificateIds(Integer certificateIds) {
            this.certificateIds = certificateIds;
        }

        public void setCertificateMapId(Integer certificateMapId) {
            this.certificateMapId = certificateMapId;
        }

        public void setDivisionName(String divisionName) {
            this.divisionName = divisionName;
        }

        public void setSectorName(String sectorName) {
            this.sectorName = sectorName;
        }

        public void setSdate(String sdate) {
            this.sdate = sdate;
        }

        public void setSequence(Integer sequence) {
            this.sequence = sequence;
        }

        public void setEdate(String edate) {
            this.edate = edate;
        }

        /**
         * A non-static inner class of PendingSecCertificate, so creating one in code needs an
         * enclosing instance, as pending.new UpperCertificate().
         */
        public class UpperCertificate {

            @SerializedName("certificate_Id")
            @Expose
            public Integer certificateIds;
            @SerializedName("certificate_map_id")
            @Expose
            public Integer certificateMapId;
            @SerializedName("certi_level_map_id")
            @Expose
            public Integer certiLevelMapId;

            @SerializedName("certificateId")
            @Expose
            public String certificateId;

            /**
             * Past and upcoming statuses are stored as the strings sent, with no fixed set of
             * values enforced.
             */
            @SerializedName("pastStatus")
            @Expose
            public String pastStatus;

            @SerializedName("upcoming_status")
            @Expose
            public String upcomingStatus;

            @SerializedName("divisionName")
            @Expose
            public String divisionName;

            @SerializedName("sectorName")
            @Expose
            public String sectorName;

            @SerializedName("certificateName")
            @Expose
            public String certificateName;

            /**
             * Uses startDate and endDate keys, unlike the sdate and edate keys of
             * PendingSecCertificate.
             */
            @SerializedName("startDate")
            @Expose
            public String startDate;

            @SerializedName("endDate")
            @Expose
            public String endDate;

            /**
             * group_name is read only for upper certificates.
             */
            @SerializedName("group_name")
            @Expose
            public String groupName;

            @SerializedName("sequence")
            @Expose
            public Integer sequence;

            public Integer getCertiLevelMapId() {
                return certiLevelMapId;
            }

            public String getCertificateId() {
                return certificateId;
            }

            public Integer getCertificateIds() {
                return certificateIds;
            }

            public Integer getCertificateMapId() {
                return certificateMapId;
            }

            public String getDivisionName() {
                return divisionName;
            }

            public String getPastStatus() {
                return pastStatus;
            }

            public String getUpcomingStatus() {
                return upcomingStatus;
            }

            public String getSectorName() {
                return sectorName;
            }

            public String getCertificateName() {
                return certificateName;
            }

            public String getStartDate() {
                return startDate;
            }

            public String getEndDate() {
                return endDate;
            }

            public String getGroupName() {
                return groupName;
            }

            public Integer getSequence() {
                return sequence;
            }

            public void setCertiLevelMapId(Integer certiLevelMapId) {
                this.certiLevelMapId = certiLevelMapId;
            }

            public void setCertificateId(String certificateId) {
                this.certificateId = certificateId;
            }

            public void setCertificateIds(Integer certificateIds) {
                this.certificateIds = certificateIds;
            }

            public void setCertificateMapId(Integer certificateMapId) {
                this.certificateMapId = certificateMapId;
            }

            public void setDivisionName(String divisionName) {
                this.divisionName = divisionName;
            }

            public void setPastStatus(String pastStatus) {
                this.pastStatus = pastStatus;
            }

            public void setUpcomingStatus(String upcomingStatus) {
                this.upcomingStatus = upcomingStatus;
            }

            public void setSectorName(String sectorName) {
                this.sectorName = sectorName;
            }

            public void setCertificateName(String certificateName) {
                this.certificateName = certificateName;
            }

            public void setStartDate(String startDate) {
                this.startDate = startDate;
            }

            public void setEndDate(String endDate) {
                this.endDate = endDate;
            }

            public void setGroupName(String groupName) {
                this.groupName = groupName;
            }

            public void setSequence(Integer sequence) {
                this.sequence = sequence;
            }
        }

    }


    /**
     * Non-static inner class, so creating one in code needs an Action_Required_Model instance.
     */
    public class CertificateType {

        /**
         * Field certificate_id is filled from the key mt_certificatetype_id and kept as text.
         */
        @SerializedName("mt_certificatetype_id")
        @Expose
        public String certificate_id;

        @SerializedName("certificatetype_name")
        @Expose
        public String certificatetype_name;


        public String getCertificate_id() {
            return certificate_id;
        }


        public String getCertificatetype_name() {
            return certificatetype_name;
        }


        public void setCertificate_id(String certificate_id) {
            this.certificate_id = certificate_id;
        }


        public void setCertificatetype_name(String certificatetype_name) {
            this.certificatetype_name = certificatetype_name;
        }

    }


    /**
     * Non-static inner class holding one year entry; all fields except yearId are strings as sent.
     */
    public class Year {

        @SerializedName("financialYear")
        @Expose
        public String financialYear;

        @SerializedName("displayDate")
        @Expose
        public String displayDate;

        @SerializedName("status")
        @Expose
        public String status;

        /**
         * Boxed Integer; null when year_id is missing.
         */
        @SerializedName("year_id")
        @Expose
        public Integer yearId;

        public String getDisplayDate() {
            return displayDate;
        }

        public String getFinancialYear() {
            return financialYear;
        }

        public String getStatus() {
            return status;
        }

        public Integer getYearId() {
            return yearId;
        }

        public void setDisplayDate(String displayDate) {
            this.displayDate = displayDate;
        }

        public void setFinancialYear(String financialYear) {
            this.financialYear = financialYear;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setYearId(Integer yearId) {
            this.yearId = yearId;
        }
    }
}
