/*
 * Shows a manager the pending approval requests fetched over Retrofit, lets them approve or reject
 * one row or a checked set of rows, and posts each decision as its own HTTP request. onMAMResume
 * rebinds the views, reads the stored user id and calls checkConnectionAndFetch, which either
 * finishes the screen when offline or loads the list. fetchApprovalList parses each entry's
 * subject text into four parallel lists that feed LeaveApprovalAdapter. Row buttons arrive in
 * onItemClick, bottom-bar buttons in onClick, and checkbox changes in onSelectionChanged, which
 * stores selectedItems and hasSelection. Each confirmed decision runs a SubmitRequestTask, and the
 * shared fields action and actionPending, set before a task is built, decide which toast appears
 * and whether the list is fetched again.
 */
package com.torvirel.meconnect.activity.manager;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvirel.meconnect.R;
import com.torvirel.meconnect.base1.BaseActivity;
import com.torvirel.meconnect.constants.CustomData;
import com.torvirel.meconnect.pojo.sfapproval.SfApprovalListModel;
import com.torvirel.meconnect.pojo.sfselectdeselectpojo.SFSelectDeselectPojo;
import com.torvirel.meconnect.services.MWCApi;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.StringTokenizer;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import androidx.appcompat.app.AlertDialog;
import unnamed.ApiClient;
import unnamed.BackgroundTask;
import unnamed.DateFormats;
import unnamed.ItemClickHandler;
import unnamed.LeaveApprovalAdapter;
import unnamed.NetworkUtils;
import unnamed.PreferencesStore;
import unnamed.SelectionListener;

/**
 * Acts as its own handler for row buttons, bottom-bar buttons and selection changes, and the
 * adapter is handed this activity three times when it is built, so adapter events come straight
 * back to the methods below.
 */
public class SFApprovalListActivity extends BaseActivity implements ItemClickHandler,View.OnClickListener, SelectionListener {
    /**
     * Replaced with a new instance after each fetch that yields at least one parsed entry; until
     * the first such fetch it is null.
     */
    public LeaveApprovalAdapter adapter;
    public RecyclerView recyclerView;
    public TextView emptyView,selectAllButton,approveButton,rejectButton;
    public LinearLayout actionLayout;
    /**
     * employees, descriptions, requestTypes and subjectIds are parallel: index i in each list
     * describes the same request, because entries are only added to all four together and all four
     * are reversed together, and adapter positions index into them directly.
     */
    public ArrayList<String> employees;
    public ArrayList<String> descriptions;
    public ArrayList<String> requestTypes;
    public ArrayList<String> subjectIds;
    /**
     * allSelected decides whether the select-all button selects or deselects; hasSelection gates
     * the bulk Approve and Reject buttons.
     */
    public boolean allSelected,hasSelection;
    /**
     * action holds "Approve" or "Reject" and is read by SubmitRequestTask only when a result
     * arrives; userId is filled by initViews on each resume.
     */
    public String userId="",action="";
    /**
     * Overwritten for every request built; each SubmitRequestTask copies it into its own url in
     * the constructor, so a later overwrite does not change a task already created.
     */
    public String requestUrl = "";
    public MWCApi apiService;

    /**
     * Copied into each SubmitRequestTask when it is constructed; the bulk confirm handlers set it
     * to true only for the last checked item, and the single-row handlers set it to true before
     * their dialog opens.
     */
    public boolean actionPending=false;
    /**
     * Position, within the list passed to a bulk confirm, of the last checked entry; 0 when none
     * or only the first is checked.
     */
    public int selectedIndex = 0;
    /**
     * One entry per adapter row, holding the row's subject id and checked flag; replaced by
     * adapter callbacks, by each fetch and by the select-all button.
     */
    public ArrayList<SFSelectDeselectPojo> selectedItems;
    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        super.onMAMCreate(savedInstanceState);
        setContentView(R.layout.activity_sf_approval_list);
    }

    @Override
    public void onSelectionChanged(ArrayList<SFSelectDeselectPojo> selectedids, boolean hasSelection) {
        this.hasSelection = hasSelection;
        this.selectedItems = selectedids;
        // Toggle action layout visibility based on selection
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (hasSelection) {
                actionLayout.setVisibility(View.VISIBLE);

                // Change button text based on total item count
                if (adapter.getItemCount() ==1) {
                    allSelected = true;
                    selectAllButton.setText(R.string.sf_approval_deselect_all);
                }
            } else {
                actionLayout.setVisibility(View.GONE);

            }
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        switch (view.getId()) {
            case R.id.tvRowApprove:
                actionPending = true;
                action = "Approve";
                showApproveDialog(descriptions.get(position), employees.get(position), requestTypes.get(position), subjectIds.get(position));
                break;
            case R.id.tvRowReject:
                actionPending = true;
                action = "Reject";
                showRejectDialog(descriptions.get(position), employees.get(position), requestTypes.get(position), subjectIds.get(position));
                break;
            default:
                CustomData.showToast(SFApprovalListActivity.this,getString(R.string.default_message));
        }


    }


    @TargetApi(Build.VERSION_CODES.N)
    @Override
    public void onMAMResume() {
        super.onMAMResume();
        initViews();
        checkConnectionAndFetch();
    }

    @Override
    public void onMAMDestroy() {
        super.onMAMDestroy();
    }
    /**
     * Called from onMAMResume and again after a successful decision; with no connection it shows a
     * toast and closes the activity instead of fetching.
     */
    public final void checkConnectionAndFetch() {
        if (NetworkUtils.isConnected(SFApprovalListActivity.this)) {
            fetchApprovalList();
        } else {
            CustomData.showToast(SFApprovalListActivity.this,getString(R.string.nointernet));
            finish();
        }
    }
    /**
     * Fetches the approval list asynchronously and, in the callback, rebuilds the parallel lists,
     * the adapter and the starting selection, or shows the empty view and leaves the screen when
     * nothing usable comes back.
     */
    public final void fetchApprovalList() {

        // The user name is the stored user id plus a fixed suffix and the password is the user id,
        // the same scheme SubmitRequestTask uses.
        apiService = ApiClient.withCredentials(userId + "@Northwind", userId).getService();




        // Fresh lists are created before the call; an adapter from an earlier fetch keeps
        // referring to the old lists until it is replaced in the callback.
        descriptions = new ArrayList<>();
        requestTypes = new ArrayList<>();
        employees = new ArrayList<>();
        subjectIds = new ArrayList<>();

        // Dismissed after a handled response, in the catch, and in onFailure, so no path of the
        // callback leaves it showing unless dismiss itself throws in onFailure.
        final Dialog loadingDialog = CustomData.showLoadingDialog(this);
        loadingDialog.show();

        final Call<SfApprovalListModel> call = apiService.getSFListData();
        call.enqueue(new Callback<SfApprovalListModel>() {
            @Override
            public void onResponse(Call<SfApprovalListModel> call, Response<SfApprovalListModel> response) {

                try {
                    if(response.isSuccessful()){
                        // An empty result list goes to the else branch below, which shows the
                        // empty view and leaves the screen.
                        if (response.body().getD().getResults().size() > 0) {
                            if (descriptions.size() > 0) {
                                descriptions.clear();
                            }
                            if (requestTypes.size() > 0) {
                                requestTypes.clear();
                            }
                            if (employees.size() > 0) {
                                employees.clear();
                            }
                            if (subjectIds.size() > 0) {
                                subjectIds.clear();
                            }




                            for (int i = 0; i < response.body().getD().getResults().size(); i++) {
                                // A result whose entries are null shows the empty view, leaves the
                                // screen and breaks out, so later results are not read even if
                                // earlier ones already filled the adapter.
                                if (response.body().getD().getResults().get(i).getTodos().getResults().get(0).getEntries() == null) {
                                    emptyView.setVisibility(View.VISIBLE);
                                    recyclerView.setVisibility(View.GONE);
                                    navigateBack();
                                    break;
                                } else {
                                    int nSize = response.body().getD().getResults().get(i).getTodos().getResults().get(0).getEntries().getResults().size();

                                    for (int j = 0; j < nSize; j++) {
                                        String sSubject = response.body().getD().getResults().get(i).getTodos().getResults().get(0).getEntries().getResults().get(j).getSubjectFullName();
                                        String sDisplayData [];
                                        int nIndex;
                                        String sDescription = "", sEmployee = "", sRequestType = "";
                                        // Example: subject "Name (A - B): Text". The text after
                                        // the first colon, " Text" with its leading space, becomes
                                        // the description; the part before it, "Name (A - B)", is
                                        // split at "(" into employee "Name " and "A - B)", which
                                        // is cut at ")" to request type "A - B". A subject without
                                        // a colon or without "(" leaves some parts empty.
                                        if (sSubject.contains(":")) {
                                            nIndex = sSubject.indexOf(":");
                                            sDisplayData = sSubject.split(":");
                                            sDescription = sSubject.substring(nIndex + 1);
                                            if (sDisplayData[0].contains("(")) {
                                                StringTokenizer sRequest = new StringTokenizer(sDisplayData[0], "(");
                                                sEmployee = sRequest.nextToken();
                                                // StringTokenizer skips empty tokens, so text with
                                                // nothing after "(" throws NoSuchElementException
                                                // here. The outer catch then ends the whole response
                                                // handling and dismisses the loading dialog.
                                                sRequest = new StringTokenizer(sRequest.nextToken(), ")");
                                                sRequestType = sRequest.nextToken();
                                            }
                                        }

                                        // Entries missing any of the three parts are dropped,
                                        // which keeps the four lists the same length.
                                        if (!TextUtils.isEmpty(sDescription) && !TextUtils.isEmpty(sRequestType) && !TextUtils.isEmpty(sEmployee)) {
                                            descriptions.add(sDescription);
                                            requestTypes.add(sRequestType);
                                            employees.add(sEmployee);
                                            subjectIds.add(response.body().getD().getResults().get(i).getTodos().getResults().get(0).getEntries().getResults().get(j).getSubjectId());

                                        }
                                    }

                                    // Runs once per result over the lists gathered so far, so with
                                    // several results the lists are reversed again and the adapter
                                    // rebuilt after each one; a single result is shown in reverse
                                    // of the received order.
                                    if (descriptions.size() > 0) {

                                        Collections.reverse(descriptions);
                                        Collections.reverse(requestTypes);
                                        Collections.reverse(employees);
                                        Collections.reverse(subjectIds);
                                        adapter = new LeaveApprovalAdapter(SFApprovalListActivity.this, SFApprovalListActivity.this, descriptions, requestTypes, employees, subjectIds,
                                                SFApprovalListActivity.this, recyclerView);
                                        recyclerView.setAdapter(adapter);

                                        selectedItems = new ArrayList<>();
                                        if (selectedItems.size() > 0) {
                                            selectedItems.clear();
                                        }
                                        // Starting selection state: one unchecked entry per row,
                                        // keyed by subject id, so bulk actions can later look up
                                        // ids by row.
                                        for (int o = 0; o < adapter.getItemCount(); o++) {
                                            SFSelectDeselectPojo allItems = new SFSelectDeselectPojo();
                                            allItems.setsSubjectId(subjectIds.get(o));
                                            allItems.setChecked(false);
                                            selectedItems.add(allItems);
                                        }
                                        adapter.updateSelection(selectedItems, false);

                                    } else {
                                        emptyView.setVisibility(View.VISIBLE);
                                        recyclerView.setVisibility(View.GONE);
                                        navigateBack();
                                    }
                                }

                            }

                        } else {
                            // Reached when the response holds no results at all.
                            emptyView.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                            navigateBack();
                        }
                    }
                    // This is reached for non-2xx responses too, and then the adapter is not
                    // replaced. An exception anywhere above skips it, and the catch dismisses the
                    // dialog instead.
                    loadingDialog.dismiss();

                }catch (Exception e){
                    // Any exception while reading the body, including a null body or missing
                    // nested object, ends the handling here with whatever lists and adapter were
                    // built so far.
                    loadingDialog.dismiss();
                    Log.e(SFApprovalListActivity.this.getLocalClassName(), "Failed to read approval list", e);
                }
            }

            @Override
            public void onFailure(Call<SfApprovalListModel> call, Throwable t) {
                try {
                    loadingDialog.dismiss();
                    Log.e(SFApprovalListActivity.this.getLocalClassName(), t.getMessage());
                } catch (Exception ignored) {
                }
            }
        });
    }
    /**
     * Runs on every resume: it finds the views again, hides the action bar, installs a new layout
     * manager, attaches the bottom-bar click handlers and rereads the stored user id.
     */
    public final void initViews()
    {
        actionLayout = findViewById(R.id.layoutG);
        // Hidden here because a fresh fetch starts with nothing selected; onSelectionChanged shows
        // it again.
        actionLayout.setVisibility(View.GONE);
        emptyView = findViewById(R.id.tvEmptyView);

        recyclerView = findViewById(R.id.rvLeavePlanning);
        recyclerView.setVisibility(View.VISIBLE);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(linearLayoutManager);

        TextView txtTitle = findViewById(R.id.textViewTitle);
        findViewById(R.id.cancel_image).setVisibility(View.VISIBLE);
        txtTitle.setText(getString(R.string.sf_approval_title));

        findViewById(R.id.cancel_image).setBackgroundResource(R.drawable.ic_refresh_reversed);

        selectAllButton = findViewById(R.id.tvSelect);
        approveButton = findViewById(R.id.tvApprove);
        rejectButton = findViewById(R.id.tvReject);

        selectAllButton.setOnClickListener(this);
        approveButton.setOnClickListener(this);
        rejectButton.setOnClickListener(this);

        // fetchApprovalList builds its credentials from this value, so it must be set before that
        // call.
        userId = PreferencesStore.getEncrypted("s_userIdKey");
    }
    public final void navigateBack() {
        onBackPressed();
    }

    @Override
    @TargetApi(Build.VERSION_CODES.N)
    public void onBackPressed() {
        try {
            if (!TextUtils.isEmpty(PreferencesStore.getEncrypted(DateFormats.managerApprovalKey))) {
                finish();
                CustomData.openManagerApproval(this);
            } else {
                super.onBackPressed();
                finish();
            }
        } catch (Exception ignored) {
        }

    }
    /**
     * The sDate parameter receives the request type, expected as "A - B". Example: employee "Name
     * ", description " Text", sDate "A - A" gives "Reject Name  of  Text of A"; "A - B" gives "...
     * from A - B".
     */
    public final void showRejectDialog(String description, String employee, String sDate, final String subjectId) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);



        LayoutInflater inflater  = (LayoutInflater) this.getSystemService (Context.LAYOUT_INFLATER_SERVICE);
        View dialogLayout = inflater.inflate(R.layout.sf_remark_layout, null);
        builder.setView(dialogLayout); // Your layout resource with EditText

        final EditText input = dialogLayout.findViewById(R.id.editTextRemark);
        // Text without " - " yields a one-element array, so reading index 1 throws
        // ArrayIndexOutOfBoundsException; this runs outside any try, so it reaches the click
        // caller.
        String[] separated = sDate.split(" - ");
        String sDateFirst = separated[0];

        String sDateLast = separated[1];

        String sMessage = "Reject "+employee+" of "+description;
        if (sDateFirst.equals(sDateLast))
        {
            sMessage = sMessage.concat(" of "+sDateFirst);
        }
        else
        {
            sMessage = sMessage.concat(" from "+sDate);
        }

        builder.setMessage(sMessage);

        builder.setPositiveButton("Confirm", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        try {
                            if(NetworkUtils.isConnected(SFApprovalListActivity.this))
                            {
                                // Example remark "it's ok": doubling quotes gives "it''s ok",
                                // URLEncoder turns that into "it%27%27s+ok", and replacing "+"
                                // yields "it%27%27s%20ok". The "L" after the id marks it as an
                                // OData Int64 literal.
                                if(input.getText().toString().length()>0)
                                {
                                    // The remark is escaped as an OData string literal and URL-encoded
                                    requestUrl = "https://api4.successfactors.com/odata/v2/rejectWfRequest?wfRequestId="+subjectId+"L&comment='"+URLEncoder.encode(input.getText().toString().replace("'", "''"), "UTF-8").replace("+", "%20")+"'&$format=json";
                                }
                                else
                                {
                                    requestUrl = "https://api4.successfactors.com/odata/v2/rejectWfRequest?wfRequestId="+subjectId+"L&$format=json";
                                }
                                // actionPending is already true from onItemClick, so this task
                                // reports its result and triggers a refetch on success.
                                new SubmitRequestTask(SFApprovalListActivity.this,requestUrl,PreferencesStore.getEncrypted("s_userIdKey")+"@Northwind",PreferencesStore.getEncrypted("s_userIdKey")).execute();
                            }
                            else
                            {
                                CustomData.showToast(SFApprovalListActivity.this,getString(R.string.nointernet));
                            }
                            dialog.dismiss();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });

        // Create the AlertDialog
        AlertDialog alertDialog = builder.create();

        // Show the AlertDialog
        alertDialog.show();
    }
    /**
     * Same date handling as showRejectDialog, but two different dates are shown as "from A to B";
     * the same exception arises when the text has no " - ".
     */
    public final void showApproveDialog(String description, String employee, String sDate, final String subjectId) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);


        String[] separated = sDate.split(" - ");
        String sDateFirst = separated[0];
        Log.e("sDateFirst ",sDateFirst);
        String sDateLast = separated[1];
        Log.e("sDateLast ",sDateLast);
        String sMessage = "Approve "+employee+" of "+description;
        if (sDateFirst.equals(sDateLast))
        {
            sMessage = sMessage.concat(" of "+sDateFirst);
        }
        else
        {
            sMessage = sMessage.concat(" from "+sDateFirst +" to "+sDateLast);
        }
        builder.setMessage(sMessage);

        builder.setPositiveButton("Confirm", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        try {
                            if(NetworkUtils.isConnected(SFApprovalListActivity.this))
                            {
                                // No remark field exists for approval, so the URL carries only the
                                // request id and format.
                                requestUrl = "https://api4.successfactors.com/odata/v2/approveWfRequest?wfRequestId="+subjectId+"L&$format=json";
                                new SubmitRequestTask(SFApprovalListActivity.this,requestUrl,PreferencesStore.getEncrypted("s_userIdKey")+"@Northwind",PreferencesStore.getEncrypted("s_userIdKey")).execute();
                            }
                            else
                            {
                                CustomData.showToast(SFApprovalListActivity.this,getString(R.string.nointernet));
                            }

                            dialog.dismiss();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });

        // Create the AlertDialog
        AlertDialog alertDialog = builder.create();

        // Show the AlertDialog
        alertDialog.show();
    }
    /**
     * This is a non-static inner class. onPostExecute reads the activity's action when the
     * result arrives, not when the task was created, so a later click changes how an earlier
     * result is reported. Whether a result is reported at all follows actionPending at creation.
     */
    @SuppressLint("StaticFieldLeak")
    public class SubmitRequestTask extends BackgroundTask<String, Void, String> {

        /**
         * Used for the loading dialog and toasts; it is the activity itself in every caller.
         */
        public Context context;
        /**
         * responseBody accumulates every line read, joined without separators, and starts empty so
         * a failed read returns "".
         */
        public String url = "", responseBody = "", userName = "", password = "";
        public Dialog progressDialog;
        private final boolean reportResult = actionPending;

        /**
         * The loading dialog is created here but only shown in onPreExecute.
         */
        public SubmitRequestTask(Context context, String url, String userName, String password) {

            this.context = context;
            this.url = url;
            this.userName = userName;
            this.password = password;
            progressDialog = CustomData.showLoadingDialog(context);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        public String doInBackground(String... strings) {

            URL mUrl = null;
            try {
                mUrl = new URL(url);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            try {
                HttpURLConnection urlConnection = (HttpURLConnection) mUrl.openConnection();
                String userpass = userName + ":" + password;
                // Example: "u:p" becomes "Basic dTpw"; NO_WRAP keeps the encoding on one line with
                // no trailing newline, which a header value cannot contain.
                String basicAuth = "Basic " + new String(Base64.encode(userpass.getBytes(), Base64.NO_WRAP));
                urlConnection.setRequestProperty("authorization", basicAuth);
                urlConnection.setRequestProperty("content-type", "application/json");
                urlConnection.setRequestMethod("POST");
                urlConnection.setReadTimeout(120000);
                urlConnection.setConnectTimeout(120000);
                urlConnection.setDoInput(true);

                // getResponseCode is what actually sends the request and waits for the status.
                if (urlConnection.getResponseCode() < 400) {
                    BufferedReader br = new BufferedReader(new InputStreamReader((urlConnection.getInputStream())));
                    String output;

                    while ((output = br.readLine()) != null) {
                        responseBody += output;
                    }
                    br.close();
                } else {
                    BufferedReader br = new BufferedReader(new InputStreamReader((urlConnection.getErrorStream())));
                    String output;

                    while ((output = br.readLine()) != null) {
                        responseBody += output;
                    }
                    br.close();
                }
                urlConnection.disconnect();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return responseBody;
        }

        @Override
        public void onPostExecute(String result) {
            progressDialog.dismiss();
            try {
                JSONObject jsonObject = new JSONObject(result);
                JSONArray jsonArray = jsonObject.getJSONArray("d");
                String status="";
                for (int i = 0; i <jsonArray.length(); i++) {
                    status = jsonArray.getJSONObject(i).getString("status");
                }
                // Results of tasks created while actionPending was false show nothing and trigger
                // no refetch.
                if(reportResult) {
                    // The toast text follows the current action, not the action at creation, as
                    // the class comment notes.
                    if (status.equalsIgnoreCase("success")) {
                        if(action.equalsIgnoreCase("Approve"))
                        {
                            // Toasts and view changes are posted through runOnUiThread so they run
                            // on the main thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    CustomData.showToast(context,"Approved Successfully");
                                }
                            });
                        }
                        else
                        {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    CustomData.showToast(context,"Rejected Successfully");
                                }
                            });
                        }

                        // Hiding the bar and fetching again rebuilds the list and selection; in
                        // bulk mode this happens once, when the reporting task finishes, which may
                        // be before the other tasks have.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                actionLayout.setVisibility(View.GONE);
                                checkConnectionAndFetch();
                            }
                        });
                    } else {
                        // Also reached for a body without status "success", including when the
                        // server reported an error JSON.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                CustomData.showToast(context,context.getString(R.string.default_message));
                            }
                        });
                    }
                }
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvApprove:
                Log.i("SF","Approve");
                if (hasSelection) {
                    action="Approve";
                    confirmApprove(selectedItems);
                } else {
                    CustomData.showToast(SFApprovalListActivity.this,"Please select items for approval");
                }
                break;
            case R.id.tvReject:
                Log.i("SF","Reject");
                if (hasSelection) {
                    action="Reject";
                    confirmReject(selectedItems);
                } else {
                    CustomData.showToast(SFApprovalListActivity.this,"Please select items for approval");
                }
                break;
            case R.id.tvSelect:
                Log.i("SF","Select All");
                // Builds a checked entry for every row, pushes it to the adapter, then calls
                // onSelectionChanged directly so the action bar appears even without an adapter
                // callback. Reading adapter.getItemCount throws when no fetch has built an adapter
                // yet.
                if (!allSelected) {
                    // Select all items
                    selectedItems = new ArrayList<>();
                    for (int i = 0; i < adapter.getItemCount(); i++) {
                        SFSelectDeselectPojo allItems = new SFSelectDeselectPojo();
                        allItems.setsSubjectId(subjectIds.get(i));
                        allItems.setChecked(true);
                        allItems.setDummyCheck(true);
                        selectedItems.add(allItems);
                    }
                    adapter.updateSelection(selectedItems,true);
                    hasSelection=true;
                    allSelected = true;
                    onSelectionChanged(selectedItems,true);
                    selectAllButton.setText(R.string.sf_approval_deselect_all);
                } else {
                    // Deselect all items
                    selectedItems = new ArrayList<>();
                    for (int i = 0; i < adapter.getItemCount(); i++) {
                        SFSelectDeselectPojo allItems = new SFSelectDeselectPojo();
                        allItems.setsSubjectId(subjectIds.get(i));
                        allItems.setChecked(false);
                        allItems.setDummyCheck(false);
                        selectedItems.add(allItems);
                    }
                    adapter.updateSelection(selectedItems,false);
                    allSelected = false;
                    hasSelection = false;
                    onSelectionChanged(selectedItems,false);
                    selectAllButton.setText(R.string.sf_approval_select_all);
                }
                break;
            default:
                Log.e("SF",getString(R.string.default_message));
        }
    }
    /**
     * Sends one approve request per checked entry after confirmation. Only the task for the last
     * checked entry is created with actionPending true. Example: entries 1 and 3 of four checked
     * gives selectedIndex 3; the task for 1 is built with false and the task for 3 with true, so
     * one toast and one refetch follow.
     */
    public final void confirmApprove(ArrayList<SFSelectDeselectPojo> selectedList) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Are you sure you want to Approve the selected?");
        builder.setPositiveButton("Confirm", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

                try {
                    if(NetworkUtils.isConnected(SFApprovalListActivity.this))
                    {
                        // Remember the last checked item so only its response is reported
                        selectedIndex = 0;
                        for (int j = 0; j < selectedList.size(); j++)
                        {
                            if (selectedList.get(j).isChecked())
                            {
                                selectedIndex = j;
                            }
                        }


                        // actionPending is reset before every task so each task captures false
                        // except the one at selectedIndex.
                        for (int j = 0; j < selectedList.size(); j++) {
                            if (selectedList.get(j).isChecked()) {
                                actionPending = false;
                                if (j == selectedIndex) {
                                    actionPending = true;
                                }
                                // Same URL form as the single-row approve, one per checked subject
                                // id.
                                requestUrl = "https://api4.successfactors.com/odata/v2/approveWfRequest?wfRequestId=" + selectedList.get(j).getsSubjectId() + "L&$format=json";
                                Log.e("sApproveRejectUrl",requestUrl);

                                new SubmitRequestTask(SFApprovalListActivity.this, requestUrl, PreferencesStore.getEncrypted("s_userIdKey") + "@Northwind", PreferencesStore.getEncrypted("s_userIdKey")).execute();

                            }
                        }
                    }
                    else
                    {
                        CustomData.showToast(SFApprovalListActivity.this,getString(R.string.nointernet));
                    }
                    dialog.dismiss();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // Dismiss the dialog
                dialog.dismiss();
            }
        });
        // Create and show the dialog
        AlertDialog dialog = builder.create();
        dialog.show();
    }
    /**
     * Same flow as confirmApprove, but rejects each checked entry and sends the single remark
     * typed in the dialog with every request.
     */
    public final void confirmReject(ArrayList<SFSelectDeselectPojo> selectedList) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Are you sure you want to Reject the selected?");



        LayoutInflater inflater  = (LayoutInflater) this.getSystemService (Context.LAYOUT_INFLATER_SERVICE);
        // Inflate the layout holding the remark field.
        View dialogLayout = inflater.inflate(R.layout.sf_remark_layout, null);

        // On below line we are setting a view to our alert dialog.
        builder.setView(dialogLayout); // Your layout resource with EditText

        final EditText input = dialogLayout.findViewById(R.id.editTextRemark);
        builder.setPositiveButton("Confirm", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                try {

                    if(NetworkUtils.isConnected(SFApprovalListActivity.this))
                    {
                        // Remember the last checked item so only its response is reported
                        selectedIndex = 0;
                        for (int j = 0; j < selectedList.size(); j++)
                        {
                            if (selectedList.get(j).isChecked())
                            {
                                selectedIndex = j;
                            }
                        }

                        // An empty remark sends the requests without a comment parameter;
                        // otherwise the same escaped remark is added to each URL.
                        if(input.getText().toString().length()>0)
                        {
                            for (int j = 0; j < selectedList.size(); j++) {
                                if (selectedList.get(j).isChecked()) {
                                    actionPending = false;
                                    if (j == selectedIndex) {
                                        actionPending = true;
                                    }
                                    // The remark is escaped as an OData string literal and URL-encoded
                                    requestUrl = "https://api4.successfactors.com/odata/v2/rejectWfRequest?wfRequestId=" + selectedList.get(j).getsSubjectId() + "L&comment='" + URLEncoder.encode(input.getText().toString().replace("'", "''"), "UTF-8").replace("+", "%20") + "'&$format=json";

                                    new SubmitRequestTask(SFApprovalListActivity.this, requestUrl, PreferencesStore.getEncrypted("s_userIdKey") + "@Northwind", PreferencesStore.getEncrypted("s_userIdKey")).execute();

                                }
                            }
                        }
                        else
                        {
                            for (int j = 0; j < selectedList.size(); j++) {
                                if (selectedList.get(j).isChecked()) {
                                    actionPending = false;
                                    if (j == selectedIndex) {
                                        actionPending = true;
                                    }
                                    // No comment parameter here because the remark was empty.
                                    requestUrl = "https://api4.successfactors.com/odata/v2/rejectWfRequest?wfRequestId=" + selectedList.get(j).getsSubjectId() + "L&$format=json";

                                    new SubmitRequestTask(SFApprovalListActivity.this, requestUrl, PreferencesStore.getEncrypted("s_userIdKey") + "@Northwind", PreferencesStore.getEncrypted("s_userIdKey")).execute();

                                }
                            }
                        }
                    }
                    else
                    {
                        CustomData.showToast(SFApprovalListActivity.this,getString(R.string.nointernet));
                    }

                    dialog.dismiss();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // Dismiss the dialog
                dialog.dismiss();
            }
        });
        // Create and show the dialog
        AlertDialog dialog = builder.create();
        // Dismissal on Confirm happens after every task has been created; each task shows its own
        // loading dialog.
        dialog.show();
    }


}
