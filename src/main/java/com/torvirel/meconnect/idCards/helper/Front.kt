/*
 * Holds the front side of an ID card, with one property per JSON key, filled in by Gson. Every
 * field except companyName is nullable.
 */
package com.torvirel.meconnect.idCards.helper

import com.google.gson.annotations.SerializedName

/**
 * logo, address and signImgUrl are var, so they can be reassigned after parsing. The JSON key
 * empNameBackgrndFlag maps to empNameBackgroundFlag.
 */
data class Front(
    @SerializedName("logo") var logo : String?,
    @SerializedName("plantName") val plantName : String?,
    @SerializedName("companyName") val companyName : String,
    @SerializedName("departmentSectorName") val departmentSectorName : String?,
    @SerializedName("address"     ) var address     : String?,
    @SerializedName("companyTelNo") val companyTelNo : String?,
    @SerializedName("empName") val empName : String?,
    @SerializedName("empCode") val empCode : String?,
    @SerializedName("signImgUrl") var signImgUrl : String?,
    @SerializedName("empProfileImgUrl") val empProfileImgUrl : String?,
    @SerializedName("empNameBackgrndFlag") val empNameBackgroundFlag : String?,
    @SerializedName("templateName") val templateName : String?,
    @SerializedName("empBloodGrp") val empBloodGrp : String?
)
