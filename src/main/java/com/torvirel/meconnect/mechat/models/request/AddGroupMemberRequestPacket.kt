/*
 * Gson request body that names the contacts to add to group groupId for user userId; each field
 * uses its SerializedName key.
 */
package com.torvirel.meconnect.mechat.models.request

import com.google.gson.annotations.SerializedName
import com.torvirel.meconnect.mechat.models.request.createGroup.SelectedContactDetails

data class AddGroupMemberRequestPacket(
    @SerializedName("selectedUsersToAdd") val selectedUsersToAdd: List<SelectedContactDetails>,
    @SerializedName("userId") val userId: String,
    @SerializedName("groupId") val groupId: String
)
