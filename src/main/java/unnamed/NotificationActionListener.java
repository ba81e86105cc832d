package unnamed;

import android.view.View;

/**
 * Receives the taps on a pending notification's card: open it, delete it or set an alarm for it.
 */
public interface NotificationActionListener {

    void onItemAction(View view, String tag, int position);
}
