/*
 * Shows a user's passport details as a list and lets them edit and submit the details.
 * onCreateView or setUserVisibleHint run initViews and then fetchPersonalDetails. onFirstResponse
 * passes the passport feed to parsePassportDetails, which fills both the list rows and the
 * passportDetails map, and then requests the country list. onSecondResponse turns that list into
 * nationalities and countryMap. The edit dialog reads these shared fields to prefill and validate
 * its inputs, so a nationality can be chosen only after the country list has arrived. Submitting
 * runs PassportUpdateTask, which refetches the details after a 201 reply.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvirel.meconnect.constants.CustomData;
import com.torvirel.meconnect.pojo.whatsnew.FlyerDetails;
import com.torvirel.meconnect.R;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class PassportDetailsFragment extends Fragment implements ResponseListener<String> {
    public View rootView;
    public Button addButton, saveButton;
    public RecyclerView recyclerView;
    public Calendar calendar;
    public DatePickerDialog datePickerDialog;
    /**
     * List rows built from the passport feed. It holds every returned field except Place of Birth
     * and stays null until a feed with entries is parsed.
     */
    public ArrayList<FlyerDetails> flyerDetails = null;
    public FlyerAdapter2 adapter;
    /**
     * Label-to-value map for the six passport labels, read by the edit dialog. initViews replaces
     * it with an empty map and parsePassportDetails only adds or overwrites, so a label missing
     * from a later feed keeps its earlier value until the next initViews.
     */
    public HashMap<String,String> passportDetails;

    /**
     * Country names in feed order for the nationality suggestions; null until a country feed with
     * entries arrives.
     */
    public ArrayList<String> nationalities;
    /**
     * Maps a country name to the code sent as Iscot; the edit dialog also reads it in reverse to
     * show a stored code as a name. A repeated name keeps its last code, while nationalities lists
     * that name twice.
     */
    public HashMap<String, String> countryMap;


    /**
     * Set true by setUserVisibleHint when it has already initialized an existing view, so
     * onCreateView skips its own initialization and fetch.
     */
    public boolean initialized = false;

    public final void fetchPersonalDetails() {

        // Offline, a toast is shown and the host activity is closed, so the screen never stays
        // open without data.
        if (NetworkUtils.isConnected(getActivity())) {
            // Tag "1" marks this passport request; the country request made from onFirstResponse
            // uses "2".
            SecureHttpTask secureHttpTask = new SecureHttpTask(getActivity(), this,
                    PreferencesStore.getEncrypted("s_userIdKey"),
                    PreferencesStore.getEncrypted("s_passwordKey"),
                    "https://hr-portal.example/sap/opu/odata/sap/ZHR_TRV_PERSONAL_DET_SRV/PpDetSet",
                    "1");
            secureHttpTask.execute();
        } else
        {
            CustomData.showToast(getActivity(),getString(R.string.networkerror));
            getActivity().finish();
        }
    }







    public final void initViews() {

        // A fresh map on each call, so details from an earlier load are dropped before the new
        // fetch fills the map.
        passportDetails=new HashMap<>();



        calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);


        recyclerView = (RecyclerView) rootView.findViewById(R.id.passport_recyclerView);
        recyclerView.setHasFixedSize(true);

            /* LinearLayoutManager is used here, this will layout the elements in a similar fashion
             to the way ListView would layout elements. The RecyclerView.LayoutManager defines how
              elements are laid out.*/
        LinearLayoutManager rvLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(rvLayoutManager);

        saveButton = (Button) rootView.findViewById(R.id.btn_save);
        addButton = (Button) rootView.findViewById(R.id.btn_edit);
        // Save starts visible and Add hidden; responses without passport entries swap the two
        // buttons.
        saveButton.setVisibility(View.VISIBLE);
        addButton.setVisibility(View.GONE);

        // Both buttons open the same edit dialog. If the map is still empty, the dialog's text
        // fields start blank.
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (passportDetails != null) {
                    showEditDialog(passportDetails);
                }
            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (passportDetails != null) {
                    showEditDialog(passportDetails);
                }
            }
        });
    }

    @TargetApi(Build.VERSION_CODES.N)
    @Override
    public void onFirstResponse(String personalDetailsResult) {
        Log.e("Result", personalDetailsResult);
        // The response can arrive after the fragment is detached; getActivity() is then null, and
        // every later step needs it.
        if (getActivity() == null) return;
        if (personalDetailsResult != null && !personalDetailsResult.equals("")) {
            // Only a leading "null" is removed before parsing; field text is left as it is.
            personalDetailsResult = personalDetailsResult.startsWith("null") ? personalDetailsResult.substring(4) : personalDetailsResult;

            parsePassportDetails(personalDetailsResult);
        }
        else {
           getActivity().runOnUiThread(new Runnable() {
               @Override
               public void run() {
                   addButton.setVisibility(View.VISIBLE);
                   saveButton.setVisibility(View.GONE);
               }
           });

        }

        // The country list is requested after every passport response, including empty ones.
        // Offline, this request is skipped without any message.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (NetworkUtils.isConnected(getActivity())) {
                    SecureHttpTask secureHttpTask = new SecureHttpTask(getActivity(), PassportDetailsFragment.this,
                            PreferencesStore.getEncrypted("s_userIdKey"),
                            PreferencesStore.getEncrypted("s_passwordKey"),
                            "https://hr-portal.example/sap/opu/odata/sap/ZHR_TRV_PERSONAL_DET_SRV/CountrySet",
                            "2");
                    secureHttpTask.execute();
                }


            }
        });




    }

    @Override
    public void onSecondResponse(String result) {
        Log.e("result",result);



        XmlParser2 xmlParser2 = new XmlParser2();

        Document document = xmlParser2.parse(result);
        // Only a feed containing entries rebuilds the country data. An error reply shows a toast,
        // while an empty feed or empty string changes nothing and leaves earlier country data in
        // place.
        if (result.contains("<entry")) {

            nationalities = new ArrayList<>();
            countryMap = new HashMap<>();

            NodeList properties = document.getElementsByTagName("m:properties");

            if (properties.getLength() > 0) {

                // Each m:properties block is one country: d:Landx is the display name and d:Iscot
                // the code.
                for (int i = 0; i < properties.getLength(); i++) {
                    Element element = (Element) properties.item(i);

                    nationalities.add(xmlParser2.getElementValue(element, "d:Landx"));
                    countryMap.put(xmlParser2.getElementValue(element, "d:Landx"),
                            xmlParser2.getElementValue(element, "d:Iscot"));


                }
            }

        } else if (result.contains("<error")) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    CustomData.showToast(getActivity(), getString(R.string.servererror));
                }
            });
        } else if (!result.contains("<entry") && result.contains("<feed")) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {

                }
            });
        } else if (result.equals("")) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {

                }
            });
        }

    }

    @Override
    public void onThirdResponse(String response) {

    }

    @Override
    public void onFourthResponse(String response) {

    }






    public final void parsePassportDetails(final String result) {

        // Labels copied into passportDetails. Rows with any other d:Fnam still go into the list
        // but not into the map.
        final ArrayList<String>fields=new ArrayList<String>()
        {{
            add("Passport No.");
            add("Nationality");
            add("Place of Birth");
            add("Place of Issue");
            add("Date of Issue");
            add("Date of Expiry");



        }};

        XmlParser2 xmlParser2 = new XmlParser2();

        Document document = xmlParser2.parse(result);
        // A feed with entries rebuilds flyerDetails. A feed with no entries shows Add and clears
        // the list, and an error reply shows a toast.
        if (result.contains("<entry")) {
            flyerDetails = new ArrayList<>();

            NodeList properties = document.getElementsByTagName("m:properties");

            if (properties.getLength() > 0) {

                for (int i = 0; i < properties.getLength(); i++) {
                    Element element = (Element) properties.item(i);

                    // Map keys are the exact d:Fnam text, so this match is case-sensitive, unlike
                    // the Place of Birth check below. A label repeated in the feed keeps its last
                    // value.
                    if (fields.contains(xmlParser2.getElementValue(element, "d:Fnam")))
                    {
                        passportDetails.put(xmlParser2.getElementValue(element, "d:Fnam"),xmlParser2.getElementValue(element, "d:Fval"));

                    }

                        FlyerDetails flyerDetail = new FlyerDetails();
                        flyerDetail.setKey1(xmlParser2.getElementValue(element, "d:Key1"));
                        flyerDetail.setFnam(xmlParser2.getElementValue(element, "d:Fnam"));
                        flyerDetail.setFval(xmlParser2.getElementValue(element, "d:Fval"));

                        // Place of Birth stays in the map for the edit dialog but is left out of
                        // the list rows.
                        if (!xmlParser2.getElementValue(element, "d:Fnam").equalsIgnoreCase("Place of Birth"))
                            flyerDetails.add(flyerDetail);

                }


                // Reached only when at least one m:properties block exists. If the entries contain
                // none, the list and buttons are left as they were.
                try {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The list can be empty here only when every block was Place of Birth;
                            // Add is then shown instead of Save.
                            if (flyerDetails.size() > 0) {

                                adapter = new FlyerAdapter2(getActivity(), flyerDetails);
                                recyclerView.setAdapter(adapter);
                            }
                            else
                            {
                                addButton.setVisibility(View.VISIBLE);
                                saveButton.setVisibility(View.GONE);
                            }
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (result.contains("<error")) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    CustomData.showToast(getActivity(), getString(R.string.servererror));
                }
            });
        } else if (!result.contains("<entry") && result.contains("<feed")) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    addButton.setVisibility(View.VISIBLE);
                    saveButton.setVisibility(View.GONE);
                    recyclerView.setAdapter(null);
                }
            });
        } else if (result.equals("")) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {

                }
            });
        }


    }


    /**
     * Opens a picker that writes the chosen date into view as dd.MM.yyyy. date is the field's
     * current text, used as the start date; from is "Issue" or "Expiry"; other is the opposite
     * date, used as a bound.
     */
    public void showDatePicker(final TextView view, String date, String from,String other) {

        // Any exception while building the dialog is swallowed, and the picker is then not shown.
        try {
            calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            datePickerDialog = new DatePickerDialog(getContext(), DatePickerDialog.THEME_DEVICE_DEFAULT_DARK, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {

                    String dateString = "";
                    // Month index i1 is zero-based, so it is padded when below 9. Day 5 with month
                    // index 2 gives "05.03." followed by the year, and month index 9 gives "10".
                    dateString = ((i2 < 10) ? ("0" + i2) : String.valueOf(i2)) + "." + ((i1 < 9) ? ("0" + (i1 + 1)) : String.valueOf(i1 + 1)) + "." + i;
                    view.setText(dateString);

                }
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

            // Text that fails to parse as dd.MM.yyyy falls back to today as the starting date.
            if (!TextUtils.isEmpty(date)) {

                try{
                    Date stDate = new SimpleDateFormat("dd.MM.yyyy").parse(date);
                    Calendar selectedDate = Calendar.getInstance();

                    selectedDate.setTime(stDate);
                    datePickerDialog.updateDate(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH));
                }
                catch (Exception e)
                {
                    datePickerDialog.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                }
            } else {
                datePickerDialog.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

            }


            // The expiry picker cannot go before the issue date. The caller opens it only once the
            // issue date is filled, and a bound that fails to parse is logged and ignored.
            if(from.equalsIgnoreCase("Expiry"))
            {
                SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy");
                try {
                    Date strDate = sdf.parse(other);
                    datePickerDialog.getDatePicker().setMinDate(strDate.getTime() );
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }

            // The issue picker cannot go past the expiry date, but only when an expiry date is
            // set.
            if(from.equalsIgnoreCase("Issue")&&!TextUtils.isEmpty(other))
            {
                SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy");
                try {
                    Date strDate = sdf.parse(other);
                    datePickerDialog.getDatePicker().setMaxDate(strDate.getTime() );
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }


            datePickerDialog.show();
        } catch (Exception e) {

        }
    }


    /**
     * Posts the edited passport fields as JSON while a loading dialog shows. As an inner class it
     * can refetch through the fragment on success.
     */
    public class PassportUpdateTask extends BackgroundTask<String, String, String> {

        public String employeeNumber="";
        public String idNumber="";
        public String issueDate="";
        public String expiryDate="";
        public String issuePlace="";
        public String nationalityCode="";
        public Context context;
        /**
         * HTTP status of the reply. It stays 0 when no reply was received, which onPostExecute
         * treats as failure.
         */
        public int statusCode;

        public Dialog progressDialog;

        /**
         * type is accepted but not stored; the dialog passes the extra field's text there.
         */
        public PassportUpdateTask(Context context,String employeeNumber,String idNumber,String type,String issueDate, String expiryDate, String issuePlace, String nationalityCode) {

            this.employeeNumber=employeeNumber;
            this.idNumber=idNumber;
            this.issueDate=issueDate;
            this.context=context;
            this.expiryDate=expiryDate;
            this.issuePlace=issuePlace;
            this.nationalityCode=nationalityCode;
            // The dialog is made here, shown in onPreExecute and dismissed in onPostExecute, so
            // each task instance pairs with one dialog.
            this.progressDialog=CustomData.showLoadingDialog(context);

        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();

        }

        @Override
        public String doInBackground(String... strings) {
            String response = null;
            HttpResponse httpResponse = null;
            // Basic credentials are "user:password", base64-encoded without line breaks as the
            // Basic scheme expects.
            String creds = (PreferencesStore.getEncrypted("s_userIdKey") +
                    ":" + PreferencesStore.getEncrypted("s_passwordKey"));
            byte[] data = creds.getBytes();

            HttpClient client = new DefaultHttpClient();
            HttpPost requestPost = new HttpPost("https://hr-portal.example/sap/opu/odata/sap/ZHR_TRV_PERSONAL_DET_SRV/PpUpdateSet");




            String base64Creds = "Basic " + Base64.encodeToString(data, Base64.NO_WRAP);

            // The stored auth type picks the header, either a bearer token or Basic. When the type
            // is empty or matches neither, the request goes without an Authorization header.
            if (!TextUtils.isEmpty(PreferencesStore.getEncrypted(Constants.AUTH_TYPE_KEY))) {

                if (PreferencesStore.getEncrypted(Constants.AUTH_TYPE_KEY)
                        .equals(Constants.AUTH_TYPE_BEARER)) {

                    requestPost.addHeader("authorization", Constants.BEARER_PREFIX +
                            PreferencesStore.getEncrypted(Constants.TOKEN_KEY));
                } else if (PreferencesStore.getEncrypted(Constants.AUTH_TYPE_KEY)
                        .equals(Constants.AUTH_TYPE_BASIC)) {

                    requestPost.addHeader("Authorization", base64Creds);
                }
            }


            requestPost.setHeader("X-Requested-With", "X");
            requestPost.setHeader("Content-type", "application/json");


            try {
                // The body has the form {"d": {Pernr, Icnum, Fpdat, Expid, Isspl, Iscot}}, and the
                // dates arrive already as yyyyMMdd.
                JSONObject jsonObject = new JSONObject();
                JSONObject payload = new JSONObject();

                try {
                    jsonObject.put("Pernr", employeeNumber);
                    jsonObject.put("Icnum", idNumber);
                    jsonObject.put("Fpdat", issueDate);
                    jsonObject.put("Expid", expiryDate);
                    jsonObject.put("Isspl", issuePlace);
                    jsonObject.put("Iscot", nationalityCode);
                    payload.put("d", jsonObject);


                } catch (JSONException e) {
                    e.printStackTrace();
                }


                StringEntity entity = new StringEntity(payload.toString(), "UTF-8");
                requestPost.setEntity(entity);


            } catch (Exception e) {
                e.printStackTrace();
            }



            // Network failures are logged and leave httpResponse null, so the task returns null
            // with statusCode 0.
            try {
                httpResponse = client.execute(requestPost);
            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (httpResponse != null) {

                try {
                    response = EntityUtils.toString(httpResponse.getEntity());
                } catch (org.apache.http.ParseException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (httpResponse != null) {
                statusCode = httpResponse.getStatusLine().getStatusCode();
            }
            return response;

        }


        @Override
        @TargetApi(Build.VERSION_CODES.N)
        public void onPostExecute(String result) {
            progressDialog.dismiss();
            try {
                // Only 201 counts as success. It triggers fetchPersonalDetails so that the list
                // shows the saved values.
                if (statusCode == 201) {
                    CustomData.showToast(context, "Passport Details Updated Successfully");
                    fetchPersonalDetails();
                } else {
                    CustomData.showToast(context, getString(R.string.servererror));
                }


            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Opens a full-screen form that can't be cancelled, prefilled from the given map. Only the
     * close icon or a submit that passes validation dismisses it.
     */
    public final void showEditDialog(final HashMap<String,String>passportDetails) {
        final Dialog dialog = new Dialog(getActivity());
        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layoutInflater.inflate(R.layout.flyer_details_layout, null, false));
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        dialog.setCancelable(false);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        dialog.show();

        ImageView imageView = (ImageView) dialog.findViewById(R.id.img_close);
        Button submitButton = (Button) dialog.findViewById(R.id.btn_submit);


        final EditText passportNo = (EditText) dialog.findViewById(R.id.et_passport);
        final AutoCompleteTextView nationality = (AutoCompleteTextView) dialog.findViewById(R.id.auto_complete);

        final EditText placeOfBirth=(EditText)dialog.findViewById(R.id.et_place_of_birth1);

        final EditText placeOfIssue = (EditText) dialog.findViewById(R.id.et_place_of_issue1);
        final EditText issueDate = (EditText) dialog.findViewById(R.id.et_issue_date);
        final EditText extra = (EditText) dialog.findViewById(R.id.et_id2);
        // The date fields ignore typing; their text changes only through showDatePicker.
        issueDate.setKeyListener(null);
        final EditText expiryDate = (EditText) dialog.findViewById(R.id.et_Expiry_date);
        expiryDate.setKeyListener(null);


        try {
            // If the country list has not arrived, nationalities is null. The size call then
            // throws inside this try, and the field gets no suggestions.
            String[] nationalityArray = new String[nationalities.size()];
            nationalityArray = nationalities.toArray(nationalityArray);

            if (nationalities != null && nationalityArray.length > 0) {
                ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, nationalityArray);
                nationality.setAdapter(arrayAdapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        passportNo.setText(passportDetails.get("Passport No."));
        // The stored Nationality value is matched against countryMap's codes to show a country
        // name. An unmatched value gives null, which shows as empty text.
        if(countryMap != null && !TextUtils.isEmpty(passportDetails.get("Nationality")))
        {
            nationality.setText(getKeyByValue(countryMap,passportDetails.get("Nationality")));

        }
        else
        {
            nationality.setText("");
        }
        placeOfBirth.setText(passportDetails.get("Place of Birth"));
        placeOfIssue.setText(passportDetails.get("Place of Issue"));

        // A stored date shorter than ten characters, the length of dd.MM.yyyy, is shown blank. A
        // missing date leaves the field as inflated.
        if(passportDetails.get("Date of Issue")!=null)
        {
            if(passportDetails.get("Date of Issue").length()<10)
                issueDate.setText("");
            else
                issueDate.setText(passportDetails.get("Date of Issue"));
        }

        if(passportDetails.get("Date of Expiry")!=null)
        {
            if(passportDetails.get("Date of Expiry").length()<10)
                expiryDate.setText("");
            else
                expiryDate.setText(passportDetails.get("Date of Expiry"));
        }







        issueDate.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // The issue picker is bounded above by the current expiry text. Each touch
                    // also clears the field's error, and returning false lets the touch continue
                    // to the view.
                    showDatePicker(issueDate,issueDate.getText().toString(),"Issue",expiryDate.getText().toString());
                }
                issueDate.setError(null);
                return false;
            }
        });




        expiryDate.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Expiry needs an issue date first, because the picker uses it as its minimum.
                    if(TextUtils.isEmpty(issueDate.getText().toString()))
                    {
                        issueDate.setError("Enter Date of Issue");
                        issueDate.requestFocus();
                    }
                    else
                    showDatePicker(expiryDate,expiryDate.getText().toString(),"Expiry",issueDate.getText().toString());
                }
                return false;
            }
        });


        submitButton.setOnClickListener(new View.OnClickListener() {
            @TargetApi(Build.VERSION_CODES.N)
            @Override
            public void onClick(View v) {
              // Checks run in field order and stop at the first empty or invalid field, so only one error
              // shows at a time.
              if(TextUtils.isEmpty(passportNo.getText().toString()))
                {
                    passportNo.setError("Enter Passport No.");
                    passportNo.requestFocus();

                }
                else if (TextUtils.isEmpty(nationality.getText().toString())) {

                    nationality.setError("Enter nationality");
                    nationality.requestFocus();

                } else if (countryMap == null || !countryMap.containsKey(nationality.getText().toString())) {

                    // A typed name must match a countryMap key exactly, which means picking a
                    // suggestion. This check also fails while the country list is missing.
                    nationality.setError("Select nationality from the list");
                    nationality.requestFocus();

                } else if (TextUtils.isEmpty(placeOfIssue.getText().toString())) {

                    placeOfIssue.setError("Enter Place of Issue");
                    placeOfIssue.requestFocus();

                } else if (TextUtils.isEmpty(issueDate.getText().toString())) {

                    issueDate.setError("Enter Date of Issue");
                    issueDate.requestFocus();

                } else {
                    issueDate.setError(null);
                    if (TextUtils.isEmpty(expiryDate.getText().toString())) {

                        expiryDate.setError("Enter Date of Expiry");
                        expiryDate.requestFocus();

                    } else {
                        expiryDate.setError(null);
                        try {
                            SimpleDateFormat sdf=new SimpleDateFormat("dd.MM.yyyy");

                            // Both texts come from the picker as dd.MM.yyyy. A ParseException is
                            // logged and nothing is sent.
                            Date issuedOn=sdf.parse(issueDate.getText().toString());
                            Date expiresOn=sdf.parse(expiryDate.getText().toString());



                            // The server format is yyyyMMdd, so 05.03.2031 is sent as 20310305.
                            SimpleDateFormat serverFormat=new SimpleDateFormat("yyyyMMdd");

                            // Offline, nothing is sent and no message is shown, yet the dialog
                            // still closes.
                            if (NetworkUtils.isConnected(getActivity())) {

                                // Arguments in order: the stored user id as employee number, the
                                // passport number, the extra field's text as type, the two
                                // converted dates, the place of issue and the code for the chosen
                                // country name. Place of Birth is neither checked nor sent.
                                PassportUpdateTask passportUpdateTask = new PassportUpdateTask(getActivity(),


                                        PreferencesStore.getEncrypted("s_userIdKey"),
                                        passportNo.getText().toString(),
                                        extra.getText().toString(),
                                        serverFormat.format(issuedOn),
                                        serverFormat.format(expiresOn),
                                        placeOfIssue.getText().toString(),
                                        countryMap.get(nationality.getText().toString())
                                      );

                                passportUpdateTask.execute();


                            }
                        }
                        catch (ParseException e)
                        {
                            e.printStackTrace();
                        }
                            // The dialog closes whether or not an update was sent; the outcome is
                            // reported by the task's toasts.
                            dialog.dismiss();

                    }
                }
            }
        });
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });

    }

    // Returns the first key mapped to the given value, or null if there is none.
    public static <T, E> T getKeyByValue(Map<T, E> map, E value) {
        // The first match comes in the map's iteration order, which a HashMap does not define, so
        // with duplicate values the returned key can vary.
        for (Map.Entry<T, E> entry : map.entrySet()) {
            if (Objects.equals(value, entry.getValue())) {
                return entry.getKey();
            }
        }
        return null;
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_passport_details, container, false);
        // Skipped when setUserVisibleHint has already initialized a view, so the fetch isn't
        // repeated here.
        if(!initialized) {
            initViews();
            fetchPersonalDetails();
        }
        return rootView;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.N)
    public void setUserVisibleHint(boolean isVisibleToUser){

        super.setUserVisibleHint(isVisibleToUser);
        // Each time the fragment becomes visible with a view, it resets passportDetails and
        // refetches. With no view yet, the flag is cleared so onCreateView does the work.
        if(isVisibleToUser){
            if(this.getView() != null){
                initialized = true;
                initViews();
                fetchPersonalDetails();
            }else{
                initialized = false;
            }
        }
    }

}
