/*
 * Binds a list of video entries to RecyclerView rows, showing counts, like and dislike state,
 * download and share availability, and either an inline player or a thumbnail that opens a web
 * page. The constructor loads the liked and disliked ids once from encrypted preferences as JSON
 * string lists. The holder's click handler adds to these lists and writes them back. visibleList
 * starts as the same list object as list, and the filter later replaces it with a filtered copy or
 * with list itself. Binding, counting and click lookups all read visibleList, so they always agree
 * on which entry sits at a position.
 */
package unnamed;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Glide;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JzvdStd;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.torvirel.meconnect.R;
import com.torvirel.meconnect.metube.customview.JZMediaExo;
import com.torvirel.meconnect.metube.model.HomeScreenRecyclerModel;
import com.torvirel.meconnect.metube.network.APIInterface;
import com.torvirel.meconnect.web.HomeRssWebActivity;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class MeTubeAdapter extends RecyclerView.Adapter<MeTubeAdapter.MeTubeViewHolder> implements Filterable {
    /**
     * Host callbacks: a download tap calls onDownload or onDownloadRequest depending on
     * AppInitializer2.isReady, like and dislike taps pass the row's icon, and onShare gets the
     * entry's video URL and title.
     */
    public interface ActionListener {
        void onDownload(int position, int videoId, String downloadUrl, String title, String description, String views, String imageUrl, String videoTime);

        void onLike(int position, int videoId, AppCompatImageView likeIcon);

        void onDislike(int position, int videoId, AppCompatImageView dislikeIcon);

        void onDownloadRequest(int position, int videoId, String downloadUrl, String title, String description, String views, String imageUrl, String videoTime);

        void onShare(String videoUrl, String title);
    }

    public APIInterface apiService;
    public ActionListener listener;
    /**
     * Full data set; the filter always searches this list, never visibleList.
     */
    public ArrayList<HomeScreenRecyclerModel> list;
    /**
     * Rows shown now; this is the same object as list until a filter publishes results.
     */
    public ArrayList<HomeScreenRecyclerModel> visibleList;
    public Context context;
    public Gson likeGson, dislikeGson;
    /**
     * Ids are kept as decimal strings built with "" + id, so every contains and add must use that
     * same form, e.g. id 42 is stored as "42".
     */
    public ArrayList<String> likedIds, dislikedIds;
    public String likeKey, dislikeKey;

    public String externalRoot = Environment.getExternalStorageDirectory().toString();
    /**
     * Download folder "MeTube" under the external storage root; a video counts as downloaded when
     * a file named "Video" + id exists here, e.g. id 7 gives MeTube/Video7.
     */
    public File downloadDir = new File(externalRoot, "/MeTube");

    public MeTubeAdapter(Context context, ArrayList<HomeScreenRecyclerModel> list, ActionListener listener) {
        this.list = list;
        this.visibleList = list;
        this.context = context;
        this.listener = listener;
        setupContext(context);

        apiService = RetrofitClient5.getClient().create(APIInterface.class);

        likeGson = new Gson();
        dislikeGson = new Gson();
        likeKey = AppConstants.LIKED_IDS_KEY;
        dislikeKey = AppConstants.DISLIKED_IDS_KEY;

        String likedIdsJson = PreferencesStore.getEncrypted(likeKey);
        String dislikedIdsJson = PreferencesStore.getEncrypted(dislikeKey);

        // The anonymous TypeToken subclass keeps the generic type ArrayList<String>, so Gson
        // builds a list of strings rather than a raw list.
        Type type = new TypeToken<ArrayList<String>>() {
        }.getType();

        // TextUtils.isEmpty treats a null and an empty stored value alike, so a first run starts
        // with an empty list instead of parsing.
        if (TextUtils.isEmpty(likedIdsJson)) {
            likedIds = new ArrayList<>();
        } else {
            likedIds = likeGson.fromJson(likedIdsJson, type);
        }

        if (TextUtils.isEmpty(dislikedIdsJson)) {
            dislikedIds = new ArrayList<>();
        } else {
            dislikedIds = dislikeGson.fromJson(dislikedIdsJson, type);
        }
    }

    public final void setupContext(Context context) {
    }

    @Override
    public MeTubeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with false takes the parent's layout params without attaching the view;
        // RecyclerView attaches it itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.metube_recycler_item, parent, false);
        return new MeTubeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MeTubeViewHolder holder, final int position) {

        final HomeScreenRecyclerModel model = visibleList.get(position);

        holder.descriptionView.setText(model.getShortDescription());
        // A count of 1200 shows as "1200 Views".
        holder.viewsView.setText(model.getViews().toString() + " Views");
        holder.likesView.setText(model.getLikes().toString());
        holder.dislikesView.setText(model.getDesLikes().toString());
        if (!TextUtils.isEmpty(model.getVideoTime())) {
            holder.durationView.setVisibility(View.VISIBLE);
            holder.durationView.setText(model.getVideoTime());
        } else {
            holder.durationView.setVisibility(View.GONE);
        }

        // A liked entry gets the filled icon and the primary text color; any other entry gets the
        // outline icon and gray, so a reused row loses the previous entry's state.
        if (likedIds.contains("" + model.getId())) {
            holder.likeIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_like_filled));
            holder.likesView.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        } else {
            holder.likeIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_like));
            holder.likesView.setTextColor(context.getResources().getColor(R.color.darker_gray));
        }
        if (dislikedIds.contains("" + model.getId())) {
            holder.dislikeIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_dislike_filled));
            holder.dislikesView.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        } else {
            holder.dislikeIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_dislike));
            holder.dislikesView.setTextColor(context.getResources().getColor(R.color.darker_gray));
        }

        // The folder is created if absent on each bind before a file under it is checked; the
        // mkdirs result is not used.
        if (!downloadDir.exists()) {
            downloadDir.mkdirs();
        }
        File download_path = new File(downloadDir, "Video" + model.getId());

        // Download is enabled only when the flag equals "X" ignoring case; null or any other value
        // greys the control and removes its click listener.
        if (model.getDownload() != null && model.getDownload().equalsIgnoreCase("X")) {
            holder.downloadBadge.setVisibility(View.GONE);
            holder.downloadButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both callbacks receive the same arguments; position is the bind-time
                    // position captured by the final parameter, not the current adapter position.
                    if (AppInitializer2.isReady(context)) {
                        listener.onDownload(position, model.getId(), model.getDownloadURL(),
                                model.getTitle(), model.getShortDescription(),
                                model.getViews().toString(),
                                model.getImageURL(),
                                model.getVideoTime());
                    } else {
                        listener.onDownloadRequest(position, model.getId(), model.getDownloadURL(),
                                model.getTitle(), model.getShortDescription(),
                                model.getViews().toString(),
                                model.getImageURL(),
                                model.getVideoTime());
                    }
                }
            });

            // For id 7 this checks <external root>/MeTube/Video7; an existing file marks the row
            // "Downloaded" in the primary color.
            if (download_path.exists()) {
                holder.downloadIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_downloaded_enabled));
                holder.downloadLabel.setText("Downloaded");
                holder.downloadLabel.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            } else {
                holder.downloadIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_downloaded_disabled));
                holder.downloadLabel.setText("Download");
                holder.downloadLabel.setTextColor(context.getResources().getColor(R.color.darker_gray));
            }
        } else {
            holder.downloadLabel.setTextColor(context.getResources().getColor(R.color.lighter_gray));
            holder.downloadIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_download_disabled));
            holder.downloadButton.setOnClickListener(null);
        }

        // Share follows the same "X" rule as download, with null checked before equalsIgnoreCase
        // so a missing flag also disables sharing.
        if (model.getShare() != null) {
            if (model.getShare().equalsIgnoreCase("X")) {
                holder.shareBadge.setVisibility(View.GONE);
                holder.shareButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onShare(model.getVideoURL(), model.getTitle());
                    }
                });
                holder.shareLabel.setTextColor(context.getResources().getColor(R.color.darker_gray));
                holder.shareIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_share_enabled));
            } else {
                holder.shareLabel.setTextColor(context.getResources().getColor(R.color.lighter_gray));
                holder.shareButton.setOnClickListener(null);
                holder.shareIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_share_disabled));

            }
        } else {
            holder.shareLabel.setTextColor(context.getResources().getColor(R.color.lighter_gray));
            holder.shareIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_share_disabled));
            holder.shareButton.setOnClickListener(null);
        }

        if (model.getDownloadURL().contains(".mp4") || model.getDownloadURL().toLowerCase().endsWith(".m3u8")) {
            holder.thumbnailLayout.setVisibility(View.GONE);
            holder.videoPlayer.setVisibility(View.VISIBLE);

            // The loading bar is left visible as the tap target, and the start button and bottom
            // bar are hidden, so the first tap goes through the handler below, which records a
            // view before playback.
            holder.videoPlayer.titleTextView.setVisibility(View.VISIBLE);
            holder.videoPlayer.loadingProgressBar.setVisibility(View.VISIBLE);
            holder.videoPlayer.startButton.setVisibility(View.GONE);
            holder.videoPlayer.bottomProgressBar.setVisibility(View.GONE);

            // Tapping hides the loading bar and posts a view, then reveals the start button and
            // bottom bar and presses start in both the response and the failure callback, so
            // playback begins whether or not the count update succeeds.
            holder.videoPlayer.loadingProgressBar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.videoPlayer.loadingProgressBar.setVisibility(View.GONE);
                    apiService.setViews(model.getId()).enqueue(new retrofit2.Callback<JsonObject>() {

                        @Override
                        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                            JsonObject mainObject = response.body();
                            // The bound model is updated, and a non-null response must carry
                            // an integer "views" field.
                            if (mainObject != null) {
                                model.setViews(mainObject.get("views").getAsInt());
                                holder.viewsView.setText(String.valueOf(mainObject.get("views").getAsInt()) + " Views");
                            }
                            holder.videoPlayer.bottomProgressBar.setVisibility(View.VISIBLE);
                            holder.videoPlayer.startButton.setVisibility(View.VISIBLE);
                            // callOnClick runs the start button's own listener without a touch
                            // event, starting playback programmatically.
                            holder.videoPlayer.startButton.callOnClick();
                        }

                        @Override
                        public void onFailure(Call<JsonObject> call, Throwable t) {
                            holder.videoPlayer.startButton.setVisibility(View.VISIBLE);
                            holder.videoPlayer.bottomProgressBar.setVisibility(View.VISIBLE);
                            holder.videoPlayer.startButton.callOnClick();
                            t.getMessage();
                        }
                    });
                }
            });

            // A poster tap also posts a view; its callback updates the model and redraws the row
            // by its current index in visibleList.
            holder.videoPlayer.posterImageView.setOnClickListener(new VideoClickListener(this, model, position));
            Glide.with(context)
                    .load(model.getImageURL())
                    .into(holder.videoPlayer.posterImageView);
            // Prepares the player with the entry's URL and title, screen mode 0, and JZMediaExo as
            // the media engine class.
            holder.videoPlayer.setUp(
                    model.getDownloadURL()
                    , model.getTitle(), 0, JZMediaExo.class);

        } else {
            // Other URLs show a Glide-loaded thumbnail and title instead of the player.
            holder.thumbnailLayout.setVisibility(View.VISIBLE);
            holder.videoPlayer.setVisibility(View.GONE);

            Glide.with(context)
                    .load(model.getImageURL())
                    .into(holder.thumbnailImage);

            holder.titleView.setText(model.getTitle());

            holder.playImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The view post's reply is ignored here, so the shown count does not change;
                    // the page opens at once without waiting for the call.
                    apiService.setViews(model.getId()).enqueue(new retrofit2.Callback<JsonObject>() {
                        @Override
                        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        }

                        @Override
                        public void onFailure(Call<JsonObject> call, Throwable t) {
                            t.getMessage();
                        }
                    });

                    // The web screen receives the entry's URL as "url", the tag "MeTube" as "sTag"
                    // and an empty "auth".
                    Intent intent = new Intent(context, HomeRssWebActivity.class);
                    intent.putExtra("url", model.getDownloadURL());
                    intent.putExtra("sTag", "MeTube");
                    intent.putExtra("auth", "");
                    context.startActivity(intent);
                }
            });
        }

        // The category icon shows default_icon as a placeholder while it loads.
        RequestBuilder requestBuilder = Glide.with(context)
                .load(model.getCategoryIcon());
        requestBuilder.placeholder(R.drawable.default_icon);
        requestBuilder.into(holder.categoryIcon);
    }

    @Override
    public long getItemId(int position) {
        // The item id equals the position, so the same entry gets a different id when filtering
        // moves it.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView reuses a holder only for the same
        // position; onCreateViewHolder ignores the type and inflates the same layout every time.
        return position;
    }

    @Override
    public Filter getFilter() {
        // A new Filter is created on each call; performFiltering runs on a worker thread and
        // publishResults on the main thread, so visibleList is replaced only on the main thread.
        return new Filter() {
            @Override
            public FilterResults performFiltering(CharSequence constraint) {
                String charString = constraint.toString();
                ArrayList<HomeScreenRecyclerModel> resultList;
                // An empty query returns list itself, which restores the full set of rows.
                if (charString.isEmpty()) {
                    resultList = list;
                } else {
                    ArrayList<HomeScreenRecyclerModel> filteredList = new ArrayList<>();
                    for (HomeScreenRecyclerModel model : list) {
                        // match on title or short description
                        if (model.getTitle().toLowerCase().contains(charString.toLowerCase()) || model.getTitle().contains(constraint)
                                || model.getShortDescription().toLowerCase().contains(charString.toLowerCase()) || model.getShortDescription().contains(constraint)) {
                            filteredList.add(model);
                        }
                    }

                    resultList = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = resultList;
                return filterResults;
            }

            @Override
            public void publishResults(CharSequence constraint, FilterResults results) {
                // The cast holds because performFiltering always stores an ArrayList of entries;
                // the full refresh is used because any position may now hold a different entry.
                visibleList = (ArrayList<HomeScreenRecyclerModel>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public int getItemCount() {
        // After filtering, only matching entries are counted.
        return visibleList.size();
    }

    /**
     * Looks up the row's views once; the root, the like button and the dislike button share
     * onClick below, while download, share and player listeners are set on each bind.
     */
    public class MeTubeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView titleView, descriptionView;
        public TextView viewsView, downloadLabel, shareLabel;
        public TextView likesView, dislikesView;
        public LinearLayout likeButton, dislikeButton;
        public AppCompatImageView likeIcon, dislikeIcon;
        public LinearLayout downloadButton;
        public LinearLayout shareButton;
        public JzvdStd videoPlayer;
        public RelativeLayout thumbnailLayout;
        public ImageView thumbnailImage, playImage;
        public TextView durationView;
        public ImageView downloadBadge, shareBadge, categoryIcon;
        public AppCompatImageView downloadIcon, shareIcon;

        public MeTubeViewHolder(View mView) {
            super(mView);
            thumbnailImage = mView.findViewById(R.id.thumbnail_image);
            playImage = mView.findViewById(R.id.play_image);
            shareBadge = mView.findViewById(R.id.share_badge);
            downloadBadge = mView.findViewById(R.id.download_badge);
            thumbnailLayout = mView.findViewById(R.id.thumbnail_layout);
            titleView = mView.findViewById(R.id.title_view);
            videoPlayer = mView.findViewById(R.id.video_player);
            downloadButton = mView.findViewById(R.id.download_button);
            descriptionView = mView.findViewById(R.id.description_view);
            viewsView = mView.findViewById(R.id.views_view);
            likesView = mView.findViewById(R.id.likes_view);
            dislikesView = mView.findViewById(R.id.dislikes_view);
            likeButton = mView.findViewById(R.id.like_button);
            dislikeButton = mView.findViewById(R.id.dislike_button);
            likeIcon = mView.findViewById(R.id.like_icon);
            dislikeIcon = mView.findViewById(R.id.dislike_icon);
            shareButton = mView.findViewById(R.id.share_button);
            durationView = mView.findViewById(R.id.duration_view);
            categoryIcon = mView.findViewById(R.id.category_icon);
            RelativeLayout categoryLayout = mView.findViewById(R.id.category_layout);
            downloadIcon = mView.findViewById(R.id.download_icon);
            shareIcon = mView.findViewById(R.id.share_icon);
            mView.setOnClickListener(this);
            likeButton.setOnClickListener(this);
            dislikeButton.setOnClickListener(this);
            downloadLabel = mView.findViewById(R.id.download_label);
            shareLabel = mView.findViewById(R.id.share_label);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition gives the current position, which indexes visibleList, the list
            // that bind and the filter share.
            int position = getAdapterPosition();
            int id = v.getId();
            // A dislike tap is handled in the else branch, a like tap here; any other click, such
            // as on the row itself, does nothing.
            if (id != R.id.dislike_button) {
                if (id == R.id.like_button) {
                    // Each id can be liked only once; a repeat tap returns before the listener is
                    // called or anything is stored.
                    if (likedIds.contains("" + visibleList.get(position).getId())) {
                        return;
                    }
                    listener.onLike(position, visibleList.get(position).getId(), likeIcon);
                    likeIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_like_filled));
                    likedIds.add("" + visibleList.get(position).getId());
                    // The whole list is re-serialized and stored on each new like, e.g. ["3","7"],
                    // so a like is kept across launches; the like and dislike lists are
                    // independent, and liking does not remove a dislike.
                    PreferencesStore.putEncrypted(likeKey, likeGson.toJson(likedIds));
                }
            } else if (!dislikedIds.contains("" + visibleList.get(position).getId())) {
                listener.onDislike(position, visibleList.get(position).getId(), dislikeIcon);
                dislikeIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_dislike_filled));
                dislikedIds.add("" + visibleList.get(position).getId());
                // As with likes, the listener is told, the icon is filled and the full disliked
                // list is saved as JSON.
                PreferencesStore.putEncrypted(dislikeKey, dislikeGson.toJson(dislikedIds));
            }
        }
    }
}
