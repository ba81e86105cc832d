/*
 * Gson request body listing the user ids to remove from groupId, with the list written under the
 * key "selectedUsersToRemove".
 */
package com.torvirel.meconnect.mechat.models.request

import com.google.gson.annotations.SerializedName

data class RemoveUserFromGroupRequestPacket(
    @SerializedName("selectedUsersToRemove") val selectedUsersToAdd: List<String>,
    @SerializedName("userId") val userId: String,
    @SerializedName("groupId") val groupId: String
)
