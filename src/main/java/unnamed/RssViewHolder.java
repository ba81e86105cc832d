/*
 * Looks up one RSS row's views by id once, when the row is inflated, so the adapter can bind the
 * title, image, video thumbnail and video panel without repeated lookups.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import com.torvirel.meconnect.R;

public class RssViewHolder extends RecyclerView.ViewHolder{
    public ImageView imageView,videoImageView;
    public TextView titleView;
    public RelativeLayout videoLayout;
    public RssViewHolder(View itemView) {
        super(itemView);
        // findViewById gives null for an id missing from the layout, and the adapter's bind would
        // then fail inside its try.
        videoLayout=itemView.findViewById(R.id.videoLayout);
        LinearLayout layout = itemView.findViewById(R.id.linerLayout);
        imageView = itemView.findViewById(R.id.imageView);
        titleView = itemView.findViewById(R.id.titleView);
        videoImageView = itemView.findViewById(R.id.videoImageView);
    }
}
