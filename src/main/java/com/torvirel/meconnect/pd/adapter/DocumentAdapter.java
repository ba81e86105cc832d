/*
 * Lists the documents attached to a purchase requisition and, when a row is tapped, opens the
 * local copy or downloads it first. The click handler derives a file name from the document's URI
 * and points at that file in a Folder directory under external storage. It also builds a server
 * address from PR_Activity's current requisition number. An existing file goes to a viewer through
 * ACTION_VIEW; a missing one is fetched by DownloadFile once the write-storage permission is
 * confirmed. DownloadFile authenticates with stored credentials, streams the response body to disk
 * and reports the outcome by toast.
 */
package com.torvirel.meconnect.pd.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.torvirel.meconnect.R;
import com.torvirel.meconnect.pd.activity.PR_Activity;
import com.torvirel.meconnect.pd.model.DocumentDetail;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Authenticator;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.PasswordAuthentication;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import unnamed.PreferencesStore;

public class DocumentAdapter extends ArrayAdapter<DocumentDetail> {

    public ArrayList<DocumentDetail> dataSet;
    public Context mContext;

    public View clickedView;
    /**
     * Request code passed to requestPermissions; the Activity's permission-result callback
     * receives it back to tell this request apart from others.
     */
    public static final int REQUEST_WRITE_STORAGE = 112;

    // View lookup cache
    public static class ViewHolder {
        public TextView doc_name;
        public TextView name;
        public ImageView download;
        public TextView date;

        private ViewHolder() {}
    }


    /**
     * Static, so one address is shared by every adapter instance; each click overwrites it just
     * before the download reads it.
     */
    public static String url;

    public DocumentAdapter(ArrayList<DocumentDetail> data, Context context) {
        super(context, R.layout.item_document, data);
        this.dataSet = data;
        this.mContext = context;

    }
    /**
     * Returns true when the text contains a word that starts with an ASCII letter and stands at
     * word boundaries, not only when it contains an underscore. "abc_1.pdf" and "report.pdf"
     * match; "12345" does not, and neither does "12a", because no boundary sits between the 2 and
     * the a.
     */
    public boolean findUnderScore(String findThisPattern){
        boolean found = false;

        Pattern p = Pattern.compile("\\b([A-Za-z][A-Za-z0-9_]*)\\b");
        Matcher m = p.matcher(findThisPattern);

        if(m.find()) {
            found = true;
        }
        return found;
    }


    @Override
    public int getCount() {
        return dataSet.size();
    }

    @Override
    public DocumentDetail getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Get the data item for this position
        final DocumentDetail dataModel = getItem(position);
        // Check if an existing view is being reused, otherwise inflate the view
        ViewHolder viewHolder; // view lookup cache stored in tag


        // Inflated with attachToRoot false, and the holder is kept in the tag so recycled rows
        // skip the four lookups.
        if (convertView == null) {

            viewHolder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(R.layout.item_document, parent, false);
            viewHolder.name = (TextView) convertView.findViewById(R.id.name);
            viewHolder.doc_name = (TextView) convertView.findViewById(R.id.doc_name);
            viewHolder.date = (TextView) convertView.findViewById(R.id.date);
            viewHolder.download = (ImageView) convertView.findViewById(R.id.download);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }


        viewHolder.doc_name.setText(dataModel.getDocumentName());
        viewHolder.name.setText(dataModel.getUploadedBy());
        viewHolder.date.setText(dataModel.getUploadDate());


        // The listener is replaced on every bind and captures this row's document, so a recycled
        // row acts on its current item.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String docName;
                // A URI without such a word is joined to the document name with an underscore, so
                // URI "1042" and name "quote.pdf" give "1042_quote.pdf"; otherwise the URI alone
                // is the file name.
                if(!findUnderScore(dataModel.getUri())){
                    docName = dataModel.getUri()+"_"+dataModel.getDocumentName();
                }else{
                    docName=dataModel.getUri();
                }


                String docExt = "";
                // The same name is used for the server path and for the download target, so a
                // finished download is found at this path on the next tap.
                File file = new File(Environment.getExternalStorageDirectory(), "/Folder/" + docName);
                String type = null;
                url = String.format("https://docs.example/cordys/UPLOADS/PR/%s/%s",PR_Activity.prHeaderDetails.getRequisitionNo(),docName);
                // The MIME type is guessed from the URL's file extension and can be null for an
                // unknown extension; the non-.msg branch passes it on as it is.
                type = URLConnection.guessContentTypeFromName(url);

                if(!docName.toString().equalsIgnoreCase("") && docName.lastIndexOf(".") >= 0){
                    // The extension keeps its dot, so "a.b.pdf" gives ".pdf". An empty name, or one
                    // without a dot, leaves docExt empty.
                    docExt=docName.substring(docName.lastIndexOf("."));
                }

                if(file.exists()){
                try {
                    Intent intent=null;
                    // .msg files get a fixed Outlook MIME type instead of the guessed one.
                    if(docExt.equalsIgnoreCase(".msg")){
                        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                        StrictMode.setVmPolicy(builder.build());
                        Uri path = Uri.fromFile(file);
                        intent = new Intent(Intent.ACTION_VIEW);
                        intent.setDataAndType(path, "application/vnd.ms-outlook");
                        // setFlags replaces any earlier flags, so this branch uses only CLEAR_TOP,
                        // while the other branch adds NEW_TASK.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    }else {

                        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                        StrictMode.setVmPolicy(builder.build());

                        Uri path = Uri.fromFile(file);
                        intent = new Intent(Intent.ACTION_VIEW);
                        intent.setDataAndType(path, type);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }

                    // A device with no app for the type throws ActivityNotFoundException, which is
                    // caught and reported by toast instead of crashing.
                    mContext.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(mContext, "No Application available to view", Toast.LENGTH_SHORT).show();
                }
                }
                else {
                    // Keeps the tapped row in a public field before any permission request or
                    // download starts.
                    clickedView = v;
                    // Runtime permission checks exist from API 23 (M); earlier versions grant
                    // WRITE_EXTERNAL_STORAGE at install time, so the download starts directly.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        int hasWriteStoragePermission = ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        if (!(hasWriteStoragePermission == PackageManager.PERMISSION_GRANTED)) {

                            // This branch only asks for the permission and starts no download; the
                            // cast requires mContext to be an Activity.
                            ActivityCompat.requestPermissions((Activity) mContext, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_WRITE_STORAGE);
                        } else {
                            new DownloadFile().execute(url, docName);
                        }
                    } else {
                        new DownloadFile().execute(url, docName);
                    }
                }
            }
        });
        // Return the completed view to render on screen
        return convertView;
    }

    /**
     * Async Task to download file from URL
     */
    public class DownloadFile extends AsyncTask<String, String, String> {

        public final static int MEGABYTE = 1024 * 1024;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // onPreExecute runs on the main thread before doInBackground, so the toast can be
            // shown here.
            Toast.makeText(mContext, "Downloading...", Toast.LENGTH_LONG).show();
        }

        @Override
        public String doInBackground(String... f_url) {

            // Arguments arrive in the order the click handler passes them: the URL first, then the
            // local file name.
            String fileURL = f_url[0];
            String fileName = f_url[1];
            String externalStorageState = Environment.getExternalStorageState();

            File folder = new File(Environment.getExternalStorageDirectory(),"/Folder/");
            folder.mkdirs();
            File outputFile = new File(folder, fileName);
            // Names that resolve outside Folder, such as "../x.pdf", stop here with null before
            // any file is created, so onPostExecute shows the failure toast.
            if (!isInsideFolder(folder, outputFile)) {
                return null;
            }
            try {
                // The empty file is created before connecting; each caught failure below deletes
                // it again.
                outputFile.createNewFile();



                // Only spaces are escaped, so "a b.pdf" becomes "a%20b.pdf".
                URL url = new URL(fileURL.replace(" ", "%20"));

                SharedPreferences prefs = mContext.getSharedPreferences("MyPrefsFile", 0);
                username = prefs.getString("username", "No name defined");
                // Missing entries fall back to a fixed placeholder string, so the request still
                // goes out with some credentials.
                password = Objects.toString(PreferencesStore.getEncrypted("password"), "No name defined");
                final char[] passwordChars = password.toCharArray();
                // Authenticator.setDefault is process-wide, so every later HttpURLConnection that
                // meets an authentication challenge uses these credentials. The username is read
                // from the field at each challenge, while the password characters are fixed here.
                Authenticator.setDefault(new Authenticator() {
                    @Override
                    public PasswordAuthentication getPasswordAuthentication() {
                        return new PasswordAuthentication(username, passwordChars);
                    }
                });
                HttpURLConnection c =(HttpURLConnection)url.openConnection();
                InputStream inputStream = null;
                FileOutputStream fos = null;
                try {
                    // getResponseCode already opens the connection, so the connect call that
                    // follows has no further effect.
                    System.out.println("code:"+c.getResponseCode());
                    c.connect();
                    System.out.println("type..."+c.getContentType());
                    inputStream = c.getInputStream();
                    fos = new FileOutputStream(outputFile);

                    // Content length is -1 when the server sends none. Progress is bytes so far
                    // times 100 divided by the total, so 524288 of 2097152 bytes gives 25.
                    int totalSize = c.getContentLength();
                    byte[] buffer = new byte[1024];
                    int bufferLength = 0;
                    long downloader = 0;
                    // read returns -1 at the end of the stream, which ends the loop.
                    while ((bufferLength = inputStream.read(buffer)) > 0) {
                        downloader += bufferLength;
                        publishProgress("" + (int) ((downloader * 100) / totalSize));
                        fos.write(buffer, 0, bufferLength);
                    }
                    fos.close();
                    // The file name is the success value; the finally block still runs, closing
                    // the stream a second time without harm and disconnecting.
                    return fileName;
                } finally {
                    closeQuietly(fos);
                    closeQuietly(inputStream);
                    c.disconnect();
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();

            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Reached only after a caught exception: the partial or empty file is removed, and
            // null signals failure.
            outputFile.delete();
            return null;
        }
        @Override
        public void onProgressUpdate(String... progress) {

        }

        @Override
        public void onPostExecute(String unused) {
            super.onPostExecute(unused);
            if (mContext != null) {
                // null means failure from any path through doInBackground; a name means the file
                // was written completely.
                if (unused != null) {
                    Toast.makeText(mContext, "Successfully Download", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(mContext, "Download failed", Toast.LENGTH_LONG).show();
                }
            }
        }

    }

    /**
     * Closes a stream and drops any IOException, so cleanup in a finally block cannot hide the
     * real outcome; a null argument is ignored.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Compares canonical paths, which resolve ".." and symbolic links. The added separator keeps a
     * sibling such as "/sdcard/Folder2/x" from passing as inside "/sdcard/Folder". Any IOException
     * counts as outside.
     */
    private static boolean isInsideFolder(File folder, File file) {
        try {
            String base = folder.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Filled by DownloadFile from preferences; the default Authenticator reads username from this
     * field whenever a server asks for credentials.
     */
    public String username;
    public String password;
}
