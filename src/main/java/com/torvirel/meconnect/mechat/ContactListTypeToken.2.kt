/*
 * Gives Gson the full generic type for deserializing a list of contact responses.
 */
package com.torvirel.meconnect.mechat

import com.google.gson.reflect.TypeToken
import com.torvirel.meconnect.mechat.models.response.conatctlist.ContactListRespObject

class ContactListTypeToken : TypeToken<ArrayList<ContactListRespObject>>()
