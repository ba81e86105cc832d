/*
 * Downloads one policy document, which arrives Base64-encoded inside an OData XML response, writes
 * it as a PDF in the app's external files directory and hands it to a PDF viewer. onMAMCreate
 * reads the Type, Sub_Type and Seqnr extras, then checkPermissionAndLoad either asks for
 * write-storage permission with request code 1 or builds the document URL and starts
 * SecureHttpTask. onRequestPermissionsResult builds the same URL and starts the request once
 * permission is granted. The task's body reaches handleResponse through onFirstResponse, and on
 * the UI thread the decoded bytes go through saveFile and then openPdfFile and openPdf. saveFile
 * reports success only through the shared pdfSaved flag, so it must run before that flag is read.
 */
package com.torvirel.meconnect.activity.policies;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;

import androidx.core.content.FileProvider;

import com.torvirel.meconnect.R;
import com.torvirel.meconnect.base1.BaseActivity;
import com.torvirel.meconnect.constants.CustomData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import unnamed.NetworkUtils;
import unnamed.PreferencesStore;
import unnamed.ResponseListener;
import unnamed.SecureHttpTask;
import unnamed.XmlParser2;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AlertDialog;

/**
 * Acts as its own ResponseListener, so the SecureHttpTask started here calls back into this
 * activity.
 */
public class PolicyPdfActivity extends BaseActivity implements ResponseListener<String> {

    /**
     * The key fields keep "" when the extras are missing, so the URL is still built, just with
     * empty key values.
     */
    public String type = "";
    public String subType = "";
    public String seqnr = "";
    public String pdfUrl = "";
    /**
     * Base name only: saveFile and openPdfFile each append ".pdf", so both resolve the same file,
     * MeConnectPolicy.pdf, and each download overwrites the last.
     */
    public String PDF_NAME = "MeConnectPolicy";
    /**
     * Set by handleResponse; when several m:properties entries arrive, the last one wins.
     */
    public String PDF_Content = "";
    /**
     * Written by saveFile and read right after it in the same UI-thread runnable.
     */
    private boolean pdfSaved = false;

    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        super.onMAMCreate(savedInstanceState);
        readIntentExtras();
        initialize();

    }

    /**
     * A missing bundle or a missing key leaves the previous value, "" on first use.
     */
    public final void readIntentExtras() {

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            type = extras.getString("Type", "");
            subType = extras.getString("Sub_Type", "");
            seqnr = extras.getString("Seqnr", "");

        }


    }

    public final void initialize() {
        checkPermissionAndLoad();
    }

    /**
     * With no permission, nothing is fetched here; the request resumes in
     * onRequestPermissionsResult.
     */
    public final void checkPermissionAndLoad() {

        if (!hasStoragePermission()) {
            requestWritePermission();
        } else {
            if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                // Single quotes in type are doubled for the OData literal and then URI-encoded, so
                // "O'Neil Plan" becomes O''Neil%20Plan; subType and seqnr are inserted as they
                // are.
                pdfUrl = "https://sap-gateway.example/sap/opu/odata/sap/ZMCPOLICY_SRV/" + "ES_MCPOL_DOCS(" +
                        "Polct='" + Uri.encode(type.replace("'", "''")) + "'" +
                        "," + "Polsb='" + subType + "'" +
                        "," + "Seqnr='" + seqnr + "'" +
                        ")";

                // Replaces spaces left in subType or seqnr, so a subType of "A B" is sent as
                // A%20B.
                executeRequest(pdfUrl.replaceAll(" ", "%20"));
            } else {
                CustomData.showToast(getApplicationContext(), getString(R.string.no_network_toast));
            }
        }
    }

    public final boolean hasStoragePermission() {

        int storagePermission = ContextCompat.checkSelfPermission(PolicyPdfActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        return (storagePermission == PackageManager.PERMISSION_GRANTED);
    }

    public final void requestWritePermission() {

        // Request code 1 is the only case handled in onRequestPermissionsResult.
        ActivityCompat.requestPermissions(PolicyPdfActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
    }


    public void executeRequest(String Url) {

        // Credentials come from the encrypted preference keys on every call; the body comes back
        // through onFirstResponse.
        new SecureHttpTask(PolicyPdfActivity.this, PolicyPdfActivity.this, PreferencesStore.getEncrypted("s_userIdKey"), PreferencesStore.getEncrypted("s_passwordKey"), Url, "1").execute(Url);


    }

    /**
     * Left empty: this screen reacts only to onFirstResponse.
     */
    @Override
    public void onSecondResponse(String Url) {

    }

    @Override
    public void onFirstResponse(String result) {

        if (!result.equals("") || !result.equals(null)) {
            handleResponse(result);
        }

    }

    @Override
    public void onThirdResponse(String error) {

    }

    @Override
    public void onFourthResponse(String error) {

    }

    /**
     * Resets pdfSaved first, so a failed write after an earlier success is not reported as saved;
     * on IOException the trace is printed and the flag stays false.
     */
    public final void saveFile(String PDF_NAME, byte[] bytes) {

        File externalStorage = getExternalFilesDir(null);

        pdfSaved = false;
        File outputFile = new File(externalStorage, PDF_NAME + ".pdf");
        // try-with-resources closes the stream on both success and failure.
        try (OutputStream outputStream = new FileOutputStream(outputFile)) {
            outputStream.write(bytes);
            pdfSaved = true;
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * FileProvider turns the file into a content URI under this authority; the authority and the
     * external files path must match the app's provider declaration, or getUriForFile throws.
     */
    public final void openPdfFile(String filename) {
        File pdfPath = getExternalFilesDir(null);
        Uri pdfUri = FileProvider.getUriForFile(PolicyPdfActivity.this, "com.torvirel.meconnect.provider", new File(pdfPath, filename + ".pdf"));
        openPdf(pdfUri);
    }

    /**
     * The branches are tested in order, and the "<entry" test comes first, so a response with both
     * entries and an error tag is treated as a document.
     */
    public final void handleResponse(final String responseData) {

        XmlParser2 xmlParser = new XmlParser2();

        Document doc = xmlParser.parse(responseData);

        if (responseData.contains("<entry")) { //Fetch the policy document

            NodeList nodeList = doc.getElementsByTagName("m:properties");

            if (nodeList.getLength() > 0) {


                // Each pass overwrites PDF_Content, so only the last entry's d:Docxs is used.
                for (int i = 0; i < nodeList.getLength(); i++) {

                    Element e = (Element) nodeList.item(i);

                    // Base64-encoded PDF content
                    PDF_Content = xmlParser.getElementValue(e, "d:Docxs");

                }
                try {


                    // The write, toast and viewer launch are posted to the UI thread; the
                    // surrounding try covers only the posting.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            if (PDF_Content != null) {

                                // Base64.DEFAULT accepts line breaks inside the encoded text.
                                saveFile(PDF_NAME, Base64.decode(PDF_Content, Base64.DEFAULT));

                                // The viewer opens only when the write completed; otherwise the
                                // user sees a toast and stays on this screen.
                                if (pdfSaved) {
                                    openPdfFile(PDF_NAME);
                                } else {
                                    CustomData.showToast(getApplicationContext(), "Unable to save the policy document.");
                                }
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }

        } else if (responseData.equals("")) { //Catch an empty String


            runOnUiThread(new Runnable() {


                @Override
                public void run() {

                    finish();
                }
            });

        } else if (responseData.contains("<error")) { //Catch the Error

            runOnUiThread(new Runnable() {


                @Override
                public void run() {

                    CustomData.showToast(getApplicationContext(), getString(R.string.savba_network_toast));
                }
            });
        } else if (responseData.contains("<entry")) {

        } else if (responseData.contains("<feed")) { //Feed without entries

            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                }
            });


        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 1:
                // Checks only the first result because only WRITE_EXTERNAL_STORAGE was requested.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                        pdfUrl = "https://sap-gateway.example/sap/opu/odata/sap/ZMCPOLICY_SRV/" + "ES_MCPOL_DOCS(" +
                                "Polct='" + Uri.encode(type.replace("'", "''")) + "'" +
                                "," + "Polsb='" + subType + "'" +
                                "," + "Seqnr='" + seqnr + "'" +
                                ")";

                        executeRequest(pdfUrl.replaceAll(" ", "%20"));
                    } else {
                        CustomData.showToast(getApplicationContext(), getString(R.string.no_network_toast));
                    }
                } else if (grantResults.length > 0) {

                    CustomData.showToast(PolicyPdfActivity.this, "Permission Denied, You won't be able to access external storage.");
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // The explanation dialog appears only when the system says a rationale
                        // should be shown; its OK button asks again with code 1, so the answer
                        // comes back to this method.
                        if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            showMessageDialog("You need to allow access to the asked permissions otherwise you won't be able to view Policies.", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                                    }

                                }
                            });
                        }
                    }
                }
        }
    }

    /**
     * The dialog offers only an OK button wired to the given listener.
     */
    public final void showMessageDialog(String message, DialogInterface.OnClickListener okListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(PolicyPdfActivity.this);
        builder.setMessage(message);
        builder.setPositiveButton("OK", okListener);
        builder.create().show();
    }

    public final void openPdf(Uri path) {
        Intent pdf = new Intent(Intent.ACTION_VIEW);
        // Grants the viewer read access to the content URI, which it could not open otherwise.
        pdf.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        pdf.setDataAndType(path, "application/pdf");


        try {
            startActivity(pdf);
            // Finishing after a successful launch means back returns past this screen.
            finish();
        } catch (ActivityNotFoundException e) {


            AlertDialog.Builder builder = new AlertDialog.Builder(PolicyPdfActivity.this);
            builder.setTitle("No Application Found");
            builder.setMessage("Download one from Android Market?");
            builder.setCancelable(false);


            builder.setPositiveButton("Yes, Please", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    Intent marketIntent = new Intent(Intent.ACTION_VIEW);
                    // Opens a store listing for a PDF reader through a market: URI; this screen
                    // stays open.
                    marketIntent.setData(Uri.parse("market://details?id=com.adobe.reader"));

                    PolicyPdfActivity.this.startActivity(marketIntent);
                }
            });

            builder.setNegativeButton("No, Thanks", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {


                    Intent intent = null;
                    // Goes to the policies list and closes this screen.
                    intent = new Intent(PolicyPdfActivity.this, PoliciesActivity.class);

                    startActivity(intent);
                    finish();

                }
            });

            builder.create().show();


        }
    }
}
