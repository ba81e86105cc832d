/*
 * Activity that takes one still photo with the legacy Camera API and returns where it was saved.
 * Creation opens the default camera, puts a CameraPreview in the layout and wires the capture
 * button, then releases that camera and opens the front-facing one when one exists; resume repeats
 * the switch, and pause stops and releases the camera. The picture callback decodes the JPEG and
 * keeps it in the static lastBitmap. saveImage then rotates, shrinks and writes it to a fixed
 * file, whose path is returned under "filepath" with result code 300. The camera field is shared
 * with the preview through setCamera and startPreview.
 */
package com.torvirel.meconnect.customcamera.ApiInterface;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.microsoft.intune.mam.client.app.MAMAppCompatActivity;

import com.torvirel.meconnect.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class CustomCameraNew extends MAMAppCompatActivity {


    public Context context;

    /**
     * Passed to setResult as the result code instead of RESULT_OK.
     */
    public int resultCode = 300;

    public ImageView captureButton;
    public CameraPreview preview;
    public Camera.PictureCallback pictureCallback;
    public Camera camera;
    public LinearLayout previewContainer;
    /**
     * Static, so the last decoded photo, taken before rotation and scaling, outlives the activity
     * for other code to read.
     */
    public static Bitmap lastBitmap;

    public CustomCameraNew() {
    }

    // Find Front Camera
    public final int findFrontCameraId() {
        // Stays -1 when no camera faces front; callers open a camera only for an index of zero or
        // more.
        int cameraId = -1;


        // Search for the front facing camera
        int numberOfCameras = Camera.getNumberOfCameras();
        for (int i = 0; i < numberOfCameras; i++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                cameraId = i;
                break;
            }
        }

        return cameraId;
    }

    // Create a picture callback
    public final Camera.PictureCallback createPictureCallback() {
        return new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                lastBitmap = bitmap;
                String path=saveImage(bitmap);

                Intent intent = new Intent();
                intent.putExtra("filepath", path);
                setResult(resultCode, intent);
                finish();

            }
        };
    }

    /**
     * Used on pause: stops the preview and clears the preview callback before releasing, but
     * leaves the CameraPreview holding its reference.
     */
    public final void stopAndReleaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
        }
    }

    public final void releaseCamera() {
        // Clears the preview's camera first, so surfaceCreated, which skips a null camera, never
        // uses the released one. Unlike stopAndReleaseCamera, this does not stop the preview.
        preview.setCamera(null);
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }




    // Save Image
    public String saveImage(Bitmap cImage) {
        // Files go into an app-specific external directory under Pictures/MeConnectAttendance.
        File dir = new File(String.valueOf(this.getExternalFilesDir(Environment.DIRECTORY_PICTURES + "/MeConnectAttendance")));
        if (!dir.exists()) {
            Log.d("dirrrrrr", String.valueOf(dir.mkdirs()));
            dir.mkdirs();
        }
        File f = null;
        FileOutputStream fo = null;
        try {
            // The name is fixed, so each capture overwrites the previous photo.
            f = new File(dir, "meconnect.jpg");
            f.createNewFile();
            fo = new FileOutputStream(f);

            ExifInterface ei = new ExifInterface(f.toString());
            Log.d("EXIF value", String.valueOf(ei.getAttribute(ExifInterface.TAG_ORIENTATION)));

            // Orientation tag 6 turns the image 90 degrees, 8 and 0 turn it 270, and 3 turns it
            // 180; any other value, or none, leaves the bitmap as is.
            if ("6".equalsIgnoreCase(ei.getAttribute(ExifInterface.TAG_ORIENTATION))) {
                cImage = rotateBitmap(cImage, 90);
            } else if ("8".equalsIgnoreCase(ei.getAttribute(ExifInterface.TAG_ORIENTATION))) {
                cImage = rotateBitmap(cImage, 270);
            } else if ("3".equalsIgnoreCase(ei.getAttribute(ExifInterface.TAG_ORIENTATION))) {
                cImage = rotateBitmap(cImage, 180);
            } else if ("0".equalsIgnoreCase(ei.getAttribute(ExifInterface.TAG_ORIENTATION))) {
                cImage = rotateBitmap(cImage, 270);
            }

            ByteArrayOutputStream outstudentstreamOriginal = new ByteArrayOutputStream();
            // Shrinks the image to fit 500 pixels on its longer side, then writes it as JPEG at
            // quality 90.
            Bitmap original = scaleBitmap(cImage, 500, true);
            original.compress(Bitmap.CompressFormat.JPEG, 90, outstudentstreamOriginal);

            fo.write(outstudentstreamOriginal.toByteArray());
            MediaScannerConnection.scanFile(this, new String[]{f.getPath()}, new String[]{"image/jpeg"}, null);
            fo.close();
            Log.d("TAG", "File Saved::--->" + f.getAbsolutePath());

            return f.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fo != null) {
                try {
                    fo.close();
                } catch (IOException ignored) {
                }
            }
        }
        // Reached only after an IOException; the callback still puts this empty path in the
        // result.
        return "";
    }

    // Rotate Image
    public static Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
        // The matrix rotates about the origin and createBitmap recomputes the bounds, so a 90 or
        // 270 degree turn swaps width and height; for example, 640x480 becomes 480x640.
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();

        Matrix mtx = new Matrix();
        mtx.setRotate(degrees);

        return Bitmap.createBitmap(bitmap, 0, 0, w, h, mtx, true);
    }

    // Scale Bitmap
    public static Bitmap scaleBitmap(Bitmap bitmapToScale, float newWidth, boolean isRequiredToFilter) {
        // The scale fits both sides within newWidth: 1000x2000 gives min(0.5, 0.25) = 0.25, hence
        // 250x500. A scale of 1 or more returns the same bitmap, so small images are never
        // enlarged.
        float scale = Math.min(newWidth / bitmapToScale.getWidth(), newWidth / bitmapToScale.getHeight());
        int newScaledWidth = Math.round((bitmapToScale.getWidth() * scale));
        int newScaledHeight = Math.round((bitmapToScale.getHeight() * scale));
        if (scale >= 1) {
            return bitmapToScale;
        }

        return Bitmap.createScaledBitmap(bitmapToScale, newScaledWidth, newScaledHeight, isRequiredToFilter);
    }

    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        super.onMAMCreate(savedInstanceState);
        setContentView(R.layout.custom_camera_preview);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        context = this;

        // Open the default camera
        camera = Camera.open();
        // Rotates only the on-screen preview by 90 degrees; saveImage rotates the saved image
        // separately.
        camera.setDisplayOrientation(90);

        previewContainer = (LinearLayout) findViewById(R.id.camera_preview);
        preview = new CameraPreview(context, camera);
        previewContainer.addView(preview);

        captureButton = (ImageView) findViewById(R.id.button_capture);
        captureButton.setOnClickListener(new View.OnClickListener() {

                                             public void onClick(View v) {
                                                 try {
                                                     // When no camera is open, a click opens the default
                                                     // camera, starts its preview and then shoots at
                                                     // once.
                                                     if (camera == null) {
                                                         camera = Camera.open();
                                                         camera.setDisplayOrientation(90);
                                                         pictureCallback = createPictureCallback();
                                                         preview.startPreview(camera);
                                                     }

                                                     // takePicture stops the preview, and the callback
                                                     // finishes the activity, so the preview is not
                                                     // restarted. Any exception here is swallowed.
                                                     camera.takePicture(null, null, pictureCallback);
                                                 } catch (Exception e) {

                                                 }
                                             }
                                         }
        );
        // The default camera previews only until the block below releases it; if no front camera
        // exists, camera stays null and the click handler opens the default one.
        camera.startPreview();

        // Release camera
        try {
            releaseCamera();

            // Open front facing camera
            int cameraId = findFrontCameraId();
            if (cameraId >= 0) {
                camera = Camera.open(cameraId);
                camera.setDisplayOrientation(90);
                pictureCallback = createPictureCallback();
                preview.startPreview(camera);
            }
        } catch (Exception e) {
            Log.e("sds", e.getMessage());
        }
    }

    @Override
    public void onMAMPause() {
        super.onMAMPause();
        stopAndReleaseCamera();
    }

    @Override
    public void onMAMResume() {
        super.onMAMResume();
        // Both branches end on the front camera when one exists. The null branch, reached after a
        // pause, first opens and previews the default camera before releasing it.
        if(camera==null) {
            camera = Camera.open();
            camera.setDisplayOrientation(90);
            pictureCallback = createPictureCallback();
            preview.startPreview(camera);

            releaseCamera();
            int cameraId = findFrontCameraId();
            if (cameraId >= 0) {
                try {
                    camera = Camera.open(cameraId);
                    camera.setDisplayOrientation(90);
                    pictureCallback = createPictureCallback();
                    preview.startPreview(camera);
                }catch (Exception e){
                    Log.e("asd", e.getMessage());
                }
            }
            Log.d("nu","null");
        } else {
            // Taken right after create when create opened the front camera: that camera is
            // released and opened again.
            Log.d("nu","no null");
            releaseCamera();

            // Open front facing camera
            int cameraId = findFrontCameraId();
            if (cameraId >= 0) {
                camera = Camera.open(cameraId);
                camera.setDisplayOrientation(90);
                pictureCallback = createPictureCallback();
                preview.startPreview(camera);
            }
        }
    }
}
