/*
 * Binds each ExternalWhatsNewPojo to an item_news row and, on a tap, passes that item's document
 * URL to the OnPressReleaseClickListener, which does any fetching. The list reference is kept as
 * given, so the caller changes it and notifies the adapter itself.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvirel.meconnect.R;
import com.torvirel.meconnect.pojo.whatsnew.ExternalWhatsNewPojo;

import java.util.List;

/**
 * The press releases of a year: name, sector and release date; a tap asks the listener for the
 * release's document.
 */
public class PressReleaseAdapter extends RecyclerView.Adapter<PressReleaseAdapter.ViewHolder> {

    /**
     * The adapter never opens the document; it only hands over whatever getDocumenturl returns.
     */
    public interface OnPressReleaseClickListener {
        void fetchFileByUrl(String url);
    }

    public Context context;
    public List<ExternalWhatsNewPojo> items;
    public OnPressReleaseClickListener listener;

    public PressReleaseAdapter(Context context, List<ExternalWhatsNewPojo> items, OnPressReleaseClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ExternalWhatsNewPojo item = items.get(position);
        holder.title.setText(item.getName());
        holder.sector.setText(item.getSector());
        holder.date.setText(item.getReleasedate());
        // The lambda captures this item rather than the position, so a tap reports the item bound
        // to the row; the listener is called without a check, so it must be set.
        holder.itemView.setOnClickListener(v -> listener.fetchFileByUrl(item.getDocumenturl()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Finds the three text views once per inflated row, so binding does no view lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView title, sector, date;

        public ViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.news_title);
            sector = view.findViewById(R.id.news_sector);
            date = view.findViewById(R.id.news_date);
        }
    }
}
