/*
 * Shows the clarification requests for one reference number in a list. Each time its view is
 * created, it reads the stored reference number and credentials, clears seekClarificationDetails
 * and starts an AsyncUserAuthenticator. That task shows a blocking spinner, calls getPRList on a
 * background thread to fetch the data over SOAP, parses the JSON into SeekClarificationDetail
 * objects in that shared list, and then binds the list to primary_listview or shows empty_msg.
 * onDestroyView cancels a running task and closes its dialog, so nothing is drawn into a view that
 * is gone. The fragment is registered with EventBus only between onStart and onStop.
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

import androidx.fragment.app.Fragment;

import com.torvirel.meconnect.pd.adapter.ClarificationAdapter;
import com.torvirel.meconnect.pd.model.SeekClarificationDetail;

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

public class ClarificationTabFragment extends Fragment {

                   /**
                    * Bound in onCreateView and read in onPostExecute; it is shown only when at
                    * least one clarification was parsed, and is made INVISIBLE otherwise.
                    */
                   public ListView primary_listview;
                   public PdConnectCalendar pdConnectCalendar;
                   /**
                    * Replaced with a new instance in each onPostExecute and attached to
                    * primary_listview there.
                    */
                   public ClarificationAdapter clarificationAdapter;
                   /**
                    * The background task appends to this list and onPostExecute reads it. It is
                    * cleared in onCreateView before each run of the task is started.
                    */
                   public List<SeekClarificationDetail> seekClarificationDetails=new ArrayList<>();
                   /**
                    * Read from preferences in onCreateView; the same values are also handed to the
                    * task as execute arguments, and getPRList takes them from there.
                    */
                   public String username,password;
                   /**
                    * Shown in place of the list whenever no clarification was parsed, which
                    * includes a failed or empty request.
                    */
                   public TextView empty_msg;
                   /**
                    * Holds the run started by the latest onCreateView so onDestroyView can cancel
                    * it; set back to null once cancelled.
                    */
                   private AsyncUserAuthenticator authenticatorTask;

                   @Override
                   public void onCreate(Bundle savedInstanceState) {
                                      super.onCreate(savedInstanceState);
                   }

                   @Override
                   public View onCreateView(
                                      LayoutInflater inflater, ViewGroup container,
                                      Bundle savedInstanceState) {
                                      // Inflate the layout for this fragment
                                      View view = inflater.inflate(R.layout.clarification_tab_layout, container, false);
                                      primary_listview=view.findViewById(R.id.primary_listview);
                                      empty_msg=view.findViewById(R.id.empty_msg);

                                      // The file name and the keys "refNO" and "username", and the
                                      // encrypted "password", must match what was written elsewhere. A
                                      // missing key yields the text "No name defined", which is
                                      // then sent to the server as it stands.
                                      SharedPreferences sharedpreferences = getActivity().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);

                                      // Sent as the prRefNo SOAP parameter by getPRList.
                                      String refNo = sharedpreferences.getString("refNO", "No name defined");
                                      username = sharedpreferences.getString("username", "No name defined");
                                      // PreferencesStore.getEncrypted may give null, and
                                      // Objects.toString turns that into the same fallback text
                                      // the other two keys use.
                                      password = Objects.toString(PreferencesStore.getEncrypted("password"), "No name defined");

                       // use async task to perform the task
                       seekClarificationDetails.clear();
                       // The list is cleared just above because onCreateView runs again whenever
                       // the view is recreated while the list field outlives the view; without the
                       // clear, earlier results would be shown twice. A new task is built for
                       // every run because an AsyncTask can be executed only once.
                       authenticatorTask = new AsyncUserAuthenticator();
                       // The three arguments arrive in doInBackground as params[0], params[1] and
                       // params[2], in this order.
                       authenticatorTask.execute(username, password, refNo); //passing username, password and reference number as parameters
                       return  view;
                   }

                   @Override
                   public void onStart() {
                                      super.onStart();
                                      // EventBus throws when the same object is registered twice,
                                      // so the unregister in onStop must run before the next
                                      // onStart.
                                      EventBus.getDefault().register(this);
                   }

                   @Override
                   public void onStop() {
                                      EventBus.getDefault().unregister(this);
                                      super.onStop();
                   }

                   @Override
                   public void onDestroyView() {
                                      if (authenticatorTask != null) {
                                          // cancel(true) may interrupt the background thread and
                                          // makes AsyncTask skip onPostExecute, so a stale task
                                          // never touches primary_listview or empty_msg after the
                                          // view is gone.
                                          authenticatorTask.cancel(true);
                                          if (authenticatorTask.progressDialog != null && authenticatorTask.progressDialog.isShowing()) {
                                              // The dialog has to be closed here because
                                              // onPostExecute, which normally dismisses it, does
                                              // not run after cancel, and a non-cancelable dialog
                                              // would otherwise stay on screen.
                                              authenticatorTask.progressDialog.dismiss();
                                          }
                                          authenticatorTask = null;
                                      }
                                      super.onDestroyView();
                   }

                   @Subscribe(threadMode = ThreadMode.MAIN)
                   public void redirectToTestHome(AsyncTestedMessage asyncTestedMessage) {

                   }

                   /**
                    * Builds a single-parameter request that holds the reference number under the
                    * name prRefNo, and returns the raw response text from
                    * SOAPRequestHelper.callSOAP_NTLM. It is called only from doInBackground, so
                    * the network call runs off the main thread.
                    */
                   private String getPRList(String username, String password, String refNo){


                       //body
                       List<SoapParameter> listOfParams = new ArrayList<SoapParameter>();
                       SoapParameter prRefNO = new SoapParameter();
                       prRefNO.setName("prRefNo");
                       prRefNO.setValue(refNo);
                       prRefNO.setType(String.class);

                       listOfParams.add(prRefNO);


                               // The method name and save name come from the matching Constants
                               // pair; the METHOD_ string carries a trailing space that the SAVE_
                               // string lacks.
                               return   SOAPRequestHelper.callSOAP_NTLM(username,password,Constants.METHOD_GetSeekClarificationByRefNo, listOfParams, 60000, Constants.SAVE_GetSeekClarificationByRefNo,Constants.CORDYS_NAMESPACE);
                   }

                   /**
                    * AsyncUserAuthenticator
                    * This class will call cordys SOAP web services and use NTLM authentication
                    */
                   public class AsyncUserAuthenticator extends AsyncTask<String,String,String>
                   {
                                      /**
                                       * Public so that onDestroyView can dismiss it when the task
                                       * is cancelled before onPostExecute runs.
                                       */
                                      public ProgressDialog progressDialog = null;
                                      public String message;

                                      /**
                                       * onPreExecute()
                                       * This method will be called before the execution of the method
                                       */
                                      @Override
                                      public void onPreExecute() {
                                                         // Initialize a new instance of progress dialog
                                                         progressDialog = new ProgressDialog(getContext());

                                                         // The dialog is built with the fragment's host
                                                         // context on the main thread, before doInBackground
                                                         // starts.
                                                         progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

                                                         // Set progress dialog not cancelable
                                                         progressDialog.setCancelable(false);
                                                         // set a message text
                                                         progressDialog.setMessage("Loading");
                                                         // show progress dialog
                                                         progressDialog.show();
                                      }

                                      /**
                                       * doInBackground(String... params)
                                       * Method to perform the task in background.
                                       * String... params: we will pass argument to this array from execute() method , array position 0 have username
                                       *              array positon 1 have password
                                       */
                                      @Override
                                      public String doInBackground(String... params) {

                                                 // params[2] is the reference number passed from
                                                 // onCreateView, beyond the two entries the comment
                                                 // above describes.
                                                 String response= getPRList(params[0],params[1],params[2]);
                                                 // Also stays "-1" after a successful parse, so the
                                                 // return value alone does not separate success from
                                                 // no response; onPostExecute ignores it and looks
                                                 // only at seekClarificationDetails.
                                                 String result = "-1";

                                                      if(response == null)
                                                          return "-1";  //no response from the server

                                                      // Log.d throws on a null message, which is why the
                                                      // null check has to come first.
                                                      Log.d("response>>>", response);

                                                      //error codes are returned unchanged
                                                      switch(response)
                                                      {
                                                          // These three exact strings skip parsing, so the
                                                          // list stays empty and onPostExecute shows
                                                          // empty_msg; any other text, including malformed
                                                          // text, goes to the JSON parser.
                                                          case "001":
                                                          case "1":
                                                          case "4":
                                                              return response;
                                                          default:
                                                           //parse the clarification list
                                                              try {
                                                                  JSONObject json = new JSONObject(response);
                                                                  // getJSONArray throws when "seek" is absent or is
                                                                  // not an array, which lands in the catch with result
                                                                  // "7" and an empty list.
                                                                  JSONArray array = json.getJSONArray("seek");


                                                                  // A "seek" array with zero entries adds nothing, and
                                                                  // the screen ends up showing the empty message.
                                                                  for(int i=0;i< array.length();i++)
                                                                   {
                                                                       SeekClarificationDetail seekClarificationDetail = new SeekClarificationDetail();
                                                                       // optString returns an empty string for an absent
                                                                       // key, so a record that lacks any of these fields is
                                                                       // still added instead of aborting the loop;
                                                                       // getJSONObject(i) still throws if an entry is not
                                                                       // an object.
                                                                       seekClarificationDetail.setAdvisorDetails(array.getJSONObject(i).optString("advisor_details"));
                                                                       seekClarificationDetail.setRequestorDetails(array.getJSONObject(i).optString("requestor_details"));
                                                                       seekClarificationDetail.setRequestorQuery(array.getJSONObject(i).optString("requestor_query"));
                                                                       // The requested date is always set empty; no field
                                                                       // of the response is read for it.
                                                                       seekClarificationDetail.setRequestedDate("");
                                                                       seekClarificationDetail.setAdvisor(array.getJSONObject(i).optString("advisor"));
                                                                       seekClarificationDetail.setAdvisorRemarks(array.getJSONObject(i).optString("advisor_remarks"));
                                                                       // Appends to the shared list from the background
                                                                       // thread; entries added before a later exception
                                                                       // stay in the list and are still displayed.
                                                                       seekClarificationDetails.add(seekClarificationDetail);
                                                                   }

                                                              } catch (Exception e) {
                                                                  e.printStackTrace();
                                                                  // Marks a parse failure; onPostExecute does not read
                                                                  // this value.
                                                                  result = "7";
                                                              }
                                                              return result;
                                                      }


                                      }

                                      /**
                                       * onPostExecute
                                       * will be called when the method is completed execute, and it will receive an argument
                                       * which is returned by doInBackgroung method()
                                       *
                                       * In this method, we will dismiss the progress dialog and show the clarification list
                                       */
                                      @Override
                                      public void onPostExecute(String result)
                                      {
                                                          // The null check covers a dialog that was never
                                                          // created, and isShowing avoids dismissing one that
                                                          // is already closed.
                                                          if (null!=progressDialog && progressDialog.isShowing()) {
                                                              progressDialog.dismiss();
                                                          }

                                                      try {
                                                          // A fresh adapter is built over the current list on
                                                          // every run, with getActivity() as its context.
                                                          clarificationAdapter = new ClarificationAdapter(seekClarificationDetails,getActivity());
                                                          primary_listview.setAdapter(clarificationAdapter);

                                                      }
                                                      catch (Exception e)
                                                      {
                                                          e.printStackTrace();
                                                      }


                                                      // Example: a response with two "seek" entries leaves
                                                      // size 2, so the list is shown and empty_msg hidden;
                                                      // a status code, a null response or a missing "seek"
                                                      // array leaves size 0 and shows empty_msg.
                                                      if(seekClarificationDetails.size()>0) {

                                                          clarificationAdapter.notifyDataSetChanged();
                                                          primary_listview.setVisibility(View.VISIBLE);
                                                          empty_msg.setVisibility(View.INVISIBLE);
                                                      }
                                                      else {
                                                          // INVISIBLE rather than GONE keeps each view's
                                                          // layout space while it is hidden.
                                                          primary_listview.setVisibility(View.INVISIBLE);
                                                          empty_msg.setVisibility(View.VISIBLE);
                                                      }

                                      }
                   }
    }
