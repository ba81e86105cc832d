/*
 * Keeps the generic type ArrayList of nullable ContactListRespObject available at runtime, so Gson
 * can build contact lists.
 */
package com.torvirel.meconnect.mechat

import com.google.gson.reflect.TypeToken
import com.torvirel.meconnect.mechat.models.response.conatctlist.ContactListRespObject

import java.util.ArrayList

class ContactListTypeToken : TypeToken<ArrayList<ContactListRespObject?>?>() {}
