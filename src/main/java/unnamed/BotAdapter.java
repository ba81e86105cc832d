/*
 * Each row is bound from the list at its position, with the BotPojo's title and description
 * written into the two text views of the item_bot layout. The list is held by reference, not
 * copied, so a change to it shows only after the adapter is notified.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvirel.meconnect.R;
import com.torvirel.meconnect.pojo.botspojo.BotPojo;

import java.util.ArrayList;

/**
 * The chat bots that the login settings name, one row each with its title and description. Taps are
 * handled by the screen's RecyclerClickListener.
 */
public class BotAdapter extends RecyclerView.Adapter<BotAdapter.BotViewHolder> {

    public Context context;
    public ArrayList<BotPojo> bots;

    public BotAdapter(Context context, ArrayList<BotPojo> bots) {
        this.context = context;
        this.bots = bots;
    }

    /**
     * An inner class, so each holder keeps a reference to its adapter; it looks its two text views
     * up once, when the row is created, and reuses them on every bind.
     */
    public class BotViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public TextView descriptionText;

        public BotViewHolder(View view) {
            super(view);
            titleText = (TextView) view.findViewById(R.id.bot_title);
            descriptionText = (TextView) view.findViewById(R.id.bot_description);
        }
    }

    @Override
    public BotViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching gives the row the parent's layout params;
        // RecyclerView attaches the row itself.
        return new BotViewHolder(LayoutInflater.from(context).inflate(R.layout.item_bot, parent, false));
    }

    @Override
    public void onBindViewHolder(BotViewHolder holder, int position) {
        BotPojo bot = bots.get(position);
        holder.titleText.setText(bot.getsTitle());
        holder.descriptionText.setText(bot.getsDesc());
    }

    @Override
    public int getItemCount() {
        return bots.size();
    }
}
