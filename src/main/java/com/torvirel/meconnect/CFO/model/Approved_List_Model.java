/*
 * Holds the parsed form of one JSON reply that lists years, sectors, divisions, their approved
 * certificates and certificate types, with Gson filling each public field from the key named in
 * its @SerializedName. The outer object owns eight lists, one per top-level key, and each list
 * holds instances of one of the inner classes below. A key the reply lacks leaves its list null.
 * Getters and setters pass the references straight through, with no copying, filtering or checks.
 * The objects hold no references to one another, so any link between a sector, a division and a
 * certificate must be made by comparing their name or id fields.
 */
package com.torvirel.meconnect.CFO.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Approved_List_Model {

    @SerializedName("Years")
    @Expose
    public List<Year> years = null;
    /**
     * Sector rows, each carrying its own id, name and active flag.
     */
    @SerializedName("AllSector")
    @Expose
    public List<AllSector> allSector = null;
    /**
     * Certificates at sector level; each names its sector by sectorName text, not by sector id.
     */
    @SerializedName("SectorApprovedCert")
    @Expose
    public List<SectorApprovedCert> sectorApprovedCert = null;
    /**
     * Division rows, each naming its parent sector as text.
     */
    @SerializedName("AllDivision")
    @Expose
    public List<AllDivision> allDivision = null;
    /**
     * Certificates at group level; the element type has fewer fields than the sector and division
     * forms.
     */
    @SerializedName("GroupApprovedCert")
    @Expose
    public List<GroupApprovedCert> groupApprovedCert = null;
    /**
     * Certificates at division level; the element type carries both division and sector names.
     */
    @SerializedName("DivisionApprovedCert")
    @Expose
    public List<DivisionApprovedCert> divisionApprovedCert = null;
    /**
     * Certificate types filled from the DivisionSectorcertificateType key; the element type has
     * the same two keys as GroupcertificateType.
     */
    @SerializedName("DivisionSectorcertificateType")
    @Expose
    public List<DivisionSectorcertificateType> divisionSectorcertificateType = null;
    /**
     * Certificate types filled from the GroupcertificateType key, kept apart from the division and
     * sector types even though their element shapes match.
     */
    @SerializedName("GroupcertificateType")
    @Expose
    public List<GroupcertificateType> groupcertificateType = null;

    /**
     * Each getter returns the stored list itself, so a caller that edits the list edits this
     * model, and gets null when the reply had no such key.
     */
    public List<AllDivision> getAllDivision() {
        return allDivision;
    }

    public List<AllSector> getAllSector() {
        return allSector;
    }

    public List<DivisionApprovedCert> getDivisionApprovedCert() {
        return divisionApprovedCert;
    }

    public List<DivisionSectorcertificateType> getDivisionSectorcertificateType() {
        return divisionSectorcertificateType;
    }

    public List<GroupApprovedCert> getGroupApprovedCert() {
        return groupApprovedCert;
    }

    public List<GroupcertificateType> getGroupcertificateType() {
        return groupcertificateType;
    }

    public List<SectorApprovedCert> getSectorApprovedCert() {
        return sectorApprovedCert;
    }

    public List<Year> getYears() {
        return years;
    }

    /**
     * Each setter replaces the list reference without copying, so the caller's list becomes this
     * model's state.
     */
    public void setAllDivision(List<AllDivision> allDivision) {
        this.allDivision = allDivision;
    }

    public void setAllSector(List<AllSector> allSector) {
        this.allSector = allSector;
    }

    public void setDivisionApprovedCert(List<DivisionApprovedCert> divisionApprovedCert) {
        this.divisionApprovedCert = divisionApprovedCert;
    }

    public void setDivisionSectorcertificateType(List<DivisionSectorcertificateType> divisionSectorcertificateType) {
        this.divisionSectorcertificateType = divisionSectorcertificateType;
    }

    public void setGroupApprovedCert(List<GroupApprovedCert> groupApprovedCert) {
        this.groupApprovedCert = groupApprovedCert;
    }

    public void setGroupcertificateType(List<GroupcertificateType> groupcertificateType) {
        this.groupcertificateType = groupcertificateType;
    }

    public void setSectorApprovedCert(List<SectorApprovedCert> sectorApprovedCert) {
        this.sectorApprovedCert = sectorApprovedCert;
    }

    public void setYears(List<Year> years) {
        this.years = years;
    }

    /**
     * Pairs a certificate type's display name with its numeric id, using the same two JSON keys as
     * DivisionSectorcertificateType and GroupcertificateType, so one JSON object fits any of the
     * three classes. Like every type here it is a non-static inner class, so building one by hand
     * needs an enclosing model, as in model.new CertificateType().
     */
    public class CertificateType {

        @SerializedName("certificatetype_name")
        @Expose
        public String certificatetypeName;
        /**
         * Boxed Integer, so an absent id stays null instead of turning into 0.
         */
        @SerializedName("mt_certificatetype_id")
        @Expose
        public Integer mtCertificatetypeId;

        public String getCertificatetypeName() {
            return certificatetypeName;
        }

        public Integer getMtCertificatetypeId() {
            return mtCertificatetypeId;
        }

        public void setCertificatetypeName(String certificatetypeName) {
            this.certificatetypeName = certificatetypeName;
        }

        public void setMtCertificatetypeId(Integer mtCertificatetypeId) {
            this.mtCertificatetypeId = mtCertificatetypeId;
        }

    }

    /**
     * One division row. Its sector is given only as sectorName text, so matching it to an
     * AllSector means comparing the two sectorName strings.
     */
    public class AllDivision {

        @SerializedName("division_id")
        @Expose
        public Integer divisionId;
        @SerializedName("division_name")
        @Expose
        public String divisionName;
        /**
         * Status is kept as the raw string from the reply; nothing here turns it into a flag.
         */
        @SerializedName("division_status")
        @Expose
        public String divisionStatus;
        @SerializedName("sector_name")
        @Expose
        public String sectorName;

        public Integer getDivisionId() {
            return divisionId;
        }

        public String getDivisionName() {
            return divisionName;
        }

        public String getDivisionStatus() {
            return divisionStatus;
        }

        public String getSectorName() {
            return sectorName;
        }

        public void setDivisionId(Integer divisionId) {
            this.divisionId = divisionId;
        }

        public void setDivisionName(String divisionName) {
            this.divisionName = divisionName;
        }

        public void setDivisionStatus(String divisionStatus) {
            this.divisionStatus = divisionStatus;
        }

        public void setSectorName(String sectorName) {
            this.sectorName = sectorName;
        }

    }

    /**
     * One sector row, identified by sectorId and named by sectorName.
     */
    public class AllSector {

        /**
         * Kept as a String, not a boolean, so callers test it by comparing text.
         */
        @SerializedName("is_active")
        @Expose
        public String isActive;
        @SerializedName("sector_id")
        @Expose
        public Integer sectorId;
        @SerializedName("sector_name")
        @Expose
        public String sectorName;

        public String getIsActive() {
            return isActive;
        }

        public Integer getSectorId() {
            return sectorId;
        }

        public String getSectorName() {
            return sectorName;
        }

        public void setIsActive(String isActive) {
            this.isActive = isActive;
        }

        public void setSectorId(Integer sectorId) {
            this.sectorId = sectorId;
        }

        public void setSectorName(String sectorName) {
            this.sectorName = sectorName;
        }

    }

    /**
     * One approved certificate at division level. It has every field of SectorApprovedCert plus
     * divisionName.
     */
    public class DivisionApprovedCert {

        @SerializedName("certi_level_map_id")
        @Expose
        public Integer certiLevelMapId;
        /**
         * The keys certificateId and certificate_Id differ only by an underscore. Gson matches
         * keys exactly, so each fills its own field: this one as a String, the other as an Integer
         * in certificateIds.
         */
        @SerializedName("certificateId")
        @Expose
        public String certificateId;
        /**
         * Integer binding, so a JSON value under this key that cannot be read as an integer makes
         * parsing fail.
         */
        @SerializedName("certificate_Id")
        @Expose
        public Integer certificateIds;
        @SerializedName("certificate_map_id")
        @Expose
        public Integer certificateMapId;
        @SerializedName("certificateName")
        @Expose
        public String certificateName;
        @SerializedName("divisionName")
        @Expose
        public String divisionName;
        /**
         * Both end and start dates stay as the reply's strings. No format is parsed or checked
         * here, so ordering or comparing them is left to the caller.
         */
        @SerializedName("edate")
        @Expose
        public String edate;
        /**
         * The status is held as text, just as it arrives in the reply.
         */
        @SerializedName("pastStatus")
        @Expose
        public String pastStatus;
        @SerializedName("sdate")
        @Expose
        public String sdate;
        @SerializedName("sectorName")
        @Expose
        public String sectorName;
        /**
         * Boxed Integer, so a missing sequence reads as null; nothing in this class sorts by it.
         */
        @SerializedName("sequence")
        @Expose
        public Integer sequence;

        public Integer getCertiLevelMapId() {
            return certiLevelMapId;
        }

        public String getCertificateId() {
            return certificateId;
        }

        /**
         * Reads the Integer bound to certificate_Id, not the String bound to certificateId.
         */
        public Integer getCertificateIds() {
            return certificateIds;
        }

        public Integer getCertificateMapId() {
            return certificateMapId;
        }

        public String getCertificateName() {
            return certificateName;
        }

        public String getDivisionName() {
            return divisionName;
        }

        public String getEdate() {
            return edate;
        }

        public String getPastStatus() {
            return pastStatus;
        }

        public String getSdate() {
            return sdate;
        }

        public String getSectorName() {
            return sectorName;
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

        public void setCertificateName(String certificateName) {
            this.certificateName = certificateName;
        }

        public void setDivisionName(String divisionName) {
            this.divisionName = divisionName;
        }

        public void setEdate(String edate) {
            this.edate = edate;
        }

        public void setPastStatus(String pastStatus) {
            this.pastStatus = pastStatus;
        }

        public void setSdate(String sdate) {
            this.sdate = sdate;
        }

        public void setSectorName(String sectorName) {
            this.sectorName = sectorName;
        }

        public void setSequence(Integer sequence) {
            this.sequence = sequence;
        }

    }

    /**
     * Same two keys and types as CertificateType and GroupcertificateType, filled from the
     * DivisionSectorcertificateType list.
     */
    public class DivisionSectorcertificateType {

        @SerializedName("certificatetype_name")
        @Expose
        public String certificatetypeName;
        @SerializedName("mt_certificatetype_id")
        @Expose
        public Integer mtCertificatetypeId;

        public String getCertificatetypeName() {
            return certificatetypeName;
        }

        public Integer getMtCertificatetypeId() {
            return mtCertificatetypeId;
        }

        public void setCertificatetypeName(String certificatetypeName) {
            this.certificatetypeName = certificatetypeName;
        }

        public void setMtCertificatetypeId(Integer mtCertificatetypeId) {
            this.mtCertificatetypeId = mtCertificatetypeId;
        }

    }

    /**
     * One approved certificate at group level. Compared with SectorApprovedCert it has no
     * pastStatus, and unlike DivisionApprovedCert it has no divisionName, so code shared across
     * the three forms cannot read those fields here.
     */
    public class GroupApprovedCert {

        @SerializedName("certi_level_map_id")
        @Expose
        public Integer certiLevelMapId;
        @SerializedName("certificateId")
        @Expose
        public String certificateId;
        /**
         * Separate from certificateId above: one key, with an underscore, bound to an Integer.
         */
        @SerializedName("certificate_Id")
        @Expose
        public Integer certificateIds;
        @SerializedName("certificate_map_id")
        @Expose
        public Integer certificateMapId;
        @SerializedName("certificateName")
        @Expose
        public String certificateName;
        /**
         * Dates are raw strings, unparsed, as in the other certificate forms.
         */
        @SerializedName("edate")
        @Expose
        public String edate;
        @SerializedName("sdate")
        @Expose
        public String sdate;
        @SerializedName("sectorName")
        @Expose
        public String sectorName;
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

        public String getCertificateName() {
            return certificateName;
        }

        public String getEdate() {
            return edate;
        }

        public String getSdate() {
            return sdate;
        }

        public String getSectorName() {
            return sectorName;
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

        public void setCertificateName(String certificateName) {
            this.certificateName = certificateName;
        }

        public void setEdate(String edate) {
            this.edate = edate;
        }

        public void setSdate(String sdate) {
            this.sdate = sdate;
        }

        public void setSectorName(String sectorName) {
            this.sectorName = sectorName;
        }

        public void setSequence(Integer sequence) {
            this.sequence = sequence;
        }

    }

    /**
     * Type rows from the GroupcertificateType key, with the same shape as the other two
     * certificate type classes.
     */
    public class GroupcertificateType {

        @SerializedName("certificatetype_name")
        @Expose
        public String certificatetypeName;
        @SerializedName("mt_certificatetype_id")
        @Expose
        public Integer mtCertificatetypeId;

        public String getCertificatetypeName() {
            return certificatetypeName;
        }

        public Integer getMtCertificatetypeId() {
            return mtCertificatetypeId;
        }

        public void setCertificatetypeName(String certificatetypeName) {
            this.certificatetypeName = certificatetypeName;
        }

        public void setMtCertificatetypeId(Integer mtCertificatetypeId) {
            this.mtCertificatetypeId = mtCertificatetypeId;
        }

    }

    /**
     * One approved certificate at sector level, with pastStatus but no divisionName.
     */
    public class SectorApprovedCert {

        @SerializedName("certi_level_map_id")
        @Expose
        public Integer certiLevelMapId;
        @SerializedName("certificateId")
        @Expose
        public String certificateId;
        /**
         * Holds the integer form bound to certificate_Id; certificateId above is bound as a String
         * from its own key.
         */
        @SerializedName("certificate_Id")
        @Expose
        public Integer certificateIds;
        @SerializedName("certificate_map_id")
        @Expose
        public Integer certificateMapId;
        @SerializedName("certificateName")
        @Expose
        public String certificateName;
        @SerializedName("edate")
        @Expose
        public String edate;
        /**
         * A past-status value kept as the reply's string.
         */
        @SerializedName("pastStatus")
        @Expose
        public String pastStatus;
        @SerializedName("sdate")
        @Expose
        public String sdate;
        @SerializedName("sectorName")
        @Expose
        public String sectorName;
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

        public String getCertificateName() {
            return certificateName;
        }

        public String getEdate() {
            return edate;
        }

        public String getPastStatus() {
            return pastStatus;
        }

        public String getSdate() {
            return sdate;
        }

        public String getSectorName() {
            return sectorName;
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

        public void setCertificateName(String certificateName) {
            this.certificateName = certificateName;
        }

        public void setEdate(String edate) {
            this.edate = edate;
        }

        public void setPastStatus(String pastStatus) {
            this.pastStatus = pastStatus;
        }

        public void setSdate(String sdate) {
            this.sdate = sdate;
        }

        public void setSectorName(String sectorName) {
            this.sectorName = sectorName;
        }

        public void setSequence(Integer sequence) {
            this.sequence = sequence;
        }

    }

    /**
     * One year option from the reply, with a numeric id and two text forms of the year.
     */
    public class Year {

        @SerializedName("displayDate")
        @Expose
        public String displayDate;
        /**
         * Held as text exactly as sent, so any start or end year must be parsed out by the caller.
         */
        @SerializedName("financialYear")
        @Expose
        public String financialYear;
        @SerializedName("status")
        @Expose
        public String status;
        /**
         * Boxed Integer, so a row without year_id gives null rather than 0.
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

        /**
         * Like every setter here, stores the value as given, without checks.
         */
        public void setYearId(Integer yearId) {
            this.yearId = yearId;
        }

    }

}
