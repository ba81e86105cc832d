/*
 * Pairs a group member's userId with an Int isAdmin value, read by Gson and passed between Android
 * components as a Parcelable through CREATOR.
 */
package com.torvirel.meconnect.mechat.models.response.group.groupList

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class GroupListMembers (
        @SerializedName("userId")        val userId:String,
        @SerializedName("isAdmin")       var isAdmin:Int): Parcelable {

        /**
         * Writes userId, then isAdmin; createFromParcel reads them back in this same order.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(userId)
                parcel.writeInt(isAdmin)
        }

        override fun describeContents(): Int {
                return 0
        }

        class Creator : Parcelable.Creator<GroupListMembers> {
                override fun createFromParcel(parcel: Parcel): GroupListMembers {
                        // The !! throws if a null string was written where userId was expected.
                        return GroupListMembers(parcel.readString()!!, parcel.readInt())
                }

                override fun newArray(size: Int): Array<GroupListMembers?> {
                        return arrayOfNulls(size)
                }
        }

        companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<GroupListMembers> = Creator()
        }
}
