/*
 * Maps one message record from a get-all-messages response through Gson's @SerializedName keys.
 * Delivery, seen and group states are plain Int values, and the record is not Parcelable.
 */
package com.torvirel.meconnect.mechat.models.response.getallmessage

import com.google.gson.annotations.SerializedName

/**
 * Only _id and localTimestamp have defaults, so code that builds this directly must pass every
 * other field; text and convertedMsg are vars and can be reassigned.
 */
data class GetAllMessageRespObject(
    @SerializedName("_id")
    val _id: String ?=null,
    @SerializedName("fromUserName")
    val fromUserName: String,
    @SerializedName("toUserName")
    val toUserName: String,
    @SerializedName("fromId")
    val fromId: String,
    @SerializedName("toId")
    val toId: String,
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
    val messageType: Int,
    @SerializedName("fromSocketId")
    val fromSocketId: String,
    @SerializedName("localTimestamp")
    val localTimestamp: String?=null
)
