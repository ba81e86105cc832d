// Stand-in for the notifications handler base of the Azure notifications library, which the
// registry does not serve: the class a push message is handed to (see NotificationsManager).
package com.microsoft.windowsazure.notifications;

import android.content.Context;
import android.os.Bundle;

public abstract class NotificationsHandler {

    /** One push message: its data fields (title, message, url1, url2, ...). */
    public void onReceive(Context context, Bundle data) {
    }
}
