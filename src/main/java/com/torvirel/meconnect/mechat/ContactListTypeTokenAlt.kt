/*
 * Subclassing TypeToken keeps ArrayList<ContactListRespObject?> at runtime, which type erasure
 * would otherwise lose for Gson.
 */
package com.torvirel.meconnect.mechat

import com.google.gson.reflect.TypeToken
import com.torvirel.meconnect.mechat.models.response.conatctlist.ContactListRespObject

import java.util.ArrayList

class ContactListTypeTokenAlt : TypeToken<ArrayList<ContactListRespObject?>?>() {}
