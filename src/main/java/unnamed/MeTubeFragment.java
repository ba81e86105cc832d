/*
 * Shows a list of videos fetched from the API, with category chips, search filtering,
 * pull-to-refresh, like, dislike, share and download. onCreateView runs initViews to build the API
 * client, the recyclers and adapters with empty lists. Then onResume, or setUserVisibleHint once
 * the page becomes visible, calls loadTrending, which parses the response into videos, builds the
 * category list and replaces both adapters. A download starts in onDownloadRequest, which asks for
 * storage permissions and keeps the arguments in the pending fields; onRequestPermissionsResult
 * replays them through onDownload. onDownload queues a DownloadManager request and records the
 * file details in a local database. A preference store maps each item id to its download id, so a
 * repeated request checks the earlier download's status first.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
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
 * The fragment is the listener for both adapters and for the refresh layout, so adapter callbacks
 * arrive here with positions taken from the adapter's own data.
 */
public class MeTubeFragment extends Fragment implements MeTubeAdapter.ActionListener, SearchInterface, SwipeRefreshLayout.OnRefreshListener, CategoryAdapter.Listener {
    public View                     rootView;
    public RecyclerView             videoRecycler;
    public SwipeRefreshLayout       refreshLayout;
    /**
     * Full list from the last successful loadTrending; filterByCategory builds filtered copies
     * from it and sortVideos reorders it in place.
     */
    public ArrayList<HomeScreenRecyclerModel> videos;
    public MeTubeAdapter            videoAdapter;
    public APIInterface             api;
    public Gson                     gson;
    public ArrayList<String>        categories;
    public CategoryAdapter          categoryAdapter;
    public RecyclerView             categoryRecycler;
    /**
     * Created in onCreateView; every network call shows it and dismisses it in both its success
     * and its failure callback.
     */
    public Dialog                   progressDialog;
    /**
     * Arguments of the last onDownloadRequest, held until onRequestPermissionsResult can pass them
     * to onDownload.
     */
    public int pendingId, pendingVideoId;
    /**
     * pendingDownloadFlag is "Y" from a download request until the next visible onResume resets
     * it; it starts as "" so equalsIgnoreCase never runs on null.
     */
    public String pendingUrl, pendingTitle, pendingSubtitle, pendingDescription, pendingThumbnail, pendingDuration, pendingDownloadFlag="";
    /**
     * Id returned for the most recently queued download; onDownload also saves it in the
     * preference store under the item id.
     */
    public long downloadId;
    /**
     * Returns sortOrder when a has more views than b, -sortOrder when fewer, and 0 when equal.
     * With sortOrder -1, views 10 against 5 gives -1, so 10 sorts first. The reverse pair gives 1.
     */
    public static class ViewsComparator implements Comparator<HomeScreenRecyclerModel> {
        public int sortOrder = -1;

        public ViewsComparator(int sortOrder) {
            this.sortOrder = sortOrder;
        }

        @Override
        public int compare(HomeScreenRecyclerModel a, HomeScreenRecyclerModel b) {
            return sortOrder * Integer.compare(a.getViews(), b.getViews());
        }
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        // Releases any video players before the fragment leaves its activity, so playback does not
        // outlive it.
        Jzvd.releaseAllVideos();
        super.onDetach();
    }

    @Override
    public void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The layout must contain the recyclers, the progress bar and the refresh layout that
        // initViews looks up by id.
        rootView = inflater.inflate(R.layout.fragment_me_tube, container, false);
        initViews();
        // Keeps the keyboard hidden when the page opens, and pans the window instead of resizing
        // it when the keyboard does show.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Created after initViews; loadTrending, first reached from onResume, needs both this
        // dialog and the api client.
        progressDialog = CustomData.showLoadingDialog(getContext());
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stopping the fragment also stops playback.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onResume() {
        super.onResume();
        // In a pager, a page that is not shown does nothing on resume; setUserVisibleHint calls
        // onResume again once the page becomes visible.
        if (!this.getUserVisibleHint()) {
            return;
        }
        // The permission dialog pauses and resumes the fragment. While a download is pending, the
        // reload is skipped once.
        if(!pendingDownloadFlag.equalsIgnoreCase("Y")) {
            loadTrending();
        }
        // Reset on every visible resume, so the resume after that one reloads as usual.
        pendingDownloadFlag="";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        Jzvd.releaseAllVideos();
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        // Needs a view with id R.id.search_view in the host activity. It collapses the search box
        // before the list is reloaded.
        SearchView searchView = getActivity().findViewById(R.id.search_view);
        searchView.setIconified(true);
        // Stops the swipe spinner at once; the progress dialog opened by loadTrending shows the
        // loading state instead.
        refreshLayout.setRefreshing(false);
        loadTrending();
    }

    @Override
    public void search(String query) {
        // Filtering goes through the adapter's Filter, which runs asynchronously.
        videoAdapter.getFilter().filter(query);
    }

    public void loadTrending() {
        // enqueue runs the call in the background and delivers onResponse or onFailure back on the
        // main thread.
        Call<JsonArray> asd = api.getTrending();
        progressDialog.show();
        asd.enqueue(new Callback<JsonArray>() {
            @Override
            public void onFailure(Call<JsonArray> call, Throwable t) {
                // A network or parsing failure only logs and closes the dialog; the lists already
                // shown stay in place.
                Log.e("error", "" + t.toString());
                progressDialog.dismiss();
            }

            @Override
            public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                JsonArray body = response.body();
                // A response with no body, such as an error status, also leaves the existing lists
                // untouched.
                if (body == null) {
                    progressDialog.dismiss();
                    return;
                }
                String jsonString = body.toString();
                Type listType = new TypeToken<List<HomeScreenRecyclerModel>>() {
                }.getType();
                // Assigns a new list object; the adapters created later in this callback receive
                // it.
                videos = new Gson().fromJson(jsonString, listType);
                HashSet<String> categoriesSet = new HashSet<>();
                // The set removes duplicate categories. "All" is added so the chips offer an
                // unfiltered view, unless the saved preference list below drops it.
                categoriesSet.add("All");
                for (HomeScreenRecyclerModel v : videos
                ) {
                    categoriesSet.add(v.getCategory());
                }
                videoAdapter = new MeTubeAdapter(getContext(), videos, MeTubeFragment.this);
                videoRecycler.setAdapter(videoAdapter);
                // Copied before the preference filter below, so this shared list holds every
                // category, including those the chips do not show.
                AppConstants.categoryList = new ArrayList<>(categoriesSet);
                //retaining categories in metube based on user preference storage
                String categoriesStringFromPreference = PreferencesStore.getEncrypted("MetubeCategories");
                Type type = new TypeToken<ArrayList<String>>() {}.getType();
                ArrayList<String> categoriesFromPrefs = gson.fromJson(categoriesStringFromPreference, type);
                if(categoriesFromPrefs!=null){
                    // Iterates over a copy because removing from categoriesSet while iterating it
                    // would throw ConcurrentModificationException. Example: categories {All, News,
                    // Music} with saved [All, Music] leave {All, Music}.
                    HashSet<String> catFromPref = new HashSet<>();
                    catFromPref.addAll(categoriesSet);
                    for (String c:catFromPref
                         ) {
                        if(!categoriesFromPrefs.contains(c)){
                            categoriesSet.remove(c);
                        }
                    }
                }

                /*sorting*/
                ArrayList catList[]=new ArrayList[1];
                catList[0]=new ArrayList();
                catList[0].addAll(new ArrayList<String>(categoriesSet));
                    // Case-insensitive order, for example [music, All, News] becomes [All, music,
                    // News].
                    Collections.sort(catList[0], new Comparator<String>() {
                        @Override
                        public int compare(String s1, String s2) {
                            return s1.compareToIgnoreCase(s2);
                        }
                    });
                categoryAdapter = new CategoryAdapter(getContext(), catList[0], MeTubeFragment.this);
                categoryRecycler.setAdapter(categoryAdapter);

                videoAdapter = new MeTubeAdapter(getContext(), videos, MeTubeFragment.this);
                videoRecycler.setAdapter(videoAdapter);
                // -1 puts the highest view count first through ViewsComparator; this sorts the
                // same list object the adapter has just received.
                sortVideos(-1);
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Looks up one DownloadManager entry and returns 1 for pending, 2 running, 4 paused, 8
     * successful or 16 failed, the same numbers as the platform's STATUS constants. It returns 0
     * when no entry has that id or the status is none of these.
     */
    public int getDownloadStatus(long downloadId) {

        int status = 0;
        DownloadManager manager = (DownloadManager) getActivity().getSystemService(getContext().DOWNLOAD_SERVICE);
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadId);

        // The query filters on a single id, so the cursor holds at most one row.
        Cursor c = manager.query(query);
        if (c.moveToFirst()) {
            status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
            switch (status) {
                case DownloadManager.STATUS_PENDING:
                    status = 1;
                    break;
                case DownloadManager.STATUS_RUNNING:
                    status = 2;
                    break;
                case DownloadManager.STATUS_PAUSED:
                    status = 4;
                    break;
                case DownloadManager.STATUS_SUCCESSFUL:
                    status = 8;
                    break;
                case DownloadManager.STATUS_FAILED:
                    status = 16;
                    break;
                default:
                    status = 0;
            }
        }
        // Closed on both paths, including when no row was found.
        c.close();
        return status;
    }

    public void initViews() {
        try {
            gson = new Gson();
            ProgressBar recyclerProgressBar = rootView.findViewById(R.id.loadMoreProgressBar);
            // Builds the API interface from the shared Retrofit client; loadTrending, onLike and
            // onDislike all call through it.
            api = RetrofitClient5.getClient().create(APIInterface.class);
            DownloadManager downloadManager = (DownloadManager) getContext().getSystemService(getContext().DOWNLOAD_SERVICE);
            AppInitializer2.init(getContext());
            videoRecycler = (RecyclerView) rootView.findViewById(R.id.downloadedFilesRecycler);
            refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.refreshLayout);
            categoryRecycler = (RecyclerView) rootView.findViewById(R.id.categoryRecycler);
            // Adapters start with empty lists so the recyclers are bound before the first response
            // replaces them.
            videos = new ArrayList<>();
            categories = new ArrayList<>();
            categoryAdapter = new CategoryAdapter(getContext(), categories, MeTubeFragment.this);
            categoryRecycler.setAdapter(categoryAdapter);
            videoAdapter = new MeTubeAdapter(getContext(), videos, MeTubeFragment.this);
            videoRecycler.setAdapter(videoAdapter);
            // This fragment receives onRefresh for the swipe gesture.
            refreshLayout.setOnRefreshListener(this);
            refreshLayout.setColorSchemeResources(R.color.light_blue_a700,
                    R.color.green_400, R.color.amber_200, R.color.deep_orange_500);
        } catch (Exception e) {
        }
    }

    public void sortVideos(int selectedOrder) {
        // Sorts videos in place; with sortOrder 1 the least viewed videos come first instead.
        Collections.sort(videos, new MeTubeFragment.ViewsComparator(selectedOrder));
    }

    @Override
    @SuppressLint("ResourceType")
    @TargetApi(24)
    public void onDownload(int id, int videoId, String url, String title, String subtitle, String description, String thumbnail, String duration) {
        // The file name depends only on videoId, so two items with the same videoId share one file
        // path.
        String videoName = "Video" + videoId;
        PreferenceStore<String> dbMap = new PreferenceStore<>(getContext());
        // Stores download ids as strings keyed by item id; an empty value means no earlier
        // download was recorded for this item.
        String downloadId = dbMap.get(String.valueOf(id), "");
        if (!TextUtils.isEmpty(downloadId)) {
            int status = getDownloadStatus(Integer.parseInt(downloadId));
            Log.e("status", String.valueOf(status));
            Toast toast;
            // Pending, running or paused: a second download of the same item is not started.
            if (status == 1 || status == 2 || status == 4) {
                toast = Toast.makeText(getContext(), "Video is downloading in background", Toast.LENGTH_SHORT);
                toast.show();
                return;
            } else if (status == 8) {
                String root = Environment.getExternalStorageDirectory().toString();
                File myDir = new File(root, "/MeTube");

                if (!myDir.exists()) {
                    myDir.mkdirs();
                }
                File file = new File(myDir, videoName);
                if (file.exists()) {
                    toast = Toast.makeText(getContext(), "Already downloaded", Toast.LENGTH_SHORT);
                    toast.show();
                    return;
                }
            }
        }
        // Reached when no earlier download was recorded, when it failed, or when a finished file
        // is gone; the exists check below still stops the download if the file is present.
        String root = Environment.getExternalStorageDirectory().toString();
        File myDir = new File(root, "/MeTube");


        if (!myDir.exists()) {
            myDir.mkdirs();
        }

        File file = new File(myDir, videoName);

        if (file.exists()) {
            Toast.makeText(getContext(), "Already downloaded", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getContext(), "Download started", Toast.LENGTH_SHORT).show();
            Uri downloadUri = Uri.parse(url);

            DownloadManager.Request request = new DownloadManager.Request(downloadUri);

            // Allows both Wi-Fi and mobile data, shows a notification while running and on
            // completion, and writes straight to the file computed above.
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI
                    | DownloadManager.Request.NETWORK_MOBILE)
                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                    .setTitle("Downloading a file")
                    .setVisibleInDownloadsUi(true)
                    .setDestinationUri(Uri.fromFile(file));

            // The id returned by DownloadEnqueuer.enqueue is kept in the field here and saved
            // under the item id below.
            this.downloadId = DownloadEnqueuer.enqueue((DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE), request);
            Log.e("id", String.valueOf(this.downloadId));
            // thumbnail and duration fill the task's category and language parameters;
            // doInBackground then stores the details as one database record.
            DownloadTask downloadTask = new DownloadTask(file.getAbsolutePath(), getActivity(), title, subtitle, description, url, thumbnail, duration);
            downloadTask.execute();
            // Saving the download id under the item id lets the next request for this item check
            // its status first.
            dbMap.put(String.valueOf(id), String.valueOf(this.downloadId));
        }
    }

    @Override
    public void onShare(String url, String subtitle) {
        // Shares the url as plain text with subtitle as the subject, through a chooser so the user
        // picks the target app.
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, subtitle);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, url);
        startActivity(Intent.createChooser(sharingIntent, "Share url"));
    }

    /**
     * Inserts one DataRecord for a started download, mapping filePath to email, title to key,
     * author to name, description to phone, url to note, category to extra and language to label.
     */
    public class DownloadTask extends BackgroundTask<Void, Void, Void> {

        public String filePath, title, author, description, url, category, language;
        public Context context;

        public DownloadTask(String filePath, Context context, String title, String author, String description, String url, String category, String language) {
            this.filePath = filePath;
            this.context = context;
            this.title = title;
            this.author = author;
            this.description = description;
            this.category = category;
            this.url = url;
            this.language = language;
        }

        @Override
        public Void doInBackground(Void... voids) {
            DataRecord dataRecord = new DataRecord();
            dataRecord.setEmail(filePath);
            dataRecord.setKey(title);
            dataRecord.setName(author);
            dataRecord.setPhone(description);
            dataRecord.setNote(url);
            dataRecord.setExtra(category);
            dataRecord.setLabel(language);
            DatabaseClient.getInstance(context).getDatabase().getDao().insert(dataRecord);
            return null;
        }

        @Override
        public void onPostExecute(Void mVoid) {
            super.onPostExecute(mVoid);
        }

    }

    @Override
    public void filterByCategory(String category) {
        // Stops any playing video before the list is swapped.
        Jzvd.releaseAllVideos();
        // The match ignores case, so "All" and "all" both show every video.
        if(category.equalsIgnoreCase("All")){
            videoAdapter=new MeTubeAdapter(getContext(),videos,MeTubeFragment.this);
        }
        else {
            ArrayList<HomeScreenRecyclerModel> newFeeds = new ArrayList<>();

            for (HomeScreenRecyclerModel feed : videos) {
                // Each video needs a non-null category here; for example, category "news" keeps
                // videos whose category is "News".
                if(feed.getCategory().equalsIgnoreCase(category)) {
                    newFeeds.add(feed);
                }
            }
            videoAdapter = new MeTubeAdapter(getContext(), newFeeds, MeTubeFragment.this);
        }
        videoRecycler.setAdapter(videoAdapter);
    }

    @Override
    public void onLike(int position, int jokeId, AppCompatImageView likeView) {

        // The response updates the row at position in the adapter's visibleList, so position must
        // still point to the same row when the response arrives.
        Call<JsonObject> asd = api.getLike(jokeId);
        progressDialog.show();
        asd.enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                progressDialog.dismiss();
            }

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                JsonObject jsonObject = response.body();
                // Dismissed before the null check, so the dialog also closes on an empty response.
                progressDialog.dismiss();
                if (jsonObject == null) {
                    return;
                }
                videoAdapter.visibleList.get(position).setLikeClicked(true);
                // Replaces the local like count with the server's "likes" value.
                videoAdapter.visibleList.get(position).setLikes(jsonObject.get("likes").getAsInt());
                videoAdapter.notifyItemChanged(position);

            }
        });

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // rootView is set in onCreateView; before that a visibility change is ignored and the
        // normal onResume does the loading.
        if (isVisibleToUser && rootView != null) {
            // Calls onResume directly, so a page shown in a pager reloads, subject to the same
            // pending-download check.
            onResume();
        }
    }

    @Override
    public void onDislike(int position, int jokeId, AppCompatImageView dislikeView) {
        // Same flow as onLike, except the count is read from the "desLikes" key and the dislike
        // flag is set.
        Call<JsonObject> asd = api.getDisLike(jokeId);
        progressDialog.show();
        asd.enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                progressDialog.dismiss();
            }

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                JsonObject jsonObject = response.body();
                progressDialog.dismiss();
                if (jsonObject == null) {
                    return;
                }
                videoAdapter.visibleList.get(position).setDislikeClicked(true);
                videoAdapter.visibleList.get(position).setDesLikes(jsonObject.get("desLikes").getAsInt());
                videoAdapter.notifyItemChanged(position);

            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result, the write permission, decides; the request code is not checked.
        boolean externalWriteStorage = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        // An empty pendingUrl means no download is waiting, so a grant with nothing pending does
        // nothing.
        if(externalWriteStorage && !TextUtils.isEmpty(pendingUrl)) {
            onDownload(pendingId, pendingVideoId, pendingUrl, pendingTitle, pendingSubtitle, pendingDescription, pendingThumbnail, pendingDuration);
        }
    }

    @Override
    public void onDownloadRequest(int id, int videoId, String url, String title, String subtitle, String description, String thumbnail, String duration) {
        // request storage permission and keep the download for when it is granted
        String[] perms = {"android.permission.WRITE_EXTERNAL_STORAGE","android.permission.READ_EXTERNAL_STORAGE"};
        // Uses request code 1. The result arrives later in onRequestPermissionsResult, after the
        // fields below have been set.
        requestPermissions(perms, 1);
        pendingDownloadFlag="Y";
        pendingId = id;
        pendingVideoId = videoId;
        pendingUrl = url;
        pendingTitle = title;
        pendingSubtitle = subtitle;
        pendingDescription = description;
        pendingThumbnail = thumbnail;
        pendingDuration = duration;

    }

}
