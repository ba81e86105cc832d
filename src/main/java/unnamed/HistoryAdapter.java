/*
 * Builds each card's text when the card is bound. The record's fields are copied into a TreeMap so
 * they come out sorted by label, one "label: value" per line, and that card's exception texts are
 * joined below them. Both public lists are read at bind time, so they must stay the same length
 * and in step.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvirel.meconnect.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * One card per claim of the month: each "label: value" of the claim, in label order, and under it
 * the exceptions raised on the claim, if any. exceptions.get(i) belongs to records.get(i).
 */
public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.ViewHolder> {
    public ArrayList<HashMap<String, String>> records;
    public ArrayList<ArrayList<String>> exceptions;

    /**
     * The context is not kept; inflation uses the parent view's context.
     */
    public HistoryAdapter(Context context, ArrayList<HashMap<String, String>> records, ArrayList<ArrayList<String>> exceptions) {
        this.records = records;
        this.exceptions = exceptions;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_claim_history, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        StringBuilder text = new StringBuilder();
        // A HashMap has no fixed order, so the TreeMap copy sorts by label: with "Date" and
        // "Amount", Amount comes first.
        for (Map.Entry<String, String> field : new TreeMap<>(records.get(position)).entrySet()) {
            // A newline goes only between fields, so there is no trailing blank line.
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(field.getKey()).append(": ").append(field.getValue());
        }
        holder.detailsView.setText(text);
        ArrayList<String> rowExceptions = exceptions.get(position);
        // An empty list hides the view, so no blank gap is left under the details.
        holder.exceptionsView.setVisibility(rowExceptions.isEmpty() ? View.GONE : View.VISIBLE);
        holder.exceptionsView.setText(TextUtils.join("\n", rowExceptions));
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView detailsView, exceptionsView;

        public ViewHolder(View v) {
            super(v);
            detailsView = v.findViewById(R.id.history_details);
            exceptionsView = v.findViewById(R.id.history_exceptions);
        }
    }
}
