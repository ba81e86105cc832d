/*
 * Shows one purchase requisition loaded over SOAP, shows its latest signature from the remarks
 * history, and lets the user approve or reject it with remarks. The work runs as a chain of
 * AsyncUserAuthenticator tasks. onMAMCreate sets detailsRequested and starts a details load, and
 * that task's onPostExecute fills the views through setHeaderDetails and then
 * setTotalValueDetails, which clears the flag and starts a remarks load. The approve and reject
 * buttons set their own flag and start a task from a remarks dialog. The four mode flags on the
 * activity decide which request a task sends, and the static prHeaderDetails that the details
 * parse fills supplies the identifiers for approve and reject.
 */
package com.torvirel.meconnect.pd.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.microsoft.intune.mam.client.app.MAMAppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.torvirel.meconnect.R;
import com.torvirel.meconnect.constants.CustomData;
import com.torvirel.meconnect.pd.AsyncTestedMessage;
import com.torvirel.meconnect.pd.SOAPRequestHelper;
import com.torvirel.meconnect.pd.model.MyClarificationTask;
import com.torvirel.meconnect.pd.model.MyCurrentTask;
import com.torvirel.meconnect.pd.model.PRHeaderDetails;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import androidx.appcompat.app.AlertDialog;
import org.greenrobot.eventbus.EventBus;
import unnamed.PreferencesStore;
import unnamed.SoapParameter;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PR_Activity extends MAMAppCompatActivity {

    /**
     * View references bound once in onMAMCreate. setHeaderDetails, setTotalValueDetails and the
     * remarks branch of the task write into them, so they must be bound before any task is
     * started. approve and reject are TextViews used as buttons.
     */
    public TextView requisition_no,department,plant,location,prd_amendment_version,description,dated,budget_code,requestor,amendment_remarks,justification_note,general_remarks,total_value,total_budget,cum_rel_req_amt,cum_tent_req_amt,budget_balance,signature,signature_status,btn_status_signature,btn_line_items,approve,reject;
    public ImageView clarification_icon,clarification_doc_icon,workflow_doc_icon;
    /**
     * Mode flags that choose the request AsyncUserAuthenticator sends. doInBackground takes the
     * first true one in the order details, remarks, approve, reject. onPostExecute reads them
     * again, so their values count when the task runs and finishes, not when it is started.
     */
    public Boolean detailsRequested = false,remarksRequested = false,approveRequested = false,rejectRequested = false;

    /**
     * Private preferences file that holds the stored username and receives refNO and prNO before
     * ClarificationActivity is opened.
     */
    public static final String MY_PREFS_NAME = "MyPrefsFile";
    /**
     * Loaded in onMAMCreate and passed as the first two parameters of every task; username is also
     * sent as requestorId on approve and reject.
     */
    public String username,password;
    /**
     * Row holding approve and reject. It is hidden for a clarification task, for nav_code 5 or 6
     * and for header status 4, and shown when a current task is present.
     */
    public TableRow action;

    /**
     * Both are replaced from the intent extras, so either may end up null. Every handler checks
     * myClarificationTask first and falls back to myCurrentTask.
     */
    public MyClarificationTask myClarificationTask = new MyClarificationTask();
    public MyCurrentTask myCurrentTask = new MyCurrentTask();
    /**
     * Static, so it is shared by every instance and outlives this screen. The details branch of
     * the task rebuilds it, and setHeaderDetails, setTotalValueDetails, the approve and reject
     * requests and the line-items intent read it.
     */
    public static PRHeaderDetails prHeaderDetails;
/**
 * Only read here, in setHeaderDetails; it starts at 0, and 5 or 6 hide the action row whatever the
 * status.
 */
public  static int nav_code;

    public TextView clarification_doc_count,workflow_doc_count;

    public Toolbar toolbar;

    /**
     * Called from onPostExecute only after a details load parsed fully, so prHeaderDetails is
     * filled. The equals calls expect each getter to return a non-null string. It also decides
     * whether the action row stays visible.
     */
    public void setHeaderDetails() {

        requisition_no.setText(PR_Activity.prHeaderDetails.getRequisitionNo());
        department.setText(PR_Activity.prHeaderDetails.getDepartment());
        plant.setText(PR_Activity.prHeaderDetails.getPlant());
        location.setText(PR_Activity.prHeaderDetails.getLocation());
        prd_amendment_version.setText(PR_Activity.prHeaderDetails.getPrdAmendmentVersion());
        description.setText(PR_Activity.prHeaderDetails.getDescription());
        dated.setText(PR_Activity.prHeaderDetails.getDated());
        String requestorName = PR_Activity.prHeaderDetails.getRequestor();
              requestor.setText(requestorName);

       // Exact, case-sensitive match, so only "NA" or "N/A" is blanked and "na" stays.
       if(PR_Activity.prHeaderDetails.getPlant().equals("NA") || PR_Activity.prHeaderDetails.getPlant().equals("N/A"))
       {
           plant.setText("");
       }

        // A substring test, so it matches any hyphenated value holding "NA" or "N/A" anywhere, not
        // only a placeholder half.
        if(requestorName.contains("-") && (requestorName.contains("NA")||requestorName.contains("N/A")))
        {
            // A limit of -1 keeps trailing empty parts, so "N/A-" gives ["N/A", ""]. parts[1]
            // always exists because the value holds a hyphen, and any parts after index 1 are
            // dropped.
            String[] parts = requestorName.split("-", -1);
            String  firstHalf =parts[0];
            String secondHalf = parts[1];

            // TextUtils.isEmpty is true for null or "", so an empty half is left untouched and
            // joined as is.
            if (!TextUtils.isEmpty(firstHalf))
            {
                firstHalf =firstHalf.trim();
                if(firstHalf.equalsIgnoreCase("NA") || firstHalf.equalsIgnoreCase("N/A"))
                {
                    firstHalf = "";
                }
            }
            if(!TextUtils.isEmpty(secondHalf))
            {
                secondHalf =secondHalf.trim();
                if(secondHalf.equalsIgnoreCase("NA") || secondHalf.equalsIgnoreCase("N/A"))
                {
                    secondHalf = "";
                }
            }

            // Example: "Ravi - N/A" splits to "Ravi " and " N/A", trims to "Ravi" and "", and
            // shows "Ravi". Two kept halves are joined with no hyphen or space between them.
            requestor.setText(firstHalf+secondHalf);
        }

        // Runs after the split branch, so a whole-value placeholder always ends blank whatever was
        // set above.
        if(requestorName.equals("NA")||requestorName.equals("N/A"))
        {
            requestor.setText("");
        }

        // Exact matches for the four spacings of a two-part placeholder.
        if(requestorName.equals("N/A-N/A") || requestorName.equals("N/A - N/A")|| requestorName.equals("N/A -N/A")||requestorName.equals("N/A- N/A"))
        {
            requestor.setText("");
        }

        budget_code.setText(PR_Activity.prHeaderDetails.getBudget_code());

        // Placeholder remarks show a single space rather than an empty string; justification note
        // and general remarks below follow the same rule.
        if(PR_Activity.prHeaderDetails.getAmendmentRemarks().equals("NA")|| PR_Activity.prHeaderDetails.getAmendmentRemarks().equals("N/A"))
        {
            amendment_remarks.setText(" ");
        }
        else
            amendment_remarks.setText(PR_Activity.prHeaderDetails.getAmendmentRemarks());

        if(PR_Activity.prHeaderDetails.getJustificationNote().equals("NA")|| PR_Activity.prHeaderDetails.getJustificationNote().equals("N/A"))
        {
            justification_note.setText(" ");
        }
        else
            justification_note.setText(PR_Activity.prHeaderDetails.getJustificationNote());

        if(PR_Activity.prHeaderDetails.getGeneral_remarks().equals("NA") || PR_Activity.prHeaderDetails.getGeneral_remarks().equals("N/A"))
        {
            general_remarks.setText(" ");
        }
        else
            general_remarks.setText(PR_Activity.prHeaderDetails.getGeneral_remarks());


        // For nav_code 5 or 6 the status check is skipped, so the status-4 alert never appears for
        // those codes. Otherwise the row keeps the visibility onMAMCreate gave it unless the
        // status is 4.
        if(PR_Activity.nav_code == 5 || PR_Activity.nav_code == 6)
        {
            action.setVisibility(View.GONE);

        }
        else
        if(PR_Activity.prHeaderDetails.getStatus() ==4)
        {
            action.setVisibility(View.GONE);

            AlertDialog.Builder builder = new AlertDialog.Builder(PR_Activity.this);

            builder.setTitle("Alert");
            builder.setMessage("Please re-initiate a new workflow using desktop app");
            builder.setCancelable(true);

            // OK does nothing of its own; the dialog closes on the press and the user stays on
            // this screen without the action row.
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {



                }
            });

            AlertDialog alertDialog = builder.create();
            alertDialog.show();


        }

    }


    /**
     * Fills the amount fields and starts the second request in the chain, a remarks history load
     * that sets the signature labels. It is reached only from a successful details task.
     */
    public void setTotalValueDetails() {

        // Clearing detailsRequested here is what sends the next task down the remarks branch. If
        // it stayed true, doInBackground would load details again and onPostExecute would call
        // this method again without end.
        detailsRequested = approveRequested = rejectRequested = false;


        // Each amount goes through CustomData.formatAmount and gets an "INR " prefix; the number
        // format comes from that helper.
        total_value.setText("INR "+CustomData.formatAmount(PR_Activity.prHeaderDetails.getTotalValue()));
        total_budget.setText("INR "+CustomData.formatAmount(PR_Activity.prHeaderDetails.getTotalBudget()));
        cum_rel_req_amt.setText("INR "+CustomData.formatAmount(PR_Activity.prHeaderDetails.getCumRelReqAmt()));
        cum_tent_req_amt.setText("INR "+CustomData.formatAmount(PR_Activity.prHeaderDetails.getCumTentReqAmt()));
        budget_balance.setText("INR "+CustomData.formatAmount(PR_Activity.prHeaderDetails.getBudgetBalance()));

        // Re-reads the same extras as onMAMCreate; getSerializable gives null for a missing key,
        // which skips that branch.
        myClarificationTask = (MyClarificationTask)getIntent().getExtras().getSerializable("pr_data");
        myCurrentTask = (MyCurrentTask)getIntent().getExtras().getSerializable("current_data");

        if(myClarificationTask!=null)
        {
            action.setVisibility(View.GONE);
            String prno = "";
            remarksRequested = true;
            // The PR number is the second "#"-separated part of the description: "Laptops#PR-17#x"
            // gives "PR-17", and text with no "#" leaves prno as "".
            if(myClarificationTask.getPrDescription().length()>0)
            {
                if(myClarificationTask.getPrDescription()!=null) {
                    String[] parts = myClarificationTask.getPrDescription().split("#");
                    if (parts.length > 1) {
                        prno = parts[1];

                    }
                }
            }
            // Parameter order is user, password, prNo, refNo, the order getPrRemarks takes them
            // from params.
            new AsyncUserAuthenticator().execute(username,password,prno,myClarificationTask.getPr_refno());
        }

        // Not an else: if both extras are present, two remarks tasks start, each with its own
        // progress dialog.
        if(myCurrentTask!=null)
        {
            remarksRequested = true;
            new AsyncUserAuthenticator().execute(username,password,myCurrentTask.getPrno(),myCurrentTask.getPr_refno());
        }



    }


    /**
     * Sends prNo and refNo as String parameters to GetPrNoDetails through callSOAP_NTLM and
     * returns the helper's result unchanged. Called only from doInBackground, off the UI thread.
     */
    private String getPrNoDetails(String UserName,String Password,String prno,String refNo) {

        List<SoapParameter> soapParameterList = new ArrayList<SoapParameter>();

        SoapParameter soapParamter = new SoapParameter();
        soapParamter.setName("prNo");
        soapParamter.setValue(prno);
        soapParamter.setType(String.class);

        SoapParameter soapParamter2 = new SoapParameter();
        soapParamter2.setName("refNo");
        soapParamter2.setValue(refNo);
        soapParamter2.setType(String.class);

        soapParameterList.add(soapParamter);
        soapParameterList.add(soapParamter2);

        /**
         * This is the method to call process and get response using SOAP_NTLM authentication.
         */
        String response = SOAPRequestHelper.callSOAP_NTLM(UserName,
                Password,
                "GetPrNoDetails ",
                soapParameterList, 60 * 1000,
                "GetPrNoDetails",
                "http://schemas.cordys.com/PRWSAPPPackage");

        return response;
    }


    /**
     * Same request shape as getPrNoDetails, sent to GetRemarksHistory. The remarks branch expects
     * the reply to hold data.response_object.pr_remarks.
     */
    private String getPrRemarks(String UserName,String Password,String prno,String refNo) {

        List<SoapParameter> soapParameterList = new ArrayList<SoapParameter>();

        SoapParameter soapParamter = new SoapParameter();
        soapParamter.setName("prNo");
        soapParamter.setValue(prno);
        soapParamter.setType(String.class);

        SoapParameter soapParamter2 = new SoapParameter();
        soapParamter2.setName("refNo");
        soapParamter2.setValue(refNo);
        soapParamter2.setType(String.class);

        soapParameterList.add(soapParamter);
        soapParameterList.add(soapParamter2);

        /**
         * This is the method to call process and get response using SOAP_NTLM authentication.
         */
        String response = SOAPRequestHelper.callSOAP_NTLM(UserName,
                Password,
                "GetRemarksHistory ",
                soapParameterList, 60 * 1000,
                "GetRemarksHistory",
                "http://schemas.cordys.com/PRWSAPPPackage");

        return response;
    }


    /**
     * Sends nine String parameters to UpdatePrDetails. prNo, refNo and instanceId come from the
     * static prHeaderDetails and requestorId from the username field, so a details load must have
     * filled the header first. The description argument becomes comments.
     */
    private String updateApprovePRDetails(String UserName,String Password,String description,String refno) {

        List<SoapParameter> soapParameterList = new ArrayList<SoapParameter>();

        // Only workflowStatus, prdApprovalStatus, remarksStatus and statusTypeDefinition differ
        // from updateRejectPRDetails; all values are sent as strings.
        SoapParameter soapParamter = new SoapParameter();
        soapParamter.setName("workflowStatus");
        soapParamter.setValue("1");
        soapParamter.setType(String.class);

        SoapParameter soapParamter2 = new SoapParameter();
        soapParamter2.setName("prdApprovalStatus");
        soapParamter2.setValue("3");
        soapParamter2.setType(String.class);

        SoapParameter soapParamter3 = new SoapParameter();
        soapParamter3.setName("prNo");
        soapParamter3.setValue(prHeaderDetails.getRequisitionNo());
        soapParamter3.setType(String.class);

        SoapParameter soapParamter4 = new SoapParameter();
        soapParamter4.setName("refNo");
        soapParamter4.setValue(prHeaderDetails.getReferenceNumber());
        soapParamter4.setType(String.class);

        SoapParameter soapParamter5 = new SoapParameter();
        soapParamter5.setName("requestorId");
        soapParamter5.setValue(username);
        soapParamter5.setType(String.class);

        SoapParameter soapParamter6 = new SoapParameter();
        soapParamter6.setName("comments");
        soapParamter6.setValue(description);
        soapParamter6.setType(String.class);

        SoapParameter soapParamter7 = new SoapParameter();
        soapParamter7.setName("remarksStatus");
        soapParamter7.setValue("3");
        soapParamter7.setType(String.class);

        SoapParameter soapParamter8 = new SoapParameter();
        soapParamter8.setName("instanceId");
        soapParamter8.setValue(prHeaderDetails.getInstanceId());
        soapParamter8.setType(String.class);

        SoapParameter soapParamter9 = new SoapParameter();
        soapParamter9.setName("statusTypeDefinition");
        soapParamter9.setValue("approved");
        soapParamter9.setType(String.class);

        soapParameterList.add(soapParamter);
        soapParameterList.add(soapParamter2);
        soapParameterList.add(soapParamter3);
        soapParameterList.add(soapParamter4);
        soapParameterList.add(soapParamter5);
        soapParameterList.add(soapParamter6);
        soapParameterList.add(soapParamter7);
        soapParameterList.add(soapParamter8);
        soapParameterList.add(soapParamter9);

        /**
         * This is the method to call process and get response using SOAP_NTLM authentication.
         */
        String response = SOAPRequestHelper.callSOAP_NTLM(UserName,
                Password,
                "UpdatePrDetails ",
                soapParameterList, 60 * 1000,
                "UpdatePrDetails",
                "http://schemas.cordys.com/PRWSAPPPackage");

        return response;
    }

    /**
     * Same UpdatePrDetails request as updateApprovePRDetails, with "4" in all three status fields
     * and "reject" as statusTypeDefinition.
     */
    private String updateRejectPRDetails(String UserName,String Password,String description,String refno) {

        List<SoapParameter> soapParameterList = new ArrayList<SoapParameter>();

        SoapParameter soapParamter = new SoapParameter();
        soapParamter.setName("workflowStatus");
        soapParamter.setValue("4");
        soapParamter.setType(String.class);



        SoapParameter soapParamter2 = new SoapParameter();
        soapParamter2.setName("prdApprovalStatus");
        soapParamter2.setValue("4");
        soapParamter2.setType(String.class);




        SoapParameter soapParamter3 = new SoapParameter();
        soapParamter3.setName("prNo");
        soapParamter3.setValue(prHeaderDetails.getRequisitionNo());
        soapParamter3.setType(String.class);

        SoapParameter soapParamter4 = new SoapParameter();
        soapParamter4.setName("refNo");
        soapParamter4.setValue(prHeaderDetails.getReferenceNumber());
        soapParamter4.setType(String.class);

        SoapParameter soapParamter5 = new SoapParameter();
        soapParamter5.setName("requestorId");
        soapParamter5.setValue(username);
        soapParamter5.setType(String.class);

        SoapParameter soapParamter6 = new SoapParameter();
        soapParamter6.setName("comments");
        soapParamter6.setValue(description);
        soapParamter6.setType(String.class);

        SoapParameter soapParamter7 = new SoapParameter();
        soapParamter7.setName("remarksStatus");
        soapParamter7.setValue("4");
        soapParamter7.setType(String.class);

        SoapParameter soapParamter8 = new SoapParameter();
        soapParamter8.setName("instanceId");
        soapParamter8.setValue(prHeaderDetails.getInstanceId());
        soapParamter8.setType(String.class);

        SoapParameter soapParamter9 = new SoapParameter();
        soapParamter9.setName("statusTypeDefinition");
        soapParamter9.setValue("reject");
        soapParamter9.setType(String.class);

        soapParameterList.add(soapParamter);
        soapParameterList.add(soapParamter2);
        soapParameterList.add(soapParamter3);
        soapParameterList.add(soapParamter4);
        soapParameterList.add(soapParamter5);
        soapParameterList.add(soapParamter6);
        soapParameterList.add(soapParamter7);
        soapParameterList.add(soapParamter8);
        soapParameterList.add(soapParamter9);

        /**
         * This is the method to call process and get response using SOAP_NTLM authentication.
         */
        String response = SOAPRequestHelper.callSOAP_NTLM(UserName,
                Password,
                "UpdatePrDetails ",
                soapParameterList, 60 * 1000,
                "UpdatePrDetails",
                "http://schemas.cordys.com/PRWSAPPPackage");

        return response;
    }


    /**
     * Intune MAM entry point used in place of onCreate. It reads credentials, binds views and
     * listeners, then starts the details request that begins the load chain.
     */
    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        super.onMAMCreate(savedInstanceState);
        setContentView(R.layout.activity_pr_);



        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Purchase Requisition");

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The toolbar's up arrow acts the same as the back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });



        // Both credentials fall back to "No name defined", and that text is then sent to the
        // server like a real value.
        SharedPreferences prefs = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE);
        username = prefs.getString("username", "No name defined");//"No name defined" is the default value.
        // Objects.toString returns the default when getEncrypted yields null.
        password = Objects.toString(PreferencesStore.getEncrypted("password"), "No name defined");//"No name defined" is the default value.


        requisition_no = (TextView)findViewById(R.id.requisition_no);
        department = (TextView)findViewById(R.id.department);
        plant = (TextView)findViewById(R.id.plant);
        location = (TextView)findViewById(R.id.location);
        prd_amendment_version = (TextView)findViewById(R.id.prd_amendment_version);
        description = (TextView)findViewById(R.id.description);
        dated = (TextView)findViewById(R.id.dated);
        budget_code = (TextView)findViewById(R.id.budget_code);
        requestor = (TextView)findViewById(R.id.requestor);
        amendment_remarks = (TextView)findViewById(R.id.amendment_remarks);
        justification_note = (TextView)findViewById(R.id.justification_note);
        general_remarks = (TextView)findViewById(R.id.general_remarks);

        total_value = (TextView)findViewById(R.id.total_value);
        total_budget = (TextView)findViewById(R.id.total_budget);
        cum_rel_req_amt = (TextView)findViewById(R.id.cum_rel_req_amt);
        cum_tent_req_amt = (TextView)findViewById(R.id.cum_tent_req_amt);
        budget_balance = (TextView)findViewById(R.id.budget_balance);

        signature = (TextView)findViewById(R.id.signature);
        signature_status = (TextView)findViewById(R.id.signature_status);
        btn_status_signature = (TextView)findViewById(R.id.btn_status_signature);
        btn_line_items = (TextView)findViewById(R.id.btn_line_items);

        clarification_icon = (ImageView) findViewById(R.id.clarification_icon);
        clarification_doc_icon = (ImageView) findViewById(R.id.clarification_doc_icon);
        workflow_doc_icon = (ImageView) findViewById(R.id.workflow_doc_icon);

        action = (TableRow)findViewById(R.id.action);
        approve = (TextView)findViewById(R.id.approve);
        reject = (TextView)findViewById(R.id.reject);

        // Either task object may be null here; they are passed on as they stand.
        btn_status_signature.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), Activity_Signature_Status.class);
                i.putExtra("pr_data", myClarificationTask);
                i.putExtra("current_data", myCurrentTask);
                startActivity(i);
            }
        });

        btn_line_items.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), Activity_Line_Items.class);
                i.putExtra("pr",prHeaderDetails);
                i.putExtra("pr_data", myClarificationTask);
                i.putExtra("current_data", myCurrentTask);
                startActivity(i);
            }
        });



        // Hands the identifiers over through the preference keys "refNO" and "prNO" rather than
        // extras, then opens ClarificationActivity with active 0. The two document icons below
        // repeat this with active 1 and 2.
        clarification_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                SharedPreferences prefs = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE);

                SharedPreferences.Editor editor_pref = prefs.edit();

                // If neither task object exists, the keys keep whatever values an earlier screen
                // stored.
                if(myClarificationTask!=null)
                {
                    editor_pref.putString("refNO", myClarificationTask.getPr_refno());

                    String prno = "";

                    // Same "#" split as in setTotalValueDetails: the second part, or "" when there
                    // is none.
                    if(myClarificationTask.getPrDescription().length()>0)
                    {

                        if(myClarificationTask.getPrDescription()!=null) {
                            String[] parts = myClarificationTask.getPrDescription().split("#");
                            if (parts.length > 1) {
                                prno = parts[1];

                            }
                        }
                    }

                    editor_pref.putString("prNO", prno);
                }
                else
                {
                    if(myCurrentTask!=null)
                    {
                        editor_pref.putString("refNO", myCurrentTask.getPr_refno());
                        editor_pref.putString("prNO", myCurrentTask.getPrno());
                    }

                }
                // apply updates the in-memory preferences at once and writes to disk later, so the
                // activity started next already reads the new values.
                editor_pref.apply();

                Intent i = new Intent(getApplicationContext(), ClarificationActivity.class);
                i.putExtra("active",0);
                startActivity(i);
            }
        });

        clarification_doc_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                SharedPreferences prefs = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE);

                SharedPreferences.Editor editor_pref = prefs.edit();

                if(myClarificationTask!=null)
                {
                    editor_pref.putString("refNO", myClarificationTask.getPr_refno());

                    String prno = "";

                    if(myClarificationTask.getPrDescription().length()>0)
                    {
                        if(myClarificationTask.getPrDescription()!=null) {
                            String[] parts = myClarificationTask.getPrDescription().split("#");
                            if (parts.length > 1) {
                                prno = parts[1];

                            }
                        }
                    }

                    editor_pref.putString("prNO", prno);
                }
                else
                {
                    if(myCurrentTask!=null)
                    {
                        editor_pref.putString("refNO", myCurrentTask.getPr_refno());
                        editor_pref.putString("prNO", myCurrentTask.getPrno());
                    }

                }
                editor_pref.apply();

                Intent i = new Intent(getApplicationContext(), ClarificationActivity.class);
                i.putExtra("active",1);
                startActivity(i);
            }
        });

        workflow_doc_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                SharedPreferences prefs = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE);

                SharedPreferences.Editor editor_pref = prefs.edit();

                if(myClarificationTask!=null)
                {
                    editor_pref.putString("refNO", myClarificationTask.getPr_refno());

                    String prno = "";

                    if(myClarificationTask.getPrDescription().length()>0)
                    {
                        if(myClarificationTask.getPrDescription()!=null) {
                            String[] parts = myClarificationTask.getPrDescription().split("#");
                            if (parts.length > 1) {
                                prno = parts[1];

                            }
                        }
                    }

                    editor_pref.putString("prNO", prno);
                }
                else
                {
                    if(myCurrentTask!=null)
                    {
                        editor_pref.putString("refNO", myCurrentTask.getPr_refno());
                        editor_pref.putString("prNO", myCurrentTask.getPrno());
                    }

                }
                editor_pref.apply();

                Intent i = new Intent(getApplicationContext(), ClarificationActivity.class);
                i.putExtra("active",2);
                startActivity(i);
            }
        });


        // detailsRequested is set below only when a task object is present; with neither, no task
        // starts and all four flags stay false.
        remarksRequested = false;
        approveRequested = false;
        rejectRequested = false;



        // getExtras() must return a bundle or this line throws; a missing key gives null for that
        // task.
        myClarificationTask = (MyClarificationTask)getIntent().getExtras().getSerializable("pr_data");
        myCurrentTask = (MyCurrentTask)getIntent().getExtras().getSerializable("current_data");



    // A clarification task hides the action row and loads details using the PR number taken from
    // its description.
    if(myClarificationTask!=null)
    {
        action.setVisibility(View.GONE);
        String prno = "";
        detailsRequested = true;
        if(myClarificationTask.getPrDescription().length()>0)
        {
            if(myClarificationTask.getPrDescription()!=null) {
                String[] parts = myClarificationTask.getPrDescription().split("#");
                if (parts.length > 1) {
                    prno = parts[1];

                }
            }
        }
        new AsyncUserAuthenticator().execute(username,password,prno,myClarificationTask.getPr_refno());
    }

        // A current task shows the action row and uses its own PR number and reference number.
        if(myCurrentTask!=null)
        {
            action.setVisibility(View.VISIBLE);
            detailsRequested = true;
            new AsyncUserAuthenticator().execute(username,password,myCurrentTask.getPrno(),myCurrentTask.getPr_refno());
        }


        // The mode is set when the dialog opens, not on Yes; the task started by Yes reads it when
        // it runs.
        approve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                detailsRequested  = remarksRequested = false;
                approveRequested = true;
                rejectRequested = false;

                final Dialog dialog = new Dialog(PR_Activity.this);

                dialog.setContentView(R.layout.activity_alertdialog);
                dialog.setTitle("Custom Alert Dialog");

                // set values for custom dialog components - text and click event for button
                final EditText remarks = (EditText) dialog.findViewById(R.id.remarks);
                Button yes = ((Button) dialog.findViewById(R.id.alert_success_yes));
                Button cancel = ((Button) dialog.findViewById(R.id.alert_success_cancel));

                yes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String str = remarks.getText().toString();

                        // isEmpty does not trim, so remarks made only of spaces are accepted.
                        if (!str.isEmpty()) {
                            // The remarks take the prNo position and refNo is empty;
                            // updateApprovePRDetails sends them as comments. The dialog stays open
                            // while the task runs, so each further Yes starts another task.
                            new AsyncUserAuthenticator().execute(username, password, remarks.getText().toString(), "");
                        } else {
                            Toast.makeText(getApplicationContext(), "Please Enter Remarks", Toast.LENGTH_LONG).show();

                        }
                    }
                });

                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.cancel();
                    }
                });

                dialog.show();

            }
        });

        // Mirrors approve, setting rejectRequested so the task sends updateRejectPRDetails.
        reject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                detailsRequested  = remarksRequested = approveRequested = false;
                rejectRequested = true;

                final Dialog dialog = new Dialog(PR_Activity.this);

                dialog.setContentView(R.layout.activity_alertdialog);
                dialog.setTitle("Custom Alert Dialog");

                // set values for custom dialog components - text and click event for button
                final EditText remarks = (EditText) dialog.findViewById(R.id.remarks);
                Button yes = ((Button) dialog.findViewById(R.id.alert_success_yes));
                Button cancel = ((Button) dialog.findViewById(R.id.alert_success_cancel));

                yes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String str = remarks.getText().toString();

                        if (!str.isEmpty()) {
                            new AsyncUserAuthenticator().execute(username, password,remarks.getText().toString(), "");
                        } else {
                            Toast.makeText(getApplicationContext(), "Please Enter Remarks", Toast.LENGTH_LONG).show();

                        }
                    }
                });

                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.cancel();
                    }
                });

                dialog.show();

            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Delivered on the main thread; its body takes no action.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void redirectToTestHome(AsyncTestedMessage message) {

    }

    /**
     * Runs one request, chosen by the mode flags. Returns "-1" when there is no response or after
     * normal handling, the raw text for "001", "1" or "4", and "7" when parsing or handling
     * throws. onPostExecute reads the returned value only to report a failed approve or reject.
     */
    public class AsyncUserAuthenticator extends AsyncTask<String, String, String> {
        /**
         * One dialog per task instance, so overlapping tasks each show and dismiss their own.
         */
        public ProgressDialog progressDialog = null;
        public String message;
        /**
         * Set only after a full header parse. onPostExecute needs it because a failed details load
         * also returns "-1".
         */
        public boolean detailsLoaded = false;

        /**
         * A non-cancelable spinner that stays until onPostExecute dismisses it.
         */
        @Override
        public void onPreExecute() {

            progressDialog = new ProgressDialog(PR_Activity.this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Loading");
            progressDialog.show();
        }

        /**
         * params are user, password, then either prNo and refNo or remarks and "". With no flag
         * set, no request is made and response stays null.
         */
        @Override
        public String doInBackground(String... params)
        {
            String response = null;

            if(detailsRequested)
            response = getPrNoDetails(params[0],params[1],params[2],params[3]);

            else if(remarksRequested)
                response = getPrRemarks(params[0],params[1],params[2],params[3]);

            else if(approveRequested)
                response = updateApprovePRDetails(params[0],params[1],params[2],params[3]);

            else if(rejectRequested)
                response = updateRejectPRDetails(params[0],params[1],params[2],params[3]);

            // A null response from the helper, or no mode flag set, returns "-1".
            if (response == null) {

                return "-1";
            }

            else
            {
                JSONObject obj;
                String returnStr = "-1";
                Log.d("response>>>",response);
                // These exact bodies return before JSON parsing. Any other body must be a JSON
                // object, or the catch returns "7".
                switch (response)
                {
                    case "001":
                        return response;
                    case "1":
                        return response;
                    case "4":
                        return response;
                    default:
                        break;

                }


                try {
                    obj = new JSONObject(response);


                    if (detailsRequested) {
                        if (obj.getString("status").equalsIgnoreCase("200")) {

                            // A fresh header replaces the static one before the nested objects are
                            // read, so no field from an earlier requisition carries over.
                            prHeaderDetails = new PRHeaderDetails();

                            JSONObject jsonObject = obj.getJSONObject("data").getJSONObject("response_object");

                            JSONObject prNoDetails = jsonObject.getJSONObject("prNo_details");

                            // optString gives "" and optInt 0 for a missing key, so absent fields
                            // become empty or zero without throwing. Only data, response_object
                            // and prNo_details are required.
                            PR_Activity.prHeaderDetails.setInitiatorName(prNoDetails.optString("initiator_name"));
                            PR_Activity.prHeaderDetails.setPlant(prNoDetails.optString("plant"));
                            PR_Activity.prHeaderDetails.setAmendmentRemarks(prNoDetails.optString("amendment_remarks"));
                            PR_Activity.prHeaderDetails.setBudgetBalance(prNoDetails.optString("budget_balance"));
                            PR_Activity.prHeaderDetails.setCumRelReqAmt(prNoDetails.optString("cum_rel_req_amt"));
                            PR_Activity.prHeaderDetails.setStatus(prNoDetails.optInt("status"));
                            PR_Activity.prHeaderDetails.setLocation(prNoDetails.optString("location"));
                            PR_Activity.prHeaderDetails.setDepartment(prNoDetails.optString("department"));
                            PR_Activity.prHeaderDetails.setTotalValue(prNoDetails.optString("total_value"));
                            PR_Activity.prHeaderDetails.setRequestor(prNoDetails.optString("requestor"));
                            PR_Activity.prHeaderDetails.setReferenceNumber(prNoDetails.optInt("reference_number"));
                            PR_Activity.prHeaderDetails.setInitiationDate(prNoDetails.optString("initiation_date"));
                            PR_Activity.prHeaderDetails.setEstimatedValue(prNoDetails.optString("estimated_value"));
                            PR_Activity.prHeaderDetails.setRequisitionNo(prNoDetails.optString("requisition_no"));
                            PR_Activity.prHeaderDetails.setDescription(prNoDetails.optString("description"));
                            PR_Activity.prHeaderDetails.setJustificationNote(prNoDetails.optString("justification_note"));
                            PR_Activity.prHeaderDetails.setPrApp(prNoDetails.optString("pr_app"));
                            PR_Activity.prHeaderDetails.setCumTentReqAmt(prNoDetails.optString("cum_tent_req_amt"));
                            PR_Activity.prHeaderDetails.setTotalBudget(prNoDetails.optString("total_budget"));
                            PR_Activity.prHeaderDetails.setPrdAmendmentVersion(prNoDetails.optString("prd_amendment_version"));
                            PR_Activity.prHeaderDetails.setInstanceId(prNoDetails.optString("instance_id"));
                            PR_Activity.prHeaderDetails.setGeneral_remarks(prNoDetails.optString("general_remarks"));
                            PR_Activity.prHeaderDetails.setBudget_code(prNoDetails.optString("budget_code"));
                            PR_Activity.prHeaderDetails.setDated(prNoDetails.optString("dated"));
                            detailsLoaded = true;


                            returnStr = "-1";

                        } else {
                            // On a non-200 status the toast is posted to the UI thread.
                            // detailsLoaded stays false, so onPostExecute does nothing more.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(PR_Activity.this, "Something Went Wrong!..", Toast.LENGTH_SHORT).show();
                                }
                            });

                        }
                    }
                    else

                    if (remarksRequested) {
                        if (obj.getString("status").equalsIgnoreCase("200")) {

                            JSONObject jsonObject = obj.getJSONObject("data").getJSONObject("response_object");

                            final JSONArray jsonArray = jsonObject.getJSONArray("pr_remarks");
                            // Single-element arrays let the Runnable write these values while the
                            // locals stay final.
                            final String[] remarks_requestor_name = {null};
                            final int[] remarks_status = {0};
                            // The labels must be set on the UI thread. The Runnable is queued and
                            // runs later, so doInBackground's return value does not depend on it.
                            PR_Activity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Entries are read in order. Example: statuses 2 (A), 2 (B), 4
                                    // (C), 2 (D) end with C and "Rejected"; 2 (A), 3 (B), 2 (C)
                                    // end with C and "In Progress".
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        try {
                                            if (jsonArray.getJSONObject(i).has("remarks_status")) {
                                                // The status is read as text and parsed as an int;
                                                // entries without the key are skipped.
                                                remarks_status[0] = Integer.parseInt(jsonArray.getJSONObject(i).optString("remarks_status"));
                                                if (remarks_status[0] == 4) {
                                                    remarks_requestor_name[0] = jsonArray.getJSONObject(i).optString("remarks_requestor_name");
                                                    signature.setText(remarks_requestor_name[0]);
                                                    // optString returns "" rather than null for a
                                                    // missing name, so the status text is still set and
                                                    // the name label is blank.
                                                    if (remarks_requestor_name[0] != null)
                                                        signature_status.setText("Rejected");

                                                    // Returning ends the whole loop, so the first
                                                    // status-4 entry wins over all later entries.
                                                    return;
                                                } else if (remarks_status[0] == 2) {
                                                    remarks_requestor_name[0] = jsonArray.getJSONObject(i).optString("remarks_requestor_name");
                                                    signature.setText(remarks_requestor_name[0]);
                                                    if (remarks_requestor_name[0] != null)
                                                        signature_status.setText("In Progress");
                                                }
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            });

                            returnStr = "-1";

                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(PR_Activity.this, "Something Went Wrong!..", Toast.LENGTH_SHORT).show();
                                }
                            });

                        }
                    }
                    else
                    if (approveRequested) {
                    // On success the confirmation dialog is built on the UI thread; returning to
                    // the list happens only when OK is pressed.
                    if (obj.getString("status").equalsIgnoreCase("200")) {

                        // A dialog is built on the UI thread, over this screen.
                        runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                        AlertDialog.Builder builder = new AlertDialog.Builder(PR_Activity.this);

                        builder.setTitle("Success");
                        builder.setMessage("PR Approved Successfully");
                        builder.setCancelable(true);

                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                // NEW_TASK with CLEAR_TASK starts Activity_ListView as the root of
                                // a fresh task and removes this screen, so back does not return
                                // here.
                                Intent intent = new Intent(PR_Activity.this.getApplicationContext(), Activity_ListView.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                PR_Activity.this.startActivity(intent);

                            }
                        });

                        AlertDialog alertDialog = builder.create();
                        alertDialog.show();
                        }
                        });


                        returnStr = "-1";

                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(PR_Activity.this.getApplicationContext(), "Something went wrong!..", Toast.LENGTH_SHORT).show();
                            }
                        });

                    }
                }
                else  if (rejectRequested) {
                    // Same flow as the approve branch, with the reject message.
                    if (obj.getString("status").equalsIgnoreCase("200")) {

                        // A dialog is built on the UI thread, over this screen.
                        runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                        AlertDialog.Builder builder = new AlertDialog.Builder(PR_Activity.this);

                        builder.setTitle("Success");
                        builder.setMessage("PR Rejected Successfully");
                        builder.setCancelable(true);

                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                Intent intent = new Intent(PR_Activity.this.getApplicationContext(), Activity_ListView.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                PR_Activity.this.startActivity(intent);
                            }
                        });

                        AlertDialog alertDialog = builder.create();
                        alertDialog.show();
                        }
                        });


                        returnStr = "-1";

                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(PR_Activity.this.getApplicationContext(), "Something went wrong!..", Toast.LENGTH_SHORT).show();
                            }
                        });

                    }
                }




                } catch (Exception ex) {
                    // Any exception in parsing or handling returns "7", for example a reply
                    // without a status key.
                    ex.printStackTrace();
                    returnStr = "7";
                }

                return returnStr;
            }

        }

        /**
         * Runs on the UI thread after doInBackground, so the header filled in the background is
         * ready for the views.
         */
        @Override
        public void onPostExecute(String message) {

            // The isShowing check avoids dismissing a dialog that is no longer on screen.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            // Only a loaded details request continues the chain; remarks results need nothing
            // here, and approve or reject only report a failure.
            if(detailsRequested && detailsLoaded) {
                // setTotalValueDetails runs last because it clears detailsRequested and starts the
                // remarks task.
                PR_Activity.this.setHeaderDetails();
                PR_Activity.this.setTotalValueDetails();
            }
            else if((approveRequested || rejectRequested) && "7".equals(message)) {
                // Only the "7" result is reported here; a non-200 reply was already shown as a
                // toast in doInBackground.
                Toast.makeText(PR_Activity.this, "Something went wrong!..", Toast.LENGTH_SHORT).show();
            }
        }
    }

}
