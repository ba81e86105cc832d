/*
 * Shows each FlyerDetails as a label and value row of item_passport_detail, with getFnam as the
 * label and getFval as the value. Binding only sets text and attaches no listeners, so the rows
 * cannot be acted on. Rows are inflated with the parent view's context.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvirel.meconnect.R;
import com.torvirel.meconnect.pojo.whatsnew.FlyerDetails;

import java.util.ArrayList;

/**
 * The passport fields, each shown as its label and value.
 */
public class FlyerAdapter2 extends RecyclerView.Adapter<FlyerAdapter2.DetailViewHolder> {

    public ArrayList<FlyerDetails> details;

    public FlyerAdapter2(Context context, ArrayList<FlyerDetails> details) {
        this.details = details;
    }

    public class DetailViewHolder extends RecyclerView.ViewHolder {
        public TextView labelText;
        public TextView valueText;

        public DetailViewHolder(View view) {
            super(view);
            labelText = (TextView) view.findViewById(R.id.detail_label);
            valueText = (TextView) view.findViewById(R.id.detail_value);
        }
    }

    @Override
    public DetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DetailViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_passport_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(DetailViewHolder holder, int position) {
        FlyerDetails detail = details.get(position);
        // Fnam and Fval are the same getters FlyerAdapter uses for airline and card number; here
        // they are read as the label and the value.
        holder.labelText.setText(detail.getFnam());
        holder.valueText.setText(detail.getFval());
    }

    @Override
    public int getItemCount() {
        // One row per entry, so an empty list shows nothing.
        return details.size();
    }
}
