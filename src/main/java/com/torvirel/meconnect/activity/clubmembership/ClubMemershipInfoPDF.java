/*
 * Opens the club membership policy document. It reads the stored policy URL from shared
 * preferences, checks storage permission on Lollipop and later, checks the network, and then
 * starts a DownloadTask with that URL. If permission has to be asked for, the flow stops and picks
 * up again in onRequestPermissionsResult, which downloads on a grant or shows a rationale dialog
 * that asks again. Unless it is waiting for a permission answer, initPolicyFlow finishes the
 * activity after starting the download or after showing the no-network toast.
 */
package com.torvirel.meconnect.activity.clubmembership;

import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import com.torvirel.meconnect.R;
import com.torvirel.meconnect.base1.BaseActivity;
import com.torvirel.meconnect.constants.CustomData;

import unnamed.DownloadTask;
import unnamed.NetworkUtils;
import unnamed.PermissionHelper;
import unnamed.SharedPrefs;

public class ClubMemershipInfoPDF extends BaseActivity{
    /**
     * Filled by initPolicyFlow from the "ClubMembershipPolicy" preference before any download
     * starts; it is passed to DownloadTask unchanged.
     */
    public String policyUrl= "";
    /**
     * Created in initPolicyFlow and reused later by the rationale dialog in
     * onRequestPermissionsResult.
     */
    public PermissionHelper permissionHelper;

    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        super.onMAMCreate(savedInstanceState);
        initPolicyFlow();
    }

    public final void initPolicyFlow(){
        permissionHelper = new PermissionHelper(this);
        this.policyUrl = SharedPrefs.getString(ClubMemershipInfoPDF.this,"ClubMembershipPolicy","");
        // On Lollipop and later, storage permission is checked first; older versions go straight
        // to the network check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            if (!permissionHelper.hasStoragePermission()) {
                permissionHelper.requestStoragePermission();
                // Returning here skips the finish() below, so the activity stays alive to receive
                // onRequestPermissionsResult.
                return;
            }
            else {
                if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                    CustomData.showToast(this,getString(R.string.internet_check));
                }else {
                    downloadPolicy();
                }
            }
        }else {
            if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                CustomData.showToast(this,getString(R.string.internet_check));
            }else {
                downloadPolicy();
            }
        }
        // Reached after the download was started or the no-network toast was shown; the activity
        // is finished in both cases.
        finish();
    }

    public final void downloadPolicy(){
        // Without a network the toast is shown and the activity is closed here, so a caller does
        // not need to finish it.
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            new DownloadTask(this, this.policyUrl, "mConnect", "Please Wait Downloading Membership Policies Letter....").execute(new String[0]);
        } else {
            CustomData.showToast(this,getString(R.string.internet_check));
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 1 is handled, the same code the rationale dialog uses when it asks
        // again.
        if (requestCode == 1) {
            if (grantResults.length > 0) {
                // Only the first result is read, so the request is expected to carry just the
                // storage permission.
                boolean storageAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                if (storageAccepted) {
                    if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                        downloadPolicy();
                    }else {
                        CustomData.showToast(this,getString(R.string.internet_check));
                        finish();
                    }

                } else {
                    CustomData.showToast(this,"Permission Denied, You won't be able to view club information pdf.");
                    // On Marshmallow and later, if a rationale should be shown, the dialog asks
                    // again and the return keeps the activity open; otherwise the activity
                    // finishes.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (shouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE")) {
                            permissionHelper.showAlert("You need to allow access to the asked permissions otherwise you won't be able to view club information pdf.", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"},1);
                                    }
                                }
                            });
                            return;
                        }
                    }
                    finish();
                }
            }
        }
    }
}
