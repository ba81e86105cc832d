/*
 * Shows one employee's leave balances for a single year as a table, and lets the user step back
 * and forward one year at a time. When the fragment becomes visible, loadCurrentYear sets the
 * shown year to the current calendar year and fetchLeaveCard sends a request that carries the
 * stored user id, the password and that year; each arrow click in onClick moves the year by one
 * and fetches again. The reply comes back through onFirstResponse into parseLeaveCard, which
 * copies each m:properties entry of the XML feed into the pl*, sl*, cl* and ml* field groups by
 * matching its Quotatext, then posts a UI task that rebuilds the table from those fields. One of
 * three layouts decides which entries are matched and which columns are drawn: a legacy layout
 * chosen by domain and year, a plant layout chosen by stored perArea/compCode pairs, and a default
 * layout. The views must be bound in onCreateView before any load runs, and every load clears the
 * table before rows are added.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.torvirel.meconnect.R;
import com.torvirel.meconnect.activity.leaverequest.EmployeeLeaveRequestDetailActivity;
import com.torvirel.meconnect.constants.CustomData;
import com.microsoft.intune.mam.client.widget.MAMTextView;

import java.util.Calendar;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The fragment is its own click listener for the two year arrows and its own ResponseListener for
 * the leave-card reply. Its state sits in public fields shared by three stages: the request, the
 * parse loop that fills the value groups, and the UI task that reads them. Each new load
 * overwrites these fields in place.
 */
public class LeaveBalanceFragment extends Fragment implements OnClickListener, ResponseListener<String> {

    /**
     * Set in onCreateView and used by bindViews to look up every control. It is null until the
     * view has been inflated, so nothing that calls bindViews may run before onCreateView.
     */
    public View rootView;

    /**
     * These are the year arrows. next_year is hidden while the current calendar year is shown, so
     * the user can page back through earlier years but never forward past the present one.
     */
    public TextView prev_year = null;
    public TextView next_year = null;
    /**
     * rowLayout and the label and value text view fields below are scratch slots that each table
     * build reuses. After a build they hold only the views of the last row drawn. This is why the
     * click listeners work from the clicked view they receive and not from these fields.
     */
    public TableRow rowLayout;
    public TextView lableTextView;
    public TextView valueTextView;
    public TextView valueTextView_second;
    public TextView valueTextView_fourth;
    public TextView valueTextView_third;
    public TextView valueTextView_last;
    public TextView valueTextView_sick;
    /**
     * Holds the year on screen. parseLeaveCard reads this text, not the year field, both to choose
     * the legacy layout and to build the row labels. It must therefore be set before the matching
     * reply is parsed, as every caller of fetchLeaveCard does.
     */
    public TextView thisYear = null;
    /**
     * The no-data text. It is shown when the device is offline or when the feed has no entries,
     * and it is hidden again whenever the table is drawn with rows.
     */
    public TextView errorText = null;
    /**
     * The year being requested, as a decimal string. onClick derives the neighbouring year from
     * it, the service URL embeds it, and every balance-cell click sends it to the detail screen as
     * the showingyear extra.
     */
    public String year = "";
    /**
     * bindViews loads userId and password from encrypted preferences. userId goes into the URL as
     * the Pernr key, and both values are handed to SecureHttpTask on each fetch.
     */
    public String userId = "";
    public String password = "";
    /**
     * Each leave group holds eight values that parseLeaveCard fills and the table builder reads in
     * a fixed order: LapsedCy, Lapsed, ClosingPy, Credit, OpeningCy, AvailedCy, Encashed,
     * ClosingCy. That order lines up one for one with the eight row labels, so position 5
     * (AvailedCy) is the clickable row.
     */
    public String plLapsedCy = "";
    public String plLapsed = "";
    public String plClosingPy = "";
    public String plCredit = "";
    public String plOpeningCy = "";
    public String plAvailedCy = "";
    public String plEncashed = "";
    public String plClosingCy = "";
    /**
     * The layout decides which entry fills this group: Sick Leave in the legacy layout, Advance
     * Leave in the plant layout, and the text "Exigency  Leave" in the default layout.
     */
    public String slLapsedCy = "";
    public String slLapsed = "";
    public String slClosingPy = "";
    public String slCredit = "";
    public String slOpeningCy = "";
    public String slAvailedCy = "";
    public String slEncashed = "";
    public String slClosingCy = "";
    /**
     * Filled from Casual Leave in the legacy layout and from Mandatory PL in the default layout.
     * The plant layout neither writes nor draws this group.
     */
    public String clLapsedCy = "";
    public String clLapsed = "";
    public String clClosingPy = "";
    public String clCredit = "";
    public String clOpeningCy = "";
    public String clAvailedCy = "";
    /**
     * Unlike the other fields in its group, this one starts as null rather than an empty string.
     * It stays null until a parse assigns it.
     */
    public String clEncashed;
    public String clClosingCy = "";
    /**
     * Compared, ignoring case, with the legacy_domain string resource. Together with the shown
     * year, this choice selects the legacy layout both in the parse loop and in the table builder.
     */
    public String domain = "";
    /**
     * Only the legacy layout fills or draws this group. The other layouts leave whatever the last
     * legacy parse stored.
     */
    public String mlLapsedCy = "";
    public String mlLapsed = "";
    public String mlClosingPy = "";
    public String mlCredit = "";
    public String mlOpeningCy = "";
    public String mlAvailedCy = "";
    public String mlEncashed = "";
    public String mlClosingCy = "";
    /**
     * Rebuilt on each qualifying cell click and started at once, so no value carries from one
     * click to the next.
     */
    public Intent leaveIntent;
    /**
     * Because this field is static, one reference is shared by every instance of this fragment,
     * and each call to bindViews points it at the table just inflated.
     */
    public static TableLayout leaveTable;
    /**
     * Kept as a field rather than a local so that the UI task posted by parseLeaveCard can read
     * how many entries the last parse found.
     */
    public String[] quotatextArr;

    /**
     * Parses the string as an int and subtracts one; for example, "10" gives "9". A string that is
     * not a whole number makes Integer.parseInt throw NumberFormatException, which the try block
     * in onClick catches.
     */
    public String previousYear(String YearString) {
        int previousYear = Integer.parseInt(YearString) - 1;
        return "" + previousYear;
    }

    /**
     * Adds one the same way; for example, "9" gives "10". The result is plain decimal text with no
     * padding, which is the form the URL and the year comparisons expect.
     */
    public String nextYear(String YearString) {
        int nextYear = Integer.parseInt(YearString) + 1;
        return "" + nextYear;
    }

    /**
     * Resets the screen to the current calendar year, then either starts a fetch or shows the
     * offline state. It reads thisYear, next_year, leaveTable and errorText, so bindViews must
     * already have run.
     */
    public final void loadCurrentYear() {
        year = "" + Calendar.getInstance().get(Calendar.YEAR);
        thisYear.setText(year);
        // Right after setText this comparison matches the same string, so the next arrow is hidden
        // whenever this method shows the current year.
        if (thisYear.getText().toString().equals(year)) {
            next_year.setVisibility(View.GONE);
        }
        // With no network, no request is made and the offline branch below runs instead.
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            String serviceURL = "https://leave-portal.example/sap/opu/odata/sap/ZABSENCE_TYPE_SRV/DisplayingLeaveCardSet(Pernr='" + userId + "',Year='" + year + "')/DisplayingLeaveCardDtlsNav";
            // Removes every space from the built URL, such as any padding in userId, so that the
            // key values inside the quotes carry no blanks.
            serviceURL = serviceURL.replace(" ", "");
            // The old rows are removed before the request, so the figures of the previous year do
            // not stay on screen while the reply is pending.
            leaveTable.removeAllViews();
            // Every caller in this class passes the same status literal, "1".
            fetchLeaveCard(serviceURL, "1");
        } else {
            // Unlike the offline branches in onClick, this branch leaves the table as it was. It
            // only shows the toast and the no-data text.
            CustomData.showToast(getActivity(), getString(R.string.network_not_available_msg));
            errorText.setVisibility(View.VISIBLE);
            thisYear.setText(year);
        }
    }

    /**
     * Handles the two year arrows and tells them apart by view id. Each branch moves year by one,
     * updates thisYear, clears the table and fetches. When offline, it instead shows a toast,
     * clears the table and shows errorText, and in that case year and thisYear stay unchanged.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.prev_year) {
            try {
                if (NetworkUtils.isNetworkAvailable(getActivity())) {
                    // Stepping back always leaves a later year to return to, so the next arrow is
                    // shown again.
                    next_year.setVisibility(View.VISIBLE);
                    leaveTable.removeAllViews();
                    // year is reassigned before the URL is built, because the URL reads the field
                    // and not the local copy. Building the URL first would request the year still
                    // on screen.
                    String YearString = year;
                    year = previousYear(YearString);
                    // previousYear is computed again from the unchanged local copy, so thisYear
                    // and year end up with the same text, as parseLeaveCard relies on.
                    thisYear.setText(previousYear(YearString));
                    String serviceURL = "https://leave-portal.example/sap/opu/odata/sap/ZABSENCE_TYPE_SRV/DisplayingLeaveCardSet(Pernr='" + userId + "',Year='" + year + "')/DisplayingLeaveCardDtlsNav";
                    // replaceAll takes a regular expression, but a single space has no special
                    // meaning there, so this removes spaces exactly as replace does in
                    // loadCurrentYear.
                    serviceURL = serviceURL.replaceAll(" ", "");
                    fetchLeaveCard(serviceURL, "1");
                } else {
                    CustomData.showToast(getActivity(), getString(R.string.network_not_available_msg));
                    leaveTable.removeAllViews();
                    errorText.setVisibility(View.VISIBLE);
                }
                return;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            // a failed previous-year load returns without running the next-year load below
        } else if (id != R.id.next_year) {
            // Any clicked id other than the two arrows gets the no-records toast. Only next_year
            // falls through to the block below.
            CustomData.showToast(getActivity(), getString(R.string.no_records_found));
            return;
        }
        try {
            if (NetworkUtils.isNetworkAvailable(getActivity())) {
                Calendar calendar = Calendar.getInstance();
                // This check runs before the year moves forward. If the shown year is the one
                // before the current calendar year, this click lands on the current year, so the
                // arrow is hidden. Example: with calendar year C and C-1 shown, lastYear is C-1,
                // the check matches, and year becomes C.
                String lastYear = String.valueOf(calendar.get(Calendar.YEAR) - 1);
                if (thisYear.getText().toString().equals(lastYear)) {
                    next_year.setVisibility(View.GONE);
                }
                leaveTable.removeAllViews();
                String YearString = year;
                // As in the previous-year branch, the field changes before the URL is built, and
                // thisYear is set from the same local copy so the two stay equal.
                year = nextYear(YearString);
                thisYear.setText(nextYear(YearString));
                String serviceURL = "https://leave-portal.example/sap/opu/odata/sap/ZABSENCE_TYPE_SRV/DisplayingLeaveCardSet(Pernr='" + userId + "',Year='" + year + "')/DisplayingLeaveCardDtlsNav";
                serviceURL = serviceURL.replaceAll(" ", "");
                fetchLeaveCard(serviceURL, "1");
            } else {
                CustomData.showToast(getActivity(), getString(R.string.network_not_available_msg));
                leaveTable.removeAllViews();
                errorText.setVisibility(View.VISIBLE);
            }
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when the next-year block threw. Every other path through onClick has
        // already returned.
        CustomData.showToast(getActivity(), getString(R.string.no_records_found));
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself. bindViews then looks up controls within this view.
        rootView = inflater.inflate(R.layout.fragment_leave_balance,
                container, false);
        /**Bind UI components.*/
        bindViews();
        return rootView;

    }

    /**
     * Loads the current year each time the fragment becomes visible to the user. Coming back to it
     * therefore resets any year picked with the arrows. When the fragment is hidden, the method
     * returns without fetching.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            return;
        }
        try {

            // loadCurrentYear uses the views bound in onCreateView. Any exception it throws is
            // printed and swallowed here, so the screen simply stays as it was.
            loadCurrentYear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This method is used for bind controls.*/
    public final void bindViews() {
        /**Textviews.*/
        prev_year = rootView.findViewById(R.id.prev_year);
        next_year = rootView.findViewById(R.id.next_year);
        thisYear = rootView.findViewById(R.id.thisYear);
        leaveTable = rootView.findViewById(R.id.leave_table);
        errorText = rootView.findViewById(R.id.no_data);
        /**Click listener.*/
        next_year.setOnClickListener(this);
        prev_year.setOnClickListener(this);
        // The credentials and the domain are read from encrypted preference keys once per view
        // creation. Every later fetch and parse reuses these values until the view is created
        // again.
        userId = PreferencesStore.getEncrypted("s_userIdKey");
        password = PreferencesStore.getEncrypted("s_passwordKey");
        domain = PreferencesStore.getEncrypted("s_domainKey");
    }

    /**
     * Starts the request with this fragment as the listener, so the result comes back through
     * onFirstResponse. The URL is passed both to the constructor and to execute.
     */
    public final void fetchLeaveCard(String serviceUrl, String status) {
        // A new task is built for each fetch and given this fragment as its listener. The reply
        // therefore arrives in onFirstResponse of whichever instance asked for it.
        new SecureHttpTask(getActivity(), LeaveBalanceFragment.this, userId,
                password, serviceUrl, status).execute(new String[]{serviceUrl});

    }

    @Override
    public void onSecondResponse(String progress) {

    }

    @Override
    public void onFirstResponse(String response) {
        // A null or empty reply finishes the host activity rather than showing an error, so the
        // whole screen closes. Any other text goes to parseLeaveCard.
        if (response == null || response.equals("")) {
            getActivity().finish();
        } else {
            parseLeaveCard(response);
        }
    }

    @Override
    public void onThirdResponse(String error) {


    }

    @Override
    public void onFourthResponse(String message) {

    }

    /**
     * Parses the leave card feed and fills the balance table.
     *
     * @param infoXmlStr
     */
    public final void parseLeaveCard(String infoXmlStr) {
        // The arrays below run in parallel, one per property. Index i in every array describes the
        // same m:properties element, so each assignment below copies one entry's values across a
        // whole group.
        String[] quotatypeArr;
        String[] openingCYArr;
        String[] availedCyArr;
        String[] closingCyArr;
        String[] leaveLapsedCyArr;
        String[] leaveLapsedArr;
        String[] closingPyArr;
        String[] creditCyArr;
        String[] encashedCyArr;
        XmlParser2 xmlParser = new XmlParser2();
        // The DOM is built before the marker checks, although only the "<entry" branch reads it.
        Document document = xmlParser.getDomElement(infoXmlStr);
        // The branch is chosen by raw substring markers, checked in order. "<entry" is tested
        // first, so a reply that holds entries is parsed as data even if it also contains
        // "<error".
        if (infoXmlStr.contains("<entry")) {
            // Each m:properties element is one leave quota. The d:* children read below hold its
            // type, its text and its eight figures.
            NodeList nodeList = document.getElementsByTagName("m:properties");
            quotatypeArr = new String[nodeList.getLength()];
            quotatextArr = new String[nodeList.getLength()];
            openingCYArr = new String[nodeList.getLength()];
            availedCyArr = new String[nodeList.getLength()];
            closingCyArr = new String[nodeList.getLength()];
            leaveLapsedCyArr = new String[nodeList.getLength()];
            leaveLapsedArr = new String[nodeList.getLength()];
            closingPyArr = new String[nodeList.getLength()];
            creditCyArr = new String[nodeList.getLength()];
            encashedCyArr = new String[nodeList.getLength()];
            String[] closingCyArr_2 = new String[nodeList.getLength()];
            if (nodeList.getLength() > 0) {
                // The branch test below is checked again on every pass. Each pass re-reads the
                // domain, the shown year and the stored preferences.
                for (int i = 0; i < nodeList.getLength(); i++) {
                    Element element = (Element) nodeList.item(i);
                    quotatypeArr[i] = xmlParser.getValue(element, "d:Quotatype");
                    quotatextArr[i] = xmlParser.getValue(element, "d:Quotatext");
                    openingCYArr[i] = xmlParser.getValue(element, "d:OpeningCy");
                    availedCyArr[i] = xmlParser.getValue(element, "d:AvailedCy");
                    closingCyArr[i] = xmlParser.getValue(element, "d:ClosingCy");
                    leaveLapsedCyArr[i] = xmlParser.getValue(element, "d:LeaveLapsedCy");
                    leaveLapsedArr[i] = xmlParser.getValue(element, "d:LeaveLapsed");
                    closingPyArr[i] = xmlParser.getValue(element, "d:ClosingPy");
                    creditCyArr[i] = xmlParser.getValue(element, "d:CreditCy");
                    encashedCyArr[i] = xmlParser.getValue(element, "d:EncashedCy");
                    closingCyArr_2[i] = xmlParser.getValue(element, "d:ClosingCy");
                    // Legacy layout, chosen when domain matches the legacy_domain resource and the
                    // shown year is below 2018. Entries are expected in the order Privilege Leave,
                    // Sick Leave, Casual Leave, Mandatory PL. Each index may fill only the groups
                    // allowed at or after its position in that order.
                    if (domain.equalsIgnoreCase(getString(R.string.legacy_domain)) && Integer.parseInt(thisYear.getText().toString()) < 2018) {
                        // Entry 0 sets all four groups. The group whose Quotatext matches takes
                        // entry 0's values, and the rest are reset to "0.0". These resets are what
                        // clear figures left from the previous year, because the later indexes
                        // only fill groups and never reset them.
                        if (i == 0) {
                            if (quotatextArr[i].equalsIgnoreCase("Privilege Leave")) {
                                plLapsedCy = leaveLapsedCyArr[0];
                                plLapsed = leaveLapsedArr[0];
                                plClosingPy = closingPyArr[0];
                                plCredit = creditCyArr[0];
                                plOpeningCy = openingCYArr[0];
                                plAvailedCy = availedCyArr[0];
                                plEncashed = encashedCyArr[0];
                                plClosingCy = closingCyArr_2[0];
                            } else {
                                plLapsedCy = "0.0";
                                plLapsed = "0.0";
                                plClosingPy = "0.0";
                                plCredit = "0.0";
                                plOpeningCy = "0.0";
                                plAvailedCy = "0.0";
                                plEncashed = "0.0";
                                plClosingCy = "0.0";
                            }

                            if (quotatextArr[i].equalsIgnoreCase("Sick Leave")) {
                                slLapsedCy = leaveLapsedCyArr[0];
                                slLapsed = leaveLapsedArr[0];
                                slClosingPy = closingPyArr[0];
                                slCredit = creditCyArr[0];
                                slOpeningCy = openingCYArr[0];
                                slAvailedCy = availedCyArr[0];
                                slEncashed = encashedCyArr[0];
                                slClosingCy = closingCyArr_2[0];
                            } else {
                                slLapsedCy = "0.0";
                                slLapsed = "0.0";
                                slClosingPy = "0.0";
                                slCredit = "0.0";
                                slOpeningCy = "0.0";
                                slAvailedCy = "0.0";
                                slEncashed = "0.0";
                                slClosingCy = "0.0";
                            }

                            if (quotatextArr[i].equalsIgnoreCase("Casual Leave")) {
                                clLapsedCy = leaveLapsedCyArr[0];
                                clLapsed = leaveLapsedArr[0];
                                clClosingPy = closingPyArr[0];
                                clCredit = creditCyArr[0];
                                clOpeningCy = openingCYArr[0];
                                clAvailedCy = availedCyArr[0];
                                clEncashed = encashedCyArr[0];
                                clClosingCy = closingCyArr_2[0];
                            } else {
                                clLapsedCy = "0.0";
                                clLapsed = "0.0";
                                clClosingPy = "0.0";
                                clCredit = "0.0";
                                clOpeningCy = "0.0";
                                clAvailedCy = "0.0";
                                clEncashed = "0.0";
                                clClosingCy = "0.0";
                            }

                            if(quotatextArr[i].equalsIgnoreCase("Mandatory PL")) {
                                mlLapsedCy = leaveLapsedCyArr[0];
                                mlLapsed = leaveLapsedArr[0];
                                mlClosingPy = closingPyArr[0];
                                mlCredit = creditCyArr[0];
                                mlOpeningCy = openingCYArr[0];
                                mlAvailedCy = availedCyArr[0];
                                mlEncashed = encashedCyArr[0];
                                mlClosingCy = closingCyArr_2[0];
                            }else {
                                mlLapsedCy = "0.0";
                                mlLapsed = "0.0";
                                mlClosingPy = "0.0";
                                mlCredit = "0.0";
                                mlOpeningCy = "0.0";
                                mlAvailedCy = "0.0";
                                mlEncashed = "0.0";
                                mlClosingCy = "0.0";
                            }
                        }
                        // Entry 1 may fill the sl*, cl* or ml* group, while Privilege Leave is
                        // read only from entry 0. Example: a feed ordered Sick Leave, Privilege
                        // Leave leaves the pl* group at "0.0", because no branch copies Privilege
                        // Leave from entry 1.
                        if (i == 1) {
                            if (quotatextArr[i].equalsIgnoreCase("Sick Leave")) {
                                slLapsedCy = leaveLapsedCyArr[1];
                                slLapsed = leaveLapsedArr[1];
                                slClosingPy = closingPyArr[1];
                                slCredit = creditCyArr[1];
                                slOpeningCy = openingCYArr[1];
                                slAvailedCy = availedCyArr[1];
                                slEncashed = encashedCyArr[1];
                                slClosingCy = closingCyArr_2[1];
                            }

                            if (quotatextArr[i].equalsIgnoreCase("Casual Leave")) {
                                clLapsedCy = leaveLapsedCyArr[1];
                                clLapsed = leaveLapsedArr[1];
                                clClosingPy = closingPyArr[1];
                                clCredit = creditCyArr[1];
                                clOpeningCy = openingCYArr[1];
                                clAvailedCy = availedCyArr[1];
                                clEncashed = encashedCyArr[1];
                                clClosingCy = closingCyArr_2[1];
                            }

                            if (quotatextArr[i].equalsIgnoreCase("Mandatory PL")) {
                                mlLapsedCy = leaveLapsedCyArr[1];
                                mlLapsed = leaveLapsedArr[1];
                                mlClosingPy = closingPyArr[1];
                                mlCredit = creditCyArr[1];
                                mlOpeningCy = openingCYArr[1];
                                mlAvailedCy = availedCyArr[1];
                                mlEncashed = encashedCyArr[1];
                                mlClosingCy = closingCyArr_2[1];
                            }
                        }
                        // Entry 2 may fill only the cl* or ml* group. A Sick Leave entry found
                        // here is skipped, and its group keeps the value set at entry 0.
                        if (i == 2) {
                            if (quotatextArr[i].equalsIgnoreCase("Casual Leave")) {
                                clLapsedCy = leaveLapsedCyArr[2];
                                clLapsed = leaveLapsedArr[2];
                                clClosingPy = closingPyArr[2];
                                clCredit = creditCyArr[2];
                                clOpeningCy = openingCYArr[2];
                                clAvailedCy = availedCyArr[2];
                                clEncashed = encashedCyArr[2];
                                clClosingCy = closingCyArr_2[2];
                            }

                            if (quotatextArr[i].equalsIgnoreCase("Mandatory PL")) {
                                mlLapsedCy = leaveLapsedCyArr[2];
                                mlLapsed = leaveLapsedArr[2];
                                mlClosingPy = closingPyArr[2];
                                mlCredit = creditCyArr[2];
                                mlOpeningCy = openingCYArr[2];
                                mlAvailedCy = availedCyArr[2];
                                mlEncashed = encashedCyArr[2];
                                mlClosingCy = closingCyArr_2[2];
                            }
                        }

                        // Entry 3 can fill only the ml* group, and entries at index 4 or beyond
                        // are skipped. Example: with Privilege, Sick, Casual and Mandatory PL in
                        // that order, each lands in its own group; if Casual came fourth it would
                        // stay at "0.0".
                        if(i==3 && (quotatextArr[i].equalsIgnoreCase("Mandatory PL"))) {
                                mlLapsedCy = leaveLapsedCyArr[3];
                                mlLapsed = leaveLapsedArr[3];
                                mlClosingPy = closingPyArr[3];
                                mlCredit = creditCyArr[3];
                                mlOpeningCy = openingCYArr[3];
                                mlAvailedCy = availedCyArr[3];
                                mlEncashed = encashedCyArr[3];
                                mlClosingCy = closingCyArr_2[3];
                        }


                    } else if ((PreferencesStore.getEncrypted("perArea").equalsIgnoreCase("IMLF") && PreferencesStore.getEncrypted("compCode").equalsIgnoreCase("1007")) || (PreferencesStore.getEncrypted("perArea").equalsIgnoreCase("IMWC") && PreferencesStore.getEncrypted("compCode").equalsIgnoreCase("1008")) || (PreferencesStore.getEncrypted("perArea").equalsIgnoreCase("IMWJ") && PreferencesStore.getEncrypted("compCode").equalsIgnoreCase("1009")) || (PreferencesStore.getEncrypted("perArea").equalsIgnoreCase("MBDL") && PreferencesStore.getEncrypted("compCode").equalsIgnoreCase("1012")) || (PreferencesStore.getEncrypted("perArea").equalsIgnoreCase("MIPC") && PreferencesStore.getEncrypted("compCode").equalsIgnoreCase("1057"))) {
                        // In the plant layout, only entry 0 (Earned Leave, stored in the pl*
                        // fields) and entry 1 (Advance Leave, stored in the sl* fields) are used.
                        // Each group is reset to "0.0" when its own index does not match; the sl*
                        // group is also reset when the feed has no entry 1.
                        if (i == 0) {
                            if (quotatextArr[0].equalsIgnoreCase("Earned Leave")) {
                                plLapsedCy = leaveLapsedCyArr[0];
                                plLapsed = leaveLapsedArr[0];
                                plClosingPy = closingPyArr[0];
                                plCredit = creditCyArr[0];
                                plOpeningCy = openingCYArr[0];
                                plAvailedCy = availedCyArr[0];
                                plEncashed = encashedCyArr[0];
                                plClosingCy = closingCyArr_2[0];
                            } else {
                                plLapsedCy = "0.0";
                                plLapsed = "0.0";
                                plClosingPy = "0.0";
                                plCredit = "0.0";
                                plOpeningCy = "0.0";
                                plAvailedCy = "0.0";
                                plEncashed = "0.0";
                                plClosingCy = "0.0";
                            }
                        }
                        // The second clause lets a feed with only one entry reach the sl* reset
                        // during the i == 0 pass. The i == 1 test inside keeps entry 0 from being
                        // copied into that group. Entries at index 2 and beyond match nothing in
                        // this layout.
                        if (i == 1 || nodeList.getLength() == 1) {
                            if (i == 1 && quotatextArr[1].equalsIgnoreCase("Advance Leave")) {
                                slLapsedCy = leaveLapsedCyArr[1];
                                slLapsed = leaveLapsedArr[1];
                                slClosingPy = closingPyArr[1];
                                slCredit = creditCyArr[1];
                                slOpeningCy = openingCYArr[1];
                                slAvailedCy = availedCyArr[1];
                                slEncashed = encashedCyArr[1];
                                slClosingCy = closingCyArr_2[1];
                            } else {
                                slLapsedCy = "0.0";
                                slLapsed = "0.0";
                                slClosingPy = "0.0";
                                slCredit = "0.0";
                                slOpeningCy = "0.0";
                                slAvailedCy = "0.0";
                                slEncashed = "0.0";
                                slClosingCy = "0.0";
                            }
                        }
                    } else {
                        // Default layout: Privilege Leave fills pl*, the text "Exigency  Leave"
                        // fills sl*, and Mandatory PL fills cl*; ml* is not touched. The match
                        // text has two spaces between its words, and equalsIgnoreCase ignores only
                        // case, so the spacing must match exactly. As in the legacy layout, entry
                        // 0 resets every group it does not fill.
                        if (i == 0) {
                            if (quotatextArr[i].equalsIgnoreCase("Privilege Leave")) {
                                plLapsedCy = leaveLapsedCyArr[0];
                                plLapsed = leaveLapsedArr[0];
                                plClosingPy = closingPyArr[0];
                                plCredit = creditCyArr[0];
                                plOpeningCy = openingCYArr[0];
                                plAvailedCy = availedCyArr[0];
                                plEncashed = encashedCyArr[0];
                                plClosingCy = closingCyArr_2[0];
                            } else {
                                plLapsedCy = "0.0";
                                plLapsed = "0.0";
                                plClosingPy = "0.0";
                                plCredit = "0.0";
                                plOpeningCy = "0.0";
                                plAvailedCy = "0.0";
                                plEncashed = "0.0";
                                plClosingCy = "0.0";
                            }

                            if (quotatextArr[i].equalsIgnoreCase("Exigency  Leave")) {
                                slLapsedCy = leaveLapsedCyArr[0];
                                slLapsed = leaveLapsedArr[0];
                                slClosingPy = closingPyArr[0];
                                slCredit = creditCyArr[0];
                                slOpeningCy = openingCYArr[0];
                                slAvailedCy = availedCyArr[0];
                                slEncashed = encashedCyArr[0];
                                slClosingCy = closingCyArr_2[0];
                            } else {
                                slLapsedCy = "0.0";
                                slLapsed = "0.0";
                                slClosingPy = "0.0";
                                slCredit = "0.0";
                                slOpeningCy = "0.0";
                                slAvailedCy = "0.0";
                                slEncashed = "0.0";
                                slClosingCy = "0.0";
                            }

                            if (quotatextArr[i].equalsIgnoreCase("Mandatory PL")) {
                                clLapsedCy = leaveLapsedCyArr[0];
                                clLapsed = leaveLapsedArr[0];
                                clClosingPy = closingPyArr[0];
                                clCredit = creditCyArr[0];
                                clOpeningCy = openingCYArr[0];
                                clAvailedCy = availedCyArr[0];
                                clEncashed = encashedCyArr[0];
                                clClosingCy = closingCyArr_2[0];
                            }else {
                                clLapsedCy = "0.0";
                                clLapsed = "0.0";
                                clClosingPy = "0.0";
                                clCredit = "0.0";
                                clOpeningCy = "0.0";
                                clAvailedCy = "0.0";
                                clEncashed = "0.0";
                                clClosingCy = "0.0";
                            }
                        }
                        // Entry 1 can fill sl* or cl*, entry 2 only cl*, and later entries are
                        // skipped. Example: a feed of Privilege Leave then Mandatory PL puts the
                        // second entry's values in the cl* group and leaves sl* at "0.0".
                        if (i == 1) {
                            if (quotatextArr[i].equalsIgnoreCase("Exigency  Leave")) {
                                slLapsedCy = leaveLapsedCyArr[1];
                                slLapsed = leaveLapsedArr[1];
                                slClosingPy = closingPyArr[1];
                                slCredit = creditCyArr[1];
                                slOpeningCy = openingCYArr[1];
                                slAvailedCy = availedCyArr[1];
                                slEncashed = encashedCyArr[1];
                                slClosingCy = closingCyArr_2[1];
                            }

                            if (quotatextArr[i].equalsIgnoreCase("Mandatory PL")) {
                                clLapsedCy = leaveLapsedCyArr[1];
                                clLapsed = leaveLapsedArr[1];
                                clClosingPy = closingPyArr[1];
                                clCredit = creditCyArr[1];
                                clOpeningCy = openingCYArr[1];
                                clAvailedCy = availedCyArr[1];
                                clEncashed = encashedCyArr[1];
                                clClosingCy = closingCyArr_2[1];
                            }
                        }

                        if((i==2) && (quotatextArr[i].equalsIgnoreCase("Mandatory PL"))) {
                            clLapsedCy = leaveLapsedCyArr[2];
                            clLapsed = leaveLapsedArr[2];
                            clClosingPy = closingPyArr[2];
                            clCredit = creditCyArr[2];
                            clOpeningCy = openingCYArr[2];
                            clAvailedCy = availedCyArr[2];
                            clEncashed = encashedCyArr[2];
                            clClosingCy = closingCyArr_2[2];
                        }
                    }
                }
                // The table is only built when the feed held at least one entry. An empty feed
                // adds no rows here and is handled by the "<feed" branch below.
                try {
                    // Screen changes are posted through runOnUiThread, so they run on the main
                    // thread whichever thread delivers the reply. The task reads the fields that
                    // the loop above filled; that loop has finished before the task is posted.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (quotatextArr.length == 0) {
                                errorText.setVisibility(View.VISIBLE);
                            } else {
                                errorText.setVisibility(View.GONE);
                                String localYear = thisYear.getText().toString();
                                // The labels come from the shown year: with thisYear reading Y,
                                // the first three labels end in Y-1, the next four end in Y, and
                                // the last one is fixed text.
                                int preYear = Integer.parseInt(localYear) - 1;
                                String[] maLableNames = new String[]{"Derived Balance-" + preYear, "Lapsed-" + preYear, "Closing Balance-" + preYear, "Credit for the-" + localYear, "Opening Balance-" + localYear, "Approved/Sactioned-" + localYear, "Encashed-" + localYear, "Balance as on date"};

                                try {
                                    // This repeats the three layout tests of the parse loop. A
                                    // change to one test must be made in both places, or the table
                                    // will draw groups that the loop did not fill for this layout.
                                    if (domain.equalsIgnoreCase(getString(R.string.legacy_domain)) && Integer.parseInt(localYear) < 2018) {
                                        // Column order in every data row is pl, sl, cl, ml. This
                                        // matches the header cells PL, SL, CL, ML that are added
                                        // next.
                                        String[] plArr = new String[]{plLapsedCy, plLapsed, plClosingPy, plCredit, plOpeningCy, plAvailedCy, plEncashed, plClosingCy};
                                        String[] mlArr = new String[]{mlLapsedCy, mlLapsed, mlClosingPy, mlCredit, mlOpeningCy, mlAvailedCy, mlEncashed, mlClosingCy};
                                        String[] slArr = new String[]{slLapsedCy, slLapsed, slClosingPy, slCredit, slOpeningCy, slAvailedCy, slEncashed, slClosingCy};
                                        String[] clArr = new String[]{clLapsedCy, clLapsed, clClosingPy, clCredit, clOpeningCy, clAvailedCy, clEncashed, clClosingCy};
                                        // Header row: an empty corner cell above the label column,
                                        // then one bold cell per group, all on a light gray
                                        // background.
                                        rowLayout = new TableRow(getActivity());
                                        rowLayout.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
                                        lableTextView = new MAMTextView(getActivity());
                                        lableTextView.setText("");
                                        lableTextView.setTextColor(Color.BLACK);
                                        lableTextView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                                        lableTextView.setLayoutParams(new TableRow.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                                        lableTextView.setPadding(5, 10, 10, 5);
                                        lableTextView.setTextSize(15.0F);
                                        rowLayout.addView(lableTextView);

                                        TextView valueTextView_11 = new MAMTextView(getActivity());
                                        valueTextView_11.setText("PL");
                                        valueTextView_11.setTextColor(Color.BLACK);
                                        valueTextView_11.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
                                        valueTextView_11.setPadding(10, 10, 10, 10);
                                        valueTextView_11.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                                        valueTextView_11.setGravity(Gravity.RIGHT);
                                        valueTextView_11.setTextSize(15.0F);
                                        rowLayout.addView(valueTextView_11);

                                        TextView valueTextView_second_11 = new MAMTextView(getActivity());
                                        valueTextView_second_11.setText("SL");
                                        valueTextView_second_11.setTextColor(Color.BLACK);
                                        valueTextView_second_11.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
                                        valueTextView_second_11.setPadding(10, 10, 10, 10);
                                        valueTextView_second_11.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                                        valueTextView_second_11.setGravity(Gravity.RIGHT);
                                        valueTextView_second_11.setTextSize(15.0F);
                                        rowLayout.addView(valueTextView_second_11);

                                        TextView valueTextView_third_11 = new MAMTextView(getActivity());
                                        valueTextView_third_11.setText("CL");
                                        valueTextView_third_11.setTextColor(Color.BLACK);
                                        valueTextView_third_11.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
                                        valueTextView_third_11.setPadding(10, 10, 10, 10);
                                        valueTextView_third_11.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                                        valueTextView_third_11.setGravity(Gravity.RIGHT);
                                        valueTextView_third_11.setTextSize(15.0F);
                                        rowLayout.addView(valueTextView_third_11);
                                        rowLayout.setBackgroundColor(Color.LTGRAY);

                                        TextView valueTextView_last_11 = new MAMTextView(getActivity());
                                        valueTextView_last_11.setText("ML");
                                        valueTextView_last_11.setTextColor(Color.BLACK);
                                        valueTextView_last_11.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
                                        valueTextView_last_11.setPadding(10, 10, 10, 10);
                                        valueTextView_last_11.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                                        valueTextView_last_11.setGravity(Gravity.RIGHT);
                                        valueTextView_last_11.setTextSize(15.0F);
                                        rowLayout.addView(valueTextView_last_11);
                                        rowLayout.setBackgroundColor(Color.LTGRAY);

                                        // The header goes in first, so the eight data rows and
                                        // their dividers follow it in the table.
                                        leaveTable.addView(rowLayout, new FrameLayout.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));

                                        // There are eight rows, one per label. Index j picks the
                                        // same position in the label array and in every value
                                        // array, so row j shows the j-th figure of each group.
                                        for (int j = 0; j < 8; j++) {
                                            rowLayout = new TableRow(getActivity());
                                            rowLayout.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));

                                            lableTextView = new MAMTextView(getActivity());
                                            lableTextView.setText(maLableNames[j]);
                                            lableTextView.setTextColor(Color.BLACK);
                                            lableTextView.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                                            // The label cell fills the row height and is centred
                                            // vertically, so it stays level with the right-aligned
                                            // value cells beside it.
                                            lableTextView.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.MATCH_PARENT));
                                            lableTextView.setPadding(5, 10, 5, 10);
                                            lableTextView.setGravity(Gravity.CENTER_VERTICAL);
                                            lableTextView.setTextSize(15.0F);
                                            rowLayout.addView(lableTextView);

                                            valueTextView = new MAMTextView(getActivity());
                                            valueTextView.setText(plArr[j]);
                                            valueTextView.setTextColor(Color.BLACK);
                                            valueTextView.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
                                            valueTextView.setPadding(5, 10, 5, 10);
                                            valueTextView.setGravity(Gravity.RIGHT);
                                            valueTextView.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                                            valueTextView.setTextSize(15.0F);
                                            rowLayout.addView(valueTextView);

                                            valueTextView_sick = new MAMTextView(getActivity());
                                            valueTextView_sick.setText(slArr[j]);
                                            valueTextView_sick.setTextColor(Color.BLACK);
                                            valueTextView_sick.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                                            valueTextView_sick.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
                                            valueTextView_sick.setPadding(5, 10, 5, 10);
                                            valueTextView_sick.setGravity(Gravity.RIGHT);
                                            valueTextView_sick.setTextSize(15.0F);
                                            rowLayout.addView(valueTextView_sick);

                                            valueTextView_fourth = new MAMTextView(getActivity());
                                            valueTextView_fourth.setText(clArr[j]);
                                            valueTextView_fourth.setTextColor(Color.BLACK);
                                            valueTextView_fourth.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
                                            valueTextView_fourth.setPadding(5, 10, 5, 10);
                                            valueTextView_fourth.setGravity(Gravity.RIGHT);
                                            valueTextView_fourth.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                                            valueTextView_fourth.setTextSize(15.0F);
                                            rowLayout.addView(valueTextView_fourth);

                                            valueTextView_third = new MAMTextView(getActivity());
                                            valueTextView_third.setText(mlArr[j]);
                                            valueTextView_third.setTextColor(Color.BLACK);
                                            valueTextView_third.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
                                            valueTextView_third.setPadding(5, 10, 5, 10);
                                            valueTextView_third.setGravity(Gravity.RIGHT);
                                            valueTextView_third.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                                            valueTextView_third.setTextSize(15.0F);
                                            rowLayout.addView(valueTextView_third);

                                            // The row and its value cells get the row index j as
                                            // their view id. The click listeners test that id, so
                                            // only the cells of row 5 respond to a tap.
                                            rowLayout.setId(j);
                                            valueTextView.setId(j);
                                            valueTextView_third.setId(j);
                                            valueTextView_sick.setId(j);
                                            valueTextView_fourth.setId(j);

                                            // Row 5 is the Approved/Sactioned row, which holds
                                            // each group's AvailedCy figure. Its cells are drawn
                                            // blue and underlined to show that they can be tapped.
                                            if (j == 5) {
                                                valueTextView.setTextColor(Color.BLUE);
                                                valueTextView_third.setTextColor(Color.BLUE);
                                                valueTextView_sick.setTextColor(Color.BLUE);
                                                valueTextView_fourth.setTextColor(Color.BLUE);

                                                valueTextView.setPaintFlags(valueTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                                                valueTextView_third.setPaintFlags(valueTextView_third.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                                                valueTextView_sick.setPaintFlags(valueTextView_sick.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                                                valueTextView_fourth.setPaintFlags(valueTextView_fourth.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                                            }

                                            // Each listener checks the clicked view v and never
                                            // the field, because the field is replaced on the next
                                            // pass. On row 5 the cell text is parsed as a float,
                                            // and the detail screen opens only when it is above
                                            // zero: "2.5" opens it, "0.0" does nothing. The extras
                                            // carry a leave-type code, a leave text and the shown
                                            // year.
                                            valueTextView.setOnClickListener(new OnClickListener() {

                                                @Override
                                                public void onClick(View v) {
                                                    if (v.getId() == 5) {
                                                        TextView tv = (TextView) v;
                                                        float value = Float.parseFloat(tv.getText().toString());
                                                        if (value > 0.0f) {
                                                            leaveIntent = new Intent(getActivity(), EmployeeLeaveRequestDetailActivity.class);
                                                            leaveIntent.putExtra("leaveType", "01");
                                                            leaveIntent.putExtra("leavetext", "Privilege Leave");
                                                            leaveIntent.putExtra("showingyear", year);
                                                            startActivity(leaveIntent);
                                                        }
                                                    }
                                                }
                                            });
                                            // The same tap rule applies to the ml column, which
                                            // sends its own type code and the text Mandatory PL.
                                            valueTextView_third.setOnClickListener(new OnClickListener() {

                                                @Override
                                                public void onClick(View v) {
                                                    if (v.getId() == 5) {
                                                        TextView tv = (TextView) v;
                                                        float value = Float.parseFloat(tv.getText().toString());
                                                        if (value > 0.0f) {
                                                            leaveIntent = new Intent(getActivity(), EmployeeLeaveRequestDetailActivity.class);
                                                            leaveIntent.putExtra("leaveType", "30");
                                                            leaveIntent.putExtra("leavetext", "Mandatory PL");
                                                            leaveIntent.putExtra("showingyear", year);
                                                            startActivity(leaveIntent);
                                                        }
                                                    }
                                                }
                                            });
                                            // The same tap rule applies to the sl column, which
                                            // sends the text Sick Leave.
                                            valueTextView_sick.setOnClickListener(new OnClickListener() {

                                                @Override
                                                public void onClick(View v) {
                                                    if (v.getId() == 5) {
                                                        TextView tv = (TextView) v;
                                                        float value = Float.parseFloat(tv.getText().toString());
                                                        if (value > 0.0f) {
                                                            leaveIntent = new Intent(getActivity(), EmployeeLeaveRequestDetailActivity.class);
                                                            leaveIntent.putExtra("leaveType", "04");
                                                            leaveIntent.putExtra("leavetext", "Sick Leave");
                                                            leaveIntent.putExtra("showingyear", year);
                                                            startActivity(leaveIntent);
                                                        }
                                                    }
                                                }
                                            });
                                            // The same tap rule applies to the cl column, which
                                            // sends the text Casual Leave.
                                            valueTextView_fourth.setOnClickListener(new OnClickListener() {

                                                @Override
                                                public void onClick(View v) {
                                                    if (v.getId() == 5) {
                                                        TextView tv = (TextView) v;
                                                        float value = Float.parseFloat(tv.getText().toString());
                                                        if (value > 0.0f) {
                                                            leaveIntent = new Intent(getActivity(), EmployeeLeaveRequestDetailActivity.class);
                                                            leaveIntent.putExtra("leaveType", "05");
                                                            leaveIntent.putExtra("leavetext", "Casual Leave");
                                                            leaveIntent.putExtra("showingyear", year);
                                                            startActivity(leaveIntent);
                                                        }
                                                    }
                                                }
                                            });
                                            // A 2-pixel dark gray divider view is added after each
                                            // data row to separate it from the next.
                                            View view = new View(getActivity());
                                            view.setLayoutParams(new TableRow.LayoutParams(LayoutParams.MATCH_PARENT, 2));
                                            view.setBackgroundColor(Color.rgb(51, 51, 51));

                                            // A minimum height of 100 pixels keeps the rows the
                                            // same height even when a cell's text is short or
                                            // empty.
                                            rowLayout.setMinimumHeight(100);
                                            leaveTable.addView(rowLayout, new FrameLayout.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
                                            leaveTable.addView(view);
                                            errorText.setVisibility(View.GONE);
                                        }
                                    }else if (((PreferencesStore.getEncrypted("perArea").equalsIgnoreCase("IMLF") && PreferencesStore.getEncrypted("compCode").equalsIgnoreCase("1007")) || (PreferencesStore.getEncrypted("perArea").equalsIgnoreCase("IMWC") && PreferencesStore.getEncrypted("compCode").equalsIgnoreCase("1008")) || (PreferencesStore.getEncrypted("perArea").equalsIgnoreCase("IMWJ") && PreferencesStore.getEncrypted("compCode").equalsIgnoreCase("1009")) || (PreferencesStore.getEncrypted("perArea").equalsIgnoreCase("MBDL") && PreferencesStore.getEncrypted("compCode").equalsIgnoreCase("1012")) || (PreferencesStore.getEncrypted("perArea").equalsIgnoreCase("MIPC") && PreferencesStore.getEncrypted("compCode").equalsIgnoreCase("1057")))) {
                                        // Plant layout: two value columns. EL draws the pl* group
                                        // and AL draws the sl* group, matching the parse loop,
                                        // which stores Earned Leave and Advance Leave there.
                                        String[] eLLIableTypes = new String[]{plLapsedCy, plLapsed, plClosingPy, plCredit, plOpeningCy, plAvailedCy, plEncashed, plClosingCy};
                                        String[] anLLIableTypes = new String[]{slLapsedCy, slLapsed, slClosingPy, slCredit, slOpeningCy, slAvailedCy, slEncashed, slClosingCy};

                                        rowLayout = new TableRow(getActivity());
                                        rowLayout.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
                                        lableTextView = new MAMTextView(getActivity());
                                        lableTextView.setText("");
                                        lableTextView.setTextColor(Color.BLACK);
                                        lableTextView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                                        lableTextView.setLayoutParams(new TableRow.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                                        lableTextView.setPadding(5, 10, 10, 5);
                                        lableTextView.setTextSize(15.0F);
                                        rowLayout.addView(lableTextView);

                                        // These headers use size 17 and smaller padding, unlike
                                        // the legacy header, so the two-column layout has its own
                                        // look.
                                        TextView valueTextView_11 = new MAMTextView(getActivity());
                                        valueTextView_11.setText("EL");
                                        valueTextView_11.setTextColor(Color.BLACK);
                                        valueTextView_11.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
                                        valueTextView_11.setPadding(5, 5, 5, 5);
                                        valueTextView_11.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                                        valueTextView_11.setGravity(Gravity.RIGHT);
                                        valueTextView_11.setTextSize(17.0F);
                                        rowLayout.addView(valueTextView_11);

                                        TextView valueTextView_second_11 = new MAMTextView(getActivity());
                                        valueTextView_second_11.setText("AL");
                                        valueTextView_second_11.setTextColor(Color.BLACK);
                                        valueTextView_second_11.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
                                        valueTextView_second_11.setPadding(5, 5, 5, 5);
                                        valueTextView_second_11.setGravity(Gravity.RIGHT);
                                        valueTextView_second_11.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                                        valueTextView_second_11.setTextSize(17.0F);
                                        rowLayout.addView(valueTextView_second_11);
                                        rowLayout.setBackgroundColor(Color.LTGRAY);

                                        // This header is added with TableLayout parameters, while
                                        // the data rows below use FrameLayout parameters, as in
                                        // the other layouts.
                                        leaveTable.addView(rowLayout, new TableLayout.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));

                                        for (int j = 0; j < 8; j++) {
                                            rowLayout = new TableRow(getActivity());
                                            rowLayout.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));

                                            lableTextView = new MAMTextView(getActivity());
                                            lableTextView.setText(maLableNames[j]);
                                            lableTextView.setTextColor(Color.BLACK);
                                            lableTextView.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                                            lableTextView.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.MATCH_PARENT));
                                            lableTextView.setPadding(5, 5, 5, 5);
                                            lableTextView.setGravity(Gravity.CENTER_VERTICAL);
                                            lableTextView.setTextSize(15.0F);
                                            rowLayout.addView(lableTextView);

                                            // A null value leaves its cell out of the row, so that
                                            // row has fewer cells than the header.
                                            if (eLLIableTypes[j] != null) {
                                                valueTextView_second = new MAMTextView(getActivity());
                                                valueTextView_second.setText(eLLIableTypes[j]);
                                                valueTextView_second.setTextColor(Color.BLACK);
                                                valueTextView_second.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
                                                valueTextView_second.setPadding(5, 5, 5, 5);
                                                valueTextView_second.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                                                valueTextView_second.setGravity(Gravity.RIGHT);
                                                valueTextView_second.setTextSize(15.0F);
                                                rowLayout.addView(valueTextView_second);
                                            }

                                            if (anLLIableTypes[j] != null) {
                                                valueTextView_last = new MAMTextView(getActivity());
                                                valueTextView_last.setText(anLLIableTypes[j]);
                                                valueTextView_last.setTextColor(Color.BLACK);
                                                valueTextView_last.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
                                                valueTextView_last.setPadding(5, 5, 5, 5);
                                                valueTextView_last.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                                                valueTextView_last.setGravity(Gravity.RIGHT);
                                                valueTextView_last.setTextSize(15.0F);
                                                rowLayout.addView(valueTextView_last);
                                            }

                                            // As in the legacy layout, the ids carry the row index
                                            // that the tap listeners test for 5.
                                            rowLayout.setId(j);
                                            valueTextView_second.setId(j);
                                            valueTextView_last.setId(j);

                                            if (j == 5) {
                                                valueTextView_second.setTextColor(Color.BLUE);
                                                valueTextView_last.setTextColor(Color.BLUE);

                                                valueTextView_second.setPaintFlags(valueTextView_second.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                                                valueTextView_last.setPaintFlags(valueTextView_last.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                                            }

                                            // On row 5, a tap on a positive EL figure opens the
                                            // detail screen with code "01" and the text Earned
                                            // Leave.
                                            valueTextView_second.setOnClickListener(new OnClickListener() {

                                                @Override
                                                public void onClick(View v) {
                                                    if (v.getId() == 5) {
                                                        TextView tv = (TextView) v;
                                                        float value = Float.parseFloat(tv.getText().toString());
                                                        if (value > 0.0f) {
                                                            leaveIntent = new Intent(getActivity(), EmployeeLeaveRequestDetailActivity.class);
                                                            leaveIntent.putExtra("leaveType", "01");
                                                            leaveIntent.putExtra("leavetext", "Earned Leave");
                                                            leaveIntent.putExtra("showingyear", year);
                                                            startActivity(leaveIntent);
                                                        }
                                                    }
                                                }
                                            });
                                            // On row 5, a tap on a positive AL figure opens the
                                            // detail screen with code "02" and the text Advance
                                            // Leave.
                                            valueTextView_last.setOnClickListener(new OnClickListener() {

                                                @Override
                                                public void onClick(View v) {
                                                    if (v.getId() == 5) {
                                                        TextView tv = (TextView) v;
                                                        float value = Float.parseFloat(tv.getText().toString());
                                                        if (value > 0.0f) {
                                                            leaveIntent = new Intent(getActivity(), EmployeeLeaveRequestDetailActivity.class);
                                                            leaveIntent.putExtra("leaveType", "02");
                                                            leaveIntent.putExtra("leavetext", "Advance Leave");
                                                            leaveIntent.putExtra("showingyear", year);
                                                            startActivity(leaveIntent);
                                                        }
                                                    }
                                                }
                                            });
                                            View view = new View(getActivity());
                                            view.setLayoutParams(new TableRow.LayoutParams(LayoutParams.MATCH_PARENT, 2));
                                            view.setBackgroundColor(Color.rgb(51, 51, 51));

                                            rowLayout.setMinimumHeight(100);
                                            leaveTable.addView(rowLayout, new FrameLayout.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
                                            leaveTable.addView(view);
                                            errorText.setVisibility(View.GONE);
                                        }
                                    } else {
                                        // Default layout: three value columns whose headers read
                                        // PL, EL and ML. Their values come from the pl*, sl* and
                                        // cl* groups in that order, following the parse loop,
                                        // which stores Exigency Leave in sl* and Mandatory PL in
                                        // cl*.
                                        String[] plArr = new String[]{plLapsedCy, plLapsed, plClosingPy, plCredit, plOpeningCy, plAvailedCy, plEncashed, plClosingCy};
                                        String[] slArr = new String[]{slLapsedCy, slLapsed, slClosingPy, slCredit, slOpeningCy, slAvailedCy, slEncashed, slClosingCy};
                                        String[] clArr = new String[]{clLapsedCy, clLapsed, clClosingPy, clCredit, clOpeningCy, clAvailedCy, clEncashed, clClosingCy};
                                        rowLayout = new TableRow(getActivity());
                                        rowLayout.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
                                        lableTextView = new MAMTextView(getActivity());
                                        lableTextView.setText("");
                                        lableTextView.setTextColor(Color.BLACK);
                                        lableTextView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                                        lableTextView.setLayoutParams(new TableRow.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                                        lableTextView.setPadding(5, 10, 10, 5);
                                        lableTextView.setTextSize(15.0F);
                                        rowLayout.addView(lableTextView);

                                        TextView valueTextView_11 = new MAMTextView(getActivity());
                                        valueTextView_11.setText("PL");
                                        valueTextView_11.setTextColor(Color.BLACK);
                                        valueTextView_11.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
                                        valueTextView_11.setPadding(5, 10, 5, 10);
                                        valueTextView_11.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                                        valueTextView_11.setGravity(Gravity.RIGHT);
                                        valueTextView_11.setTextSize(17.0F);
                                        rowLayout.addView(valueTextView_11);

                                        TextView valueTextView_second_11 = new MAMTextView(getActivity());
                                        valueTextView_second_11.setText("EL");
                                        valueTextView_second_11.setTextColor(Color.BLACK);
                                        valueTextView_second_11.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
                                        valueTextView_second_11.setPadding(5, 10, 5, 10);
                                        valueTextView_second_11.setGravity(Gravity.RIGHT);
                                        valueTextView_second_11.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                                        valueTextView_second_11.setTextSize(17.0F);
                                        rowLayout.addView(valueTextView_second_11);

                                        TextView valueTextView_third_11 = new MAMTextView(getActivity());
                                        valueTextView_third_11.setText("ML");
                                        valueTextView_third_11.setTextColor(Color.BLACK);
                                        valueTextView_third_11.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
                                        valueTextView_third_11.setPadding(5, 10, 5, 10);
                                        valueTextView_third_11.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                                        valueTextView_third_11.setGravity(Gravity.RIGHT);
                                        valueTextView_third_11.setTextSize(17.0F);
                                        rowLayout.addView(valueTextView_third_11);
                                        rowLayout.setBackgroundColor(Color.LTGRAY);

                                        // The header row goes in before the loop, so the table
                                        // reads header first, then the eight rows with a divider
                                        // after each.
                                        leaveTable.addView(rowLayout, new TableLayout.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));

                                        for (int j = 0; j < 8; j++) {
                                            rowLayout = new TableRow(getActivity());
                                            rowLayout.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));

                                            lableTextView = new MAMTextView(getActivity());
                                            lableTextView.setText(maLableNames[j]);
                                            lableTextView.setTextColor(Color.BLACK);
                                            lableTextView.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                                            lableTextView.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.MATCH_PARENT));
                                            lableTextView.setPadding(5, 10, 5, 10);
                                            lableTextView.setGravity(Gravity.CENTER_VERTICAL);
                                            lableTextView.setTextSize(15.0F);
                                            rowLayout.addView(lableTextView);

                                            // Each of the three value cells is created only when
                                            // its group value is not null; otherwise the row has
                                            // fewer cells than the header.
                                            if (plArr[j] != null) {
                                                valueTextView = new MAMTextView(getActivity());
                                                valueTextView.setText(plArr[j]);
                                                valueTextView.setTextColor(Color.BLACK);
                                                valueTextView.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
                                                valueTextView.setPadding(5, 10, 5, 10);
                                                valueTextView.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                                                valueTextView.setGravity(Gravity.RIGHT);
                                                valueTextView.setTextSize(15.0F);
                                                rowLayout.addView(valueTextView);
                                            }

                                            if (slArr[j] != null) {
                                                valueTextView_second = new MAMTextView(getActivity());
                                                valueTextView_second.setText(slArr[j]);
                                                valueTextView_second.setTextColor(Color.BLACK);
                                                valueTextView_second.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
                                                valueTextView_second.setPadding(5, 10, 5, 10);
                                                valueTextView_second.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                                                valueTextView_second.setGravity(Gravity.RIGHT);
                                                valueTextView_second.setTextSize(15.0F);
                                                rowLayout.addView(valueTextView_second);
                                            }

                                            if (clArr[j] != null) {
                                                valueTextView_third = new MAMTextView(getActivity());
                                                valueTextView_third.setText(clArr[j]);
                                                valueTextView_third.setTextColor(Color.BLACK);
                                                valueTextView_third.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
                                                valueTextView_third.setPadding(5, 10, 5, 10);
                                                valueTextView_third.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                                                valueTextView_third.setGravity(Gravity.RIGHT);
                                                valueTextView_third.setTextSize(15.0F);
                                                rowLayout.addView(valueTextView_third);
                                            }

                                            // The ids again equal the row index, which lets the
                                            // listeners below act only on row 5.
                                            rowLayout.setId(j);
                                            valueTextView_second.setId(j);
                                            valueTextView.setId(j);
                                            valueTextView_third.setId(j);

                                            if (j == 5) {
                                                valueTextView_second.setTextColor(Color.BLUE);
                                                valueTextView.setTextColor(Color.BLUE);
                                                valueTextView_third.setTextColor(Color.BLUE);

                                                valueTextView_second.setPaintFlags(valueTextView_second.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                                                valueTextView.setPaintFlags(valueTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                                                valueTextView_third.setPaintFlags(valueTextView_third.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                                            }

                                            // The first column shows pl* values. On row 5 a
                                            // positive figure opens the detail screen with code
                                            // "01" and the text Privilege Leave.
                                            valueTextView.setOnClickListener(new OnClickListener() {

                                                @Override
                                                public void onClick(View v) {
                                                    if (v.getId() == 5) {
                                                        TextView tv = (TextView) v;
                                                        float value = Float.parseFloat(tv.getText().toString());
                                                        if (value > 0.0f) {
                                                            leaveIntent = new Intent(getActivity(), EmployeeLeaveRequestDetailActivity.class);
                                                            leaveIntent.putExtra("leaveType", "01");
                                                            leaveIntent.putExtra("leavetext", "Privilege Leave");
                                                            leaveIntent.putExtra("showingyear", year);
                                                            startActivity(leaveIntent);
                                                        }
                                                    }
                                                }
                                            });
                                            // The second column shows sl* values. On row 5 a
                                            // positive figure opens the detail screen with code
                                            // "02" and the text Exigency Leave.
                                            valueTextView_second.setOnClickListener(new OnClickListener() {

                                                @Override
                                                public void onClick(View v) {
                                                    if (v.getId() == 5) {
                                                        TextView tv = (TextView) v;
                                                        float value = Float.parseFloat(tv.getText().toString());
                                                        if (value > 0.0f) {
                                                            leaveIntent = new Intent(getActivity(), EmployeeLeaveRequestDetailActivity.class);
                                                            leaveIntent.putExtra("leaveType", "02");
                                                            leaveIntent.putExtra("leavetext", "Exigency Leave");
                                                            leaveIntent.putExtra("showingyear", year);
                                                            startActivity(leaveIntent);
                                                        }
                                                    }
                                                }
                                            });
                                            // The third column shows cl* values. On row 5 a
                                            // positive figure opens the detail screen with code
                                            // "30" and the text Mandatory PL.
                                            valueTextView_third.setOnClickListener(new OnClickListener() {

                                                @Override
                                                public void onClick(View v) {
                                                    if (v.getId() == 5) {
                                                        TextView tv = (TextView) v;
                                                        float value = Float.parseFloat(tv.getText().toString());
                                                        if (value > 0.0f) {
                                                            leaveIntent = new Intent(getActivity(), EmployeeLeaveRequestDetailActivity.class);
                                                            leaveIntent.putExtra("leaveType", "30");
                                                            leaveIntent.putExtra("leavetext", "Mandatory PL");
                                                            leaveIntent.putExtra("showingyear", year);
                                                            startActivity(leaveIntent);
                                                        }
                                                    }
                                                }
                                            });
                                            View view = new View(getActivity());
                                            view.setLayoutParams(new TableRow.LayoutParams(LayoutParams.MATCH_PARENT, 2));
                                            view.setBackgroundColor(Color.rgb(51, 51, 51));

                                            rowLayout.setMinimumHeight(100);
                                            leaveTable.addView(rowLayout, new FrameLayout.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
                                            leaveTable.addView(view);
                                            errorText.setVisibility(View.GONE);
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (infoXmlStr.contains("<error")) {
            // A reply that has an error element and no entries shows the no-records toast. The
            // table stays empty, because every caller cleared it before fetching.
            getActivity().runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    CustomData.showToast(getActivity(), getString(R.string.no_records_found));
                }
            });
        } else if (!infoXmlStr.contains("<entry") && infoXmlStr.contains("<feed")) {
            // A feed with no entries shows the no-data text.
            getActivity().runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    errorText.setVisibility(View.VISIBLE);
                }
            });
        } else if (infoXmlStr.equals("")) {
            getActivity().runOnUiThread(new Runnable() {

                @Override
                public void run() {
                }
            });
        }
    }
}
