/*
 * Gson-mapped group chat message holding raw text and convertedMsg, the sender's id and name,
 * group and room names, and delivery and seen state.
 */
package com.torvirel.meconnect.mechat.models.request.msgPacket

import com.google.gson.annotations.SerializedName

/**
 * All twelve properties are mutable vars with no defaults, so callers must supply every value up
 * front and may change them before serialization; flags and messageType are Ints, and timestamp is
 * sent as a String.
 */
data class SendGroupMessagePacket(
    @SerializedName("convertedMsg"   ) var convertedMsg   : String,
    @SerializedName("fromId"         ) var fromId         : String,
    @SerializedName("fromUserName"   ) var fromUserName   : String,
    @SerializedName("groupName"      ) var groupName      : String,
    @SerializedName("isDelivered"    ) var isDelivered    : Int,
    @SerializedName("isGrpMessage"   ) var isGrpMessage   : Int,
    @SerializedName("isSeen"         ) var isSeen         : Int,
    @SerializedName("messageType"    ) var messageType    : Int,
    @SerializedName("roomToJoin"     ) var roomToJoin     : String,
    @SerializedName("text"           ) var text           : String,
    @SerializedName("timestamp"      ) var timestamp      : String,
    @SerializedName("type"           ) var type           : String
)
