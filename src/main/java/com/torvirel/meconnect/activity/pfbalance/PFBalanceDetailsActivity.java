/*
 * Fetches PF nominee details, then the yearly balance breakdown, and fills a grid of employee,
 * employer and VPF figures with their totals. The year comes from the launching intent and is used
 * in the title, the balance request and the PDF link. parseNominee stores the nominee, PF number
 * and relation in fields, then sends the balance request from the UI thread. parseBalances stores
 * the parts, sums the totals and fills every view in one UI-thread pass. A tap on the PDF view
 * builds the yearly PDF link and downloads it with DownloadTask.
 */
package com.torvirel.meconnect.activity.pfbalance;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.torvirel.meconnect.R;
import com.torvirel.meconnect.base1.BaseActivity;
import com.torvirel.meconnect.constants.CustomData;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import unnamed.DownloadTask;
import unnamed.NetworkUtils;
import unnamed.PreferencesStore;
import unnamed.ResponseListener;
import unnamed.SecureHttpTask;
import unnamed.XmlParser2;

/**
 * Shows the PF balance for the year given in the "year" extra. The nominee request goes first and
 * its reply is handled by onFirstResponse. Only after that reply is parsed is the balance request sent,
 * and its figures arrive through onSecondResponse.
 */
public class PFBalanceDetailsActivity extends BaseActivity implements
        ResponseListener<String> {

    /**
     * Bound once in initViews. Apart from pdfBTV and title, each view is written only by
     * updateNominee, updateSummary or updateDetails.
     */
    public TextView pdfBTV, openingBalanceTV, accumulatedContributionTotalTV,
            accumulatedContributionEmployeeTV, accumulatedContributionEmployerTV,
            accumulatedContributionTotalVPFTV, closingBalanceEmployeeTV,
            closingBalanceEmployerTV, closingBalanceVPFTV, interestEmployeeTV,
            interestEmployerTV, interestVPFTV, closingBalanceTotalTV,
            OpeningBalanceEmployeeTV, OpeningBalanceEmployerTV, OpeningBalanceVPFTV,
            title, nomineeTV, pfNumberTV, relationTV, interestTotalTV;

    /**
     * Raw strings from the replies. Most start as "", but year and the four interest fields have
     * no initial value and stay null until initViews or parseBalances sets them.
     */
    public String closingBalanceEmployer = "",
            accumulatedContributionTotal = "",
            closingBalanceTotal = "", contributionEmployee = "", openingBalance = "", year,
            nominee = "", pfNumber = "", relation = "",
            closingBalanceVPF = "", closingBalanceEmployee = "",
            contributionEmployer = "", contributionVPF = "",
            openingBalanceEmployee = "", openingBalanceEmployer = "",
            openingBalanceVPF = "", pdfUrl = "", interestEmployer,
            interestVPF, interestEmployee, interestTotal;

    /**
     * Label prefixes for the summary rows, in this order: opening balance, accumulated
     * contribution, closing balance and interest. updateSummary reads them by index 0 to 3, so the
     * order must match.
     */
    public String[] closingBalanceBalance = {"Opening Balance : ",
            "Accumulated Contribution : ", "Closing Balance : ", "Interest on Contribution : "};

    public PFBalanceDetailsActivity() {
    }

    /**
     * The layout is set before initViews binds the views, and initViews reads year before
     * fetchNominee starts the chain that ends in the balance request using year.
     */
    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        super.onMAMCreate(savedInstanceState);
        setContentView(R.layout.meconnect_activity_pf_bal);
        this.initViews();
        fetchNominee();
    }

    /**
     * Sends the nominee request under tag "1". Without a network it shows a toast and finishes, so
     * the balance request is never made.
     */
    public final void fetchNominee() {

        if (NetworkUtils.isNetworkAvailable(this.getApplicationContext())) {
            fetchData("https://hr-gateway.example/sap/opu/odata/sap/ZHR_SF_PAYROLL_SRV/ES_PF_NOMINEE?sap-client=100".replaceAll(" ", "%20"), "1");

        } else {
            CustomData.showToast(PFBalanceDetailsActivity.this, this.getString(R.string.connectNetwork));
            finish();
        }
    }

    public final void initViews() {
        // The "year" extra is required, because the title line below calls trim() on it and throws
        // NullPointerException when it is absent.
        year = getIntent().getStringExtra("year");
        getIntent().getStringExtra("amount");

        pdfBTV = (TextView) findViewById(R.id.tvPdfB);


        openingBalanceTV = (TextView) findViewById(R.id.tvOpeningBalance);
        accumulatedContributionTotalTV = (TextView) findViewById(R.id.tvAccumulatedContributionD);
        closingBalanceTotalTV = (TextView) findViewById(R.id.tvClosingBalanceD);
        interestTotalTV = (TextView) findViewById(R.id.tvInterestD);

        pfNumberTV = (TextView) findViewById(R.id.tvPFNo);
        nomineeTV = (TextView) findViewById(R.id.tvNominee);
        relationTV = (TextView) findViewById(R.id.tvRelation);

        OpeningBalanceEmployeeTV = (TextView) findViewById(R.id.tvOpeningBalanceEE);
        OpeningBalanceEmployerTV = (TextView) findViewById(R.id.tvOpeningBalanceER);
        OpeningBalanceVPFTV = (TextView) findViewById(R.id.tvOpeningBalanceVPF);

        accumulatedContributionEmployeeTV = (TextView) findViewById(R.id.tvAccumulatedContributionEE);
        accumulatedContributionEmployerTV = (TextView) findViewById(R.id.tvAccumulatedContributionER);
        accumulatedContributionTotalVPFTV = (TextView) findViewById(R.id.tvAccumulatedContributionVPF);

        closingBalanceEmployeeTV = (TextView) findViewById(R.id.tvClosingBalanceEE);
        closingBalanceEmployerTV = (TextView) findViewById(R.id.tvClosingBalanceER);
        closingBalanceVPFTV = (TextView) findViewById(R.id.tvClosingBalanceVPF);

        interestEmployeeTV = (TextView) findViewById(R.id.tvInterestEE);
        interestEmployerTV = (TextView) findViewById(R.id.tvInterestER);
        interestVPFTV = (TextView) findViewById(R.id.tvInterestVPF);

        title = (TextView) findViewById(R.id.tvTitle);
        // The title is the pfBalance string, " - " and the trimmed year.
        title.setText(((this.getString(R.string.pfBalance)) + " - " + year.trim()));

        pdfBTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Built at tap time from the year this screen was opened with, placed between
                // single quotes in the key.
                pdfUrl = "https://hr-gateway.example/sap/opu/odata/sap/ZHR_SF_PAYROLL_SRV/ES_PF_ANN_PDF('" + year + "')/$value";
                startPdfDownload();
            }
        });
    }

    /**
     * Every request goes through here with the same encrypted credentials from PreferencesStore.
     * The tag is "1" for the nominee request and "2" for the balance request.
     */
    public final void fetchData(String URL, String TAG) {
        SecureHttpTask task = new SecureHttpTask(
                PFBalanceDetailsActivity.this,
                PFBalanceDetailsActivity.this,
                PreferencesStore.getEncrypted("s_userIdKey"),
                PreferencesStore.getEncrypted("s_passwordKey"),
                URL,
                TAG);
        task.execute(URL);
    }

    @Override
    public void onThirdResponse(String requestTAG) {
    }

    /**
     * Hands the nominee reply to parseNominee, which also starts the balance request.
     */
    @Override
    public void onFirstResponse(String result) {
        if (result.equals("") && result.equals(null)) {
        } else {
            parseNominee(result);
        }
    }

    @Override
    public void onSecondResponse(String result) {
        if (result.equals("") && result.equals(null)) {
        } else {
            parseBalances(result);
        }
    }

    @Override
    public void onFourthResponse(String requestTAG) {
    }

    /**
     * Needs pdfUrl, which the tap handler sets just before calling this. Without a network it
     * shows a toast and closes the screen.
     */
    public final void startPdfDownload() {
        if (NetworkUtils.isNetworkAvailable(this.getApplicationContext())) {
            DownloadTask task = new DownloadTask(PFBalanceDetailsActivity.this, pdfUrl
                    , "mConnect", "Please Wait Downloading ....");
            task.execute();
        } else {
            CustomData.showToast(PFBalanceDetailsActivity.this, this.getString(R.string.connectNetwork));
            finish();
        }
    }

    /**
     * Sorts the reply by substring, as parseBalances does. Entries are read, an empty reply
     * finishes the activity, and "<error" shows a toast. A feed with no entry posts a Runnable
     * that does nothing, leaving the screen open with no figures.
     */
    public final void parseNominee(String result) {

        XmlParser2 xmlParser = new XmlParser2();
        Document doc = xmlParser.parse(result);
        if (result.contains("<entry")) {
            NodeList nl = doc.getElementsByTagName("m:properties");
            if (nl.getLength() > 0) {
                // When there are several m:properties elements, each one overwrites the fields, so
                // the last element's nominee, PF number and relation are kept.
                for (int i = 0; i < nl.getLength(); i++) {
                    Element e = (Element) nl.item(i);
                    xmlParser.getValue(e, "d:IFyear");
                    nominee = xmlParser.getValue(e, "d:Nominee");
                    pfNumber = xmlParser.getValue(e, "d:PfNo");
                    relation = xmlParser.getValue(e, "d:Relation");
                }

                try {
                    // The balance request is sent only after the nominee fields are stored, which
                    // keeps the two requests in order. If the network is gone by then, a toast
                    // shows and the screen stays open without balances.
                    this.runOnUiThread(new Runnable() {
                        public void run() {
                            try {
                                if (NetworkUtils.isNetworkAvailable(PFBalanceDetailsActivity.this.getApplicationContext())) {
                                    // The year is trimmed, put between quotes in the key, and its
                                    // spaces become %20. For example, a year of " A B " gives
                                    // ('A%20B').
                                    String url = "https://hr-gateway.example/sap/opu/odata/sap/ZHR_SF_PAYROLL_SRV/ES_PF_ANN_DET('" + year.trim() + "')?sap-client=100";
                                    url = url.replaceAll(" ", "%20");
                                    fetchData(url, "2");
                                } else {
                                    CustomData.showToast(PFBalanceDetailsActivity.this, PFBalanceDetailsActivity.this.getString(R.string.connectNetwork));
                                }
                            } catch (Exception e) {

                            }
                        }
                    });

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }


        } else if (result.equals("")) {
            this.runOnUiThread(new Runnable() {
                public void run() {
                    finish();
                }
            });
        } else if (result.contains("<error")) {

            this.runOnUiThread(new Runnable() {
                public void run() {
                    CustomData.showToast(PFBalanceDetailsActivity.this.getApplicationContext(), PFBalanceDetailsActivity.this.getString(R.string.errorOccurred));
                }
            });


        } else if (!result.contains("<entry") && result.contains("<feed")) {

            this.runOnUiThread(new Runnable() {
                public void run() {
                }
            });
        }
    }

    /**
     * Each total is the employer, VPF and employee parts added as doubles. Example: CbEmployer
     * "1000", CbVpf "250.5" and CbEmployee "1000" give closingBalanceTotal "2250.5", and whole
     * sums keep ".0", as in "2000.0". An empty part counts as zero, while a non-numeric part makes
     * Double.valueOf throw NumberFormatException out of this method.
     */
    public final void parseBalances(String result) {

        XmlParser2 xmlParser = new XmlParser2();
        Document doc = xmlParser.parse(result);
        if (result.contains("<entry")) {
            NodeList nl = doc.getElementsByTagName("m:properties");
            if (nl.getLength() > 0) {
                // As with the nominee reply, each element overwrites the previous one's figures,
                // so only the last element is shown.
                for (int i = 0; i < nl.getLength(); i++) {
                    Element e = (Element) nl.item(i);


                    xmlParser.getValue(e, "d:PfAnnYear");
                    closingBalanceEmployer = xmlParser.getValue(e, "d:CbEmployer");
                    closingBalanceVPF = xmlParser.getValue(e, "d:CbVpf");
                    closingBalanceEmployee = xmlParser.getValue(e, "d:CbEmployee");
                    closingBalanceTotal = String.valueOf(toAmount(closingBalanceEmployer) + toAmount(closingBalanceVPF) + toAmount(closingBalanceEmployee));

                    contributionEmployer = xmlParser.getValue(e, "d:ContEmployer");
                    contributionVPF = xmlParser.getValue(e, "d:ContVpf");
                    contributionEmployee = xmlParser.getValue(e, "d:ContEmployee");
                    accumulatedContributionTotal = String.valueOf(toAmount(contributionEmployer) + toAmount(contributionVPF) + toAmount(contributionEmployee));

                    openingBalanceEmployer = xmlParser.getValue(e, "d:ObEmployer");
                    openingBalanceVPF = xmlParser.getValue(e, "d:ObVpf");
                    openingBalanceEmployee = xmlParser.getValue(e, "d:ObEmployee");
                    openingBalance = String.valueOf(toAmount(openingBalanceEmployer) + toAmount(openingBalanceVPF) + toAmount(openingBalanceEmployee));

                    interestEmployer = xmlParser.getValue(e, "d:IntconEmployer");
                    interestEmployee = xmlParser.getValue(e, "d:IntconEmployee");
                    interestVPF = xmlParser.getValue(e, "d:IntconVpf");
                    interestTotal = String.valueOf(toAmount(interestEmployer) + toAmount(interestEmployee) + toAmount(interestVPF));

                }

                try {
                    // All three update methods run in a single UI-thread pass, so the nominee
                    // details appear only together with the balances, not when the nominee reply
                    // arrives.
                    this.runOnUiThread(new Runnable() {
                        public void run() {
                            try {
                                updateNominee();
                                updateSummary();
                                updateDetails();
                            } catch (Exception e) {

                            }
                        }
                    });

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }


        } else if (result.equals("")) {
            // Unlike parseNominee, an empty balance reply leaves the screen open, because the
            // posted Runnable does nothing.
            this.runOnUiThread(new Runnable() {
                public void run() {
                }

            });
        } else if (result.contains("<error")) {

            this.runOnUiThread(new Runnable() {
                public void run() {
                    CustomData.showToast(PFBalanceDetailsActivity.this.getApplicationContext(), PFBalanceDetailsActivity.this.getString(R.string.errorOccurred));
                }
            });

        } else if (!result.contains("<entry") && result.contains("<feed")) {

            this.runOnUiThread(new Runnable() {
                public void run() {
                }

            });
        }
    }

    /**
     * Turns one part into a double for the totals. Null, empty or all-blank text gives 0, so "  "
     * adds nothing. Any other text goes to Double.valueOf untrimmed, and Double.valueOf itself
     * ignores leading and trailing whitespace.
     */
    private static double toAmount(String value) {
        if (value == null || value.trim().length() == 0) {
            return 0;
        }
        return Double.valueOf(value);
    }

    /**
     * Shows "-" for a null or empty value. Text made only of spaces is shown as it is.
     */
    public final void updateNominee() {
        if (pfNumber != null && pfNumber.length() > 0) {
            pfNumberTV.setText(pfNumber);
        } else {
            pfNumberTV.setText("-");
        }

        if (nominee != null && nominee.length() > 0) {
            nomineeTV.setText(nominee);
        } else {
            nomineeTV.setText("-");
        }

        if (relation != null && relation.length() > 0) {
            relationTV.setText(relation);
        } else {
            relationTV.setText("-");
        }


    }

    /**
     * Each summary row is its label from closingBalanceBalance followed by the total passed
     * through CustomData.formatAmount. The totals are the double strings built in parseBalances,
     * such as "2250.5", or "" if no balance reply was parsed.
     */
    public final void updateSummary() {

        openingBalanceTV.setText(closingBalanceBalance[0] + CustomData.formatAmount(openingBalance));

        accumulatedContributionTotalTV.setText(closingBalanceBalance[1] + CustomData.formatAmount(accumulatedContributionTotal));

        closingBalanceTotalTV.setText(closingBalanceBalance[2] + CustomData.formatAmount(closingBalanceTotal));

        interestTotalTV.setText(closingBalanceBalance[3] + CustomData.formatAmount(interestTotal));
    }

    /**
     * Fills the grid column by column, passing each raw part string to CustomData.formatAmount
     * without converting it to a number first.
     */
    public final void updateDetails() {

        //Employee
        OpeningBalanceEmployeeTV.setText(CustomData.formatAmount(openingBalanceEmployee));
        accumulatedContributionEmployeeTV.setText(CustomData.formatAmount(contributionEmployee));
        closingBalanceEmployeeTV.setText(CustomData.formatAmount(closingBalanceEmployee));
        interestEmployeeTV.setText(CustomData.formatAmount(interestEmployee));

        //Employer
        OpeningBalanceEmployerTV.setText(CustomData.formatAmount(openingBalanceEmployer));
        accumulatedContributionEmployerTV.setText(CustomData.formatAmount(contributionEmployer));
        closingBalanceEmployerTV.setText(CustomData.formatAmount(closingBalanceEmployer));
        interestEmployerTV.setText(CustomData.formatAmount(interestEmployer));


        //VPF
        OpeningBalanceVPFTV.setText(CustomData.formatAmount(openingBalanceVPF));
        accumulatedContributionTotalVPFTV.setText(CustomData.formatAmount(contributionVPF));
        closingBalanceVPFTV.setText(CustomData.formatAmount(closingBalanceVPF));
        interestVPFTV.setText(CustomData.formatAmount(interestVPF));

    }

}
