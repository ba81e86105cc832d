/*
 * Gives Gson the full generic type so it can parse a JSON array into a list of group entries.
 */
package unnamed

import com.google.gson.reflect.TypeToken
import com.torvirel.meconnect.mechat.models.response.group.groupList.GroupListResponseObject

class GroupListTypeToken : TypeToken<ArrayList<GroupListResponseObject>>()
