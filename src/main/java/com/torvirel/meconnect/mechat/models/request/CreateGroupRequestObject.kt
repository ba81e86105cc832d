/*
 * Gson request body for creating a group called groupName from the selected contacts for userId,
 * with isGroup sent as an Int.
 */
package com.torvirel.meconnect.mechat.models.request

import com.google.gson.annotations.SerializedName
import com.torvirel.meconnect.mechat.models.request.createGroup.SelectedContactDetails

data class CreateGroupRequestObject(
    @SerializedName("selectedConts") val selectedConts: List<SelectedContactDetails>,
    @SerializedName("userId") val userId: String,
    @SerializedName("groupName") val groupName: String,
    @SerializedName("isGroup") val isGroup: Int
)
