/*
 * Gson type token that captures ArrayList of ContactListRespObject for generic deserialization.
 */
package unnamed

import com.google.gson.reflect.TypeToken
import com.torvirel.meconnect.mechat.models.response.conatctlist.ContactListRespObject

class ContactListTypeToken : TypeToken<ArrayList<ContactListRespObject>>() {}
