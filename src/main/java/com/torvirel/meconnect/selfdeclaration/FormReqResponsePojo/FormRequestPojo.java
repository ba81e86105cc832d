/*
 * Holds one self-declaration form as a flat set of String fields that Gson maps to and from JSON
 * keys through @SerializedName. @Expose marks every field for inclusion when Gson is set to skip
 * unannotated fields. Health answers (symptoms, vaccination, travel, contacts) sit beside identity
 * and placement data such as name, company, department, area and tokenId. Several Java names
 * differ from their JSON keys, so code that reads or builds JSON by key must use the annotation
 * values. Getters and setters only pass the fields through and keep no other state.
 */
package com.torvirel.meconnect.selfdeclaration.FormReqResponsePojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Every field is a String, so implementing Serializable is enough for Java serialization. Fields
 * are public and also wrapped by accessors; both routes reach the same storage, and no member
 * checks or converts a value.
 */
public class FormRequestPojo implements Serializable {



    /**
     * No field has an initializer and there is no constructor, so a key missing from parsed JSON
     * leaves its field null. Gson's default writer then omits that key.
     */
    @SerializedName("gender")
    @Expose
    public String gender;
    @SerializedName("location")
    @Expose
    public String location;
    @SerializedName("department")
    @Expose
    public String department;
    @SerializedName("contactNumber")
    @Expose
    public String contactNumber;
    @SerializedName("emergencyContactNumber")
    @Expose
    public String emergencyContactNumber;
    @SerializedName("lockdownAddress")
    @Expose
    public String lockdownAddress;
    @SerializedName("email")
    @Expose
    public String email;
    /**
     * Yes/no answers like this one are kept as text, not booleans, so whatever string the caller
     * sets is sent unchanged and readers must compare strings.
     */
    @SerializedName("isServingEssentials")
    @Expose
    public String isServingEssentials;
    @SerializedName("isVaccinated")
    @Expose
    public String isVaccinated;
    @SerializedName("isPregnant")
    @Expose
    public String isPregnant;
    /**
     * The JSON key here is "isSufferingFromMedicalCondition", not "onMedicine", even though the
     * field is named onMedicine.
     */
    @SerializedName("isSufferingFromMedicalCondition")
    @Expose
    public String onMedicine;
    /**
     * The JSON key "onMedicine" fills this medication field. For example, parsing
     * {"onMedicine":"X"} sets medication to "X" and leaves the onMedicine field null.
     */
    @SerializedName("onMedicine")
    @Expose
    public String medication;
    @SerializedName("hasTravel")
    @Expose
    public String hasTravel;
    @SerializedName("travelPlace")
    @Expose
    public String travelPlace;
    @SerializedName("hasAttendedGathering")
    @Expose
    public String hasAttendedGathering;
    @SerializedName("inContactWithCovidCase")
    @Expose
    public String inContactWithCovidCase;
    @SerializedName("hasSymptoms2FamilyMember")
    @Expose
    public String hasSymptoms2FamilyMember;
    @SerializedName("fever")
    @Expose
    public String fever;
    @SerializedName("cough")
    @Expose
    public String cough;
    @SerializedName("soreThroat")
    @Expose
    public String soreThroat;
    @SerializedName("breathlessness")
    @Expose
    public String breathlessness;
    /**
     * The field medically reads and writes the JSON key "medicallyFit".
     */
    @SerializedName("medicallyFit")
    @Expose
    public String medically;
    @SerializedName("vaccineDoseTaken")
    @Expose
    public String vaccineDoseTaken;
    @SerializedName("familyMemberSymptoms")
    @Expose
    public String familyMemberSymptoms;
    @SerializedName("notEligible4Vaccine")
    @Expose
    public String notEligible4Vaccine;
    @SerializedName("tokenId")
    @Expose
    public String tokenId;
    /**
     * The misspelled field type_declration maps to the JSON key "declarationType"; use that key
     * when building JSON by hand.
     */
    @SerializedName("declarationType")
    @Expose
    public String type_declration;
    /**
     * The field lang_form maps to the JSON key "formLanguage".
     */
    @SerializedName("formLanguage")
    @Expose
    public String lang_form;
    @SerializedName("personalArea")
    @Expose
    public String personalArea;
    @SerializedName("personalSubArea")
    @Expose
    public String personalSubArea;
    /**
     * The day count is stored as text, so a value such as "30" must be parsed by whoever needs it
     * as a number, and non-numeric text is not rejected here.
     */
    @SerializedName("noOfDaysSinceLastDose")
    @Expose
    public String noOfDaysSinceLastDose;
    @SerializedName("fromApp")
    @Expose
    public String fromApp;

    @SerializedName("name")
    @Expose
    public String name;

    @SerializedName("company")
    @Expose
    public String company;

    @SerializedName("companyCode")
    @Expose
    public String companyCode;

    @SerializedName("declarationDate")
    @Expose
    public String declarationDate;


    /**
     * Each getter returns its field as stored, including null when the value was never set or was
     * absent from the JSON.
     */
    public String getBreathlessness() {
        return breathlessness;
    }

    public String getCompany() {
        return company;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public String getCough() {
        return cough;
    }

    public String getDeclarationDate() {
        return declarationDate;
    }

    public String getDepartment() {
        return department;
    }

    public String getEmail() {
        return email;
    }

    public String getEmergencyContactNumber() {
        return emergencyContactNumber;
    }

    public String getFamilyMemberSymptoms() {
        return familyMemberSymptoms;
    }

    public String getFever() {
        return fever;
    }

    public String getFromApp() {
        return fromApp;
    }

    public String getGender() {
        return gender;
    }

    public String getHasAttendedGathering() {
        return hasAttendedGathering;
    }

    public String getHasSymptoms2FamilyMember() {
        return hasSymptoms2FamilyMember;
    }

    public String getHasTravel() {
        return hasTravel;
    }

    public String getInContactWithCovidCase() {
        return inContactWithCovidCase;
    }

    public String getIsPregnant() {
        return isPregnant;
    }

    public String getIsServingEssentials() {
        return isServingEssentials;
    }

    public String getIsVaccinated() {
        return isVaccinated;
    }

    /**
     * Returns the value carried under the JSON key "formLanguage".
     */
    public String getLang_form() {
        return lang_form;
    }

    public String getLocation() {
        return location;
    }

    public String getLockdownAddress() {
        return lockdownAddress;
    }

    /**
     * Returns the value carried under the JSON key "medicallyFit".
     */
    public String getMedically() {
        return medically;
    }

    /**
     * Returns the value carried under the JSON key "onMedicine".
     */
    public String getMedication() {
        return medication;
    }

    public String getName() {
        return name;
    }

    public String getNoOfDaysSinceLastDose() {
        return noOfDaysSinceLastDose;
    }

    public String getNotEligible4Vaccine() {
        return notEligible4Vaccine;
    }

    /**
     * Returns the value carried under the JSON key "isSufferingFromMedicalCondition", not under
     * "onMedicine".
     */
    public String getOnMedicine() {
        return onMedicine;
    }

    public String getPersonalArea() {
        return personalArea;
    }

    public String getPersonalSubArea() {
        return personalSubArea;
    }

    public String getSoreThroat() {
        return soreThroat;
    }

    public String getTokenId() {
        return tokenId;
    }

    public String getTravelPlace() {
        return travelPlace;
    }

    /**
     * Returns the value carried under the JSON key "declarationType".
     */
    public String getType_declration() {
        return type_declration;
    }

    public String getVaccineDoseTaken() {
        return vaccineDoseTaken;
    }

    /**
     * Each setter stores the given reference without trimming or validation. Passing null clears
     * the value, and Gson's default writer then leaves that key out.
     */
    public void setBreathlessness(String breathlessness) {
        this.breathlessness = breathlessness;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public void setCough(String cough) {
        this.cough = cough;
    }

    public void setDeclarationDate(String declarationDate) {
        this.declarationDate = declarationDate;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmergencyContactNumber(String emergencyContactNumber) {
        this.emergencyContactNumber = emergencyContactNumber;
    }

    public void setFamilyMemberSymptoms(String familyMemberSymptoms) {
        this.familyMemberSymptoms = familyMemberSymptoms;
    }

    public void setFever(String fever) {
        this.fever = fever;
    }

    public void setFromApp(String fromApp) {
        this.fromApp = fromApp;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setHasAttendedGathering(String hasAttendedGathering) {
        this.hasAttendedGathering = hasAttendedGathering;
    }

    public void setHasSymptoms2FamilyMember(String hasSymptoms2FamilyMember) {
        this.hasSymptoms2FamilyMember = hasSymptoms2FamilyMember;
    }

    public void setHasTravel(String hasTravel) {
        this.hasTravel = hasTravel;
    }

    public void setInContactWithCovidCase(String inContactWithCovidCase) {
        this.inContactWithCovidCase = inContactWithCovidCase;
    }

    public void setIsPregnant(String isPregnant) {
        this.isPregnant = isPregnant;
    }

    public void setIsServingEssentials(String isServingEssentials) {
        this.isServingEssentials = isServingEssentials;
    }

    public void setIsVaccinated(String isVaccinated) {
        this.isVaccinated = isVaccinated;
    }

    /**
     * Sets what is written as "formLanguage".
     */
    public void setLang_form(String lang_form) {
        this.lang_form = lang_form;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setLockdownAddress(String lockdownAddress) {
        this.lockdownAddress = lockdownAddress;
    }

    /**
     * Sets what is written as "medicallyFit".
     */
    public void setMedically(String medically) {
        this.medically = medically;
    }

    /**
     * Sets what is written under the JSON key "onMedicine".
     */
    public void setMedication(String medication) {
        this.medication = medication;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNoOfDaysSinceLastDose(String noOfDaysSinceLastDose) {
        this.noOfDaysSinceLastDose = noOfDaysSinceLastDose;
    }

    public void setNotEligible4Vaccine(String notEligible4Vaccine) {
        this.notEligible4Vaccine = notEligible4Vaccine;
    }

    /**
     * Sets what is written as "isSufferingFromMedicalCondition".
     */
    public void setOnMedicine(String onMedicine) {
        this.onMedicine = onMedicine;
    }

    public void setPersonalArea(String personalArea) {
        this.personalArea = personalArea;
    }

    public void setPersonalSubArea(String personalSubArea) {
        this.personalSubArea = personalSubArea;
    }

    public void setSoreThroat(String soreThroat) {
        this.soreThroat = soreThroat;
    }

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    public void setTravelPlace(String travelPlace) {
        this.travelPlace = travelPlace;
    }

    /**
     * Sets what is written as "declarationType".
     */
    public void setType_declration(String type_declration) {
        this.type_declration = type_declration;
    }

    public void setVaccineDoseTaken(String vaccineDoseTaken) {
        this.vaccineDoseTaken = vaccineDoseTaken;
    }
}
