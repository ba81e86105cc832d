/*
 * Lists the employees under one enrollment category, read from the cached "enrl" JSON. The
 * Position extra picks the category in d.results. Each employee in its NAV_MANG_ENRLEMP.results
 * adds a name, amount and created date to three parallel lists. The adapter gets those lists plus
 * the position and category name. The screen closes itself when no rows result.
 */
package com.torvirel.meconnect.activity.manager;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvirel.meconnect.R;
import com.torvirel.meconnect.base1.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.EnrollmentDetailAdapter;
import unnamed.PreferencesStore;

public class EnrollmentDetailActivity extends BaseActivity {

    private List<String> names, createdDates, amounts;
    private EnrollmentDetailAdapter adapter;
    private int position = 0;
    private String categoryName = "";
    private JSONObject response = null;
    TextView titleHeader;
    RecyclerView list;
    LinearLayout headerLayout;

    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        super.onMAMCreate(savedInstanceState);
        setContentView(R.layout.activity_enrollment_list);
        initViews();
    }

    /**
     * Every employee adds to all three lists only after its three fields are read, so the lists
     * stay the same length. A JSONException stops the loop but keeps the rows before it.
     */
    private void loadEnrollments() {
        names = new ArrayList<>();
        createdDates = new ArrayList<>();
        amounts = new ArrayList<>();
        try {


            String resp = PreferencesStore.getEncrypted("enrl");

            response = new JSONObject(resp);
            JSONArray employees = response.getJSONObject("d").getJSONArray("results")
                    .getJSONObject(position).getJSONObject("NAV_MANG_ENRLEMP")
                    .getJSONArray("results");

            for (int i = 0; i < employees.length(); i++) {
                JSONObject employee = employees.getJSONObject(i);

                String name = employee.getString("EMP_NAME");
                String amt = employee.getString("ERL_AMT");
                String cDate = employee.getString("CREATED_DT");
                // Names get "%20" turned back into spaces, while amount and date have it removed.
                // For example, "A%20B" is shown as "A B".
                name = name.replaceAll("%20", " ");
                amt = amt.replaceAll("%20", "");
                cDate = cDate.replaceAll("%20", "");

                names.add(name);
                amounts.add(amt);
                createdDates.add(cDate);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // No rows, including a parse failure on the first employee, closes the screen instead of
        // showing an empty list.
        if (names.size() > 0) {
            adapter = new EnrollmentDetailAdapter(EnrollmentDetailActivity.this, names, createdDates, amounts, position, categoryName);
            list.setAdapter(adapter);
        } else {
            finish();
        }
    }

    /**
     * The extras are read first because loadEnrollments at the end uses position and categoryName.
     */
    private void initViews() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            position = extras.getInt("Position", 0);
            categoryName = extras.getString("CategoryName", "");
        }

        findViewById(R.id.cal_month).setVisibility(View.GONE);
        findViewById(R.id.txt_empty_list).setVisibility(View.GONE);
        headerLayout = findViewById(R.id.notificationHeader);
        headerLayout.setVisibility(View.GONE);
        findViewById(R.id.cal_month).setVisibility(View.GONE);
        findViewById(R.id.txt_empty_list).setVisibility(View.GONE);

        list = findViewById(R.id.list);
        list.setVisibility(View.VISIBLE);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        list.setLayoutManager(linearLayoutManager);

        titleHeader = findViewById(R.id.title);
        findViewById(R.id.btnBack).setBackgroundResource(R.drawable.ic_arrow_back);
        titleHeader.setText(categoryName);

        loadEnrollments();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

}
