/*
 * Second Gson type token for an ArrayList of ContactListRespObject.
 */
package unnamed

import com.google.gson.reflect.TypeToken
import com.torvirel.meconnect.mechat.models.response.conatctlist.ContactListRespObject

class ContactListTypeTokenAlt: TypeToken<ArrayList<ContactListRespObject>>() {}
