/*
 * Sorts group entries by last message timestamp, with the smaller value first, the same as the
 * other comparators.
 */
package unnamed

import com.torvirel.meconnect.mechat.models.response.group.groupList.GroupListResponseObject

class LastMessageTimeReverseComparator : Comparator<GroupListResponseObject> {
    override fun compare(g1: GroupListResponseObject, g2: GroupListResponseObject):
            Int {
        // Both timestamps must be non-null, or `!!` throws NullPointerException while sorting.
        return g1.lastMessageTimestamp!!.compareTo(g2.lastMessageTimestamp!!)
    }
}
