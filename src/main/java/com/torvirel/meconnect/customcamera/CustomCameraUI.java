/*
 * Activity that captures one photo through Camera2Helper and returns the saved file. On create it
 * checks camera and storage permission and starts the camera either at once or after the
 * permission result. A click on the capture image takes a Bitmap, ImageSaver.saveAsync writes it,
 * and the file path is returned under "filepath" with result code 300 before the activity
 * finishes. The helper is paused and resumed with the activity, and the save task is kept in
 * pendingTask so it can be disposed on destroy.
 */
package com.torvirel.meconnect.customcamera;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.microsoft.intune.mam.client.app.MAMAppCompatActivity;

import com.torvirel.meconnect.R;

import java.io.File;
import java.util.HashMap;

import unnamed.Camera2Helper;
import androidx.core.content.ContextCompat;
import io.reactivex.disposables.Disposable;
import kotlin.jvm.functions.Function1;
import unnamed.ImageSaver;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class CustomCameraUI extends MAMAppCompatActivity{
    public Camera2Helper camera2;
    public int resultCode = 300;
    public Disposable pendingTask;
    public HashMap viewCache;

    // Looks a view up once and caches it by id
    public View findCachedView(int id) {
        // Created lazily on the first lookup.
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        // A null result is cached too, but get returns null either way, so the next call looks it
        // up again.
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        super.onMAMCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_camera);
        this.checkPermissions();
    }

    @Override
    public void onMAMDestroy() {
        // Disposes the save task that may still be pending when the activity goes away.
        if(this.pendingTask != null){
            Disposable task = this.pendingTask;
            if(task == null) {
                Intrinsics.throwNpe();
            }

            task.dispose();
        }

        super.onMAMDestroy();
    }

    @Override
    public void onMAMPause() {
        // camera2 is set only in startCamera, so a pause or resume before the permissions were
        // granted leaves the camera untouched.
        Camera2Helper camera = this.camera2;
        if(camera != null) {
            camera.pause();
        }

        super.onMAMPause();
    }

    @Override
    public void onMAMResume() {
        Camera2Helper camera = this.camera2;
        if(camera != null) {
            camera.resume();
        }

        super.onMAMResume();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Starts the camera only for request code 3, when it has not started yet and exactly two
        // results came back, both granted; any other outcome leaves the activity without a camera.
        if (requestCode == 3 && this.camera2 == null && grantResults.length == 2
                && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED)
            this.startCamera();
    }

    // Permission Checking
    public final void checkPermissions() {
        // Below Android M, permissions are granted at install time. Otherwise both camera and
        // storage must already be granted, or both are requested with code 3.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || (ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED))
            this.startCamera();
        else
            this.requestPermissions(new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"}, 3);
    }

    // Camera Interfacing
    public final void startCamera(){
        Object companion = Camera2Helper.Companion;
        AutoFitTextureView camera_view = (AutoFitTextureView) this.findCachedView(R.id.camera_view);
        // Binds the helper to the auto-fitting texture view; from here on, pause and resume reach
        // it.
        this.camera2 = new Camera2Helper(this, camera_view);
        if(this.camera2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("camera2");
        }
        this.camera2.setMode(Camera2Helper.Mode.OFF);;

        ImageView capture_btn_image = (ImageView) this.findCachedView(R.id.iv_capture_image);
        capture_btn_image.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                // Each Function1 has a generic invoke that casts its argument and forwards it to
                // the typed invoke, then returns Unit as a Kotlin function type requires.
                camera2.capture((Function1) (new Function1() {
                    public Object invoke(Object arg) {
                        this.invoke((Bitmap) arg);
                        return Unit.INSTANCE;
                    }

                    public final void invoke(Bitmap it) {
                        // Only the latest save task is kept; a second click replaces the reference
                        // before the first task finishes.
                        pendingTask = ImageSaver.saveAsync(it, (Function1)(new Function1() {
                            public Object invoke(Object arg) {
                                this.invoke((File)arg);
                                return Unit.INSTANCE;
                            }
                            public final void invoke(File it) {
                                Intent intent = new Intent();
                                // The result code is the resultCode field, 300, not RESULT_OK;
                                // callers read the path from the "filepath" extra.
                                intent.putExtra("filepath", it.getPath());
                                setResult(resultCode, intent);
                                finish();
                            }
                        }));
                    }
                }));
            }
        });
    }
}
