/*
 * Binds the caller's POA entries into poa_list_item cards, copying the number, requester name,
 * date, raised-for and department into text views. The adapter opens nothing itself. It hands the
 * row index to OnItemClickListener, and the screen looks the request up in its own list. The list
 * is held by reference, so the screen and the adapter see the same items.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvirel.meconnect.POA.model.Poa_Data_Model;
import com.torvirel.meconnect.R;

import java.util.ArrayList;

/**
 * The pending POA requests, one card each. A tap hands the row's index to the listener.
 */
public class PoaListAdapter extends RecyclerView.Adapter<PoaListAdapter.PoaViewHolder> {

    /**
     * The index is the bound position in the list given to the constructor, so the screen can read
     * that list at the same index.
     */
    public interface OnItemClickListener {
        void onItemClick(int index);
    }

    public Context context;
    public ArrayList<Poa_Data_Model> list;
    public OnItemClickListener listener;

    public PoaListAdapter(Context context, ArrayList<Poa_Data_Model> list, OnItemClickListener listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
    }

    @Override
    public PoaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PoaViewHolder(LayoutInflater.from(context).inflate(R.layout.poa_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(PoaViewHolder holder, final int position) {
        Poa_Data_Model model = list.get(position);
        holder.poaNo.setText(model.getPoa_no());
        holder.name.setText(model.getName());
        holder.date.setText(model.getDate());
        holder.raisedFor.setText(model.getRaised_for());
        holder.department.setText(model.getDepartment());
        // A new listener is set on every bind, so a recycled card reports the position it shows
        // now rather than the one it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class PoaViewHolder extends RecyclerView.ViewHolder {
        /**
         * One text view per field of Poa_Data_Model shown on the card.
         */
        public TextView poaNo, name, date, raisedFor, department;

        public PoaViewHolder(View itemView) {
            super(itemView);
            poaNo = itemView.findViewById(R.id.tv_poa_no);
            name = itemView.findViewById(R.id.tv_poa_requester);
            date = itemView.findViewById(R.id.tv_poa_date);
            raisedFor = itemView.findViewById(R.id.tv_poa_raised_for);
            department = itemView.findViewById(R.id.tv_poa_department);
        }
    }
}
