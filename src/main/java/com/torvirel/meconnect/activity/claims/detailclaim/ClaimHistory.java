/*
 * Shows one month's claim history for one employee and expense code. onMAMCreate reads the intent
 * extras, fills the name, year and month headers, and then calls fetchHistory. fetchHistory builds
 * an OData query from personalNumber, code, month and year, and sendRequest sends it through
 * SecureHttpTask with the stored credentials and this activity as listener. onFirstResponse turns
 * each returned JSON row into a key/value map, keeps a parallel list of that row's exception
 * texts, and hands both lists to a HistoryAdapter on the UI thread.
 */
package com.torvirel.meconnect.activity.claims.detailclaim;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.microsoft.intune.mam.client.app.MAMAppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.torvirel.meconnect.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.HistoryAdapter;
import unnamed.PreferencesStore;
import unnamed.ResponseListener;
import unnamed.SecureHttpTask;

public class ClaimHistory extends MAMAppCompatActivity implements ResponseListener<String>{

    public TextView yearView;
    public TextView monthView;
    public RecyclerView historyList;
    /**
     * One map per history row, built from the FIELDn key/value pairs plus the Amount and
     * Expensetype keys.
     */
    public ArrayList<HashMap<String, String>> records;
    /**
     * Exception texts for each history row, at the same index as the matching map in records.
     */
    public ArrayList<ArrayList<String>> exceptions;
    /**
     * month goes into the query, while monthName is only a lookup key into monthNames for display.
     */
    public String month;
    public String monthName;
    public String year;
    public TextView nameView;
    /**
     * Raw map, filled in onMAMCreate, from three-letter month abbreviations to full month names.
     */
    public HashMap monthNames;
    public String code;
    public String personalNumber;
    public String expenseType;

    @TargetApi(Build.VERSION_CODES.N)
    public final void fetchHistory() {
        // The $expand brings back each history row's exceptions in the same response. onFirstResponse
        // depends on this, because it reads NAV_HISTORY_EXCEPTION inside every row.
        String url = "https://erp-gateway.example/sap/opu/odata/sap/ZHR_SF_CLAIMS_APPR_SRV/ES_HIST_TRND?$filter=(PERNR eq '"+personalNumber+"' and SPKZL eq '"+code+"' and REINR eq '' and BELNR eq ''  and MONTH eq '"+month+"' and YEAR eq '"+year+"')&$expand=NAV_HISTORY/NAV_HISTORY_EXCEPTION,NAV_TRENDS&$format=json";
        sendRequest(url,"1");
    }


    public final void bindViews() {
        historyList = (RecyclerView) findViewById(R.id.monthlyTransactionList);
    }

    /**
     * Credentials are read from PreferencesStore on every call, and actionType is passed through
     * to the task unchanged.
     */
    public final void sendRequest(String url, String actionType) {

        SecureHttpTask secureHttpTask = new SecureHttpTask(ClaimHistory.this, this, PreferencesStore.getEncrypted("s_userIdKey"),
                PreferencesStore.getEncrypted("s_passwordKey"), url, actionType);
        secureHttpTask.execute(url);
    }

    @Override
    public void onFirstResponse(String data) {

        try{
            JSONObject jsonObject = new JSONObject(data); // the complete data
            // Expects d.results to have at least one element; an empty array makes get(0) throw
            // JSONException, which the catch below turns into a toast.
            JSONArray navResult = (JSONArray) ((JSONObject) jsonObject.get("d")).get("results");
            JSONObject trendResults = (JSONObject) navResult.get(0);
            JSONArray historyArray = (JSONArray) ((JSONObject) trendResults.get("NAV_HISTORY")).get("results");
            records = new ArrayList<>();
            exceptions = new ArrayList<>();
            for(int i = 0; i< historyArray.length(); i++){
                HashMap<String, String> tempMap = new HashMap<>();
                // Scans the fixed names FIELD1 through FIELD20, skipping any that are missing or
                // empty; a later field with the same key overwrites an earlier one in tempMap.
                for(int k = 1; k<=20;k++){
                    if(((JSONObject)historyArray.get(i)).has("FIELD"+k)){
                        String tempString = ((JSONObject)historyArray.get(i)).getString("FIELD"+k);
                        if(!TextUtils.isEmpty(tempString)){
                            // The pipe is escaped because split takes a regex. "Hotel|2500" gives
                            // Hotel -> 2500. "Remarks|" splits to one element because split drops
                            // trailing empty strings, so it is padded. Parts after the second are
                            // ignored.
                            String[] keyValuePair = tempString.split("\\|");
                            // a field without a value gets a blank one
                            if(keyValuePair.length == 1){
                                String[] tempArray = new String[keyValuePair.length + 1];
                                for(int j = 0; j<tempArray.length;j++){
                                    if(j== 1){
                                        tempArray[j] = " ";
                                    }else{
                                        tempArray[j] = keyValuePair[j];
                                    }
                                }
                                keyValuePair = tempArray;
                            }
                            tempMap.put(keyValuePair[0],keyValuePair[1]);
                        }
                    }
                }

                // Every row must carry NAV_HISTORY_EXCEPTION.results, or a JSONException is
                // thrown; empty EXCEPTION_VAL entries are dropped, so a row can get an empty list.
                JSONArray exceptionArray = (JSONArray) ((JSONObject) ((JSONObject) historyArray.get(i)).get("NAV_HISTORY_EXCEPTION")).get("results");
                ArrayList<String> tempExceptions = new ArrayList<>();
                for(int j = 0; j< exceptionArray.length(); j++){
                    String tempException;
                    tempException = ((JSONObject) exceptionArray.get(j)).getString("EXCEPTION_VAL");
                    if(!TextUtils.isEmpty(tempException)){
                        tempExceptions.add(tempException);
                    }

                }
                exceptions.add(tempExceptions);
                // Amount and Expensetype are put after the FIELDn pairs, so they replace any field
                // with the same key. With them tempMap is never empty, so every row is added and
                // records stays index-aligned with exceptions.
                tempMap.put("Amount",((JSONObject) historyArray.get(i)).getString("REC_AMOUNT"));
                tempMap.put("Expensetype",expenseType);
                if(tempMap.size() > 0){
                    records.add(tempMap);
                }


            }
            // When there are no rows, no adapter is set and the list stays blank with no message.
            if(records.size() > 0){
                // The adapter is attached on the main thread because RecyclerView may only be
                // changed there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        final HistoryAdapter historyAdapter = new HistoryAdapter(ClaimHistory.this,records,exceptions);
                        historyList.setAdapter(historyAdapter);
                    }
                });
            }
        }catch (JSONException e){
            Log.i("errro",e.getMessage());
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(ClaimHistory.this, "Could not load claim history", Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    @Override
    public void onSecondResponse(String url) {

    }

    @Override
    public void onThirdResponse(String error) {

    }

    @Override
    public void onFourthResponse(String url) {

    }



    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        super.onMAMCreate(savedInstanceState);
        // The layout must be set before bindViews and the findViewById calls below, or they return
        // null.
        setContentView(R.layout.history_activity_layout);
        ((TextView)findViewById(R.id.toolHeader)).setText("Claim History");

        bindViews();
        // The extras are used without a null check, so the starting intent must supply them.
        Bundle b = getIntent().getExtras();
        monthNames = new HashMap();
        monthNames.put("JAN", "January");
        monthNames.put("FEB", "February");
        monthNames.put("MAR", "March");
        monthNames.put("APR", "April");
        monthNames.put("MAY", "May");
        monthNames.put("JUN", "June");
        monthNames.put("JUL", "July");
        monthNames.put("AUG", "August");
        monthNames.put("SEP", "September");
        monthNames.put("OCT", "October");
        monthNames.put("NOV", "November");
        monthNames.put("DEC", "December");
        monthName = b.getString("monthName");
        month = b.getString("month");
        year = b.getString("year");
        code = b.getString("code");
        personalNumber = b.getString("personalNo");
        expenseType = b.getString("expenseType");
        nameView = (TextView) findViewById(R.id.firstName);
        yearView = (TextView) findViewById(R.id.year);
        monthView = (TextView) findViewById(R.id.month);
        nameView.setText(b.getString("name"));
        yearView.setText(year);
        // A monthName missing from monthNames is shown as the text "null" through String.valueOf.
        monthView.setText(String.valueOf(monthNames.get(monthName)));
        // Must run last, because the query is built from month, year, code and personalNumber,
        // which are set above.
        fetchHistory();
    }
}
