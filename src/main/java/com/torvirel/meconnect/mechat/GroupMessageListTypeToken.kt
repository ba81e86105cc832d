/*
 * Gives Gson the full generic type for deserializing a list of group chat messages.
 */
package com.torvirel.meconnect.mechat

import com.google.gson.reflect.TypeToken
import com.torvirel.meconnect.mechat.models.response.group.GroupChatMessageResponse

class GroupMessageListTypeToken: TypeToken<ArrayList<GroupChatMessageResponse>>()
