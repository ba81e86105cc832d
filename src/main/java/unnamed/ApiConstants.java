package unnamed;

/**
 * Push notification titles that open a screen of their own, the settings keys of the links and
 * notification titles that the login response sends, and service paths.
 */
public class ApiConstants {

    public static final String POA_TAG = "POA Approval";
    public static final String poaNotificationTag = POA_TAG;
    public static final String MANAGER_APPROVAL_TAG = "Manager Approval";
    public static final String managerNotificationTag = MANAGER_APPROVAL_TAG;
    public static final String EMPLOYEE_TAG = "Employee";
    public static final String employeeNotificationTag = EMPLOYEE_TAG;
    public static final String E_CAR_EXPENSE_TAG = "E-Car Expense";
    public static final String fragmentNotificationTag = "Club Membership Card";
    public static final String PN_SCH_APRAISAL = "SCH Appraisal";
    public static final String PN_CMPPL_APRAISAL = "CMPPL Appraisal";
    public static final String PN_HRCDERA_APRAISAL = "HRCDERA Appraisal";
    public static final String PN_HRCDERB_APRAISAL = "HRCDERB Appraisal";

    /** Settings keys (SharedPrefs) whose values the login response sends. */
    public static final String MILEAGE_KEY = "PN_Mileage";
    public static final String PREF_PN_PAYSLIP = "PN_Payslip";
    public static final String VMS_AFS_KEY = "VMS_AFS_Link";
    public static final String VMS_GCO_KEY = "VMS_GCO_Link";
    public static final String employeeCenterLinkKey = "Employee_Center_Link";
    public static final String mapMyNgoLinkKey = "MapMyNgo_Link";
    public static final String meDriverLinkKey = "MeDriver_Link";

    /** Paths on the services' hosts. */
    public static final String SUPER_ANNUATION_YEAR_PATH = "sap/opu/odata/sap/ZHR_SF_PAYROLL_SRV/ET_SA_YEARSet?sap-client=100";
    public static final String disableType = "sap/opu/odata/sap/ZNOTIFICATION_SRV/ZDisabledNotificationSet";
    public static final String enableType = "sap/opu/odata/sap/ZNOTIFICATION_SRV/ZNotficationTypeSet";
    /** Followed by the entity key: Description='...',Flag='...'). */
    public static final String ZNotficationType = "sap/opu/odata/sap/ZNOTIFICATION_SRV/ZNotficationTypeSet(";
    /** Followed by Month='MM'&Year='yyyy'. */
    public static final String endpoint = "sap/opu/odata/sap/ZHR_TIMEINOUT_SRV/GetTimeInOut?";
    /** Followed by the quoted user id and the DATE condition. */
    public static final String timeInOutQuery = "sap/opu/odata/sap/ZHR_TIMEINOUT_SRV/TimeInOutSet?$filter=PERNR eq ";
}
