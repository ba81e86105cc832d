/*
 * Fills the item_news row for each Announce with its name, sector and date. It reuses the row view
 * the list hands back when one is given.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.torvirel.meconnect.R;
import com.torvirel.meconnect.pojo.whatsnew.Announce;

import java.util.ArrayList;

/**
 * The announcements list: each item's name, sector and date.
 */
public class AnnouncementAdapter extends ArrayAdapter<Announce> {

    public AnnouncementAdapter(Context context, ArrayList<Announce> items) {
        super(context, R.layout.item_news, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated only when no recycled view is passed in. A recycled one already
        // holds the same three text views and only needs new text.
        if (convertView == null)
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_news, parent, false);
        Announce item = getItem(position);
        ((TextView) convertView.findViewById(R.id.news_title)).setText(item.getName());
        ((TextView) convertView.findViewById(R.id.news_sector)).setText(item.getSector());
        ((TextView) convertView.findViewById(R.id.news_date)).setText(item.getDate());
        return convertView;
    }
}
