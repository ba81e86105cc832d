package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvirel.meconnect.R;
import com.torvirel.meconnect.pojo.NameValuePairPojo;

import java.util.ArrayList;

/**
 * Years, one a row: the year's name and, beside it, its value when it has one. The screen handles
 * the taps.
 */
public class YearsAdapter extends RecyclerView.Adapter<YearsAdapter.ViewHolder> {

    public Context context;
    public ArrayList<NameValuePairPojo> items;

    public YearsAdapter(Context context, ArrayList<NameValuePairPojo> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_year, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.name.setText(items.get(position).getName());
        holder.value.setText(items.get(position).getValue());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView name, value;

        public ViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.year_name);
            value = view.findViewById(R.id.year_value);
        }
    }
}
