package com.torvirel.meconnect;

import android.graphics.Bitmap;
import android.hardware.Camera;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

/**
 * The phone's cameras (the device is not the app's), over Robolectric's camera (robolectric.properties names it): a
 * back camera and a front one, which hand takePicture's JPEG callback the picture that they take, a JPEG of the
 * plain picture before them ({@link Gallery#picture}), where Robolectric's camera hands an empty one; a preview that asks
 * for its next frame gets it when something is held before the camera ({@link #show}).
 */
@Implements(Camera.class)
public class PhoneCamera extends ShadowCamera {

    @RealObject
    private Camera camera;

    /** The camera whose preview waits for its next frame (setOneShotPreviewCallback), or null. */
    private static volatile PhoneCamera framing;

    @Implementation
    protected void setOneShotPreviewCallback(Camera.PreviewCallback callback) {
        super.setOneShotPreviewCallback(callback);
        framing = callback == null ? null : this;
    }

    @Implementation
    protected void release() {
        super.release();
        if (framing == this) framing = null;
    }

    /**
     * A QR code holding this text is held before the camera whose preview waits for a frame: the frame (NV21, the
     * preview's format) shows it black on white in the middle. Whether a preview took it.
     */
    static boolean show(String text) {
        PhoneCamera c = framing;
        if (c == null || !c.isPreviewing()) return false;
        framing = null;
        Camera.Size size = c.camera.getParameters().getPreviewSize();
        int w = size.width, h = size.height, side = Math.min(w, h) / 2;
        byte[] frame = new byte[w * h * 3 / 2];
        Arrays.fill(frame, (byte) 128); // no colour
        Arrays.fill(frame, 0, w * h, (byte) 255); // white
        try {
            BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
            for (int y = 0; y < side; y++)
                for (int x = 0; x < side; x++)
                    if (code.get(x, y)) frame[(y + (h - side) / 2) * w + x + (w - side) / 2] = 0;
        } catch (WriterException e) {
            throw new IllegalArgumentException(e);
        }
        c.invokePreviewCallback(frame);
        return true;
    }

    @Implementation
    protected static int getNumberOfCameras() {
        return 2;
    }

    @Implementation
    protected static void getCameraInfo(int id, Camera.CameraInfo info) {
        info.facing = id == 0 ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
        info.orientation = id == 0 ? 90 : 270;
    }

    @Implementation
    protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
        super.takePicture(shutter, raw, null);
        ByteArrayOutputStream picture = new ByteArrayOutputStream();
        Gallery.picture(640, 480).compress(Bitmap.CompressFormat.JPEG, 90, picture);
        if (jpeg != null) jpeg.onPictureTaken(picture.toByteArray(), camera);
    }
}
