package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.torvirel.meconnect.R;

/**
 * The notification settings' second tab: tells how the interactive notifications work (pending
 * approvals arrive with Approve and Reject buttons).
 */
public class InteractiveNotificationsFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = (TextView) inflater.inflate(android.R.layout.simple_list_item_1, container, false);
        view.setText(R.string.interactive_notifications_info);
        return view;
    }
}
