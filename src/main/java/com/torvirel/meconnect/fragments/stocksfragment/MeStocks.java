/*
 * Shows a stock-quote screen. On creation it reads the refresh interval, picks a header icon, and
 * requests a list of stock definitions as an XML feed using stored credentials. parseStocks turns
 * each feed entry into a StockDataPojo in the static allStockData, adds one button per distinct
 * category and selects the first one. For the selected category, StocksFetchTask posts a form to a
 * URL kept in preferences and keeps the quotes whose script codes belong to that category. Its
 * onPostExecute joins those quotes with allStockData, groups them by subcategory and fills an
 * expandable list. When an interval is set, a Handler schedules the next fetch without the loading
 * dialog; a category click or destruction of the fragment removes the pending fetch.
 */
package com.torvirel.meconnect.fragments.stocksfragment;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvirel.meconnect.R;
import com.torvirel.meconnect.constants.CustomData;
import com.torvirel.meconnect.pojo.stocks.StockDataItemsPojo;
import com.torvirel.meconnect.pojo.stocks.StockDataPojo;
import com.torvirel.meconnect.pojo.stocks.StockListDataPojo;
import com.torvirel.meconnect.pojo.stocks.StocksResponsePojo;
import com.microsoft.intune.mam.client.app.MAMFragment;

import java.lang.reflect.Type;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import okhttp3.MediaType;
import unnamed.DateUtils;
import unnamed.SharedPrefs;
import okhttp3.OkHttpClient;
import unnamed.ResponseListener;
import unnamed.NetworkUtils;
import okhttp3.Request;
import unnamed.SecureHttpTask;
import okhttp3.RequestBody;
import okhttp3.Response;
import unnamed.PreferencesStore;
import unnamed.StockExpandableAdapter;
import unnamed.BackgroundTask;
import unnamed.XmlParser2;
import unnamed.DateFormats;

/**
 * Receives the feed body from SecureHttpTask through ResponseListener; onFirstResponse is the one
 * callback with a body.
 */
public class MeStocks extends MAMFragment implements
        ResponseListener<String> {
    /**
     * Inflated in onMAMCreateView; bindViews, the category buttons and onPostExecute all look up
     * views in it, so it must be set before any of them run.
     */
    public View rootView;


    public TextView headerText;

    public LinearLayout categoryBar;

    /**
     * Rebuilt by each StocksFetchTask before the matching quotes are added, then read in
     * onPostExecute to join quotes with allStockData.
     */
    public ArrayList<StockDataPojo> responseStocks = new ArrayList<>();

    public ExpandableListView stocksList;





    /**
     * Text of the chosen category button. scriptCodes are picked with contains on it, but
     * onPostExecute keeps only items whose category equals it ignoring case.
     */
    public           String               selectedCategory = "";


    /**
     * Static, so every instance of this fragment shares it; it is replaced whenever a feed
     * response contains "<entry".
     */
    public static ArrayList<StockDataPojo>   allStockData = null;
    public static ArrayList<StockListDataPojo>  stockListData = null;
    /**
     * One entry per distinct category, namely the first feed entry met with that category, later
     * sorted by Key1; it drives the number and order of the buttons.
     */
    public  ArrayList<StockDataPojo> categories = null;
    /**
     * Script codes of the selected category; doInBackground keeps only the quotes whose code
     * equals one of these, ignoring case.
     */
    public  ArrayList<String> scriptCodes = null;
    public ArrayList<StockDataItemsPojo> stockItems = null;

    /**
     * Prices of the last quote whose scrip code contains "SENSEX"; they keep their earlier values
     * when a response has no such quote.
     */
    public  String   sensexClose = "",
                      sensexOpen = "",
                      sensexHigh = "",
                      sensexLow = "";
    /**
     * Whole seconds between timed fetches, truncated from refreshSeconds; 0, the value left when
     * the preference is missing or unparsable, turns timed fetches off.
     */
    public int refreshDelay =0;
    /**
     * Null until the first fetch finishes, then replaced after every fetch, which is why the
     * removals of its callbacks sit in try blocks.
     */
    public Handler refreshHandler;
    /**
     * True while a timed fetch is pending, so onPreExecute does not show the loading dialog; a
     * category click sets it back to false.
     */
    public boolean silentRefresh;

    public double refreshSeconds=0;

    public         ImageView           primaryIcon,
                                        secondaryIcon,
                                        tertiaryIcon;





    /**
     * Without a network it shows a toast and finishes the hosting activity, so the screen closes
     * instead of staying empty.
     */
    public final void fetchStocks() {
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            requestStocks("https://portal.example/sap/opu/odata/sap/ZMESTOCKS_SRV/StocksSet");
        } else {
            CustomData.showToast(getActivity(), getString(R.string.nointernet));
            getActivity().finish();
        }
    }

    /**
     * Must run after rootView is inflated. Besides finding views, it loads the refresh interval
     * and picks one of three header icons.
     */
    public final void bindViews() {

        headerText                 = (TextView)rootView.findViewById(R.id.stocksHeaderText);
        categoryBar                = (LinearLayout)rootView.findViewById(R.id.category_bar);

        try {
            // A stored value of "30.7" gives refreshSeconds 30.7 and refreshDelay 30; an empty or
            // non-numeric value throws, and the empty catch leaves both at 0.
            refreshSeconds = Double.parseDouble(SharedPrefs.getString(getActivity(), "StocksRefresh", ""));
            refreshDelay = (int)refreshSeconds;
        } catch (Exception e) {

        }

        DateFormats.trackScreen(getActivity(), "Stocks");

        primaryIcon                 = (ImageView) rootView.findViewById(R.id.primaryIcon);
        secondaryIcon               = (ImageView) rootView.findViewById(R.id.secondaryIcon);
        tertiaryIcon                = (ImageView) rootView.findViewById(R.id.tertiaryIcon);

        // An organisation key equal to STAT_HQ_ORG shows secondaryIcon; otherwise a company code
        // found in the stored code list shows tertiaryIcon alone; any other case shows
        // primaryIcon.
        if (PreferencesStore.getEncrypted("s_orgKey").equalsIgnoreCase(getString(R.string.STAT_HQ_ORG))) {
            primaryIcon.setVisibility(View.GONE);
            secondaryIcon.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(PreferencesStore.getEncrypted("compCode")) && SharedPrefs.getString(getActivity(), DateFormats.COMP_CODES_KEY, "").contains(PreferencesStore.getEncrypted("compCode")))  {
            primaryIcon.setVisibility(View.GONE);
            secondaryIcon.setVisibility(View.GONE);
            tertiaryIcon.setVisibility(View.VISIBLE);
            // Returning here skips the last line, which would otherwise hide tertiaryIcon again.
            return;
        }  else {
            primaryIcon.setVisibility(View.VISIBLE);
            secondaryIcon.setVisibility(View.GONE);

        }
        tertiaryIcon.setVisibility(View.GONE);
    }

    @Override
    public void onSecondResponse(String requestUrl) {

    }

    @Override
    public void onThirdResponse(String requestUrl) {
    }

    /**
     * Authenticates with the encrypted user id and password from PreferencesStore; the body
     * arrives in onFirstResponse because this fragment is passed as the listener.
     */
    public void requestStocks(String url) {
        SecureHttpTask task = new SecureHttpTask(getActivity(), this, PreferencesStore.getEncrypted("s_userIdKey"), PreferencesStore.getEncrypted("s_passwordKey"), url, "1");
        task.execute(new String[] { url });
    }

    @Override
    public void onFirstResponse(String response) {
        if (!response.equals("") | !response.equals(null)) {
            parseStocks(response);
        }
    }

    @Override
    public void onFourthResponse(String requestUrl) {
    }


    /**
     * Builds the DOM first, but reads it only when the raw text contains "<entry"; a body
     * containing "<error" instead shows a server error toast.
     */
    public final void parseStocks( String stringResonse) {
        final XmlParser2 parser = new XmlParser2();
        Document doc = parser.parse(stringResonse);

        if (stringResonse.contains("<entry")) {

            allStockData = new ArrayList<>();

            // Each m:properties element is one stock definition. If there are none, no buttons are
            // added and no quote fetch starts.
            NodeList nodeMultiTitles = doc.getElementsByTagName("m:properties");
            if (nodeMultiTitles.getLength() > 0) {
                for (int taskslength = 0; taskslength < nodeMultiTitles.getLength(); taskslength++) {
                    Element titleElement = (Element) nodeMultiTitles.item(taskslength);
                    StockDataPojo mainObject =  new StockDataPojo();
                    mainObject.setMandt(parser.getValue(titleElement, "d:Mandt"));
                    mainObject.setKey1(parser.getValue(titleElement, "d:Key1"));
                    mainObject.setScript(parser.getValue(titleElement, "d:Script"));
                    mainObject.setCompany(parser.getValue(titleElement, "d:Company"));
                    mainObject.setCategory(parser.getValue(titleElement, "d:Category"));
                    mainObject.setSubcategory(parser.getValue(titleElement, "d:Subcategory"));
                    allStockData.add(mainObject);
                }

                // Keeps the first entry per category name, comparing every entry with every kept
                // one; categories A, B, A give [A, B].
                categories = new ArrayList<>();
                for (StockDataPojo d : allStockData) {
                    boolean found = false;
                    for (StockDataPojo e1 : categories) {

                        if (e1.getCategory().equals(d.getCategory()))
                        {
                            found = true;
                        }
                    }
                    if (!found) {
                        categories.add(d);
                    }

                }

                // Sorted by the Key1 of the kept entry as a string, so "10" comes before "9" and
                // button order need not follow the category names.
                Collections.sort(categories, new Comparator<StockDataPojo>() {
                    @Override
                    public int compare(final StockDataPojo object1, final StockDataPojo object2) {
                        return object1.getKey1().compareTo(object2.getKey1());
                    }
                } );

                try {
                    // The buttons are created and added inside runOnUiThread, and any exception
                    // while posting is only printed.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Button buttonList[];
                            int noOfbtn = categories.size();
                            buttonList = new Button[noOfbtn];
                            LinearLayout.LayoutParams params;

                            // Height of 82 pixels with weight 1 each, so all buttons share the
                            // bar's width equally, with 10-pixel side margins.
                            params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 82, 1.0f  );
                            params.setMargins(10, 0,10,0);

                            for (int i = 0; i < noOfbtn; i++) {
                                StockDataPojo dataPojo =  categories.get(i);
                                System.out.println("Button data is here" + dataPojo.getCategory());
                                buttonList[i] =new Button(getActivity());
                                buttonList[i].setText(dataPojo.getCategory());
                                // The id equals the button's index, which the click listener uses
                                // to index buttonList and to find the button again.
                                buttonList[i].setId(i);
                                buttonList[i].setTextSize(10);
                                buttonList[i].setTransformationMethod(null);
                                buttonList[i].setTypeface(Typeface.DEFAULT_BOLD);

                                buttonList[0].setBackgroundResource(R.drawable.shape_tab_left);
                                buttonList[i].setBackgroundResource(R.drawable.shape_tab_right);
                                buttonList[i].setLayoutParams(params);

                                categoryBar.addView(buttonList[i]);


                                // The first button is selected automatically: its category becomes
                                // selectedCategory, its scripts are gathered and the first quote
                                // fetch starts.
                                if (i == 0) {
                                    selectedCategory = buttonList[0].getText().toString();
                                    stockListData = new ArrayList<>();
                                    scriptCodes =  new ArrayList<>();


                                    for (StockDataPojo d : allStockData) {
                                        // contains, not equals: a selected category "IT" also
                                        // collects the scripts of a category "IT Services".
                                        if (d.getCategory().contains(selectedCategory)) {

                                            scriptCodes.add(d.getScript());

                                        }
                                    }



                                    if (NetworkUtils.isNetworkAvailable(getActivity())) {
                                        new StocksFetchTask(getActivity()).execute(new String[0]);
                                    } else {
                                        CustomData.showToast(getActivity(), getString(R.string.nointernet));
                                        getActivity().finish();
                                    }


                                }

                                final int id = buttonList[i].getId();
                                buttonList[i] = (Button) rootView.findViewById(id);
                                // A click cancels any pending timed fetch, makes the next fetch
                                // show its dialog, marks the tab and fetches quotes for the new
                                // category.
                                buttonList[i].setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        try {
                                            silentRefresh = false;
                                            refreshHandler.removeCallbacks(null);
                                            refreshHandler.removeCallbacksAndMessages(null);
                                        } catch (Exception e) {

                                        }

                                            selectedCategory = buttonList[id].getText().toString();
                                            // The clicked button gets shape_tab_left and every
                                            // other one shape_tab_right, which is how the selected
                                            // tab is shown.
                                            for (int i = 0; i < buttonList.length; i++) {
                                                if (buttonList[i] == buttonList[id]) {
                                                    buttonList[i].setBackgroundResource(R.drawable.shape_tab_left);
                                                } else {
                                                    buttonList[i].setBackgroundResource(R.drawable.shape_tab_right);
                                                }
                                            }

                                        // Both lists are emptied before the new category's codes
                                        // are gathered, so codes from the last category are not
                                        // sent again.
                                        stockListData = new ArrayList<>();
                                        scriptCodes =  new ArrayList<>();


                                        for (StockDataPojo d : allStockData) {
                                            if (d.getCategory().contains(selectedCategory)) {

                                                scriptCodes.add(d.getScript());

                                            }
                                        }


                                            // As in fetchStocks, a lost connection finishes the
                                            // activity instead of leaving stale quotes.
                                            if (NetworkUtils.isNetworkAvailable(getActivity())) {
                                                new StocksFetchTask(getActivity()).execute(new String[0]);
                                            } else {
                                                CustomData.showToast(getActivity(), getString(R.string.nointernet));
                                                getActivity().finish();
                                            }




                                    }
                                });

                            }
                        }

                    });
                } catch (Exception e1) {
                    e1.printStackTrace();
                }

            }

        } else if (stringResonse.contains("<error")) {
            // A toast must be shown on the UI thread, hence the post.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    CustomData.showToast(getActivity(), getString(R.string.server_error));
                }
            });
        } else if (stringResonse.contains("<entry") ) {

        } else if (stringResonse.contains("<feed") ) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        } else if (!stringResonse.equals("")) {
        } else {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }

    }


    /**
     * Inflates the layout, binds views, then starts the feed request; the view is returned before
     * any data arrives, and the buttons and list are filled in later.
     */
    @Override
    public View onMAMCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView                = inflater.inflate(R.layout.activity_stocks, container, false);

        bindViews();

        fetchStocks();




        return rootView;
    }

    /**
     * Removes every pending timed fetch so that none starts after the fragment is gone; the try
     * covers a handler that was never created.
     */
    @Override
    public void onMAMDestroy() {
        super.onMAMDestroy();

        try {
            refreshHandler.removeCallbacks(null);
            refreshHandler.removeCallbacksAndMessages(null);
        } catch (Exception e) {

        }



    }


    /**
     * Inner class, so it reads and writes the fragment's fields: doInBackground fills
     * responseStocks, stockListData and the SENSEX values, and onPostExecute turns them into
     * views.
     */
    public class StocksFetchTask extends BackgroundTask<String, Void, String> {
        public Dialog progressDialog;
        public Activity activity;

        public StocksFetchTask(Activity activity) {
            this.activity = activity;
        }

        /**
         * The dialog is always created so onPostExecute can test it, but shown only for fetches
         * that are not silent.
         */
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog = CustomData.showLoadingDialog(activity);
            if (!silentRefresh) {
                progressDialog.show();
            }

        }

        /**
         * Returns the raw body only when it contains "Error_Msg" or "error". Otherwise, including
         * non-200 codes and swallowed exceptions, it returns the empty string, and the data
         * travels through fields.
         */
        @Override
        public String doInBackground(final String... params) {
            StringBuffer responseString = new StringBuffer("");


            // An empty string when the preference is unset; the request then fails inside the try
            // and the task returns the empty string.
            String url = SharedPrefs.getString(getActivity(), "StocksURL", "");

            try {
                new URI(url.replaceAll(" ", "%20"));
            } catch (URISyntaxException e1) {
                e1.printStackTrace();
            }

            try {

                // The form carries the current hour and the minute minus two: at 14:30 it sends
                // HH=14 and MM=28.
                Calendar now = Calendar.getInstance();
                int H=     now.get(Calendar.HOUR_OF_DAY);
                int M=     (now.get(Calendar.MINUTE))-2;

                String stocksUser = SharedPrefs.getString(getActivity(), "StocksUser", "");
                String stocksPassword = SharedPrefs.getString(getActivity(), "StocksPassword", "");

                OkHttpClient client = new OkHttpClient()
                        .newBuilder()
                        .build();


                // The form holds five fields, Username, Password, HH, MM and TradeDT, with the
                // trade date taken from DateUtils.getTradeDate.
                String requestBody =
                        "Username=" + stocksUser +
                                "&Password=" + stocksPassword +
                                "&HH=" + H +
                                "&MM=" + M +
                                "&TradeDT=" + DateUtils.getTradeDate();


                RequestBody body = RequestBody.create(MediaType.parse
                        ("application/x-www-form-urlencoded"),
                        requestBody);

                Request.Builder requestBuilder = new Request.Builder();


                requestBuilder.url(url);
                requestBuilder.method("POST", body);
                requestBuilder.addHeader("Content-Type", "application/x-www-form-urlencoded");
                Request request = requestBuilder.build();
                Response response =  client.newCall(request).execute();

                // Only a 200 response is parsed as quotes; the body can be read only once, so it
                // is kept in responseTxt.
                if (response.code() == 200) {
                    String responseTxt = response.body().string();

                    // "Error_Msg" is tested before "error"; either match returns the body
                    // untouched so onPostExecute can branch on it.
                    if (responseTxt.contains("Error_Msg")) {
                        return responseTxt;
                    } else if (responseTxt.contains("error"))
                    {
                        return responseTxt;
                    }
                    ArrayList<StocksResponsePojo> aslStocks;
                    Gson gson = new Gson();

                    // The TypeToken keeps the generic element type, so Gson builds
                    // StocksResponsePojo objects rather than maps.
                    Type type = new TypeToken<List<StocksResponsePojo>>() {
                    }.getType();
                    aslStocks = gson.fromJson(responseTxt, type);

                    // Gson yields null for an empty body, and the lists from the last fetch then
                    // stay in place.
                    if (aslStocks != null) {
                        stockListData = new ArrayList<>();
                        responseStocks = new ArrayList<>();
                        for (StocksResponsePojo b : aslStocks) {
                            // Any scrip code that contains "SENSEX" sets the header values, and a
                            // later such quote overwrites an earlier one.
                            if (b.getScripCode().contains("SENSEX")) {
                                sensexClose = b.getCurrentClosePrice();
                                sensexOpen = b.getOpenPrice();
                                sensexHigh = b.getHighPrice();
                                sensexLow = b.getLowPrice();
                            }
                            // A quote is added once per script code that it equals.
                            for (int i = 0;  i < scriptCodes.size();  i++) {

                                // Each match adds two copies of the quote: a StockListDataPojo
                                // labelled with the category, and a StockDataPojo that
                                // onPostExecute joins.
                                if (b.getScripCode().equalsIgnoreCase(scriptCodes.get(i))) {
                                    StockListDataPojo mainObject =  new StockListDataPojo(getActivity());

                                    mainObject.setScripCode(b.getScripCode());
                                    mainObject.setOpenPrice(b.getOpenPrice());
                                    mainObject.setCurrentClosePrice(b.getCurrentClosePrice());
                                    mainObject.setHighPrice(b.getHighPrice());
                                    mainObject.setLowPrice(b.getLowPrice());
                                    mainObject.setBidPrice(b.getBidPrice());
                                    mainObject.setOfferPrice(b.getOfferPrice());
                                    mainObject.setBidQty(b.getBidQty());
                                    mainObject.setOfferQty(b.getOfferQty());
                                    mainObject.setVolume(b.getVolume());
                                    mainObject.setCagegory_header(selectedCategory);
                                    stockListData.add(mainObject);



                                    StockDataPojo mainObject1 =  new StockDataPojo();

                                    mainObject1.setScripCode(b.getScripCode());
                                    mainObject1.setOpenPrice(b.getOpenPrice());
                                    mainObject1.setCurrentClosePrice(b.getCurrentClosePrice());
                                    mainObject1.setHighPrice(b.getHighPrice());
                                    mainObject1.setLowPrice(b.getLowPrice());
                                    mainObject1.setBidPrice(b.getBidPrice());
                                    mainObject1.setOfferPrice(b.getOfferPrice());
                                    mainObject1.setBidQty(b.getBidQty());
                                    mainObject1.setOfferQty(b.getOfferQty());
                                    mainObject1.setVolume(b.getVolume());


                                    responseStocks.add(mainObject1);
                                }
                            }


                        }

                    }
                } else {
                    // A non-200 body is read as JSON and its "message" is shown; a body that is
                    // not JSON throws, and the outer catch drops it.
                    JSONObject responseObject =  new JSONObject(response.body().string());

                    if (responseObject.has("message")) {
                        try {
                            CustomData.showToast(getActivity(),  responseObject.getString("message"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }


            } catch (Exception e) {

            }
            return responseString.toString();
        }

        /**
         * Runs whether or not the fetch worked; after updating the views it always considers
         * scheduling the next timed fetch.
         */
        @Override
        public void onPostExecute(String result) {


            try {

                // Dismissed first, so every path through the try closes a shown dialog.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                // A result is non-empty only for error bodies; those branches only parse JSON and
                // leave the list and header as they were.
                if (result.contains("Error_Msg")) {
                    JSONObject responseObject =  new JSONObject(result);

                    if (responseObject.has("Error_Msg")) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                            }
                        });
                    }
                } else if (result.contains("error"))
                {
                    JSONObject responseObject =  new JSONObject(result);

                    if (responseObject.has("message")) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                            }
                        });
                    }
                }
                else  {
                    // An empty result means success: the header shows the SENSEX close, open, high
                    // and low gathered in doInBackground.
                    headerText.setSelected(true);
                    headerText.setText("SENSEX  " + sensexClose + "  |  Open " + sensexOpen + "  |  High " + sensexHigh + "  |  Low " + sensexLow);


                    stockItems =  new ArrayList<>();

                    // For each quote, every definition with the same script ignoring case and a
                    // category equal to selectedCategory gives one item, so a script listed twice
                    // in that category gives two rows.
                    for (int i = 0; i < responseStocks.size(); i++) {
                        for (int j =  0; j < allStockData.size();  j++) {
                            if (allStockData.get(j).getScript().equalsIgnoreCase(responseStocks.get(i).getScripCode()) && allStockData.get(j).getCategory().equalsIgnoreCase(selectedCategory)) {
                                StockDataItemsPojo dataResponsePojo =  new StockDataItemsPojo();
                                dataResponsePojo.setScripCode(allStockData.get(j).getScript());
                                dataResponsePojo.setKey1(allStockData.get(j).getKey1());
                                dataResponsePojo.setCompany(allStockData.get(j).getCompany());
                                dataResponsePojo.setCategory(allStockData.get(j).getCategory());
                                dataResponsePojo.setSubcategory(allStockData.get(j).getSubcategory());
                                dataResponsePojo.setOpenPrice(responseStocks.get(i).getOpenPrice());
                                dataResponsePojo.setCurrentClosePrice(responseStocks.get(i).getCurrentClosePrice());
                                dataResponsePojo.setBidPrice(responseStocks.get(i).getBidPrice());
                                dataResponsePojo.setLowPrice(responseStocks.get(i).getLowPrice());
                                dataResponsePojo.setBidQty(responseStocks.get(i).getBidQty());
                                dataResponsePojo.setHighPrice(responseStocks.get(i).getHighPrice());
                                dataResponsePojo.setOfferPrice(responseStocks.get(i).getOfferPrice());
                                dataResponsePojo.setOfferQty(responseStocks.get(i).getOfferQty());
                                dataResponsePojo.setVolume(responseStocks.get(i).getVolume());

                                stockItems.add(dataResponsePojo);
                            }
                        }
                    }


                    // Sorting by Key1 puts items of the same subcategory next to each other only
                    // when their Key1 values keep them together, and the grouping below relies on
                    // that.
                    Collections.sort(stockItems, new Comparator<StockDataItemsPojo>() {
                        @Override
                        public int compare(final StockDataItemsPojo object1, final StockDataItemsPojo object2) {
                            return object1.getKey1().compareTo(object2.getKey1());
                        }
                    } );

                    // This local list shadows the field: it holds subcategory names as group
                    // headers, and map sends each group index to its rows of company, current
                    // close and open price.
                    ArrayList<String> categories = new ArrayList<>();
                    ArrayList<ArrayList<String>> stocks = new ArrayList<>();

                    LinkedHashMap<Integer, ArrayList<ArrayList<String>>> map = new LinkedHashMap<>();

                    int subcategoryCount = 0, stockCount = 0;

                    // Subcategories X, X, Y give headers [X, Y] and map {0: two rows, 1: one row}.
                    // The map keeps list references, so rows added later still appear in their
                    // group.
                    for (int i = 0; i < stockItems.size(); ++i) {
                        ArrayList<String> grString = new ArrayList<>();

                        String subCat = stockItems.get(i).getSubcategory();
                        String stockName = stockItems.get(i).getCompany();
                        String curPrice = stockItems.get(i).getCurrentClosePrice();
                        String openPrice = stockItems.get(i).getOpenPrice();

                        grString.add(0, stockName);
                        grString.add(1, curPrice);
                        grString.add(2, openPrice);

                        // A subcategory seen before appends to the group now open; for X, Y, X the
                        // third row lands in Y's group.
                        if (categories.contains(subCat)) {
                            stocks.add(stockCount, grString);
                            stockCount++;
                        } else {

                            // Stores the group being closed before a new index is used; for the
                            // first item there is nothing to close.
                            if (i!= 0)
                            {
                                map.put(subcategoryCount, stocks);
                                subcategoryCount++;
                            }


                            categories.add(subcategoryCount, subCat);

                            stockCount = 0;

                            stocks = new ArrayList<>();



                            stocks.add(stockCount, grString);



                            map.put(subcategoryCount, stocks);



                            ++stockCount;

                        }

                        if (i == (stockItems.size()-1)) {
                            map.put(subcategoryCount, stocks);
                        }

                    }


                    // A group click always expands the group and returns true, consuming the
                    // click, so tapping a header never collapses it.
                    stocksList = (ExpandableListView) rootView
                            .findViewById(R.id.stocksexpandablelListView);
                    // Listview Group click listener
                    stocksList
                            .setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

                                @Override
                                public boolean onGroupClick(ExpandableListView parent, View v,
                                                            int groupPosition, long id) {
                                    stocksList.expandGroup(groupPosition);
                                    return true;
                                }
                            });

                    // Every group is expanded right after the adapter is set, so all rows show at
                    // once.
                    stocksList.setAdapter(new StockExpandableAdapter(
                            getActivity(), categories, map));
                    stocksList.setVisibility(View.VISIBLE);
                    for (int i = 0; i < categories.size(); i++) {
                        stocksList.expandGroup(i);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A new timed fetch is scheduled after every fetch, whether it succeeded or failed,
            // while the fragment is added. The delay is in milliseconds: 30 s gives 30000. The
            // previous handler's pending fetch is removed first, so that one refresh chain runs.
            if (refreshDelay != 0 && isAdded()) {

                if (refreshHandler != null) {
                    refreshHandler.removeCallbacksAndMessages(null);
                }
                refreshHandler =  new Handler();

                // The next fetch then skips the loading dialog; a category click resets this.
                silentRefresh = true;


                refreshHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (NetworkUtils.isNetworkAvailable(getActivity())) {
                                // The new task schedules its own follow-up in its onPostExecute,
                                // which keeps the refresh chain going.
                                new StocksFetchTask(getActivity()).execute(new String[0]);
                            } else {
                                // Unlike the click path, the activity is not finished here; no
                                // task runs and no further fetch is scheduled, so the timed
                                // refresh stops.
                                CustomData.showToast(activity, getString(R.string.nointernet));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, refreshDelay*1000);

            }
        }
    }

}
