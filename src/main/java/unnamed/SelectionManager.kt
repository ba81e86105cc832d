package unnamed

import com.torvirel.meconnect.mechat.models.response.conatctlist.ContactListRespObject

/**
 * The contacts picked on the group contact selection screen, by user id for the contact list and in
 * picking order for the strip of selected contacts. Clearing the list clears both.
 */
class SelectionManager {

    private val selectedUsers = HashMap<String, ContactListRespObject>()
    private val selectedContacts = object : ArrayList<ContactListRespObject>() {
        override fun clear() {
            super.clear()
            selectedUsers.clear()
        }
    }

    fun getSelectedUsers(): HashMap<String, ContactListRespObject> = selectedUsers

    fun getSelectedContacts(): ArrayList<ContactListRespObject>? = selectedContacts

    fun getRemoveCode(): Int = 0

    fun getAddCode(): Int = 1

    fun getHideCode(): Int = 2

    companion object {
        val instance = SelectionManager()
    }
}
