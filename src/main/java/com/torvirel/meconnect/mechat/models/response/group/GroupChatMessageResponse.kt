/*
 * Holds one group chat message as parsed by Gson, with each property bound to the JSON key named
 * in its @SerializedName annotation.
 */
package com.torvirel.meconnect.mechat.models.response.group

import com.google.gson.annotations.SerializedName

/**
 * Only text and convertedMsg are var, so only these two can be replaced after parsing; the
 * delivered, seen and group fields arrive as plain Int values.
 */
data class GroupChatMessageResponse(

        @SerializedName("_id")
        val _id: String,

        @SerializedName("fromUserName")
        val fromUserName: String,

        @SerializedName("fromId")
        val fromId: String,

        @SerializedName("groupName")
        val groupName: String,

        @SerializedName("roomToJoin")
        val roomToJoin: String,

        @SerializedName("text")
        var text: String,

        @SerializedName("convertedMsg")
        var convertedMsg: String,

        @SerializedName("isDelivered")
        val isDelivered: Int,

        @SerializedName("isSeen")
        val isSeen: Int,

        @SerializedName("timestamp")
        val timestamp: String,

        @SerializedName("type")
        val type: String,

        @SerializedName("isGrpMessage")
        val isGrpMessage: Int,

        @SerializedName("messageType")
        val messageType: Int
)
