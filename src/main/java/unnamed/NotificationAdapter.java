/*
 * Reuses EmployeeAdapter's view holder over the platform's two-line list item. The first line
 * holds the description with the milestone year in brackets; the second holds the upcoming_detail
 * string filled in from the rest of the model.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torvirel.meconnect.R;
import com.torvirel.meconnect.milestones.model.UpcomingNotificationModel;

import java.util.ArrayList;

/**
 * Lists the milestones coming up: what, on which date and in how many days, the amount and the
 * department.
 */
public class NotificationAdapter extends RecyclerView.Adapter<EmployeeAdapter.ViewHolder> {

    public final Context context;
    public final ArrayList<UpcomingNotificationModel> notifications;

    public NotificationAdapter(Context context, ArrayList<UpcomingNotificationModel> notifications) {
        this.context = context;
        this.notifications = notifications;
    }

    @Override
    public EmployeeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EmployeeAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(EmployeeAdapter.ViewHolder holder, int position) {
        UpcomingNotificationModel milestone = notifications.get(position);
        holder.nameText.setText(milestone.getDescription() + " (" + milestone.getMileStoneYear() + ")");
        // The arguments reach upcoming_detail in this order: date, days, the rupee string, amount,
        // department. The string's placeholders must follow that order.
        holder.detailText.setText(context.getString(R.string.upcoming_detail, milestone.getMileStoneDate(), milestone.getzDays(),
                context.getString(R.string.rupee), milestone.getAmount(), milestone.getDepartment()));
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }
}
