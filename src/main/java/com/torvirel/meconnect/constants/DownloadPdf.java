/*
 * Fetches a PDF from a SOAP service and opens it in a viewer app. The full constructor stores the
 * endpoint, service, namespace, credentials and file name, then immediately starts DownloadTask,
 * which shows a spinner, calls the service, writes the response text to a file under external
 * storage and afterwards hands that file to openPdf through a content URI. The no-argument
 * constructor starts nothing. Failures end in a toast instead of an open.
 */
package com.torvirel.meconnect.constants;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.torvirel.meconnect.R;
import com.torvirel.meconnect.base1.BaseActivity;

import java.io.File;
import java.io.IOException;

import unnamed.BackgroundTask;
import unnamed.FileUtils;
import unnamed.SoapElement;
import unnamed.SoapRequestEnvelope;
import unnamed.SoapResponse;
import unnamed.SoapTransport;

/**
 * Loading PDF
 */
public class DownloadPdf extends BaseActivity {


    public String serviceName = "";
    public String namespace = "http://tempuri.org/";
    /**
     * Endpoint the transport posts to; DownloadTask's own url field is namespace plus serviceName
     * and is passed as the first argument of the call.
     */
    public String url = "";
    public String userName = "";
    public String password = "";
    public Context context;
    public String fileName = "";

    public DownloadPdf() {
    }

    public DownloadPdf(Context context, String url, String serviceName, String namespace, String userName, String password, String fileName) {
        this.context = context;
        this.url = url;
        this.serviceName = serviceName;
        this.namespace = namespace;
        this.userName = userName;
        this.password = password;
        this.fileName = fileName;
        // Started last, after every field is set, because the task copies namespace and
        // serviceName into its url when it is created.
        new DownloadTask().execute();
    }

    public void openPdf(File file) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // The authority must match a FileProvider declared in the manifest, and the file must lie
        // under its configured paths, or this throws.
        Uri uri = FileProvider.getUriForFile(
                context,
                "com.torvirel.meconnect.provider", file);

        // Grants the viewer read access to this one URI; setFlags replaces any earlier flags.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        intent.setDataAndType(uri, "application/pdf")
                ;

        this.context.startActivity(intent);
    }

    public class DownloadTask extends BackgroundTask<Void, Void, Void> {
        public ProgressDialog progressDialog;
        public String url = namespace + serviceName;
        public String content;
        /**
         * Stays null unless doInBackground finishes the write; onPostExecute tests it to choose
         * between opening the file and the failure toast.
         */
        public File file = null;

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            // Non-cancelable spinner that stays until onPostExecute dismisses it, whatever the
            // outcome.
            progressDialog = new ProgressDialog(context);
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Loading PDF...");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setProgress(0);
            progressDialog.show();

            Log.e("Dynamic URL :", DownloadPdf.this.url);

        }

        @Override
        public Void doInBackground(Void... voids) {
            try {
                SoapElement callSoap = new SoapElement(namespace, serviceName);

                callSoap.addProperty(userName, password);

                // SOAP 1.1
                SoapRequestEnvelope envelope = new SoapRequestEnvelope(110);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(callSoap);

                SoapTransport androidHttpTransport = new SoapTransport(DownloadPdf.this.url);
                androidHttpTransport.call(url, envelope);

                SoapResponse response = (SoapResponse) envelope.getResponse();
                // The whole response is taken as one trimmed string and written as-is below.
                content = response.toString().trim();

                String path = Environment.getExternalStorageDirectory().toString();

                File dir;
                // A folder named fileName is made at the external storage root to hold fileName
                // plus ".pdf", so "report" gives "report/report.pdf"; mkdir's result is ignored,
                // so an existing folder is reused.
                dir = new File(path, fileName);
                dir.mkdir();
                file = new File(dir, fileName + ".pdf");
                try {
                    // createNewFile leaves an existing file in place and returns false; an
                    // IOException is rethrown to the outer catch.
                    file.createNewFile();
                } catch (IOException e1) {
                    e1.printStackTrace();
                    throw e1;
                }

                // Any failure above is logged and leaves file null, so the post step does not
                // open it.
                FileUtils.saveToFile(content, file.getAbsolutePath());
            } catch (Exception e) {
                e.printStackTrace();
                file = null;
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            super.onPostExecute(result);
            if (file == null) {
                CustomData.showToast(context, "Unable to load PDF");
                return;
            }
            try {
                // Having no app that opens PDFs falls through to the toast.
                openPdf(file);
            } catch (Exception e2) {
                CustomData.showToast(context, context.getString(R.string.pdf_open_app));
            }
        }
    }
}
