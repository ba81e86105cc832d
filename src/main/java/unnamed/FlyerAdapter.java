/*
 * Lists Flyers entries, one item_flyer row each, showing getFnam as the airline and getFval as the
 * card number, with a delete icon. Tapping the icon hands the row's position, key1 and airline
 * name to the FlyerListener. The adapter never changes flyers itself. After the caller edits the
 * list, notifyDataChanged rebinds every row.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvirel.meconnect.R;
import com.torvirel.meconnect.pojo.whatsnew.Flyers;

import java.util.ArrayList;

/**
 * The user's frequent-flyer cards, airline and card number, each with a delete button.
 */
public class FlyerAdapter extends RecyclerView.Adapter<FlyerAdapter.FlyerViewHolder> {

    public interface FlyerListener {
        void deleteFlyer(int position, String key1, String airlineName);
    }

    public ArrayList<Flyers> flyers;
    public FlyerListener listener;

    public FlyerAdapter(Context context, ArrayList<Flyers> flyers, FlyerListener listener) {
        this.flyers = flyers;
        this.listener = listener;
    }

    public class FlyerViewHolder extends RecyclerView.ViewHolder {
        public TextView airlineText;
        public TextView numberText;
        public ImageView deleteButton;

        public FlyerViewHolder(View view) {
            super(view);
            airlineText = (TextView) view.findViewById(R.id.flyer_airline);
            numberText = (TextView) view.findViewById(R.id.flyer_number);
            deleteButton = (ImageView) view.findViewById(R.id.flyer_delete);
        }
    }

    @Override
    public FlyerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FlyerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_flyer, parent, false));
    }

    @Override
    public void onBindViewHolder(FlyerViewHolder holder, final int position) {
        final Flyers flyer = flyers.get(position);
        holder.airlineText.setText(flyer.getFnam());
        holder.numberText.setText(flyer.getFval());
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the position captured when this row was bound, together with key1 and the
                // airline name. The listener can therefore find the card both by index and by key.
                listener.deleteFlyer(position, flyer.getKey1(), flyer.getFnam());
            }
        });
    }

    @Override
    public int getItemCount() {
        return flyers.size();
    }

    /**
     * A full refresh. RecyclerView is not told which rows changed, so no item animations run.
     */
    public void notifyDataChanged() {
        notifyDataSetChanged();
    }
}
