/*
 * Lists the ESOP letter dates handed over in the date_list intent extra and downloads the letter
 * for a tapped date. onMAMCreate inflates the shared layout, initViews binds DateAdapter to
 * dateList, and setupItemClicks turns a tapped date into downloadUrl. It then either downloads or
 * asks for storage permission through PermissionHelper. When permission is granted,
 * onRequestPermissionsResult resumes through downloadLetter, which reads that same downloadUrl, so
 * a click has to set it first. inputFormat and outputFormat are shared fields that both the
 * adapter and the click handler overwrite before use.
 */
package com.torvirel.meconnect.activity.esopletter;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvirel.meconnect.R;
import com.torvirel.meconnect.base1.BaseActivity;
import com.torvirel.meconnect.constants.CustomData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import unnamed.DownloadTask;
import unnamed.NetworkUtils;
import unnamed.PermissionHelper;
import unnamed.RecyclerClickListener;

public class EsopLetterActivity extends BaseActivity {

    public RecyclerView recyclerView;
    /**
     * Reassigned before every use: the adapter sets a dd-MMM-yyyy output for display, and the
     * click handler a yyyy-MM-dd output for the URL.
     */
    public SimpleDateFormat inputFormat, outputFormat;
    public ArrayList<String> dateList;
    /**
     * Set by each row click and read later by downloadLetter, possibly after a permission round
     * trip.
     */
    public String downloadUrl;
    /**
     * Created on a click. The denial path in onRequestPermissionsResult uses it to show the
     * rationale dialog.
     */
    public PermissionHelper permissionHelper;

    public final void setupItemClicks() {
        recyclerView.addOnItemTouchListener(new RecyclerClickListener(this, new RecyclerClickListener.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                try {
                    if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                        permissionHelper = new PermissionHelper(EsopLetterActivity.this);
                        inputFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
                        outputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                        // For example, a row holding 05-03-2021 becomes 2021-03-05. A date that
                        // fails to parse throws into the empty catch below, so the tap does
                        // nothing.
                        String selectedCurrentDate = outputFormat.format(inputFormat.parse(dateList.get(position).trim()));
                        // With that date the URL ends in
                        // esops(datetime'2021-03-05T00:00:00')/$value, the OData path for the
                        // entity's raw media content.
                        downloadUrl = "https://erp.example/sap/opu/odata/sap/ZESOPS_SRV/esops(datetime'" + selectedCurrentDate + "T00:00:00')/$value";
                        // Below API 21 the download starts with no permission check.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            if (!permissionHelper.hasStoragePermission()) {
                                // The download then waits for onRequestPermissionsResult, which
                                // acts only on request code 1.
                                permissionHelper.requestStoragePermission();
                            } else {
                                downloadLetter();

                            }
                        } else {
                            downloadLetter();

                        }
                    } else {
                        CustomData.showToast(EsopLetterActivity.this, getString(R.string.no_internet));
                        finish();
                    }
                } catch (Exception e) {
                }
            }
        }));
    }

    /**
     * Hides the date picker card, footer and error text of the shared layout, shows a vertical
     * list and binds DateAdapter to the date_list extra. Any exception while binding is only
     * logged.
     */
    public final void initViews() {
        findViewById(R.id.txtError).setVisibility(View.GONE);
        findViewById(R.id.cardDatePicker).setVisibility(View.GONE);
        LinearLayout footerLayout = findViewById(R.id.linearFooter);
        footerLayout.setVisibility(View.GONE);
        findViewById(R.id.txtError).setVisibility(View.GONE);
        findViewById(R.id.cardDatePicker).setVisibility(View.GONE);
        recyclerView = findViewById(R.id.recycler);
        recyclerView.setVisibility(View.VISIBLE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        TextView titleView = findViewById(R.id.mTitle);
        findViewById(R.id.ic_back).setBackgroundResource(R.drawable.ic_ack);
        titleView.setText(getString(R.string.esop_letter));
        try {
            dateList = new ArrayList<>();
            Intent intent = getIntent();
            dateList = intent.getStringArrayListExtra("date_list");
            // DateAdapter is an inner class that reads the dateList field directly, so it sees
            // whatever list that field holds.
            DateAdapter dateAdapter = new DateAdapter();
            recyclerView.setAdapter(dateAdapter);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Checks the network again because this method is also reached from the permission callback,
     * long after the click's own check.
     */
    public final void downloadLetter() {
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            new DownloadTask(EsopLetterActivity.this, downloadUrl, "mConnect", "Please Wait Downloading ESOP Letter....").execute(new String[0]);
        } else {
            CustomData.showToast(this, getString(R.string.no_internet));
            finish();
        }

    }

    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        super.onMAMCreate(savedInstanceState);
        setContentView(R.layout.date_picker);
        initViews();
        setupItemClicks();

    }

    /**
     * Only request code 1 is handled. An empty grantResults, as on a cancelled request, does
     * nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        switch (requestCode) {
            case 1: {

                if (grantResults.length > 0) {
                    boolean permissionGranted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    if (permissionGranted) {
                        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                            downloadLetter();
                        } else {
                            CustomData.showToast(this, getString(R.string.no_internet));

                        }
                        // Runs whether or not the download started, so the screen closes right
                        // after a grant.
                        finish();

                    } else {
                        CustomData.showToast(this, "Permission Denied, You won't be able to view Salary Slip.");

                        // On API 23 and above, if the system says a rationale should be shown, a
                        // dialog explains why. Its OK button asks again with code 1, which leads
                        // back here.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                            if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                permissionHelper.showMessageOKCancel("You need to allow access to the asked permissions otherwise you won't be able to view ESOP Letter.",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                            1);
                                                }
                                            }
                                        });

                            }
                        }
                    }
                }

                break;

            }
        }
    }

    /**
     * Shows each entry of dateList as one row. It reads the activity's field on every call, so a
     * new list there shows up on the next bind.
     */
    public class DateAdapter extends RecyclerView.Adapter<EsopLetterActivity.DateAdapter.DateViewHolder> {

        public class DateViewHolder extends RecyclerView.ViewHolder {
            public TextView dateText, badgeText;

            public DateViewHolder(View view) {
                super(view);
                dateText = view.findViewById(R.id.show_month);
                badgeText = view.findViewById(R.id.tv_badge);
            }
        }

        @Override
        public void onBindViewHolder(EsopLetterActivity.DateAdapter.DateViewHolder holder, int position) {
            // The badge view in item_date is hidden for every row.
            holder.badgeText.setVisibility(View.GONE);
            // For example, 05-03-2021 displays as 05-Mar-2021.
            inputFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
            outputFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
            try {
                // Entries are trimmed before parsing. When parsing fails, the row shows the raw
                // entry.
                holder.dateText.setText(outputFormat.format(inputFormat.parse(dateList.get(position).trim())));
            } catch (ParseException e) {
                holder.dateText.setText(dateList.get(position));
                e.printStackTrace();
            }
        }

        @Override
        public EsopLetterActivity.DateAdapter.DateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with attachToRoot false because the RecyclerView attaches rows itself.
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_date, parent, false);
            return new EsopLetterActivity.DateAdapter.DateViewHolder(itemView);
        }

        @Override
        public int getItemCount() {
            // Counts the rows straight from dateList.
            return dateList.size();
        }


    }

}
