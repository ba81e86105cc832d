package com.torvirel.meconnect;

import android.graphics.Bitmap;
import android.hardware.Camera;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;

import java.io.ByteArrayOutputStream;

/**
 * The phone's cameras (the device is not the app's), over Robolectric's camera (robolectric.properties names it): a
 * back camera and a front one, which hand takePicture's JPEG callback the picture that they take, a JPEG of the
 * plain picture before them ({@link Gallery#picture}), where Robolectric's camera hands an empty one.
 */
@Implements(Camera.class)
public class PhoneCamera extends ShadowCamera {

    @RealObject
    private Camera camera;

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
