/*
 * Downloads a PDF in the background into the Download folder of external storage, then opens it in
 * a PDF viewer. The constructor builds the loading dialog and onPreExecute shows it.
 * doInBackground fetches the file from the stored url, and onPostExecute dismisses the dialog and
 * starts a view intent for the file. If no app can show PDFs, a dialog offers a store listing for
 * a viewer.
 */
package unnamed;

import androidx.appcompat.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import androidx.core.content.FileProvider;

import com.torvirel.meconnect.constants.CustomData;

import java.io.File;
import java.io.IOException;

public class PdfDownloadTask extends BackgroundTask<String, Void, Void> {
    public Context context;

    public Dialog progressDialog;

    public String url = "";
    public String fileName = "";
            public String authUser;
            public String authToken;
            public File pdfFile;
            /**
             * Set only when doInBackground catches an exception, and checked by onPostExecute
             * before the file is opened.
             */
            private boolean downloadFailed;

    public PdfDownloadTask(Context context, String url, String fileName, String title, String authUser, String authToken) {
        this.context = context;
        this.url = url;
        this.fileName = fileName;
        this.progressDialog = CustomData.showLoadingDialog(context);
        this.authUser=authUser;
        this.authToken=authToken;

    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        this.progressDialog.show();
    }

    @Override
    public Void doInBackground(String... params) {
        try {
            // The url and name come from the constructor; the params passed to execute are not
            // read.
            String downloadUrl = this.url;
            String name = this.fileName;

                File storageDir = Environment.getExternalStorageDirectory();
                File downloadDir = new File(storageDir.toString(), "Download");
                // The result of mkdir is ignored, so a folder that already exists is fine.
                downloadDir.mkdir();
                // The name gets a .pdf suffix, so a fileName of report becomes
                // Download/report.pdf.
                this.pdfFile = new File(downloadDir, name + ".pdf");
                try {
                    // A failure here is only logged and the download is still tried; an existing
                    // file with this name is reused.
                    this.pdfFile.createNewFile();
                } catch (IOException e) {

                    e.printStackTrace();
                }
                PdfDownloader.download(downloadUrl,pdfFile,authUser,authToken);
                return null;


        } catch (Exception e) {
            this.downloadFailed = true;
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onPostExecute(Void result) {
        try {
            this.progressDialog.dismiss();
            // A failed download, or a missing or empty file, means nothing is opened.
            if (this.downloadFailed || !this.pdfFile.isFile() || this.pdfFile.length() <= 0) {
                this.progressDialog.dismiss();
                return;
            }
            try {
                Intent intent = new Intent();

                intent.setAction("android.intent.action.VIEW");
                // The viewer gets a content URI from FileProvider. The authority must match a
                // provider declared for the app, or getUriForFile throws and the outer catch only
                // logs it.
                intent.setDataAndType(FileProvider.getUriForFile(context, "com.example.app.provider", this.pdfFile), "application/pdf");
                // NEW_TASK lets the context start an activity even when it is not an Activity, and
                // the read grant lets the viewer open the content URI.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                this.context.startActivity(intent);
            } catch (ActivityNotFoundException notFound) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
                builder.setTitle("No Application Found");
                builder.setMessage("Download one from Android Market?");
                builder.setPositiveButton("Yes, Please", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Intent intent = new Intent("android.intent.action.VIEW");
                        intent.setData(Uri.parse("market://details?id=com.google.android.apps.pdfviewer"));
                        PdfDownloadTask.this.context.startActivity(intent);
                    }
                });
                // Choosing no just closes the dialog.
                builder.setNegativeButton("No, Thanks", null);
                builder.create().show();
            }
        } catch (Exception error) {
            error.printStackTrace();
        }
    }
}
