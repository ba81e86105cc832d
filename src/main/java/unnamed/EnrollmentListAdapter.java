/*
 * Shows each enrolment category with its pending count, from two parallel lists read by the same
 * index. The row count comes from enrolTexts, so counts needs at least as many entries. A tap
 * sends the row's position and label to the detail screen.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvirel.meconnect.activity.manager.EnrollmentDetailActivity;

import java.util.List;

/**
 * Lists the benefit enrolment categories with their pending counts. A tap opens the category's
 * employees (EnrollmentDetailActivity, by the category's position in the cached reply).
 */
public class EnrollmentListAdapter extends RecyclerView.Adapter<EnrollmentListAdapter.ViewHolder> {

    public final Context context;
    /**
     * enrolTexts gives the first line and the label sent on tap; counts gives the second line,
     * already as text, shown as given.
     */
    public final List<String> enrolTexts, counts;

    public EnrollmentListAdapter(Context context, List<String> enrolTexts, List<String> counts) {
        this.context = context;
        this.enrolTexts = enrolTexts;
        this.counts = counts;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText, countText;

        public ViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(android.R.id.text1);
            countText = itemView.findViewById(android.R.id.text2);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.nameText.setText(enrolTexts.get(position));
        holder.countText.setText(counts.get(position));
        // Both extras read getAdapterPosition at tap time, so they describe the row where it sits
        // now, not where it was first bound.
        holder.itemView.setOnClickListener(v -> context.startActivity(new Intent(context, EnrollmentDetailActivity.class)
                .putExtra("Position", holder.getAdapterPosition())
                .putExtra("CategoryName", enrolTexts.get(holder.getAdapterPosition()))));
    }

    @Override
    public int getItemCount() {
        return enrolTexts.size();
    }
}
