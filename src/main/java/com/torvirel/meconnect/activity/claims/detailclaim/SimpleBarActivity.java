/*
 * Draws a bar chart of monthly reimbursed amounts for one employee and claim code, one financial
 * year at a time, with a spinner to switch years. onMAMCreate reads the employee and claim extras,
 * configures the chart, axes and legend, builds the month lookups, then calls loadHistory to
 * request history and trends as JSON. onFirstResponse groups trend rows by year into map, draws
 * the newest year and fills the spinner newest first. Spinner changes redraw from map through
 * drawChart without a new request, and tapping a bar with a nonzero value opens ClaimHistory for
 * that month and the selected year.
 */
package com.torvirel.meconnect.activity.claims.detailclaim;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.microsoft.intune.mam.client.app.MAMAppCompatActivity;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.torvirel.meconnect.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ResponseListener;
import unnamed.SecureHttpTask;
import androidx.core.content.ContextCompat;
import unnamed.PreferencesStore;

public class SimpleBarActivity extends MAMAppCompatActivity
        implements OnChartValueSelectedListener, ResponseListener<String> {

    private BarChart chart;
    private Spinner yearSpinner;
    /**
     * Turns a three-letter axis label back into a month number string when a bar is tapped.
     */
    private HashMap<String, String> monthNumbers;
    private String employeeName;
    private String personalNumber;
    private String claimCode;
    /**
     * Rows of the year last drawn, each a one-entry map from month number to amount.
     */
    private ArrayList<HashMap<Integer, Float>> currentMonthData;
    private RectF onValueSelectedRectF = new RectF();
    private TextView nameView;
    private String expenseType;
    /**
     * Financial year label mapped to its trend rows; filled by onFirstResponse and read on every
     * spinner change.
     */
    private HashMap<String, ArrayList<HashMap<Integer, Float>>> map;
    private List<String> yearList;
    /**
     * The first selection event, raised when the spinner gets its adapter, is skipped because
     * onFirstResponse has already drawn that year.
     */
    private int eventNumber = 0;
    /**
     * Index 0 holds a placeholder, so x values 1 to 12 index straight to month names.
     */
    private ArrayList<String> monthLabels;

    /**
     * Builds exactly 12 bars, at x 1 to 12, from one year's rows. For each month the first row
     * with a nonzero amount sets the bar; if there is none, a zero bar keeps that month's slot.
     * Example: rows {4=1200} and {7=300} give bars of 1200 at 4 and 300 at 7 and zero elsewhere.
     * API 24 is targeted because Map.getOrDefault needs it.
     */
    @TargetApi(Build.VERSION_CODES.N)
    private void drawChart(HashMap<String, ArrayList<HashMap<Integer, Float>>> map, String label) {

        // With no response yet, map is null and the chart is left as it is.
        if (map == null) {
            return;
        } else {
            currentMonthData = map.get(label);
        }

        ArrayList<BarEntry> entries = new ArrayList<>();

        /*Add total amount in each month - entries*/
        chart.setDrawValueAboveBar(true);

        for (int i = 1; i <= 12; i++) {
            float val = 0;
            for (HashMap<Integer, Float> dataInSingleMonth : currentMonthData) {
                val = dataInSingleMonth.getOrDefault(i, 0f);
                if (val != 0) {
                    entries.add(new BarEntry(i, val));
                    break;
                }
            }
            if (val == 0) {
                entries.add(new BarEntry(i, val));
            }
        }

        // Once a data set exists, its values are replaced in place and the chart recomputes, so
        // the settings of the first set carry over to every redraw.
        if (chart.getData() != null &&
                chart.getData().getDataSetCount() > 0) {
            chart.setDrawValueAboveBar(true);
            chart.animateY(400, Easing.Linear);

            BarDataSet set1 = (BarDataSet) chart.getData().getDataSetByIndex(0);
            set1.setValues(entries);
            set1.setLabel("Amount");
            set1.setDrawValues(true);

            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();
        } else {
            BarDataSet set1;

            set1 = new BarDataSet(entries, "Amount");

            set1.setDrawValues(true);
            /*Add space above the bar to include the value on top*/
            chart.setDrawValueAboveBar(true);
            chart.animateY(400, Easing.Linear);

            ArrayList dataSets = new ArrayList<>();

            dataSets.add(set1);

            BarData data = new BarData(dataSets);
            data.setValueTextSize(9f);
            // One data set labelled Amount; a bar width of 0.9 leaves a small gap between
            // neighbouring months.
            data.setBarWidth(0.9f);

            chart.setData(data);
        }
        // Redraws after either path.
        chart.invalidate();
    }

    /**
     * Turns the tapped bar's x back into its month label through the axis formatter, then into a
     * month number through monthNumbers. Only bars with nonzero height open ClaimHistory, which
     * receives the month, the spinner's selected year and the employee and claim details.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.N)
    public void onValueSelected(Entry e, Highlight h) {

        String monthName = chart.getXAxis().getValueFormatter().getAxisLabel(e.getX(), chart.getXAxis());

        for (HashMap<Integer, Float> dataInSingleMonth : currentMonthData) {
            float val = dataInSingleMonth.getOrDefault(Integer.valueOf(monthNumbers.get(monthName)), 0f);
            if (val != 0) {
                break;
            }
        }

        if (e.getY() != 0 && (monthName != "NA")) {
            Intent intent = new Intent(this, ClaimHistory.class);
            intent.putExtra("monthName", monthName);
            intent.putExtra("month", monthNumbers.get(monthName));
            intent.putExtra("year", yearSpinner.getSelectedItem().toString());
            intent.putExtra("name", employeeName);
            intent.putExtra("personalNo", personalNumber);
            intent.putExtra("code", claimCode);
            intent.putExtra("expenseType", expenseType);
            startActivity(intent);
        }
    }

    @Override
    public void onNothingSelected() {

    }


    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        super.onMAMCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_bar);

        chart = findViewById(R.id.chart1);

        chart.setOnChartValueSelectedListener(this);

        chart.setDrawBarShadow(false);
        chart.setDrawValueAboveBar(true);
        chart.getDescription().setEnabled(false);

        // The extras must carry name, personalNo, code and expenseType; loadHistory builds its
        // filter from personalNo and code.
        Bundle data = getIntent().getExtras();
        employeeName = data.getString("name");
        personalNumber = data.getString("personalNo");

        TextView title = (TextView) findViewById(R.id.titleText);
        title.setText(data.getString("expenseType"));
        nameView = (TextView) findViewById(R.id.emp_name);
        nameView.setText(data.getString("name"));
        claimCode = data.getString("code");
        expenseType = data.getString("expenseType");

        chart.getDescription().setEnabled(false);

        // Inverse of monthLabels, keyed by the same labels.
        monthNumbers = new HashMap<>();

        monthNumbers.put("JAN", "1");
        monthNumbers.put("FEB", "2");
        monthNumbers.put("MAR", "3");
        monthNumbers.put("APR", "4");
        monthNumbers.put("MAY", "5");
        monthNumbers.put("JUN", "6");
        monthNumbers.put("JUL", "7");
        monthNumbers.put("AUG", "8");
        monthNumbers.put("SEP", "9");
        monthNumbers.put("OCT", "10");
        monthNumbers.put("NOV", "11");
        monthNumbers.put("DEC", "12");
        // scaling can now only be done on x- and y-axis separately
        chart.setPinchZoom(false);

        chart.setDrawGridBackground(true);

        monthLabels = new ArrayList<>();
        monthLabels.add(0, "NA");
        monthLabels.add(1, "JAN");
        monthLabels.add(2, "FEB");
        monthLabels.add(3, "MAR");
        monthLabels.add(4, "APR");
        monthLabels.add(5, "MAY");
        monthLabels.add(6, "JUN");
        monthLabels.add(7, "JUL");
        monthLabels.add(8, "AUG");
        monthLabels.add(9, "SEP");
        monthLabels.add(10, "OCT");
        monthLabels.add(11, "NOV");
        monthLabels.add(12, "DEC");

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(true);
        // One label per month.
        xAxis.setLabelCount(12);

        // The formatter ignores the chart passed to it and reads monthLabels.
        MonthAxisFormatter xAxisFormatter = new MonthAxisFormatter(chart);
        xAxis.setValueFormatter(xAxisFormatter);

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setSpaceTop(10f);
        // Bars start at zero, and the 10 percent top space leaves room for values drawn above the
        // bars.
        leftAxis.setAxisMinimum(0f);

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setDrawGridLines(true);
        // Only the left axis is shown.
        rightAxis.setEnabled(false);
        rightAxis.setSpaceTop(10f);
        rightAxis.setAxisMinimum(0f);

        Legend legend = chart.getLegend();
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);
        legend.setForm(Legend.LegendForm.SQUARE);
        legend.setFormSize(10f);
        legend.setTextSize(9f);


        yearSpinner = findViewById(R.id.settings_units);
        // Later selections redraw the chart for the chosen year from map, without sending a new
        // request.
        yearSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (++eventNumber > 1) {
                    drawChart(map, yearSpinner.getSelectedItem().toString());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        // The chart stays empty until the response arrives.
        loadHistory();

    }

    @TargetApi(Build.VERSION_CODES.N)
    private void loadHistory() {
        // A single request fetches the employee's history and trends for the claim code, with the
        // reimbursement, document, month and year filters left blank, and expands both navigations
        // as JSON.
        String baseUrl = "https://sap-gateway.example/sap/opu/odata/sap/ZHR_SF_CLAIMS_APPR_SRV/ES_HIST_TRND?";
        String url;
        url = baseUrl + "$filter=(PERNR eq '" + escapeFilterValue(personalNumber) + "' and SPKZL eq '" + escapeFilterValue(claimCode) + "' and REINR eq '' and BELNR eq ''  and MONTH eq '' and YEAR eq '')" + "&$expand=NAV_HISTORY,NAV_TRENDS&" + "$format=json";
        sendRequest(url, "1");
    }

    // Doubles single quotes so a value cannot break out of its OData string literal
    private static String escapeFilterValue(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Credentials are read from the encrypted store on every request; the reply comes back through
     * onFirstResponse.
     */
    private void sendRequest(String url, String id) {
        String username = PreferencesStore.getEncrypted("s_userIdKey");
        String password = PreferencesStore.getEncrypted("s_passwordKey");

        SecureHttpTask httpTask = new SecureHttpTask(this, this, username, password, url, id);

        httpTask.execute(new String[]{url});

    }

    /**
     * Tints the spinner background with the light manager colour and shows the labels in the order
     * given.
     */
    public void populateSpinner(Spinner spinner, List<String> lables) {

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.spinner_text, lables);

        spinner.getBackground().setColorFilter(ContextCompat.getColor(this, R.color.ManagerColorLightest), PorterDuff.Mode.SRC_ATOP);

        spinner.setAdapter(adapter);

    }

    /**
     * Expects d.results[0].NAV_TRENDS.results, with each row carrying FYEAR, FMONTH and
     * TOTAL_REC_AMT. A missing key, an empty results array or a different shape raises
     * JSONException, which is only printed, so nothing is drawn.
     */
    @Override
    public void onFirstResponse(String rslt) {
        try {
            JSONObject responseJson = new JSONObject(rslt);
            JSONArray results = (JSONArray) ((JSONObject) responseJson.get("d")).get("results");
            JSONObject trends = (JSONObject) ((JSONObject) results.get(0)).get("NAV_TRENDS");
            JSONArray array = (JSONArray) trends.get("results");

            map = new HashMap<String, ArrayList<HashMap<Integer, Float>>>();

            // Each row becomes a one-entry month map appended to its year's list, so a year with
            // rows for months 4 and 7 holds [{4=amount}, {7=amount}] in response order.
            for (int i = 0; i < array.length(); i++) {
                String year = ((JSONObject) array.get(i)).getString("FYEAR");
                ArrayList<HashMap<Integer, Float>> data = null;

                if (map.containsKey(year)) {
                    data = map.get(year);
                    HashMap<Integer, Float> newMonth = new HashMap<>();
                    newMonth.put(Integer.parseInt(((JSONObject) array.get(i)).getString("FMONTH")), Float.parseFloat(((JSONObject) array.get(i)).getString("TOTAL_REC_AMT")));
                    data.add(newMonth);
                    map.put(year, data);
                } else {
                    data = new ArrayList<>();
                    HashMap<Integer, Float> newMonth = new HashMap<>();
                    newMonth.put(Integer.parseInt(((JSONObject) array.get(i)).getString("FMONTH")), Float.parseFloat(((JSONObject) array.get(i)).getString("TOTAL_REC_AMT")));
                    data.add(newMonth);
                    map.put(year, data);
                }
            }

            // HashMap keys come out in no fixed order, so the years are sorted before they are
            // used.
            Set<String> yearSet = map.keySet();
            yearList = new ArrayList<String>(yearSet);

            // Drawing and setting the spinner adapter touch views, so this work runs on the UI
            // thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Collections.sort(yearList, new Comparator<String>() {
                        /**
                         * A comparator that compares the arguments by year asc
                         */
                        public int compare(String first, String second) {
                            // Only digits count, so labels FY-09 and FY-10 compare as 9 and 10.
                            return Integer.compare(Integer.parseInt(first.replaceAll("\\D", "")), Integer.parseInt(second.replaceAll("\\D", "")));
                        }
                    });

                    // With no trend rows nothing is drawn. The newest year is drawn, then the list is
                    // reversed so that year is first in the spinner and matches its initial
                    // selection.
                    if (!yearList.isEmpty()) {
                        drawChart(map, yearList.get(yearList.size() - 1));
                    }

                    Collections.reverse(yearList);
                    populateSpinner(yearSpinner, yearList);

                }
            });

            Log.d("map", map.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSecondResponse(String message) {

    }

    @Override
    public void onThirdResponse(String message) {

    }

    @Override
    public void onFourthResponse(String error) {

    }

    /**
     * Maps an x value to monthLabels by truncating it to an int, so x values must stay within 0 to
     * 12.
     */
    public class MonthAxisFormatter extends ValueFormatter {

        public MonthAxisFormatter(BarLineChartBase<?> chart) {
        }

        @Override
        public String getFormattedValue(float value) {
            return monthLabels.get((int) value);
        }
    }
}
