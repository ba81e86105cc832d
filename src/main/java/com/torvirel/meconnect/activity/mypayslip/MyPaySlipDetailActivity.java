/*
 * Shows one payslip passed in through intent extras and downloads its PDF on request. initViews
 * reads the extras into string fields. showDetails formats the pay date as month and year and the
 * amounts through CustomData.formatAmount. onClick builds the PDF URL from the personnel
 * assignment and sequence number, and DownloadTask runs only once storage permission and network
 * are confirmed. The download starts either directly from onClick or later from
 * onRequestPermissionsResult, which acts only on request code 1.
 */
package com.torvirel.meconnect.activity.mypayslip;

import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.torvirel.meconnect.R;
import com.torvirel.meconnect.base1.BaseActivity;
import com.torvirel.meconnect.constants.CustomData;

import java.text.SimpleDateFormat;
import java.util.Locale;

import unnamed.DateFormats;
import unnamed.DownloadTask;
import unnamed.NetworkUtils;
import unnamed.PermissionHelper;

public class MyPaySlipDetailActivity extends BaseActivity implements View.OnClickListener {
    public TextView amountView;
    public Button downloadButton;
    public TextView grossPayView;
    public String pdfUrl = "";
    public PermissionHelper permissionHelper;
    public TextView personnelView;
    public String payDate = "";
    public TextView payDateView;
    public String personnelAssignment = "";
    public String grossPay = "";
    public String amount = "";
    /**
     * Recreated on every formatDate call.
     */
    public SimpleDateFormat sdf;
    public String sequenceNumber = "";
    public TextView titleView;

    /**
     * Parses with the shared DateFormats.parser and reformats the result as a short month name
     * plus a four-digit year in the US locale. Any exception is printed and null is returned, so
     * the TextView receives null.
     */
    public final String formatDate(String date) {
        String result = null;
        this.sdf = new SimpleDateFormat("MMM yyyy", Locale.US);
        try {
            return this.sdf.format(DateFormats.parser.parse(date));
        } catch (Exception e) {
            e.printStackTrace();
            return result;
        }
    }

    /**
     * Runs after initViews has loaded the extras. Missing extras leave the fields as empty
     * strings, and these are what get formatted.
     */
    public final void showDetails() {
        this.payDateView.setText(formatDate(this.payDate));
        this.personnelView.setText(this.personnelAssignment);
        this.grossPayView.setText(CustomData.formatAmount(this.grossPay));
        this.amountView.setText(CustomData.formatAmount(this.amount));
    }

    public final void initViews() {
        this.payDateView = (TextView) findViewById(R.id.mypayslip_det_pay_date);
        this.personnelView = (TextView) findViewById(R.id.mypayslip_det_pers_assg);
        this.grossPayView = (TextView) findViewById(R.id.mypayslip_det_gross_pay);
        this.amountView = (TextView) findViewById(R.id.mypayslip_det_amount);
        this.downloadButton = (Button) findViewById(R.id.mypayslip_det_download_bt);
        this.downloadButton.setOnClickListener(this);
        this.titleView = (TextView) findViewById(R.id.txtTitles);
        findViewById(R.id.img_back).setBackgroundResource(R.drawable.ic_my_payslip);
        this.titleView.setText(getString(R.string.myPayslip));
        // Each key falls back to an empty string. The sequence number is read from the key spelled
        // "sEQUENCENUMBER".
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            this.payDate = extras.getString("payDate", "");
            this.personnelAssignment = extras.getString("personnelAssignment", "");
            this.grossPay = extras.getString("grossPay", "");
            this.amount = extras.getString("amount", "");
            this.sequenceNumber = extras.getString("sEQUENCENUMBER", "");
        }
    }

    @Override
    public void onMAMCreate(Bundle bundle) {
        super.onMAMCreate(bundle);
        setContentView(R.layout.pay_slip_det_act);
        // Created before initViews so that onClick can use it; onClick replaces it with a fresh
        // instance on each press.
        this.permissionHelper = new PermissionHelper(this);
        initViews();
        showDetails();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // For any other view id the message starts as the generic error. For the download button
        // it starts empty and is replaced only by the no-network text when a download cannot
        // start.
        String string = id != R.id.mypayslip_det_download_bt ? getString(R.string.oops_something_went_wrong) : "";
        if (id == R.id.mypayslip_det_download_bt) {
            this.permissionHelper = new PermissionHelper(this);
            // The personnel assignment is quoted inside the key and the sequence number is not.
            this.pdfUrl = "https://erp-gateway.example//sap/opu/odata/sap/HCM_MY_PAYSTUBS_SRV/PDFPaystubs(PersonnelAssignment='" + this.personnelAssignment + "',SEQUENCENUMBER=" + this.sequenceNumber + ")/$value";
            // From Lollipop up, a missing storage permission first triggers a request and returns,
            // and the download then depends on onRequestPermissionsResult. Both branches check the
            // network the same way.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (!this.permissionHelper.hasStoragePermission()) {
                    this.permissionHelper.requestStoragePermission();
                    return;
                } else if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                    downloadPdf();
                    return;
                } else {
                    string = getString(R.string.NO_INTERNET_CONNECTION);
                }
            } else if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                downloadPdf();
                return;
            } else {
                string = getString(R.string.NO_INTERNET_CONNECTION);
            }
        }
        CustomData.showToast(this, string);
    }

    /**
     * Checks the network again and, unlike onClick, closes the activity when it is gone.
     * DownloadTask receives the URL, the name "mConnect" and a progress message.
     */
    public final void downloadPdf() {
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            new DownloadTask(this, this.pdfUrl, "mConnect", "Please Wait Downloading PaySlip....").execute(new String[0]);
        } else {
            CustomData.showToast(this, getString(R.string.NO_INTERNET_CONNECTION));
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 1 with a non-empty result array is handled, and other codes are
        // ignored. A grant then either downloads or reports that there is no network.
        boolean granted = false;
        if (requestCode == 1 && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                granted = true;
            }
            if (granted) {
                if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                    downloadPdf();
                    return;
                } else {
                    CustomData.showToast(this, getString(R.string.NO_INTERNET_CONNECTION));
                    return;
                }
            }
            // On denial the toast always shows. The rationale dialog appears only on Marshmallow
            // and above when the system asks for a rationale, and its button requests again with
            // code 1, so the result returns here.
            CustomData.showToast(this, "Permission Denied, You won't be able to view Salary Slip.");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && shouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE")) {
                this.permissionHelper.showAlert("You need to allow access to the asked permissions otherwise you won't be able to view Salary Slip.", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            MyPaySlipDetailActivity.this.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
                        }
                    }
                });
            }
        }
    }
}
