/*
 * Holds a user's status message, preferred language and user id from a Gson-parsed response, and
 * packs them into a Parcel as three strings. The Parcel constructor must read them back in the
 * same order that writeToParcel writes them. statusMessage is the only var, so it is the one field
 * that can change after parsing.
 */
package com.torvirel.meconnect.mechat.models.response.conatctlist

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class UserPrefrencesRespObject(
        @SerializedName("statusMessage")
        var statusMessage: String ?=null,
        @SerializedName("preferredLanguage")
        val preferredLanguage: String?=null,
        @SerializedName("userId")
        val userId: String ?=null


) : Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString()) {
    }

    /**
     * A null field is written as a null string, so it reads back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(statusMessage)
        parcel.writeString(preferredLanguage)
        parcel.writeString(userId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserPrefrencesRespObject> {
        override fun createFromParcel(parcel: Parcel): UserPrefrencesRespObject {
            return UserPrefrencesRespObject(parcel)
        }

        override fun newArray(size: Int): Array<UserPrefrencesRespObject?> {
            return arrayOfNulls(size)
        }
    }
}
