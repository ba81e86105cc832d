/*
 * Holds one message as Gson maps it from a JSON response, each property bound to the key in its
 * SerializedName annotation. The delivered, seen and group flags stay as Int values, as they come
 * in the JSON.
 */
package com.torvirel.meconnect.mechat.models.response.addmessage

import com.google.gson.annotations.SerializedName

/**
 * As a data class, its equals, hashCode, copy and componentN functions use all twelve constructor
 * properties.
 */
data class AddMessageRespObject(
    @SerializedName("fromUserName")
    val fromUserName: String,
    @SerializedName("toUserName")
    val toUserName: String,
    @SerializedName("fromId")
    val fromId: String,
    @SerializedName("toId")
    val toId: String,
    @SerializedName("text")
    val text: String,
    @SerializedName("convertedMsg")
    val convertedMsg: String,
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
