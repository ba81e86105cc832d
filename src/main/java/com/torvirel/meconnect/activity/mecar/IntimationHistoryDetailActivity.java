/*
 * Shows one past accident claim fetched from a remote service, lets the user replace the
 * registration certificate and driving licence images, and sends every image back as Base64 text.
 * onMAMCreate sets the layout, then findViews binds the views and shows cached photos, then
 * loadClaimDetails reads the intent extras, starts LoadClaimTask and wires the click handlers.
 * LoadClaimTask fills the read-only fields and stores the seven photo strings in PreferencesStore
 * under ACC_VEH1–4 and OTH1–3; each resume reads those keys back into the fields. SubmitClaimTask
 * first gets a CSRF token with a GET, then sends an update carrying all nine image strings. The
 * keys are cleared on back, on destroy and after a 204 reply.
 */
package com.torvirel.meconnect.activity.mecar;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvirel.meconnect.R;
import com.torvirel.meconnect.base1.BaseActivity;
import com.torvirel.meconnect.constants.CustomData;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URI;
import java.net.URISyntaxException;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import androidx.appcompat.app.AlertDialog;
import unnamed.BackgroundTask;
import unnamed.DateFormats;
import unnamed.HttpMergeRequest;
import androidx.loader.content.CursorLoader;
import unnamed.NetworkUtils;
import unnamed.PreferencesStore;
import unnamed.XmlParser2;

/**
 * The UI thread and both background tasks read and write the same image-string fields, so the
 * values sent by SubmitClaimTask are the latest from any of the three sources: the server load, a
 * picker result or the preference cache.
 */
public class IntimationHistoryDetailActivity extends BaseActivity {
    public String accDescription;
    public TextView titleView;
    public EditText accDateView;
    public EditText accTimeView;
    public EditText locationView;
    public String accLocation;
    public String accTime;
    /**
     * Raw AccTime text from the server; LoadClaimTask shortens it when it holds "PT" and shows it
     * as-is otherwise.
     */
    public String accTimeIso;
    public EditText descriptionView;
    public EditText driverNameView;
    public EditText workshopNameView;
    public EditText workshopLocationView;
    /**
     * Stays null until loadClaimDetails finds intent extras; its slash-free copy in claimId is the
     * one used in request URLs.
     */
    public String claimReference = null;
    public TextView claimRefView;
    public ImageView regCertView;
    public ImageView licenseView;
    /**
     * Static, so every instance shares it; the tapped image view sets it, and both the chooser
     * title and the result routing in onMAMActivityResult depend on it.
     */
    public static String docType;
    /**
     * Base64 text of the registration certificate image, placed unchanged into the update body; it
     * remains "" until the server load, a pick or Delete sets it.
     */
    public String regDoc = "";
    public String driverLicense = "";
    public Button submitButton;
    /**
     * Scratch buffer that each Base64 decode in this class overwrites, so it only holds the most
     * recent image.
     */
    public byte[] decodedBytes;
    public Bitmap decodedBitmap;
    public Bitmap regDocBitmap;
    public Bitmap licenseBitmap;
    public String driverName;
    public String workshopName;
    public String workshopLocation;
    public String claimId;
    /**
     * AccDate split on "T"; only index 0, the date part, is displayed.
     */
    public String[] accDateParts;
    public String transId = "";
    public String regNo = "";
    /**
     * Set only when the update request gets a response, so after a failed request it still holds
     * the previous value, initially 0.
     */
    public int httpStatus = 0;
    public String thirdInjury;
    public TextView thirdInjuryView;
    public TextView regNoView;
    public String thirdInjuryText;
    public String thirdInjuryFlag;
    public String regImageFlag;
    public String licenseImageFlag;
    public ImageView accPic1View;
    public ImageView accPic2View;
    public ImageView accPic3View;
    public ImageView accPic4View;
    public ImageView otherPic1View;
    public ImageView otherPic2View;
    public ImageView otherPic3View;
    /**
     * Photo strings default to "" so that, when nothing loads, each element in the update body is
     * empty rather than the text "null".
     */
    public String accPic1 = "";
    public String accPic2 = "";
    public String accPic3 = "";
    public String accPic4 = "";
    public String otherPic1 = "";
    public String otherPic2 = "";
    public String otherPic3 = "";
    public LinearLayout accidentLayout;
    public LinearLayout otherLayout;

    /**
     * Must run after findViews, because every step here uses a bound view. It reads the claim keys
     * from the intent, starts the load, locks the text fields and attaches all handlers.
     */
    public final void loadClaimDetails() {
        Bundle extras = getIntent().getExtras();
        System.out.println("Claim Reference Information: " + extras);
        if (extras != null) {
            claimReference = extras.getString("claimReference", "");
            transId = extras.getString("TRANS_ID", "");
            regNo = extras.getString("REG_NO", "");
            claimRefView.setText(claimReference);
            // Slashes in the reference are swapped for underscores before the value goes into the
            // URL key, e.g. "AB/12/3" becomes "AB_12_3".
            claimId = claimReference.replace("/", "_");
            regNoView.setText(regNo.toUpperCase());
        }
        // With no network the activity is finished and a toast is shown; finish() does not return
        // from this method, so the remaining setup lines still run.
        if (NetworkUtils.isConnected(getApplicationContext())) {
            new LoadClaimTask(this).execute();
        } else {
            CustomData.showToast(IntimationHistoryDetailActivity.this, getString(R.string.no_network));
            finish();
        }

        // A null key listener stops keyboard input while the fields still show the loaded text, so
        // the claim details stay read-only.
        accDateView.setKeyListener(null);
        accTimeView.setKeyListener(null);
        locationView.setKeyListener(null);
        descriptionView.setKeyListener(null);
        driverNameView.setKeyListener(null);
        workshopNameView.setKeyListener(null);
        workshopLocationView.setKeyListener(null);

        // docType is set before the chooser opens because the dialog title and the later camera or
        // gallery result both branch on it.
        regCertView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                docType = "Registration Certificate";
                showImageChooser();
            }
        });

        licenseView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                docType =  "Driving License";
                showImageChooser();
            }
        });

        // Starts the photo picker without waiting for a result; when this activity comes back,
        // onMAMResume re-reads the preference keys, so it shows any photo stored under them.
        accidentLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i=new Intent(IntimationHistoryDetailActivity.this, CarCamaraPickerUpdate.class);
                i.putExtra("TYPE","Accident");
                i.putExtra("REG_NO",regNo);
                startActivity(i);

            }
        });

        otherLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i=new Intent(IntimationHistoryDetailActivity.this, CarCamaraPickerUpdate.class);
                i.putExtra("TYPE","Other");
                i.putExtra("REG_NO",regNo);
                startActivity(i);

            }
        });

        // Network state is checked when "Yes" is tapped, not when Submit is pressed, so losing the
        // connection while the dialog is open gives the toast instead of a request.
        submitButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AlertDialog.Builder alert = new AlertDialog.Builder(IntimationHistoryDetailActivity.this);
                alert.setMessage("Confirm Submission?");
                alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (NetworkUtils.isConnected(getApplicationContext())) {
                            new SubmitClaimTask(IntimationHistoryDetailActivity.this).execute();
                        } else {
                            CustomData.showToast(IntimationHistoryDetailActivity.this, getString(R.string.no_network));
                        }
                    }
                });
                alert.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                AlertDialog alertDialog = alert.create();
                alertDialog.show();
            }
        });
    }

    /**
     * Must follow setContentView, since every findViewById here looks in that layout. It ends by
     * restoring cached photos, so they show before the server load finishes.
     */
    public final void findViews() {
        titleView = (TextView) findViewById(R.id.title);
        titleView.setText(getString(R.string.acc_intimation)+ " Detail");
        accDateView = (EditText) findViewById(R.id.acc_date);
        accTimeView = (EditText) findViewById(R.id.acc_time);
        locationView = (EditText) findViewById(R.id.location);
        descriptionView = (EditText) findViewById(R.id.description);
        driverNameView = (EditText) findViewById(R.id.driver_name);
        workshopNameView = (EditText) findViewById(R.id.workshop_name);
        workshopLocationView = (EditText) findViewById(R.id.workshop_location);
        claimRefView = (TextView) findViewById(R.id.claim_reference_1);
        regCertView = (ImageView) findViewById(R.id.registration_doc);
        thirdInjuryView = (TextView) findViewById(R.id.third_injury_indicator);
        licenseView = (ImageView) findViewById(R.id.driving_license_doc);
        submitButton = (Button) findViewById(R.id.submit);
        regNoView = (TextView) findViewById(R.id.reg_no);
        accPic1View = (ImageView) findViewById(R.id.accident_image_1);
        accPic2View = (ImageView) findViewById(R.id.accident_image_2);
        accPic3View = (ImageView) findViewById(R.id.accident_image_3);
        accPic4View = (ImageView) findViewById(R.id.accident_image_4);
        otherPic1View = (ImageView) findViewById(R.id.other_image_1);
        otherPic2View = (ImageView) findViewById(R.id.other_image_2);
        otherPic3View = (ImageView) findViewById(R.id.other_image_3);
        accidentLayout = findViewById(R.id.accident_layout);
        otherLayout = findViewById(R.id.other_layout);

        restoreSavedImages();
    }

    /**
     * Request code 1 (camera) and 0 (gallery) must match the cases in onMAMActivityResult. Options
     * are matched by label text, so a renamed label has to change in the array and in each equals
     * check.
     */
    public final void showImageChooser() {
        final CharSequence[] options = {"Delete", "Take Photo", "Choose from Gallery", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(IntimationHistoryDetailActivity.this);
        if (docType.equalsIgnoreCase("Registration Certificate")) {
            builder.setTitle("Registration Certificate");
        } else {
            builder.setTitle("Driving License");
        }
        builder.setItems(options, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                if (options[item].equals("Take Photo")) {
                    Intent photoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    startActivityForResult(photoIntent, 1);
                } else if (options[item].equals("Choose from Gallery")) {
                    Intent galleryIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    galleryIntent.setType("image/*");
                    startActivityForResult(Intent.createChooser(galleryIntent, "Select File"), 0);
                } else if (options[item].equals("Delete")) {
                    if(docType.equalsIgnoreCase("Registration Certificate")){
                        regImageFlag = "IMG_TAKEN";
                        regDoc = "RDA=";
                        decodedBytes = Base64.decode(regDoc, Base64.DEFAULT);
                        decodedBitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
                        Log.e("registrationCertifi",regDoc);
                        regCertView.setImageBitmap(decodedBitmap);
                    }
                    if(docType.equalsIgnoreCase("Driving License")){
                        licenseImageFlag = "IMG_TAKEN";
                        driverLicense = "RDA=";
                        decodedBytes = Base64.decode(driverLicense, Base64.DEFAULT);
                        decodedBitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
                        Log.e("drivingLicen",driverLicense);
                        licenseView.setImageBitmap(decodedBitmap);
                    }
                } else if (options[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    /**
     * For each of the seven keys with a stored value, copies it into the matching field, so the
     * next submit sends it, and shows it scaled with FIT_XY to fill the view. A single try covers
     * all keys, so an exception on one key skips every key after it. Only photos are cached here;
     * the two document images are not.
     */
    public final void restoreSavedImages() {
        try {
            if(PreferencesStore.getEncrypted("ACC_VEH1") != null){
                accPic1 = PreferencesStore.getEncrypted("ACC_VEH1");
                decodedBytes = Base64.decode(PreferencesStore.getEncrypted("ACC_VEH1"), Base64.DEFAULT);
                decodedBitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
                accPic1View.setImageBitmap(decodedBitmap);
                accPic1View.setScaleType(ImageView.ScaleType.FIT_XY);
            }
            if(PreferencesStore.getEncrypted("ACC_VEH2") != null){
                accPic2 = PreferencesStore.getEncrypted("ACC_VEH2");
                decodedBytes = Base64.decode(PreferencesStore.getEncrypted("ACC_VEH2"), Base64.DEFAULT);
                decodedBitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
                accPic2View.setImageBitmap(decodedBitmap);
                accPic2View.setScaleType(ImageView.ScaleType.FIT_XY);
            }
            if(PreferencesStore.getEncrypted("ACC_VEH3") != null){
                accPic3 = PreferencesStore.getEncrypted("ACC_VEH3");
                decodedBytes = Base64.decode(PreferencesStore.getEncrypted("ACC_VEH3"), Base64.DEFAULT);
                decodedBitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
                accPic3View.setImageBitmap(decodedBitmap);
                accPic3View.setScaleType(ImageView.ScaleType.FIT_XY);
            }
            if(PreferencesStore.getEncrypted("ACC_VEH4") != null){
                accPic4 = PreferencesStore.getEncrypted("ACC_VEH4");
                decodedBytes = Base64.decode(PreferencesStore.getEncrypted("ACC_VEH4"), Base64.DEFAULT);
                decodedBitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
                accPic4View.setImageBitmap(decodedBitmap);
                accPic4View.setScaleType(ImageView.ScaleType.FIT_XY);
            }
            if(PreferencesStore.getEncrypted("OTH1") != null){
                otherPic1 = PreferencesStore.getEncrypted("OTH1");
                decodedBytes = Base64.decode(PreferencesStore.getEncrypted("OTH1"), Base64.DEFAULT);
                decodedBitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
                otherPic1View.setImageBitmap(decodedBitmap);
                otherPic1View.setScaleType(ImageView.ScaleType.FIT_XY);
            }
            if(PreferencesStore.getEncrypted("OTH2") != null){
                otherPic2 = PreferencesStore.getEncrypted("OTH2");
                decodedBytes = Base64.decode(PreferencesStore.getEncrypted("OTH2"), Base64.DEFAULT);
                decodedBitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
                otherPic2View.setImageBitmap(decodedBitmap);
                otherPic2View.setScaleType(ImageView.ScaleType.FIT_XY);
            }
            if(PreferencesStore.getEncrypted("OTH3") != null){
                otherPic3 = PreferencesStore.getEncrypted("OTH3");
                decodedBytes = Base64.decode(PreferencesStore.getEncrypted("OTH3"), Base64.DEFAULT);
                decodedBitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
                otherPic3View.setImageBitmap(decodedBitmap);
                otherPic3View.setScaleType(ImageView.ScaleType.FIT_XY);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Removing the seven keys means a later instance's restoreSavedImages finds none of this
     * claim's photos.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        PreferencesStore.remove2("ACC_VEH1");
        PreferencesStore.remove2("ACC_VEH2");
        PreferencesStore.remove2("ACC_VEH3");
        PreferencesStore.remove2("ACC_VEH4");
        PreferencesStore.remove2("OTH1");
        PreferencesStore.remove2("OTH2");
        PreferencesStore.remove2("OTH3");
        finish();
    }

    /**
     * Only RESULT_OK is handled; a cancelled camera or gallery pick leaves the current image
     * string and view unchanged.
     */
    @Override
    public void onMAMActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        super.onMAMActivityResult(requestCode, resultCode, imageReturnedIntent);
        if (resultCode == RESULT_OK) {
            Bitmap bitmap = null;
            switch (requestCode) {
                case 0:
                    // The gallery result is a content URI; the DATA column is queried to get a
                    // file path that BitmapFactory can decode.
                    Uri selectedImage = imageReturnedIntent.getData();
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};

                    CursorLoader cursorLoader = new CursorLoader(
                            getApplicationContext(), selectedImage, filePathColumn, null,
                            null, null);
                    // loadInBackground is called directly, so the query runs on the calling thread
                    // here.
                    Cursor cursor = cursorLoader.loadInBackground();

                    int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    cursor.moveToFirst();

                    String picturePath = cursor.getString(columnIndex);
                    cursor.close();
                    bitmap = BitmapFactory.decodeFile(picturePath, new BitmapFactory.Options());
                    // An undecodable file leaves regDoc and driverLicense untouched.
                    if (bitmap == null) {
                        break;
                    }
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    // Gallery images are re-encoded at full resolution, unlike the camera
                    // thumbnails, as JPEG at quality 90 as those are, not as a lossless PNG.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);

                    byte[] bytes = stream.toByteArray();

                    // Any docType other than the registration certificate is treated as the
                    // driving licence.
                    if (docType.equalsIgnoreCase("Registration Certificate")) {
                        regDoc = Base64.encodeToString(bytes, Base64.DEFAULT);
                        System.out.println("Base 64 String Registration Certificate: " + regDoc);
                        regCertView.setImageBitmap(bitmap);
                    } else {
                        driverLicense = Base64.encodeToString(bytes, Base64.DEFAULT);
                        System.out.println("Base 64 String Driving License: " + driverLicense);
                        licenseView.setImageBitmap(bitmap);
                    }
                    break;
                case 1:
                    // The camera result without an output URI is the bitmap in the "data" extra,
                    // which is what gets compressed and encoded here.
                    bitmap = (Bitmap) imageReturnedIntent.getExtras().get("data");
                    ByteArrayOutputStream stream1 = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream1);

                    byte[] byteArray = stream1.toByteArray();
                    // A copy is also written to the external storage root as "<current
                    // millis>.jpg". Write errors are only printed, and the Base64 string below is
                    // still set from the in-memory bytes.
                    File file = new File(Environment.getExternalStorageDirectory(),
                            (System.currentTimeMillis()) + ".jpg");
                    try {
                        file.createNewFile();
                        FileOutputStream fo = new FileOutputStream(file);
                        fo.write(stream1.toByteArray());
                        fo.close();
                    } catch (FileNotFoundException e1) {
                        e1.printStackTrace();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                    if (docType.equalsIgnoreCase("Registration Certificate")) {
                        regDoc = Base64.encodeToString(byteArray, Base64.DEFAULT);
                        System.out.println("Base 64 String Registration Certificate: " + regDoc);
                        regCertView.setImageBitmap(bitmap);
                    } else {
                        driverLicense = Base64.encodeToString(byteArray, Base64.DEFAULT);
                        System.out.println("Base 64 String Driving License: " + driverLicense);
                        licenseView.setImageBitmap(bitmap);
                    }
                    break;
            }
        }
    }

    /**
     * The order setContentView, then findViews, then loadClaimDetails is required, because each
     * later step uses views bound by the one before it.
     */
    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        super.onMAMCreate(savedInstanceState);
        setContentView(R.layout.intimation_details);
        findViews();
        loadClaimDetails();
    }

    /**
     * Clears the same seven keys as onBackPressed, so cached photos do not outlive this activity.
     */
    @Override
    public void onMAMDestroy() {
        super.onMAMDestroy();

        PreferencesStore.remove2("ACC_VEH1");
        PreferencesStore.remove2("ACC_VEH2");
        PreferencesStore.remove2("ACC_VEH3");
        PreferencesStore.remove2("ACC_VEH4");
        PreferencesStore.remove2("OTH1");
        PreferencesStore.remove2("OTH2");
        PreferencesStore.remove2("OTH3");

        finish();
    }

    @Override
    public void onMAMPause() {
        super.onMAMPause();
        Log.e("OnPause","Inside On Pause");
    }

    /**
     * Also runs right after creation, so on first start the cached photos are restored twice: once
     * in findViews and once here. On later resumes this call picks up values stored while the
     * picker activity was in front.
     */
    @Override
    public void onMAMResume() {
        super.onMAMResume();
        Log.e("OnResume","Inside On Resume");

        try {
            restoreSavedImages();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Sends the update in two HTTP calls on one client: a GET with "x-csrf-token: fetch" to obtain
     * a token, then the update request carrying that token and all nine image strings. It returns
     * the update's status code as text, or "" when either call gets no response.
     */
    public class SubmitClaimTask extends BackgroundTask<String, String, String> {
        public XmlParser2 parser;

        public SubmitClaimTask(Context context){
            super();
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            CustomData.showProgress(IntimationHistoryDetailActivity.this, getString(R.string.please_wait));
        }

        @Override
        public String doInBackground(String... params) {
            // Create a new HttpClient and the update request
            HttpClient httpclient = new DefaultHttpClient();
            HttpEntityEnclosingRequestBase httppost;
            HttpResponse response = null;
            // The entity is keyed by TranId and ClaimId in quotes; the same key string is built
            // again for the token GET and in LoadClaimTask, so a change to the key format has to
            // be made in all three.
            httppost = new HttpMergeRequest("https://erp-gateway.example/sap/opu/odata/sap/ZCTC_INSURANCE_SRV/ClaimDetailSet(TranId='" + transId + "',ClaimId='" + claimId + "')");
            String user = DateFormats.username + ":" + DateFormats.password;
            // NO_WRAP keeps the encoded "user:password" on one line, which an HTTP header value
            // requires.
            final String basicAuth = "Basic " + Base64.encodeToString(user.getBytes(), Base64.NO_WRAP);

            // Prepare a request object
            HttpGet httpget = new HttpGet("https://erp-gateway.example/sap/opu/odata/sap/ZCTC_INSURANCE_SRV/ClaimDetailSet(TranId='" + transId + "',ClaimId='" + claimId + "')?metadata");
            httpget.setHeader("Authorization", basicAuth);
            httpget.setHeader("x-csrf-token", "fetch");

            // Execute the request
            System.out.println("request:-------------------");
            System.out.println(httpget.getRequestLine());
            for (Header h: httpget.getAllHeaders()) {
                // Headers are logged with the Authorization value replaced by "****".
                System.out.println(h.getName() + "---:---- " + (h.getName().equals("Authorization") ? "****" : h.getValue()));
            }

            try {
                response = httpclient.execute(httpget);
            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // If the token GET fails, the update is never attempted and onPostExecute receives "".
            if (response == null) {
                return "";
            }
            System.out.println("response:-------------------");
            System.out.println(response.getStatusLine());
            String csrfTokenValue = null;
            for(Header h: response.getAllHeaders()) {
                System.out.println(h.getName()+"---:---- "+h.getValue());
                if(h.getName().equals("x-csrf-token"))
                    csrfTokenValue= h.getValue();
            }
            // The token reply is read to its end, which frees the client's one connection for the update.
            try {
                response.getEntity().consumeContent();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Headers for the update request
            httppost.addHeader("Authorization", basicAuth);
            // setHeader replaces any earlier token header, so the request carries only the token
            // just fetched.
            httppost.setHeader("x-csrf-token", csrfTokenValue);

            try {
                Log.e("registrationCerti", regDoc);
                // Values are concatenated without escaping. Base64 output holds only letters,
                // digits, "+", "/", "=" and line breaks, none of which need escaping in XML
                // element text.
                String xmlScript = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n"
                        + "<atom:entry xmlns:atom=\"http://www.w3.org/2005/Atom\" xmlns:m=\"http://schemas.microsoft.com/ado/2007/08/dataservices/metadata\" xmlns:d=\"http://schemas.microsoft.com/ado/2007/08/dataservices\">\n"
                        + "<atom:content type=\"application/xml\">\n"
                        + "   <m:properties>\n"
                        + "   <d:RegDoc>" + regDoc + "</d:RegDoc>\n"
                        + "   <d:DriverLicenseDoc>" + driverLicense + "</d:DriverLicenseDoc>\n"
                        + "   <d:AccidentPic1>" + accPic1 + "</d:AccidentPic1>\n"
                        + "   <d:AccidentPic2>" + accPic2 + "</d:AccidentPic2>\n"
                        + "   <d:AccidentPic3>" + accPic3 + "</d:AccidentPic3>\n"
                        + "   <d:AccidentPic4>" + accPic4 + "</d:AccidentPic4>\n"
                        + "   <d:OtherPic1>" + otherPic1 + "</d:OtherPic1>\n"
                        + "   <d:OtherPic2>" + otherPic2 + "</d:OtherPic2>\n"
                        + "   <d:OtherPic3>" + otherPic3 + "</d:OtherPic3>\n"
                        + "   </m:properties>\n"
                        + "</atom:content>\n"
                        + "</atom:entry>\n";
                System.out.println("CSRF Token Value: "+csrfTokenValue);
                StringEntity entity = new StringEntity(xmlScript);
                entity.setContentType(new BasicHeader("Content-Type", "application/xml"));
                httppost.setEntity(entity);
            } catch (Exception e) {
                e.printStackTrace();
            }


            // Execute the update request
            try {
                response = httpclient.execute(httppost);
            } catch (ClientProtocolException e) {
                e.printStackTrace();
                response = null;
            } catch (IOException e) {
                e.printStackTrace();
                response = null;
            }

            if (response == null) {
                return "";
            }
            Log.d("Http Post Response:", response.toString());
            // httpStatus is set here so that onPostExecute, which runs on the UI thread
            // afterwards, can branch on the code itself.
            httpStatus = response.getStatusLine().getStatusCode();
            Log.d("Http Response: ", "Response code " + httpStatus);
            return String.valueOf(httpStatus);
        }

        @Override
        public void onPostExecute(String result) {
            CustomData.dismissProgress();
            try {
                Log.e("Data : ", result);
                parser = new XmlParser2();
                Document document = parser.parse(result);

                if (httpStatus == 204) {
                    CustomData.showToast(IntimationHistoryDetailActivity.this, "Data Updated successfully");
                    PreferencesStore.remove2("ACC_VEH1");
                    PreferencesStore.remove2("ACC_VEH2");
                    PreferencesStore.remove2("ACC_VEH3");
                    PreferencesStore.remove2("ACC_VEH4");
                    PreferencesStore.remove2("OTH1");
                    PreferencesStore.remove2("OTH2");
                    PreferencesStore.remove2("OTH3");
                    finish();
                } else {
                    if (result.contains("<entry")) {
                        NodeList propertyList = document.getElementsByTagName("m:properties");
                        if (propertyList.getLength() > 0) {
                            CustomData.showToast(IntimationHistoryDetailActivity.this, "Data Updated successfully");
                            PreferencesStore.remove2("ACC_VEH1");
                            PreferencesStore.remove2("ACC_VEH2");
                            PreferencesStore.remove2("ACC_VEH3");
                            PreferencesStore.remove2("ACC_VEH4");
                            PreferencesStore.remove2("OTH1");
                            PreferencesStore.remove2("OTH2");
                            PreferencesStore.remove2("OTH3");
                        }
                    } else if (result.contains("<error")) {
                        CustomData.showToast(IntimationHistoryDetailActivity.this, getString(R.string.data_not_updated));
                    } else if (result.equals(null) || result.equals("")) {
                        CustomData.showToast(IntimationHistoryDetailActivity.this, getString(R.string.data_not_updated));
                        finish();
                    } else {
                        CustomData.showToast(IntimationHistoryDetailActivity.this, getString(R.string.data_not_loaded));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fetches the claim entity with a GET that authenticates through the client's credentials
     * provider, and returns the whole response body as one string, or "" if anything throws.
     */
    public class LoadClaimTask extends BackgroundTask<String, Void, String> {
        public XmlParser2 parser;
        public LoadClaimTask(Activity activity) {
            super();
        }
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            CustomData.showProgress(IntimationHistoryDetailActivity.this, getString(R.string.please_wait));
        }

        @Override
        public String doInBackground(String... urls) {
            StringBuffer result = new StringBuffer("");
            String urlString = "https://erp-gateway.example/sap/opu/odata/sap/ZCTC_INSURANCE_SRV/ClaimDetailSet(TranId='" + transId + "',ClaimId='" + claimId + "')";
            try {
                // The space-encoded URI is only built and printed; the request below is made from
                // urlString as it stands.
                URI url = new URI(urlString.replaceAll(" ", "%20"));
                System.out.println("URL: " + url.toString());
            } catch (URISyntaxException e1) {
                e1.printStackTrace();
            }
            DefaultHttpClient httpClient = new DefaultHttpClient();
            httpClient.getCredentialsProvider().setCredentials(AuthScope.ANY,
                    new UsernamePasswordCredentials(DateFormats.username, DateFormats.password));

            try {
                HttpGet get = new HttpGet();
                get.setURI(new URI(urlString));
                get.setHeader("Content-Type", "text/xml");
                // The Host header is taken from the parsed URI, so it always matches the request
                // target.
                get.setHeader("Host", get.getURI().getHost());
                HttpResponse response = httpClient.execute(get);

                BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
                String line;
                try {
                    // readLine drops line breaks, so the returned XML is one unbroken line.
                    while ((line = reader.readLine()) != null) {
                        result.append(line);
                    }
                    reader.close();
                } catch (IOException e) {
                    Log.e("IO exception", e.toString());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result.toString();
        }

        @Override
        public void onPostExecute(String result) {
            CustomData.dismissProgress();
            Log.e(IntimationHistoryDetailActivity.this.getLocalClassName(), result);
            try {
                parser = new XmlParser2();
                Document document = parser.parse(result);

                if (result.contains("<entry")) {
                    NodeList accList = document.getElementsByTagName("m:properties");
                    for (int i = 0; i < accList.getLength(); i++) {
                        Element accNode = (Element) accList.item(i);

                        // A value shaped like YYYY-MM-DDThh:mm:ss yields YYYY-MM-DD in index 0.
                        accDateParts = parser.getElementText(accNode, "d:AccDate").split("T");
                        accTimeIso = parser.getElementText(accNode, "d:AccTime");
                        accTime = parser.getElementText(accNode, "d:AccTime");

                        // A duration such as "PT14H30M00S" gives substring(2,7) = "14H30", shown
                        // as "14:30". A value shorter than 7 characters throws, and the outer
                        // catch then stops filling the remaining fields.
                        if(accTimeIso.contains("PT")){
                            // This local accTime hides the field of the same name; the field keeps
                            // the raw server value.
                            String accTime = accTimeIso.substring(2,7);
                            if(accTime.contains("H")){
                                accTime.replace("H",":");
                            }
                            accTimeView.setText(accTime.replace("H",":"));
                        }
                        else {
                            accTimeView.setText(accTime);
                        }
                        accLocation = parser.getElementText(accNode, "d:AccLocation");
                        accDescription = parser.getElementText(accNode, "d:AccDescp");
                        driverName = parser.getElementText(accNode, "d:DriverName");
                        workshopName = parser.getElementText(accNode, "d:WorkshopName");
                        workshopLocation = parser.getElementText(accNode, "d:WorkshopLoc");

                        accDateView.setText(accDateParts[0]);
                        locationView.setText(accLocation);
                        descriptionView.setText(accDescription);
                        driverNameView.setText(driverName);
                        workshopNameView.setText(workshopName);
                        workshopLocationView.setText(workshopLocation);
                        thirdInjury = parser.getElementText(accNode, "d:ThirdInjury");
                        // Only an exact "N" shows "No"; any other value, including empty text,
                        // shows "Yes".
                        if(thirdInjury.equals("N")){
                            thirdInjuryText = "No";
                            thirdInjuryFlag = "N";
                        }else{
                            thirdInjuryText = "Yes";
                            thirdInjuryFlag = "Y";
                        }
                        thirdInjuryView.setText(thirdInjuryText);
                        accPic1 = parser.getElementText(accNode, "d:AccidentPic1");
                        accPic2 = parser.getElementText(accNode, "d:AccidentPic2");
                        accPic3 = parser.getElementText(accNode, "d:AccidentPic3");
                        accPic4 = parser.getElementText(accNode, "d:AccidentPic4");
                        otherPic1 = parser.getElementText(accNode, "d:OtherPic1");
                        otherPic2 = parser.getElementText(accNode, "d:OtherPic2");
                        otherPic3 = parser.getElementText(accNode, "d:OtherPic3");
                        regDoc = parser.getElementText(accNode, "d:RegDoc");
                        driverLicense = parser.getElementText(accNode, "d:DriverLicenseDoc");
                        // Each present photo is decoded into its view and cached under its
                        // preference key, so that restoreSavedImages and the next submit see it.
                        // The two document images are only displayed, not cached. One try covers
                        // all nine, so a failure on one image skips every image after it.
                        try{
                            if(accPic1 != null) {
                                decodedBytes = Base64.decode(accPic1, Base64.DEFAULT);
                                decodedBitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
                                accPic1View.setImageBitmap(decodedBitmap);
                                PreferencesStore.putEncrypted("ACC_VEH1", accPic1);
                            }
                            if(accPic2 != null) {
                                decodedBytes = Base64.decode(accPic2, Base64.DEFAULT);
                                decodedBitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
                                accPic2View.setImageBitmap(decodedBitmap);
                                PreferencesStore.putEncrypted("ACC_VEH2", accPic2);
                            }
                            if(accPic3 != null) {
                                decodedBytes = Base64.decode(accPic3, Base64.DEFAULT);
                                decodedBitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
                                accPic3View.setImageBitmap(decodedBitmap);
                                PreferencesStore.putEncrypted("ACC_VEH3", accPic3);
                            }
                            if(accPic4 != null) {
                                decodedBytes = Base64.decode(accPic4, Base64.DEFAULT);
                                decodedBitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
                                accPic4View.setImageBitmap(decodedBitmap);
                                PreferencesStore.putEncrypted("ACC_VEH4", accPic4);
                            }
                            if(otherPic1 != null) {
                                decodedBytes = Base64.decode(otherPic1, Base64.DEFAULT);
                                decodedBitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
                                otherPic1View.setImageBitmap(decodedBitmap);
                                PreferencesStore.putEncrypted("OTH1", otherPic1);
                            }
                            if(otherPic2 != null) {
                                decodedBytes = Base64.decode(otherPic2, Base64.DEFAULT);
                                decodedBitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
                                otherPic2View.setImageBitmap(decodedBitmap);
                                PreferencesStore.putEncrypted("OTH2", otherPic2);
                            }
                            if(otherPic3 != null) {
                                decodedBytes = Base64.decode(otherPic3, Base64.DEFAULT);
                                decodedBitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
                                otherPic3View.setImageBitmap(decodedBitmap);
                                PreferencesStore.putEncrypted("OTH3", otherPic3);
                            }
                            if(regDoc != null){
                                decodedBytes = Base64.decode(regDoc, Base64.DEFAULT);
                                regDocBitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
                                regCertView.setImageBitmap(regDocBitmap);
                            }
                            if(driverLicense != null){
                                decodedBytes = Base64.decode(driverLicense, Base64.DEFAULT);
                                licenseBitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
                                licenseView.setImageBitmap(licenseBitmap);
                            }

                        } catch(Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else if (result.contains("<error")) {
                    CustomData.showToast(IntimationHistoryDetailActivity.this, getString(R.string.data_not_updated));
                } else if (result.equals("") || result.equals(null)) {
                    CustomData.showToast(IntimationHistoryDetailActivity.this, getString(R.string.data_not_loaded));
                } else {
                    CustomData.showToast(IntimationHistoryDetailActivity.this, getString(R.string.data_not_loaded));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
