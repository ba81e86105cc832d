/*
 * Fetches the enrollment categories from the service with a POST and stores the reply encrypted
 * under "enrl". The detail and approval screens read that stored copy. Each category's ENROL_TEXT
 * and COUNT are shown in a list. With no network the screen shows a toast and closes. Back goes to
 * the manager approval screen when a manager approval value is stored.
 */
package com.torvirel.meconnect.activity.manager;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvirel.meconnect.R;
import com.torvirel.meconnect.base1.BaseActivity;
import com.torvirel.meconnect.constants.CustomData;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AuthConstants;
import unnamed.BackgroundTask;
import unnamed.EnrollmentListAdapter;
import unnamed.NetworkUtils;
import unnamed.PreferencesStore;

public class EnrollmentListActivity extends BaseActivity {

    List<String> enrolTexts, counts;
    TextView emptyText;
    RecyclerView enrolList;
    EnrollmentListAdapter adapter;

    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        super.onMAMCreate(savedInstanceState);
        setContentView(R.layout.activity_enrollment_list);
        initViews();
    }

    private void initViews() {

        findViewById(R.id.cal_month).setVisibility(View.GONE);
        findViewById(R.id.txt_empty_list).setVisibility(View.GONE);
        (findViewById(R.id.notificationHeader)).setVisibility(View.GONE);
        findViewById(R.id.cal_month).setVisibility(View.GONE);
        findViewById(R.id.txt_empty_list).setVisibility(View.GONE);

        emptyText = findViewById(R.id.txt_empty_list);
        emptyText.setVisibility(View.GONE);
        enrolList = findViewById(R.id.list);
        enrolList.setVisibility(View.VISIBLE);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        enrolList.setLayoutManager(linearLayoutManager);

        TextView titleHeader = findViewById(R.id.title);
        findViewById(R.id.btnBack).setBackgroundResource(R.drawable.ic_arrow_back);
        titleHeader.setText(getString(R.string.txt_enrollments));

        // Credentials come from the encrypted store and are passed to the task.
        if (NetworkUtils.isNetworkAvailable(this)) {
            try {
                new FetchEnrollmentsTask(EnrollmentListActivity.this, "https://apps.example/meconnect/service",
                        PreferencesStore.getEncrypted("s_userIdKey"),
                        PreferencesStore.getEncrypted("s_passwordKey")).execute();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            CustomData.showToast(EnrollmentListActivity.this, getString(R.string.no_internet_connection));
            finish();
        }

        enrolTexts = new ArrayList<>();
        counts = new ArrayList<>();
    }

    /**
     * Built with the URL and credentials. Its dialog is shown before the request and dismissed
     * when the result is handled.
     */
    @SuppressLint("StaticFieldLeak")
    class FetchEnrollmentsTask extends BackgroundTask<String, Void, String> {
        private String url = "";
        /**
         * Starts as "" so lines can be appended to it.
         */
        private String response = "";
        private Dialog progressDialog;
        private String userId = "", password = "";

        FetchEnrollmentsTask(Context context, String url, String userId, String password) {
            this.url = url;
            this.userId = userId;
            this.password = password;
            progressDialog = CustomData.showLoadingDialog(context);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        /**
         * The operation name and credentials travel as request headers, and no body is written.
         * Both timeouts are 120000 ms, which is two minutes.
         */
        @Override
        public String doInBackground(String... params) {
            URL finalUrl = null;
            try {
                finalUrl = new URL(url);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            HttpURLConnection urlConnection = null;
            try {
                urlConnection = (HttpURLConnection) finalUrl.openConnection();
                urlConnection.setRequestProperty("opr", "TypeLabel");
                urlConnection.setRequestProperty("Pernr", userId);
                urlConnection.setRequestProperty("Password", password);
                urlConnection.setRequestProperty("content-type", "application/json");
                urlConnection.setRequestMethod("POST");
                urlConnection.setReadTimeout(120000);
                urlConnection.setConnectTimeout(120000);
                urlConnection.setDoInput(true);

                int code = urlConnection.getResponseCode();
                // Codes below 400 read the normal stream. Higher codes read the error stream,
                // which can be null, so the response may stay "".
                if (code < 400) {
                    try (BufferedReader reader_one = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()))) {
                        String line;
                        // readLine drops line breaks, so the lines are joined with no separator.
                        while ((line = reader_one.readLine()) != null) {
                            this.response = this.response + line;
                        }
                    }
                } else {
                    InputStream errorStream = urlConnection.getErrorStream();
                    if (errorStream != null) {
                        try (BufferedReader reader_one = new BufferedReader(new InputStreamReader(errorStream))) {
                            String line;
                            while ((line = reader_one.readLine()) != null) {
                                this.response = this.response + line;
                            }
                        }
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }

            return response;
        }

        @Override
        public void onPostExecute(String response) {
            progressDialog.dismiss();

            try {

                // An empty or null reply closes the screen without touching the cache.
                if (response == null || response.equals("")) {
                    finish();
                } else {
                    JSONObject resp = null;
                    try {
                        // Spaces are stored as %20 and stripped again when the values are read
                        String res = response;
                        // Every space becomes "%20" before storing. For example, "Medical Plan" is
                        // stored as "Medical%20Plan" and shown again as "Medical Plan" below.
                        res = res.replaceAll(" ", "%20");
                        PreferencesStore.putEncrypted("enrl", res);
                        // Parses the copy read back from the store, which is the same text the
                        // other screens will read.
                        resp = new JSONObject(PreferencesStore.getEncrypted("enrl"));

                        JSONArray enrlLabels = resp.getJSONObject("d").getJSONArray("results");
                        for (int i = 0; i < enrlLabels.length(); i++) {
                            JSONObject obj = enrlLabels.getJSONObject(i);

                            String enrolText = obj.getString("ENROL_TEXT");
                            String count = obj.getString("COUNT");

                            enrolText = enrolText.replaceAll("%20", " ");
                            count = count.replaceAll("%20", "");

                            enrolTexts.add(enrolText);
                            counts.add(count);

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // When no rows are found, the empty text is shown briefly and onBackPressed
                    // leaves the screen.
                    if (enrolTexts.size() > 0) {
                        emptyText.setVisibility(View.GONE);
                        enrolList.setVisibility(View.VISIBLE);

                        adapter = new EnrollmentListAdapter(EnrollmentListActivity.this, enrolTexts, counts);
                        enrolList.setAdapter(adapter);
                    } else {
                        emptyText.setVisibility(View.VISIBLE);
                        enrolList.setVisibility(View.GONE);

                        onBackPressed();
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // A non-empty manager approval value sends the user to the manager approval screen.
        // Otherwise the normal back behavior applies.
        if (!TextUtils.isEmpty(PreferencesStore.getEncrypted(AuthConstants.managerApprovalKey))) {
            finish();
            CustomData.openManagerApproval(this);
        } else {
            super.onBackPressed();
            finish();
        }
    }
}
