/*
 * Signs a user in. The button sends the typed username and password to a background task, which
 * calls GetUserDetails over SOAP using those same credentials. When the JSON "message" is
 * "SUCCESS" (compared ignoring case), the credentials are saved and MainActivity is started. Other
 * outcomes show an error Toast, either from the worker through runOnUiThread or from
 * onPostExecute.
 */
package com.torvirel.meconnect.pd.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.microsoft.intune.mam.client.app.MAMAppCompatActivity;

import com.torvirel.meconnect.pd.AsyncTestedMessage;
import com.torvirel.meconnect.pd.MainActivity;
import com.torvirel.meconnect.pd.R;
import com.torvirel.meconnect.pd.SOAPRequestHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import org.greenrobot.eventbus.EventBus;
import unnamed.PreferencesStore;
import unnamed.SoapParameter;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Activity_Signup extends MAMAppCompatActivity {

    public Button btn_sign_up;
    public EditText etxt_username,etxt_password;




    /**
     * Sends a single userId parameter equal to the username, and uses the same username and
     * password for NTLM authentication. The raw response string is returned for doInBackground to
     * interpret.
     */
    private String getPRList(String username, String password, String pr_status) {

        List<SoapParameter> virtual_Param = new ArrayList<>();

        SoapParameter virtual_Param_ = new SoapParameter();
        virtual_Param_.setName("userId");
        virtual_Param_.setValue(username);
        virtual_Param_.setType(String.class);

        virtual_Param.add(virtual_Param_);
        return SOAPRequestHelper.callSOAP_NTLM(username,password,"GetUserDetails ",virtual_Param,60000,"GetUserDetails", "http://schemas.cordys.com/TIMESHEET");
    }

    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        super.onMAMCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);

        etxt_username = (EditText) findViewById(R.id.etxt_username);
        etxt_password = (EditText) findViewById(R.id.etxt_password);

        btn_sign_up = (Button) findViewById(R.id.btn_sign_up);
        btn_sign_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AsyncUserAuthenticator asyncUserAuthenticator = new AsyncUserAuthenticator();
                // The three strings become param[0], param[1] and param[2] in doInBackground.
                asyncUserAuthenticator.execute(etxt_username.getText().toString(),etxt_password.getText().toString(),"1");
            }
        });
    }


    @Override
    public void onStart(){
        super.onStart();
        // to register the subscriber with event bus
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop(){
        // to Unregister the subscriber with event bus
        EventBus.getDefault().unregister(this);
        super.onStop();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void redirectToTestHome(AsyncTestedMessage message){

    }


    public class AsyncUserAuthenticator extends AsyncTask<String, String, String> {

        public ProgressDialog progressDialog = null;
        public String message;

        @Override
        public String doInBackground(String... param) {
            String responseString = getPRList(param[0], param[1], param[2]);
            if (responseString != null) {
                Log.d("response>>>", responseString);
            } else {
                return "-1";
            }
            switch (responseString) {
                case "1":
                case "4":
                case "001":
                    return responseString;
                default:
                    try {
                        JSONObject jsonObject = new JSONObject(responseString);
                        // A response without a "message" key throws, and the catch below returns
                        // "7".
                        String status = jsonObject.getString("message");
                        if (status.equalsIgnoreCase("SUCCESS")) {

                            // These are the keys Activity_Signature_Status reads later: "username"
                            // in MyPrefsFile and "password" in PreferencesStore.
                            SharedPreferences.Editor editor = getSharedPreferences("MyPrefsFile", MODE_PRIVATE).edit();
                            editor.putString("username", etxt_username.getText().toString());
                            PreferencesStore.putEncrypted("password", etxt_password.getText().toString());
                            editor.apply();

                            Intent intent = new Intent(getApplicationContext(),MainActivity.class);
                            startActivity(intent);
                            // Success returns "-1", the same code as the failure branch below.
                            // onPostExecute therefore adds no Toast for either, and the failure
                            // branch has already shown its own.
                            return "-1";
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(Activity_Signup.this, "Something Went Wrong!..", Toast.LENGTH_SHORT).show();
                                }
                            });
                            return "-1";
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        return "7";
                    }

            }
        }

        @Override
        public void onPostExecute(String integer) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // An error Toast appears for "1", "4", "001" and "7". A null response also returns
            // "-1", so it gets no Toast.
            if (!"-1".equals(integer)) {
                Toast.makeText(Activity_Signup.this, "Something Went Wrong!..", Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * Shows a non-cancellable spinner on the UI thread before the call. onPostExecute
         * dismisses it.
         */
        @Override
        public void onPreExecute() {
            progressDialog = new ProgressDialog(Activity_Signup.this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Loading");
            progressDialog.show();
        }

    }


}
