/*
 * Wraps ContextCompat checks and ActivityCompat requests around fixed groups of permissions, and
 * adds dialog helpers for explaining a refusal. A screen calls a has… method, calls the matching
 * request… method when it returns false, and reads the request code in its own
 * onRequestPermissionsResult. checkPermission, requestPermission, hasPermissions and
 * requestPermissions are other names for the storage and camera-with-storage methods. All dialogs
 * are built on the same context and cannot be cancelled.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Checks and asks for the runtime permissions that screens need, and shows the dialogs that
 * explain a refusal. Requests go to the activity given as context, so its
 * onRequestPermissionsResult receives them under these codes:
 * storage 1 (write, read), call 3 (call phone), camera and storage 5 (camera, write).
 */
public class PermissionHelper {
    private static final int STORAGE_REQUEST_CODE = 1;
    private static final int CALL_REQUEST_CODE = 3;
    private static final int CAMERA_STORAGE_REQUEST_CODE = 5;

    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    private static final String[] CALL = {Manifest.permission.CALL_PHONE};
    private static final String[] CAMERA_STORAGE = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * This group can only be checked; there is no request method or request code for it.
     */
    private static final String[] LOCATION_CAMERA = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA};

    private final Context context;

    public PermissionHelper(Context context) {
        this.context = context;
    }

    /**
     * True only when every one of the permissions is granted.
     */
    private boolean isGranted(String[] permissions) {
        for (String permission : permissions) {
            // Returns at the first missing permission. With an empty array the loop never runs, so
            // the result would be true.
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private void request(String[] permissions, int requestCode) {
        // The cast throws ClassCastException when the helper was built from a non-activity context
        // such as the application context. The checks work with any context.
        ActivityCompat.requestPermissions((Activity) context, permissions, requestCode);
    }

    public boolean hasStoragePermission() {
        return isGranted(STORAGE);
    }

    public void requestStoragePermission() {
        request(STORAGE, STORAGE_REQUEST_CODE);
    }

    /**
     * Same result as hasStoragePermission.
     */
    public boolean checkPermission() {
        return hasStoragePermission();
    }

    public void requestPermission() {
        requestStoragePermission();
    }

    public boolean hasCallPermission() {
        return isGranted(CALL);
    }

    public void requestCallPermission() {
        request(CALL, CALL_REQUEST_CODE);
    }

    public boolean hasCameraAndStoragePermission() {
        return isGranted(CAMERA_STORAGE);
    }

    public void requestCameraAndStoragePermission() {
        request(CAMERA_STORAGE, CAMERA_STORAGE_REQUEST_CODE);
    }

    /**
     * Same check as hasCameraAndStoragePermission. requestPermissions below likewise asks for
     * camera and storage under code 5.
     */
    public boolean hasPermissions() {
        return hasCameraAndStoragePermission();
    }

    public void requestPermissions() {
        requestCameraAndStoragePermission();
    }

    public boolean hasLocationAndCameraPermission() {
        return isGranted(LOCATION_CAMERA);
    }

    /**
     * A message with one OK button that runs okListener. Back does not close it.
     */
    public void showAlert(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("OK", okListener)
                .show();
    }

    /**
     * The dialog cannot be cancelled, so it closes only through OK or Cancel. A null listener lets
     * its button simply close the dialog.
     */
    public void showAlertWithCancel(String message, DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener cancelListener) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", cancelListener)
                .show();
    }

    /**
     * Built like showAlertWithCancel, but the buttons read Retry and Ignore.
     */
    public void showAlertWithIgnore(String message, DialogInterface.OnClickListener retryListener, DialogInterface.OnClickListener ignoreListener) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("Retry", retryListener)
                .setNegativeButton("Ignore", ignoreListener)
                .show();
    }

    /**
     * OK runs okListener; Cancel only closes the dialog.
     */
    public void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        showAlertWithCancel(message, okListener, null);
    }

    /**
     * The same dialog as showMessageOKCancel.
     */
    public void showPermissionRationale(String message, DialogInterface.OnClickListener okListener) {
        showAlertWithCancel(message, okListener, null);
    }
}
