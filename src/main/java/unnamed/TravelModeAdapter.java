/*
 * Shows each travel header result as a tappable tile and keeps one selected position that every
 * bind compares against to pick the marked or plain background. A tap stores the new position,
 * then rebinds every tile so only the tapped one shows as marked, and only then passes the
 * position and mode code to the listener given at construction. The adapter keeps the list it was
 * given, so later changes to that list appear at the next bind.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvirel.meconnect.R;
import com.torvirel.meconnect.travel.model.TravelHeaderPojo;

import java.util.ArrayList;

/**
 * The travel modes of the travel header as tiles, named by FZTXT. Tapping a tile marks it and
 * reports its position and its mode code (KZPMF, such as "F" for flight).
 */
public class TravelModeAdapter extends RecyclerView.Adapter<TravelModeAdapter.ModeViewHolder> {

    public interface OnModeSelectListener {
        void onModeSelected(int position, String mode);
    }

    public interface ModeSelectListener extends OnModeSelectListener {
    }

    public ArrayList<TravelHeaderPojo.Result> modes;
    public OnModeSelectListener listener;
    /**
     * -1 matches no position, so every tile binds with the plain background until the first tap.
     */
    public int selectedPosition = -1;

    public TravelModeAdapter(Context context, ArrayList<TravelHeaderPojo.Result> modes, OnModeSelectListener listener) {
        this.modes = modes;
        this.listener = listener;
    }

    public class ModeViewHolder extends RecyclerView.ViewHolder {
        public TextView modeName;

        public ModeViewHolder(View view) {
            super(view);
            modeName = (TextView) view.findViewById(R.id.mode_name);
        }
    }

    @Override
    public ModeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ModeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_travel_mode, parent, false));
    }

    @Override
    public void onBindViewHolder(ModeViewHolder holder, final int position) {
        final TravelHeaderPojo.Result mode = modes.get(position);
        holder.modeName.setText(mode.getFZTXT());
        // The background is set on every bind, in both cases, because a recycled holder would
        // otherwise keep the background of the tile it last showed.
        holder.modeName.setBackgroundResource(position == selectedPosition ? R.drawable.travel_selected_box : R.drawable.travel_dropdown);
        holder.modeName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedPosition = position;
                // Rebinding all tiles is how the previously marked tile goes back to the plain
                // background. The listener is told after this, so the tiles already show the new
                // choice when it runs.
                notifyDataSetChanged();
                listener.onModeSelected(position, mode.getKZPMF());
            }
        });
    }

    @Override
    public int getItemCount() {
        return modes.size();
    }
}
