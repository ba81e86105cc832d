/*
 * Downloads one URL into a MeTube folder on external storage, then sends an explicit broadcast to
 * DownloadBroadcastReceiver. The broadcast carries the file path and the title, description, views
 * and URL extras the service was started with. Each intent is handled in turn on the IntentService
 * worker thread. The whole body is read into memory before the file is written. The broadcast is
 * sent only after a successful write.
 */
package com.torvirel.meconnect.metube.service;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;

import com.torvirel.meconnect.metube.receiver.DownloadBroadcastReceiver;
import com.microsoft.intune.mam.client.app.MAMIntentService;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;

import okio.Okio;

public class DownloadService extends MAMIntentService {

    public DownloadService() {
        super("DownloadService");
    }


    /**
     * Set to RESULT_OK after a successful write and sent as the "result" extra. It is never reset
     * afterwards.
     */
    public int downloadResult = 0;

    public final void sendDownloadBroadcast(String filepath, int res, String title, String description, String views, String urlpath) {
        Intent intent = new Intent();
        intent.setAction("com.meconnect.videodownload");
        intent.putExtra("filepath", filepath);
        intent.putExtra("result", res);
        intent.putExtra("title", title);
        intent.putExtra("description", description);
        intent.putExtra("views", views);
        intent.putExtra("urlpath", urlpath);
        // Naming the class makes the broadcast explicit. The receiver matches the action string
        // and takes its extras branch.
        intent.setClass(this, DownloadBroadcastReceiver.class);
        sendBroadcast(intent);
    }

    @Override
    public void onHandleIntent(Intent intent) {
        String urlpath = intent.getStringExtra("urlpath");
        String filename = intent.getStringExtra("filename");

        String title = intent.getStringExtra("title");
        String description = intent.getStringExtra("description");
        String views = intent.getStringExtra("views");

        String extStorageDirectory = Environment.getExternalStorageDirectory()
                .toString();
        // File joins the leading-slash child onto the storage root, giving "<root>/MeTube". The
        // result of mkdirs is not checked.
        File folder = new File(extStorageDirectory, "/MeTube");
        if (!folder.exists()) {
            folder.mkdirs();
        }
        File file = new File(folder, filename);
        try {
            file.createNewFile();
        } catch (Exception e) {
            e.printStackTrace();
        }
        DataOutputStream dos = null;
        DataInputStream dis = null;

        try {
            URL u = new URL(urlpath);
            // The length is read from one connection, and openStream then opens a second
            // connection for the body.
            int contentLength = u.openConnection().getContentLength();
            dis = new DataInputStream(u.openStream());
            byte[] b;
            // A server that tells no length (a chunked reply gives -1) is read to the stream's end.
            if (contentLength < 0) {
                b = Okio.buffer(Okio.source(dis)).readByteArray();
            } else {
                // With a known length the array is sized exactly, for example 1048576 bytes for a
                // 1 MB file. readFully throws EOFException, an IOException, if the stream ends
                // early.
                b = new byte[contentLength];
                dis.readFully(b);
            }
            dis.close();
            dos = new DataOutputStream(new FileOutputStream(file));
            dos.write(b);
            dos.flush();
            dos.close();
            // This path closes both streams itself and returns, so it never reaches the cleanup
            // block below.
            downloadResult = Activity.RESULT_OK;
            sendDownloadBroadcast(file.getAbsolutePath(), downloadResult, title, description, views, urlpath);
            return;
        } catch (FileNotFoundException e) {
            // Falls through to close the streams
        } catch (IOException e) {
            return;
        }
        // This block is reached only after a FileNotFoundException, which HttpURLConnection raises
        // for a missing resource and FileOutputStream raises when the file cannot be opened.
        try {
            if (dos != null) {
                dos.close();
            }
            if (dis != null) {
                dis.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
