/*
 * Holds the back-side fields of an ID card as Gson fills them from JSON, with @Keep so shrinking
 * does not strip the reflected class. Every field is nullable, so an absent key comes through as
 * null, and only address can be reassigned.
 */
package com.torvirel.meconnect.idCards.helper

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Back(
    @SerializedName("companyname")
    val companyname: String?,
    @SerializedName("departmentsectorname")
    val departmentsectorname: String?,
    @SerializedName("address")
    var address: String?,
    @SerializedName("empMobileNo")
    val empMobileNo: String?,
    @SerializedName("empDateOfBirth")
    val empDateOfBirth: String?,
    @SerializedName("empDateOfJoining")
    val empDateOfJoining: String?,
    @SerializedName("empBloodGrp")
    val empBloodGrp: String?,
    @SerializedName("dateOfIssue")
    val dateOfIssue: String?,
    @SerializedName("emgContactNo")
    val emgContactNo: String?,
    @SerializedName("instructions")
    val instructions: String?,
)
