/*
 * Captures the generic list type so Gson can turn a JSON array into an ArrayList of
 * ContactListRespObject.
 */
package com.torvirel.meconnect.mechat

import com.google.gson.reflect.TypeToken
import com.torvirel.meconnect.mechat.models.response.conatctlist.ContactListRespObject

import java.util.ArrayList

class ContactListType : TypeToken<ArrayList<ContactListRespObject>>()
