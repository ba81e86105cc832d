/*
 * Models one contact entry that Gson reads from JSON and that can be passed between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor must handle the fields in
 * the same order. The nullable nested preferences and unreadCount are each preceded by a presence
 * int of 1 or 0. groupFlag and selectionPositionFlag have no SerializedName, so Gson matches them
 * by their field names, and they are parceled like the rest.
 */
package com.torvirel.meconnect.mechat.models.response.conatctlist

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ContactListRespObject(
    @SerializedName("_id")
    val _id: String,
    @SerializedName("userId")
    var userId: String,
    @SerializedName("email")
    val email: String? = null,
    @SerializedName("password")
    val password: String,
    @SerializedName("userName")
    val userName: String,
    @SerializedName("createdAt")
    val createdAt: String,
    @SerializedName("socketId")
    var socketId: String,
    @SerializedName("isOnline")
    var isOnline: Int,
    @SerializedName("lastSeen")
    var lastSeen: String? = null,
    @SerializedName("userPrefrences")
    val userPrefrences: UserPrefrencesRespObject? = null,
    @SerializedName("lastMessage")
    var lastMessage: String?= null,
    @SerializedName("lastMessageTimestamp")
    var lastMessageTimestamp: String?= null,
    @SerializedName("unreadCount")
    var unreadCount: Int?= 0,
    var groupFlag: Boolean = false,
    var selectionPositionFlag: Boolean = false

):Parcelable{
    /**
     * Reads the values back in exactly the order writeToParcel wrote them; reading in any other
     * order would shift every later value. A presence int of 0 gives null for userPrefrences or
     * unreadCount.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() != 0) UserPrefrencesRespObject.CREATOR.createFromParcel(parcel) else null,
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readInt() != 0,
        parcel.readInt() != 0) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(_id)
        parcel.writeString(userId)
        parcel.writeString(email)
        parcel.writeString(password)
        parcel.writeString(userName)
        parcel.writeString(createdAt)
        parcel.writeString(socketId)
        parcel.writeInt(isOnline)
        parcel.writeString(lastSeen)
        // The marker int tells the reader whether to call UserPrefrencesRespObject.CREATOR or to
        // use null.
        if (userPrefrences != null) {
            parcel.writeInt(1)
            userPrefrences.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(lastMessage)
        parcel.writeString(lastMessageTimestamp)
        // unreadCount is a mutable property, so it is not smart-cast after the null check, which
        // is why !! is used. For example, 5 writes 1 and then 5, while null writes only 0.
        if (unreadCount != null) {
            parcel.writeInt(1)
            parcel.writeInt(unreadCount!!)
        } else {
            parcel.writeInt(0)
        }
        // Each Boolean is written as 1 or 0 and read back with != 0.
        parcel.writeInt(if (groupFlag) 1 else 0)
        parcel.writeInt(if (selectionPositionFlag) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this CREATOR to rebuild instances from a Parcel, and newArray returns a
     * null-filled array of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<ContactListRespObject> {
        override fun createFromParcel(parcel: Parcel): ContactListRespObject {
            return ContactListRespObject(parcel)
        }

        override fun newArray(size: Int): Array<ContactListRespObject?> {
            return arrayOfNulls(size)
        }
    }


}
