/*
 * Shows a list of name and value pairs fetched as Atom XML from an OData service, and lets the
 * user search it. On create, a ContactsFetchTask loads the pairs for the stored user id into
 * contacts. A search sets isSearching, runs the same task with the typed term, and the parsed rows
 * go into searchResults instead. The isSearching flag is the shared switch: parseContacts, the
 * task and refreshList all read it to pick the target list and adapter, so it must be set before a
 * fetch starts. One click listener moves the search box between an editable state and a locked
 * state through enableSearchInput and disableSearchInput.
 */
package com.torvirel.meconnect.fragments.emergencyfragments;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.torvirel.meconnect.pojo.NameValuePairPojo;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import unnamed.BackgroundTask;
import unnamed.NetworkUtils;
import unnamed.PreferencesStore;
import unnamed.TrustedHttpClient;

public class EmergencyContactsActivity extends BaseActivity {
    public Context context = this;
    public CustomEditText searchEditText;
    public TextView titleView;
    public InputMethodManager inputMethodManager;
    /**
     * The full list loaded for the stored user id; parseContacts refills it only while isSearching
     * is false.
     */
    public ArrayList<NameValuePairPojo> contacts = new ArrayList<>();
    /**
     * Rows of the latest search; parseContacts fills it only while isSearching is true, and it is
     * never merged with contacts.
     */
    public ArrayList<NameValuePairPojo> searchResults = new ArrayList<>();
    public View headerView;
    public TextView emptyView;
    public ImageView searchIcon, clearButton, editIcon;
    public LayoutInflater inflater;
    /**
     * Picks both the list parseContacts fills and the adapter refreshList installs; it is set to
     * true only by a non-empty search term.
     */
    public boolean isSearching = false;
    /**
     * searchText is read again from the box on every click and state change. userId is the stored
     * user id, read once in onMAMCreate and used only when the fetch filter is exactly @.
     */
    public String searchText, userId;
    public ListView contactsList;


    /**
     * Runs a search for the trimmed text, or returns to the full list when the box is empty or
     * only whitespace. An empty term never reaches the fetch task from here, so the task's
     * stored-id fallback applies only to the initial load.
     */
    public void onSearch() {
        searchText = searchEditText.getText().toString().trim();
        // The keyboard is hidden before either branch so it does not cover the list when results
        // appear.
        inputMethodManager.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
        if (!searchText.isEmpty()) {
            isSearching = true;
            new ContactsFetchTask().execute(new String[]{searchText.trim()});
        } else {
            isSearching = false;
            refreshList();
        }
    }

    /**
     * Installs a fresh adapter for whichever list isSearching selects, so the view reflects the
     * list contents after each fetch. The list is made visible again because ContactsFetchTask
     * hides it while loading. The empty message sits in the list header and is shown only when the
     * chosen list is null or has no rows.
     */
    public void refreshList() {
        contactsList.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        searchEditText.clearFocus();
        if (isSearching) {
            if (searchResults != null && searchResults.size() != 0) {
                emptyView.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.VISIBLE);
            }
            contactsList.setAdapter(new SearchResultsAdapter());
        } else {
            if (contacts != null && contacts.size() != 0) {
                emptyView.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.VISIBLE);
            }
            contactsList.setAdapter(new ContactsAdapter());
        }

    }

    /**
     * Reads each entry element of the feed and adds one pair per entry, using the trimmed text of
     * d:Name and d:Value found under content and m:properties. The target list is cleared first,
     * so a response with no entries leaves it empty. Tags are matched with their prefixes as
     * literal names, because a default DocumentBuilderFactory is not namespace aware.
     */
    public final void parseContacts(String xml) {
        if (isSearching) {
            searchResults.clear();
        } else {
            contacts.clear();
        }
        Document doc;
        DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
        // Reject DOCTYPE declarations where the parser supports this feature
        try {
            docFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        } catch (ParserConfigurationException ignored) {
        }
        DocumentBuilder docBuilder;
        try {
            docBuilder = docFactory.newDocumentBuilder();
            InputSource is = new InputSource(new ByteArrayInputStream(xml.getBytes("utf-8")));
            doc = docBuilder.parse(is);
            doc.getDocumentElement().normalize();
            // getElementsByTagName searches all descendants, so entries are found at any depth and
            // in document order.
            NodeList nListEntry = doc.getDocumentElement().getElementsByTagName("entry");
            for (int temp = 0; temp < nListEntry.getLength(); temp++) {
                Node nNodeEntry = nListEntry.item(temp);
                if (nNodeEntry.getNodeType() == Node.ELEMENT_NODE) {
                    Element eElementEntry = (Element) nNodeEntry;
                    Element eElementContent = (Element) eElementEntry.getElementsByTagName("content").item(0);
                    Element eElementm = (Element) eElementContent.getElementsByTagName("m:properties").item(0);
                    String name = eElementm.getElementsByTagName("d:Name").item(0).getTextContent().trim();
                    String value = eElementm.getElementsByTagName("d:Value").item(0).getTextContent().trim();
                    if (isSearching) {
                        searchResults.add(new NameValuePairPojo(name, value));
                    } else
                        contacts.add(new NameValuePairPojo(name, value));
                }

            }
        } catch (Exception e) {
            // Any parse or lookup failure ends the loop. Pairs added before the failure stay in
            // the list, and the remaining entries are dropped.
            e.printStackTrace();
        }
    }


    /**
     * Puts the box into the editing state: it becomes focusable, shows the cursor and the soft
     * keyboard, and the search icon is hidden. clickListener reads that hidden search icon as the
     * sign that the edit icon should now run the search.
     */
    public void enableSearchInput() {
        searchText = searchEditText.getText().toString().trim();
        searchEditText.setFocusableInTouchMode(true);
        searchEditText.setFocusable(true);
        searchEditText.setCursorVisible(true);
        searchIcon.setVisibility(View.GONE);
        searchEditText.requestFocus();
        editIcon.setVisibility(View.VISIBLE);
        inputMethodManager.showSoftInput(searchEditText, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Locks the box and shows the search icon again. The edit icon stays visible only while the
     * box is empty. For example, after typing ann, editIcon is hidden and searchIcon is shown.
     */
    public void disableSearchInput() {
        searchText = searchEditText.getText().toString().trim();
        inputMethodManager.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
        searchEditText.clearFocus();
        searchEditText.setCursorVisible(false);
        searchEditText.setFocusableInTouchMode(false);
        searchIcon.setVisibility(View.VISIBLE);
        if (searchText.isEmpty()) {
            editIcon.setVisibility(View.VISIBLE);
        } else
            editIcon.setVisibility(View.GONE);
    }


    /**
     * The cases fall through on purpose. Tapping editIcon (found by id R.id.iv_edit) opens input
     * while the search icon is showing and otherwise runs the search. Cancel clears the text,
     * reloads the full list, then closes input like the two cases below it.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            searchText = searchEditText.getText().toString().trim();
            switch (v.getId()) {
                case R.id.edSearch:
                case R.id.row_search:
                    enableSearchInput();
                    break;
                case R.id.iv_edit:
                    if (searchIcon.getVisibility() == View.VISIBLE) {
                        enableSearchInput();
                        break;
                    }
                case R.id.imgSearch:
                    onSearch();
                    break;
                case R.id.cancelButton:
                    // Clearing the text fires the text watcher, which hides the clear button.
                    searchEditText.setText("");
                    isSearching = false;
                    refreshList();
                case R.id.dummyView:
                case R.id.emergency_header:
                    disableSearchInput();
                    break;
            }
        }
    };

    /**
     * Sets up the views, starts loading the full list and attaches the listeners. Without a
     * network connection it shows a toast and finishes, and no fetch is started.
     */
    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        super.onMAMCreate(savedInstanceState);
        setContentView(R.layout.activity_emergency_contacts);
        titleView = (TextView) findViewById(R.id.txtTitle);
        findViewById(R.id.titleLay).setBackgroundResource(R.drawable.bg_teema);
        titleView.setText(getString(R.string.app_emergency_details));
        inflater = LayoutInflater.from(context);
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Read once here. ContactsFetchTask reads the same key again for its fallback filter and
        // for its credentials.
        userId = PreferencesStore.getEncrypted("s_userIdKey");
        searchEditText = (CustomEditText) findViewById(R.id.edSearch);
        // When CustomEditText calls onImeBack, the box goes back to the locked state.
        searchEditText.setCallBack(new CustomEditText.ImeBackListener() {
            @Override
            public void onImeBack() {
                disableSearchInput();
            }
        });
        // The empty-state view is inflated as a list header rather than placed in the layout, so
        // its message appears inside the list area. It starts hidden.
        headerView = getLayoutInflater().inflate(R.layout.activity_empty_view, null);
        emptyView = (TextView) headerView.findViewById(R.id.txtEmpty);
        emptyView.setVisibility(View.GONE);
        editIcon = (ImageView) findViewById(R.id.iv_edit);
        clearButton = (ImageView) findViewById(R.id.cancelButton);
        searchIcon = (ImageView) findViewById(R.id.imgSearch);
        contactsList = (ListView) findViewById(R.id.contactsList);
        // Starts in the locked state, so the box does not have focus when the screen opens.
        disableSearchInput();
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            // An empty term makes the task fall back to the stored user id. Because isSearching is
            // still false, the results fill contacts.
            new ContactsFetchTask().execute(new String[]{""});
        } else {
            CustomData.showToast(EmergencyContactsActivity.this, getString(R.string.app_no_network));
            finish();
        }
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The clear button is visible whenever the box holds any text, including spaces
                // that the search would trim away.
                if (searchEditText.getText().toString().isEmpty()) {
                    clearButton.setVisibility(View.GONE);
                } else {
                    clearButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // Setting the text after the watcher is attached fires onTextChanged once, which hides the
        // clear button at start.
        searchEditText.setText("");
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the search action runs a search. Returning true for every action consumes
                // it, so the keyboard's default handling is skipped for all actions.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    onSearch();
                }
                return true;
            }
        });
        editIcon.setOnClickListener(clickListener);
        searchIcon.setOnClickListener(clickListener);
        clearButton.setOnClickListener(clickListener);
        findViewById(R.id.edSearch).setOnClickListener(clickListener);
        findViewById(R.id.emergency_header).setOnClickListener(clickListener);
        findViewById(R.id.dummyView).setOnClickListener(clickListener);
        findViewById(R.id.row_search).setOnClickListener(clickListener);
        // The header holds emptyView, so the empty message is shown as the first row of the list.
        contactsList.addHeaderView(headerView);
        contactsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Tapping a row only locks the search box. Dialing and opening details are handled
                // by the click listeners the adapters set on each row view.
                disableSearchInput();
            }
        });
    }


    /**
     * Binds contacts to item_details rows. getItem returns the position, not the pair, so code
     * that needs the pair must index contacts itself.
     */
    public class ContactsAdapter extends BaseAdapter {

        public class ContactViewHolder {
            public TextView nameView, valueView;
        }

        /**
         * Reassigned on every getView call. Each row view keeps its own holder as its tag, so this
         * field only holds the holder of the row bound most recently.
         */
        public ContactViewHolder holder;


        @Override
        public int getCount() {
            return contacts.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View separatedView, ViewGroup parent) {

            if (separatedView == null) {
                holder = new ContactViewHolder();
                separatedView = inflater.inflate(R.layout.item_details, null);
                holder.nameView = (TextView) separatedView.findViewById(R.id.nameView);
                holder.valueView = (TextView) separatedView.findViewById(R.id.valueView);
                separatedView.setTag(holder);
            } else {
                holder = (ContactViewHolder) separatedView.getTag();
            }

            holder.nameView.setText(contacts.get(position).getName().trim());
            // Only the row named Emergency Contact Number, in any letter case, opens the dialer
            // with its value. ACTION_DIAL fills in the number without placing a call.
            if (contacts.get(position).getName().trim().equalsIgnoreCase("Emergency Contact Number")) {
                separatedView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Uri number = Uri.parse("tel:" + contacts.get(position).getValue().trim());
                        Intent callIntent = new Intent(Intent.ACTION_DIAL, number);
                        startActivity(callIntent);
                    }
                });
            } else {
                // Row views are recycled, so a view that once showed the dial row would keep that
                // listener. The listener is removed here and clickability is reset, because
                // setting a listener had made the view clickable.
                separatedView.setOnClickListener(null);
                separatedView.setClickable(false);
            }
            holder.valueView.setText(contacts.get(position).getValue().trim());

            return separatedView;
        }
    }

    /**
     * Binds searchResults to item_details rows the same way, but every row opens
     * EmergencyContactsDetailsActivity.
     */
    public class SearchResultsAdapter extends BaseAdapter {

        public class SearchResultViewHolder {
            public TextView nameView, valueView;
        }

        public SearchResultViewHolder holder;


        @Override
        public int getCount() {
            return searchResults.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View separatedView, ViewGroup parent) {

            if (separatedView == null) {
                holder = new SearchResultViewHolder();
                separatedView = inflater.inflate(R.layout.item_details, null);
                holder.nameView = (TextView) separatedView.findViewById(R.id.nameView);
                holder.valueView = (TextView) separatedView.findViewById(R.id.valueView);
                separatedView.setTag(holder);
            } else {
                holder = (SearchResultViewHolder) separatedView.getTag();
            }

            holder.nameView.setText(searchResults.get(position).getName().trim());
            holder.valueView.setText(searchResults.get(position).getValue().trim());
            separatedView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    disableSearchInput();
                    Intent intent = new Intent(context, EmergencyContactsDetailsActivity.class);
                    Bundle bundle = new Bundle();
                    // The row's name, not its value, is passed as the userID extra, and the
                    // details screen uses it as its EpName filter.
                    bundle.putString("userID", searchResults.get(position).getName());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });
            return separatedView;
        }
    }

    @SuppressLint("StaticFieldLeak")
    public class ContactsFetchTask extends BackgroundTask<String, Void, Void> {
        public Dialog progressDialog;
        public String numberPattern = "[0-9]+";

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            contactsList.setVisibility(View.GONE);
            progressDialog = CustomData.showLoadingDialog(EmergencyContactsActivity.this);
            progressDialog.show();
        }

        @Override
        public Void doInBackground(String... params) {
            try {
                // An empty or blank term falls back to the stored user id. For example, a
                // params[0] of a single space gives the stored id, while " ann " gives ann.
                String initialFilter = params[0].trim().isEmpty() ? PreferencesStore.getEncrypted("s_userIdKey") : params[0].trim();
                // Numeric search terms are sent with an "@" prefix
                if (isSearching && initialFilter.matches(numberPattern)) {
                    // Only all-digit terms match, so 12345 becomes @12345 while 123a or "12 34"
                    // stay unchanged. The initial load is never prefixed because isSearching is
                    // false then.
                    initialFilter = "@" + initialFilter;
                }
                String urlString;
                // Only a filter that is exactly @ takes the second branch, which puts the userId
                // field in the name's place. In the first branch, Uri.encode is told to leave @ as
                // it is, so a prefixed number reaches the service as @12345.
                if (!initialFilter.equals("@")) {
                    // Single quotes are doubled inside OData string literals
                    urlString = "https://odata.example/sap/opu/odata/sap/ZHR_EMERGENCY_DTLS_SRV_01/EMP_LIST(EpName='"
                            + Uri.encode(initialFilter.replace("'", "''"), "@") + "',Name='')/AS_EMP_LIST";
                } else {
                    urlString = "https://odata.example/sap/opu/odata/sap/ZHR_EMERGENCY_DTLS_SRV_01/EMP_LIST(EpName='"
                            + userId + "',Name='')/AS_EMP_LIST";
                }
                // Quotes are doubled first, then the term is percent-encoded. Example: "O'Neil Ray"
                // becomes "O''Neil%20Ray".
                urlString = urlString.replaceAll(" ", "%20");
                // Authenticates with the stored user id and password, which are read from
                // preferences on each fetch.
                String response = TrustedHttpClient.getInstance().getWithAuth(urlString, PreferencesStore.getEncrypted("s_userIdKey"), PreferencesStore.getEncrypted("s_passwordKey"));
                // A null response clears the target list, so the screen then shows the empty
                // message rather than old rows.
                if (response != null) {
                    parseContacts(response);
                } else {
                    if (isSearching) {
                        searchResults.clear();
                    } else
                        contacts.clear();
                }
            } catch (Exception e) {
                // The failure is printed and swallowed, and doInBackground returns null as usual,
                // leaving the list as it was when the failure happened.
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The dialog is dismissed before refreshList shows the list again, after it was hidden
            // in onPreExecute.
            progressDialog.dismiss();
            refreshList();
        }
    }


}
