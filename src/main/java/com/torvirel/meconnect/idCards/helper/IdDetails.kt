/*
 * Pairs nullable company and area codes with a card's Front and Back, which Gson parses from
 * nested JSON objects.
 */
package com.torvirel.meconnect.idCards.helper

import com.google.gson.annotations.SerializedName

data class IdDetails(

    @SerializedName("companycode"   ) val companycode   : Int?,
    @SerializedName("personnelarea" ) val personnelarea : String?,
    @SerializedName("perssubarea"   ) val perssubarea   : Int?,
    @SerializedName("front") var front : Front,
    @SerializedName("back") var back : Back
)
