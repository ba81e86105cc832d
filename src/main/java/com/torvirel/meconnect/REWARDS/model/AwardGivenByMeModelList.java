/*
 * Describes the JSON that Gson reads for awards given, split into three sections under the keys
 * AwardGivenByDirectReporties, AwardGivenByOtherReporties and AwardGivenByRevertAward. Each
 * section is a wrapper with the same five keys: iTotalRecords, iTotalDisplayRecords, sEcho, data
 * and aaData. Each wrapper's aaData list holds rows of its own type: AaDatum__, AaDatum and
 * AaDatum_ respectively. Gson fills the fields by reflection through the @SerializedName keys, and
 * @Expose only changes anything when the Gson instance is built with
 * excludeFieldsWithoutExposeAnnotation. No method does more than read or write one field, so any
 * check for null or missing sections falls to the caller.
 */
package com.torvirel.meconnect.REWARDS.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AwardGivenByMeModelList {

    /**
     * Holds the section for direct reports; it stays null when the key is absent or set to JSON
     * null, so code must check it before reaching its aaData.
     */
    @SerializedName("AwardGivenByDirectReporties")
    @Expose
    public AwardGivenByDirectReporties awardGivenByDirectReporties;
    /**
     * Same wrapper shape as the direct section, but its rows are AaDatum, whose RedeemType and
     * RedeemDate are typed String rather than Object.
     */
    @SerializedName("AwardGivenByOtherReporties")
    @Expose
    public AwardGivenByOtherReporties awardGivenByOtherReporties;
    /**
     * Its rows are AaDatum_, a smaller record that has RevertDate and Reason and has no redeem,
     * email or admin fields.
     */
    @SerializedName("AwardGivenByRevertAward")
    @Expose
    public AwardGivenByRevertAward awardGivenByRevertAward;

    /**
     * Returns the stored reference as is, null included; the getters and setters for all three
     * sections do no copying or checking.
     */
    public AwardGivenByDirectReporties getAwardGivenByDirectReporties() {
        return awardGivenByDirectReporties;
    }

    public void setAwardGivenByDirectReporties(AwardGivenByDirectReporties awardGivenByDirectReporties) {
        this.awardGivenByDirectReporties = awardGivenByDirectReporties;
    }

    public AwardGivenByOtherReporties getAwardGivenByOtherReporties() {
        return awardGivenByOtherReporties;
    }

    public void setAwardGivenByOtherReporties(AwardGivenByOtherReporties awardGivenByOtherReporties) {
        this.awardGivenByOtherReporties = awardGivenByOtherReporties;
    }

    public AwardGivenByRevertAward getAwardGivenByRevertAward() {
        return awardGivenByRevertAward;
    }

    public void setAwardGivenByRevertAward(AwardGivenByRevertAward awardGivenByRevertAward) {
        this.awardGivenByRevertAward = awardGivenByRevertAward;
    }

    /**
     * A non-static inner class, so creating one outside Gson needs an enclosing instance, as in
     * outer.new AwardGivenByDirectReporties(); the same holds for every nested type in this file.
     */
    public class AwardGivenByDirectReporties {

        /**
         * Counts are boxed Integers, so a missing or null value gives null, and unboxing that into
         * an int throws NullPointerException. Nothing here compares them with aaData.size().
         */
        @SerializedName("iTotalRecords")
        @Expose
        public Integer iTotalRecords;
        @SerializedName("iTotalDisplayRecords")
        @Expose
        public Integer iTotalDisplayRecords;
        /**
         * Typed Object, so Gson stores whatever JSON value arrives as a String, Double, Boolean,
         * Map or List; for example the number 3 comes back as the Double 3.0.
         */
        @SerializedName("sEcho")
        @Expose
        public Object sEcho;
        /**
         * Also Object, with the same mapping as sEcho; no code here reads or interprets it.
         */
        @SerializedName("data")
        @Expose
        public Object data;
        /**
         * Starts null and stays null when the response has no aaData key; an empty JSON array
         * gives an empty list instead, so callers need both checks.
         */
        @SerializedName("aaData")
        @Expose
        public List<AaDatum__> aaData = null;

        /**
         * Like every getter in the three wrappers, this one capitalises the letter after get, so
         * the accessor for iTotalRecords is getITotalRecords.
         */
        public Integer getITotalRecords() {
            return iTotalRecords;
        }

        public void setITotalRecords(Integer iTotalRecords) {
            this.iTotalRecords = iTotalRecords;
        }

        public Integer getITotalDisplayRecords() {
            return iTotalDisplayRecords;
        }

        public void setITotalDisplayRecords(Integer iTotalDisplayRecords) {
            this.iTotalDisplayRecords = iTotalDisplayRecords;
        }

        public Object getSEcho() {
            return sEcho;
        }

        public void setSEcho(Object sEcho) {
            this.sEcho = sEcho;
        }

        public Object getData() {
            return data;
        }

        public void setData(Object data) {
            this.data = data;
        }

        /**
         * Returns the list object itself, so changes a caller makes to it are also seen through
         * this wrapper.
         */
        public List<AaDatum__> getAaData() {
            return aaData;
        }

        /**
         * Stores the given reference without copying; passing null gives the same state as a
         * response with no aaData.
         */
        public void setAaData(List<AaDatum__> aaData) {
            this.aaData = aaData;
        }

    }

    /**
     * Row type for the direct section. Its keys match AaDatum, except that RedeemType and
     * RedeemDate are Object here. They may therefore hold a String, Double, Map, List or null, and
     * need a type check before use.
     */
    public class AaDatum__ {

        /**
         * ID and MasAwardID are boxed Integers, while AwardID, a separate key, is a String.
         */
        @SerializedName("ID")
        @Expose
        public Integer iD;
        @SerializedName("MasAwardID")
        @Expose
        public Integer masAwardID;
        @SerializedName("AwardID")
        @Expose
        public String awardID;
        @SerializedName("AwardType")
        @Expose
        public String awardType;
        /**
         * An Integer here and in AaDatum, but a String in AaDatum_, so code that sums amounts
         * across sections must handle the revert rows separately.
         */
        @SerializedName("AwardAmount")
        @Expose
        public Integer awardAmount;
        @SerializedName("GiverName")
        @Expose
        public String giverName;
        @SerializedName("GiverTokenNumber")
        @Expose
        public String giverTokenNumber;
        /**
         * The JSON key carries an underscore (Giver_IsAdmin) that the Java name drops; the value
         * is an Integer, not a Boolean, so tests on it compare numbers.
         */
        @SerializedName("Giver_IsAdmin")
        @Expose
        public Integer giverIsAdmin;
        @SerializedName("RecipientName")
        @Expose
        public String recipientName;
        @SerializedName("RecipientTokenNumber")
        @Expose
        public String recipientTokenNumber;
        /**
         * Dates are kept as raw Strings; no parsing or format check happens in this class.
         */
        @SerializedName("AwardedDate")
        @Expose
        public String awardedDate;
        @SerializedName("RedeemType")
        @Expose
        public Object redeemType;
        @SerializedName("RedeemDate")
        @Expose
        public Object redeemDate;
        @SerializedName("EmailedDate")
        @Expose
        public String emailedDate;
        /**
         * ClosureDate and VendorInvoiceValue are Object in both AaDatum__ and AaDatum, so their
         * Java type depends on what each response sends.
         */
        @SerializedName("ClosureDate")
        @Expose
        public Object closureDate;
        @SerializedName("VendorInvoiceValue")
        @Expose
        public Object vendorInvoiceValue;
        /**
         * Boxed Boolean: it is null when the key is missing, and using it directly in an if
         * condition then throws NullPointerException.
         */
        @SerializedName("IsAuto")
        @Expose
        public Boolean isAuto;
        @SerializedName("ReasonForNomination")
        @Expose
        public String reasonForNomination;

        public Integer getID() {
            return iD;
        }

        public void setID(Integer iD) {
            this.iD = iD;
        }

        public Integer getMasAwardID() {
            return masAwardID;
        }

        public void setMasAwardID(Integer masAwardID) {
            this.masAwardID = masAwardID;
        }

        public String getAwardID() {
            return awardID;
        }

        public void setAwardID(String awardID) {
            this.awardID = awardID;
        }

        public String getAwardType() {
            return awardType;
        }

        public void setAwardType(String awardType) {
            this.awardType = awardType;
        }

        public Integer getAwardAmount() {
            return awardAmount;
        }

        public void setAwardAmount(Integer awardAmount) {
            this.awardAmount = awardAmount;
        }

        public String getGiverName() {
            return giverName;
        }

        public void setGiverName(String giverName) {
            this.giverName = giverName;
        }

        public String getGiverTokenNumber() {
            return giverTokenNumber;
        }

        public void setGiverTokenNumber(String giverTokenNumber) {
            this.giverTokenNumber = giverTokenNumber;
        }

        /**
         * Returns the raw Integer; a null here must be handled before unboxing, for example with
         * an explicit null check before intValue().
         */
        public Integer getGiverIsAdmin() {
            return giverIsAdmin;
        }

        public void setGiverIsAdmin(Integer giverIsAdmin) {
            this.giverIsAdmin = giverIsAdmin;
        }

        public String getRecipientName() {
            return recipientName;
        }

        public void setRecipientName(String recipientName) {
            this.recipientName = recipientName;
        }

        public String getRecipientTokenNumber() {
            return recipientTokenNumber;
        }

        public void setRecipientTokenNumber(String recipientTokenNumber) {
            this.recipientTokenNumber = recipientTokenNumber;
        }

        public String getAwardedDate() {
            return awardedDate;
        }

        public void setAwardedDate(String awardedDate) {
            this.awardedDate = awardedDate;
        }

        /**
         * Returns Object because of the field type; a caller expecting text should check
         * instanceof String, since a JSON number would arrive as a Double.
         */
        public Object getRedeemType() {
            return redeemType;
        }

        public void setRedeemType(Object redeemType) {
            this.redeemType = redeemType;
        }

        public Object getRedeemDate() {
            return redeemDate;
        }

        public void setRedeemDate(Object redeemDate) {
            this.redeemDate = redeemDate;
        }

        public String getEmailedDate() {
            return emailedDate;
        }

        public void setEmailedDate(String emailedDate) {
            this.emailedDate = emailedDate;
        }

        public Object getClosureDate() {
            return closureDate;
        }

        public void setClosureDate(Object closureDate) {
            this.closureDate = closureDate;
        }

        public Object getVendorInvoiceValue() {
            return vendorInvoiceValue;
        }

        public void setVendorInvoiceValue(Object vendorInvoiceValue) {
            this.vendorInvoiceValue = vendorInvoiceValue;
        }

        public Boolean getIsAuto() {
            return isAuto;
        }

        public void setIsAuto(Boolean isAuto) {
            this.isAuto = isAuto;
        }

        public String getReasonForNomination() {
            return reasonForNomination;
        }

        public void setReasonForNomination(String reasonForNomination) {
            this.reasonForNomination = reasonForNomination;
        }

    }

    /**
     * Wrapper for the other section, identical in keys and accessors to
     * AwardGivenByDirectReporties except for its row type.
     */
    public class AwardGivenByOtherReporties {

        @SerializedName("iTotalRecords")
        @Expose
        public Integer iTotalRecords;
        @SerializedName("iTotalDisplayRecords")
        @Expose
        public Integer iTotalDisplayRecords;
        @SerializedName("sEcho")
        @Expose
        public Object sEcho;
        @SerializedName("data")
        @Expose
        public Object data;
        /**
         * Holds AaDatum rows under the same rules as the direct section: null when the key is
         * absent, and empty when the array is empty.
         */
        @SerializedName("aaData")
        @Expose
        public List<AaDatum> aaData = null;

        public Integer getITotalRecords() {
            return iTotalRecords;
        }

        public void setITotalRecords(Integer iTotalRecords) {
            this.iTotalRecords = iTotalRecords;
        }

        public Integer getITotalDisplayRecords() {
            return iTotalDisplayRecords;
        }

        public void setITotalDisplayRecords(Integer iTotalDisplayRecords) {
            this.iTotalDisplayRecords = iTotalDisplayRecords;
        }

        public Object getSEcho() {
            return sEcho;
        }

        public void setSEcho(Object sEcho) {
            this.sEcho = sEcho;
        }

        public Object getData() {
            return data;
        }

        public void setData(Object data) {
            this.data = data;
        }

        public List<AaDatum> getAaData() {
            return aaData;
        }

        public void setAaData(List<AaDatum> aaData) {
            this.aaData = aaData;
        }

    }

    /**
     * Row type for the other section, with the same eighteen keys as AaDatum__; the two differ
     * only in the types of RedeemType and RedeemDate, which are String here.
     */
    public class AaDatum {

        @SerializedName("ID")
        @Expose
        public Integer iD;
        @SerializedName("MasAwardID")
        @Expose
        public Integer masAwardID;
        @SerializedName("AwardID")
        @Expose
        public String awardID;
        @SerializedName("AwardType")
        @Expose
        public String awardType;
        @SerializedName("AwardAmount")
        @Expose
        public Integer awardAmount;
        @SerializedName("GiverName")
        @Expose
        public String giverName;
        @SerializedName("GiverTokenNumber")
        @Expose
        public String giverTokenNumber;
        @SerializedName("Giver_IsAdmin")
        @Expose
        public Integer giverIsAdmin;
        @SerializedName("RecipientName")
        @Expose
        public String recipientName;
        @SerializedName("RecipientTokenNumber")
        @Expose
        public String recipientTokenNumber;
        @SerializedName("AwardedDate")
        @Expose
        public String awardedDate;
        /**
         * String here, where AaDatum__ uses Object; if the server sends a number, Gson still reads
         * it into this field as text.
         */
        @SerializedName("RedeemType")
        @Expose
        public String redeemType;
        @SerializedName("RedeemDate")
        @Expose
        public String redeemDate;
        @SerializedName("EmailedDate")
        @Expose
        public String emailedDate;
        @SerializedName("ClosureDate")
        @Expose
        public Object closureDate;
        @SerializedName("VendorInvoiceValue")
        @Expose
        public Object vendorInvoiceValue;
        @SerializedName("IsAuto")
        @Expose
        public Boolean isAuto;
        @SerializedName("ReasonForNomination")
        @Expose
        public String reasonForNomination;

        public Integer getID() {
            return iD;
        }

        public void setID(Integer iD) {
            this.iD = iD;
        }

        public Integer getMasAwardID() {
            return masAwardID;
        }

        public void setMasAwardID(Integer masAwardID) {
            this.masAwardID = masAwardID;
        }

        public String getAwardID() {
            return awardID;
        }

        public void setAwardID(String awardID) {
            this.awardID = awardID;
        }

        public String getAwardType() {
            return awardType;
        }

        public void setAwardType(String awardType) {
            this.awardType = awardType;
        }

        public Integer getAwardAmount() {
            return awardAmount;
        }

        public void setAwardAmount(Integer awardAmount) {
            this.awardAmount = awardAmount;
        }

        public String getGiverName() {
            return giverName;
        }

        public void setGiverName(String giverName) {
            this.giverName = giverName;
        }

        public String getGiverTokenNumber() {
            return giverTokenNumber;
        }

        public void setGiverTokenNumber(String giverTokenNumber) {
            this.giverTokenNumber = giverTokenNumber;
        }

        public Integer getGiverIsAdmin() {
            return giverIsAdmin;
        }

        public void setGiverIsAdmin(Integer giverIsAdmin) {
            this.giverIsAdmin = giverIsAdmin;
        }

        public String getRecipientName() {
            return recipientName;
        }

        public void setRecipientName(String recipientName) {
            this.recipientName = recipientName;
        }

        public String getRecipientTokenNumber() {
            return recipientTokenNumber;
        }

        public void setRecipientTokenNumber(String recipientTokenNumber) {
            this.recipientTokenNumber = recipientTokenNumber;
        }

        public String getAwardedDate() {
            return awardedDate;
        }

        public void setAwardedDate(String awardedDate) {
            this.awardedDate = awardedDate;
        }

        /**
         * Returns the String directly, unlike the Object returned by the getter of the same name
         * in AaDatum__.
         */
        public String getRedeemType() {
            return redeemType;
        }

        public void setRedeemType(String redeemType) {
            this.redeemType = redeemType;
        }

        public String getRedeemDate() {
            return redeemDate;
        }

        public void setRedeemDate(String redeemDate) {
            this.redeemDate = redeemDate;
        }

        public String getEmailedDate() {
            return emailedDate;
        }

        public void setEmailedDate(String emailedDate) {
            this.emailedDate = emailedDate;
        }

        public Object getClosureDate() {
            return closureDate;
        }

        public void setClosureDate(Object closureDate) {
            this.closureDate = closureDate;
        }

        public Object getVendorInvoiceValue() {
            return vendorInvoiceValue;
        }

        public void setVendorInvoiceValue(Object vendorInvoiceValue) {
            this.vendorInvoiceValue = vendorInvoiceValue;
        }

        public Boolean getIsAuto() {
            return isAuto;
        }

        public void setIsAuto(Boolean isAuto) {
            this.isAuto = isAuto;
        }

        public String getReasonForNomination() {
            return reasonForNomination;
        }

        public void setReasonForNomination(String reasonForNomination) {
            this.reasonForNomination = reasonForNomination;
        }

    }

    /**
     * Wrapper for the revert section, with the same envelope keys and rows of type AaDatum_.
     */
    public class AwardGivenByRevertAward {

        @SerializedName("iTotalRecords")
        @Expose
        public Integer iTotalRecords;
        @SerializedName("iTotalDisplayRecords")
        @Expose
        public Integer iTotalDisplayRecords;
        @SerializedName("sEcho")
        @Expose
        public Object sEcho;
        @SerializedName("data")
        @Expose
        public Object data;
        /**
         * Null when the key is absent, like the other aaData lists.
         */
        @SerializedName("aaData")
        @Expose
        public List<AaDatum_> aaData = null;

        public Integer getITotalRecords() {
            return iTotalRecords;
        }

        public void setITotalRecords(Integer iTotalRecords) {
            this.iTotalRecords = iTotalRecords;
        }

        public Integer getITotalDisplayRecords() {
            return iTotalDisplayRecords;
        }

        public void setITotalDisplayRecords(Integer iTotalDisplayRecords) {
            this.iTotalDisplayRecords = iTotalDisplayRecords;
        }

        public Object getSEcho() {
            return sEcho;
        }

        public void setSEcho(Object sEcho) {
            this.sEcho = sEcho;
        }

        public Object getData() {
            return data;
        }

        public void setData(Object data) {
            this.data = data;
        }

        public List<AaDatum_> getAaData() {
            return aaData;
        }

        public void setAaData(List<AaDatum_> aaData) {
            this.aaData = aaData;
        }

    }

    /**
     * Row type for reverted awards, with eleven keys. It lacks MasAwardID, Giver_IsAdmin, IsAuto
     * and the redeem, email, closure and vendor fields, and it adds RevertDate and Reason.
     */
    public class AaDatum_ {

        @SerializedName("ID")
        @Expose
        public Integer iD;
        @SerializedName("AwardID")
        @Expose
        public String awardID;
        @SerializedName("AwardType")
        @Expose
        public String awardType;
        /**
         * A String here, so turning it into a number needs Integer.parseInt or similar, which
         * throws NumberFormatException for null or for text such as 12.5 or abc.
         */
        @SerializedName("AwardAmount")
        @Expose
        public String awardAmount;
        @SerializedName("GiverName")
        @Expose
        public String giverName;
        @SerializedName("GiverTokenNumber")
        @Expose
        public String giverTokenNumber;
        @SerializedName("RecipientName")
        @Expose
        public String recipientName;
        @SerializedName("RecipientTokenNumber")
        @Expose
        public String recipientTokenNumber;
        /**
         * RevertDate and AwardedDate are both raw Strings; putting them in date order needs
         * parsing, because comparing Strings compares characters, not dates.
         */
        @SerializedName("RevertDate")
        @Expose
        public String revertDate;
        @SerializedName("AwardedDate")
        @Expose
        public String awardedDate;
        /**
         * Read from the key Reason, not ReasonForNomination as in the other two row types.
         */
        @SerializedName("Reason")
        @Expose
        public String reason;

        public Integer getID() {
            return iD;
        }

        public void setID(Integer iD) {
            this.iD = iD;
        }

        public String getAwardID() {
            return awardID;
        }

        public void setAwardID(String awardID) {
            this.awardID = awardID;
        }

        public String getAwardType() {
            return awardType;
        }

        public void setAwardType(String awardType) {
            this.awardType = awardType;
        }

        /**
         * Returns the amount as text, so it cannot be added directly to the Integer amounts of the
         * other row types.
         */
        public String getAwardAmount() {
            return awardAmount;
        }

        public void setAwardAmount(String awardAmount) {
            this.awardAmount = awardAmount;
        }

        public String getGiverName() {
            return giverName;
        }

        public void setGiverName(String giverName) {
            this.giverName = giverName;
        }

        public String getGiverTokenNumber() {
            return giverTokenNumber;
        }

        public void setGiverTokenNumber(String giverTokenNumber) {
            this.giverTokenNumber = giverTokenNumber;
        }

        public String getRecipientName() {
            return recipientName;
        }

        public void setRecipientName(String recipientName) {
            this.recipientName = recipientName;
        }

        public String getRecipientTokenNumber() {
            return recipientTokenNumber;
        }

        public void setRecipientTokenNumber(String recipientTokenNumber) {
            this.recipientTokenNumber = recipientTokenNumber;
        }

        public String getRevertDate() {
            return revertDate;
        }

        public void setRevertDate(String revertDate) {
            this.revertDate = revertDate;
        }

        public String getAwardedDate() {
            return awardedDate;
        }

        public void setAwardedDate(String awardedDate) {
            this.awardedDate = awardedDate;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

    }
}
