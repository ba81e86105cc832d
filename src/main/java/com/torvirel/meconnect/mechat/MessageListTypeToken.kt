/*
 * Subclassing TypeToken keeps ArrayList<GetAllMessageRespObject?> at runtime, so Gson can parse a
 * JSON array of messages.
 */
package com.torvirel.meconnect.mechat

import com.google.gson.reflect.TypeToken
import com.torvirel.meconnect.mechat.models.response.getallmessage.GetAllMessageRespObject

import java.util.ArrayList

class MessageListTypeToken : TypeToken<ArrayList<GetAllMessageRespObject?>?>() {}
