/*
 * Lists pending expense claims for a manager and opens the details of one claim. On creation it
 * lifts StrictMode thread checks, binds the views and runs LoadApprovalsTask. That task fetches
 * the claim headers as JSON with the stored credentials and fills items through parseApprovals; it
 * then shows the list, or leaves through onBackPressed when nothing was loaded. Tapping a row
 * records selPos and sends a keyed $expand request through SecureHttpTask. onFirstResponse builds
 * the receipts and their exceptions into the selected item and starts
 * ClaimApprovalDetailsActivity. When that screen returns result code 1000, the list is cleared and
 * reloaded.
 */
package com.torvirel.meconnect.activity.manager;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.torvirel.meconnect.R;
import com.torvirel.meconnect.base1.BaseActivity;
import com.torvirel.meconnect.constants.CustomData;
import com.torvirel.meconnect.pojo.manager.ClaimApprovalParentPOJO;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AuthConstants;
import unnamed.BackgroundTask;
import unnamed.NetworkUtils;
import unnamed.PreferencesStore;
import unnamed.ResponseListener;
import unnamed.SecureHttpTask;
import unnamed.TrustedHttpClient;

public class ClaimApprovalActivity extends BaseActivity implements ResponseListener<String> {


    private ListView listView;
    /**
     * Shared by parseApprovals (called from doInBackground), the adapter, the row click handler
     * and onFirstResponse.
     */
    private ArrayList<ClaimApprovalParentPOJO> items = new ArrayList<>();
    private ApprovalAdapter adapter;
    private LayoutInflater inflater;
    /**
     * Input dates use the day.month.year pattern with dots. They are shown as day-abbreviated
     * month-year, with English month names whatever the device locale.
     */
    private SimpleDateFormat sdfIn = new SimpleDateFormat("dd.MM.yyyy", Locale.ENGLISH);
    private SimpleDateFormat sdfOut = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
    /**
     * Holds the tapped row's index. onFirstResponse reads items.get(selPos), so items must not change
     * between the tap and the detail response.
     */
    private int selPos;

    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        super.onMAMCreate(savedInstanceState);

        // permitAll turns off StrictMode thread-policy checks for this thread, so disk or network
        // calls made on it are not flagged.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        setContentView(R.layout.activity_claim_approvals);
        initViews();
        loadApprovals();

    }


    private void loadApprovals() {

        // Both views are hidden before loading, so no stale rows or empty label show during the
        // request.
        findViewById(R.id.txtEmpty).setVisibility(View.GONE);
        listView.setVisibility(View.GONE);

        if (NetworkUtils.isOnline(getApplicationContext())) {
            new LoadApprovalsTask().execute();
        } else {
            findViewById(R.id.txtEmpty).setVisibility(View.VISIBLE);
            CustomData.showToast(this, getString(R.string.offline));
            // Offline, the screen shows the empty label and a toast, then closes.
            finish();
        }
    }


    private void loadDetails(String id, String personalno) {

        // The id and personal number form the OData entity key. $expand returns the receipts and
        // each receipt's exceptions in one JSON response, which arrives in onFirstResponse.
        String endpoint = "https://erp.example/sap/opu/odata/sap/ZCLAM_OFLN_SRV/ES_EXPENSE_HEADER(Id='" + id + "',PersonalNumber='" + personalno + "')?$expand=NAV_EXPENSE_HEADER_RECEIPTS/NAV_RECEIPTS_EXCEPTION&$format=json";
        postRequest(endpoint, "1");


    }


    /**
     * Request code for the details screen; onMAMActivityResult reloads only for this code.
     */
    private static final int DETAIL_REQ = 100;

    private void initViews() {
        TextView txtTitle = findViewById(R.id.txtTitle);
        findViewById(R.id.imgIcon).setBackgroundResource(R.drawable.claim_approval_icon);
        txtTitle.setText(getString(R.string.claim_appr_sub_caption));
        // The adapter's getView uses this inflater, so it must be set before the list is attached.
        inflater = LayoutInflater.from(this);
        listView = findViewById(R.id.list_approval);
        // The adapter is created here but attached only in onPostExecute, and only when at least
        // one item loaded.
        adapter = new ApprovalAdapter();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Set before the request, because onFirstResponse looks up the selected item
                // through selPos.
                selPos = position;
                requestDetails(
                        ClaimApprovalActivity.this,
                        items.get(position).getId(),
                        items.get(position).getPersonalno()
                );
            }
        });
    }

    /**
     * Forwards to the instance method loadDetails with the tapped row's id and personal number.
     */
    private static void requestDetails(ClaimApprovalActivity activity, String id, String personalno) {
        activity.loadDetails(id, personalno);
    }

    // parses the approval list response into items
    public void parseApprovals(String approvals) {
        // Clears items first and then reads d.results, copying six trimmed string fields per
        // entry. An exception, such as a missing field, stops parsing silently, so items keeps
        // only the entries added before it.
        items.clear();
        try {

            JSONObject obj = new JSONObject(approvals);
            JSONObject d = (JSONObject) obj.get("d");
            JSONArray jsonArray = (JSONArray) d.get("results");

            for (int i = 0; i < jsonArray.length(); i++) {
                ClaimApprovalParentPOJO clp = new ClaimApprovalParentPOJO();
                clp.setCurr(((JSONObject) jsonArray.get(i)).getString("Cl_cuk").trim());
                clp.setId(((JSONObject) jsonArray.get(i)).getString("Id").trim());
                clp.setName(((JSONObject) jsonArray.get(i)).getString("EmpName").trim());
                clp.setPersonalno(((JSONObject) jsonArray.get(i)).getString("PersonalNumber").trim());
                clp.setSubdate(((JSONObject) jsonArray.get(i)).getString("Cl_date").trim());
                clp.setTotalamt(((JSONObject) jsonArray.get(i)).getString("Cl_amt").trim());
                items.add(clp);
            }

        } catch (Exception e) {
        }
    }

    @SuppressLint("StaticFieldLeak")
    class LoadApprovalsTask extends BackgroundTask<Void, Void, Void> {
        private Dialog progressDialog;
        private boolean failed;

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            //show the dialog
            progressDialog = CustomData.showLoadingDialog(ClaimApprovalActivity.this);
            progressDialog.show();
            findViewById(R.id.txtEmpty).setVisibility(View.GONE);
            //hide the list view
            listView.setVisibility(View.GONE);

        }

        @Override
        public Void doInBackground(Void... params) {
            try {
                String endpoint = "https://erp.example/sap/opu/odata/sap/ZCLAM_OFLN_SRV/ES_EXPENSE_HEADER?$format=json";
                String response = TrustedHttpClient.getInstance().getWithAuth(
                        endpoint,
                        PreferencesStore.getEncrypted("s_userIdKey"),
                        PreferencesStore.getEncrypted("s_passwordKey"));
                // An empty body means the request failed: items stay empty and onPostExecute
                // says so.
                if (!response.equals("")) {
                    parseApprovals(response);
                } else {
                    failed = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
                failed = true;
            }
            return null;
        }


        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The dialog is dismissed before the views are switched, on both the empty path and
            // the loaded path.
            progressDialog.dismiss();

            if (items.size() == 0) {
                //show txt empty text view
                findViewById(R.id.txtEmpty).setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
                if (failed) {
                    CustomData.showToast(ClaimApprovalActivity.this, "Unable to load approvals. Please try again.");
                }
                //finish activity
                onBackPressed();
            } else {
                //hide the empty text, show the list
                findViewById(R.id.txtEmpty).setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
                // The same adapter instance is reattached after every successful load and reads
                // the current items.
                listView.setAdapter(adapter);
            }
        }
    }

    private class ApprovalAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            ViewHolder holder;

            // The row layout is inflated only when no recycled view is given; the holder, kept in
            // the view's tag, saves the findViewById lookups on reuse.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.row_claim_approval_list, null);
                holder.tName = convertView.findViewById(R.id.txt_name);
                holder.tAmount = convertView.findViewById(R.id.txt_amount);
                holder.tReqId = convertView.findViewById(R.id.txt_req_id);
                holder.tSubDate = convertView.findViewById(R.id.txt_sub_date);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            //bind data
            holder.tName.setText(items.get(position).getName().trim());
            // The amount goes through CustomData.formatAmount, while the name and id are shown as
            // text.
            holder.tAmount.setText(CustomData.formatAmount(items.get(position).getTotalamt()));
            holder.tReqId.setText(items.get(position).getId().trim());
            String dateStr;
            try {
                // A date that does not match dd.MM.yyyy raises ParseException, and the raw trimmed
                // text is shown in its place.
                Date date = sdfIn.parse(items.get(position).getSubdate().trim());
                dateStr = sdfOut.format(date);
                holder.tSubDate.setText(dateStr);
            } catch (ParseException e) {
                e.printStackTrace();
                holder.tSubDate.setText(items.get(position).getSubdate().trim());
            }


            return convertView;
        }

        private class ViewHolder {
            TextView tName;
            TextView tAmount;
            TextView tReqId;
            TextView tSubDate;

        }
    }

    private void postRequest(final String url, String action) {

        SecureHttpTask mTask = new SecureHttpTask(this, this,
                PreferencesStore.getEncrypted("s_userIdKey"),
                PreferencesStore.getEncrypted("s_passwordKey"),
                url,
                action);
        mTask.execute(url);

    }


    @Override
    public void onFirstResponse(String response) {

        // The selected item's receipts are cleared first, so tapping the same row again does not
        // add duplicate receipts.
        final ClaimApprovalParentPOJO clParent = items.get(selPos);
        clParent.getChildList().clear();

        //try parsing until exception comes out , if exception comes out then we could  not parse that
        try {

            JSONObject json = new JSONObject(response);
            JSONObject jsonD = (JSONObject) json.get("d");
            JSONObject childObject = (JSONObject) jsonD.get("NAV_EXPENSE_HEADER_RECEIPTS");
            JSONArray res = (JSONArray) childObject.get("results");
            for (int i = 0; i < res.length(); i++) {
                ClaimApprovalParentPOJO p1 = new ClaimApprovalParentPOJO();
                // Inner-class instances need an outer object, so a new ClaimApprovalParentPOJO is
                // made just for that; the child is added to clParent's list further down.
                ClaimApprovalParentPOJO.ClaimApprovalChildPOJO childPojo = p1.new ClaimApprovalChildPOJO();
                //set reqid
                childPojo.setReqid(((JSONObject) res.get(i)).getString("ReqId").trim());
                //set actual amt
                childPojo.setActualamt(((JSONObject) res.get(i)).getString("Cl_amt").trim());
                // set expense type
                childPojo.setExptype(((JSONObject) res.get(i)).getString("ExpenseType").trim());
                //set expense code
                childPojo.setExpenseCode(((JSONObject) res.get(i)).getString("ExpenseCode").trim());
                //set show trends
                childPojo.setShow_trends(((JSONObject) res.get(i)).getString("SHOW_TRENDS").trim());
                //set show attach
                childPojo.setShow_attach(((JSONObject) res.get(i)).getString("SHOW_ATTACH").trim());
                //set personal no
                childPojo.setPersonalNumber(((JSONObject) res.get(i)).getString("PersonalNumber").trim());
                //set belnr
                childPojo.setBelnr(((JSONObject) res.get(i)).getString("ReqId").trim());
                // FIELD1 to FIELD19 may each hold "label|value"; each present, non-empty field is
                // stored in the map under its label. For example, "City|Pune" maps "City" to
                // "Pune". Only the first two parts are kept, and a later field with the same label
                // overwrites an earlier one.
                HashMap<String, String> map = new HashMap<>();
                for (int l = 1; l <= 19; l++) {
                    if (((JSONObject) res.get(i)).has("FIELD" + l)) {
                        String val = ((JSONObject) res.get(i)).getString("FIELD" + l);
                        if (!TextUtils.isEmpty(val)) {
                            String[] vals = val.split("\\|");
                            // A field with no '|' is padded to two parts, so "City" maps "City" to
                            // a single space and vals[1] exists.
                            if (vals.length == 1) {
                                String[] arr = new String[vals.length + 1];
                                for (int k = 0; k < arr.length; k++) {
                                    if (k == 1) {
                                        arr[k] = " ";
                                    } else {
                                        arr[k] = vals[k];
                                    }
                                }
                                vals = arr;
                            }
                            //put this in hashmap;
                            map.put(vals[0], vals[1]);
                        }
                    }
                }
                childPojo.setMap(map);
                JSONObject childJson = (JSONObject) res.get(i);
                // getJSONObject throws if the exception navigation is missing. That ends the whole
                // parse in the catch below, and no details screen opens, though the receipts added
                // before it stay on clParent.
                JSONObject nav = childJson.getJSONObject("NAV_RECEIPTS_EXCEPTION");
                JSONArray arr = (JSONArray) nav.get("results");
                for (int k = 0; k < arr.length(); k++) {
                    ClaimApprovalParentPOJO p = new ClaimApprovalParentPOJO();
                    ClaimApprovalParentPOJO.ExceptionPojo pojo = p.new ExceptionPojo();
                    pojo.setId(((JSONObject) arr.get(k)).getString("Id").trim());
                    pojo.setPersonalNumber(((JSONObject) arr.get(k)).getString("PersonalNumber").trim());
                    pojo.setReqId(((JSONObject) arr.get(k)).getString("ReqId").trim());
                    pojo.setSeqNo(((JSONObject) arr.get(k)).getString("Seqno").trim());
                    pojo.setExceptionValue(((JSONObject) arr.get(k)).getString("Exception_val").trim());
                    childPojo.getExceptionPojoList().add(pojo);
                }
                clParent.getChildList().add(childPojo);

            }
            // The details screen opens only when at least one receipt was parsed; otherwise the
            // tap has no visible effect.
            if (clParent.getChildList().size() > 0) {

                Intent i = new Intent(this, ClaimApprovalDetailsActivity.class);
                Bundle b = new Bundle();
                // The whole parent, with its new receipts and exceptions, is serialized into the
                // extras.
                b.putSerializable("data", clParent);
                i.putExtras(b);
                startActivityForResult(i, DETAIL_REQ);//open the approval details activity
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onSecondResponse(String action) {

    }

    @Override
    public void onThirdResponse(String response) {

    }

    @Override
    public void onFourthResponse(String action) {

    }

    @Override
    public void onBackPressed() {
        // With an empty manager approval key, the normal back action runs; otherwise the screen
        // closes and CustomData opens the manager approval screen.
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
        // Result code 1000 from the details screen triggers a reload. The list is cleared and the
        // adapter notified first, so old rows do not stay visible during the fetch.
        if (requestCode == DETAIL_REQ && resultCode == 1000) {
            items.clear();
            adapter.notifyDataSetChanged();
            loadApprovals();
        }
    }
}
