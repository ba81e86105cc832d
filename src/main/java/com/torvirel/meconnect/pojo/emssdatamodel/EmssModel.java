/*
 * Maps one employee record to and from JSON through Gson. Each field carries a @SerializedName
 * equal to its own name and an @Expose marker, and there is no logic beyond plain getters and
 * setters. Gson fills the public fields by reflection, so parsing and writing bypass the
 * accessors, which serve other code. Most values are strings; only employeenumber, hrId, mgrId,
 * orgunit and position are Integer, so those five keys must hold numbers or numeric text. Every
 * field starts null, and a key missing from the JSON leaves its field null.
 */
package com.torvirel.meconnect.pojo.emssdatamodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EmssModel {

    /**
     * Because the serialized name is spelled out, renaming this Java field does not change the
     * JSON key "companycode". Changing the annotation string does, and incoming JSON with the old
     * key is then no longer read into this field.
     */
    @SerializedName("companycode")
    @Expose
    public String companycode;
    @SerializedName("costcenter")
    @Expose
    public String costcenter;
    /**
     * Account numbers are strings, so leading zeros and non-digit characters survive a round trip,
     * unlike the Integer fields below.
     */
    @SerializedName("csAccountNum")
    @Expose
    public String csAccountNum;
    /**
     * csMember and pfMember are plain strings; this class never interprets them, so callers decide
     * what their values mean.
     */
    @SerializedName("csMember")
    @Expose
    public String csMember;
    /**
     * The three emerPers* fields are independent keys; nothing here ties them together, so one may
     * be present while another is null.
     */
    @SerializedName("emerPersContact")
    @Expose
    public String emerPersContact;
    @SerializedName("emerPersName")
    @Expose
    public String emerPersName;
    @SerializedName("emerPersRelation")
    @Expose
    public String emerPersRelation;
    /**
     * Several units come as code/name pairs (empBu with empBuName, empDept with empDeptName,
     * empDiv with empDivName and so on). Each half is its own key and may be filled without the
     * other.
     */
    @SerializedName("empBu")
    @Expose
    public String empBu;
    @SerializedName("empBuName")
    @Expose
    public String empBuName;
    /**
     * Approver flags are strings, not booleans, so a JSON true arrives as the text "true" and
     * callers must compare the exact value received.
     */
    @SerializedName("empCtcApproverFlag")
    @Expose
    public String empCtcApproverFlag;
    /**
     * Dates stay as unparsed strings in whatever format the JSON uses; nothing here converts or
     * validates them, so ordering them needs parsing first.
     */
    @SerializedName("empDateOfBirth")
    @Expose
    public String empDateOfBirth;
    @SerializedName("empDateOfJoining")
    @Expose
    public String empDateOfJoining;
    @SerializedName("empDept")
    @Expose
    public String empDept;
    @SerializedName("empDeptName")
    @Expose
    public String empDeptName;
    @SerializedName("empDiv")
    @Expose
    public String empDiv;
    @SerializedName("empDivName")
    @Expose
    public String empDivName;
    @SerializedName("empEmail")
    @Expose
    public String empEmail;
    /**
     * empGender and empSex are two separate keys; this class does not derive one from the other or
     * check that they agree.
     */
    @SerializedName("empGender")
    @Expose
    public String empGender;
    @SerializedName("empMarrAnniv")
    @Expose
    public String empMarrAnniv;
    /**
     * The key is spelled "empMartialStatus" exactly, so JSON using any other spelling is not read
     * into this field.
     */
    @SerializedName("empMartialStatus")
    @Expose
    public String empMartialStatus;
    @SerializedName("empMdmApproverFlag")
    @Expose
    public String empMdmApproverFlag;
    /**
     * Phone numbers are strings, so a leading plus or zero is kept.
     */
    @SerializedName("empMobile")
    @Expose
    public String empMobile;
    @SerializedName("empPositionText")
    @Expose
    public String empPositionText;
    @SerializedName("empSdept")
    @Expose
    public String empSdept;
    @SerializedName("empSdiv")
    @Expose
    public String empSdiv;
    @SerializedName("empSdivName")
    @Expose
    public String empSdivName;
    @SerializedName("empSector")
    @Expose
    public String empSector;
    @SerializedName("empSectorName")
    @Expose
    public String empSectorName;
    @SerializedName("empSex")
    @Expose
    public String empSex;
    @SerializedName("empSfFlag")
    @Expose
    public String empSfFlag;
    /**
     * employeegroup and employeesubgroup pair by name with nameofempgroup and nameofempsubgroup;
     * each of the four is filled from its own key independently.
     */
    @SerializedName("employeegroup")
    @Expose
    public String employeegroup;
    /**
     * This is Integer rather than int, so a missing key or JSON null leaves null instead of 0.
     * Gson parses a number or numeric string such as "1042" into 1042, but non-numeric text fails
     * the whole parse.
     */
    @SerializedName("employeenumber")
    @Expose
    public Integer employeenumber;
    @SerializedName("employeesubgroup")
    @Expose
    public String employeesubgroup;
    @SerializedName("firstname")
    @Expose
    public String firstname;
    @SerializedName("hrEmail")
    @Expose
    public String hrEmail;
    /**
     * hrId follows the same Integer rules as employeenumber; hrName, hrEmail and hrPosition are
     * separate string keys with nothing linking them to the id.
     */
    @SerializedName("hrId")
    @Expose
    public Integer hrId;
    @SerializedName("hrName")
    @Expose
    public String hrName;
    @SerializedName("hrPosition")
    @Expose
    public String hrPosition;
    @SerializedName("lastname")
    @Expose
    public String lastname;
    /**
     * The mgr* fields are stored flat on this record; nothing resolves mgrId to another EmssModel,
     * so these values are exactly what the JSON carried.
     */
    @SerializedName("mgrEmail")
    @Expose
    public String mgrEmail;
    @SerializedName("mgrEmployeesubgroup")
    @Expose
    public String mgrEmployeesubgroup;
    @SerializedName("mgrId")
    @Expose
    public Integer mgrId;
    @SerializedName("mgrName")
    @Expose
    public String mgrName;
    @SerializedName("mgrNameofempsubgroup")
    @Expose
    public String mgrNameofempsubgroup;
    /**
     * name, firstname and lastname are independent keys; name is not built from the other two, so
     * they can disagree.
     */
    @SerializedName("name")
    @Expose
    public String name;
    /**
     * The nameof* fields pair by name with code fields elsewhere in the record (nameofcompanycode
     * with companycode, nameoforgunit with orgunit). Each is read from its own key, and none is
     * looked up from its code.
     */
    @SerializedName("nameofcompanycode")
    @Expose
    public String nameofcompanycode;
    @SerializedName("nameofcostcenter")
    @Expose
    public String nameofcostcenter;
    @SerializedName("nameofempgroup")
    @Expose
    public String nameofempgroup;
    @SerializedName("nameofempsubgroup")
    @Expose
    public String nameofempsubgroup;
    @SerializedName("nameoforgunit")
    @Expose
    public String nameoforgunit;
    @SerializedName("nameofpersarea")
    @Expose
    public String nameofpersarea;
    @SerializedName("nameofperssubarea")
    @Expose
    public String nameofperssubarea;
    @SerializedName("nameofposition")
    @Expose
    public String nameofposition;
    /**
     * officeAddress is a single string; this class does not split it into lines or parts.
     */
    @SerializedName("officeAddress")
    @Expose
    public String officeAddress;
    /**
     * orgunit is Integer while its partner nameoforgunit is a string, so a non-numeric orgunit
     * value fails parsing even though the name would read fine.
     */
    @SerializedName("orgunit")
    @Expose
    public Integer orgunit;
    /**
     * personnelarea and perssubarea are strings, unlike orgunit and position, so any codes they
     * carry keep their exact text.
     */
    @SerializedName("personnelarea")
    @Expose
    public String personnelarea;
    @SerializedName("perssubarea")
    @Expose
    public String perssubarea;
    @SerializedName("pfAccountNum")
    @Expose
    public String pfAccountNum;
    @SerializedName("pfMember")
    @Expose
    public String pfMember;
    /**
     * position is numeric; empPositionText and nameofposition are separate string keys, and none
     * of the three is derived from another here.
     */
    @SerializedName("position")
    @Expose
    public Integer position;

    /**
     * Getters return each field as stored, including null for any key the JSON lacked; no defaults
     * are substituted.
     */
    public String getCompanycode() {
        return companycode;
    }

    public String getCostcenter() {
        return costcenter;
    }

    public String getCsAccountNum() {
        return csAccountNum;
    }

    public String getCsMember() {
        return csMember;
    }

    public String getEmerPersContact() {
        return emerPersContact;
    }

    public String getEmerPersName() {
        return emerPersName;
    }

    public String getEmerPersRelation() {
        return emerPersRelation;
    }

    public String getEmpBu() {
        return empBu;
    }

    public String getEmpBuName() {
        return empBuName;
    }

    public String getEmpCtcApproverFlag() {
        return empCtcApproverFlag;
    }

    public String getEmpDateOfBirth() {
        return empDateOfBirth;
    }

    public String getEmpDateOfJoining() {
        return empDateOfJoining;
    }

    public String getEmpDept() {
        return empDept;
    }

    public String getEmpDeptName() {
        return empDeptName;
    }

    public String getEmpDiv() {
        return empDiv;
    }

    public String getEmpDivName() {
        return empDivName;
    }

    public String getEmpEmail() {
        return empEmail;
    }

    public String getEmpGender() {
        return empGender;
    }

    public String getEmpMarrAnniv() {
        return empMarrAnniv;
    }

    public String getEmpMartialStatus() {
        return empMartialStatus;
    }

    public String getEmpMdmApproverFlag() {
        return empMdmApproverFlag;
    }

    public String getEmpMobile() {
        return empMobile;
    }

    public String getEmpPositionText() {
        return empPositionText;
    }

    public String getEmpSdept() {
        return empSdept;
    }

    public String getEmpSdiv() {
        return empSdiv;
    }

    public String getEmpSdivName() {
        return empSdivName;
    }

    public String getEmpSector() {
        return empSector;
    }

    public String getEmpSectorName() {
        return empSectorName;
    }

    public String getEmpSex() {
        return empSex;
    }

    public String getEmpSfFlag() {
        return empSfFlag;
    }

    public String getEmployeegroup() {
        return employeegroup;
    }

    /**
     * Returns the boxed Integer; assigning it to an int when the key was absent throws
     * NullPointerException, so check for null first.
     */
    public Integer getEmployeenumber() {
        return employeenumber;
    }

    public String getEmployeesubgroup() {
        return employeesubgroup;
    }

    public String getFirstname() {
        return firstname;
    }

    public String getHrEmail() {
        return hrEmail;
    }

    public Integer getHrId() {
        return hrId;
    }

    public String getHrName() {
        return hrName;
    }

    public String getHrPosition() {
        return hrPosition;
    }

    public String getLastname() {
        return lastname;
    }

    public String getMgrEmail() {
        return mgrEmail;
    }

    public String getMgrEmployeesubgroup() {
        return mgrEmployeesubgroup;
    }

    public Integer getMgrId() {
        return mgrId;
    }

    public String getMgrName() {
        return mgrName;
    }

    public String getMgrNameofempsubgroup() {
        return mgrNameofempsubgroup;
    }

    public String getName() {
        return name;
    }

    public String getNameofcompanycode() {
        return nameofcompanycode;
    }

    public String getNameofcostcenter() {
        return nameofcostcenter;
    }

    public String getNameofempgroup() {
        return nameofempgroup;
    }

    public String getNameofempsubgroup() {
        return nameofempsubgroup;
    }

    public String getNameoforgunit() {
        return nameoforgunit;
    }

    public String getNameofpersarea() {
        return nameofpersarea;
    }

    public String getNameofperssubarea() {
        return nameofperssubarea;
    }

    public String getNameofposition() {
        return nameofposition;
    }

    public String getOfficeAddress() {
        return officeAddress;
    }

    public Integer getOrgunit() {
        return orgunit;
    }

    public String getPersonnelarea() {
        return personnelarea;
    }

    public String getPerssubarea() {
        return perssubarea;
    }

    public String getPfAccountNum() {
        return pfAccountNum;
    }

    public String getPfMember() {
        return pfMember;
    }

    public Integer getPosition() {
        return position;
    }

    /**
     * Setters assign without validation and accept null; with Gson's default settings, a null
     * field is left out when the object is serialized.
     */
    public void setCompanycode(String companycode) {
        this.companycode = companycode;
    }

    public void setCostcenter(String costcenter) {
        this.costcenter = costcenter;
    }

    public void setCsAccountNum(String csAccountNum) {
        this.csAccountNum = csAccountNum;
    }

    public void setCsMember(String csMember) {
        this.csMember = csMember;
    }

    public void setEmerPersContact(String emerPersContact) {
        this.emerPersContact = emerPersContact;
    }

    public void setEmerPersName(String emerPersName) {
        this.emerPersName = emerPersName;
    }

    public void setEmerPersRelation(String emerPersRelation) {
        this.emerPersRelation = emerPersRelation;
    }

    public void setEmpBu(String empBu) {
        this.empBu = empBu;
    }

    public void setEmpBuName(String empBuName) {
        this.empBuName = empBuName;
    }

    public void setEmpCtcApproverFlag(String empCtcApproverFlag) {
        this.empCtcApproverFlag = empCtcApproverFlag;
    }

    public void setEmpDateOfBirth(String empDateOfBirth) {
        this.empDateOfBirth = empDateOfBirth;
    }

    public void setEmpDateOfJoining(String empDateOfJoining) {
        this.empDateOfJoining = empDateOfJoining;
    }

    public void setEmpDept(String empDept) {
        this.empDept = empDept;
    }

    public void setEmpDeptName(String empDeptName) {
        this.empDeptName = empDeptName;
    }

    public void setEmpDiv(String empDiv) {
        this.empDiv = empDiv;
    }

    public void setEmpDivName(String empDivName) {
        this.empDivName = empDivName;
    }

    public void setEmpEmail(String empEmail) {
        this.empEmail = empEmail;
    }

    public void setEmpGender(String empGender) {
        this.empGender = empGender;
    }

    public void setEmpMarrAnniv(String empMarrAnniv) {
        this.empMarrAnniv = empMarrAnniv;
    }

    public void setEmpMartialStatus(String empMartialStatus) {
        this.empMartialStatus = empMartialStatus;
    }

    public void setEmpMdmApproverFlag(String empMdmApproverFlag) {
        this.empMdmApproverFlag = empMdmApproverFlag;
    }

    public void setEmpMobile(String empMobile) {
        this.empMobile = empMobile;
    }

    public void setEmpPositionText(String empPositionText) {
        this.empPositionText = empPositionText;
    }

    public void setEmpSdept(String empSdept) {
        this.empSdept = empSdept;
    }

    public void setEmpSdiv(String empSdiv) {
        this.empSdiv = empSdiv;
    }

    public void setEmpSdivName(String empSdivName) {
        this.empSdivName = empSdivName;
    }

    public void setEmpSector(String empSector) {
        this.empSector = empSector;
    }

    public void setEmpSectorName(String empSectorName) {
        this.empSectorName = empSectorName;
    }

    public void setEmpSex(String empSex) {
        this.empSex = empSex;
    }

    public void setEmpSfFlag(String empSfFlag) {
        this.empSfFlag = empSfFlag;
    }

    public void setEmployeegroup(String employeegroup) {
        this.employeegroup = employeegroup;
    }

    /**
     * Accepts null; Gson writes the value to JSON as a number, not a quoted string, even if it was
     * read from one.
     */
    public void setEmployeenumber(Integer employeenumber) {
        this.employeenumber = employeenumber;
    }

    public void setEmployeesubgroup(String employeesubgroup) {
        this.employeesubgroup = employeesubgroup;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public void setHrEmail(String hrEmail) {
        this.hrEmail = hrEmail;
    }

    public void setHrId(Integer hrId) {
        this.hrId = hrId;
    }

    public void setHrName(String hrName) {
        this.hrName = hrName;
    }

    public void setHrPosition(String hrPosition) {
        this.hrPosition = hrPosition;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public void setMgrEmail(String mgrEmail) {
        this.mgrEmail = mgrEmail;
    }

    public void setMgrEmployeesubgroup(String mgrEmployeesubgroup) {
        this.mgrEmployeesubgroup = mgrEmployeesubgroup;
    }

    public void setMgrId(Integer mgrId) {
        this.mgrId = mgrId;
    }

    public void setMgrName(String mgrName) {
        this.mgrName = mgrName;
    }

    public void setMgrNameofempsubgroup(String mgrNameofempsubgroup) {
        this.mgrNameofempsubgroup = mgrNameofempsubgroup;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNameofcompanycode(String nameofcompanycode) {
        this.nameofcompanycode = nameofcompanycode;
    }

    public void setNameofcostcenter(String nameofcostcenter) {
        this.nameofcostcenter = nameofcostcenter;
    }

    public void setNameofempgroup(String nameofempgroup) {
        this.nameofempgroup = nameofempgroup;
    }

    public void setNameofempsubgroup(String nameofempsubgroup) {
        this.nameofempsubgroup = nameofempsubgroup;
    }

    public void setNameoforgunit(String nameoforgunit) {
        this.nameoforgunit = nameoforgunit;
    }

    public void setNameofpersarea(String nameofpersarea) {
        this.nameofpersarea = nameofpersarea;
    }

    public void setNameofperssubarea(String nameofperssubarea) {
        this.nameofperssubarea = nameofperssubarea;
    }

    public void setNameofposition(String nameofposition) {
        this.nameofposition = nameofposition;
    }

    public void setOfficeAddress(String officeAddress) {
        this.officeAddress = officeAddress;
    }

    public void setOrgunit(Integer orgunit) {
        this.orgunit = orgunit;
    }

    public void setPersonnelarea(String personnelarea) {
        this.personnelarea = personnelarea;
    }

    public void setPerssubarea(String perssubarea) {
        this.perssubarea = perssubarea;
    }

    public void setPfAccountNum(String pfAccountNum) {
        this.pfAccountNum = pfAccountNum;
    }

    public void setPfMember(String pfMember) {
        this.pfMember = pfMember;
    }

    /**
     * Like the other Integer setters, this does not check range; any Integer value is written as a
     * JSON number.
     */
    public void setPosition(Integer position) {
        this.position = position;
    }

}
