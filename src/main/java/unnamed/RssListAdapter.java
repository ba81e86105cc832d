/*
 * Shows a list of RssPojo items in a RecyclerView, binding each row's title and image and handling
 * taps. Each row shows either a plain thumbnail or a video layout depending on the item's type.
 * GIF URLs are loaded through Glide and all others through Picasso. Tapping either view posts a
 * JSON view record, built from stored user and contact data, through apiService.updateviews. It
 * then opens the item's destination URL either with an ACTION_VIEW intent or in
 * ExternalRssWebActivity. The items list and context are kept as given; the API client and cached
 * contact are fetched once in the constructor.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import com.torvirel.meconnect.R;
import com.torvirel.meconnect.metube.model.RssPojo;
import com.torvirel.meconnect.metube.network.APIInterface;
import com.torvirel.meconnect.qrcode.model.ContactModel;
import com.torvirel.meconnect.web.ExternalRssWebActivity;

import java.util.ArrayList;

import org.json.JSONObject;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RssListAdapter extends RecyclerView.Adapter<RssListAdapter.RssViewHolder> {


    /**
     * Held by reference and read directly by binding and getItemCount, so any change to it needs a
     * matching notify call on the adapter.
     */
    public ArrayList<RssPojo> items;
    public Context context;
    /**
     * Read once under key "contact". If it is null, the click handlers throw at the company put,
     * so the JSON carries only the id, userId and username.
     */
    public ContactModel contact;
    public APIInterface apiService;


    public RssListAdapter(Context context, ArrayList<RssPojo> items) {
        this.items = items;
        this.context = context;
        // Builds the Retrofit service once per adapter from RetrofitClient5's client.
        apiService = RetrofitClient5.getClient().create(APIInterface.class);
        contact = (ContactModel) PreferencesStore.getObject("contact", ContactModel.class);

    }

    @Override
    public RssListAdapter.RssViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_rss, parent, false);
        return new RssViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RssViewHolder holder, int position) {
        // The whole bind sits in one try. On any exception the catch clears both click listeners,
        // so a reused holder keeps no listener bound to an earlier item.
        try {
            RssPojo item = items.get(position);
            holder.titleView.setText(item.getTitle());

            // The comparison ignores case, so "video" and "VIDEO" also take this branch; a null
            // type throws into the catch.
            if (item.getType().equalsIgnoreCase("Video")) {
                // Both visibilities are set on every bind because holders are reused across items
                // of either type.
                holder.thumbnailView.setVisibility(View.GONE);
                holder.videoLayout.setVisibility(View.VISIBLE);
                // GIF detection uses only the URL suffix and is case-sensitive: "a.gif" goes to
                // Glide, while "a.GIF" goes to Picasso.
                if (!item.getURL().endsWith(".gif")) {
                    RequestCreator request = Picasso.with(context).load(item.getURL());
                    request.placeholder(R.drawable.placeholder);
                    request.error(R.drawable.placeholder);
                    request.into(holder.videoThumbnailView);
                } else {
                    RequestBuilder<GifDrawable> gifRequest = Glide.with(context).asGif().load(item.getURL());
                    gifRequest.centerCrop();
                    gifRequest.dontAnimate();
                    // GIF loads neither read from nor write to Glide's disk cache, and dontAnimate
                    // turns off the transition animation.
                    gifRequest.diskCacheStrategy(DiskCacheStrategy.NONE);
                    gifRequest.placeholder(R.drawable.placeholder);
                    gifRequest.error(R.drawable.placeholder);
                    gifRequest.into(holder.videoThumbnailView);
                }

            } else {
                // Non-video items reverse the visibilities and load into thumbnailView instead of
                // videoThumbnailView.
                holder.thumbnailView.setVisibility(View.VISIBLE);
                holder.videoLayout.setVisibility(View.GONE);
                if (!item.getURL().endsWith(".gif")) {
                    RequestCreator request = Picasso.with(context).load(item.getURL());
                    request.placeholder(R.drawable.placeholder);
                    request.error(R.drawable.placeholder);
                    request.into(holder.thumbnailView);
                } else {
                    RequestBuilder<GifDrawable> gifRequest = Glide.with(context).asGif().load(item.getURL());
                    gifRequest.centerCrop();
                    gifRequest.dontAnimate();
                    gifRequest.diskCacheStrategy(DiskCacheStrategy.NONE);
                    gifRequest.placeholder(R.drawable.placeholder);
                    gifRequest.error(R.drawable.placeholder);
                    gifRequest.into(holder.thumbnailView);
                }

            }

            // The listener captures this bind's item; binding the holder again replaces it with a
            // listener for the new item.
            holder.thumbnailView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent;

                    // Any exception from a put ends the filling early. The earlier keys stay, and
                    // the request is still sent with that partial object.
                    JSONObject data = new JSONObject();
                    try {
                        data.put("", item.getId());
                        data.put("userId", PreferencesStore.getString("s_userIdKey"));
                        // Stored values have "%20" turned back into spaces, here and for
                        // department and position; a null stored name throws into the catch.
                        data.put("username", PreferencesStore.getString("s_nameKey").replace("%20", " "));
                        data.put("company", contact.getCompany());
                        data.put("email", contact.getEmail());
                        data.put("mobile", contact.getPhoneno());
                        data.put("location", PreferencesStore.getString("nameofperssubarea"));
                        data.put("department", SharedPrefs.getString(context, "nameoforgunit", "").replace("%20", " "));
                        data.put("position", SharedPrefs.getString(context, "empPositionText", "").replace("%20", " "));
                        // JSONObject.put with a null value removes the key, so custom1 to custom3
                        // never appear in the sent body.
                        data.put("custom1", (Object) null);
                        data.put("custom2", (Object) null);
                        data.put("custom3", (Object) null);
                    } catch (Exception ignored) {
                    }

                    String result = data.toString();
                    RequestBody body = RequestBody.create(MediaType.parse("application/json"), result);

                    // enqueue runs the call asynchronously, so navigation below does not wait for
                    // it. Responses are ignored and failures are only logged.
                    apiService.updateviews(body).enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            Log.e("", String.valueOf(t.getMessage()));

                        }
                    });
                    if (!(TextUtils.isEmpty(item.getExternal_browser())) && item.getExternal_browser().equalsIgnoreCase("")) {

                        if (!TextUtils.isEmpty(item.getDestinationURL())) {
                            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(item.getDestinationURL()));
                            // FLAG_ACTIVITY_NEW_TASK lets context start the activity even when it
                            // is not an Activity.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        } else {
                            return;
                        }
                    } else {

                        // An empty destination URL ends the handler without navigating, after the
                        // view request has already been enqueued.
                        if (!TextUtils.isEmpty(item.getDestinationURL())) {
                            // The in-app route passes the destination under the "url" extra to
                            // ExternalRssWebActivity.
                            intent = new Intent(context, ExternalRssWebActivity.class);
                            intent.putExtra("url", item.getDestinationURL());
                            intent.putExtra("sTag", "");
                            if (!TextUtils.isEmpty(item.getAuthenticationRequired()) && item.getAuthenticationRequired().equalsIgnoreCase("True")) {
                                intent.putExtra("auth", "");
                            } else {
                                intent.putExtra("auth", "");
                            }
                        } else {
                            return;
                        }

                    }

                    context.startActivity(intent);


                }
            });
            // Same flow as the thumbnail listener, except that a failed view request is not logged
            // and sTag is "RSSVideo".
            holder.videoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent;

                    JSONObject data = new JSONObject();
                    try {
                        data.put("", item.getId());
                        data.put("userId", PreferencesStore.getString("s_userIdKey"));
                        data.put("username", PreferencesStore.getString("s_nameKey").replace("%20", " "));
                        data.put("company", contact.getCompany());
                        data.put("email", contact.getEmail());
                        data.put("mobile", contact.getPhoneno());
                        data.put("location", PreferencesStore.getString("nameofperssubarea"));
                        data.put("department", SharedPrefs.getString(context, "nameoforgunit", "").replace("%20", " "));
                        data.put("position", SharedPrefs.getString(context, "empPositionText", "").replace("%20", " "));
                        data.put("custom1", (Object) null);
                        data.put("custom2", (Object) null);
                        data.put("custom3", (Object) null);
                    } catch (Exception ignored) {
                    }

                    String result = data.toString();
                    RequestBody body = RequestBody.create(MediaType.parse("application/json"), result);

                    // As above, the request runs asynchronously, and both the outcome and any
                    // failure are ignored.
                    apiService.updateviews(body).enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {

                        }
                    });
                    if (!(TextUtils.isEmpty(item.getExternal_browser())) && item.getExternal_browser().equalsIgnoreCase("")) {

                        if (!TextUtils.isEmpty(item.getDestinationURL())) {
                            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(item.getDestinationURL()));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        } else {
                            return;
                        }

                    } else {
                        // An empty destination URL again returns early, with the view request
                        // already sent.
                        if (!TextUtils.isEmpty(item.getDestinationURL())) {
                            intent = new Intent(context, ExternalRssWebActivity.class);
                            intent.putExtra("url", item.getDestinationURL());
                            intent.putExtra("sTag", "RSSVideo");

                            if (!TextUtils.isEmpty(item.getAuthenticationRequired()) && item.getAuthenticationRequired().equalsIgnoreCase("True")) {
                                intent.putExtra("auth", "");
                            } else {
                                intent.putExtra("auth", "");
                            }
                        } else {
                            return;
                        }
                    }

                    context.startActivity(intent);
                }
            });

        } catch (Exception e) {
            // Clearing both listeners stops taps on a half-bound row from acting on stale data.
            holder.thumbnailView.setOnClickListener(null);
            holder.videoLayout.setOnClickListener(null);
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // The row count comes straight from the held list, so it reflects that list's current
        // size.
        return items.size();
    }

    // ViewHolder for RecyclerView
    public class RssViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        /**
         * videoThumbnailView receives images for video items, and thumbnailView receives them for
         * all other items.
         */
        public ImageView thumbnailView, videoThumbnailView;
        public RelativeLayout videoLayout;

        public RssViewHolder(View itemView) {
            super(itemView);
            // Views are resolved once per holder here and reused on every later bind of that
            // holder.
            videoLayout = itemView.findViewById(R.id.gridlayout);
            LinearLayout linearLayout = (LinearLayout) itemView.findViewById(R.id.meconnect);
            thumbnailView = itemView.findViewById(R.id.thumbnail);
            titleView = itemView.findViewById(R.id.meconnect_txt);
            videoThumbnailView = itemView.findViewById(R.id.thumbnail_gif);

        }
    }
}
