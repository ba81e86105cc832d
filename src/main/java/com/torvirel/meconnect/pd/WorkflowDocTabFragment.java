/*
 * Shows the documents of one type for a PR. onCreateView reads the user name, PR and reference
 * numbers from "MyPrefsFile" and the encrypted password from PreferencesStore, then starts
 * AsyncUserAuthenticator. Its background step calls getPRList, which wraps
 * SOAPRequestHelper.callSOAP_NTLM, parses the JSON reply and keeps the entries whose document_type
 * equals the fragment's "document_type" argument. Its UI step shows a toast for failures and then
 * either the list or the empty message. The fragment is registered on the default EventBus only
 * between onStart and onStop.
 */
package com.torvirel.meconnect.pd;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.torvirel.meconnect.pd.adapter.DocumentAdapter;
import com.torvirel.meconnect.pd.model.DocumentDetail;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

import org.greenrobot.eventbus.EventBus;
import unnamed.PreferencesStore;
import unnamed.SoapParameter;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WorkflowDocTabFragment extends Fragment {

    /**
     * Filled on the background thread and read in onPostExecute, which AsyncTask runs strictly
     * after it; onPreExecute clears it so a rerun does not duplicate rows.
     */
    public ArrayList<DocumentDetail> documents = new ArrayList<>();
    public ListView primary_listview;
    public DocumentAdapter documentAdapter;
    public TextView empty_msg;
    public String username, password;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pd_fragment_workflow_documents, container, false);
        primary_listview = view.findViewById(R.id.pr_list_view);
        empty_msg = view.findViewById(R.id.empty_msg);
        SharedPreferences prefs = getActivity().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
        // A missing key falls back to "No name defined", and that text is still sent to the
        // service as the value.
        String refNo = prefs.getString("refNO", "No name defined");
        String prNo = prefs.getString("prNO", "No name defined");

        username = prefs.getString("username", "No name defined");
        // Objects.toString substitutes the fallback text when the stored password is null.
        password = Objects.toString(PreferencesStore.getEncrypted("password"), "No name defined");
        new AsyncUserAuthenticator().execute(username, password, prNo, refNo);
        return view;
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void redirectToTestHome(AsyncTestedMessage asyncTestedMessage) {

    }

    public class AsyncUserAuthenticator extends AsyncTask<String, String, String> {
        public ProgressDialog progressDialog = null;
        public String message;

        @Override
        public String doInBackground(String... params) {

            String ret_code = getPRList(params[0], params[1], params[2], params[3]);

            if (ret_code == null)
                return "-1";

            Log.d("response>>>", ret_code);
            switch (ret_code) {
                case "001":     // server name can not be resolved
                case "1":       // authentication fail
                case "4":       // SOAP client fault
                    return ret_code;
                default: {

                    String result = "-1";
                    try {

                        JSONObject doc_list_jsonObject = new JSONObject(ret_code);
                        String resultCode = doc_list_jsonObject.getString("status");
                        if (resultCode.equalsIgnoreCase("200")) {
                            JSONObject json_data = doc_list_jsonObject.getJSONObject("data");
                            JSONObject json_response_object = json_data.getJSONObject("response_object");
                            JSONArray json_pr_documents = json_response_object.getJSONArray("pr_documents");

                            for (int i = 0; i < json_pr_documents.length(); i++) {
                                // optString yields an empty string for a missing field, which
                                // makes parseInt throw and lands in the catch with "7". Documents
                                // added before that point stay in the list; a null getArguments()
                                // fails the same way.
                                int documentType = Integer.parseInt(json_pr_documents.getJSONObject(i).optString("document_type"));
                                if (documentType == getArguments().getInt("document_type")) {
                                    DocumentDetail docObject = new DocumentDetail();
                                    docObject.setDocumentName(json_pr_documents.getJSONObject(i).optString("document_name"));
                                    docObject.setUploadedBy(json_pr_documents.getJSONObject(i).optString("uploaded_by"));
                                    docObject.setUri(json_pr_documents.getJSONObject(i).optString("uri"));
                                    docObject.setUploadDate("");
                                    documents.add(docObject);
                                }
                            }

                        } else {
                            // A non-200 status leaves result at "-1" but sets message, which
                            // onPostExecute shows in place of the generic toast.
                            message = "Something went wrong!..";
                        }


                    } catch (Exception e) {
                        result = "7";
                        e.printStackTrace();
                    }
                    return result;
                }
            }
        }


        @Override
        public void onPreExecute() {
            documents.clear();
            progressDialog = new ProgressDialog(getContext());
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Loading");
            progressDialog.show();
        }

        @Override
        public void onPostExecute(String ret_code) {
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();

            // Only "-1" skips the generic toast, so a null reply shows the empty message with no
            // toast at all.
            if (message != null)
                Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
            else if (!"-1".equals(ret_code))
                Toast.makeText(getContext(), "Something went wrong!..", Toast.LENGTH_LONG).show();

            try {
                documentAdapter = new DocumentAdapter(documents, getActivity());
                primary_listview.setAdapter(documentAdapter);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (documents.size() > 0) {
                documentAdapter.notifyDataSetChanged();
                primary_listview.setVisibility(View.VISIBLE);
                empty_msg.setVisibility(View.INVISIBLE);
            } else {
                primary_listview.setVisibility(View.INVISIBLE);
                empty_msg.setVisibility(View.VISIBLE);
            }

        }

    }

    /**
     * Sends prNo, then refNo, as string parameters with a timeout of 60000, and reads the
     * "GetDocuments" node from the reply.
     */
    private String getPRList(String username, String password, String prNo, String refNo) {

        List<SoapParameter> serviceParams = new ArrayList<>();
        SoapParameter prNo_param = new SoapParameter();
        prNo_param.setName("prNo");
        prNo_param.setValue(prNo);
        prNo_param.setType(String.class);

        SoapParameter refNo_param = new SoapParameter();
        refNo_param.setName("refNo");
        refNo_param.setValue(refNo);
        refNo_param.setType(String.class);

        serviceParams.add(prNo_param);
        serviceParams.add(refNo_param);

        return SOAPRequestHelper.callSOAP_NTLM(username, password, "GetDocuments ", serviceParams,
                60000, "GetDocuments", "http://schemas.cordys.com/PRWSAPPPackage");

    }


}
