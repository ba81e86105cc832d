/*
 * Shows PF balance figures and monthly contribution rows fetched as JSON over HTTP. onResume, and
 * setUserVisibleHint once the page is visible, bind the views and call refresh, which runs
 * fetchOpenCloseBalance. When that answer arrives, its UI step starts
 * fetchMonthlyContributionsAsync and fills the amounts, and the monthly step fills the list. Each
 * fetch does its network work and Gson parsing on a new thread and makes view changes through
 * runOnUiThread. Each fetch replaces the shared progressDialog field, and its UI step dismisses
 * it.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.GsonBuilder;
import com.torvirel.meconnect.R;
import com.torvirel.meconnect.constants.CustomData;
import com.torvirel.meconnect.pojo.pf.PFMonthlyContribution;
import com.torvirel.meconnect.pojo.pf.PFMonthlyOpenClose;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class PfContributionFragment extends Fragment {

    /**
     * O-prefixed amounts (first four), C-prefixed amounts and the total line; bindViews looks them
     * all up again on each visible resume.
     */
    public TextView memberContriView, companyContriView, vpfContriView, totalView, totalContributionView,
            cMemberContriView, cCompanyContriView, cVpfContriView, cTotalView;


    public RecyclerView recyclerView;
    public ContributionAdapter adapter;
    /**
     * Rows kept after filtering the monthly answer; null until the first monthly fetch succeeds,
     * which the list buttons check.
     */
    public List<PFMonthlyContribution.Result> contributionList;
    public View rootView;
    /**
     * Loading dialog of the most recent fetch; each fetch overwrites it before starting its
     * thread.
     */
    public Dialog progressDialog;
    public TextView pdfButton,listButton, showListButton;
    /**
     * Document address read by downloadDocument; empty until the pdf button sets it.
     */
    public String url="";

    /**
     * Takes no arguments; all data is loaded on resume.
     */
    public static PfContributionFragment newInstance() {
        return new PfContributionFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflates the layout; lookups and listeners wait for bindViews, which onResume
        // calls.
        rootView = inflater.inflate(R.layout.fragment_pf_contribution, container, false);


        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // rootView is null before onCreateView, so an early visibility change does nothing here
        // and onResume loads once the view exists.
        if (isVisibleToUser && rootView != null) {
            onResume();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pages that aren't visible skip loading, so only the page the user sees fetches; views
        // and listeners are bound again on every visible resume.
        if (!getUserVisibleHint()) {
            return;
        }
        bindViews();
        refresh();
    }

    /**
     * Only the balance fetch starts here; it chains the monthly fetch itself.
     */
    public final void refresh() {
        fetchOpenCloseBalance();
    }

    /**
     * Loads the monthly rows with the same header and status handling as fetchOpenCloseBalance,
     * then keeps only the rows worth listing and shows them through a new ContributionAdapter.
     */
    public final void fetchMonthlyContributionsAsync() {
        try {

            progressDialog = CustomData.showLoadingDialog(getActivity());
            progressDialog.show();
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll()
                    .build();

            StrictMode.setThreadPolicy(policy);


            new Thread(new Runnable() {
                @Override
                public void run() {
                    String responseString = null;
                    try {
                        // A new client for each fetch; the two requests share nothing.
                        OkHttpClient httpClient = new OkHttpClient().newBuilder().build();
                        Request httpRequest = null;
                        Response response = null;
                        String authentication = "";
                        // The stored type decides the Authorization value: the token type gives
                        // the token prefix plus the stored token, and the basic type gives Basic
                        // plus the Base64 of user id, colon and password with no line breaks; any
                        // other type or an empty one leaves it empty. Example: user u1 and
                        // password p give Basic dTE6cA==.
                        if (!TextUtils.isEmpty(PreferencesStore.getEncrypted(DateFormats.AUTH_TYPE_KEY))) {
                            if (PreferencesStore.getEncrypted(DateFormats.AUTH_TYPE_KEY).equals(DateFormats.AUTH_TYPE_TOKEN)) {
                                authentication = DateFormats.TOKEN_PREFIX + PreferencesStore.getEncrypted(DateFormats.TOKEN_KEY);
                            } else if (PreferencesStore.getEncrypted(DateFormats.AUTH_TYPE_KEY).equals(DateFormats.AUTH_TYPE_BASIC)) {
                                String fullusername = PreferencesStore.getEncrypted("s_userIdKey") + ":" + PreferencesStore.getEncrypted("s_passwordKey");
                                authentication = "Basic " + new String(Base64.encode(fullusername.getBytes(), Base64.NO_WRAP));
                            }
                        }

                        try {
                            final Request.Builder httpRequestBuilder = new Request.Builder();
                            httpRequest = httpRequestBuilder.url("https://portal.example/sap/opu/odata/sap/ZHR_SF_PAYROLL_SRV/ES_PF_CONTRITBL?sap-client=100").method("GET", null).addHeader("Authorization", authentication).addHeader("Accept", "application/json").build();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            response = httpClient.newCall(httpRequest).execute();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        // Only status 200 goes on to parsing; any other status closes the dialog,
                        // shows the server message and ends the thread.
                        switch (response.code()) {
                            case 200:
                                try {
                                    responseString = response.body().string();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                break;
                            default:
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        progressDialog.dismiss();
                                        CustomData.showToast(getActivity(), getString(R.string.server_message));
                                    }
                                });
                                return;
                        }
                    } catch (Exception e) {
                        // a screen already left has no activity to answer on
                        if (!isAdded())
                            return;
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressDialog.dismiss();
                            }
                        });
                        return;
                    }

                    try {
                        final String finalResponseString = responseString;

                        // Parsing runs on the worker thread; only the view changes move to the UI
                        // thread.
                        final PFMonthlyContribution pfMonthlyContribution = new GsonBuilder().create().fromJson(finalResponseString, PFMonthlyContribution.class);


                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressDialog.dismiss();
                                contributionList = new ArrayList<>();
                                // Rows whose particulars read Total Contribution, or whose total
                                // is 0.00, are left out; both comparisons ignore case. Example:
                                // rows with totals 1200.00 and 0.00 plus a TOTAL CONTRIBUTION row
                                // keep only the first.
                                for (int i = 0; i < pfMonthlyContribution.getD().getResults().size(); i++) {
                                    if (!pfMonthlyContribution.getD().getResults().get(i).getParticulars().equalsIgnoreCase("Total Contribution")
                                            && !pfMonthlyContribution.getD().getResults().get(i).getTotal().equalsIgnoreCase("0.00"))
                                        contributionList.add(pfMonthlyContribution.getD().getResults().get(i));
                                }
                                // A fresh list and adapter replace the earlier ones on every
                                // successful fetch, so repeated resumes don't stack rows.
                                adapter = new ContributionAdapter(getActivity(), contributionList, "");
                                recyclerView.setAdapter(adapter);
                            }
                        });
                    } catch (Exception e) {
                        // an answer that doesn't parse closes the dialog and leaves the list empty
                        if (!isAdded())
                            return;
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressDialog.dismiss();
                            }
                        });
                    }
                }
            }).start();
        } catch (Exception exe) {
            progressDialog.dismiss();
        }
    }

    /**
     * Loads the balance figures: shows a loading dialog, then on a worker thread builds the
     * request, reads a 200 body and parses it before switching to the UI thread.
     */
    public void fetchOpenCloseBalance() {
        try {

            progressDialog = CustomData.showLoadingDialog(getActivity());
            progressDialog.show();
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll()
                    .build();

            StrictMode.setThreadPolicy(policy);


            new Thread(new Runnable() {
                @Override
                public void run() {
                    String responseString = null;
                    try {
                        OkHttpClient httpClient = new OkHttpClient().newBuilder().build();
                        Request httpRequest = null;
                        Response response = null;
                        String authentication = "";
                        // Same header choice as in fetchMonthlyContributionsAsync: token, Basic or
                        // empty.
                        if (!TextUtils.isEmpty(PreferencesStore.getEncrypted(DateFormats.AUTH_TYPE_KEY))) {
                            if (PreferencesStore.getEncrypted(DateFormats.AUTH_TYPE_KEY).equals(DateFormats.AUTH_TYPE_TOKEN)) {
                                authentication = DateFormats.TOKEN_PREFIX + PreferencesStore.getEncrypted(DateFormats.TOKEN_KEY);
                            } else if (PreferencesStore.getEncrypted(DateFormats.AUTH_TYPE_KEY).equals(DateFormats.AUTH_TYPE_BASIC)) {
                                String fullusername = PreferencesStore.getEncrypted("s_userIdKey") + ":" + PreferencesStore.getEncrypted("s_passwordKey");
                                authentication = "Basic " + new String(Base64.encode(fullusername.getBytes(), Base64.NO_WRAP));
                            }
                        }

                        try {
                            final Request.Builder httpRequestBuilder = new Request.Builder();
                            httpRequest = httpRequestBuilder.url("https://portal.example/sap/opu/odata/sap/ZHR_SF_PAYROLL_SRV/ES_PF_OPENCLOSEBAL(BalancePeriod='M')?sap-client=100").method("GET", null).addHeader("Authorization", authentication).addHeader("Accept", "application/json").build();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            response = httpClient.newCall(httpRequest).execute();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        // A non-200 status returns before the monthly fetch is started, so neither
                        // part of the screen loads.
                        switch (response.code()) {
                            case 200:
                                try {
                                    responseString = response.body().string();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                break;
                            default:
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        progressDialog.dismiss();
                                        CustomData.showToast(getActivity(), getString(R.string.server_message));
                                    }
                                });
                                return;
                        }
                    } catch (Exception e) {
                        // a screen already left has no activity to answer on
                        if (!isAdded())
                            return;
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressDialog.dismiss();
                            }
                        });
                        return;
                    }

                    try {
                        final String finalResponseString = responseString;

                        // The answer is parsed into PFMonthlyOpenClose, whose getD holds all eight
                        // figures.
                        final PFMonthlyOpenClose pfMonthlyContribution = new GsonBuilder().create().fromJson(finalResponseString, PFMonthlyOpenClose.class);


                        // The dialog is dismissed before the monthly fetch opens its own, since
                        // both use the progressDialog field; the monthly fetch starts before the
                        // amounts are written.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressDialog.dismiss();
                                fetchMonthlyContributionsAsync();
                                // O-prefixed figures fill the first four views and C-prefixed
                                // figures the second four, each passed through
                                // CustomData.formatAmount.
                                memberContriView.setText(CustomData.formatAmount(pfMonthlyContribution.getD().getOMemberContri()));
                                companyContriView.setText(CustomData.formatAmount(pfMonthlyContribution.getD().getOCompanyContri()));
                                vpfContriView.setText(CustomData.formatAmount(pfMonthlyContribution.getD().getOVpfContri()));
                                totalView.setText(CustomData.formatAmount(pfMonthlyContribution.getD().getOTotal()));

                                cMemberContriView.setText(CustomData.formatAmount(pfMonthlyContribution.getD().getCMemberContri()));
                                cCompanyContriView.setText(CustomData.formatAmount(pfMonthlyContribution.getD().getCCompanyContri()));
                                cVpfContriView.setText(CustomData.formatAmount(pfMonthlyContribution.getD().getCVpfContri()));
                                cTotalView.setText(CustomData.formatAmount(pfMonthlyContribution.getD().getCTotal()));

                                // The summary line repeats the C total with a label.
                                totalContributionView.setText("Total Contribution : " + CustomData.formatAmount(pfMonthlyContribution.getD().getCTotal()));

                            }
                        });
                    } catch (Exception e) {
                        // an answer that doesn't parse closes the dialog and leaves the balance
                        // unshown; the monthly list is still fetched
                        if (!isAdded())
                            return;
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressDialog.dismiss();
                                fetchMonthlyContributionsAsync();
                            }
                        });
                    }
                }
            }).start();
        } catch (Exception exe) {
            progressDialog.dismiss();
        }
    }

    /**
     * Looks up every view from rootView and attaches the button listeners, so onCreateView must
     * have run; each visible resume runs it again and replaces the earlier references.
     */
    public final void bindViews() {
        memberContriView = (TextView) rootView.findViewById(R.id.member_amount);
        companyContriView = (TextView) rootView.findViewById(R.id.company_amount);
        vpfContriView = (TextView) rootView.findViewById(R.id.vpf_amount);
        totalView = (TextView) rootView.findViewById(R.id.total_amount);

        cMemberContriView = (TextView) rootView.findViewById(R.id.member_c_amount);
        cCompanyContriView = (TextView) rootView.findViewById(R.id.company_c_amount);
        cVpfContriView = (TextView) rootView.findViewById(R.id.vpf_c_amount);
        cTotalView = (TextView) rootView.findViewById(R.id.total_c_amount);


        recyclerView=(RecyclerView)rootView.findViewById(R.id.recycleItem);
        totalContributionView = (TextView) rootView.findViewById(R.id.total_contribution);

        pdfButton=(TextView)rootView.findViewById(R.id.pdf);
        listButton=(TextView)rootView.findViewById(R.id.showList);
        showListButton=(TextView)rootView.findViewById(R.id.list_button);
        // Both list buttons do the same thing: they rebuild the adapter from contributionList when
        // it holds rows, and do nothing before the first monthly fetch has filled it.
        showListButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (contributionList != null && contributionList.size() > 0) {
                    adapter = new ContributionAdapter(getActivity(), contributionList, "");
                    recyclerView.setAdapter(adapter);
                }
            }
        });

        listButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (contributionList != null && contributionList.size() > 0) {
                    adapter = new ContributionAdapter(getActivity(), contributionList, "");
                    recyclerView.setAdapter(adapter);
                }
            }
        });

        pdfButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The address goes into the url field because downloadDocument reads it from
                // there.
                url = "https://portal.example/sap/opu/odata/sap/ZHR_SF_PAYROLL_SRV/ES_PDFMonthly(type='pdf')/$value";
                downloadDocument();


            }
        });

    }
    /**
     * Starts a DownloadTask for url only when the network is available; otherwise it shows the
     * network error toast.
     */
    public final void downloadDocument() {

        DownloadTask downloadTask;
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            // Passes a fixed title and progress message to DownloadTask along with url.
            downloadTask = new DownloadTask(getActivity(), url, "mConnect", "Please Wait Downloading ....");
            downloadTask.execute(new String[0]);
        } else {
            CustomData.showToast(getActivity(), getString(R.string.network_error));
        }
    }
}
