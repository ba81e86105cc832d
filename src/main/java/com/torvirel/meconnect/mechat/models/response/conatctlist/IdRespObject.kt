/*
 * Carries an optional to and from id pair that Gson maps from JSON and that can be passed in a
 * Parcel. Both strings default to null.
 */
package com.torvirel.meconnect.mechat.models.response.conatctlist

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class IdRespObject(
    @SerializedName("to")
    val to: String? = null,
    @SerializedName("from")
    val from: String? = null
):Parcelable{
    /**
     * No presence marker is needed here, because writeString and readString already carry null
     * strings.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(to)
        parcel.writeString(from)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This CREATOR rebuilds IdRespObject instances from a Parcel and supplies null-filled arrays.
     */
    companion object CREATOR : Parcelable.Creator<IdRespObject> {
        override fun createFromParcel(parcel: Parcel): IdRespObject {
            return IdRespObject(parcel)
        }

        override fun newArray(size: Int): Array<IdRespObject?> {
            return arrayOfNulls(size)
        }
    }
}
