/*
 * Orders contact entries by ascending last message timestamp; a null timestamp on either side
 * throws.
 */
package unnamed

import com.torvirel.meconnect.mechat.models.response.conatctlist.ContactListRespObject
import java.util.Comparator

object ContactListTimestampComparator : Comparator<ContactListRespObject> {

    override fun compare(g1: ContactListRespObject, g2: ContactListRespObject): Int {
        return g1.lastMessageTimestamp!!.compareTo(g2.lastMessageTimestamp!!)
    }
}
