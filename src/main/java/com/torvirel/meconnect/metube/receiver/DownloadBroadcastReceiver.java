/*
 * Stores the details of a finished download as a DataRecord in the local database, then shows a
 * toast. A broadcast with action "com.meconnect.videodownload", sent by DownloadService, carries
 * the details as extras. Any other intent is treated as a DownloadManager completion: its download
 * ID leads through PreferenceStore to a key, and that key leads to a JSON DataRecord. Saving runs
 * in SaveDownloadTask. The context field is assigned on each receive, and getDownloadStatus reads
 * it, so that method works only after onMAMReceive has run.
 */
package com.torvirel.meconnect.metube.receiver;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.microsoft.intune.mam.client.content.MAMBroadcastReceiver;

import java.io.File;

import unnamed.BackgroundTask;
import unnamed.DataRecord;
import unnamed.DatabaseClient;
import unnamed.PreferenceStore;

public class DownloadBroadcastReceiver extends MAMBroadcastReceiver {
    /**
     *  A transaction to be performed for keeping a track of downloaded file in databse once download completes.
     * */

    public Context context;

    /**
     * Looks up one DownloadManager row by ID and returns one of the five status constants it
     * recognizes. It returns 0 when no row matches, for example for ID -1, or when the status is
     * some other value. The cursor is closed in finally on every return path.
     */
    public int getDownloadStatus(long downloadID) {
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadID);
        Cursor c = downloadManager.query(query);
        try {
        if (c.moveToFirst()) {
            int columnIndex = c.getColumnIndex(DownloadManager.COLUMN_STATUS);
            int status = c.getInt(columnIndex);
            switch (status) {
                case DownloadManager.STATUS_PAUSED:
                    return DownloadManager.STATUS_PAUSED;
                case DownloadManager.STATUS_PENDING:
                    return DownloadManager.STATUS_PENDING;
                case DownloadManager.STATUS_RUNNING:
                    return DownloadManager.STATUS_RUNNING;
                case DownloadManager.STATUS_SUCCESSFUL:
                    return DownloadManager.STATUS_SUCCESSFUL;
                case DownloadManager.STATUS_FAILED:
                    return DownloadManager.STATUS_FAILED;
            }
        }
        } finally {
            c.close();
        }
        return 0;
    }

    @Override
    public void onMAMReceive(Context context, Intent intent) {
        // Kept in the field because getDownloadStatus needs it to reach the download service.
        this.context = context;
        // The download service's broadcast carries the downloaded file's details itself.
        if ("com.meconnect.videodownload".equals(intent.getAction())) {
            String filepath = intent.getStringExtra("filepath");
            // The file name is the last segment of the path, for example "clip.mp4" from
            // "/storage/MeTube/clip.mp4". The id is null because this path has no preference key.
            new SaveDownloadTask(filepath, context, intent.getStringExtra("title"), intent.getStringExtra("description"),
                    intent.getStringExtra("views"), new File(filepath).getName(), intent.getStringExtra("urlpath"), null).execute();
            return;
        }
        // A missing extra gives -1, which matches no download, so the status is 0 and nothing is
        // saved.
        long downloadID = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        if (getDownloadStatus(downloadID) == DownloadManager.STATUS_SUCCESSFUL) {
            // Two-step lookup: the download ID as a string gives a key, and that key gives the
            // stored JSON. An empty result at either step ends the work silently.
            String id = new PreferenceStore<String>(context).getString(String.valueOf(downloadID), "");
            if (!TextUtils.isEmpty(id)) {
                String data = new PreferenceStore<String>(context).getString(id, "");
                if(!TextUtils.isEmpty(data)) {
                    DataRecord record = new Gson().fromJson(data, DataRecord.class);
                    // The getters are passed in the constructor's parameter order, and
                    // doInBackground writes them back to the same setters. The new row therefore
                    // copies the stored record field for field: email to email, key to key, and so
                    // on through label.
                    new SaveDownloadTask(record.getEmail(), context, record.getKey(), record.getName(), record.getPhone(), record.getNote(),
                            record.getExtra(), record.getLabel()).execute();
                    // Both entries are removed once the save is scheduled, so a repeat broadcast
                    // for the same download ID finds no key and inserts no second row. The task
                    // already holds copies of the values.
                    new PreferenceStore<String>(context).remove(String.valueOf(downloadID));
                    new PreferenceStore<String>(context).remove(String.valueOf(id));
                }
            }
        }
    }

    public class SaveDownloadTask extends BackgroundTask<Void, Void, Void> {

        public String filepath;
        public Context context;
        public String views;
        public String title;
        public String description;
        public String fileName;
        public String urlPath;
        public String id;

        public SaveDownloadTask(String filepath, Context context, String title, String description, String views, String fileName, String urlPath, String id) {
            this.filepath = filepath;
            this.context = context;
            this.title = title;
            this.description = description;
            this.views = views;
            this.fileName = fileName;
            this.urlPath = urlPath;
            this.id = id;
        }

        @Override
        public Void doInBackground(Void... voids) {
            // The mapping onto DataRecord is filepath to email, title to key, description to name,
            // views to phone, fileName to note, urlPath to extra and id to label. The receiver's
            // second branch reads a stored record back through this same mapping.
            DataRecord data = new DataRecord();
            data.setEmail(this.filepath);
            data.setKey(this.title);
            data.setName(this.description);
            data.setPhone(this.views);
            data.setNote(fileName);
            data.setExtra(urlPath);
            data.setLabel(id);
            // The insert runs in doInBackground, keeping database work off the thread that
            // delivers the broadcast.
            DatabaseClient.getInstance(this.context).getDatabase().getDao().insert(data);
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            Toast.makeText(context, "Saved", Toast.LENGTH_LONG).show();
        }
    }
}
