/*
 * Lets the user view, replace or clear the photos of one vehicle, keeping each photo as a Base64
 * string of JPEG bytes. On create, the views are bound, the vehicle type and registration number
 * are read from the intent extras, and strings already held in PreferencesStore are decoded into
 * the image views. Tapping a photo records its slot in the static selectedSlot and opens an
 * options dialog. Camera and gallery results come back through onMAMActivityResult, which encodes
 * the image into the string field for that slot. Nothing goes back to PreferencesStore until the
 * save view is tapped; a type of "Other" uses three slots and keys, any other type uses four.
 */
package com.torvirel.meconnect.activity.mecar;

import android.app.AlertDialog;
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

import androidx.loader.content.CursorLoader;
import unnamed.PreferencesStore;
import unnamed.ThemedAlertDialogBuilder;

/**
 * The string fields are the working copy of the photos between loading and saving, while
 * imageBytes and currentBitmap are scratch values that are overwritten by each load or delete
 * step.
 */
public class CarCamaraPickerUpdate extends BaseActivity implements View.OnClickListener {

    /**
     * photoView4 is hidden in "Other" mode, so only the first three views take clicks there.
     */
    public ImageView photoView1, photoView2, photoView3, photoView4;
    /**
     * Static, so it is shared by every instance of the class; it is set in onClick before the
     * dialog opens and read later by the dialog and by the result handler to decide which field
     * and view to update.
     */
    public static String selectedSlot;
    /**
     * Compared case-insensitively with "Other"; the default empty string, or any other value,
     * selects the four accident-vehicle slots.
     */
    public String vehicleType = "";
    public TextView regNoView, saveView;
    /**
     * Each field starts as an empty string, so a slot that is neither loaded nor picked is saved
     * as an empty string.
     */
    public String regNo = "", accidentPhoto1 = "", accidentPhoto2 = "", accidentPhoto3 = "", accidentPhoto4 = "";
    public String otherPhoto1 = "", otherPhoto2 = "", otherPhoto3 = "";
    /**
     * Reused by each load and delete step, so after a call it holds only the last slot's bytes and
     * bitmap.
     */
    public byte[] imageBytes;
    public Bitmap currentBitmap;

    @Override
    public void onMAMCreate(Bundle bundle) {
        // The base class's create logic runs before the layout is set.
        super.onMAMCreate(bundle);
        setContentView(R.layout.activity_update_car_camera_picker);
        // bindViews must run first: it reads vehicleType from the extras and sets the view fields.
        // Otherwise loadSavedPhotos would always choose the accident keys and would reach null
        // views.
        bindViews();
        loadSavedPhotos();
    }

    /**
     * Reads each key of the current type's set and decodes any value it finds into the view for
     * that slot. All slots share one try block, so a bad value (for example, Base64.decode
     * throwing IllegalArgumentException) silently skips that slot and every slot after it.
     */
    public final void loadSavedPhotos() {
        try {
            // The "Other" branch reads only OTH1 to OTH3, and the other branch reads ACC_VEH1 to
            // ACC_VEH4; the key sets never mix.
            if (vehicleType.equalsIgnoreCase("Other")) {
                // The store is read twice per key, once for the null test and once for the value.
                // A missing key leaves the field at "" and the view unchanged.
                if (PreferencesStore.getEncrypted("OTH1") != null) {
                    otherPhoto1 = PreferencesStore.getEncrypted("OTH1");
                    // Decoding uses Base64.DEFAULT, the same flag the result handler uses for
                    // encoding, so stored strings round-trip.
                    imageBytes = Base64.decode(otherPhoto1, Base64.DEFAULT);
                    // decodeByteArray returns null when the bytes are not an image, and
                    // setImageBitmap(null) then clears the view instead of throwing.
                    currentBitmap = BitmapFactory.decodeByteArray(imageBytes,
                            0, imageBytes.length);
                    photoView1.setImageBitmap(currentBitmap);
                    // FIT_XY stretches the stored image to fill the view; photos picked later do
                    // not get this scale type here.
                    photoView1.setScaleType(ImageView.ScaleType.FIT_XY);
                }

                if (PreferencesStore.getEncrypted("OTH2") != null) {
                    otherPhoto2 = PreferencesStore.getEncrypted("OTH2");
                    imageBytes = Base64.decode(otherPhoto2, Base64.DEFAULT);
                    currentBitmap = BitmapFactory.decodeByteArray(imageBytes,
                            0, imageBytes.length);
                    photoView2.setImageBitmap(currentBitmap);
                    photoView2.setScaleType(ImageView.ScaleType.FIT_XY);
                }

                if (PreferencesStore.getEncrypted("OTH3") != null) {
                    otherPhoto3 = PreferencesStore.getEncrypted("OTH3");
                    imageBytes = Base64.decode(otherPhoto3, Base64.DEFAULT);
                    currentBitmap = BitmapFactory.decodeByteArray(imageBytes,
                            0, imageBytes.length);
                    photoView3.setImageBitmap(currentBitmap);
                    photoView3.setScaleType(ImageView.ScaleType.FIT_XY);
                }
            } else {
                // Accident-vehicle slots map one to one: ACC_VEH1 to photoView1, through ACC_VEH4
                // to photoView4.
                if (PreferencesStore.getEncrypted("ACC_VEH1") != null) {
                    accidentPhoto1 = PreferencesStore.getEncrypted("ACC_VEH1");
                    imageBytes = Base64.decode(accidentPhoto1, Base64.DEFAULT);
                    currentBitmap = BitmapFactory.decodeByteArray(imageBytes,
                            0, imageBytes.length);
                    photoView1.setImageBitmap(currentBitmap);
                    photoView1.setScaleType(ImageView.ScaleType.FIT_XY);
                }

                if (PreferencesStore.getEncrypted("ACC_VEH2") != null) {
                    accidentPhoto2 = PreferencesStore.getEncrypted("ACC_VEH2");
                    imageBytes = Base64.decode(accidentPhoto2, Base64.DEFAULT);
                    currentBitmap = BitmapFactory.decodeByteArray(imageBytes,
                            0, imageBytes.length);
                    photoView2.setImageBitmap(currentBitmap);
                    photoView2.setScaleType(ImageView.ScaleType.FIT_XY);
                }

                if (PreferencesStore.getEncrypted("ACC_VEH3") != null) {
                    accidentPhoto3 = PreferencesStore.getEncrypted("ACC_VEH3");
                    imageBytes = Base64.decode(accidentPhoto3, Base64.DEFAULT);
                    currentBitmap = BitmapFactory.decodeByteArray(imageBytes,
                            0, imageBytes.length);
                    photoView3.setImageBitmap(currentBitmap);
                    photoView3.setScaleType(ImageView.ScaleType.FIT_XY);
                }

                if (PreferencesStore.getEncrypted("ACC_VEH4") != null) {
                    accidentPhoto4 = PreferencesStore.getEncrypted("ACC_VEH4");
                    imageBytes = Base64.decode(accidentPhoto4, Base64.DEFAULT);
                    currentBitmap = BitmapFactory.decodeByteArray(imageBytes,
                            0, imageBytes.length);
                    photoView4.setImageBitmap(currentBitmap);
                    photoView4.setScaleType(ImageView.ScaleType.FIT_XY);
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Finds the views, routes all five clicks to onClick, and applies the intent extras. It has to
     * run before anything that reads vehicleType or the view fields.
     */
    public final void bindViews() {
        photoView1 = (ImageView) findViewById(R.id.photo_view_1);
        photoView2 = (ImageView) findViewById(R.id.photo_view_2);
        photoView3 = (ImageView) findViewById(R.id.photo_view_3);
        photoView4 = (ImageView) findViewById(R.id.photo_view_4);
        regNoView = (TextView) findViewById(R.id.reg_no_tv);
        saveView = (TextView) findViewById(R.id.save_tv);

        photoView1.setOnClickListener(this);
        photoView2.setOnClickListener(this);
        photoView3.setOnClickListener(this);
        photoView4.setOnClickListener(this);
        saveView.setOnClickListener(this);

        // With no extras, vehicleType stays "" (accident mode) and the registration view keeps its
        // layout text.
        Bundle vehicleDetails = getIntent().getExtras();
        if (vehicleDetails != null) {
            // A missing key gives "" rather than null, so the later equalsIgnoreCase calls cannot
            // fail on these fields.
            vehicleType = vehicleDetails.getString("TYPE", "");
            regNo = vehicleDetails.getString("REG_NO", "");
            // toUpperCase() with no argument uses the device's default locale.
            regNoView.setText(regNo.toUpperCase());
        }

        if (vehicleType.equalsIgnoreCase("Other")) {
            // INVISIBLE keeps the fourth view's space in the layout, so the other three do not
            // shift.
            photoView4.setVisibility(View.INVISIBLE);
        } else {
            photoView4.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {

        // Each photo click stores a slot name before opening the dialog. The same names are tested
        // again in showPhotoOptions and onMAMActivityResult, so renaming one means changing all
        // three places.
        switch (v.getId()) {
            case R.id.photo_view_1:
                if (vehicleType.equalsIgnoreCase("Other")) {
                    // For example, with TYPE "other", the first view sets "Other1"; with TYPE
                    // "Car" it sets "Accident Vehicle1".
                    selectedSlot = "Other1";
                } else {
                    selectedSlot = "Accident Vehicle1";
                }
                showPhotoOptions();
                break;

            case R.id.photo_view_2:
                if (vehicleType.equalsIgnoreCase("Other")) {
                    selectedSlot = "Other2";
                } else {
                    selectedSlot = "Accident Vehicle2";
                }
                showPhotoOptions();
                break;

            case R.id.photo_view_3:
                if (vehicleType.equalsIgnoreCase("Other")) {
                    selectedSlot = "Other3";
                } else {
                    selectedSlot = "Accident Vehicle3";
                }
                showPhotoOptions();
                break;

            case R.id.photo_view_4:
                // The fourth slot is only used for accident vehicles
                if (vehicleType.equalsIgnoreCase("Other")) {

                } else {
                    selectedSlot = "Accident Vehicle4";
                    showPhotoOptions();
                }
                break;

            // Save writes the current type's fields under its own keys, so keys of the other type
            // are left as they were.
            case R.id.save_tv:

                if (vehicleType.equalsIgnoreCase("Other")) {
                    // The shown code never assigns null to these fields, so every slot of the
                    // current type is written, including "" for slots that were never filled.
                    if (otherPhoto1 != null)
                        PreferencesStore.putEncrypted("OTH1", otherPhoto1);

                    if (otherPhoto2 != null)
                        PreferencesStore.putEncrypted("OTH2", otherPhoto2);

                    if (otherPhoto3 != null)
                        PreferencesStore.putEncrypted("OTH3", otherPhoto3);
                } else {
                    if (accidentPhoto1 != null)
                        PreferencesStore.putEncrypted("ACC_VEH1", accidentPhoto1);

                    if (accidentPhoto2 != null)
                        PreferencesStore.putEncrypted("ACC_VEH2", accidentPhoto2);

                    if (accidentPhoto3 != null)
                        PreferencesStore.putEncrypted("ACC_VEH3", accidentPhoto3);

                    if (accidentPhoto4 != null)
                        PreferencesStore.putEncrypted("ACC_VEH4", accidentPhoto4);
                }

                // The activity closes only after the writes; leaving any other way discards the
                // picks and deletions made on this screen.
                finish();
                break;
        }
    }

    /**
     * Shows the Delete / Take Photo / Choose from Gallery / Cancel dialog for the slot in
     * selectedSlot. It must be called after selectedSlot is set, because it reads that field at
     * once.
     */
    public final void showPhotoOptions() {

        final CharSequence[] items;
        String type;

        // Both branches build the same four items; only the title differs, "Vehicle" for accident
        // slots and "Other" otherwise.
        if (selectedSlot.equalsIgnoreCase("Accident Vehicle1")
                || selectedSlot.equalsIgnoreCase("Accident Vehicle2")
                || selectedSlot.equalsIgnoreCase("Accident Vehicle3")
                || selectedSlot.equalsIgnoreCase("Accident Vehicle4")) {
            items = new CharSequence[]{"Delete", "Take Photo", "Choose from Gallery",
                    "Cancel"};
            type = "Vehicle";
        } else {
            items = new CharSequence[]{"Delete", "Take Photo", "Choose from Gallery", "Cancel"};
            type = "Other";
        }

        // Built with the activity as context, so the dialog belongs to this screen.
        AlertDialog.Builder builder = new ThemedAlertDialogBuilder(this);
        builder.setTitle(type);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {

                // Items are matched by their text, so a label changed in the array must also be
                // changed in these comparisons.
                if (items[item].equals("Take Photo")) {
                    Intent cameraIntent = new Intent(
                            android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
                    // Request code 1 marks a camera result in onMAMActivityResult; code 0 marks a
                    // gallery result.
                    startActivityForResult(cameraIntent,
                            1);
                } else if (items[item].equals("Choose from Gallery")) {
                    Intent intent = new Intent(Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    intent.setType("image/*");
                    startActivityForResult(
                            Intent.createChooser(intent, "Select File"),
                            0);
                } else if (items[item].equals("Delete")) {
                    // "RDA=" is the placeholder stored for a removed photo
                    if (getVehicleType(CarCamaraPickerUpdate.this).equalsIgnoreCase("Other")) {
                        // Delete only changes the in-memory field and the view: the placeholder is
                        // decoded and shown at once but reaches PreferencesStore only when save is
                        // tapped. At most one of these slot tests matches.
                        if (getSelectedSlot().equalsIgnoreCase("Other1")) {
                            setOtherPhoto1(CarCamaraPickerUpdate.this, "RDA=");
                            // The static accessors take the activity explicitly, because the code
                            // runs inside the anonymous listener rather than in the activity.
                            setImageBytes(CarCamaraPickerUpdate.this, Base64.decode(getOtherPhoto1(CarCamaraPickerUpdate.this),
                                    Base64.DEFAULT));
                            setCurrentBitmap(CarCamaraPickerUpdate.this, BitmapFactory.decodeByteArray(getImageBytes(CarCamaraPickerUpdate.this), 0,
                                    getImageBytes(CarCamaraPickerUpdate.this).length));
                            getPhotoView1(CarCamaraPickerUpdate.this).setImageBitmap(getCurrentBitmap(CarCamaraPickerUpdate.this));
                        }

                        if (getSelectedSlot().equalsIgnoreCase("Other2")) {
                            setOtherPhoto2(CarCamaraPickerUpdate.this, "RDA=");
                            setImageBytes(CarCamaraPickerUpdate.this, Base64.decode(getOtherPhoto2(CarCamaraPickerUpdate.this),
                                    Base64.DEFAULT));
                            setCurrentBitmap(CarCamaraPickerUpdate.this, BitmapFactory.decodeByteArray(getImageBytes(CarCamaraPickerUpdate.this), 0,
                                    getImageBytes(CarCamaraPickerUpdate.this).length));
                            getPhotoView2(CarCamaraPickerUpdate.this).setImageBitmap(getCurrentBitmap(CarCamaraPickerUpdate.this));
                        }

                        if (getSelectedSlot().equalsIgnoreCase("Other3")) {
                            setOtherPhoto3(CarCamaraPickerUpdate.this, "RDA=");
                            setImageBytes(CarCamaraPickerUpdate.this, Base64.decode(getOtherPhoto3(CarCamaraPickerUpdate.this),
                                    Base64.DEFAULT));
                            setCurrentBitmap(CarCamaraPickerUpdate.this, BitmapFactory.decodeByteArray(getImageBytes(CarCamaraPickerUpdate.this), 0,
                                    getImageBytes(CarCamaraPickerUpdate.this).length));
                            getPhotoView3(CarCamaraPickerUpdate.this).setImageBitmap(getCurrentBitmap(CarCamaraPickerUpdate.this));
                        }
                    } else {
                        // The accident branch mirrors the "Other" branch but covers four slots,
                        // the fourth going to photoView4.
                        if (getSelectedSlot().equalsIgnoreCase("Accident Vehicle1")) {
                            setAccidentPhoto1(CarCamaraPickerUpdate.this, "RDA=");
                            setImageBytes(CarCamaraPickerUpdate.this, Base64.decode(getAccidentPhoto1(CarCamaraPickerUpdate.this),
                                    Base64.DEFAULT));
                            setCurrentBitmap(CarCamaraPickerUpdate.this, BitmapFactory.decodeByteArray(getImageBytes(CarCamaraPickerUpdate.this), 0,
                                    getImageBytes(CarCamaraPickerUpdate.this).length));
                            getPhotoView1(CarCamaraPickerUpdate.this).setImageBitmap(getCurrentBitmap(CarCamaraPickerUpdate.this));
                        }

                        if (getSelectedSlot().equalsIgnoreCase("Accident Vehicle2")) {
                            setAccidentPhoto2(CarCamaraPickerUpdate.this, "RDA=");
                            setImageBytes(CarCamaraPickerUpdate.this, Base64.decode(getAccidentPhoto2(CarCamaraPickerUpdate.this),
                                    Base64.DEFAULT));
                            setCurrentBitmap(CarCamaraPickerUpdate.this, BitmapFactory.decodeByteArray(getImageBytes(CarCamaraPickerUpdate.this), 0,
                                    getImageBytes(CarCamaraPickerUpdate.this).length));
                            getPhotoView2(CarCamaraPickerUpdate.this).setImageBitmap(getCurrentBitmap(CarCamaraPickerUpdate.this));
                        }

                        if (getSelectedSlot().equalsIgnoreCase("Accident Vehicle3")) {
                            setAccidentPhoto3(CarCamaraPickerUpdate.this, "RDA=");
                            setImageBytes(CarCamaraPickerUpdate.this, Base64.decode(getAccidentPhoto3(CarCamaraPickerUpdate.this),
                                    Base64.DEFAULT));
                            setCurrentBitmap(CarCamaraPickerUpdate.this, BitmapFactory.decodeByteArray(getImageBytes(CarCamaraPickerUpdate.this), 0,
                                    getImageBytes(CarCamaraPickerUpdate.this).length));
                            getPhotoView3(CarCamaraPickerUpdate.this).setImageBitmap(getCurrentBitmap(CarCamaraPickerUpdate.this));
                        }

                        if (getSelectedSlot().equalsIgnoreCase("Accident Vehicle4")) {
                            setAccidentPhoto4(CarCamaraPickerUpdate.this, "RDA=");
                            setImageBytes(CarCamaraPickerUpdate.this, Base64.decode(getAccidentPhoto4(CarCamaraPickerUpdate.this),
                                    Base64.DEFAULT));
                            setCurrentBitmap(CarCamaraPickerUpdate.this, BitmapFactory.decodeByteArray(getImageBytes(CarCamaraPickerUpdate.this), 0,
                                    getImageBytes(CarCamaraPickerUpdate.this).length));
                            getPhotoView4(CarCamaraPickerUpdate.this).setImageBitmap(getCurrentBitmap(CarCamaraPickerUpdate.this));
                        }
                    }
                } else if (items[item].equals("Cancel")) {
                    // Cancel only closes the dialog and leaves selectedSlot and all fields
                    // unchanged.
                    dialog.dismiss();
                }
            }
        });
        // The dialog is non-blocking: camera and gallery results arrive later through
        // onMAMActivityResult.
        builder.show();
    }

    /**
     * Receives camera (code 1) and gallery (code 0) results and stores the image for the slot
     * named by selectedSlot. Cancelled results, other request codes and a null selectedSlot change
     * nothing.
     */
    @Override
    public void onMAMActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onMAMActivityResult(requestCode, resultCode, data);

        // Checking selectedSlot first means a result with no recorded slot is dropped before any
        // slot name is compared.
        if (resultCode == RESULT_OK && selectedSlot != null) {
            if (requestCode == 1) {
                // Without an output URI in the capture intent, the camera returns only a small
                // bitmap in the "data" extra, and that bitmap is what gets stored.
                Bitmap photo = (Bitmap) data.getExtras().get("data");
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                // Quality 90 JPEG; the same bytes become both the file content and the Base64
                // string.
                photo.compress(Bitmap.CompressFormat.JPEG, 90, bytes);

                // b is kept for encoding, so the string is set even if the file write below fails.
                byte[] b = bytes.toByteArray();

                // Named by the current time in milliseconds, so each capture creates a new file in
                // the app's internal files directory; nothing in this class removes those files.
                File destination = new File(getFilesDir(), System.currentTimeMillis() + ".jpg");

                FileOutputStream fo;
                try {
                    destination.createNewFile();
                    fo = new FileOutputStream(destination);
                    // bytes.toByteArray() makes a new array with the same contents as b.
                    fo.write(bytes.toByteArray());
                    fo.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }


                // Slot names are tested in a fixed order; a name that matches none leaves every
                // field and view unchanged.
                if (selectedSlot
                        .equalsIgnoreCase("Accident Vehicle1")) {
                    accidentPhoto1 = Base64.encodeToString(b,
                            Base64.DEFAULT);
                    photoView1.setImageBitmap(photo);
                } else if (selectedSlot
                        .equalsIgnoreCase("Accident Vehicle2")) {
                    accidentPhoto2 = Base64.encodeToString(b,
                            Base64.DEFAULT);
                    photoView2.setImageBitmap(photo);
                } else if (selectedSlot
                        .equalsIgnoreCase("Accident Vehicle3")) {
                    accidentPhoto3 = Base64.encodeToString(b,
                            Base64.DEFAULT);
                    photoView3.setImageBitmap(photo);
                } else if (selectedSlot
                        .equalsIgnoreCase("Accident Vehicle4")) {
                    accidentPhoto4 = Base64.encodeToString(b,
                            Base64.DEFAULT);
                    photoView4.setImageBitmap(photo);
                } else if (selectedSlot.equalsIgnoreCase("Other1")) {
                    otherPhoto1 = Base64.encodeToString(b,
                            Base64.DEFAULT);
                    photoView1.setImageBitmap(photo);
                } else if (selectedSlot.equalsIgnoreCase("Other2")) {
                    otherPhoto2 = Base64.encodeToString(b,
                            Base64.DEFAULT);
                    photoView2.setImageBitmap(photo);
                } else if (selectedSlot.equalsIgnoreCase("Other3")) {
                    otherPhoto3 = Base64.encodeToString(b,
                            Base64.DEFAULT);
                    photoView3.setImageBitmap(photo);
                }
            } else if (resultCode == RESULT_OK) {
                // Only request code 0 (gallery) is handled here; code 1 was handled above.
                if (requestCode == 0) {
                    // The picked item comes back as a content URI in the result's data.
                    Uri originalUri = data.getData();
                    // Resolves the picked URI to a file path through the DATA column and reads it
                    // from the first cursor row, or reads the URI's content when no path is available.
                    CursorLoader loader = new CursorLoader(getApplicationContext(), originalUri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
                    // loadInBackground runs the query on the calling thread, here the main thread,
                    // and returns the cursor directly, not through a loader callback.
                    Cursor cursor = loader.loadInBackground();
                    String imgPath = null;
                    if (cursor != null) {
                        try {
                            // getColumnIndex returns -1 when the provider does not supply the DATA
                            // column, and the check against zero then skips the read.
                            int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                            if (column_index >= 0 && cursor.moveToFirst()) {
                                imgPath = cursor.getString(column_index);
                            }
                        } finally {
                            // The cursor is closed in finally, so it is released even when reading
                            // the row throws.
                            cursor.close();
                        }
                    }
                    // decodeFile returns null for a path that cannot be read or decoded, which
                    // triggers the stream fallback.
                    Bitmap bm = imgPath != null ? BitmapFactory.decodeFile(imgPath, new BitmapFactory.Options()) : null;
                    if (bm == null) {
                        bm = decodeFromUri(originalUri);
                    }
                    if (bm == null) {
                        // If both routes fail, the method returns before touching any field or
                        // view, so the slot keeps its previous photo.
                        return;
                    }
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    // The gallery image is stored as JPEG at quality 90, as camera images are: a
                    // full-size photo as lossless PNG runs to tens of megabytes of Base64.
                    bm.compress(Bitmap.CompressFormat.JPEG, 90, baos);
                    // Only the compressed bytes are encoded; the bitmap shown below is the full
                    // decoded image.
                    byte[] b = baos.toByteArray();


                    // The slot dispatch is the same as for camera results, with the gallery bitmap
                    // and bytes in place of the camera ones.
                    if (selectedSlot.equalsIgnoreCase("Accident Vehicle1")) {
                        accidentPhoto1 = Base64.encodeToString(b,
                                Base64.DEFAULT);
                        photoView1.setImageBitmap(bm);
                    } else if (selectedSlot.equalsIgnoreCase("Accident Vehicle2")) {
                        accidentPhoto2 = Base64.encodeToString(b,
                                Base64.DEFAULT);
                        photoView2.setImageBitmap(bm);
                    } else if (selectedSlot.equalsIgnoreCase("Accident Vehicle3")) {
                        accidentPhoto3 = Base64.encodeToString(b,
                                Base64.DEFAULT);
                        photoView3.setImageBitmap(bm);
                    } else if (selectedSlot.equalsIgnoreCase("Accident Vehicle4")) {
                        accidentPhoto4 = Base64.encodeToString(b,
                                Base64.DEFAULT);
                        photoView4.setImageBitmap(bm);
                    } else if (selectedSlot.equalsIgnoreCase("Other1")) {
                        otherPhoto1 = Base64.encodeToString(b,
                                Base64.DEFAULT);
                        photoView1.setImageBitmap(bm);
                    } else if (selectedSlot.equalsIgnoreCase("Other2")) {
                        otherPhoto2 = Base64.encodeToString(b,
                                Base64.DEFAULT);
                        photoView2.setImageBitmap(bm);
                    } else if (selectedSlot.equalsIgnoreCase("Other3")) {
                        otherPhoto3 = Base64.encodeToString(b,
                                Base64.DEFAULT);
                        photoView3.setImageBitmap(bm);
                    }
                }
            }
        }
    }

    /**
     * These static accessors read and write the instance fields on behalf of the anonymous dialog
     * listener; each setter also returns the value it stored.
     */
    public static String getVehicleType(CarCamaraPickerUpdate carCamaraPickerUpdate) {
        return carCamaraPickerUpdate.vehicleType;
    }

    /**
     * Takes no instance because selectedSlot is static.
     */
    public static String getSelectedSlot() {
        return selectedSlot;
    }

    public static String getAccidentPhoto1(CarCamaraPickerUpdate carCamaraPickerUpdate) {
        return carCamaraPickerUpdate.accidentPhoto1;
    }

    public static String setAccidentPhoto1(CarCamaraPickerUpdate carCamaraPickerUpdate, String accidentPhoto1) {
        carCamaraPickerUpdate.accidentPhoto1 = accidentPhoto1;
        return accidentPhoto1;
    }

    public static String getAccidentPhoto2(CarCamaraPickerUpdate carCamaraPickerUpdate) {
        return carCamaraPickerUpdate.accidentPhoto2;
    }

    public static String setAccidentPhoto2(CarCamaraPickerUpdate carCamaraPickerUpdate, String accidentPhoto2) {
        carCamaraPickerUpdate.accidentPhoto2 = accidentPhoto2;
        return accidentPhoto2;
    }

    public static String getAccidentPhoto3(CarCamaraPickerUpdate carCamaraPickerUpdate) {
        return carCamaraPickerUpdate.accidentPhoto3;
    }

    public static String setAccidentPhoto3(CarCamaraPickerUpdate carCamaraPickerUpdate, String accidentPhoto3) {
        carCamaraPickerUpdate.accidentPhoto3 = accidentPhoto3;
        return accidentPhoto3;
    }

    public static String getAccidentPhoto4(CarCamaraPickerUpdate carCamaraPickerUpdate) {
        return carCamaraPickerUpdate.accidentPhoto4;
    }

    public static String setAccidentPhoto4(CarCamaraPickerUpdate carCamaraPickerUpdate, String accidentPhoto4) {
        carCamaraPickerUpdate.accidentPhoto4 = accidentPhoto4;
        return accidentPhoto4;
    }

    public static ImageView getPhotoView4(CarCamaraPickerUpdate carCamaraPickerUpdate) {
        return carCamaraPickerUpdate.photoView4;
    }

    public static String getOtherPhoto1(CarCamaraPickerUpdate carCamaraPickerUpdate) {
        return carCamaraPickerUpdate.otherPhoto1;
    }

    public static String setOtherPhoto1(CarCamaraPickerUpdate carCamaraPickerUpdate, String otherPhoto1) {
        carCamaraPickerUpdate.otherPhoto1 = otherPhoto1;
        return otherPhoto1;
    }

    public static byte[] getImageBytes(CarCamaraPickerUpdate carCamaraPickerUpdate) {
        return carCamaraPickerUpdate.imageBytes;
    }

    public static byte[] setImageBytes(CarCamaraPickerUpdate carCamaraPickerUpdate, byte[] imageBytes) {
        carCamaraPickerUpdate.imageBytes = imageBytes;
        return imageBytes;
    }

    public static Bitmap getCurrentBitmap(CarCamaraPickerUpdate carCamaraPickerUpdate) {
        return carCamaraPickerUpdate.currentBitmap;
    }

    public static Bitmap setCurrentBitmap(CarCamaraPickerUpdate carCamaraPickerUpdate, Bitmap currentBitmap) {
        carCamaraPickerUpdate.currentBitmap = currentBitmap;
        return currentBitmap;
    }

    public static ImageView getPhotoView1(CarCamaraPickerUpdate carCamaraPickerUpdate) {
        return carCamaraPickerUpdate.photoView1;
    }

    public static String getOtherPhoto2(CarCamaraPickerUpdate carCamaraPickerUpdate) {
        return carCamaraPickerUpdate.otherPhoto2;
    }

    public static String setOtherPhoto2(CarCamaraPickerUpdate carCamaraPickerUpdate, String otherPhoto2) {
        carCamaraPickerUpdate.otherPhoto2 = otherPhoto2;
        return otherPhoto2;
    }

    public static ImageView getPhotoView2(CarCamaraPickerUpdate carCamaraPickerUpdate) {
        return carCamaraPickerUpdate.photoView2;
    }

    public static String getOtherPhoto3(CarCamaraPickerUpdate carCamaraPickerUpdate) {
        return carCamaraPickerUpdate.otherPhoto3;
    }

    public static String setOtherPhoto3(CarCamaraPickerUpdate carCamaraPickerUpdate, String otherPhoto3) {
        carCamaraPickerUpdate.otherPhoto3 = otherPhoto3;
        return otherPhoto3;
    }

    public static ImageView getPhotoView3(CarCamaraPickerUpdate carCamaraPickerUpdate) {
        return carCamaraPickerUpdate.photoView3;
    }

    /**
     * Opens the URI through the content resolver and decodes the stream. It returns null when the
     * stream is null, when opening or reading throws IOException (which includes
     * FileNotFoundException), or when the data is not an image.
     */
    private Bitmap decodeFromUri(Uri uri) {
        InputStream in = null;
        try {
            in = getContentResolver().openInputStream(uri);
            return in != null ? BitmapFactory.decodeStream(in, null, new BitmapFactory.Options()) : null;
        } catch (IOException e) {
            return null;
        } finally {
            // The stream is closed in finally on every path, and a failure to close is ignored so
            // it cannot replace the result.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
