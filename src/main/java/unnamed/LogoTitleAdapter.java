/*
 * Each position becomes one item_logo_title row, with the logo resource at that index and the
 * title at the same index. The view holder looks up the two views once, so each bind only sets
 * them.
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

import java.util.ArrayList;

/**
 * Rows of a logo and a title (the newspaper and social-media lists); logos and titles are
 * parallel lists, and the screen handles the taps.
 */
public class LogoTitleAdapter extends RecyclerView.Adapter<LogoTitleAdapter.ViewHolder> {

    public Context context;
    public ArrayList<Integer> logos;
    public ArrayList<String> titles;

    /**
     * The adapter keeps the caller's lists themselves rather than copies, so later changes to them
     * show once the caller notifies the adapter.
     */
    public LogoTitleAdapter(Context context, ArrayList<Integer> logos, ArrayList<String> titles) {
        this.context = context;
        this.logos = logos;
        this.titles = titles;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_logo_title, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The row count comes from titles, so logos needs at least as many entries as titles or
        // this get throws IndexOutOfBoundsException; each entry must be a drawable resource id.
        holder.logo.setImageResource(logos.get(position));
        holder.title.setText(titles.get(position));
    }

    @Override
    public int getItemCount() {
        return titles.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView logo;
        public TextView title;

        public ViewHolder(View view) {
            super(view);
            logo = view.findViewById(R.id.item_logo);
            title = view.findViewById(R.id.item_title);
        }
    }
}
