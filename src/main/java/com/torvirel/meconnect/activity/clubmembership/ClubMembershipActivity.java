/*
 * Drives a club membership screen: from three flags it picks the member or guest view, whether a
 * city picker appears and whether a blocked notice is hidden, then loads cities, clubs and the
 * user's member details, and submits up to three chosen clubs. The flags come from intent extras
 * or, when Notification is NotificationFlag, from a validation reply. Each request is an OData URL
 * sent with an action key through sendRequest or requestValidation. The XML replies come back
 * through four response callbacks, which parse them and post view updates with runOnUiThread.
 */
package com.torvirel.meconnect.activity.clubmembership;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.torvirel.meconnect.R;
import com.torvirel.meconnect.activity.DashBoardActivity;
import com.torvirel.meconnect.base1.BaseActivity;
import com.torvirel.meconnect.constants.CustomData;
import com.torvirel.meconnect.pojo.clubmembership.ClubCitiesPojo;
import com.torvirel.meconnect.pojo.clubmembership.ClubMembershipAvailabilityPojo;
import com.torvirel.meconnect.pojo.clubmembership.ClubMembershipDataPojo;
import com.torvirel.meconnect.pojo.clubmembership.ClubMembershipValidationPojo;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import androidx.appcompat.app.AlertDialog;
import unnamed.ClubListAdapter;
import unnamed.DateFormats;
import unnamed.MemberListAdapter;
import unnamed.NetworkUtils;
import unnamed.PreferencesStore;
import unnamed.ResponseListener;
import unnamed.SecureHttpTask;
import unnamed.XmlParser2;

/**
 * Acts as the click listener for the tabs, the apply button and the info icon, and as the response
 * listener given to every SecureHttpTask it creates, so all network replies come back into this
 * instance.
 */
public class ClubMembershipActivity extends BaseActivity implements
        ResponseListener<String>, View.OnClickListener {

    /**
     * Holds the ClubCode value of the last entry in a submit reply. The confirmation dialog
     * appears only when it equals SUCCESS, ignoring case.
     */
    private String clubCode = "";
    /**
     * membershipFlag of "X", ignoring case, gives the member view with tabs. selectedCity is "All"
     * when no picker is shown, otherwise the city last picked. clubSeparator joins chosen club
     * codes, so codes A1 and B2 become A1@B2.
     */
    private String validateUrl = "", membershipFlag = "", selectedCity = "", clubSeparator = "@";
    /**
     * Each clubs reply that has entries replaces this with a fresh list, and the adapter is
     * rebuilt around the new list rather than updated.
     */
    private ArrayList<ClubMembershipAvailabilityPojo> clubList;
    /**
     * One row per field of the member details reply, each carrying a club code, a field name and a
     * value.
     */
    private ArrayList<ClubMembershipDataPojo> memberDataList;
    // Adapter binding the available clubs to the club list
    private ClubListAdapter clubAdapter;
    // Adapter binding the member details to the member list
    private MemberListAdapter memberAdapter;

    /**
     * Found by the memberShipDetailsLV id but shows the clubs. It works in modal multiple choice
     * mode once setupListeners has run.
     */
    private ListView clubListView;
    /**
     * Found by the clubDetailsLV id but shows the member detail rows. It is swapped with emptyText
     * when there is nothing to show.
     */
    private ListView memberListView;

    /**
     * clubsContainer and membersContainer are the two tab bodies; onClick shows one and hides the
     * other.
     */
    private LinearLayout clubsContainer;
    private LinearLayout membersContainer;
    private LinearLayout memberLayout;
    private RelativeLayout blockedLayout;

    /**
     * On the clubs tab memberIndicator is shown and clubsIndicator hidden, and the member details
     * tab does the reverse. Keep these pairings if the layout changes.
     */
    private TextView clubsTab;
    private TextView memberDetailsTab;
    private View memberIndicator;
    private View clubsIndicator;

    /**
     * Read once in initViews from encrypted preferences and passed to every SecureHttpTask built
     * by sendRequest. userId is also written into each request URL.
     */
    private String userId;
    private String userPassword;

    private TextView emptyText;

    /**
     * Raw values read from the last entry of a validation reply. They are copied into the three
     * flags before loadContent runs.
     */
    private String membershipValue = "", citiesValue = "", blockedValue = "";
    /**
     * Hold "X" when the city picker is to be shown or the blocked notice hidden. They come from
     * the extras citiesH and blockedH, or from a validation reply.
     */
    private String citiesFlag = "", blockedFlag = "";

    private RelativeLayout guestLayout;
    private Button applyButton;

    /**
     * A non-empty notMemberMessage stops the screen with an alert instead of loading content.
     * notificationType holds the Notification extra; while it equals NotificationFlag, ignoring
     * case, onFirstResponse reads its reply as a validation result.
     */
    private String notMemberMessage = "", notificationType = "";

    /**
     * Shown in place of the content whenever a network check fails before a request.
     */
    LinearLayout offlineLayout;

    /**
     * Filled from the city list reply. The ArrayAdapter shows each ClubCitiesPojo through its
     * toString.
     */
    private ArrayList<ClubCitiesPojo> cityList;
    private ArrayAdapter<ClubCitiesPojo> cityAdapter;
    private Spinner citySpinner;
    /**
     * Stored by onCreateActionMode when a long press starts the selection mode, and set back to
     * null in onDestroyActionMode. Callers check it for null before finishing it.
     */
    private ActionMode actionMode;
    /**
     * Club codes of the current choice joined by clubSeparator. The apply button builds it, and it
     * is reset to empty whenever the selection mode ends or clubs are reloaded.
     */
    private String selectedClubs;
    /**
     * The last URL built for each kind of request; each is rebuilt just before its request is
     * sent.
     */
    private String cityClubsUrl;
    private String memberDetailsUrl;
    private String clubsUrl;
    private String createClubUrl;

    private ImageView infoImage;
    /**
     * Footer of the clubs view. It is hidden along with the clubs when offline and on the member
     * details tab.
     */
    LinearLayout footerLayout;

    /**
     * Lifecycle entry that creates the screen. setContentView must come before initViews, because
     * every findViewById there looks up views in this layout.
     */
    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        super.onMAMCreate(savedInstanceState);
        setContentView(R.layout.activity_club_membership);

        initViews();
    }

    /**
     * Binds views and listeners and reads the stored credentials, then picks one of two start
     * paths. The notification path first validates the user over the network; the normal path
     * takes the three flags from the extras and loads at once.
     */
    private void initViews() {
        Bundle parameters = getIntent().getExtras();
        if (parameters != null) {
            // Defaults to an empty string, so the equalsIgnoreCase check below still works when
            // the extra is absent.
            notificationType = parameters.getString("Notification", "");
        }
        clubListView = (ListView) findViewById(R.id.memberShipDetailsLV);
        memberListView = (ListView) findViewById(R.id.clubDetailsLV);
        emptyText = (TextView) findViewById(R.id.emptyTV);
        clubsContainer = (LinearLayout) findViewById(R.id.aboutContainer);
        membersContainer = (LinearLayout) findViewById(R.id.contactsContainer);
        memberLayout = (LinearLayout) findViewById(R.id.memberContainer);
        blockedLayout = (RelativeLayout) findViewById(R.id.blockedLayout);

        guestLayout = (RelativeLayout) findViewById(R.id.guestLayout);
        offlineLayout = (LinearLayout) findViewById(R.id.offlineLinearLayout);
        footerLayout = (LinearLayout) findViewById(R.id.memberShipfooterLayout);


        citySpinner = (Spinner) findViewById(R.id.spinnerCities);
        applyButton = (Button) findViewById(R.id.applyButton);

        memberDetailsTab = (TextView) findViewById(R.id.memberDetailsTab);
        clubsTab = (TextView) findViewById(R.id.clubsTab);

        clubsIndicator = (View) findViewById(R.id.clubTabLine);
        memberIndicator = (View) findViewById(R.id.memberTabLine);

        infoImage = (ImageView) findViewById(R.id.infoImage);

        memberDetailsTab.setOnClickListener(this);
        clubsTab.setOnClickListener(this);

        applyButton.setOnClickListener(this);

        // The lists start empty, and each reply handler later replaces them with new lists.
        clubList = new ArrayList<ClubMembershipAvailabilityPojo>();
        memberDataList = new ArrayList<ClubMembershipDataPojo>();
        cityList = new ArrayList<ClubCitiesPojo>();

        infoImage.setOnClickListener(this);

        // Both are stored encrypted under these keys and are needed before any request is built.
        userId = PreferencesStore.getEncrypted("s_userIdKey");
        userPassword = PreferencesStore.getEncrypted("s_passwordKey");

        // On the notification path, loadContent and setupListeners wait until the validation reply
        // confirms membership; see handleValidationResponse.
        if (notificationType.equalsIgnoreCase("NotificationFlag")) {
            startNotificationCheck();
        } else {

            // Without extras nothing loads and no list or spinner listeners are attached.
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                membershipFlag = bundle.getString("membershipH");
                citiesFlag = bundle.getString("citiesH");
                blockedFlag = bundle.getString("blockedH");

                // loadContent runs before setupListeners. The listeners are attached while the
                // first request is still pending, so they are in place when the spinner receives
                // its adapter.
                loadContent();
                setupListeners();
            }
        }
    }

    /**
     * Lays out the screen from membershipFlag, blockedFlag and citiesFlag and sends the first data
     * request. With citiesFlag "X" it asks for the city list under action key 1, and clubs follow
     * when a city is selected; otherwise it sets selectedCity to All and asks for clubs directly
     * under key 2. Each branch checks the network first and shows the offline layout instead of
     * sending.
     */
    private void loadContent() {

        DateFormats.showLoader(ClubMembershipActivity.this, getString(R.string.loading));

        // Member path, which shows the tabbed member layout. Any other value, including empty,
        // takes the guest path at the else below, which shows guestLayout and hides memberLayout.
        if (membershipFlag.equalsIgnoreCase("X")) {
            if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                CustomData.showToast(ClubMembershipActivity.this, getString(R.string.nonetMessage));

                offlineLayout.setVisibility(View.VISIBLE);
                clubsContainer.setVisibility(View.GONE);

            } else {
                // Calling onClick with the clubs tab applies that tab's visibility and flag checks
                // and sends its own cities or clubs request, before the lines below set the member
                // layout.
                onClick(clubsTab);

                guestLayout.setVisibility(View.GONE);
                memberLayout.setVisibility(View.VISIBLE);
                memberIndicator.setVisibility(View.VISIBLE);
                clubsIndicator.setVisibility(View.GONE);
                clubsContainer.setVisibility(View.VISIBLE);
                membersContainer.setVisibility(View.GONE);
                footerLayout.setVisibility(View.VISIBLE);

                // blockedLayout is visible unless blockedFlag is "X"; since the check ignores
                // case, a blockedH of "x" also hides it.
                if (blockedFlag.equalsIgnoreCase("X")) {
                    blockedLayout.setVisibility(View.GONE);
                } else {
                    blockedLayout.setVisibility(View.VISIBLE);
                }

                if (citiesFlag.equalsIgnoreCase("X")) {

                    citySpinner.setVisibility(View.VISIBLE);

                    if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {

                        CustomData.showToast(ClubMembershipActivity.this, getString(R.string.nonetMessage));

                        offlineLayout.setVisibility(View.VISIBLE);
                        clubsContainer.setVisibility(View.GONE);
                        footerLayout.setVisibility(View.GONE);
                        blockedLayout.setVisibility(View.GONE);

                    } else {

                        // The filter value Cities asks for the list of cities, sent under key 1
                        // and read by handleCitiesResponse. Clubs for a city are fetched later
                        // from the spinner listener.
                        clubsUrl = ("https://portal.example/sap/opu/odata/SAP/ZHR_CLUB_SRV//Es_VALIDATE_USERSet(ivuser='" + userId + "',sr_no='a')/NAV_GET_CLUBS?$filter=ClubCity%20eq%20%27Cities%27");

                        sendRequest(clubsUrl.replaceAll(" ", "%20"), "1");
                    }

                } else {

                    citySpinner.setVisibility(View.GONE);
                    // All is used as the filter value when no city picker is shown.
                    selectedCity = "All";

                    if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {

                        CustomData.showToast(ClubMembershipActivity.this, getString(R.string.nonetMessage));

                        offlineLayout.setVisibility(View.VISIBLE);
                        clubsContainer.setVisibility(View.GONE);
                        footerLayout.setVisibility(View.GONE);
                        blockedLayout.setVisibility(View.GONE);

                    } else {

                        // selectedCity is All here, so the value goes into the filter as it is.
                        cityClubsUrl = ("https://portal.example/sap/opu/odata/SAP/ZHR_CLUB_SRV//Es_VALIDATE_USERSet(ivuser='" + userId + "',sr_no='a')/NAV_GET_CLUBS?$filter=ClubCity%20eq%20%27" + selectedCity + "%27");
                        sendRequest(cityClubsUrl.replaceAll(" ", "%20"), "2");
                    }
                }
            }
        } else {

            // Guest path: the clubs and footer stay visible but memberLayout is hidden, so only
            // the club list is offered.
            guestLayout.setVisibility(View.VISIBLE);
            memberLayout.setVisibility(View.GONE);
            clubsContainer.setVisibility(View.VISIBLE);
            footerLayout.setVisibility(View.VISIBLE);

            if (blockedFlag.equalsIgnoreCase("X")) {

                blockedLayout.setVisibility(View.GONE);

            } else {

                blockedLayout.setVisibility(View.VISIBLE);
            }

            // Same city and network handling as the member path above.
            if (citiesFlag.equalsIgnoreCase("X")) {

                citySpinner.setVisibility(View.VISIBLE);

                if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {

                    CustomData.showToast(ClubMembershipActivity.this, getString(R.string.nonetMessage));

                    offlineLayout.setVisibility(View.VISIBLE);
                    clubsContainer.setVisibility(View.GONE);
                    footerLayout.setVisibility(View.GONE);
                    blockedLayout.setVisibility(View.GONE);

                } else {

                    clubsUrl = ("https://portal.example/sap/opu/odata/SAP/ZHR_CLUB_SRV//Es_VALIDATE_USERSet(ivuser='" + userId + "',sr_no='a')/NAV_GET_CLUBS?$filter=ClubCity%20eq%20%27Cities%27");
                    sendRequest(clubsUrl.replaceAll(" ", "%20"), "1");
                }

            } else {

                citySpinner.setVisibility(View.GONE);
                selectedCity = "All";

                if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {

                    CustomData.showToast(ClubMembershipActivity.this, getString(R.string.nonetMessage));

                    offlineLayout.setVisibility(View.VISIBLE);
                    clubsContainer.setVisibility(View.GONE);
                    footerLayout.setVisibility(View.GONE);
                    blockedLayout.setVisibility(View.GONE);

                } else {

                    cityClubsUrl = ("https://portal.example/sap/opu/odata/SAP/ZHR_CLUB_SRV//Es_VALIDATE_USERSet(ivuser='" + userId + "',sr_no='a')/NAV_GET_CLUBS?$filter=ClubCity%20eq%20%27" + selectedCity + "%27");
                    sendRequest(cityClubsUrl.replaceAll(" ", "%20"), "2");
                }
            }
        }
    }

    /**
     * Sends the user validation request for the notification path. When offline it only shows a
     * toast and changes no layout, so the screen stays as the layout file left it.
     */
    private void startNotificationCheck() {

        if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {

            CustomData.showToast(getApplicationContext(), getApplicationContext().getString(R.string.nonetMessage));

        } else {

            // sr_no is empty here, unlike in the club list requests, and the user id is read from
            // preferences again.
            validateUrl = ("https://portal.example/sap/opu/odata/SAP/ZHR_CLUB_SRV/Es_VALIDATE_USERSet(ivuser='" + PreferencesStore.getEncrypted("s_userIdKey") + "',sr_no='')");
            // Goes through requestValidation rather than sendRequest, so the credentials come
            // straight from preferences; see that method.
            requestValidation(validateUrl.replaceAll(" ", "%20"));
        }
    }

    /**
     * Handles the member details response.
     *
     * @param response raw OData response
     */
    @Override
    public void onThirdResponse(String response) {

        // An empty reply leaves the member tab unchanged. Any other reply, including an error
        // body, goes to handleMemberDataResponse, which decides what to show.
        if (!response.equals("")) {
            handleMemberDataResponse(response);
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                }
            });

        }
    }

    /**
     * Handles the response listing the clubs of the selected city.
     *
     * @param response raw OData response
     */
    @Override
    public void onSecondResponse(String response) {

        // An empty clubs reply closes the screen.
        if (!response.equals("")) {
            handleClubsResponse(response);
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });
        }

    }

    /**
     * Handles the city list response, or the user validation response when opened from a notification.
     *
     * @param response raw OData response
     */
    @Override
    public void onFirstResponse(String response) {


        // While notificationType still holds NotificationFlag, every reply here, even an empty
        // one, is read as a validation result. handleValidationResponse clears the flag before
        // loadContent, so the later city list reply takes the else branch.
        if (notificationType.equalsIgnoreCase("NotificationFlag")) {

            handleValidationResponse(response);

        } else {

            if (!response.equals("")) {
                handleCitiesResponse(response);
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                });
            }
        }
    }


    /**
     * Receives the reply to the club application sent from the apply button; an empty reply closes
     * the screen.
     */
    @Override
    public void onFourthResponse(String response) {
        if (!response.equals("")) {
            handleSubmitResponse(response);
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });
        }
    }

    /**
     * Reads the membership flags from a validation reply, then either continues to loadContent or
     * shows the not-a-member message. A reply without an entry element falls through a chain of
     * checks: an error element gives an exception toast, and other shapes change nothing on
     * screen.
     */
    private void handleValidationResponse(String response) {

        XmlParser2 parser = new XmlParser2();
        Document xmlDoc = parser.parse(response);

        // A plain substring test on the raw text picks the branch. The parsed document is read
        // only when the text contains an entry element.
        if (response.contains("<entry")) {
            //Loop through the responses and read the membership flags
            NodeList entries = xmlDoc.getElementsByTagName("m:properties");
            if (entries.getLength() > 0) {
                // Every entry overwrites the same fields, so with several entries the flags and
                // message of the last one win. For example, entries with membership X and then
                // empty leave membershipFlag empty.
                for (int i = 0; i < entries.getLength(); i++) {
                    Element entry = (Element) entries.item(i);
                    ClubMembershipValidationPojo dataObject = new ClubMembershipValidationPojo();
                    dataObject.setNot_a_mem_msg(parser.getValue(entry, "d:not_a_mem_msg"));
                    dataObject.setMembership(parser.getValue(entry, "d:membership"));
                    dataObject.setCities(parser.getValue(entry, "d:cities"));
                    dataObject.setBlocked(parser.getValue(entry, "d:blocked"));
                    notMemberMessage = dataObject.getNot_a_mem_msg();
                    membershipValue = dataObject.getMembership();
                    citiesValue = dataObject.getCities();
                    blockedValue = dataObject.getBlocked();

                    membershipFlag = membershipValue;
                    citiesFlag = citiesValue;
                    blockedFlag = blockedValue;

                }
                try {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            // An empty message means the user may continue. Any other text becomes
                            // the alert body, and OK is the only way out because the dialog cannot
                            // be cancelled.
                            if (notMemberMessage.equalsIgnoreCase("")) {

                                // notificationType is cleared before loadContent so that the next
                                // reply reaching onFirstResponse is parsed as a city list, not
                                // again as a validation result. Keep this step ahead of
                                // loadContent.
                                notificationType = "";
                                loadContent();
                                setupListeners();

                            } else {

                                AlertDialog.Builder alertDialog = new AlertDialog.Builder(
                                        ClubMembershipActivity.this);
                                alertDialog.setTitle(getString(R.string.alert));
                                alertDialog.setMessage(notMemberMessage);
                                alertDialog.setCancelable(false);
                                alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                        try {
                                            finish();
                                            Intent i = new Intent(ClubMembershipActivity.this, DashBoardActivity.class);
                                            // FLAG_ACTIVITY_CLEAR_TOP brings back an existing
                                            // dashboard and removes the activities above it,
                                            // instead of stacking a new one.
                                            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            startActivity(i);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    }
                                });

                                // Showing Alert Message
                                alertDialog.create().show();
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            if (response.equals("")) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            } else {
                // Reached only when the reply has no entry element; an error element yields the
                // generic exception toast.
                if (response.contains("<error")) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            CustomData.showToast(getApplicationContext(), getString(R.string.exception));
                        }
                    });
                } else {
                    // Here the reply is known to lack entry elements, so this branch is taken when
                    // there is no feed element either. A feed with no entries takes the else.
                    if (response.contains("<entry") || !response.contains("<feed")) {

                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                            }
                        });
                    }
                }
            }

        }
    }

    /**
     * Builds cityList from a city list reply and hands it to the spinner. A feed without entries
     * closes the screen, and an error element gives a toast.
     */
    private void handleCitiesResponse(String response) {

        XmlParser2 parser = new XmlParser2();
        Document xmlDoc = parser.parse(response);

        if (response.contains("<entry")) {
            // A new list each time, so cities from an earlier reply are not kept.
            cityList = new ArrayList<ClubCitiesPojo>();
            //Loop through the responses get attributes and display in the list items
            NodeList entries = xmlDoc.getElementsByTagName("m:properties");
            if (entries.getLength() > 0) {
                for (int i = 0; i < entries.getLength(); i++) {
                    Element entry = (Element) entries.item(i);
                    ClubCitiesPojo dataObject = new ClubCitiesPojo();
                    dataObject.setCities(parser.getValue(entry, "d:ClubCity"));
                    cityList.add(dataObject);
                }
                try {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Setting the adapter makes the spinner select its first city. That
                            // fires the listener from setupListeners, which requests that city's
                            // clubs.
                            if (cityList.size() > 0) {
                                cityAdapter = new ArrayAdapter<ClubCitiesPojo>(getApplicationContext(), R.layout.city_spinner_item, cityList);
                                citySpinner.setAdapter(cityAdapter);
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            if (response.equals("")) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            } else {
                if (response.contains("<error")) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            CustomData.showToast(ClubMembershipActivity.this, getString(R.string.exception));
                        }
                    });
                } else {
                    // With no entry element, the only case that closes the screen is a reply
                    // holding a feed element, that is, the service answered with an empty list.
                    // Text with neither element is ignored.
                    if (response.contains("<entry") || !response.contains("<feed")) {

                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        });
                    }
                }
            }

        }
    }

    /**
     * Rebuilds the club list from a clubs reply. Any selection mode is finished before the new
     * adapter is set, so checked positions from the old list do not carry over to the new rows.
     */
    private void handleClubsResponse(String response) {

        XmlParser2 parser = new XmlParser2();
        Document xmlDoc = parser.parse(response);

        if (response.contains("<entry")) {
            clubList = new ArrayList<ClubMembershipAvailabilityPojo>();
            //Loop through the responses get attributes and display in the list items
            NodeList entries = xmlDoc.getElementsByTagName("m:properties");
            if (entries.getLength() > 0) {
                for (int i = 0; i < entries.getLength(); i++) {
                    Element entry = (Element) entries.item(i);
                    ClubMembershipAvailabilityPojo dataObject = new ClubMembershipAvailabilityPojo();
                    dataObject.setClubCode(parser.getValue(entry, "d:ClubCode"));
                    dataObject.setClubName(parser.getValue(entry, "d:ClubName"));
                    dataObject.setClubMembership(parser.getValue(entry, "d:ClubMembership"));
                    dataObject.setClubVacancies(parser.getValue(entry, "d:ClubVacancies"));
                    dataObject.setClubStatus(parser.getValue(entry, "d:ClubStatus"));
                    dataObject.setClubCity(parser.getValue(entry, "d:ClubCity"));
                    clubList.add(dataObject);
                }
                try {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // finish triggers onDestroyActionMode, which also clears the adapter's
                            // selection; selectedClubs is reset here as well.
                            if (actionMode != null) {
                                actionMode.finish();
                                selectedClubs = "";
                            }

                            if (clubList.size() > 0) {

                                clubAdapter = new ClubListAdapter(ClubMembershipActivity.this, clubList);
                                clubListView.setAdapter(clubAdapter);
                                // Lets focusable views inside a row take focus instead of the row
                                // itself.
                                clubListView.setItemsCanFocus(true);
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            if (response.equals("")) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            } else {
                if (response.contains("<error")) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            CustomData.showToast(ClubMembershipActivity.this, getString(R.string.exception));
                        }
                    });
                } else {
                    if (response.contains("<entry") || !response.contains("<feed")) {

                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * Fills the member details tab. Unlike the other handlers it never closes the screen: an empty
     * reply, an error element or a feed without entries all show emptyText in place of the list.
     */
    private void handleMemberDataResponse(String response) {

        XmlParser2 parser = new XmlParser2();
        Document xmlDoc = parser.parse(response);

        if (response.contains("<entry")) {
            memberDataList = new ArrayList<ClubMembershipDataPojo>();
            //Loop through the responses get attributes and display in the list items
            NodeList entries = xmlDoc.getElementsByTagName("m:properties");
            if (entries.getLength() > 0) {
                for (int i = 0; i < entries.getLength(); i++) {
                    Element entry = (Element) entries.item(i);
                    ClubMembershipDataPojo dataObject = new ClubMembershipDataPojo();
                    dataObject.setCLUB_CODE(parser.getValue(entry, "d:CLUB_CODE"));
                    dataObject.setFIELD_NAME(parser.getValue(entry, "d:FIELD_NAME"));
                    dataObject.setFIELD_VALUE(parser.getValue(entry, "d:FIELD_VALUE"));
                    memberDataList.add(dataObject);
                }
                try {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (memberDataList.size() > 0) {

                                memberAdapter = new MemberListAdapter(ClubMembershipActivity.this, memberDataList);
                                memberListView.setAdapter(memberAdapter);
                                emptyText.setVisibility(View.GONE);
                                memberListView.setVisibility(View.VISIBLE);
                            } else {
                                emptyText.setVisibility(View.VISIBLE);
                                memberListView.setVisibility(View.GONE);
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            if (response.equals("")) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        emptyText.setVisibility(View.VISIBLE);
                        memberListView.setVisibility(View.GONE);
                    }
                });
            } else {
                if (response.contains("<error")) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            emptyText.setVisibility(View.VISIBLE);
                            memberListView.setVisibility(View.GONE);
                        }
                    });
                } else {
                    if (response.contains("<entry") || !response.contains("<feed")) {

                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                emptyText.setVisibility(View.VISIBLE);
                                memberListView.setVisibility(View.GONE);
                            }
                        });
                    }
                }
            }

        }
    }

    /**
     * Reads the outcome of a club application from the reply's ClubCode field. Only SUCCESS,
     * ignoring case, shows the confirmation; any other value leaves the screen unchanged without a
     * message.
     */
    private void handleSubmitResponse(String response) {
        XmlParser2 parser = new XmlParser2();
        Document xmlDoc = parser.parse(response);
        if (response.contains("<entry")) {
            //Loop through the responses and read the submission status
            NodeList entries = xmlDoc.getElementsByTagName("m:properties");
            if (entries.getLength() > 0) {
                // Later entries overwrite clubCode, so the last entry decides the outcome.
                for (int i = 0; i < entries.getLength(); i++) {
                    Element entry = (Element) entries.item(i);
                    clubCode = parser.getValue(entry, "d:ClubCode");
                }

                try {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            if (clubCode.equalsIgnoreCase("SUCCESS")) {

                                AlertDialog.Builder alertDialog = new AlertDialog.Builder(
                                        ClubMembershipActivity.this);
                                alertDialog.setTitle("Message");
                                alertDialog.setMessage("Your request is successfully submitted.");
                                alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                        // These steps run only after the user taps OK: they clear
                                        // the selection mode and the adapter's chosen codes, then
                                        // close the screen.
                                        dialog.dismiss();

                                        try {

                                            if (actionMode != null) {
                                                actionMode.finish();
                                            }
                                            clubAdapter.selectedClubCodes.clear();
                                            clubAdapter.removeSelection();
                                            finish();

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                                alertDialog.show();
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            if (response.equals("")) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            } else {
                if (response.contains("<error")) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            CustomData.showToast(ClubMembershipActivity.this, getString(R.string.exception));
                        }
                    });
                } else {
                    if (response.contains("<entry") || !response.contains("<feed")) {

                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        });

                    }
                }
            }
        }
    }

    /**
     * Attaches the multi-select handling for the club list and the city spinner listener. It must
     * run after initViews has found the views, and the selection callbacks use clubAdapter, which
     * exists only once a clubs reply has been shown.
     */
    private void setupListeners() {
        // Modal multiple choice starts an action mode on long press and reports each check change
        // to the listener below.
        clubListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE_MODAL);
        clubListView
                .setMultiChoiceModeListener(new AbsListView.MultiChoiceModeListener() {

                    @Override
                    public void onItemCheckedStateChanged(ActionMode mode,
                                                          int position, long id, boolean checked) {
                        // The title counts checked rows; for example, it reads 2 Selected after
                        // two clubs are ticked.
                        mode.setTitle(clubListView.getCheckedItemCount()
                                + " Selected");
                        // The adapter keeps its own selection and list of codes alongside the list
                        // view's checked state. The apply button reads the adapter's codes, not
                        // the list view's.
                        clubAdapter.toggleSelection(position);

                        ClubMembershipAvailabilityPojo dataObject = (ClubMembershipAvailabilityPojo) clubAdapter
                                .getItem(position);
                        clubAdapter.updateClubCode(position,
                                dataObject.getClubCode());

                        try {
                            // Caps the choice at three clubs. When a fourth is ticked,
                            // setItemChecked unchecks it, which calls this listener again with
                            // checked false and toggles that position in the adapter once more.
                            if (clubAdapter.getSelectedCount() > 3) {
                                clubListView.setItemChecked(position, false);
                                CustomData.showToast(ClubMembershipActivity.this, "You can not select more then 3 clubs.");
                            }
                        } catch (Exception e) {

                        }

                        SparseBooleanArray selected = clubAdapter.getSelectedIds();
                        for (int i = (selected.size() - 1); i >= 0; i--) {
                            if (selected.valueAt(i)) {
                                ClubMembershipAvailabilityPojo selectedItem = (ClubMembershipAvailabilityPojo) clubAdapter
                                        .getItem(selected.keyAt(i));
                            }
                        }
                    }

                    @Override
                    public boolean onPrepareActionMode(ActionMode mode,
                                                       Menu menu) {
                        // Returning false tells the framework the menu was not changed, so no
                        // actions are added to the bar.
                        return false;
                    }

                    @Override
                    public void onDestroyActionMode(ActionMode mode) {
                        // Runs whenever the selection mode ends, whether from back, a tab switch
                        // or a clubs reload. It resets selectedClubs and the adapter's selection
                        // so that a later apply starts from nothing.
                        if (actionMode != null) {
                            actionMode.finish();
                            actionMode = null;
                        }
                        selectedClubs = "";
                        clubAdapter.removeSelection();
                        clubAdapter.selectedClubCodes.clear();
                    }

                    @Override
                    public boolean onCreateActionMode(ActionMode mode,
                                                      Menu menu) {
                        // Keeping the mode lets other code finish it, and returning true is what
                        // allows the mode to start.
                        actionMode = mode;
                        return true;
                    }

                    @Override
                    public boolean onActionItemClicked(ActionMode mode,
                                                       MenuItem item) {
                        // No menu items are handled here; club codes are submitted from the apply
                        // button instead.
                        return false;
                    }
                });

        citySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // The picked city replaces selectedCity and a clubs request for it is sent at
                // once, so each spinner change reloads the list.
                ClubCitiesPojo product = (ClubCitiesPojo) parent.getItemAtPosition(position);
                selectedCity = product.getCities();

                if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {

                    CustomData.showToast(ClubMembershipActivity.this, getString(R.string.nonetMessage));
                    offlineLayout.setVisibility(View.VISIBLE);
                    clubsContainer.setVisibility(View.GONE);
                    footerLayout.setVisibility(View.GONE);
                    blockedLayout.setVisibility(View.GONE);

                } else {

                    // Single quotes are doubled, as OData string literals require, and Uri.encode
                    // then percent-encodes the rest. For example, St John's becomes St John''s and
                    // then St%20John''s, because Uri.encode leaves apostrophes as they are.
                    cityClubsUrl = ("https://portal.example/sap/opu/odata/SAP/ZHR_CLUB_SRV//Es_VALIDATE_USERSet(ivuser='" + userId + "',sr_no='a')/NAV_GET_CLUBS?$filter=ClubCity%20eq%20%27" + Uri.encode(selectedCity.replace("'", "''")) + "%27");
                    sendRequest(cityClubsUrl.replaceAll(" ", "%20"), "2");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Starts one network task per call with the stored credentials. The action key travels with
     * the task and marks the kind of request: in this file 1 is cities, 2 is clubs, 3 is member
     * details and 4 is a club application.
     */
    public void sendRequest(String url, String actionKey) {
        SecureHttpTask secureHttpTask = new SecureHttpTask(this, this, userId, userPassword, url, actionKey);
        // A new task is built for every request, so two calls in a row run as two separate tasks.
        secureHttpTask.execute(new String[]{url});
    }

    public void requestValidation(String url) {
        // Reads the credentials from preferences again instead of the fields, and uses action key
        // "1", the same key as the city-list request. That shared key is why onFirstResponse
        // branches on notificationType.
        SecureHttpTask secureHttpTask = new SecureHttpTask(this, this, PreferencesStore.getEncrypted("s_userIdKey"), PreferencesStore.getEncrypted("s_passwordKey"), url, "1");
        secureHttpTask.execute(new String[]{url});
    }

    /**
     * Back returns to the dashboard with FLAG_ACTIVITY_CLEAR_TOP, rather than to whatever screen
     * opened this one.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        Intent i = new Intent(ClubMembershipActivity.this, DashBoardActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
    }

    /**
     * Handles the two tabs, the apply button and the info icon by view id. The clubs tab case
     * repeats the member path of loadContent and is also called from there directly.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.memberDetailsTab:

                // Switching to member details hides every clubs-tab element, including the spinner
                // and the offline view, before deciding whether to show the offline view again.
                memberIndicator.setVisibility(View.GONE);
                clubsIndicator.setVisibility(View.VISIBLE);
                clubsContainer.setVisibility(View.GONE);
                membersContainer.setVisibility(View.VISIBLE);
                blockedLayout.setVisibility(View.GONE);
                citySpinner.setVisibility(View.GONE);
                offlineLayout.setVisibility(View.GONE);
                footerLayout.setVisibility(View.GONE);

                // Ending the selection mode here runs onDestroyActionMode, which drops any clubs
                // chosen on the other tab.
                if (actionMode != null) {
                    actionMode.finish();
                }

                if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {

                    CustomData.showToast(ClubMembershipActivity.this, getString(R.string.nonetMessage));

                    offlineLayout.setVisibility(View.VISIBLE);
                    membersContainer.setVisibility(View.GONE);

                } else {

                    // Member details are filtered by user id only and sent under action key 3.
                    memberDetailsUrl = ("https://portal.example/sap/opu/odata/SAP/ZHR_CLUB_SRV/ES_MEM_DET_TABSet?$filter=ivuser%20eq%20'" + userId + "'");
                    sendRequest(memberDetailsUrl.replaceAll(" ", "%20"), "3");
                }

                break;
            case R.id.clubsTab:

                memberIndicator.setVisibility(View.VISIBLE);
                clubsIndicator.setVisibility(View.GONE);
                clubsContainer.setVisibility(View.VISIBLE);
                membersContainer.setVisibility(View.GONE);
                // Set visible first and then overridden by blockedFlag just below, so the final
                // state depends only on the flag.
                blockedLayout.setVisibility(View.VISIBLE);
                offlineLayout.setVisibility(View.GONE);
                footerLayout.setVisibility(View.VISIBLE);

                if (blockedFlag.equalsIgnoreCase("X")) {

                    blockedLayout.setVisibility(View.GONE);

                } else {

                    blockedLayout.setVisibility(View.VISIBLE);
                }

                // Same split as loadContent: with a city picker the city list is fetched and clubs
                // follow from the spinner; without one, clubs for All are fetched directly.
                if (citiesFlag.equalsIgnoreCase("X")) {

                    citySpinner.setVisibility(View.VISIBLE);

                    if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {

                        CustomData.showToast(ClubMembershipActivity.this, getString(R.string.nonetMessage));
                        offlineLayout.setVisibility(View.VISIBLE);
                        clubsContainer.setVisibility(View.GONE);
                        footerLayout.setVisibility(View.GONE);
                        blockedLayout.setVisibility(View.GONE);

                    } else {

                        clubsUrl = ("https://portal.example/sap/opu/odata/SAP/ZHR_CLUB_SRV//Es_VALIDATE_USERSet(ivuser='" + userId + "',sr_no='a')/NAV_GET_CLUBS?$filter=ClubCity%20eq%20%27Cities%27");

                        sendRequest(clubsUrl.replaceAll(" ", "%20"), "1");
                    }

                } else {

                    citySpinner.setVisibility(View.GONE);
                    selectedCity = "All";

                    if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {

                        CustomData.showToast(ClubMembershipActivity.this, getString(R.string.nonetMessage));
                        offlineLayout.setVisibility(View.VISIBLE);
                        clubsContainer.setVisibility(View.GONE);
                        footerLayout.setVisibility(View.GONE);
                        blockedLayout.setVisibility(View.GONE);

                    } else {

                        cityClubsUrl = ("https://portal.example/sap/opu/odata/SAP/ZHR_CLUB_SRV//Es_VALIDATE_USERSet(ivuser='" + userId + "',sr_no='a')/NAV_GET_CLUBS?$filter=ClubCity%20eq%20%27" + selectedCity + "%27");
                        sendRequest(cityClubsUrl.replaceAll(" ", "%20"), "2");
                    }
                }

                break;
            case R.id.applyButton:

                String selectClub = "Select club to apply.";

                // A null adapter means no clubs reply has been shown yet. Either way the user is
                // asked to pick a club and nothing is sent.
                if (clubAdapter == null || clubAdapter.selectedClubCodes.size() <= 0) {

                    CustomData.showToast(ClubMembershipActivity.this, selectClub);
                    break;

                } else if (clubAdapter.selectedClubCodes.size() == 1) {

                    // Codes are joined in the order the adapter stored them; for three codes A, B
                    // and C the value is A@B@C.
                    selectedClubs = clubAdapter.selectedClubCodes.get(0);

                } else if (clubAdapter.selectedClubCodes.size() == 2) {

                    selectedClubs = (clubAdapter.selectedClubCodes.get(0) + clubSeparator + clubAdapter.selectedClubCodes.get(1));

                } else if (clubAdapter.selectedClubCodes.size() == 3) {

                    selectedClubs = (clubAdapter.selectedClubCodes.get(0) + clubSeparator + clubAdapter.selectedClubCodes.get(1) + clubSeparator + clubAdapter.selectedClubCodes.get(2));
                }

                if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {

                    CustomData.showToast(ClubMembershipActivity.this, getString(R.string.nonetMessage));

                } else {

                    // The size is checked again, so the request is sent only for a non-empty
                    // choice.
                    if (clubAdapter.selectedClubCodes.size() > 0) {

                        // selectedClubs goes into the ClubCode key of the create request as one
                        // string, and the reply is read by handleSubmitResponse.
                        createClubUrl = ("https://portal.example/sap/opu/odata/SAP/ZHR_CLUB_SRV/ES_CREATE_CLUBSet(ivuser='" + userId + "',ClubCode='" + selectedClubs + "')");

                        sendRequest(createClubUrl.replaceAll(" ", "%20"), "4");
                    }
                }

                break;

            case R.id.infoImage:
                try {
                    // Wrapped in try so that a failure to start the info screen is logged instead
                    // of closing this one.
                    Intent intent = new Intent(ClubMembershipActivity.this, ClubMemershipInfoPDF.class);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

        }
    }

}
