/*
 * Builds one row per waiting employee from three parallel lists read by the same index, so names,
 * createdDates and amounts must keep the same length and order. The row count comes from names
 * alone. A tap forwards the row's values, with the category's position and name, to the approval
 * screen.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvirel.meconnect.activity.manager.EnrollmentApprovalActivity;

import java.util.List;

/**
 * Lists the employees waiting in one enrolment category: name, date and amount. A tap opens the
 * request for approval (EnrollmentApprovalActivity).
 */
public class EnrollmentDetailAdapter extends RecyclerView.Adapter<EnrollmentDetailAdapter.ViewHolder> {

    public final Context context;
    public final List<String> names, createdDates, amounts;
    /**
     * The category's position, passed on unchanged as "OriginalPosition"; the row's own index goes
     * out separately as "Position".
     */
    public final int categoryPosition;
    public final String categoryName;

    public EnrollmentDetailAdapter(Context context, List<String> names, List<String> createdDates, List<String> amounts, int categoryPosition, String categoryName) {
        this.context = context;
        this.names = names;
        this.createdDates = createdDates;
        this.amounts = amounts;
        this.categoryPosition = categoryPosition;
        this.categoryName = categoryName;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText, detailText;

        public ViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(android.R.id.text1);
            detailText = itemView.findViewById(android.R.id.text2);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.nameText.setText(names.get(position));
        // The date and the amount share the second line, separated by three spaces.
        holder.detailText.setText(createdDates.get(position) + "   " + amounts.get(position));
        holder.itemView.setOnClickListener(v -> {
            // The row is read at tap time from getAdapterPosition rather than from the bound
            // position, so the extras follow the row's current place in the list; the same index
            // then reads all three lists.
            int row = holder.getAdapterPosition();
            context.startActivity(new Intent(context, EnrollmentApprovalActivity.class)
                    .putExtra("Position", row)
                    .putExtra("OriginalPosition", categoryPosition)
                    .putExtra("CategoryName", categoryName)
                    .putExtra("EmpName", names.get(row))
                    .putExtra("Date", createdDates.get(row))
                    .putExtra("Amount", amounts.get(row)));
        });
    }

    @Override
    public int getItemCount() {
        return names.size();
    }
}
