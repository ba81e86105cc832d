/*
 * Shows a list of notification settings and lets the user enable or disable each one through a
 * chain of authenticated HTTP requests whose XML replies are parsed by hand. onCreateView sets up
 * the lists and adapter, then fetchSettings asks for the disableType list; parseFeed stores those
 * descriptions and only then requests the enableType list, which parseEntries merges with them
 * into displayEntries. Toggling a switch in onItemAction sends a third request whose reply
 * parseFlag turns into a toast. A null reply, an error reply or lost connectivity finishes the
 * hosting activity.
 */
package unnamed;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvirel.meconnect.R;
import com.torvirel.meconnect.base1.MyApplication;
import com.torvirel.meconnect.constants.CustomData;
import com.torvirel.meconnect.pojo.settingspojo.SettingsEmpManModel;

import java.util.ArrayList;
import java.util.Objects;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class SettingsEmpManFragment extends Fragment implements ResponseListener<String>, SettingChangeListener {

    /**
     * Last d:Flag value read by parseFlag; the toast in its Runnable reads this field, not a local
     * copy.
     */
    public String flag = "";
    public View rootView;
    public RecyclerView recyclerView;
    public SettingsAdapter2 adapter;
    /**
     * Created once in setupRecyclerView and afterwards only cleared and refilled, because the
     * adapter keeps references to displayEntries and feedEntries. entries holds the enableType
     * items, feedEntries the disableType descriptions, enabledEntries the merge and displayEntries
     * the deduplicated list shown.
     */
    public ArrayList<SettingsEmpManModel> entries, enabledEntries, feedEntries, displayEntries;

    public SettingsEmpManFragment() {
        // Required empty public constructor
    }

    /**
     * Starts the request chain; without a connection it shows a toast and finishes the activity
     * instead of requesting.
     */
    public final void fetchSettings() {
        if (NetworkUtils.isConnected(getActivity())) {
            String url = "https://mobile-api.example/" + ApiConstants.disableType;
            requestData(url, "1");
        } else {
            getActivity().runOnUiThread(() -> CustomData.showToast(getActivity(), getString(R.string.no_internet)));
            Objects.requireNonNull(getActivity()).finish();
        }
    }

    /**
     * Must run before any reply is parsed, since the parse methods use the lists and the adapter
     * created here.
     */
    public final void setupRecyclerView() {
        recyclerView = rootView.findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        entries = new ArrayList<>();
        enabledEntries = new ArrayList<>();
        feedEntries = new ArrayList<>();
        displayEntries = new ArrayList<>();
        adapter = new SettingsAdapter2(SettingsEmpManFragment.this, getActivity(), displayEntries, feedEntries);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Adds the stored user id and password from PreferencesStore to every request; param is the
     * tag "1", "2" or "3" that accompanies the call.
     */
    public final void requestData(String uri, String param) {
        String username = PreferencesStore.getString("s_userIdKey");
        String password = PreferencesStore.getString("s_passwordKey");
        new SecureHttpTask(getActivity(), this, username, password, uri, param).execute(new String[]{uri});
    }

    /**
     * A null reply finishes the activity; the second and third callbacks do the same.
     */
    @Override
    public void onFirstResponse(String result) {
        if (result != null) {
            parseFeed(result);
        } else {
            Objects.requireNonNull(getActivity()).finish();
        }
    }

    @Override
    public void onSecondResponse(String result) {
        if (result != null) {
            parseEntries(result);
        } else {
            Objects.requireNonNull(getActivity()).finish();
        }
    }

    @Override
    public void onThirdResponse(String result) {
        if (result != null) {
            parseFlag(result);
        } else {
            Objects.requireNonNull(getActivity()).finish();
        }
    }

    /**
     * Replies for a fourth callback are ignored.
     */
    @Override
    public void onFourthResponse(String result) {
    }

    public final void parseEntries(String result) {
        XmlParser2 parser = new XmlParser2();
        Document doc = parser.parse(result);

        // The branch is chosen by searching the raw text for "<entry" or "<error"; text with
        // neither is dropped silently.
        if (result.contains("<entry")) {
            if (entries.size() > 0) {
                entries.clear();
            }
            NodeList topicNodeList = doc.getElementsByTagName("m:properties");
            if (topicNodeList.getLength() > 0) {
                for (int i = 0; i < topicNodeList.getLength(); i++) {
                    Element element = (Element) topicNodeList.item(i);
                    SettingsEmpManModel model = new SettingsEmpManModel();
                    String description = parser.getValue(element, "d:Description");
                    String notificationFor = parser.getValue(element, "d:NotificationFor");
                    model.setsDescription(description);
                    model.setsNotificationFor(notificationFor);
                    // Only items whose NotificationFor is "E", ignoring case, are kept, each first
                    // marked Enabled.
                    if (model.getsNotificationFor().equalsIgnoreCase("E")) {
                        model.setsEnableDisable("Enabled");
                        entries.add(model);
                    }
                }
                try {
                    // The merge runs on the UI thread because it changes lists the adapter reads
                    // and then refreshes it.
                    getActivity().runOnUiThread(new Runnable() {
                        public void run() {
                            if (enabledEntries.size() > 0) {
                                enabledEntries.clear();
                            }
                            if (displayEntries.size() > 0) {
                                displayEntries.clear();
                            }
                            // With no disabled descriptions loaded, the merge is skipped and every
                            // kept entry is shown as Enabled.
                            if (feedEntries.size() > 0) {
                                int i = 0;
                                while (i < entries.size()) {
                                    SettingsEmpManModel newmodel = new SettingsEmpManModel();
                                    String descriptionNew = entries.get(i).getsDescription();
                                    String notificationForNew = entries.get(i).getsNotificationFor();
                                    newmodel.setsDescription(descriptionNew);
                                    newmodel.setsNotificationFor(notificationForNew);
                                    // Check disable entries
                                    for (int k = 0; k < feedEntries.size(); k++) {
                                        // One model per entry may be inserted at index i several
                                        // times, once per non-matching feed item, and its status
                                        // ends as Disabled if any feed description matches.
                                        // Example: entries A, B and feed B give A Enabled and B
                                        // Disabled.
                                        if (entries.get(i).getsDescription().equalsIgnoreCase(feedEntries.get(k).getsDescription())) {
                                            newmodel.setsEnableDisable("Disabled");
                                            enabledEntries.add(i, newmodel);
                                            break;
                                        } else {
                                            newmodel.setsEnableDisable("Enabled");
                                            enabledEntries.add(i, newmodel);
                                        }
                                    }
                                    i++;
                                }

                                // Bind to display after comparing
                                for (SettingsEmpManModel secondForItem : enabledEntries) {
                                    // Keeps the first model for each description, dropping the
                                    // repeats inserted above.
                                    boolean status = false;
                                    for (SettingsEmpManModel append : displayEntries) {
                                        if (secondForItem.getsDescription().equals(append.getsDescription())) {
                                            status = true;
                                        }
                                    }
                                    if (!status) {
                                        displayEntries.add(secondForItem);
                                    }
                                }
                            } else {
                                displayEntries.addAll(entries);
                            }
                            // An empty result finishes the activity rather than showing an empty
                            // list.
                            if (displayEntries.size() > 0) {
                                adapter.refresh();
                            } else {
                                Objects.requireNonNull(getActivity()).finish();
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } else if (result.contains("<error")) {
            // Error replies show the no-data toast and finish the activity on the UI thread.
            getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    CustomData.showToast(getActivity(), getString(R.string.no_data));
                    Objects.requireNonNull(getActivity()).finish();
                }
            });
        }

    }

    /**
     * Stores the descriptions from the disableType reply, then always asks for the enableType
     * list, even when no m:properties element was found, so entries are compared only after
     * feedEntries is filled.
     */
    public final void parseFeed(String result) {
        XmlParser2 parser = new XmlParser2();
        Document doc = parser.parse(result);

        if (result.contains("<feed")) {
            if (feedEntries.size() > 0) {
                feedEntries.clear();
            }
            NodeList topicNodeList = doc.getElementsByTagName("m:properties");
            if (topicNodeList.getLength() > 0) {
                for (int i = 0; i < topicNodeList.getLength(); i++) {
                    Element element = (Element) topicNodeList.item(i);
                    SettingsEmpManModel model = new SettingsEmpManModel();
                    String description = parser.getValue(element, "d:Description");
                    model.setsDescription(description);
                    feedEntries.add(model);
                }
            }

            try {
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        // Get Settings List of Notifications
                        if (NetworkUtils.isConnected(MyApplication.getAppContext())) {
                            // Connectivity is checked with the application context here, while
                            // fetchSettings uses the activity.
                            String url = "https://mobile-api.example/" + ApiConstants.enableType;
                            requestData(url, "2");
                        } else {
                            CustomData.showToast(getActivity(), getString(R.string.no_internet));
                            Objects.requireNonNull(getActivity()).finish();
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (result.contains("<error")) {
            getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    CustomData.showToast(getActivity(), getString(R.string.no_data));
                    Objects.requireNonNull(getActivity()).finish();
                }
            });
        }
    }

    /**
     * Only the last m:properties element decides flag, since each one overwrites it.
     */
    public final void parseFlag(String result) {
        XmlParser2 parser = new XmlParser2();
        Document doc = parser.parse(result);

        if (result.contains("<entry")) {
            if (feedEntries.size() > 0) {
                entries.clear();
            }
            NodeList topicNodeList = doc.getElementsByTagName("m:properties");
            if (topicNodeList.getLength() > 0) {
                for (int i = 0; i < topicNodeList.getLength(); i++) {
                    Element element = (Element) topicNodeList.item(i);
                    flag = parser.getValue(element, "d:Flag");
                }
                try {
                    getActivity().runOnUiThread(new Runnable() {
                        public void run() {
                            // Any value other than "E", including an empty one, yields the
                            // disabled message.
                            if (flag.equalsIgnoreCase("E")) {
                                CustomData.showToast(getActivity(), "Enabled successfully");
                            } else {
                                CustomData.showToast(getActivity(), "Disabled successfully");
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } else if (result.contains("<error")) {
            getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    CustomData.showToast(getActivity(), getString(R.string.no_data));
                    Objects.requireNonNull(getActivity()).finish();
                }
            });
        }
    }

    /**
     * Only the switch button sends a request; model is passed as the Flag value of the key.
     */
    @Override
    public void onItemAction(View v, int position, String description, String model) {
        switch (v.getId()) {

            case R.id.switchBtn:
                if (NetworkUtils.isConnected(getActivity())) {
                    // Single quotes inside the key literal are doubled
                    String escapedDescription = description != null ? description.replace("'", "''") : null;
                    // Doubling single quotes keeps the description inside its quoted key, e.g.
                    // Bob's becomes Bob''s, giving Description='Bob''s',Flag='E').
                    String url = "https://mobile-api.example/" + ApiConstants.ZNotficationType + "Description='" + escapedDescription + "',Flag='" + model + "')";
                    requestData(url, "3");
                } else {
                    CustomData.showToast(getActivity(), getString(R.string.no_internet));
                    Objects.requireNonNull(getActivity()).finish();
                }
                break;

            // Any other view id just shows the no-data toast.
            default:
                CustomData.showToast(getActivity(), getString(R.string.no_data));
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_settings_emp_man, container, false);
        // setupRecyclerView must come before fetchSettings so the lists exist when replies arrive.
        setupRecyclerView();
        fetchSettings();
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Fetches the whole chain again each time the fragment becomes visible; failures are only
        // printed.
        if (isVisibleToUser) {

            try {
                // Refresh tab data:
                Log.e("Yes I am Again ", "VISIBLE");
                fetchSettings();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
