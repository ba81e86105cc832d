/*
 * Home screen that shows how many PR tasks the signed-in user has and opens the task list and the
 * clarification screen from two table rows. On create it reads the username and stored password,
 * then starts an AsyncUserAuthenticator. That task shows a blocking spinner, calls getPRList off
 * the main thread to fetch the user's current tasks over SOAP, and keeps only tasks of project
 * type PR in myCurrentTasks. onPostExecute closes the spinner and writes the count into countTxt,
 * while a failure shows a toast and leaves the count text unchanged.
 */
package com.torvirel.meconnect.pd;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.microsoft.intune.mam.client.app.MAMAppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.torvirel.meconnect.pd.activity.Activity_ListView;
import com.torvirel.meconnect.pd.activity.ClarificationTaskforPRActivity;
import com.torvirel.meconnect.pd.model.MyCurrentTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.PreferencesStore;
import unnamed.SoapParameter;

public class MainActivity extends MAMAppCompatActivity {

                  public Toolbar toolbar;

                  public TextView countTxt;
                  /**
                   * Null until a response with status "200" is parsed, and set back to null on a
                   * parse error; onPostExecute treats null as nothing to show.
                   */
                  public ArrayList<MyCurrentTask> myCurrentTasks;
                  /**
                   * Set in onMAMCreate; getPRList reads the username field directly for its userId
                   * parameter, in addition to the copy passed as a task argument.
                   */
                  public String username,password;
                  @Override
                  public void onMAMCreate(Bundle savedInstanceState) {
                                     super.onMAMCreate(savedInstanceState);
                                     setContentView(R.layout.activity_main);
                                     toolbar = (Toolbar) findViewById(R.id.toolbar);
                                     toolbar.setTitle("");
                                     setSupportActionBar(toolbar);
                                     // getSupportActionBar is non-null here because
                                     // setSupportActionBar was called with the toolbar just above;
                                     // the up arrow it enables is handled by the navigation
                                     // listener below.
                                     getSupportActionBar().setDisplayHomeAsUpEnabled(true);

                                     toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View view) {
                                                                           // Up does the same as the back button on this
                                                                           // screen.
                                                                           onBackPressed();
                                                        }
                                     });

                                     TableRow myCurrentTaskRow=findViewById(R.id.myCurrentTaskRow);

                                     myCurrentTaskRow.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View view) {
                                                                           // No extras are put in the intent, so the list
                                                                           // screen receives nothing from the count fetched
                                                                           // here.
                                                                           Intent intent= new Intent(getApplicationContext(), Activity_ListView.class);
                                                                           startActivity(intent);
                                                        }
                                     });

                                     TableRow clarificationRow=findViewById(R.id.clarificationRow);

                                     clarificationRow.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View view) {
                                                                           Intent intent= new Intent(getApplicationContext(), ClarificationTaskforPRActivity.class);
                                                                           startActivity(intent);
                                                        }
                                     });

                                     countTxt=findViewById(R.id.countTxt);

                                     // Must use the same file name and keys as
                                     // ClarificationTabFragment; a missing value becomes the text
                                     // "No name defined", which is then sent to the server as the
                                     // username.
                                     SharedPreferences sharedpreferences = getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
                                     username = sharedpreferences.getString("username", "No name defined");
                                     // The task started below reads username and password as
                                     // params[0] and params[1], and the literal "1" fills
                                     // params[2], which getPRList receives as refNo.
                                     password = Objects.toString(PreferencesStore.getEncrypted("password"), "No name defined");

                                     // use async task to perform the task
                                     new AsyncUserAuthenticator().execute(username, password, "1"); //passing username and password as parameter


                  }

                  /**
                   * Sends type "task" and a userId taken from the username field to the
                   * MyCurrentTask operation, authenticating with the username and password
                   * arguments, and returns the raw response text; it is called from
                   * doInBackground, so the network call runs off the main thread.
                   */
                  private String getPRList(String username, String password, String refNo){



                                 //body
                                 List<SoapParameter> listOfParams = new ArrayList<SoapParameter>();
                                 SoapParameter type = new SoapParameter();
                                 type.setName("type");
                                 type.setValue("task");
                                 type.setType(String.class);

                                 SoapParameter remarks = new SoapParameter();
                                 remarks.setName("userId");
                                 remarks.setValue(this.username);
                                 remarks.setType(String.class);

                                 listOfParams.add(type);
                                 listOfParams.add(remarks);


                                 // Uses the same 60000 value and namespace as the clarification
                                 // request.
                                 return   SOAPRequestHelper.callSOAP_NTLM(username,password,Constants.METHOD_MyCurrentTask, listOfParams, 60000, Constants.SAVE_MyCurrentTask,Constants.CORDYS_NAMESPACE);
                  }


                  /**
                   * AsyncUserAuthenticator
                   * This class will call cordys SOAP web services and use NTLM authentication
                   */
                  public class AsyncUserAuthenticator extends AsyncTask<String,String,String>
                  {
                                     /**
                                      * Created in onPreExecute with the activity as its context
                                      * and dismissed in onPostExecute; because the user cannot
                                      * cancel it, the screen stays blocked until the task ends.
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
                                                        progressDialog = new ProgressDialog(MainActivity.this);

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

                                                // params[2] is the literal "1" passed from
                                                // onMAMCreate.
                                                String response= getPRList(params[0],params[1],params[2]);
                                                // Keeps "-1" both after a successful parse and when
                                                // the status is not "200"; onPostExecute ignores
                                                // this value and decides only from myCurrentTasks.
                                                String result = "-1";


                                                     if(response == null)
                                                         return "-1";  //no response from the server

                                                     // Log.d throws on a null message, hence the null
                                                     // check first.
                                                     Log.d("response>>>", response);

                                                     //error codes are returned unchanged
                                                     switch(response)
                                                     {
                                                         // These exact strings are returned without parsing
                                                         // or a toast, and myCurrentTasks is left untouched,
                                                         // so no count is shown for them.
                                                         case "001":
                                                         case "1":
                                                         case "4":
                                                             return response;
                                                         default:
                                                             //parse the task list
                                                             try {

                                                                 JSONObject jsonObject = new JSONObject(response);
                                                                 // getString throws if "status" is missing, which
                                                                 // ends in the catch with result "7".
                                                                 String  status = jsonObject.getString("status");

                                                                 // Only the text "200" leads to parsing; any other
                                                                 // status goes to the toast branch below.
                                                                 if(status.equalsIgnoreCase("200"))
                                                                 {
                                                                     JSONArray array = jsonObject.getJSONArray("task");

                                                                     // A fresh list is made for each successful response,
                                                                     // so its count replaces any earlier one rather than
                                                                     // adding to it.
                                                                     myCurrentTasks = new ArrayList<>();

                                                                     for(int i=0;i<array.length();i++)
                                                                     {
                                                                         // getString throws on an absent key, so one
                                                                         // incomplete task aborts the whole loop with "7",
                                                                         // and tasks added before it are discarded.
                                                                         String projectType=array.getJSONObject(i).getString("project_type");

                                                                         System.out.println("robin..."+projectType);

                                                                         // Example: project types "PR", "pr" and "CR" keep
                                                                         // the first two, so countTxt later shows 2; tasks of
                                                                         // any other type are skipped without reading their
                                                                         // other fields.
                                                                         if(projectType.equalsIgnoreCase("PR"))
                                                                         {
                                                                             // These keys are read only for PR tasks; a missing
                                                                             // one throws and sends the whole run to the catch.
                                                                             String receivedDate=array.getJSONObject(i).getString("received_date");
                                                                             String processname=array.getJSONObject(i).getString("processname");
                                                                             String prno=array.getJSONObject(i).getString("prno");
                                                                             String state=array.getJSONObject(i).getString("state");
                                                                             String prRefNo=array.getJSONObject(i).getString("pr_refno");
                                                                             String prDescription=array.getJSONObject(i).getString("pr_description");
                                                                             String taskId=array.getJSONObject(i).getString("taskid");
                                                                             String parentId=array.getJSONObject(i).getString("parentid");


                                                                             myCurrentTasks.add(new MyCurrentTask(projectType,receivedDate,processname,prno,state,prRefNo,prDescription,taskId,parentId));

                                                                         }

                                                                     }
                                                                 }
                                                                 else
                                                                     // toasts must be shown on the UI thread
                                                                     runOnUiThread(new Runnable() {
                                                                         @Override
                                                                         public void run() {
                                                                             // With a status other than "200", no list is built,
                                                                             // so myCurrentTasks keeps its earlier value and
                                                                             // result stays "-1".
                                                                             Toast.makeText(MainActivity.this,"Something Went Wrong!..",Toast.LENGTH_SHORT).show();
                                                                         }
                                                                     });

                                                             } catch (Exception e) {
                                                                 e.printStackTrace();
                                                                 // Nulling the list throws away tasks added before
                                                                 // the failure, so onPostExecute never shows a
                                                                 // partial count.
                                                                 myCurrentTasks = null;
                                                                 result = "7";
                                                                 runOnUiThread(new Runnable() {
                                                                     @Override
                                                                     public void run() {
                                                                         Toast.makeText(MainActivity.this,"Something Went Wrong!..",Toast.LENGTH_SHORT).show();
                                                                     }
                                                                 });
                                                             }
                                                             // Reached with "-1" after the success and non-"200"
                                                             // paths, or with "7" after an exception.
                                                             return result;
                                                     }


                                     }

                                     /**
                                      * onPostExecute
                                      * will be called when the method is completed execute, and it will receive an argument
                                      * which is returned by doInBackgroung method()
                                      *
                                      * In this method, we will dismiss the progress dialog and show the task count
                                      */
                                     @Override
                                     public void onPostExecute(String result)
                                     {
                                         // The spinner is closed first so that it goes away on
                                         // every outcome, failures included.
                                         if (null!=progressDialog && progressDialog.isShowing()) {
                                             progressDialog.dismiss();
                                         }

                                         // Zero PR tasks, a status code or a failure all leave
                                         // countTxt with its layout text, since it is written only
                                         // when at least one PR task was kept.
                                         if(myCurrentTasks != null && myCurrentTasks.size()>0)
                                         {
                                             countTxt.setText(String.valueOf(myCurrentTasks.size()));
                                         }
                                     }
                  }

}
