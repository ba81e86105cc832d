/*
 * Lists the POA requests waiting on the signed-in approver and opens one of them for action. Each
 * resume reloads the list from the server and turns every returned row into a display model for
 * PoaListAdapter. A tap fetches that request's tab data and then starts PoaTabActivity. The tapped
 * row and its tab data are kept in the static fields selectedItem and tabData, which the detail
 * screen reads, so both must be set before that screen acts on them.
 */
package com.torvirel.meconnect.POA;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.microsoft.intune.mam.client.app.MAMAppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvirel.meconnect.R;
import com.torvirel.meconnect.POA.model.Poa_Data_Model;
import com.torvirel.meconnect.POA.model.Poa_List_Model;
import com.torvirel.meconnect.POA.model.Poa_Tab_data;
import com.torvirel.meconnect.POA.network.APIInterface;
import com.torvirel.meconnect.constants.CustomData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.DateFormats;
import unnamed.NetworkUtils;
import unnamed.PoaListAdapter;
import unnamed.PreferencesStore;
import unnamed.RetrofitClient4;

public class PoaMainActivity extends MAMAppCompatActivity implements PoaListAdapter.OnItemClickListener {

    public RecyclerView recyclerView;
    public PoaListAdapter listAdapter;
    public List<Poa_List_Model.AaDatum> poaList;
    /**
     * Static so PoaTabActivity can read the chosen row without it being passed; it is overwritten
     * on every tap and is null until the first one.
     */
    public static Poa_List_Model.AaDatum selectedItem;

    /**
     * Holds the last tab-data reply. It is set from response.body() in openPoaDetail, so it is
     * null when the call returns a non-2xx status.
     */
    public static Poa_Tab_data tabData;
    public ArrayList<Poa_Data_Model> dataList;
    public APIInterface apiInterface;



    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        try {
            super.onMAMCreate(savedInstanceState);
            setContentView(R.layout.poa_activity_main);
            recyclerView = findViewById(R.id.poa_list);
            apiInterface = RetrofitClient4.getClient().create(APIInterface.class);

        }catch (Exception e){

        }
    }

    @Override
    public void onMAMResume() {
        super.onMAMResume();
        // Loading here rather than in onMAMCreate fetches the list again each time the screen
        // comes back to the foreground, such as after PoaTabActivity closes on a successful
        // approval.
        setupTitleAndLoad();
    }

    @Override
    public void onItemClick(int index) {
        // Indexes into poaList, the raw server rows, whose order matches the adapter's dataList
        // because the loop builds one model per row in the same order.
        selectedItem = poaList.get(index);
        openPoaDetail(selectedItem);
    }

    public void openPoaDetail(Poa_List_Model.AaDatum model) {
        try {
            // The dialog is built before the connectivity check but shown only when connected;
            // offline, a toast appears instead.
            Dialog loadingDialog = CustomData.showLoadingDialog(this);
            if (NetworkUtils.isConnected(getApplicationContext())) {
                loadingDialog.show();
                String employeeNo = model.getEmployeeNO();
                String requestId = String.valueOf(model.getPOARequestID());
                // The request is keyed by the row's employee number and by its request id turned
                // into text.
                apiInterface.getPOATabData(employeeNo, requestId).enqueue(new Callback<Poa_Tab_data>() {
                    @Override
                    public void onResponse(Call<Poa_Tab_data> call, Response<Poa_Tab_data> response) {
                        loadingDialog.dismiss();
                        tabData = response.body();
                        Intent intent = new Intent(PoaMainActivity.this, PoaTabActivity.class);
                        // The detail screen starts only after the reply arrives, so tabData is
                        // already assigned when it opens.
                        intent.putExtra("model", model);
                        startActivity(intent);
                    }

                    public void onFailure(Call<Poa_Tab_data> call, Throwable th) {
                        loadingDialog.dismiss();
                    }
                });
                return;
            }
            CustomData.showToast(this, getString(R.string.check_internet));
        }catch (Exception e){

        }
    }

    public void loadPoaList() {
        Dialog loadingDialog = CustomData.showLoadingDialog(this);
        try {
            if (NetworkUtils.isConnected(getApplicationContext())) {
                loadingDialog.show();
                String userId =  PreferencesStore.getEncrypted("s_userIdKey");
                // The approver name sent to the server is the stored user id with a fixed domain
                // and a backslash placed in front of it.
                String approverName = "CORPDOMAIN\\" + userId;
                apiInterface.getPOAList(approverName).enqueue(new Callback<Poa_List_Model>() {
                    @Override
                    public void onResponse(Call<Poa_List_Model> call, Response<Poa_List_Model> response) {
                        loadingDialog.dismiss();
                        // Retrofit returns a null body for a non-2xx status, so the callback stops
                        // there. The surrounding try only wraps the enqueue, not this
                        // callback.
                        Poa_List_Model listModel = response.body();
                        if (listModel == null) {
                            return;
                        }
                        poaList = listModel.getAaData();
                        dataList = new ArrayList<>();

                        for (Poa_List_Model.AaDatum datum : poaList) {

                            Poa_Data_Model dataModel = new Poa_Data_Model();
                            dataModel.setName(datum.getRequestorName());
                            String strDate = datum.getRequestedDate();
                            try {
                                // Only the first ten characters are read, as yyyy-MM-dd, and
                                // rewritten as dd-MMM-yyyy, so any time part is dropped. If
                                // parsing fails, the row is kept but has no date set.
                                String datePart = strDate.substring(0, 10);
                                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                                Date date = formatter.parse(datePart);
                                SimpleDateFormat newFormat = new SimpleDateFormat("dd-MMM-yyyy");
                                String finalString = newFormat.format(date);
                                dataModel.setDate(finalString);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            dataModel.setRaised_for(datum.getEmployeeName());
                            dataModel.setPoa_no(String.valueOf(datum.getPOARequestID()));
                            // The function name fills both the type and the department of the
                            // display row.
                            dataModel.setType(datum.getFunctionName());
                            dataModel.setStatus(datum.getStatusID().trim());
                            dataModel.setDepartment(datum.getFunctionName());
                            dataList.add(dataModel);
                        }

                        // With no rows the screen backs out, which may redirect to the manager
                        // approval screen; the adapter is still attached below.
                        if (dataList.size() == 0) {
                            onBackPressed();
                        }
                        listAdapter = new PoaListAdapter(PoaMainActivity.this, dataList, PoaMainActivity.this);
                        recyclerView.setLayoutManager(new LinearLayoutManager(PoaMainActivity.this));
                        recyclerView.setNestedScrollingEnabled(false);
                        recyclerView.setAdapter(listAdapter);
                    }

                    public void onFailure(Call<Poa_List_Model> call, Throwable th) {
                        loadingDialog.dismiss();
                    }
                });
                return;
            }
            // With no connection the screen shows a toast and closes rather than showing an empty
            // list.
            CustomData.showToast(this, getString(R.string.check_internet));
            finish();
        }catch (Exception e){

        }
    }

    @SuppressLint("SetTextI18n")
    public void setupTitleAndLoad() {
        TextView title = (TextView) findViewById(R.id.tv_title);
        findViewById(R.id.back_button).setBackgroundResource(R.drawable.closecircle);
        title.setText(getString(R.string.poa_approval_title));
        loadPoaList();
    }

    public void onBackPressed() {
        // When an approval redirect value is stored, back closes this screen and opens the manager
        // approval view instead of running the default back handling.
        if (!TextUtils.isEmpty(PreferencesStore.getEncrypted(DateFormats.APPROVAL_REDIRECT_KEY))) {
            finish();
            CustomData.openManagerApproval(this);
            return;
        }
        super.onBackPressed();
        finish();
    }
}
