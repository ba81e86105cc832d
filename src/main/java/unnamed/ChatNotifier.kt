package unnamed

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.torvirel.meconnect.R
import com.torvirel.meconnect.base1.MyApplication
import com.torvirel.meconnect.mechat.ChatActivity
import com.torvirel.meconnect.mechat.GroupChatActivity
import com.torvirel.meconnect.mechat.MainActivity
import com.torvirel.meconnect.mechat.models.response.group.groupList.GroupListResponseObject

/**
 * Notifies a chat message that the screen in front does not show. whoSend "1" is a direct message
 * from the user fromUser: it also counts one more unread message from them (the "MeChat" store, by
 * user id, which the chat list shows and the chat screen clears). whoSend "2" is a group message,
 * data naming the group; fromUser is then the sender's id.
 */
object ChatNotifier {

    fun showNotification(context: Context, fromUser: String, text: String, fromId: String, whoSend: String, data: GroupListResponseObject) {
        val app = context.applicationContext as MyApplication
        val title: String
        val intent: Intent
        if (whoSend == "1") {
            val prefs = context.getSharedPreferences("MeChat", Context.MODE_PRIVATE)
            prefs.edit().putInt(fromUser, prefs.getInt(fromUser, 0) + 1).apply()
            val contact = app.getContactList().firstOrNull { it.userId == fromUser }
            title = contact?.userName ?: fromUser
            intent = if (contact != null) Intent(context, ChatActivity::class.java).putExtra("selectedUserData", contact)
            else Intent(context, MainActivity::class.java)
        } else {
            title = data.groupName
            intent = Intent(context, GroupChatActivity::class.java)
                .putExtra("selectedGroupData", app.getGroupList().firstOrNull { it.groupId == data.groupId } ?: data)
        }
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(NotificationChannel("mechat", "Chat", NotificationManager.IMPORTANCE_DEFAULT))
        }
        val notification = NotificationCompat.Builder(context, "mechat")
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(title)
            .setContentText(text)
            .setAutoCancel(true)
            .setContentIntent(PendingIntent.getActivity(context, title.hashCode(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
            .build()
        NotificationHelper.show(manager, title.hashCode(), notification)
    }
}
