/*
 * Builds one pending-notification card through the adapter's own create and bind calls, then
 * clicks its three action views in turn. The listener writes each callback as resource entry name,
 * tag and position. One string comparison therefore checks all three callbacks and their order.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;

import com.torvirel.meconnect.R;
import com.torvirel.meconnect.pojo.pendingnotification.PendingNotificationModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** A card's delete, alarm and open taps reach the screen under the ids that the screen tells apart. */
@RunWith(RobolectricTestRunner.class)
public class PendingNotificationAdapterTest {

    @Test
    public void eachActionOfACardReportsItsViewAndTag() {
        ArrayList<PendingNotificationModel> notifications = new ArrayList<>();
        PendingNotificationModel model = new PendingNotificationModel();
        // The title is stored with %20 escapes, and the title assertion after binding expects them
        // decoded to spaces.
        model.setsTitle("Manager%20Approval");
        model.setsNotification("Leave%20waiting");
        notifications.add(model);
        List<String> actions = new ArrayList<>();
        PendingNotificationAdapter adapter = new PendingNotificationAdapter(RuntimeEnvironment.getApplication(), notifications,
                (view, tag, position) -> actions.add(view.getResources().getResourceEntryName(view.getId()) + ":" + tag + ":" + position));
        FrameLayout parent = new FrameLayout(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        PendingNotificationAdapter.ViewHolder holder = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(holder, 0);
        assertEquals("Manager Approval", holder.titleText.getText().toString());
        for (int id : new int[]{R.id.delete, R.id.set_alarm, R.id.view}) {
            holder.itemView.findViewById(id).performClick();
        }
        assertEquals(View.GONE, holder.actionText.getVisibility());
        // The order follows the click loop. Delete reports an empty tag, set_alarm reports -1 as
        // its tag, and view reports the decoded title. Every call reports position -1, even though
        // the card was bound at position 0.
        assertEquals("[delete::-1, set_alarm:-1:-1, view:Manager Approval:-1]", actions.toString());
    }
}
