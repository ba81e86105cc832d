/*
 * Builds a hub screen with three cards: attendance, self-declaration and seat reservation. On
 * creation the self-declaration and seat cards start hidden, and each is shown only when stored
 * preference flags allow it. One click listener routes the cards. Attendance opens one of two time
 * in/out screens chosen by the stored SF flag, and seat reservation opens a web view with a stored
 * link. Self-declaration first asks the server for the user's form status, then opens the screen
 * that fits that status. The self-declaration and seat cards check connectivity first and show a
 * toast when offline.
 */
package com.torvirel.meconnect.activity.backtowork;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.torvirel.meconnect.R;
import com.torvirel.meconnect.base1.BaseActivity;
import com.torvirel.meconnect.constants.CustomData;
import com.torvirel.meconnect.fragments.timeinoutfragment.TimeInOutFragmentInteract;
import com.torvirel.meconnect.fragments.timeinoutfragment.TimeInOutFragmentInteractMeCentral;
import com.torvirel.meconnect.selfdeclaration.FormReqResponsePojo.FormResponseClass;
import com.torvirel.meconnect.selfdeclaration.MedicalFormActivity;
import com.torvirel.meconnect.selfdeclaration.ViewFilledSelfDeclaration;
import com.torvirel.meconnect.selfdeclaration.network.MWCApi;
import com.torvirel.meconnect.web.MeLinksHealthWebViewActivity;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import unnamed.RetrofitClient;
import unnamed.SharedPrefs;
import unnamed.NetworkUtils;
import unnamed.PreferencesStore;
import unnamed.DateFormats;

/**
 * Acts as its own click listener, so one switch on the view id handles all three cards.
 */
public class BackToWorkActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The self-declaration and seat cards are hidden in initViews before their visibility rules
     * run, so any rule path that returns early leaves them hidden.
     */
    private CardView timeInOutCard,selfDeclarationCard,seatReservationCard;
    /**
     * Reused by each navigation branch in onClick; it only holds the most recently built intent.
     */
    private Intent targetIntent;
    /**
     * Shown before the status request and dismissed on the response, on failure and on a
     * synchronous exception, so no path leaves it open.
     */
    private Dialog progressDialog;
    /**
     * Set only by the multi-entry loop in updateSelfDeclarationVisibility and never reset, so they
     * keep their value for the life of the activity.
     */
    private boolean exactAreaMatch,subAreaMatch;
    private boolean isSeatReservationVisible;
    @Override
    public void onMAMCreate(@Nullable Bundle savedInstanceState) {
        super.onMAMCreate(savedInstanceState);
        setContentView(R.layout.activity_back_to_work);
        initViews();
    }

    private void initViews() {
        // Created once here and reused by every later status check.
        progressDialog = CustomData.showLoadingDialog(this);
        TextView tvHeader = findViewById(R.id.title);
        tvHeader.setText(getString(R.string.back_to_work));
        findViewById(R.id.btn_back).setBackgroundResource(R.drawable.back_arrow_b);
        timeInOutCard = findViewById(R.id.card_my_attendance);
        selfDeclarationCard=findViewById(R.id.card_self_declaration);
        seatReservationCard=findViewById(R.id.card_seat_reservation);
        // Both optional cards start hidden; the two update calls below are the only places that
        // can make them visible.
        selfDeclarationCard.setVisibility(View.GONE);
        seatReservationCard.setVisibility(View.GONE);
        timeInOutCard.setOnClickListener(this);
        selfDeclarationCard.setOnClickListener(this);
        seatReservationCard.setOnClickListener(this);
        updateSelfDeclarationVisibility();
        updateSeatReservationVisibility();
}
    @Override
    public void onClick(View v) {
        String msg;
        switch (v.getId()) {
            case R.id.card_my_attendance:
                Log.i("onClick", "layoutTimeInOut");
                // Any stored flag other than the exact text NON-SF counts as SF and opens the
                // MeCentral attendance screen.
                if (isSfUser())
                {
                    Log.i("checkSF_NonSF", "SF");
                    targetIntent = new Intent(this, TimeInOutFragmentInteractMeCentral.class);
                }
                else {
                    Log.i("checkSF_NonSF", "NON-SF");
                    targetIntent = new Intent(this, TimeInOutFragmentInteract.class);
                }
                // Tells the target screen it was opened from this hub, under a key and value taken
                // from string resources.
                targetIntent.putExtra(getString(R.string.from), getString(R.string.from_back_to_work));
                targetIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(targetIntent);
                break;
            case R.id.card_self_declaration:
                Log.i("onClick", "layoutSelfDeclaration");
                // The status check needs the server, so it is skipped when offline and the user
                // gets a toast instead.
                if (!NetworkUtils.isNetworkAvailable(this)) {
                    msg = getString(R.string.no_internet);
                    CustomData.showToast(this, msg);
                    return;
                }
                DateFormats.logEvent(this, "Self Declaration");
                checkSelfDeclarationStatus();
                break;

            case R.id.card_seat_reservation:
                Log.i("onClick", "layoutSeatReservation");
                if (NetworkUtils.isNetworkAvailable(this))
                {
                    String sLinneSeatReservation= SharedPrefs.getString(this, this.getString(R.string.IS_SEAT_RESERVATION_URL), "");
                    // With no stored URL the click does nothing and shows no message.
                    if (!TextUtils.isEmpty(sLinneSeatReservation))
                    {
                        DateFormats.logEvent(this, this.getString(R.string.linne_title));
                        targetIntent = new Intent(this, MeLinksHealthWebViewActivity.class);
                        targetIntent.putExtra("sTag", this.getString(R.string.linne_title));
                        // Reads the same preference again rather than reusing the value already
                        // checked above.
                        targetIntent.putExtra("link", SharedPrefs.getString(this, this.getString(R.string.IS_SEAT_RESERVATION_URL), ""));
                        startActivity(targetIntent);
                    }
                }
                else
                {
                    msg = getString(R.string.no_internet);
                    CustomData.showToast(this, msg);
                }
                break;
            default:
                Log.e("Default", getString(R.string.wrong_nav_title));
        }
    }
    private void checkSelfDeclarationStatus()
    {
        try {
            // The dialog is shown before the asynchronous call and closed in every outcome, so the
            // user cannot start overlapping requests behind it.
            progressDialog.show();
            Retrofit retrofit= RetrofitClient.getClient();
            MWCApi apiInterface=retrofit.create(MWCApi.class);
            Call<FormResponseClass> request = apiInterface.getstatus(PreferencesStore.getString("s_userIdKey"));
            // Retrofit delivers these callbacks on the Android main thread, so they can touch the
            // dialog and start activities directly.
            request.enqueue(new Callback<FormResponseClass>() {
                @Override
                public void onResponse(Call<FormResponseClass> call, Response<FormResponseClass> response) {
                    progressDialog.dismiss();
                    if (response.isSuccessful()) {
                        String status = response.body().getStatus();
                        String color = response.body().getColor();

                        // The status is matched without regard to case: filled opens the read-only
                        // view, expired reopens the form with the old answers, and any other
                        // status opens an empty form.
                        if (!status.isEmpty() && status.equalsIgnoreCase("filled")) {
                            HashMap<String,String> formData = response.body().getFormData();
                            Intent i = new Intent(BackToWorkActivity.this, ViewFilledSelfDeclaration.class);
                            Bundle bundle = new Bundle();
                            // The form data map is passed as a Serializable, together with the
                            // colour and status, so the next screen can show or prefill the
                            // previous answers.
                            bundle.putSerializable("data", formData);
                            bundle.putString("color", color);
                            bundle.putString("status", status);
                            i.putExtras(bundle);
                            startActivity(i);
                        } else if (!status.isEmpty() && status.equalsIgnoreCase("expired")) {
                            HashMap<String,String> formData = response.body().getFormData();
                            Intent i = new Intent(BackToWorkActivity.this, MedicalFormActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("data", formData);
                            bundle.putString("color", color);
                            bundle.putString("status", status);
                            i.putExtras(bundle);
                            startActivity(i);
                        } else {
                            Intent i = new Intent(BackToWorkActivity.this, MedicalFormActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("status", status);
                            i.putExtras(bundle);
                            startActivity(i);
                            // This is the only branch that closes the hub, so Back from the new
                            // form does not return here.
                            finish();
                        }
                    } else {
                        // A non-2xx reply only shows a toast; the user stays on the hub and can
                        // tap the card again.
                        CustomData.showToast(BackToWorkActivity.this, "Unable to fetch status. Please try again.");
                    }
                }

                @Override
                public void onFailure(Call<FormResponseClass> call, Throwable t) {
                    // A network failure closes the dialog but shows the user no message.
                    Log.d("error", String.valueOf(t.getMessage()));
                    progressDialog.dismiss();
                }
            });

        } catch (Exception e) {
            progressDialog.dismiss();
        }
    }
    private boolean isSfUser()
    {
        return !(PreferencesStore.getString("sfFlag").equals("NON-SF"));
    }

    //-------------------------------------------------------    SEAT RESERVATION    ---------------------------------------------------------------------------

    private void updateSeatReservationVisibility() {
        try
        {
            // The stored string is handed to DateFormats.isEnabled, which decides the card's
            // visibility; the result is also kept in a field.
            isSeatReservationVisible = DateFormats.isEnabled(this,SharedPrefs.getString(this, this.getString(R.string.IS_SEAT_RESERVATION_VISIBLE), ""));
            if (isSeatReservationVisible) {
                seatReservationCard.setVisibility(View.VISIBLE);
            } else {
                seatReservationCard.setVisibility(View.GONE);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    // Shows the self declaration card unless the user's area (or area:sub-area) is listed as not applicable
    private void updateSelfDeclarationVisibility() {
        try
        {
            String Self_declaration = SharedPrefs.getString(this,"Self_Declaration","");
            String not_applicable;
            // The feature flag is compared without regard to case; if it is not true, the card
            // stays hidden.
            if(Self_declaration.toLowerCase().equals("true"))
            {
                not_applicable =SharedPrefs.getString(this,"Self_Declaration_Not","");
                if(!TextUtils.isEmpty(not_applicable)){
                    Log.e("Self_Declaration_Not",not_applicable);
                    // This is a substring test on the whole stored list, so it only pre-filters
                    // the list; the checks below look at each entry.
                    if(not_applicable.contains(PreferencesStore.getString("perArea"))) {
                        // Splits on commas and trims the spaces around them, so a list such as
                        // A1:X, B2:Y gives two area:sub-area entries.
                        List<String> mappingList= Arrays.asList(not_applicable.split("\\s*,\\s*"));
                        if(mappingList.size()==1)
                        {
                            // An entry with no colon makes areaParts[1] throw; the catch below
                            // then leaves the card hidden.
                            String[] areaParts = mappingList.get(0).split(":");
                            Log.e("Single",areaParts[0]+" =Single= "+areaParts[1]);
                            // With a single entry, an all-area entry, or an empty stored sub-area,
                            // returns here and so leaves the card hidden. A sub-area that does not
                            // match falls through and makes the card visible.
                            if(areaParts[1].equals(getString(R.string.all_area)))
                            {
                                return ;
                            }else if(!TextUtils.isEmpty(PreferencesStore.getString("perSubArea")))
                            {
                                if(mappingList.get(0).contains(PreferencesStore.getString("perArea")+":"+PreferencesStore.getString("perSubArea"))){
                                    selfDeclarationCard.setVisibility(View.GONE);
                                    return ;
                                }
                            }
                            else
                            {
                                return ;
                            }

                        }
                        else
                            {
                            // Stops at the first entry whose area contains the user's area and
                            // whose sub-area is the all-area value or matches the user's
                            // area:sub-area pair.
                            for (int i = 0; i < mappingList.size(); i++) {
                                String[] areaParts = mappingList.get(i).split(":");
                                Log.e("Multiple", areaParts[0]+" =Multiple= "+areaParts[1]);
                                if (areaParts[0].contains(PreferencesStore.getString("perArea"))) {
                                    if (areaParts[1].equals(getString(R.string.all_area))) {
                                        exactAreaMatch = true;
                                        break;
                                    } else if (!TextUtils.isEmpty(PreferencesStore.getString("perSubArea"))) {
                                        if (mappingList.get(i).contains(PreferencesStore.getString("perArea") + ":" + PreferencesStore.getString("perSubArea"))) {
                                            subAreaMatch = true;
                                            break;
                                        }
                                    }

                                }
                            }
                            // Any match in the list hides the card. If nothing matches, the code
                            // falls through to the visible state below.
                            if (exactAreaMatch||subAreaMatch)
                            {
                                selfDeclarationCard.setVisibility(View.GONE);
                                return ;
                            }
                        }
                    }
                }
                // Reached only when the feature is enabled and no exclusion rule matched the
                // user's area.
                selfDeclarationCard.setVisibility(View.VISIBLE);
                return ;
            }

        }
        catch (Exception e)
        {
            // A parsing error only prints the stack trace, so the card keeps the hidden state set
            // in initViews.
            e.printStackTrace();
        }
    }

}
