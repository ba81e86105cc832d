/*
 * Lets the user attach photos to a record: four slots for an accident vehicle, or three when the
 * type is "Other". Each photo comes from the camera or the gallery and is kept as a Base64 string
 * of JPEG bytes. initViews reads the type and registration number from the intent extras, and it
 * has to run before restoreSavedImages, which uses that type to choose its storage keys and target
 * views. Tapping a tile stores a slot key in the static currentImageKey and opens the picker
 * dialog, and onMAMActivityResult later reads that key to decide which field and view get the new
 * image. Nothing is written to PreferenceHelper2 until Submit, which saves only the slots filled
 * during this session and then closes the screen.
 */
package com.torvirel.meconnect.activity.mecar;

import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvirel.meconnect.R;
import com.torvirel.meconnect.base1.BaseActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import androidx.appcompat.app.AlertDialog;
import androidx.loader.content.CursorLoader;
import unnamed.PreferenceHelper2;

public class CarCameraPicker extends BaseActivity implements View.OnClickListener {
    /**
     * tvRegNo shows the registration number in upper case, and btnSubmit is a TextView that serves
     * as the submit control through the shared click listener.
     */
    public TextView tvRegNo,  btnSubmit;
    /**
     * Both start as empty strings, so the equalsIgnoreCase checks never see null when no extras
     * arrive. Any TYPE other than "Other" (ignoring case), including an empty one, takes the
     * four-slot accident path.
     */
    public String vehicleType = "",regNo="";
    public ImageView imageView1, imageView2, imageView3, imageView4;
    /**
     * Holds the slot key between the tile tap and the picker result. It is static, so every
     * instance in the process shares it.
     */
    public static String currentImageKey;
    /**
     * Scratch bitmap that restoreSavedImages overwrites for each slot it restores.
     */
    public Bitmap currentBitmap;

    /**
     * Each field stays null until the user supplies an image for that accident slot in this
     * session. Submit persists only the non-null ones.
     */
    public String accidentImage1Encoded, accidentImage2Encoded, accidentImage3Encoded, accidentImage4Encoded;
    /**
     * Works the same way as the accident fields, for the three "Other" slots.
     */
    public String otherImage1Encoded, otherImage2Encoded, otherImage3Encoded;

    /**
     * Scratch buffer holding the Base64-decoded bytes of whichever stored slot is being restored.
     */
    public byte[] currentImageBytes;

    @Override public void onMAMCreate(Bundle savedInstanceState) {
        super.onMAMCreate(savedInstanceState);
        setContentView(R.layout.activity_car_camera_picker);

        // initViews must come first, because it binds the image views and sets vehicleType, and
        // restoreSavedImages depends on both.
        initViews();
        restoreSavedImages();
    }

    /**
     * Reads each stored slot key for the current type: OTH1 to OTH3 for "Other", otherwise
     * ACC_VEH1 to ACC_VEH4. For each non-null value it decodes Base64 to bytes, then bytes to a
     * bitmap, and shows it stretched in the matching view. Every key is fetched twice, once for
     * the null check and once for the value. All slots share one try block, so an exception on one
     * slot, such as IllegalArgumentException from malformed Base64, skips every slot after it.
     */
    @TargetApi(Build.VERSION_CODES.N)
    public final void restoreSavedImages() {

        try {
            // This branch restores three slots, since the fourth view is hidden for this type.
            if (vehicleType.equalsIgnoreCase("Other")) {
                if (PreferenceHelper2.getEncrypted("OTH1") != null) {
                    currentImageBytes = Base64.decode(PreferenceHelper2.getEncrypted("OTH1"), Base64.DEFAULT);
                    // decodeByteArray returns null when the bytes are not a decodable image, and
                    // setImageBitmap(null) then leaves the view empty.
                    currentBitmap = BitmapFactory.decodeByteArray(currentImageBytes, 0, currentImageBytes.length);
                    imageView1.setImageBitmap(currentBitmap);
                    imageView1.setScaleType(ImageView.ScaleType.FIT_XY);
                }
                if (PreferenceHelper2.getEncrypted("OTH2") != null) {
                    currentImageBytes = Base64.decode(PreferenceHelper2.getEncrypted("OTH2"), Base64.DEFAULT);
                    currentBitmap = BitmapFactory.decodeByteArray(currentImageBytes, 0, currentImageBytes.length);
                    imageView2.setImageBitmap(currentBitmap);
                    imageView2.setScaleType(ImageView.ScaleType.FIT_XY);
                }
                if (PreferenceHelper2.getEncrypted("OTH3") != null) {
                    currentImageBytes = Base64.decode(PreferenceHelper2.getEncrypted("OTH3"), Base64.DEFAULT);
                    currentBitmap = BitmapFactory.decodeByteArray(currentImageBytes, 0, currentImageBytes.length);
                    imageView3.setImageBitmap(currentBitmap);
                    imageView3.setScaleType(ImageView.ScaleType.FIT_XY);
                }

            } else {
                // The accident branch restores all four slots, mapping ACC_VEHn to imageViewn.
                if (PreferenceHelper2.getEncrypted("ACC_VEH1") != null) {
                    currentImageBytes = Base64.decode(PreferenceHelper2.getEncrypted("ACC_VEH1"), Base64.DEFAULT);
                    currentBitmap = BitmapFactory.decodeByteArray(currentImageBytes, 0, currentImageBytes.length);
                    imageView1.setImageBitmap(currentBitmap);
                    imageView1.setScaleType(ImageView.ScaleType.FIT_XY);
                }
                if (PreferenceHelper2.getEncrypted("ACC_VEH2") != null) {
                    currentImageBytes = Base64.decode(PreferenceHelper2.getEncrypted("ACC_VEH2"), Base64.DEFAULT);
                    currentBitmap = BitmapFactory.decodeByteArray(currentImageBytes, 0, currentImageBytes.length);
                    imageView2.setImageBitmap(currentBitmap);
                    imageView2.setScaleType(ImageView.ScaleType.FIT_XY);
                }
                if (PreferenceHelper2.getEncrypted("ACC_VEH3") != null) {
                    currentImageBytes = Base64.decode(PreferenceHelper2.getEncrypted("ACC_VEH3"), Base64.DEFAULT);
                    currentBitmap = BitmapFactory.decodeByteArray(currentImageBytes, 0, currentImageBytes.length);
                    imageView3.setImageBitmap(currentBitmap);
                    imageView3.setScaleType(ImageView.ScaleType.FIT_XY);
                }
                if (PreferenceHelper2.getEncrypted("ACC_VEH4") != null) {
                    currentImageBytes = Base64.decode(PreferenceHelper2.getEncrypted("ACC_VEH4"), Base64.DEFAULT);
                    currentBitmap = BitmapFactory.decodeByteArray(currentImageBytes, 0, currentImageBytes.length);
                    imageView4.setImageBitmap(currentBitmap);
                    imageView4.setScaleType(ImageView.ScaleType.FIT_XY);
                }
            }


        } catch (Exception e) {
            // Failures are only printed. Views filled before the exception keep their images.
            e.printStackTrace();
        }
    }

    /**
     * Binds the four image tiles and the submit control to this activity's onClick, then reads the
     * extras that decide the slot set.
     */
    public final void initViews() {
        imageView1 =  findViewById(R.id.image1);
        imageView2 =  findViewById(R.id.image2);
        imageView3 =  findViewById(R.id.image3);
        imageView4 =  findViewById(R.id.image4);

        tvRegNo =  findViewById(R.id.tvRegNo);
        btnSubmit =  findViewById(R.id.btnSubmit);

        imageView1.setOnClickListener(this);
        imageView2.setOnClickListener(this);
        imageView3.setOnClickListener(this);
        imageView4.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);

        Bundle extras = getIntent().getExtras();
        // Without extras, vehicleType and regNo keep their empty defaults and tvRegNo keeps its
        // layout text.
        if (extras != null) {
            vehicleType = extras.getString("TYPE", "");
            regNo = extras.getString("REG_NO", "");
            // toUpperCase uses the device's default locale.
            tvRegNo.setText(regNo.toUpperCase());
          }

        // INVISIBLE hides the fourth tile but keeps its space in the layout, so the other tiles do
        // not shift.
        if (vehicleType.equalsIgnoreCase("Other"))
            imageView4.setVisibility(View.INVISIBLE);
        else
            imageView4.setVisibility(View.VISIBLE);

    }

    /**
     * Each tile sets the slot key before opening the dialog. The key strings must match, ignoring
     * case, the ones that showImagePickerDialog and onMAMActivityResult compare against.
     */
    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image1:
                // For example, tapping the first tile with type "Other" sets the key to "Other1";
                // with any other type it sets "Accident Vehicle1".
                currentImageKey = vehicleType.equalsIgnoreCase("Other") ? "Other1" : "Accident Vehicle1";
                showImagePickerDialog();
                break;
            case R.id.image2:
                currentImageKey = vehicleType.equalsIgnoreCase("Other") ? "Other2" : "Accident Vehicle2";
                showImagePickerDialog();
                break;
            case R.id.image3:
                currentImageKey = vehicleType.equalsIgnoreCase("Other") ? "Other3" : "Accident Vehicle3";
                showImagePickerDialog();
                break;
            case R.id.image4:
                // The fourth tile does nothing for "Other", so no key outside the three-slot set
                // is produced.
                if (vehicleType.equalsIgnoreCase("Other"))
                    return;
                else
                    currentImageKey = "Accident Vehicle4";
                showImagePickerDialog();
                break;
            // Submit writes only slots with a new image, so stored images for untouched slots stay
            // as they were. For example, replacing just tile 2 on the accident path rewrites only
            // ACC_VEH2.
            case R.id.btnSubmit:
                    if (vehicleType.equalsIgnoreCase("Other")) {
                        if (otherImage1Encoded!=null)
                            PreferenceHelper2.putEncrypted("OTH1", otherImage1Encoded);
                        if (otherImage2Encoded!=null)
                            PreferenceHelper2.putEncrypted("OTH2", otherImage2Encoded);
                        if (otherImage3Encoded!=null)
                            PreferenceHelper2.putEncrypted("OTH3", otherImage3Encoded);
                        finish();
                    } else {
                        if (accidentImage1Encoded!=null)
                            PreferenceHelper2.putEncrypted("ACC_VEH1", accidentImage1Encoded);
                        if (accidentImage2Encoded!=null)
                            PreferenceHelper2.putEncrypted("ACC_VEH2", accidentImage2Encoded);
                        if (accidentImage3Encoded!=null)
                            PreferenceHelper2.putEncrypted("ACC_VEH3", accidentImage3Encoded);
                        if (accidentImage4Encoded!=null)
                            PreferenceHelper2.putEncrypted("ACC_VEH4", accidentImage4Encoded);
                        finish();
                    }

               break;
         }

      }

    /**
     * Offers camera, gallery or cancel. The choice starts an activity for result with request code
     * 1 or 0, which onMAMActivityResult branches on.
     */
    public final void showImagePickerDialog() {
        final CharSequence[] items = {"Take Photo", "Choose from Gallery", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The title is "Vehicle" for any of the four accident keys and "Other" for everything
        // else.
        builder.setTitle((currentImageKey.equalsIgnoreCase("Accident Vehicle1") || currentImageKey.equalsIgnoreCase("Accident Vehicle2")
                || currentImageKey.equalsIgnoreCase("Accident Vehicle3") || currentImageKey.equalsIgnoreCase("Accident Vehicle4")) ? "Vehicle" : "Other");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {
                // The tapped row is identified by comparing its label, so these strings must stay
                // identical to the entries in items.
                if (items[which].equals("Take Photo")) {
                    // No output URI is supplied, so the camera returns its image as a small bitmap
                    // in the "data" extra, which the result handler reads.
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // Both request codes are local literals, so they have to be kept in step by
                    // hand with the checks in onMAMActivityResult.
                    int REQUEST_CAMERA = 1;
                    startActivityForResult(intent, REQUEST_CAMERA);
                } else if (items[which].equals("Choose from Gallery")) {
                    Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    intent.setType("image/*");
                    int SELECT_FILE = 0;
                    // The chooser lets the user pick any app that handles the image pick intent.
                    startActivityForResult(Intent.createChooser(intent, "Select File"), SELECT_FILE);
                } else if (items[which].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    /**
     * Handles only RESULT_OK. It obtains a bitmap from the camera extra or the gallery URI,
     * re-encodes it as JPEG at quality 90, and stores it in Base64 in the field chosen by
     * currentImageKey. It also shows the bitmap in the matching view. Cancelled results, unknown
     * request codes and unknown keys change nothing.
     */
    @Override public void onMAMActivityResult(int requestCode, int resultCode, Intent data) {
        super.onMAMActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            ImageView selectedView;
            if (requestCode == 1) {
                // Reads the thumbnail bitmap that the camera returns in the "data" extra.
                Bitmap photo = (Bitmap) data.getExtras().get("data");

                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                photo.compress(Bitmap.CompressFormat.JPEG, 90, bytes);

                // byteFormat holds the JPEG bytes that get Base64-encoded below, separate from the
                // file copy written next.
                byte[] byteFormat = bytes.toByteArray();
                // The file goes in the external storage root and is named with the current epoch
                // milliseconds plus ".jpg".
                File imgFile = new  File(Environment.getExternalStorageDirectory(), System.currentTimeMillis()+".jpg");

                // A failed file write is only printed. The Base64 encoding and the view update
                // still go ahead.
                try {
                    imgFile.createNewFile();
                    FileOutputStream fos = new FileOutputStream(imgFile);
                    fos.write(bytes.toByteArray());
                    fos.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // Routes by slot key. Each branch fills one encoded field, logs it, shows the
                // photo and records which view to stretch.
                if (currentImageKey.equalsIgnoreCase("Accident Vehicle1")) {
                    accidentImage1Encoded = Base64.encodeToString(byteFormat, Base64.DEFAULT);
                    Log.e("accidentEncoded1:", accidentImage1Encoded);
                    imageView1.setImageBitmap(photo);
                    selectedView = imageView1;
                } else if (currentImageKey.equalsIgnoreCase("Accident Vehicle2")) {
                    accidentImage2Encoded = Base64.encodeToString(byteFormat, Base64.DEFAULT);
                    Log.e("accidentEncoded2:", accidentImage2Encoded);
                    imageView2.setImageBitmap(photo);
                    selectedView = imageView2;
                } else if (currentImageKey.equalsIgnoreCase("Accident Vehicle3")) {
                    accidentImage3Encoded = Base64.encodeToString(byteFormat, Base64.DEFAULT);
                    Log.e("accidentEncoded3:", accidentImage3Encoded);
                    imageView3.setImageBitmap(photo);
                    selectedView = imageView3;
                } else if (currentImageKey.equalsIgnoreCase("Accident Vehicle4")) {
                    accidentImage4Encoded = Base64.encodeToString(byteFormat, Base64.DEFAULT);
                    Log.e("accidentEncoded4:", accidentImage4Encoded);
                    imageView4.setImageBitmap(photo);
                    selectedView = imageView4;
                } else if (currentImageKey.equalsIgnoreCase("Other1")) {
                    otherImage1Encoded = Base64.encodeToString(byteFormat, Base64.DEFAULT);
                    Log.e("otherEncoded1:", otherImage1Encoded);
                    imageView1.setImageBitmap(photo);
                    selectedView = imageView1;
                } else if (currentImageKey.equalsIgnoreCase("Other2")) {
                    otherImage2Encoded = Base64.encodeToString(byteFormat, Base64.DEFAULT);
                    Log.e("otherEncoded2:", otherImage2Encoded);
                    imageView2.setImageBitmap(photo);
                    selectedView = imageView2;
                } else if (currentImageKey.equalsIgnoreCase("Other3")) {
                    otherImage3Encoded = Base64.encodeToString(byteFormat, Base64.DEFAULT);
                    Log.e("otherEncoded3:", otherImage3Encoded);
                    imageView3.setImageBitmap(photo);
                    selectedView = imageView3;
                } else {
                    // An unrecognised key returns early, so no field, view or scale type changes.
                    return;
                }

            } else if (requestCode == 0) {
                // Gallery path. It first tries the file path from the media provider, then falls
                // back to reading the content stream.
                Uri selectedImageUri = data.getData();
                String[] projection = {MediaStore.MediaColumns.DATA};
                CursorLoader cursorLoader = new CursorLoader(getApplicationContext(), selectedImageUri, projection, null, null, null);
                // Calling loadInBackground directly runs the query right away on the current
                // thread.
                Cursor cursor = cursorLoader.loadInBackground();
                Bitmap bitmap = null;
                if (cursor != null) {
                    // The DATA column, when the provider has it, holds the file system path of the
                    // chosen image, which decodeFile then reads.
                    int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    // Decodes from the path only when the column exists, a row is present and the
                    // path is non-null.
                    if (column_index >= 0 && cursor.moveToFirst() && cursor.getString(column_index) != null)
                        bitmap = BitmapFactory.decodeFile(cursor.getString(column_index), new BitmapFactory.Options());
                    cursor.close();
                }
                // Falls back to the content stream when the path lookup produced no bitmap,
                // whether the cause is a missing column, a null path or an undecodable file.
                if (bitmap == null) {
                    try {
                        InputStream in = getContentResolver().openInputStream(selectedImageUri);
                        if (in != null) {
                            bitmap = BitmapFactory.decodeStream(in);
                            in.close();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // If both methods fail, the slot and its view stay unchanged.
                if (bitmap == null)
                    return;

                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                // Every gallery image is re-encoded as JPEG at quality 90, whatever its source
                // format, so both paths store the same format.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
                byte[] b = bytes.toByteArray();

                // The slot routing here matches the camera branch exactly, so any new key has to
                // be added to both.
                if (currentImageKey.equalsIgnoreCase("Accident Vehicle1")) {
                    accidentImage1Encoded = Base64.encodeToString(b, Base64.DEFAULT);
                    Log.e("accidentEncoded1:", accidentImage1Encoded);
                    imageView1.setImageBitmap(bitmap);
                    selectedView = imageView1;
                } else if (currentImageKey.equalsIgnoreCase("Accident Vehicle2")) {
                    accidentImage2Encoded = Base64.encodeToString(b, Base64.DEFAULT);
                    Log.e("accidentEncoded2:", accidentImage2Encoded);
                    imageView2.setImageBitmap(bitmap);
                    selectedView = imageView2;
                } else if (currentImageKey.equalsIgnoreCase("Accident Vehicle3")) {
                    accidentImage3Encoded = Base64.encodeToString(b, Base64.DEFAULT);
                    Log.e("accidentEncoded3:", accidentImage3Encoded);
                    imageView3.setImageBitmap(bitmap);
                    selectedView = imageView3;
                } else if (currentImageKey.equalsIgnoreCase("Accident Vehicle4")) {
                    accidentImage4Encoded = Base64.encodeToString(b, Base64.DEFAULT);
                    Log.e("accidentEncoded4:", accidentImage4Encoded);
                    imageView4.setImageBitmap(bitmap);
                    selectedView = imageView4;
                } else if (currentImageKey.equalsIgnoreCase("Other1")) {
                    otherImage1Encoded = Base64.encodeToString(b, Base64.DEFAULT);
                    Log.e("otherEncoded1:", otherImage1Encoded);
                    imageView1.setImageBitmap(bitmap);
                    selectedView = imageView1;
                } else if (currentImageKey.equalsIgnoreCase("Other2")) {
                    otherImage2Encoded = Base64.encodeToString(b, Base64.DEFAULT);
                    Log.e("otherEncoded2:", otherImage2Encoded);
                    imageView2.setImageBitmap(bitmap);
                    selectedView = imageView2;
                } else if (currentImageKey.equalsIgnoreCase("Other3")) {
                    otherImage3Encoded = Base64.encodeToString(b, Base64.DEFAULT);
                    Log.e("otherEncoded3:", otherImage3Encoded);
                    imageView3.setImageBitmap(bitmap);
                    selectedView = imageView3;
                } else {
                    return;
                }

            } else {
                // Request codes other than 0 and 1 are ignored.
                return;
            }
            // only the view that received the new image is stretched
            selectedView.setScaleType(ImageView.ScaleType.FIT_XY);
        }


    }
    }
