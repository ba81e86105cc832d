/*
 * Compares contacts by last message timestamp, smallest first; both timestamps must be non-null or
 * the unwrap throws.
 */
package unnamed

import com.torvirel.meconnect.mechat.models.response.conatctlist.ContactListRespObject
import java.util.Comparator

object ContactListTimestampSorter : Comparator<ContactListRespObject> {

    override fun compare(g1: ContactListRespObject, g2: ContactListRespObject): Int {
        return g1.lastMessageTimestamp!!.compareTo(g2.lastMessageTimestamp!!)
    }
}
