/*
 * Shows leave requests awaiting a manager's decision in a RecyclerView and reloads them on every
 * resume. LoadLeavesTask fetches JSON from a leave service with the stored credentials, and
 * parseLeaves turns it into leaves with Gson. onPostExecute then shows an error, leaves the screen
 * when the list is empty, or binds a LeaveApprovalAdapter with this activity as the selection
 * listener. A selected leave is sent to the detail activity as JSON, and a result code of 1000
 * clears the list and reloads it.
 */
package com.torvirel.meconnect.activity.manager;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.microsoft.intune.mam.client.app.MAMAppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvirel.meconnect.R;
import com.torvirel.meconnect.constants.CustomData;
import com.torvirel.meconnect.pojo.manager.EconnectLeaveApprovalPOJO;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;

import unnamed.AuthConstants;
import unnamed.BackgroundTask;
import unnamed.LeaveApprovalAdapter;
import unnamed.NetworkUtils;
import unnamed.PreferencesStore;
import unnamed.TrustedHttpClient;

public class EconnectLeaveApprovalActivity extends MAMAppCompatActivity implements LeaveApprovalAdapter.OnLeaveSelectedListener {
    private RecyclerView recyclerView;
    /**
     * parseLeaves replaces this reference when the result is non-empty, so each adapter holds
     * whichever list was current when it was built.
     */
    private ArrayList<EconnectLeaveApprovalPOJO> leaves = new ArrayList<>();

    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        try {


            super.onMAMCreate(savedInstanceState);
            setContentView(R.layout.activity_econnect_leave_approval);
            initViews();
        } catch (Exception e) {
        }
    }

    @Override
    public void onMAMResume() {
        super.onMAMResume();
        try {
            // Loading runs on every resume, which includes the first start and every return from
            // the detail screen.
            loadLeaves();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadLeaves() {
        try {
            recyclerView.setVisibility(View.GONE);
            if (NetworkUtils.isOnline(getApplicationContext())) {
                new LoadLeavesTask().execute();
            } else {
                // Offline, the empty label and a toast are shown, but this screen stays open.
                findViewById(R.id.txtEmpty).setVisibility(View.VISIBLE);
                CustomData.showToast(this, getString(R.string.offline));
            }
        } catch (Exception e) {
        }
    }

    private void initViews() {
        try {
            TextView txtTitle = findViewById(R.id.txtTitle);


            findViewById(R.id.imgIcon).setBackgroundResource(R.drawable.ic_approval_meconnect);
            txtTitle.setText(getString(R.string.leave_approval));
            LayoutInflater inflater = LayoutInflater.from(this);

            recyclerView = findViewById(R.id.recycler_view);
        } catch (Exception e) {
        }
    }


    @SuppressLint("StaticFieldLeak")
    class LoadLeavesTask extends BackgroundTask<Void, Void, Void> {
        /**
         * The dialog is created when the task object is constructed, on the thread that calls new
         * LoadLeavesTask().
         */
        private Dialog progressDialog = CustomData.showLoadingDialog(EconnectLeaveApprovalActivity.this);
        private boolean loadFailed;

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            // A dialog that is already showing is dismissed before show is called again.
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();

            //show the dialog
            progressDialog.show();
            recyclerView.setVisibility(View.GONE);

        }

        @Override
        @TargetApi(Build.VERSION_CODES.N)
        public Void doInBackground(Void... params) {
            try {

                String endpoint = "https://leave-portal.example/getAllLeavesforMeconnect";
                Log.e("MGAPPR Url", endpoint);
                String response = TrustedHttpClient.getInstance().fetchPersonData(
                        endpoint,
                        PreferencesStore.getEncrypted("s_userIdKey"),
                        PreferencesStore.getEncrypted("s_passwordKey"));
                // An empty response means the request failed: the list is cleared and
                // onPostExecute says so.
                if (!TextUtils.isEmpty(response)) {
                    // parseLeaves rethrows any parse failure as IllegalStateException; the catch
                    // below turns it into loadFailed.
                    applyLeavesJson(EconnectLeaveApprovalActivity.this, response);
                } else {
                    // On an empty body the old list is cleared, so stale leaves cannot be shown.
                    getLeaves(EconnectLeaveApprovalActivity.this).clear();
                    loadFailed = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
                loadFailed = true;
            }
            return null;
        }


        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {

                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();

                // On failure, the error is shown and the screen stays open, unlike the empty-list
                // case below.
                if (loadFailed) {
                    recyclerView.setVisibility(View.GONE);
                    findViewById(R.id.txtEmpty).setVisibility(View.VISIBLE);
                    CustomData.showToast(EconnectLeaveApprovalActivity.this, "Could not load leave requests. Please try again.");
                    return;
                }

                // A successful load with zero leaves leaves the screen through onBackPressed.
                if (getLeaves(EconnectLeaveApprovalActivity.this).size() == 0) {

                    //finish activity
                    recyclerView.setVisibility(View.GONE);
                    onBackPressed();
                } else {
                    //show the list

                    findViewById(R.id.txtEmpty).setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    // A new adapter is built on each load from the current leaves list.
                    recyclerView.setAdapter(new LeaveApprovalAdapter(
                            EconnectLeaveApprovalActivity.this,
                            EconnectLeaveApprovalActivity.getLeaves(EconnectLeaveApprovalActivity.this),
                            EconnectLeaveApprovalActivity.this
                    ));


                }


            } catch (Exception e) {
            }
        }
    }


    /**
     * Clears leaves first. A non-empty Gson result replaces the field, relying on Gson building an
     * ArrayList for a Collection type; an empty result leaves the list cleared. A null result, as
     * Gson returns for an empty string, throws here and is rethrown.
     */
    private void parseLeaves(String approvals) {

        try {
            leaves.clear();
            Gson gson = new Gson();
            Type type = new TypeToken<Collection<EconnectLeaveApprovalPOJO>>() {
            }.getType();
            Collection<EconnectLeaveApprovalPOJO> collection = gson.fromJson(approvals, type);
            if (collection.size() > 0) {
                this.leaves = (ArrayList<EconnectLeaveApprovalPOJO>) collection;
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onLeaveSelected(EconnectLeaveApprovalPOJO pojo) {
        Gson gson = new Gson();
        Intent i = new Intent(this, EconnectLeaveApprovalDetailActivity.class);
        i.putExtra("data", gson.toJson(pojo));
        // Request code 100 is the one onMAMActivityResult checks before reloading.
        startActivityForResult(i, 100);
    }

    @TargetApi(Build.VERSION_CODES.N)
    @Override
    public void onBackPressed() {
        if (TextUtils.isEmpty(PreferencesStore.getEncrypted(AuthConstants.managerApprovalKey))) {
            super.onBackPressed();
            finish();
        } else {
            finish();
            CustomData.openManagerApproval(this);
        }
    }


    @Override
    public void onMAMActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onMAMActivityResult(requestCode, resultCode, intent);
        try {
            // The list and the adapter are reset before reloading, so old rows disappear while the
            // new data loads.
            if (requestCode == 100 && resultCode == 1000) {

                if (leaves != null)
                    leaves.clear();

                if(recyclerView!=null)
                    recyclerView.setAdapter(null);


                loadLeaves();
            }
        }
        catch (Exception e)
        {
        }
    }

    /**
     * Static entry point that the inner task uses to run parseLeaves on this activity.
     */
    private static void applyLeavesJson(EconnectLeaveApprovalActivity approvalActivity, String json) {
        approvalActivity.parseLeaves(json);
    }

    /**
     * Returns the activity's current leaves list, which the task uses to clear the list, check its
     * size and build the adapter.
     */
    private static ArrayList getLeaves(EconnectLeaveApprovalActivity approvalActivity) {
        return approvalActivity.leaves;
    }
}
