/*
 * Android fragment that shows videos fetched from a web API, together with a row of category
 * filters, and handles the like, dislike, share and download actions that the list adapter
 * forwards to it. onCreateView inflates the layout, and initViews creates the Retrofit service,
 * empty adapters and swipe refresh. Each visible onResume, which setUserVisibleHint also triggers,
 * calls loadCategories; that method rebuilds both adapters from the response and from the category
 * selection saved in encrypted preferences. A download request first asks for storage permissions
 * and keeps its arguments in the pending fields. onRequestPermissionsResult replays them into
 * onDownload, which checks DownloadManager status and the target file before enqueueing.
 */
package unnamed;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.jzvd.Jzvd;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.torvirel.meconnect.R;
import com.torvirel.meconnect.constants.CustomData;
import com.torvirel.meconnect.metube.model.HomeScreenRecyclerModel;
import com.torvirel.meconnect.metube.network.APIInterface;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the adapter's row actions, search from the host, pull-to-refresh and category clicks,
 * so all of these callbacks end in this fragment.
 */
public class VideoListFragment extends Fragment implements MeTubeAdapter.ActionListener, SearchInterface, SwipeRefreshLayout.OnRefreshListener,CategoryAdapter.Listener
{

    public RecyclerView videoRecycler, categoryRecycler;
    /**
     * After each load this holds only the videos whose category survived the saved selection, and
     * filterByCategory always filters from this list.
     */
    public ArrayList<HomeScreenRecyclerModel> videos;
    /**
     * Backs only the empty category adapter made in initViews; loadCategories builds a new list of
     * its own rather than filling this one.
     */
    public ArrayList<String> categories;
    public MeTubeAdapter videoAdapter;
    public APIInterface apiService;
    public CategoryAdapter categoryAdapter;
    public View rootView;
    /**
     * Id returned by the last enqueue; onDownload also persists it as a string under the row
     * position.
     */
    public long downloadId;
    public Dialog progressDialog;
    /**
     * Copies of the last onDownloadRequest arguments, kept until the permission result arrives. A
     * non-empty pendingUrl is what allows the replay.
     */
    public String pendingUrl, pendingName, pendingDescription, pendingThumbnail, pendingShareUrl, pendingTag;
    public int pendingPosition, pendingVideoId;
    public SwipeRefreshLayout swipeRefresh;
    /**
     * Created in initViews and used to read and write the saved category lists as JSON string
     * arrays.
     */
    public Gson gson;
    // "Y" while a permission request is pending, so onResume does not reload the list
    public String pendingRequestFlag = "";

    /**
     * Collapses the search view and stops the swipe spinner at once, because the progress dialog
     * that loadCategories shows takes over as the loading indicator.
     */
    @Override
    public void onRefresh()
    {
        ((SearchView) getActivity().findViewById(R.id.search_view)).setIconified(true);
        swipeRefresh.setRefreshing(false);
        loadCategories();
    }

    @Override
    public void search(String query)
    {
        videoAdapter.getFilter().filter(query);
    }

    /**
     * Fetches every video, derives the category set and narrows it with two encrypted preferences.
     * "MetubeCategoriesList" holds the full set seen on the last load, and "MetubeCategories"
     * holds the user's selection. For example, with a saved list [All, A] and a response in
     * categories A and B, the set {All, A, B} differs in size, so B is added to the selection and
     * both values are saved again. The set is then intersected with the selection, sorted, and the
     * videos are cut to match.
     */
    public void loadCategories()
    {
        Call<JsonArray> call = apiService.getTubes();
        progressDialog.show();
        call.enqueue(new Callback<JsonArray>()
        {
            @Override
            public void onResponse(Call<JsonArray> call, final Response<JsonArray> response)
            {
                // A null body, as with an error status, closes the dialog and leaves the current
                // adapters and lists as they were.
                if (response.body() == null)
                {
                    progressDialog.dismiss();
                    return;
                }
                String resp = response.body().toString();
                // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
                // HomeScreenRecyclerModel objects and not plain maps.
                Type typeOfT = new TypeToken<List<HomeScreenRecyclerModel>>()
                {
                }.getType();
                videos = new Gson().fromJson(resp, typeOfT);

                // preliminary categories
                HashSet<String> cats = new HashSet<>();
                cats.add("All");
                for (HomeScreenRecyclerModel video : videos)
                    cats.add(video.getCategory());
                // Publishes every category in the response, before the saved selection narrows the
                // set.
                AppConstants.categories = new ArrayList<>(cats);

                String savedData = PreferenceHelper2.getEncrypted("MetubeCategories");
                // Gson returns null for a null or empty string, so savedCategories is null until a
                // selection has been stored, and then nothing is filtered out.
                ArrayList<String> savedCategories = gson.fromJson(savedData, new TypeToken<ArrayList<String>>() {}.getType());

                String savedCategoriesList = PreferenceHelper2.getEncrypted("MetubeCategoriesList");
                if (!TextUtils.isEmpty(savedCategoriesList))
                {
                    ArrayList<String> list = gson.fromJson(savedCategoriesList, new TypeToken<ArrayList<String>>() {}.getType());
                    // Only a change in count counts as a change: new categories missing from the
                    // old list are appended to the selection, so they appear by default.
                    if (list.size() != cats.size())
                    {
                        for (String cat : cats)
                            if (savedCategories != null && !list.contains(cat))
                                savedCategories.add(cat);
                        if (savedCategories != null)
                            PreferenceHelper2.putEncrypted("MetubeCategories", gson.toJson(savedCategories));
                        PreferenceHelper2.putEncrypted("MetubeCategoriesList", gson.toJson(new ArrayList<>(cats)));
                    }
                }
                else
                    PreferenceHelper2.putEncrypted("MetubeCategoriesList", gson.toJson(new ArrayList<>(cats)));

                if (savedCategories != null)
                {
                    // Iterates over a copy because removing from cats while iterating over it
                    // would throw ConcurrentModificationException.
                    HashSet<String> dupCats = new HashSet<>(cats);
                    for (String dupEntry : dupCats)
                        if (!savedCategories.contains(dupEntry))
                            cats.remove(dupEntry);
                }

                // Copies into a list because a HashSet has no order to sort.
                ArrayList<String> finalCats = new ArrayList<>();
                finalCats.addAll(new ArrayList<String>(cats));

                // Case-insensitive order, e.g. "apple", "Banana", "cars" instead of "Banana",
                // "apple", "cars".
                Collections.sort(finalCats, new Comparator<String>()
                {
                    @Override
                    public int compare(String o1, String o2)
                    {
                        return o1.compareToIgnoreCase(o2);

                    }
                });
                // A fresh adapter on each load replaces the one from initViews or from the
                // previous load.
                categoryAdapter = new CategoryAdapter(getContext(), finalCats, VideoListFragment.this);
                categoryRecycler.setAdapter(categoryAdapter);

                // remove videos of non-selected categories

                ArrayList<HomeScreenRecyclerModel> videosDupe = new ArrayList<>();
                // The copy again allows removal during the loop, and remove(Object) drops the
                // first element equal to the skipped video.
                videosDupe.addAll(videos);
                for (HomeScreenRecyclerModel video : videosDupe)
                {
                   if(!cats.contains(video.getCategory()))
                       videos.remove(video);
                }
                videoAdapter = new MeTubeAdapter(getContext(), videos, VideoListFragment.this);
                videoRecycler.setAdapter(videoAdapter);
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<JsonArray> call, Throwable t)
            {
                // On a network or parse failure, only the dialog is closed; the lists shown stay
                // as they were.
                Log.e("error", t.toString());
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Returns the DownloadManager status for the id when it is one of the five known constants,
     * and 0 when the id has no row or the status is unrecognized. The finally block closes the
     * cursor on every return path.
     */
    public int getDownloadStatus(long downloadId)
    {

        DownloadManager.Query query = null;
        Cursor c = null;
        DownloadManager downloadManager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
        query = new DownloadManager.Query();
        query.setFilterById(downloadId);
        c = downloadManager.query(query);
        try
        {
        if (c.moveToFirst())
        {
            int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));

            switch (status)
            {
                case DownloadManager.STATUS_FAILED:
                case DownloadManager.STATUS_PAUSED:
                case DownloadManager.STATUS_RUNNING:
                case DownloadManager.STATUS_SUCCESSFUL:
                case DownloadManager.STATUS_PENDING:
                    return status;

                default:
                    return 0;

            }
        }
        else
        {
            return 0;
        }
        }
        finally
        {
            c.close();
        }

    }

    /**
     * Must run after rootView is inflated, since every view lookup goes through it. Any exception
     * stops setup at the failing step and is ignored, so the fields after that step stay null.
     */
    public void initViews()
    {
        try
        {
            gson = new Gson();
            ProgressBar progressBar = rootView.findViewById(R.id.progress);
            // This one service instance serves loadCategories, onLike and onDislike.
            apiService = RetrofitClient5.getClient().create(APIInterface.class);
            DownloadManager downloadManager11 = (DownloadManager) getContext().getSystemService(Context.DOWNLOAD_SERVICE);
            AppInitializer2.init(getContext());

            videoRecycler = rootView.findViewById(R.id.videoRecycler);
            swipeRefresh = rootView.findViewById(R.id.swipeRefresh);
            categoryRecycler = rootView.findViewById(R.id.categoryRecycler);
            // Starting with empty lists means both recyclers have adapters before the first
            // response arrives.
            videos = new ArrayList<>();
            categories = new ArrayList<>();
            categoryAdapter = new CategoryAdapter(getContext(), categories, this);
            categoryRecycler.setAdapter(categoryAdapter);
            videoAdapter = new MeTubeAdapter(getContext(), videos, this);
            videoRecycler.setAdapter(videoAdapter);
            swipeRefresh.setOnRefreshListener(this);
            swipeRefresh.setColorSchemeResources(R.color.orange, R.color.pink, R.color.green, R.color.blue);
        }
        catch (Exception e)
        {
        }
    }

    /**
     * Target is <external storage>/MeTube/Video<videoId>, e.g. videoId 42 gives MeTube/Video42. A
     * download id stored for the row position decides whether to stop early; otherwise the file's
     * presence decides.
     */
    @Override
    @SuppressLint("ResourceType")
    public void onDownload(int position, int videoId, String url, String name, String description, String thumbnail, String tag, String shareUrl)
    {

        String targetFileName = "Video" + videoId;
        // download id stored for this position by an earlier download
        String downId = (String) new PreferenceStore<>(getContext()).get(String.valueOf(position), "");
        if (!TextUtils.isEmpty(downId))
        {
            int status = getDownloadStatus(Integer.parseInt(downId));
            Log.e("status", String.valueOf(status));
            // A paused, pending or running download stops here with a toast, so the same row never
            // starts a second request.
            if (status == DownloadManager.STATUS_PAUSED || status == DownloadManager.STATUS_PENDING || status == DownloadManager.STATUS_RUNNING)
            {
                Toast.makeText(getContext(), "Video is downloading in background", Toast.LENGTH_SHORT).show();
                return;
            }
            else if (status == DownloadManager.STATUS_SUCCESSFUL)
            {
                String root = Environment.getExternalStorageDirectory().toString();
                File myDir = new File(root, "/MeTube");
                if (!myDir.exists())
                {
                    myDir.mkdirs();
                }

                File file = new File(myDir, targetFileName);

                if (file.exists())
                {
                    Toast.makeText(getContext(), "Already downloaded", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        }


        // Checked again for rows with no stored id, so a file already on disk is never downloaded
        // twice.
        String root = Environment.getExternalStorageDirectory().toString();
        File myDir = new File(root, "/MeTube");
        if (!myDir.exists())
        {
            myDir.mkdirs();
        }

        File file = new File(myDir, targetFileName);

        if (file.exists())
        {
            Toast.makeText(getContext(), "Already downloaded", Toast.LENGTH_SHORT).show();
        }
        else
        {
            Toast.makeText(getContext(), "Download started", Toast.LENGTH_SHORT).show();
            Uri downloadUri = Uri.parse(url);
            DownloadManager.Request request = new DownloadManager.Request(downloadUri);
            // Allows mobile and Wi-Fi, keeps the notification visible while running and after
            // completion, and writes straight to the target file.
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI)
                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                    .setTitle("Downloading a file")
                    .setVisibleInDownloadsUi(true)
                    .setDestinationUri(Uri.fromFile(file));

            DownloadManager downloadManager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
            downloadId = DownloadEnqueuer.enqueue(downloadManager, request);
            Log.e("id", String.valueOf(downloadId));

            // The video's metadata is recorded right away, without waiting for the download to
            // finish.
            DownloadTask downloadTask = new DownloadTask(file.getAbsolutePath(), getActivity(), name, description, thumbnail, url, tag, shareUrl);
            downloadTask.execute();
            // Saving the id under the position lets the next onDownload for this row check its
            // status first.
            new PreferenceStore<>(getContext()).put(String.valueOf(position), String.valueOf(downloadId));
        }
    }

    @Override
    public void onShare(String url, String name)
    {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        // NEW_TASK lets the chooser start even if the context it resolves against is not an
        // activity.
        sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, name);
        sendIntent.putExtra(Intent.EXTRA_TEXT, url);
        startActivity(Intent.createChooser(sendIntent, "Share url"));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {

        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);

        rootView = inflater.inflate(R.layout.fragment_video_list, container, false);
        // initViews runs before the dialog below exists, and that is fine because only
        // loadCategories shows the dialog, and it runs later from onResume.
        initViews();
        // The keyboard stays hidden on entry, and the window pans when it opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Created here so it exists before onResume first calls loadCategories, which shows it.
        progressDialog = CustomData.showLoadingDialog(getContext());
        return rootView;
    }

    @Override
    public void onDestroy()
    {
        // Stops and releases any playing video players; onDetach does the same as a second point
        // of release.
        Jzvd.releaseAllVideos();
        super.onDestroy();
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
    }

    @Override
    public void onDetach()
    {

        Jzvd.releaseAllVideos();

        super.onDetach();
    }



    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result, WRITE_EXTERNAL_STORAGE as requested, is checked, and the request
        // code is not compared.
        boolean readPermission = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        if (readPermission && !TextUtils.isEmpty(pendingUrl))
        {
            onDownload(pendingPosition, pendingVideoId, pendingUrl, pendingName, pendingDescription, pendingThumbnail, pendingShareUrl, pendingTag);
        }

    }

    @Override
    public void onResume()
    {
        super.onResume();
        // A fragment that is not shown to the user, e.g. an off-screen pager page, skips the
        // reload.
        if (!getUserVisibleHint())
            return;

        // While a permission request is pending, the one resume that follows the dialog does not
        // reload the list.
        if (!pendingRequestFlag.equalsIgnoreCase("Y"))
        {
            loadCategories();
        }
        // Cleared every time, so the flag skips at most one resume.
        pendingRequestFlag = "";
    }

    @Override
    public void filterByCategory(String category)
    {
        // Players are released first because the adapter holding them is about to be replaced.
        Jzvd.releaseAllVideos();
        // "All", in any case, shows the full loaded list. Other names match case-insensitively, so
        // "music" selects videos in "Music".
        if (category.equalsIgnoreCase("All"))
        {
            videoAdapter = new MeTubeAdapter(getContext(), videos, VideoListFragment.this);
            videoRecycler.setAdapter(videoAdapter);

        }
        else
        {
            ArrayList<HomeScreenRecyclerModel> arrayList = new ArrayList<>();
            for (HomeScreenRecyclerModel model : videos)
            {
                if (model.getCategory().equalsIgnoreCase(category))
                    arrayList.add(model);
            }
            videoAdapter = new MeTubeAdapter(getContext(), arrayList, VideoListFragment.this);
            videoRecycler.setAdapter(videoAdapter);

        }
    }

    @Override
    public void onLike(final int position, int id, AppCompatImageView likeIcon)
    {
        // The dialog stays up until either callback dismisses it.
        Call<JsonObject> call = apiService.getLike(id);
        progressDialog.show();
        call.enqueue(new Callback<JsonObject>()
        {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response)
            {
                JsonObject res = response.body();
                progressDialog.dismiss();
                if (res == null)
                    return;
                // position is an index into the adapter's shown list, and "likes" in the response
                // replaces the stored count.
                videoAdapter.visibleList.get(position).setLikeClicked(true);
                // A response without "likes" makes res.get return null, and getAsInt then throws.
                videoAdapter.visibleList.get(position).setLikes(res.get("likes").getAsInt());
                videoAdapter.notifyItemChanged(position);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t)
            {
                progressDialog.dismiss();

            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
        // The rootView guard skips calls made before onCreateView; afterwards, becoming visible
        // runs onResume's reload path directly.
        if (isVisibleToUser && rootView != null)
        {
            onResume();
        }
    }

    @Override
    public void onDislike(final int position, int id, AppCompatImageView dislikeIcon)
    {
        // Same flow as onLike, but reading the "desLikes" count and setting the dislike flag.
        Call<JsonObject> call = apiService.getDisLike(id);
        progressDialog.show();
        call.enqueue(new Callback<JsonObject>()
        {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response)
            {
                JsonObject res = response.body();
                progressDialog.dismiss();
                if (res == null)
                    return;
                videoAdapter.visibleList.get(position).setDislikeClicked(true);
                videoAdapter.visibleList.get(position).setDesLikes(res.get("desLikes").getAsInt());
                videoAdapter.notifyItemChanged(position);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t)
            {
                progressDialog.dismiss();

            }
        });
    }

    @Override
    public void onDownloadRequest(int position, int videoId, String url, String name, String description, String thumbnail, String shareUrl, String tag)
    {
        // The result comes back later through onRequestPermissionsResult, so setting the flag and
        // pending values after this call still happens before the replay. The flag makes the
        // resume after the dialog skip its reload.
        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
        pendingRequestFlag = "Y";
        pendingPosition = position;
        pendingVideoId = videoId;
        pendingUrl = url;
        pendingName = name;
        pendingDescription = description;
        pendingThumbnail = thumbnail;
        pendingShareUrl = shareUrl;
        pendingTag = tag;
    }

    /**
     * Stores one downloaded video's metadata as a DataRecord through the DAO from DatabaseClient.
     */
    public class DownloadTask extends BackgroundTask<Void, Void, Void>
    {
        public String filePath;
        public Context context;
        public String name, phoneNumber, email, label, note, extra;

        /**
         * onDownload passes its arguments positionally, so email receives the description,
         * phoneNumber the thumbnail, note the URL, extra the tag and label the share URL.
         */
        public DownloadTask(String filePath, Context context, String name, String email, String phoneNumber, String note, String extra, String label)
        {
            this.filePath = filePath;
            this.context = context;
            this.name = name;
            this.email = email;
            this.phoneNumber = phoneNumber;
            this.note = note;
            this.extra = extra;
            this.label = label;
        }

        @Override
        public Void doInBackground(Void... params)
        {
            // Field by field, filePath goes to email, the video name to key, email (the
            // description) to name, and phoneNumber (the thumbnail) to phone. Note, extra and
            // label are written as received.
            DataRecord dataRecord = new DataRecord();
            dataRecord.setEmail(filePath);
            dataRecord.setKey(name);
            dataRecord.setName(email);
            dataRecord.setPhone(phoneNumber);
            dataRecord.setNote(note);
            dataRecord.setExtra(extra);
            dataRecord.setLabel(label);
            DatabaseClient.getInstance(context).getDatabase().getDao().insert(dataRecord);
            return null;
        }

        @Override
        public void onPostExecute(Void result)
        {
            super.onPostExecute(result);
        }
    }

}
