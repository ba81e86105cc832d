/*
 * Describes one group in a group list, read from JSON by Gson, and turns it into a Parcel and
 * back. writeToParcel and createFromParcel must handle fields in the same order: three id strings,
 * the admin list, the timestamp, the flagged member list, the last message, then unreadCount.
 * unreadCount carries no @SerializedName and starts at 0.
 */
package com.torvirel.meconnect.mechat.models.response.group.groupList

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class GroupListResponseObject
    (
        @SerializedName("_id")
        val _id : String,

        @SerializedName("groupName")
        val groupName : String,

        @SerializedName("groupId")
        val groupId : String,

        @SerializedName("groupAdmins")
        val groupAdmins : List<String>?,

        @SerializedName("lastMessageTimestamp")
        var lastMessageTimestamp : String?,

        @SerializedName("groupMembers")
        val groupMembers : MutableList<GroupListMembers>?,

        @SerializedName("lastMessage")
        var groupLastMessage : String? = null,

        var unreadCount : Int = 0
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(_id)
        parcel.writeString(groupName)
        parcel.writeString(groupId)
        parcel.writeStringList(groupAdmins)
        parcel.writeString(lastMessageTimestamp)

        // A null member list is written as a single 0; otherwise 1, the size and each member
        // follow, so two members give 1, 2 and then two userId/isAdmin pairs.
        if (groupMembers != null) {
            parcel.writeInt(1)
            parcel.writeInt(groupMembers.size)

            for (i in groupMembers) {
                // Members are written inline rather than as a typed list, so the reader must call
                // GroupListMembers.CREATOR once per counted entry.
                i.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }

        parcel.writeString(groupLastMessage)
        parcel.writeInt(unreadCount)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<GroupListResponseObject> {
        override fun createFromParcel(parcel: Parcel): GroupListResponseObject {
            // These !! reads throw if null was written for _id, groupName or groupId.
            val id = parcel.readString()!!
            val groupName = parcel.readString()!!
            val groupId = parcel.readString()!!
            // Pairs with writeStringList and gives null back when a null list was written.
            val groupAdmins = parcel.createStringArrayList()
            val lastMessageTimestamp = parcel.readString()
            // A leading flag tells whether the member list was written at all
            val groupMembers: ArrayList<GroupListMembers>?
            if (parcel.readInt() != 0) {
                var count = parcel.readInt()
                groupMembers = ArrayList(count)
                // Counts down from the written size, so a size of 0 yields an empty list rather
                // than null.
                while (count != 0) {
                    groupMembers.add(GroupListMembers.CREATOR.createFromParcel(parcel))
                    count--
                }
            } else {
                groupMembers = null
            }
            val groupLastMessage = parcel.readString()
            val unreadCount = parcel.readInt()
            return GroupListResponseObject(id, groupName, groupId, groupAdmins, lastMessageTimestamp,
                    groupMembers, groupLastMessage, unreadCount)
        }

        override fun newArray(size: Int): Array<GroupListResponseObject?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GroupListResponseObject> = Creator()
    }
}
