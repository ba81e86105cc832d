/*
 * Shows the colleagues who are on leave on the device's current date, loaded from an OData
 * service, and lets the user filter them by a typed name. On create the activity finds its views,
 * works out the date, collapses the search field and sends an unfiltered request. Each request
 * goes through fetchLeaves with stored encrypted credentials, and only onFirstResponse passes the
 * reply on to parseResponse. parseResponse turns each XML entry into a ColleagueleavePOJO and
 * appends it to the shared colleagues list on the UI thread, where LeaveAdapter reads it. Search,
 * clear and header clicks switch the search field between an editable state and a collapsed state.
 */
package com.torvirel.meconnect.activity.colleaguesleave;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.torvirel.meconnect.R;
import com.torvirel.meconnect.base1.BaseActivity;
import com.torvirel.meconnect.constants.CustomData;
import com.torvirel.meconnect.constants.CustomEditText;
import com.torvirel.meconnect.pojo.ColleagueleavePOJO;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import unnamed.NetworkUtils;
import unnamed.PreferencesStore;
import unnamed.ResponseListener;
import unnamed.SecureHttpTask;
import unnamed.XmlParser2;

/**
 * Registers itself as the ResponseListener for every SecureHttpTask it starts, so all server
 * replies come back through the four on…Response callbacks.
 */
public class ColleagueLeaveActivity extends BaseActivity implements ResponseListener<String> {
    /**
     * One listener serves every header and search view, and it branches on the clicked view's id.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        public void onClick(View view) {
            ColleagueLeaveActivity colleagueLeaveActivity = ColleagueLeaveActivity.this;
            // Every click first refreshes searchText from the trimmed field text, before any
            // branch runs.
            colleagueLeaveActivity.searchText = getSearchField(colleagueLeaveActivity).getText().toString().trim();
            // Cases that break fall through to showSearchField below, cases that return skip it,
            // and ids not listed do nothing.
            switch (view.getId()) {
                case R.id.headerClickImageCancel:
                case R.id.headerClickImageSearch:
                    ColleagueLeaveActivity.this.hideSearchField();
                    return;
                case R.id.searchFieldValue:
                case R.id.searchClickCancel:
                    break;
                // The empty check uses the raw, untrimmed text, while searchLeaves trims the text
                // again before building its query.
                case R.id.seachButton:
                    if (TextUtils.isEmpty(getSearchField(ColleagueLeaveActivity.this).getText().toString())) {
                        getSearchField(ColleagueLeaveActivity.this).setError("Please Enter Token No./Name");
                        getSearchField(ColleagueLeaveActivity.this).requestFocus();
                        return;
                    }
                    ColleagueLeaveActivity.this.searchLeaves();
                    return;
                case R.id.seachEditText:
                    // searchButton is visible only while the field is collapsed, so in that state
                    // a tap on the icon opens the field instead of searching.
                    if (getSearchButton(ColleagueLeaveActivity.this).getVisibility() == View.VISIBLE) {
                        break;
                    }
                    if (TextUtils.isEmpty(getSearchField(ColleagueLeaveActivity.this).getText().toString())) {
                        getSearchField(ColleagueLeaveActivity.this).setError("Please Enter Token No./Name");
                        getSearchField(ColleagueLeaveActivity.this).requestFocus();
                        return;
                    }
                    ColleagueLeaveActivity.this.searchLeaves();
                    return;
                // Clears the query and then falls through, so the field is also reopened for
                // typing.
                case R.id.imageViewHeaderClearSearch:
                    getSearchField(ColleagueLeaveActivity.this).setText("");
                    break;
                default:
                    return;
            }
            ColleagueLeaveActivity.this.showSearchField();
        }
    };
    public View headerView;
    public CustomEditText searchField;
    public ImageView searchIcon;
    public ImageView clearButton;
    public ImageView searchButton;
    public ListView listView;
    public LayoutInflater inflater;
    public InputMethodManager inputManager;
    /**
     * Holds the rows shown in the list; parseResponse appends to it and LeaveAdapter reads it on
     * every call, so a search must clear it first.
     */
    public ArrayList<ColleagueleavePOJO> colleagues = new ArrayList<>();
    public String requestUrl = "";
    public String searchText;
    /**
     * Set once in onMAMCreate as year-month-day and used as both the start and the end date of
     * every request.
     */
    public String currentDate;
    public Calendar calendar;
    public SimpleDateFormat dateFormat;
    public TextView titleText;
    public TextView emptyMessage;

    /**
     * Builds a query for leaves that exactly match the typed name, hides the keyboard and starts
     * the request. An empty query gives an empty URL.
     */
    public void searchLeaves() {
        searchText = searchField.getText().toString().trim();
        inputManager.hideSoftInputFromWindow(searchField.getWindowToken(), 0);
        String imnPernrURL;
        // The filter asks for Ename equal to the text and $top caps the result at 100 rows; for
        // O'Neil the filter becomes Ename eq 'O''Neil'.
        if (!searchText.isEmpty()) {
            // quotes are doubled so the name stays a single OData string literal
            imnPernrURL = "https://erp.example/sap/opu/odata/sap/ZCOL1_SRV/ColleaguesLeave(Ename='',LeaveType='',Begda=datetime'"
                    + currentDate + "T00:00:00',Endda=datetime'" + currentDate
                    + "T00:00:00')/ColleaguesLeaveNav?$skip=0&$top=100"
                    + "&$filter=Ename eq '" + searchText.replace("'", "''") + "'";
        } else
            imnPernrURL = "";
        // With no network the activity shows a message and closes itself instead of searching.
        if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            CustomData.showMessage(this, getString(R.string.check_internet));
            finish();
        } else {
            // Clearing the rows and setting a fresh adapter empties the list right away, so the
            // previous results are gone before the reply arrives.
            colleagues.clear();
            listView.setAdapter(new LeaveAdapter());
            // Every space in the URL becomes %20, including those in "Ename eq", so the filter
            // reads Ename%20eq%20'…'.
            fetchLeaves(imnPernrURL.replaceAll(" ", "%20"), "1");
        }
    }

    /**
     * Requests every colleague on leave for currentDate without a filter or a $top limit; with no
     * network it shows a message and closes the activity.
     */
    public final void loadInitialLeaves() {
        inflater = (LayoutInflater) LayoutInflater.from(ColleagueLeaveActivity.this);
        if (NetworkUtils.isNetworkAvailable(ColleagueLeaveActivity.this)) {
            requestUrl = "https://erp.example/sap/opu/odata/sap/ZCOL1_SRV/ColleaguesLeave(Ename='',LeaveType='',Begda=datetime'"
                    + currentDate + "T00:00:00',Endda=datetime'" + currentDate
                    + "T00:00:00')/ColleaguesLeaveNav";
            // The only spaces are in the date values, so this has no effect unless currentDate
            // contains a space.
            requestUrl = requestUrl.replaceAll(" ", "%20");
            fetchLeaves(requestUrl, "1");
            Log.e("FormatUrl", requestUrl);
        } else {
            CustomData.showMessage(getApplicationContext(), getString(R.string.check_internet));
            finish();
        }
    }

    /**
     * Starts a new SecureHttpTask for each call, reading the credentials from PreferencesStore
     * every time and passing the URL both to the constructor and to execute. Both callers pass the
     * tag "1".
     */
    public final void fetchLeaves(String url, String tag) {
        new SecureHttpTask(this, this,
                PreferencesStore.getEncrypted("s_userIdKey"),
                PreferencesStore.getEncrypted("s_passwordKey"),
                url, tag).execute(new String[]{url});
    }

    @Override
    public void onFirstResponse(String s) {
        // Null and empty replies are dropped here, so parseResponse only ever sees non-empty text.
        if (s != null && !s.equals(""))
            parseResponse(s);
    }

    /**
     * The second, third and fourth callbacks ignore their replies.
     */
    @Override
    public void onSecondResponse(String s) {
    }

    @Override
    public void onThirdResponse(String s) {
    }

    @Override
    public void onFourthResponse(String s) {
    }

    /**
     * Picks a branch by plain substring checks on the raw reply, in this order: any "<entry" means
     * rows, then "<error" means a failure, then a "<feed" with no entries means nobody is on
     * leave.
     */
    public final void parseResponse(String xmlValue) {
        XmlParser2 parser = new XmlParser2();
        Document doc = parser.parse(xmlValue);
        if (xmlValue.contains("<entry")) {
            NodeList node = doc.getElementsByTagName("m:properties");
            // Each m:properties element is one row; if there are none, nothing changes and no
            // message is shown.
            if (node.getLength() > 0) {
                final ArrayList<ColleagueleavePOJO> parsed = new ArrayList<>();
                for (int i = 0; i < node.getLength(); i++) {
                    Element ele = (Element) node.item(i);
                    // Reads the six d: fields of the entry in the order the ColleagueleavePOJO
                    // constructor takes them.
                    String name = parser.getTagValue(ele, "d:Ename");
                    String pernr = parser.getTagValue(ele, "d:Pernr");
                    String leave_Type = parser.getTagValue(ele, "d:LeaveType");
                    String begda = parser.getTagValue(ele, "d:Begda");
                    String endda = parser.getTagValue(ele, "d:Endda");
                    String fromToDate = parser.getTagValue(ele, "d:FromToDate");
                    ColleagueleavePOJO pojo = new ColleagueleavePOJO(name, pernr, leave_Type, begda, endda, fromToDate);
                    // Rows are collected here and appended to colleagues on the UI thread. Callers
                    // clear colleagues beforehand when results should replace it.
                    parsed.add(pojo);
                }
                // The try only covers posting the Runnable; an exception inside run() is raised
                // later on the UI thread and is not caught here.
                try {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            colleagues.addAll(parsed);
                            if (getColleagues(ColleagueLeaveActivity.this).size() > 0) {
                                getSearchField(ColleagueLeaveActivity.this).clearFocus();
                                if (getColleagues(ColleagueLeaveActivity.this) == null || getColleagues(ColleagueLeaveActivity.this).size() == 0) {
                                    getEmptyMessage(ColleagueLeaveActivity.this).setVisibility(View.VISIBLE);
                                } else {
                                    getEmptyMessage(ColleagueLeaveActivity.this).setVisibility(View.GONE);
                                }
                                // A new adapter is set rather than an existing one being notified,
                                // so the list redraws from the updated colleagues list.
                                getListView(ColleagueLeaveActivity.this).setAdapter(new LeaveAdapter());
                            }
                        }
                    });
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        } else if (xmlValue.contains("<error"))
            runOnUiThread(new Runnable() {
                public void run() {
                    CustomData.showMessage(getApplicationContext(), getString(R.string.something_went_wrong));
                }
            });
        else if (xmlValue.contains("<entry") || !xmlValue.contains("<feed")) {
            if (xmlValue.equals("")) {
                colleagues.clear();
            }
        } else {
            // A feed with no entries means nobody is on leave, so a toast says so and the list
            // stays as it is.
            runOnUiThread(new Runnable() {
                public void run() {
                    CustomData.showMessage(ColleagueLeaveActivity.this, "No colleagues on leave");
                }
            });
        }
    }

    /**
     * Opens the field for typing and shows the keyboard. Hiding searchButton marks this state for
     * the click listener.
     */
    public void showSearchField() {
        searchText = searchField.getText().toString().trim();
        searchField.setFocusableInTouchMode(true);
        searchField.setFocusable(true);
        searchField.setCursorVisible(true);
        searchButton.setVisibility(View.GONE);
        searchField.requestFocus();
        searchIcon.setVisibility(View.VISIBLE);
        inputManager.showSoftInput(searchField, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Collapses the field and hides the keyboard. When text remains, only searchButton stays
     * visible so a tap can run the search; when the text is empty the icon is shown as well.
     */
    public void hideSearchField() {
        searchText = searchField.getText().toString().trim();
        inputManager.hideSoftInputFromWindow(searchField.getWindowToken(), 0);
        searchField.clearFocus();
        searchField.setCursorVisible(false);
        searchField.setFocusableInTouchMode(false);
        searchButton.setVisibility(View.VISIBLE);
        if (searchText.isEmpty())
            searchIcon.setVisibility(View.VISIBLE);
        else
            searchIcon.setVisibility(View.GONE);
    }

    /**
     * Every view must be found before hideSearchField and loadInitialLeaves run, because both use
     * searchField, inputManager, the icons and currentDate.
     */
    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        super.onMAMCreate(savedInstanceState);
        setContentView(R.layout.activity_snackups);
        titleText = (TextView) findViewById(R.id.headerTitle);
        View menu = findViewById(R.id.headerUpIcon);
        menu.setBackgroundResource(R.drawable.header_menu_drawer);
        titleText.setText(getString(R.string.title_colleagues_leave));
        inflater = (LayoutInflater) LayoutInflater.from(ColleagueLeaveActivity.this);
        inputManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        calendar = Calendar.getInstance();
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // The device clock and default time zone set the single day that is queried while the
        // activity is alive.
        currentDate = dateFormat.format(calendar.getTime());
        searchField = (CustomEditText) findViewById(R.id.searchFieldValue);
        // Closing the keyboard with Back collapses the search field as well.
        searchField.setCallBack(new CustomEditText.ImeBackListener() {
            @Override
            public void onImeBack() {
                hideSearchField();
            }
        });
        headerView = getLayoutInflater().inflate(R.layout.headerview, null);
        // The empty-message view belongs to the list header inflated here, not to the activity
        // layout, and starts hidden.
        emptyMessage = headerView.findViewById(R.id.textViewEmptyMessageSearch);
        emptyMessage.setVisibility(View.GONE);
        searchIcon = (ImageView) findViewById(R.id.seachEditText);
        clearButton = (ImageView) findViewById(R.id.imageViewHeaderClearSearch);
        searchButton = (ImageView) findViewById(R.id.seachButton);
        listView = (ListView) findViewById(R.id.colleaguesListView);
        hideSearchField();
        loadInitialLeaves();

        // The clear button is shown only while the field has text.
        searchField.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (getSearchField(ColleagueLeaveActivity.this).getText().toString().isEmpty())
                    getClearButton(ColleagueLeaveActivity.this).setVisibility(View.GONE);
                else
                    getClearButton(ColleagueLeaveActivity.this).setVisibility(View.VISIBLE);
            }
        });
        // Runs after the watcher is added, so this setText triggers it and hides the clear button
        // at start.
        searchField.setText("");
        // The keyboard's search action uses the same empty check as the search button.
        searchField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (TextUtils.isEmpty(getSearchField(ColleagueLeaveActivity.this).getText().toString())) {
                        getSearchField(ColleagueLeaveActivity.this).setError("Please Enter Token No./Name");
                        getSearchField(ColleagueLeaveActivity.this).requestFocus();
                    } else {
                        searchLeaves();
                    }
                }
                // Returning true consumes every editor action, not just the search action.
                return true;
            }
        });
        searchIcon.setOnClickListener(clickListener);
        searchButton.setOnClickListener(clickListener);
        clearButton.setOnClickListener(clickListener);

        findViewById(R.id.searchFieldValue).setOnClickListener(clickListener);
        findViewById(R.id.headerClickImageSearch).setOnClickListener(clickListener);
        findViewById(R.id.headerClickImageCancel).setOnClickListener(clickListener);
        findViewById(R.id.searchClickCancel).setOnClickListener(clickListener);
        // The header takes list position 0, but item clicks ignore the position and only collapse
        // the search field.
        listView.addHeaderView(headerView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                hideSearchField();
            }
        });
    }

    /**
     * These static accessors give the anonymous listeners and LeaveAdapter access to the
     * activity's fields.
     */
    public static CustomEditText getSearchField(ColleagueLeaveActivity colleagueLeaveActivity) {
        return colleagueLeaveActivity.searchField;
    }

    public static ImageView getSearchButton(ColleagueLeaveActivity colleagueLeaveActivity) {
        return colleagueLeaveActivity.searchButton;
    }

    public static ImageView getClearButton(ColleagueLeaveActivity colleagueLeaveActivity) {
        return colleagueLeaveActivity.clearButton;
    }

    /**
     * Returns the raw ArrayList, so callers cast each element to ColleagueleavePOJO.
     */
    public static ArrayList getColleagues(ColleagueLeaveActivity colleagueLeaveActivity) {
        return colleagueLeaveActivity.colleagues;
    }

    public static TextView getEmptyMessage(ColleagueLeaveActivity colleagueLeaveActivity) {
        return colleagueLeaveActivity.emptyMessage;
    }

    public static ListView getListView(ColleagueLeaveActivity colleagueLeaveActivity) {
        return colleagueLeaveActivity.listView;
    }

    public static LayoutInflater getInflater(ColleagueLeaveActivity colleagueLeaveActivity) {
        return colleagueLeaveActivity.inflater;
    }

    /**
     * Reads colleagues live on every call, so the row count and contents always match the list at
     * the time the view asks.
     */
    public class LeaveAdapter extends BaseAdapter {

        public ViewHolder holder;

        @Override
        public int getCount() {
            return getColleagues(ColleagueLeaveActivity.this).size();
        }

        /**
         * Returns the position rather than the row, so callers must look the row up in colleagues
         * themselves.
         */
        @Override
        public Object getItem(int i) {
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * Reuses recycled rows through a ViewHolder kept in the view's tag, so findViewById runs
         * only when a row is first inflated. The shared holder field is overwritten on every call.
         */
        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = getInflater(ColleagueLeaveActivity.this).inflate(R.layout.colleagues_leaves_list_individual_view, null);
                holder.nameView = convertView.findViewById(R.id.textSanctionBy);
                holder.fromToView = convertView.findViewById(R.id.textFromToDate);
                holder.leaveTypeView = convertView.findViewById(R.id.textLeaveType);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The name, date range and leave type are trimmed before they are shown.
            holder.nameView.setText(((ColleagueleavePOJO) getColleagues(ColleagueLeaveActivity.this).get(i)).getName().trim());
            holder.fromToView.setText(((ColleagueleavePOJO) getColleagues(ColleagueLeaveActivity.this).get(i)).getFromToDate().trim());
            holder.leaveTypeView.setText(((ColleagueleavePOJO) getColleagues(ColleagueLeaveActivity.this).get(i)).getLeaveType().trim());
            return convertView;
        }

        public class ViewHolder {
            public TextView nameView;
            public TextView fromToView;
            public TextView leaveTypeView;
        }
    }
}
