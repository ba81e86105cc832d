/*
 * Lists the cab-expense requests whose RequestStatus is P, and lets the user approve or reject
 * them one at a time, or approve all of them at once. On create, fetchTrips builds an OData URL
 * and starts SecureHttpTask with stored credentials. The JSON reply arrives in onFirstResponse,
 * and parseTrips turns each P result into an OlaUberModel in the shared models list, then rebinds
 * the adapter on the UI thread, or leaves the screen when nothing is pending. Approve, reject and
 * approve-all each wrap one or more entries (EMPID, TRIPID and a status letter) in a fixed Atom
 * envelope and post it through SendApprovalTask. A 201 reply shows a toast and calls fetchTrips
 * again, so the list is always rebuilt from the server rather than edited locally.
 */
package com.torvirel.meconnect.OlaUber.activity;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.microsoft.intune.mam.client.app.MAMAppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.torvirel.meconnect.R;
import com.torvirel.meconnect.OlaUber.model.OlaUberModel;
import com.torvirel.meconnect.OlaUber.model.OlaUberRecommmendModel;
import com.torvirel.meconnect.constants.CustomData;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.ParseException;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

import androidx.appcompat.app.AlertDialog;
import unnamed.AuthConstants;
import unnamed.BackgroundTask;
import unnamed.NetworkUtils;
import unnamed.SecureHttpTask;
import unnamed.OlaUberApprovalAdapter;
import unnamed.PreferenceHelper2;
import unnamed.ResponseListener;

public class OlaUberApprovalActivity extends MAMAppCompatActivity implements OlaUberApprovalAdapter.ApprovalListener,
        ResponseListener<String> {

    public RecyclerView recyclerView;
    public OlaUberApprovalAdapter adapter;
    /**
     * This is the list shared with the adapter. parseTrips clears and refills it, and
     * submitApproveAll walks it, so it always holds what the last fetch returned.
     */
    public List<OlaUberModel> models = new ArrayList<>();
    /**
     * This pattern parses the server's Zdate as an eight-digit year-month-day string.
     * displayDateFormat then renders it as a two-digit day, a short month name and a four-digit
     * year.
     */
    public SimpleDateFormat inputDateFormat = new SimpleDateFormat("yyyyMMdd");
    public SimpleDateFormat displayDateFormat = new SimpleDateFormat("dd MMM yyyy");
    /**
     * This is declared as a TextView, and it is bound to the approveAll view in onMAMCreate.
     */
    public TextView approveAllButton;
    public TextView titleView, headerView;

    /**
     * This builds the same envelope as onApprove, but with status R. Unlike approval, it asks for
     * confirmation before anything is sent.
     */
    @Override
    public void onReject(final OlaUberModel model) {
        // This is the envelope head: a fixed outer entry with its own properties block, followed
        // by the opening link, inline and feed tags. The per-trip entries go inside these tags,
        // and the closing text appended later must close them in reverse order.
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" +
                "\n" +
                "<atom:entry xmlns:atom=\"http://www.w3.org/2005/Atom\" xmlns:d=\"http://schemas.microsoft.com/ado/2007/08/dataservices\" xmlns:m=\"http://schemas.microsoft.com/ado/2007/08/dataservices/metadata\">\n" +
                "\n" +
                "<atom:content type=\"application/xml\">\n" +
                "\n" +
                "  <m:properties>\n" +
                "\n" +
                "   <d:Empid>25101001</d:Empid>\n" +
                "\n" +
                "   <d:Name>JANEDOE</d:Name>\n" +
                "\n" +
                "   <d:Usermailid>DOE.JANE@COMPANY.EXAMPLE</d:Usermailid>\n" +
                "\n" +
                "   <d:Tripid>123456789</d:Tripid>\n" +
                "\n" +
                "   <d:Zdate>20191220</d:Zdate>\n" +
                "\n" +
                "   <d:Source>1, SAMPLE ROAD, MUMBAI, MAHARASHTRA 400001, INDIA</d:Source>\n" +
                "\n" +
                "   <d:Destination>2, EXAMPLE STREET, MUMBAI, MAHARASHTRA 400002, INDIA</d:Destination>\n" +
                "\n" +
                "   <d:Servicecity>MUMBAI</d:Servicecity>\n" +
                "\n" +
                "   <d:Serviceprovider>Uber Services</d:Serviceprovider>\n" +
                "\n" +
                "   <d:RequestStatus>P</d:RequestStatus>\n" +
                "\n" +
                "   <d:Price>488.58</d:Price>\n" +
                "\n" +
                "   <d:ZTIME>000000</d:ZTIME>\n" +
                "\n" +
                "   <d:REASON>--</d:REASON>\n" +
                "\n" +
                "   <d:NOTIFICATION2/>\n" +
                "\n" +
                "   <d:NOTIFICATION3/>\n" +
                "\n" +
                "   <d:NOTIFICATION/>\n" +
                "\n" +
                "   <d:ACTION_ON>20191226</d:ACTION_ON>\n" +
                "\n" +
                "   <d:ACTION_IN>140051</d:ACTION_IN>\n" +
                "\n" +
                "   <d:ZDATE2/>\n" +
                "\n" +
                "   <d:FLAG/>\n" +
                "\n" +
                "  </m:properties>\n" +
                "\n" +
                "</atom:content>\n" +
                "\n" +
                "<atom:link rel=\"http://schemas.microsoft.com/ado/2007/08/dataservices/related/NAV_CabExpenseSet\" type=\"application/atom+xml;type=feed\" title=\"ZHR_CAB_EXPENSE_SRV.NAV_CabExpenseSet\">\n" +
                "\n" +
                "  <m:inline>\n" +
                "\n" +
                "   <atom:feed>";

        // Only EMPID and TRIPID vary; they are taken from the model and inserted as-is. The R
        // status marks this trip as rejected.
        xml += "<atom:entry>\n" +
                "\n" +
                "     <atom:content type=\"application/xml\">\n" +
                "\n" +
                "      <m:properties>\n" +
                "\n" +
                "       <d:EMPID>"+model.getEmpid()+"</d:EMPID>\n" +
                "\n" +
                "       <d:EXCEPTION/>\n" +
                "\n" +
                "       <d:RequestStatus>R</d:RequestStatus>\n" +
                "\n" +
                "       <d:TRIPID>"+model.getTripId()+"</d:TRIPID>\n" +
                "\n" +
                "      </m:properties>\n" +
                "\n" +
                "     </atom:content>\n" +
                "\n" +
                "    </atom:entry>";

        // This closes feed, inline, link and the outer entry, mirroring the order in which the
        // head opened them.
        xml += " </atom:feed>\n" +
                "\n" +
                "  </m:inline>\n" +
                "\n" +
                " \n" +
                "\n" +
                "</atom:link>\n" +
                "\n" +
                "</atom:entry>";

        // The dialog is not cancelable, so only Yes or No can close it.
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setMessage("Do you want to reject the request?");
        dialogBuilder.setCancelable(false);
        // xml is reassigned above, so the anonymous listener cannot capture it directly; this
        // final copy is what the listener sends.
        final String finalXml = xml;
        DialogInterface.OnClickListener yesListner = new
                DialogInterface.OnClickListener() {
            @Override
            @TargetApi(Build.VERSION_CODES.N)
            public void onClick(DialogInterface dialog, int which) {
                try {
                    // serviceUrl and qParams are passed as empty strings, and the constructor
                    // never reads them, because the endpoint is fixed in doInBackground. The
                    // action "R" selects the rejection toast on success.
                    new SendApprovalTask(OlaUberApprovalActivity.this, "", "", finalXml, "R").execute();
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        dialogBuilder.setPositiveButton("Yes", yesListner);

        DialogInterface.OnClickListener no = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        };

        dialogBuilder.setNegativeButton("No", no);
        dialogBuilder.show();
    }

    @Override
    public void onApprove(OlaUberModel model) {

        String xml = "<atom:entry>\n" +
                "\n" +
                "     <atom:content type=\"application/xml\">\n" +
                "\n" +
                "      <m:properties>\n" +
                "\n" +
                "       <d:EMPID>"+model.getEmpid()+"</d:EMPID>\n" +
                "\n" +
                "       <d:EXCEPTION/>\n" +
                "\n" +
                "       <d:RequestStatus>A</d:RequestStatus>\n" +
                "\n" +
                "       <d:TRIPID>"+model.getTripId()+"</d:TRIPID>\n" +
                "\n" +
                "      </m:properties>\n" +
                "\n" +
                "     </atom:content>\n" +
                "\n" +
                "    </atom:entry>";

         // This is the same head as in onReject and submitApproveAll; all three must stay
         // identical for the server to see the same outer entry.
         String allXml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" +
                "\n" +
                "<atom:entry xmlns:atom=\"http://www.w3.org/2005/Atom\" xmlns:d=\"http://schemas.microsoft.com/ado/2007/08/dataservices\" xmlns:m=\"http://schemas.microsoft.com/ado/2007/08/dataservices/metadata\">\n" +
                "\n" +
                "<atom:content type=\"application/xml\">\n" +
                "\n" +
                "  <m:properties>\n" +
                "\n" +
                "   <d:Empid>25101001</d:Empid>\n" +
                "\n" +
                "   <d:Name>JANEDOE</d:Name>\n" +
                "\n" +
                "   <d:Usermailid>DOE.JANE@COMPANY.EXAMPLE</d:Usermailid>\n" +
                "\n" +
                "   <d:Tripid>123456789</d:Tripid>\n" +
                "\n" +
                "   <d:Zdate>20191220</d:Zdate>\n" +
                "\n" +
                "   <d:Source>1, SAMPLE ROAD, MUMBAI, MAHARASHTRA 400001, INDIA</d:Source>\n" +
                "\n" +
                "   <d:Destination>2, EXAMPLE STREET, MUMBAI, MAHARASHTRA 400002, INDIA</d:Destination>\n" +
                "\n" +
                "   <d:Servicecity>MUMBAI</d:Servicecity>\n" +
                "\n" +
                "   <d:Serviceprovider>Uber Services</d:Serviceprovider>\n" +
                "\n" +
                "   <d:RequestStatus>P</d:RequestStatus>\n" +
                "\n" +
                "   <d:Price>488.58</d:Price>\n" +
                "\n" +
                "   <d:ZTIME>000000</d:ZTIME>\n" +
                "\n" +
                "   <d:REASON>--</d:REASON>\n" +
                "\n" +
                "   <d:NOTIFICATION2/>\n" +
                "\n" +
                "   <d:NOTIFICATION3/>\n" +
                "\n" +
                "   <d:NOTIFICATION/>\n" +
                "\n" +
                "   <d:ACTION_ON>20191226</d:ACTION_ON>\n" +
                "\n" +
                "   <d:ACTION_IN>140051</d:ACTION_IN>\n" +
                "\n" +
                "   <d:ZDATE2/>\n" +
                "\n" +
                "   <d:FLAG/>\n" +
                "\n" +
                "  </m:properties>\n" +
                "\n" +
                "</atom:content>\n" +
                "\n" +
                "<atom:link rel=\"http://schemas.microsoft.com/ado/2007/08/dataservices/related/NAV_CabExpenseSet\" type=\"application/atom+xml;type=feed\" title=\"ZHR_CAB_EXPENSE_SRV.NAV_CabExpenseSet\">\n" +
                "\n" +
                "  <m:inline>\n" +
                "\n" +
                "   <atom:feed>";

        // The single status-A entry is placed between the head and the closing tags.
        allXml += xml + " </atom:feed>\n" +
                "\n" +
                "  </m:inline>\n" +
                "\n" +
                " \n" +
                "\n" +
                "</atom:link>\n" +
                "\n" +
                "</atom:entry>";


        new SendApprovalTask(OlaUberApprovalActivity.this, "", "", allXml, "A").execute();



    }


    /**
     * This is an inner class, not a static one, so onPostExecute can call the activity's
     * fetchTrips and getString. It overrides onPreExecute, doInBackground and onPostExecute of
     * BackgroundTask.
     */
    public class SendApprovalTask extends BackgroundTask<String, String, String> {


        public Dialog progressDialog;
        /**
         * This stays 0 when no HTTP response arrives, which sends onPostExecute down its error
         * branch.
         */
        public int responseCode;
        public String requestBody = "";
        public String action = "";
        public Context context;

        /**
         * The progress dialog is created here on the calling thread, but it is only shown in
         * onPreExecute.
         */
        public SendApprovalTask(Context context, String serviceUrl, String qParams, String xml, String action) {
            this.requestBody = xml;
            this.action = action;
            this.context = context;
            this.progressDialog = CustomData.showLoadingDialog(context);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        public String doInBackground(String... params) {

            HttpClient httpClient = new DefaultHttpClient();

            //post request to SF
            HttpPost postRequest = new HttpPost("https://gateway.example/sf/cab_expense/ET_CabExpenseSet?sap-client=100");
            // The token header is added only when a non-empty auth type is stored and it equals
            // TOKEN_AUTH_TYPE; otherwise the request goes without it. The isEmpty check runs
            // first, and it also covers a null value, so equals is never called on null.
            if(!TextUtils.isEmpty(PreferenceHelper2.getValue(AuthConstants.AUTH_TYPE_KEY))) {
                if (PreferenceHelper2.getValue(AuthConstants.AUTH_TYPE_KEY).equals(AuthConstants.TOKEN_AUTH_TYPE)) {
                    String auth = AuthConstants.AUTH_HEADER_PREFIX + PreferenceHelper2.getValue(AuthConstants.ACCESS_TOKEN_KEY);
                    postRequest.addHeader("authorization", auth);
                }
            }

            postRequest.setHeader("X-Requested-With", "X");
            // The body is an Atom entry, so it is sent with the atom+xml content type.
            postRequest.setHeader("Content-type", "application/atom+xml");

            try {
                // The body is encoded as UTF-8 to match the XML declaration in the envelope. If
                // this throws, the request is sent with no body.
                StringEntity entity = new StringEntity(requestBody, "UTF-8");

                postRequest.setEntity(entity);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // On either exception, httpResponse stays null. That leaves the result null and
            // responseCode 0.
            HttpResponse httpResponse = null;
            try {
                httpResponse = httpClient.execute(postRequest);
            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            String responseResult = null;
            if (httpResponse != null) {
                try {
                    // The body is read before the status, and a failed read still leaves the
                    // status code to be recorded below.
                    responseResult = EntityUtils.toString(httpResponse.getEntity());
                } catch (ParseException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }

            if (httpResponse != null) {
                StatusLine statusLine = httpResponse.getStatusLine();
                responseCode = statusLine.getStatusCode();

            }
            // onPostExecute decides by responseCode alone, not by this text.
            return responseResult;
        }

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public void onPostExecute(String result) {
            progressDialog.dismiss();
            try {
                // Only 201 counts as success. Any other code, including 200 or the 0 left by a
                // failed connection, shows the network error toast.
                if(responseCode == 201) {
                    CustomData.showToast(context, action.equalsIgnoreCase("A")? "Approved Successfully" : "Rejected Successfully");
                    // Refetching removes the acted-on trip from the list once the server no longer
                    // reports it with status P.
                    fetchTrips();
                }else{
                    CustomData.showToast(context, getString(R.string.network_error));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * This puts one status-A entry per model into a single envelope, so every listed trip is
     * approved in one request.
     */
    public void submitApproveAll(){
        StringBuilder builder = new StringBuilder();
        builder.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" +
                "\n" +
                "<atom:entry xmlns:atom=\"http://www.w3.org/2005/Atom\" xmlns:d=\"http://schemas.microsoft.com/ado/2007/08/dataservices\" xmlns:m=\"http://schemas.microsoft.com/ado/2007/08/dataservices/metadata\">\n" +
                "\n" +
                "<atom:content type=\"application/xml\">\n" +
                "\n" +
                "  <m:properties>\n" +
                "\n" +
                "   <d:Empid>25101001</d:Empid>\n" +
                "\n" +
                "   <d:Name>JANEDOE</d:Name>\n" +
                "\n" +
                "   <d:Usermailid>DOE.JANE@COMPANY.EXAMPLE</d:Usermailid>\n" +
                "\n" +
                "   <d:Tripid>123456789</d:Tripid>\n" +
                "\n" +
                "   <d:Zdate>20191220</d:Zdate>\n" +
                "\n" +
                "   <d:Source>1, SAMPLE ROAD, MUMBAI, MAHARASHTRA 400001, INDIA</d:Source>\n" +
                "\n" +
                "   <d:Destination>2, EXAMPLE STREET, MUMBAI, MAHARASHTRA 400002, INDIA</d:Destination>\n" +
                "\n" +
                "   <d:Servicecity>MUMBAI</d:Servicecity>\n" +
                "\n" +
                "   <d:Serviceprovider>Uber Services</d:Serviceprovider>\n" +
                "\n" +
                "   <d:RequestStatus>P</d:RequestStatus>\n" +
                "\n" +
                "   <d:Price>488.58</d:Price>\n" +
                "\n" +
                "   <d:ZTIME>000000</d:ZTIME>\n" +
                "\n" +
                "   <d:REASON>--</d:REASON>\n" +
                "\n" +
                "   <d:NOTIFICATION2/>\n" +
                "\n" +
                "   <d:NOTIFICATION3/>\n" +
                "\n" +
                "   <d:NOTIFICATION/>\n" +
                "\n" +
                "   <d:ACTION_ON>20191226</d:ACTION_ON>\n" +
                "\n" +
                "   <d:ACTION_IN>140051</d:ACTION_IN>\n" +
                "\n" +
                "   <d:ZDATE2/>\n" +
                "\n" +
                "   <d:FLAG/>\n" +
                "\n" +
                "  </m:properties>\n" +
                "\n" +
                "</atom:content>\n" +
                "\n" +
                "<atom:link rel=\"http://schemas.microsoft.com/ado/2007/08/dataservices/related/NAV_CabExpenseSet\" type=\"application/atom+xml;type=feed\" title=\"ZHR_CAB_EXPENSE_SRV.NAV_CabExpenseSet\">\n" +
                "\n" +
                "  <m:inline>\n" +
                "\n" +
                "   <atom:feed>");

        // Entries are appended in list order. The approveAll click handler only calls this when
        // the list is non-empty, so the feed is never empty from that path.
        if(models.size()>0){
            for (int i=0;i<models.size();i++){
                String xml = "<atom:entry>\n" +
                        "\n" +
                        "     <atom:content type=\"application/xml\">\n" +
                        "\n" +
                        "      <m:properties>\n" +
                        "\n" +
                        "       <d:EMPID>"+models.get(i).getEmpid()+"</d:EMPID>\n" +
                        "\n" +
                        "       <d:EXCEPTION/>\n" +
                        "\n" +
                        "       <d:RequestStatus>A</d:RequestStatus>\n" +
                        "\n" +
                        "       <d:TRIPID>"+models.get(i).getTripId()+"</d:TRIPID>\n" +
                        "\n" +
                        "      </m:properties>\n" +
                        "\n" +
                        "     </atom:content>\n" +
                        "\n" +
                        "    </atom:entry>";
                builder.append(xml);
            }
        }
        builder.append(" </atom:feed>\n" +
                "\n" +
                "  </m:inline>\n" +
                "\n" +
                " \n" +
                "\n" +
                "</atom:link>\n" +
                "\n" +
                "</atom:entry>");

        // The full request body is written to the log at error level under the tag aatag.
        Log.e("aatag", builder.toString());
        new SendApprovalTask(OlaUberApprovalActivity.this, "", "", builder.toString(), "A").execute();
    }


    @Override
    @TargetApi(Build.VERSION_CODES.N)
    public void onMAMCreate(Bundle savedInstanceState) {
        super.onMAMCreate(savedInstanceState);
        setContentView(R.layout.activity_ola_uber_approval);

        Button backButton = findViewById(R.id.btn_back);
        Button logoutButton = findViewById(R.id.logout_button);

        titleView = findViewById(R.id.tv_toolbar_title);
        titleView.setText(getString(R.string.approvaltitle));
        headerView = findViewById(R.id.list_view_header);
        headerView.setBackgroundResource(R.drawable.header_rect);

        recyclerView = findViewById(R.id.rv_otp);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        approveAllButton = findViewById(R.id.approveAll);
        // The adapter starts on the still-empty models list; parseTrips replaces it once data
        // arrives.
        adapter = new OlaUberApprovalAdapter(this, models, this);
        recyclerView.setAdapter(adapter);

        approveAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click on an empty list does nothing.
                if(models.size()>0) {
                    submitApproveAll();
                }
            }
        });

        // This is the first load. Every later load comes from a successful approve or reject.
        fetchTrips();
    }

    /**
     * Without a network, this shows a toast and closes the activity instead of fetching. The
     * $format=json parameter asks the OData service for JSON, which parseTrips reads with Gson.
     */
    public final void fetchTrips() {
        String url = "";
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            url += "https://" + "gateway.example/";
            url += "sap/opu/odata/sap/ZHR_CAB_EXPENSE_SRV/ET_CabExpenseSet?sap-client=100&$format=json";
            // replaceAll treats " " as a regex and swaps each space for %20.
            url = url.replaceAll(" ", "%20");
            fetchFromServer(url, "1");
        } else {
            CustomData.showToast(this, getString(R.string.no_internet));
            finish();
        }


    }


    /**
     * The stored user id and password from preferences are handed to SecureHttpTask. Its reply
     * comes back through this activity's ResponseListener callbacks.
     */
    public final void fetchFromServer(String url, String actionType) {
        new SecureHttpTask(this, this, PreferenceHelper2.getValue("s_userIdKey"),
                PreferenceHelper2.getValue("s_passwordKey"), url, actionType).execute(url);
    }

    @Override
    public void onFirstResponse(String success) {
        // On a null or empty reply, nothing is parsed or redrawn, and the current list stays as it
        // was.
        if (success == null || success.equals("")) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                }
            });
        } else {
            parseTrips(success);
        }
    }

    @Override
    public void onSecondResponse(String success) {
    }

    /**
     * The list is cleared first. So when parsing fails at the start, for example a null d object
     * or bad JSON, the list ends up empty and the UI step below leaves the screen.
     */
    public final void parseTrips(String response) {
        models.clear();
        try {
            OlaUberRecommmendModel recommendModel = new Gson().fromJson(response, OlaUberRecommmendModel.class);
            // Results are kept only if their RequestStatus is P, compared ignoring case.
            if (recommendModel.getD().getResults().size() > 0) {
                for (OlaUberRecommmendModel.Result result : recommendModel.getD().getResults()) {

                    // A result with a null status throws here, and the outer catch ends the loop.
                    // Models added before it are kept and shown.
                    if (result.getRequestStatus().equalsIgnoreCase("P")) {
                        OlaUberModel model = new OlaUberModel();
                        model.setApproval_name(result.getName());
                        model.setPrice(result.getPrice());
                        model.setPick_location(result.getSource());
                        model.setDrop_location(result.getDestination());
                        // Zdate is converted from yyyyMMdd to the display pattern. A malformed
                        // date throws ParseException, which also stops the loop at this result.
                        model.setDate(displayDateFormat.format(inputDateFormat.parse(result.getZdate())));
                        model.setEmpid(result.getEmpid());
                        model.setTripId(result.getTripid());
                        model.setServiceprovider(result.getServiceprovider());
                        model.setException(false);
                        // Non-empty NOTIFICATION, NOTIFICATION2 and NOTIFICATION3 values are added
                        // in that order to the list returned by getExceptionList. Empty or null
                        // ones are skipped, because TextUtils.isEmpty covers both.
                        ArrayList<String> exceptionList = model.getExceptionList();
                        if (!TextUtils.isEmpty(result.getNOTIFICATION())) {
                            exceptionList.add(result.getNOTIFICATION());
                        }
                        if (!TextUtils.isEmpty(result.getNOTIFICATION2())) {
                            exceptionList.add(result.getNOTIFICATION2());
                        }
                        if (!TextUtils.isEmpty(result.getNOTIFICATION3())) {
                            exceptionList.add(result.getNOTIFICATION3());
                        }

                        models.add(model);
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // The view work is posted to the UI thread, whichever thread delivered the response.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(models.size()>0) {
                    recyclerView.setLayoutManager(new LinearLayoutManager(OlaUberApprovalActivity.this));
                    // A new adapter is bound on every fetch instead of notifying the old one.
                    adapter = new OlaUberApprovalAdapter(OlaUberApprovalActivity.this, models, OlaUberApprovalActivity.this);
                    recyclerView.setNestedScrollingEnabled(false);
                    recyclerView.setAdapter(adapter);
                }else{
                    // With nothing pending, the screen goes back. For example, approving the last
                    // trip triggers a refetch that finds none, and the activity closes.
                    onBackPressed();
                }
            }
        });

    }


    @Override
    public void onThirdResponse(String fail) { }

    @Override
    public void onFourthResponse(String networkError) {

    }

    @TargetApi(Build.VERSION_CODES.N)
    @Override
    public void onBackPressed() {
        // When a manager-approval value is stored, the activity finishes and opens the manager
        // approval screen. Otherwise the default back handling runs and the activity is finished.
        if(!TextUtils.isEmpty(PreferenceHelper2.getValue(AuthConstants.MANAGER_APPROVAL_KEY))) {
            finish();
            CustomData.openManagerApproval(this);
        }else {
            super.onBackPressed();
            finish();
        }

    }


}
