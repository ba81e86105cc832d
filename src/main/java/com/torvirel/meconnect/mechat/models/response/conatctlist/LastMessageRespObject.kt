/*
 * Holds a contact's last message, with its optional id, the original and converted text, a
 * timestamp and the two user names, as read by Gson. It can be passed between Android components
 * as a Parcelable. The Parcel constructor rebuilds an instance by reading values in the same order
 * that writeToParcel writes them, and Android reaches both through CREATOR.
 */
package com.torvirel.meconnect.mechat.models.response.conatctlist

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class LastMessageRespObject(
        @SerializedName("_id")
        val _id: IdRespObject?=null,
        @SerializedName("lstOriginalMsg")
        val lstOriginalMsg: String ?=null,
        @SerializedName("lstConvMessage")
        val lstConvMessage: String ?=null,
        @SerializedName("timestamp")
        val timestamp: String ?=null,
        @SerializedName("fromUserName")
        val fromUserName: String ?=null,
        @SerializedName("toUserName")
        val toUserName: String?=null
) : Parcelable {
    constructor(parcel: Parcel) : this(
            // a leading int flag tells whether an id object follows
            if (parcel.readInt() != 0) IdRespObject.CREATOR.createFromParcel(parcel) else null,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writing 1 and then the id, or only 0 when the id is null, lets the reading side call
        // IdRespObject.CREATOR only when an id is really there. Changing this order would shift
        // every string after it.
        if (_id != null) {
            parcel.writeInt(1)
            _id.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(lstOriginalMsg)
        parcel.writeString(lstConvMessage)
        parcel.writeString(timestamp)
        parcel.writeString(fromUserName)
        parcel.writeString(toUserName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LastMessageRespObject> {
        override fun createFromParcel(parcel: Parcel): LastMessageRespObject {
            return LastMessageRespObject(parcel)
        }

        /**
         * Each slot starts as null, which is why the element type is nullable.
         */
        override fun newArray(size: Int): Array<LastMessageRespObject?> {
            return arrayOfNulls(size)
        }
    }
}
