package unnamed

import android.content.Context
import android.view.View
import com.torvirel.meconnect.mechat.models.request.createGroup.SelectedContactDetails

/**
 * Told when a member row of the group info list is tapped.
 */
interface GroupAdminListener {
    fun onMemberSelected(context: Context, element: View, selectedContactDetails: SelectedContactDetails)
}
