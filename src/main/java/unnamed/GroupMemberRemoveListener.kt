package unnamed

import android.content.Context
import com.torvirel.meconnect.mechat.models.request.createGroup.SelectedContactDetails

/**
 * Removes a member from the group shown on the group info screen.
 */
interface GroupMemberRemoveListener {
    fun removeUserFromGroup(context: Context, selectedUserData: SelectedContactDetails)
}
