/*
 * Holds one trip row of a list response as plain values, with each property bound by
 * @SerializedName to its JSON key so that Gson can fill it even where the Kotlin name differs in
 * case or spelling, such as PENDING_WITH into PendingWith. Dates, flags and numbers all stay raw
 * strings, so no parsing or validation happens here.
 */
package com.torvirel.meconnect.travel.model

import com.google.gson.annotations.SerializedName
import org.json.JSONObject

/**
 * As a data class, equality, hashCode and copy cover every constructor property, including both
 * JSONObject fields, so two rows match only if their metadata and nested objects are equal too.
 */
data class DTListResponse(
    @SerializedName("__metadata")
    val __metadata: JSONObject,

    @SerializedName("USER_ID")
    val uSER_ID: String,

    @SerializedName("EMP_ID")
    val EMP_ID: String,

    @SerializedName("FILTER_STATUS")
    val fILTER_STATUS: String,

    @SerializedName("TRIP_NUMBER")
    val TRIP_NUMBER: String,

    @SerializedName("EMP_NAME")
    val EMP_NAME: String,

    @SerializedName("TRVL_REQ_CREATED_DATE")
    val TRVL_REQ_CREATED_DATE: String,

    @SerializedName("SOURCE")
    val sOURCE: String,

    @SerializedName("DESTINATION")
    val DESTINATION: String,

    @SerializedName("STARTDATE")
    val STARTDATE: String,

    @SerializedName("ENDDATE")
    val ENDDATE: String,

    @SerializedName("PURPOSE_OF_TRIP")
    val PURPOSE_OF_TRIP: String,

    @SerializedName("APPROVALSTATUS")
    val APPROVALSTATUS: String,

    @SerializedName("TRVL_EXPENSE_CREATED_ON")
    val TRVL_EXPENSE_CREATED_ON: String,

    @SerializedName("EXPENSE_STMT_NUMBER")
    val eXPENSE_STMT_NUMBER: String,

    @SerializedName("ACTIVE")
    val aCTIVE: String,

    @SerializedName("ADVANCEPROCESSEDON")
    val aDVANCEPROCESSEDON: String,

    @SerializedName("CANCEL")
    val CANCEL: String,

    @SerializedName("DISPLAY")
    val dISPLAY: String,

    @SerializedName("MODIFY")
    val MODIFY: String,

    @SerializedName("DELETE")
    val DELETE: String,

    @SerializedName("PDF_DOWNLOAD")
    val pDF_DOWNLOAD: String,

    @SerializedName("ETCKT_DOWNLOAD")
    val ETCKT_DOWNLOAD: String,

    @SerializedName("CREATE_EXP_CLAIM")
    val cREATE_EXP_CLAIM: String,

    @SerializedName("PENDING_WITH")
    val PendingWith: String,

    @SerializedName("SBT_FLAG")
    val sBT_FLAG: String,

    @SerializedName("WEBCHECKIN_FLG")
    val webcheckinFlag: String,

    @SerializedName("NAV_Get_Emp_Trips_List")
    val nAV_Get_Emp_Trips_List: JSONObject,
)
