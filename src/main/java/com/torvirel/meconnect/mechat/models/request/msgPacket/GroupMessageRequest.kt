/*
 * Gson-mapped request body naming a sender, a recipient and a group.
 */
package com.torvirel.meconnect.mechat.models.request.msgPacket

import com.google.gson.annotations.SerializedName

/**
 * Property forInt carries the JSON key "for", which Kotlin reserves as a keyword.
 */
data class GroupMessageRequest (
    @SerializedName("fromUserName") var fromUserName : String,
    @SerializedName("toUserName")   var toUserName   : String,
    @SerializedName("for")          var forInt         : Int,
    @SerializedName("groupName")    var groupName : String
)
