package unnamed;

import android.content.Context;

/**
 * Registers the class that handles push messages, as the notification hub's manager does: the
 * class is kept under the given name, and push delivery hands each message to that class.
 */
public class ServiceScheduler {

    public static void scheduleService(Context context, String name, Class<?> handlerClass) {
        SharedPrefs.putString(context, name, handlerClass.getName());
    }
}
