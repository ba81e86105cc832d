/*
 * One FormRequestPojo holds the form's state. onMAMCreate fills it from the "data" extra (or
 * starts it empty) and copies its answers into the views; submit validates, copies the views back,
 * adds the user's stored details and today's date, flattens every field into a string map and
 * posts it. The response either just shows its message or, on status "filled", hands the saved
 * declaration to the viewer and closes this screen.
 */
package com.torvirel.meconnect.selfdeclaration;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.torvirel.meconnect.R;
import com.torvirel.meconnect.base1.BaseActivity;
import com.torvirel.meconnect.constants.CustomData;
import com.torvirel.meconnect.selfdeclaration.FormReqResponsePojo.FormRequestPojo;
import com.torvirel.meconnect.selfdeclaration.FormReqResponsePojo.FormResponseClass;
import com.torvirel.meconnect.selfdeclaration.network.MWCApi;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.PreferencesStore;
import unnamed.RetrofitClient;
import unnamed.SharedPrefs;

/**
 * The self-declaration form. It opens blank, or with the answers of the last declaration (the "data"
 * extra, when that one has expired). Submit sends the answers with the user's details to
 * back2office/decl_save; a declaration that the service has saved opens in ViewFilledSelfDeclaration.
 */
public class MedicalFormActivity extends BaseActivity {
    /**
     * One instance serves both conversions: mapping the incoming extra onto the form and
     * flattening the form into request parameters.
     */
    private final Gson gson = new Gson();
    private FormRequestPojo form;
    private EditText contactNumber, emergencyContact, workLocation;
    private CheckBox fever, cough, soreThroat, breathlessness, covidContact, travel, vaccinated;
    /**
     * Built once at creation, shown just before the request and dismissed in both callbacks, so it
     * stays up until an answer or a failure arrives.
     */
    private Dialog progressDialog;

    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        super.onMAMCreate(savedInstanceState);
        setContentView(R.layout.activity_medical_form);
        progressDialog = CustomData.showLoadingDialog(this);
        contactNumber = findViewById(R.id.et_contact_number);
        emergencyContact = findViewById(R.id.et_emergency_contact);
        workLocation = findViewById(R.id.et_work_location);
        fever = findViewById(R.id.cb_fever);
        cough = findViewById(R.id.cb_cough);
        soreThroat = findViewById(R.id.cb_sore_throat);
        breathlessness = findViewById(R.id.cb_breathlessness);
        covidContact = findViewById(R.id.cb_covid_contact);
        travel = findViewById(R.id.cb_travel);
        vaccinated = findViewById(R.id.cb_vaccinated);

        Serializable data = getIntent().getSerializableExtra("data");
        // The extra is converted through a JSON tree, so any serializable object whose field names
        // match FormRequestPojo's fills the form; names that do not match are dropped and fields
        // it lacks stay null.
        form = data == null ? new FormRequestPojo() : gson.fromJson(gson.toJsonTree(data), FormRequestPojo.class);
        // TextView treats null text as empty, so a blank form's null values show as empty fields.
        contactNumber.setText(form.getContactNumber());
        emergencyContact.setText(form.getEmergencyContactNumber());
        workLocation.setText(form.getLocation());
        // Calling equalsIgnoreCase on the literal is null-safe, so a null answer leaves the box
        // unchecked, while "YES" or "Yes" checks it.
        fever.setChecked("yes".equalsIgnoreCase(form.getFever()));
        cough.setChecked("yes".equalsIgnoreCase(form.getCough()));
        soreThroat.setChecked("yes".equalsIgnoreCase(form.getSoreThroat()));
        breathlessness.setChecked("yes".equalsIgnoreCase(form.getBreathlessness()));
        covidContact.setChecked("yes".equalsIgnoreCase(form.getInContactWithCovidCase()));
        travel.setChecked("yes".equalsIgnoreCase(form.getHasTravel()));
        vaccinated.setChecked("yes".equalsIgnoreCase(form.getIsVaccinated()));
        findViewById(R.id.btn_submit_declaration).setOnClickListener(v -> submit());
    }

    /**
     * Writes the lowercase "yes" and "no" that the loading code reads back without regard to case.
     */
    private static String answer(CheckBox box) {
        return box.isChecked() ? "yes" : "no";
    }

    /** The emergency contact must be a 10 digit number; the other answers are sent as given. */
    public final void submit() {
        String emergencyNumber = emergencyContact.getText().toString().trim();
        // The trimmed text must be exactly ten ASCII digits: " 9876543210 " passes, but
        // "+919876543210" and "98765 43210" fail. On failure the form is left untouched and
        // nothing is sent; the contact number itself is not checked.
        if (!emergencyNumber.matches("[0-9]{10}")) {
            CustomData.showToast(this, getString(R.string.emergency_contact_field_error));
            return;
        }
        // Reached only after validation, so a rejected submit never overwrites the answers loaded
        // from the extra.
        form.setContactNumber(contactNumber.getText().toString().trim());
        form.setEmergencyContactNumber(emergencyNumber);
        form.setLocation(workLocation.getText().toString().trim());
        form.setFever(answer(fever));
        form.setCough(answer(cough));
        form.setSoreThroat(answer(soreThroat));
        form.setBreathlessness(answer(breathlessness));
        form.setInContactWithCovidCase(answer(covidContact));
        form.setHasTravel(answer(travel));
        form.setIsVaccinated(answer(vaccinated));
        // Identity and organisation fields are read from the stored preferences at each submit,
        // and they replace any values that came in with the extra.
        form.setTokenId(PreferencesStore.getEncrypted("s_userIdKey"));
        // Only "%20" is turned back into a space ("A%20B" becomes "A B"); other escapes stay as
        // stored.
        form.setName(SharedPrefs.getString(this, "name", "").replace("%20", " "));
        form.setCompanyCode(PreferencesStore.getEncrypted("compCode"));
        form.setPersonalArea(PreferencesStore.getEncrypted("perArea"));
        form.setPersonalSubArea(PreferencesStore.getEncrypted("perSubArea"));
        // Today's date in the device's time zone; the US locale keeps the digits ASCII whatever
        // the device's language.
        form.setDeclarationDate(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()));

        Map<String, String> params = new HashMap<>();
        // Gson leaves null fields out of the tree, so unset fields are not sent at all.
        // getAsString works only while every field is a string or number; an object or array field
        // would throw here.
        for (Map.Entry<String, JsonElement> field : gson.toJsonTree(form).getAsJsonObject().entrySet())
            params.put(field.getKey(), field.getValue().getAsString());
        progressDialog.show();
        // Retrofit on Android delivers these callbacks on the main thread, so the dialog and views
        // can be touched directly.
        RetrofitClient.getClient().create(MWCApi.class).postFormData(params).enqueue(new Callback<FormResponseClass>() {
            @Override
            public void onResponse(Call<FormResponseClass> call, Response<FormResponseClass> response) {
                progressDialog.dismiss();
                // body() is null for a non-2xx response or an empty body; both cases show the same
                // not-saved message as a network failure.
                FormResponseClass saved = response.body();
                if (saved == null) {
                    CustomData.showToast(MedicalFormActivity.this, getString(R.string.declaration_not_saved));
                    return;
                }
                // The service's own message is shown for every response that parses, whatever its
                // status.
                CustomData.showToast(MedicalFormActivity.this, saved.getMessage());
                // Only "filled" moves on; any other status keeps the form open with its answers,
                // so the user can submit again.
                if ("filled".equalsIgnoreCase(saved.getStatus())) {
                    Intent intent = new Intent(MedicalFormActivity.this, ViewFilledSelfDeclaration.class);
                    // The saved data, its color and its status are handed to the viewer; finish
                    // removes the form so that Back does not return to it.
                    intent.putExtra("data", saved.getFormData());
                    intent.putExtra("color", saved.getColor());
                    intent.putExtra("status", saved.getStatus());
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void onFailure(Call<FormResponseClass> call, Throwable t) {
                // String.valueOf turns a null message into "null", so the log line always has
                // text.
                Log.d("error", String.valueOf(t.getMessage()));
                progressDialog.dismiss();
                CustomData.showToast(MedicalFormActivity.this, getString(R.string.declaration_not_saved));
            }
        });
    }
}
