/*
 * Holds one trip expense record as a plain data holder: each constructor property is matched to
 * the JSON key named in its SerializedName annotation, so the Kotlin property names can differ
 * from the server keys. Dates, amounts, status and the pending approver are all kept as strings,
 * so any arithmetic or date comparison must parse them first.
 */
package com.torvirel.meconnect.travel.model

import com.google.gson.annotations.SerializedName
import org.json.JSONObject

/**
 * Being a data class, equality, hashCode, toString and copy cover all twenty properties, including
 * both JSONObject fields.
 */
data class ExpenseListResponse (
    @SerializedName("__metadata")
    val __metadata: JSONObject,

    @SerializedName("USER_ID")
    val uSER_ID: String,

    @SerializedName("EMP_ID")
    val eMP_ID: String,

    @SerializedName("STARTDATE")
    val sTARTDATE: String,

    @SerializedName("ENDDATE")
    val eNDDATE: String,

    @SerializedName("TRIP_NUMBER")
    val tRIP_NUMBER: String,

    @SerializedName("EMP_NAME")
    val eMP_NAME: String,

    @SerializedName("TRVL_REQ_CREATED_DATE")
    val tRVL_REQ_CREATED_DATE: String,

    @SerializedName("SOURCE")
    val sOURCE: String,

    @SerializedName("DESTINATION")
    val dESTINATION: String,

    @SerializedName("TOT_TRIP_EXPENSE_AMOUNT")
    val tOT_TRIP_EXPENSE_AMOUNT: String,

    @SerializedName("TOT_TRIP_APPROVED_AMOUNT")
    val tOT_TRIP_APPROVED_AMOUNT: String,

    @SerializedName("PURPOSE_OF_TRIP")
    val pURPOSE_OF_TRIP: String,

    @SerializedName("TRVL_EXPENSE_CREATED_DATE")
    val tRVL_EXPENSE_CREATED_DATE: String,

    @SerializedName("EXPENSE_STATUS")
    val eXPENSE_STATUS: String,

    @SerializedName("TRANSFERRED_TO_FI_DATE")
    val tRANSFERRED_TO_FI_DATE: String,

    @SerializedName("CREDIT_TO_REIM_ACCOUNT_ON")
    val cREDIT_TO_REIM_ACCOUNT_ON: String,

    @SerializedName("EXPENSE_CREATE_DATE")
    val eXPENSE_CREATE_DATE: String,

    @SerializedName("PENDING_WITH")
    val pENDING_WITH: String,

    @SerializedName("NAV_Get_Emp_TripExpenses_List")
    val nAV_Get_Emp_TripExpenses_List: JSONObject
)
