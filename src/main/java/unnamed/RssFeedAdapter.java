/*
 * RecyclerView adapter that shows RSS items, each as a title plus either a plain image or a video
 * thumbnail panel, loaded through Glide. Tapping the image or the video panel posts a view-count
 * request built from stored user and contact details. It then opens the item's destination URL in
 * an external app or in HomeRssWebActivity. The Retrofit service and the contact details are
 * loaded once in the constructor and shared by every row.
 */
package unnamed;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Glide;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torvirel.meconnect.R;
import com.torvirel.meconnect.metube.model.RssPojo;
import com.torvirel.meconnect.metube.network.APIInterface;
import com.torvirel.meconnect.qrcode.model.ContactModel;
import com.torvirel.meconnect.web.HomeRssWebActivity;

import java.util.ArrayList;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class RssFeedAdapter extends RecyclerView.Adapter<RssViewHolder> {
    public ArrayList<RssPojo> items;
    public Context context;
    public APIInterface apiInterface;
    /**
     * Read once here, so contact changes made later do not reach an adapter that already exists.
     */
    public ContactModel contactModel;

    public RssFeedAdapter(Context context, ArrayList<RssPojo> items) {
        this.items = items;
        this.context = context;
        // Created once per adapter and reused by every tap's view-count call.
        apiInterface = RetrofitClient5.getClient().create(APIInterface.class);
        contactModel = (ContactModel) PreferencesStore.getObject("contact", ContactModel.class);
    }

    @Override
    public void onBindViewHolder(RssViewHolder rssViewHolder, int position) {
        // Any exception during binding is printed, and the holder is left partly bound with no
        // tap listeners.
        try {
            final RssPojo item = items.get(position);
            rssViewHolder.titleView.setText(item.getTitle());
            // Case is ignored, so "video" and "VIDEO" both take the video branch; any other type
            // shows the plain image.
            if (item.getType().equalsIgnoreCase("Video")) {
                rssViewHolder.imageView.setVisibility(View.GONE);
                rssViewHolder.videoLayout.setVisibility(View.VISIBLE);
                // A URL ending in ".gif" (case-sensitive) loads as an animated GIF,
                // center-cropped, with dontAnimate and no disk caching; other URLs use Glide's
                // default load.
                if (!item.getURL().endsWith(".gif")) {
                    RequestBuilder glideRequest = Glide.with(context).load(item.getURL());
                    glideRequest.placeholder(R.drawable.placeholder1);
                    glideRequest.error(R.drawable.placeholder1);
                    glideRequest.into(rssViewHolder.videoImageView);
                } else {
                    RequestBuilder gifRequest = Glide.with(context).asGif().load(item.getURL());
                    gifRequest.centerCrop();
                    gifRequest.dontAnimate();
                    gifRequest.diskCacheStrategy(DiskCacheStrategy.NONE);
                    gifRequest.placeholder(R.drawable.placeholder1);
                    gifRequest.error(R.drawable.placeholder1);
                    gifRequest.into(rssViewHolder.videoImageView);
                }
            } else {
                rssViewHolder.imageView.setVisibility(View.VISIBLE);
                rssViewHolder.videoLayout.setVisibility(View.GONE);
                if (!item.getURL().endsWith(".gif")) {
                    RequestBuilder glideRequest = Glide.with(context).load(item.getURL());
                    glideRequest.placeholder(R.drawable.placeholder1);
                    glideRequest.error(R.drawable.placeholder1);
                    glideRequest.into(rssViewHolder.imageView);
                } else {
                    RequestBuilder gifRequest = Glide.with(context).asGif().load(item.getURL());
                    gifRequest.centerCrop();
                    gifRequest.dontAnimate();
                    gifRequest.diskCacheStrategy(DiskCacheStrategy.NONE);
                    gifRequest.placeholder(R.drawable.placeholder1);
                    gifRequest.error(R.drawable.placeholder1);
                    gifRequest.into(rssViewHolder.imageView);
                }
            }

            // Listeners are recreated on every bind, so each captures the item now bound to this
            // holder.
            rssViewHolder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Fields go in one by one; if any lookup or put throws, the rest are dropped
                    // and the partly filled object is still sent.
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("id", item.getId());
                        jsonObject.put("userId", PreferencesStore.getEncrypted("s_userIdKey"));
                        // Only the "%20" sequence in stored values is turned back into a space.
                        jsonObject.put("username", PreferencesStore.getEncrypted("s_nameKey").replace("%20", " "));
                        jsonObject.put("company", contactModel.getCompany());
                        jsonObject.put("email", contactModel.getEmail());
                        jsonObject.put("mobile", contactModel.getPhoneno());
                        jsonObject.put("location", PreferencesStore.getEncrypted("nameofperssubarea"));
                        jsonObject.put("department", SharedPrefs.getString(context, "nameoforgunit", "").replace("%20", " "));
                        jsonObject.put("position", SharedPrefs.getString(context, "empPositionText", "").replace("%20", " "));
                        // org.json's put with a null value removes the key, so custom1 to custom3
                        // never appear in the body.
                        jsonObject.put("custom1", (Object) null);
                        jsonObject.put("custom2", (Object) null);
                        jsonObject.put("custom3", (Object) null);

                    } catch (Exception e) {
                    }
                    String jsonAlbum = jsonObject.toString();

                    RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonAlbum);

                    // The view count is posted asynchronously; navigation below does not wait for
                    // it, and a failure is only logged.
                    Call<ResponseBody> call = apiInterface.updateviews(body);
                    call.enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            Log.e("", String.valueOf(t.getMessage()));
                        }
                    });
                    Intent intent = null;
                    // When External_browser is "X" (any case), the URL opens in another app
                    // through ACTION_VIEW; otherwise the in-app web screen opens. Either way, an
                    // empty destination URL ends the tap after the view count is sent.
                    if(!TextUtils.isEmpty(item.getExternal_browser()) && item.getExternal_browser().equalsIgnoreCase("X")){
                        if(TextUtils.isEmpty(item.getDestinationURL()))
                            return;
                        intent=new Intent(Intent.ACTION_VIEW, Uri.parse(item.getDestinationURL()));
                        // NEW_TASK lets the view intent start even when context is not an
                        // Activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }else{
                        if(TextUtils.isEmpty(item.getDestinationURL()))
                            return;
                        intent = new Intent(context, HomeRssWebActivity.class);
                        intent.putExtra("url", item.getDestinationURL());
                        intent.putExtra("sTag", "rss");
                        // auth is "X" only when AuthenticationRequired equals "True" ignoring
                        // case, otherwise an empty string.
                        if(!TextUtils.isEmpty(item.getAuthenticationRequired()) && item.getAuthenticationRequired().equalsIgnoreCase("True"))
                            intent.putExtra("auth", "X");
                        else
                        intent.putExtra("auth", "");
                    }
                    context.startActivity(intent);

                }
            });

            // Same flow as the image tap, except the web screen is tagged "RSSVideo" and a failed
            // view-count request is ignored.
            rssViewHolder.videoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("id", item.getId());
                        jsonObject.put("userId", PreferencesStore.getEncrypted("s_userIdKey"));
                        jsonObject.put("username", PreferencesStore.getEncrypted("s_nameKey").replace("%20", " "));
                        jsonObject.put("company", contactModel.getCompany());
                        jsonObject.put("email", contactModel.getEmail());
                        jsonObject.put("mobile", contactModel.getPhoneno());
                        jsonObject.put("location", PreferencesStore.getEncrypted("nameofperssubarea"));
                        jsonObject.put("department", SharedPrefs.getString(context, "nameoforgunit", "").replace("%20", " "));
                        jsonObject.put("position", SharedPrefs.getString(context, "empPositionText", "").replace("%20", " "));
                        jsonObject.put("custom1", (Object) null);
                        jsonObject.put("custom2", (Object) null);
                        jsonObject.put("custom3", (Object) null);

                    } catch (Exception e) {
                    }
                    String jsonAlbum = jsonObject.toString();

                    RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonAlbum);


                    Call<ResponseBody> call = apiInterface.updateviews(body);
                    call.enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {

                        }
                    });
                    Intent intent = null;
                    if(!TextUtils.isEmpty(item.getExternal_browser()) && item.getExternal_browser().equalsIgnoreCase("X")){
                        if(TextUtils.isEmpty(item.getDestinationURL()))
                            return;
                        intent=new Intent(Intent.ACTION_VIEW, Uri.parse(item.getDestinationURL()));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }else{
                        if(TextUtils.isEmpty(item.getDestinationURL()))
                            return;
                        intent = new Intent(context, HomeRssWebActivity.class);
                        intent.putExtra("url", item.getDestinationURL());
                        intent.putExtra("sTag", "RSSVideo");
                        if(!TextUtils.isEmpty(item.getAuthenticationRequired()) && item.getAuthenticationRequired().equalsIgnoreCase("True"))
                            intent.putExtra("auth", "X");
                        else
                        intent.putExtra("auth", "");
                    }
                    context.startActivity(intent);
                }
            });
        } catch (Exception e) {
            // Clearing the listeners stops a recycled holder from acting on an item it showed
            // before.
            rssViewHolder.imageView.setOnClickListener(null);
            rssViewHolder.videoLayout.setOnClickListener(null);
            e.printStackTrace();
        }
    }

    @Override
    public RssViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches item views itself.
        View itemView = LayoutInflater.
                from(viewGroup.getContext()).
                inflate(R.layout.list_rss, viewGroup, false);

        return new RssViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        // The list must be non-null; its size is the row count.
        return items.size();
    }

}
