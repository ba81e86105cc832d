/*
 * Shows the user's reward e-cards and awards in one RecyclerView and drives redemption, a
 * server-supplied web link and image downloads from its rows. setupViews runs on each resume while
 * the fragment is user-visible: it seeds a six-month date range into the two date views, then
 * loads the e-card list through the Retrofit APIInterface. The date views are the shared state
 * every loader reads, and showDatePicker rewrites them. A redemption flows from showRedeemOptions
 * (or showRedeemDialog) into submitAwardAction, which posts the choice and then reloads the award
 * list through loadAwards for the same range. Each network call shows a loading dialog before
 * enqueueing and dismisses it in its failure callback and at the end of its response callback.
 */
package unnamed;

import androidx.appcompat.app.AlertDialog;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.torvirel.meconnect.R;
import com.torvirel.meconnect.REWARDS.model.My_Awards_List_Model;
import com.torvirel.meconnect.REWARDS.model.My_Awards_model;
import com.torvirel.meconnect.REWARDS.model.My_Ecard_list_Model;
import com.torvirel.meconnect.REWARDS.network.APIInterface;
import com.torvirel.meconnect.activity.manager.ClaimApprovalActivity;
import com.torvirel.meconnect.constants.CustomData;
import com.torvirel.meconnect.web.MeLinksWebViewActivity;
import com.microsoft.intune.mam.client.widget.MAMTextView;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as listener for both row adapters, AwardsAdapter for the award list and
 * AwardActionHandler for the e-card list, which take turns as the adapter of the same
 * recyclerView.
 */
public class AwardsFragment extends Fragment implements AwardsAdapter.AwardsAdapterListener, AwardActionHandler.AwardActionListener {

    public TextView headerView, emptyView, titleView, toDateView, fromDateView;
    /**
     * After a date is picked these hold unformatted year-month-day strings; the loaders read the
     * date views, not these fields.
     */
    public String fromDate, toDate;
    /**
     * Reset to the current time in setupViews; its time becomes the date picker's maximum.
     */
    public Calendar calendar;
    /**
     * Today's date parts captured in setupViews; the picker starts on them when the date view text
     * cannot be parsed.
     */
    public int year, month, dayOfMonth;
    public FloatingActionButton claimFab;
    public RecyclerView recyclerView;
    public ImageView milestoneButton;
    public List<My_Awards_model> awardsList;
    /**
     * Created in setupViews and again whenever the fragment becomes visible with a view; every
     * network call goes through it.
     */
    public APIInterface apiInterface;
    public AwardsAdapter awardsAdapter;
    public View rootView;
    public AwardActionHandler ecardAdapter;
    /**
     * Redeem code sent by submitAwardAction, "C" or "K", set by the radio listener in
     * showRedeemDialog or by award type in showRedeemOptions. Being a field, it keeps the last
     * value between dialogs.
     */
    public String redeemType = "";
    public RadioButton selectedRedeemRadio;
    public RadioGroup redeemTypeGroup;
    public DatePickerDialog datePickerDialog;
    public CardView cardView;

    public AwardsFragment() {
    }

    public static AwardsFragment newInstance() {
        return new AwardsFragment();
    }

    /**
     * Replaces awardsList with the server's awards for the range, sorted by descending id, and
     * installs a fresh AwardsAdapter built from it.
     */
    public void loadAwards(String fromDate, String toDate) {
        Dialog myCustomDialog = CustomData.showLoadingDialog(getActivity());
        try {
            myCustomDialog.show();
            // The third argument is read through PreferencesStore.getEncrypted, keyed by the
            // encryption_key string resource.
            apiInterface.getRecipientAwards(fromDate, toDate, PreferencesStore.getEncrypted(getString(R.string.encryption_key))).enqueue(new Callback<My_Awards_List_Model>() {
                @Override
                public void onFailure(Call<My_Awards_List_Model> call, Throwable th) {
                    System.out.println(th.getMessage());
                    myCustomDialog.dismiss();
                }

                @Override
                public void onResponse(Call<My_Awards_List_Model> call, Response<My_Awards_List_Model> response) {
                    // A missing body, which Retrofit gives for a non-2xx status, ends here with
                    // the current list and adapter still on screen.
                    if (response.body() == null) {
                        myCustomDialog.dismiss();
                        return;
                    }
                    List<My_Awards_List_Model.AaDatum> aaData = response.body().getAaData();
                    // A new list object on each load, so rows from an earlier load are dropped
                    // rather than appended to.
                    AwardsFragment.this.awardsList = new ArrayList<>();
                    for (My_Awards_List_Model.AaDatum aaDatum : aaData) {
                        My_Awards_model my_Awards_model = new My_Awards_model();
                        my_Awards_model.setId(aaDatum.getID());
                        my_Awards_model.setAwardName(aaDatum.getAwardName());
                        my_Awards_model.setAwardType(aaDatum.getAwardType());
                        my_Awards_model.setAwardAmount(aaDatum.getAwardAmount());
                        my_Awards_model.setRecipientTokenNumber(aaDatum.getRecipientTokenNumber());
                        my_Awards_model.setAwardName(aaDatum.getAwardName());
                        my_Awards_model.setAwardedDate(aaDatum.getAwardedDate());
                        my_Awards_model.setReasonForNomination(aaDatum.getReasonForNomination());
                        my_Awards_model.setRedeemType(aaDatum.getRedeemType());
                        my_Awards_model.setStatus(aaDatum.getStatus());
                        my_Awards_model.setRedeemDate(aaDatum.getRedeemDate());
                        my_Awards_model.setExpiryDate(aaDatum.getExpiryDate());
                        my_Awards_model.setRecipientName(aaDatum.getGiverName());
                        my_Awards_model.setImageURL(aaDatum.getImageURL());
                        // The raw code was stored above; here null becomes "--", "C" in any case
                        // becomes "Salary", "K" gets its own display label, and any other code
                        // stays as the server sent it.
                        if (aaDatum.getRedeemType() != null) {
                            if (aaDatum.getRedeemType().equalsIgnoreCase("C")) {
                                my_Awards_model.setRedeemType("Salary");
                            } else if (aaDatum.getRedeemType().equalsIgnoreCase("K")) {
                                my_Awards_model.setRedeemType("Kwench");
                            }
                        } else {
                            my_Awards_model.setRedeemType("--");
                        }
                        AwardsFragment.this.awardsList.add(my_Awards_model);
                    }
                    // -1 makes AwardComparator put higher ids first, e.g. ids 3, 9, 5 come out as
                    // 9, 5, 3.
                    AwardsFragment.this.sortAwards(-1);
                    AwardsFragment.this.recyclerView.setLayoutManager(new LinearLayoutManager(AwardsFragment.this.getActivity()));
                    AwardsFragment.this.recyclerView.setNestedScrollingEnabled(false);
                    // Passes this fragment as the adapter's listener and hands over awardsList as
                    // already sorted.
                    AwardsFragment.this.awardsAdapter = new AwardsAdapter(AwardsFragment.this.getActivity(), AwardsFragment.this.awardsList, AwardsFragment.this);
                    AwardsFragment.this.recyclerView.setAdapter(AwardsFragment.this.awardsAdapter);
                    // An empty result shows emptyView and hides the list, but only when emptyView
                    // was found in the layout; any row makes the list visible and hides emptyView.
                    if (AwardsFragment.this.recyclerView.getAdapter() == null || AwardsFragment.this.recyclerView.getAdapter().getItemCount() <= 0) {
                        if (AwardsFragment.this.emptyView != null && AwardsFragment.this.recyclerView.getAdapter().getItemCount() == 0) {
                            AwardsFragment.this.emptyView.setVisibility(View.VISIBLE);
                            AwardsFragment.this.recyclerView.setVisibility(View.GONE);
                        }
                    } else {
                        AwardsFragment.this.recyclerView.setVisibility(View.VISIBLE);
                        AwardsFragment.this.emptyView.setVisibility(View.GONE);
                    }
                    myCustomDialog.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the list with e-cards for the range through a fresh AwardActionHandler adapter. Only
     * HTTP 200 uses the body; any other status shows emptyView. On failure the list stays as it
     * was, which both callers have already cleared with setAdapter(null).
     */
    public final void loadEcardRecipientAwards(String fromDate, String toDate) {
        Dialog myCustomDialog = CustomData.showLoadingDialog(getActivity());
        try {
            myCustomDialog.show();
            apiInterface.getEcardRecipientAwards(fromDate, toDate, PreferencesStore.getEncrypted(getString(R.string.encryption_key))).enqueue(new Callback<My_Ecard_list_Model>() {
                @Override
                public void onFailure(Call<My_Ecard_list_Model> call, Throwable th) {
                    System.out.println(th.getMessage());
                    myCustomDialog.dismiss();
                }


                @Override
                public void onResponse(Call<My_Ecard_list_Model> call, Response<My_Ecard_list_Model> response) {
                    if (response.code() == 200) {
                        List<My_Ecard_list_Model.AaDatum> aaData = response.body().getAaData();
                        AwardsFragment.this.recyclerView.setLayoutManager(new LinearLayoutManager(AwardsFragment.this.getActivity()));
                        AwardsFragment.this.recyclerView.setNestedScrollingEnabled(false);
                        // The server's e-card rows go to the adapter directly, with no mapping or
                        // sorting as in loadAwards.
                        AwardsFragment.this.ecardAdapter = new AwardActionHandler(AwardsFragment.this.getActivity(), aaData, AwardsFragment.this);
                        AwardsFragment.this.recyclerView.setAdapter(AwardsFragment.this.ecardAdapter);
                        if (AwardsFragment.this.recyclerView.getAdapter() == null || AwardsFragment.this.recyclerView.getAdapter().getItemCount() <= 0) {
                            if (AwardsFragment.this.emptyView != null && AwardsFragment.this.recyclerView.getAdapter().getItemCount() == 0) {
                                AwardsFragment.this.emptyView.setVisibility(View.VISIBLE);
                                AwardsFragment.this.recyclerView.setVisibility(View.GONE);
                            }
                        } else {
                            AwardsFragment.this.recyclerView.setVisibility(View.VISIBLE);
                            AwardsFragment.this.emptyView.setVisibility(View.GONE);
                        }
                    } else {
                        AwardsFragment.this.emptyView.setVisibility(View.VISIBLE);
                        AwardsFragment.this.recyclerView.setVisibility(View.GONE);
                    }
                    myCustomDialog.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("RestrictedApi")
    public void setupViews(View view) {
        try {
            SharedPrefs.getString(getContext(), "Levels", "");
            SharedPrefs.getString(getContext(), "give_award_visibility", "");

            titleView = view.findViewById(R.id.tv_toolbar_title);
            headerView = view.findViewById(R.id.header_tv_id);
            headerView.setBackground(getResources().getDrawable(R.drawable.curved_rectangle));
            titleView.setText("My Rewards");

            Date dateTime = Calendar.getInstance().getTime();
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy");
            // Today's date is formatted with DateFormats.dateFormat, the same format
            // showDatePicker later parses back out of the date views.
            fromDate = DateFormats.dateFormat.format(dateTime);
            milestoneButton = view.findViewById(R.id.mile_stone_image_view);
            calendar = Calendar.getInstance();
            calendar.setTime(dateTime);
            // Subtracting six months gives the range start, and Calendar moves into the previous
            // year when needed, e.g. month index 2 minus 6 lands on index 8 of the year before.
            calendar.add(Calendar.MONTH, -6);
            Date sixMonthsBack = calendar.getTime();
            toDate = DateFormats.dateFormat.format(sixMonthsBack);
            apiInterface = RetrofitClient2.getClient().create(APIInterface.class);
            // A fresh Calendar undoes the six-month shift, so year, month, dayOfMonth and the
            // picker's maximum date are today rather than the range start.
            calendar = Calendar.getInstance();
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH);
            dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);

            cardView = view.findViewById(R.id.card_view);
            recyclerView = view.findViewById(R.id.recycler);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setNestedScrollingEnabled(false);
            awardsList = new ArrayList<>();

            toDateView = view.findViewById(R.id.date_to_view);
            fromDateView = view.findViewById(R.id.date_from_view);
            emptyView = view.findViewById(R.id.empty_view);

            ProgressBar progress = view.findViewById(R.id.progressbar);
            FloatingActionButton fab = (FloatingActionButton) view.findViewById(R.id.fab_add_award);
            claimFab = (FloatingActionButton) view.findViewById(R.id.fab_claim);

            // The earlier date (held in toDate) goes into fromDateView and today (held in
            // fromDate) into toDateView, so the from view shows the range start.
            toDateView.setText(fromDate);
            fromDateView.setText(toDate);

            // Tapping the card reloads e-cards for whatever range the date views show now;
            // clearing the adapter first keeps old rows off screen while the request runs.
            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NetworkUtils.isConnected(getActivity())) {
                        recyclerView.setAdapter(null);
                        loadEcardRecipientAwards(fromDateView.getText().toString(), toDateView.getText().toString());
                    } else {
                        CustomData.showToast(getActivity(), getString(R.string.check_your_internet_connection));
                    }
                }
            });

            // Each date view opens the picker for its own bound; the tapped view is passed so the
            // chosen date is written back into it.
            toDateView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDatePicker(v, "toDate");
                }
            });
            fromDateView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDatePicker(v, "fromDate");
                }
            });
            claimFab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getActivity(), ClaimApprovalActivity.class));
                }
            });
            // Replaces the content of fragment_container with TabbedFragment and records the
            // transaction on the back stack, so Back returns here and onResume can run setupViews
            // again.
            milestoneButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TabbedFragment tabbedFragment = new TabbedFragment();
                    FragmentManager fragmentManager = getFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.replace(R.id.fragment_container, tabbedFragment, "Milestone_Fragment");
                    transaction.addToBackStack("My Milestone Fragment");
                    transaction.commit();
                }
            });

            // The first load shows e-cards, not awards; loadAwards is reached only after a
            // redemption has been submitted.
            if (NetworkUtils.isConnected(getActivity())) {
                recyclerView.setAdapter(null);
                loadEcardRecipientAwards(fromDateView.getText().toString(), toDateView.getText().toString());
            } else {
                CustomData.showToast(getActivity(), getString(R.string.check_your_internet_connection));
            }
        } catch (Exception e) {

        }
    }

    /**
     * Posts the redemption for the award id with the chosen code and remarks, shows the server's
     * reply text as a toast, and reloads the award list for the range in the date views. dialog is
     * the redeem dialog, closed after the response; on failure only the loading dialog closes.
     */
    public final void submitAwardAction(AlertDialog dialog, String id, String redeemType, String remarks) {
        final Dialog myCustomDialog = CustomData.showLoadingDialog(getActivity());
        try {
            myCustomDialog.show();
            apiInterface.getMyAwardAction(id, redeemType, remarks).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onFailure(Call<ResponseBody> call, Throwable th) {
                    myCustomDialog.dismiss();
                }


                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // With no body, string() throws into the catch below, so no toast or reload
                    // happens, though both dialogs are still dismissed.
                    try {
                        String string = response.body().string();
                        Toast.makeText(getActivity(), string, Toast.LENGTH_SHORT).show();
                        loadAwards(fromDateView.getText().toString(), toDateView.getText().toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    myCustomDialog.dismiss();
                    dialog.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * i is the award id and is sent as the id string on save. Inside the radio listener, the
     * parameter also named i is the checked button's view id instead.
     */
    public final void showRedeemDialog(int i) {
        try {
            // A one-element array lets the anonymous listeners below write and read the chosen
            // label through a captured final local.
            String[] selectedLabel = {""};
            View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.recycler_inflatre_list, null);
            AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
            TextView textView = new MAMTextView(getActivity());
            textView.setText("Award Redemption");
            textView.setBackgroundColor(Color.parseColor("#e11938"));
            textView.setPadding(10, 10, 10, 10);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(Color.WHITE);
            textView.setTextSize(20);
            alertDialog.setCustomTitle(textView);

            TextView redeemHint = dialogView.findViewById(R.id.rationale_description);
            redeemTypeGroup = dialogView.findViewById(R.id.dialog_award_radio_group);

            // The card with the cancel id only closes the dialog; the card with the save id
            // submits.
            CardView salaryCardView = dialogView.findViewById(R.id.fl_cancel_scheme_btn);
            CardView kwenchCardView = dialogView.findViewById(R.id.fl_save_scheme_btn);
            redeemTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioRatesGroup, int i) {
                    redeemHint.setVisibility(View.VISIBLE);
                    selectedRedeemRadio = dialogView.findViewById(i);
                    selectedLabel[0] = selectedRedeemRadio.getText().toString();
                    // Only the voucher option's label, ignoring case, selects "K". Every other label
                    // selects "C".
                    if (selectedLabel[0].equalsIgnoreCase(getString(R.string.rewards_redeem_voucher_option))) {
                        redeemType = "K";
                        redeemHint.setText("Please click on the ‘Save’ button to redeem the voucher.To view redeem points please click on 'Kwench' button after 30 minutes");
                    } else {
                        redeemType = "C";
                        redeemHint.setText("The award amount will be credited to this month’s salary if the redemption is done before 15th. In case the redemption is done after 15th, amount will be credit to the salary next month.");
                    }
                }
            });
            salaryCardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog.dismiss();
                }
            });
            kwenchCardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // An empty label means no radio was checked in this dialog, so a redeemType
                    // left over from an earlier dialog is never submitted from here.
                    if (!TextUtils.isEmpty(selectedLabel[0])) {
                        alertDialog.dismiss();
                        // The dialog is closed now and again after the response; dismissing a
                        // dialog that is already closed has no effect.
                        submitAwardAction(alertDialog, String.valueOf(i), redeemType, " ");
                    } else {
                        Toast.makeText(getActivity(), "Please select your redeem type", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            alertDialog.setView(dialogView);
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sorts awardsList in place: -1 gives descending ids, 1 ascending.
     */
    public void sortAwards(int order) {
        Collections.sort(awardsList, new AwardComparator(order));
    }


    /**
     * Opens a date picker that writes the chosen day into view v, formatted with
     * DateFormats.dateFormat. For "toDate" it starts at the to view's date and cannot go before
     * the from view's date; for "fromDate" it starts at the from view's date. Both cap at the time
     * held in calendar, and any other type shows a picker whose choice changes nothing.
     */
    @TargetApi(24)
    public void showDatePicker(View v, String type) {
        try {
            datePickerDialog = new DatePickerDialog(getContext(), 4, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                    SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
                    Date toDateFilter = null;

                    // A "toDate" choice is refused with a toast while the from view is blank.
                    if (type.equalsIgnoreCase("toDate") && fromDateView.getText().toString().equalsIgnoreCase("")) {
                        CustomData.showToast(getContext(), "Select From Date");
                        return;
                    } else if (type.equalsIgnoreCase("toDate")) {
                        // DatePicker months are zero-based, hence month + 1; month 0, day 5 of
                        // year Y gives "Y-1-5", which parsing with "yyyy-MM-dd" still accepts
                        // despite the single digits.
                        toDate = year + "-" + (month + 1) + "-" + dayOfMonth;
                        try {
                            toDateFilter = fmt.parse(toDate);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        SimpleDateFormat finalFmt = new SimpleDateFormat("dd-MMM-yyyy");
                        ((TextView) v).setText(DateFormats.dateFormat.format(toDateFilter));
                    } else if (type.equalsIgnoreCase("fromDate")) {
                        fromDate = year + "-" + (month + 1) + "-" + dayOfMonth;
                        try {
                            toDateFilter = fmt.parse(fromDate);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        SimpleDateFormat finalFmt = new SimpleDateFormat("dd-MMM-yyyy");
                        ((TextView) v).setText(DateFormats.dateFormat.format(toDateFilter));
                    }
                }
            }, year, month, dayOfMonth);
            // A parse failure here is dropped silently; the picker then keeps the year, month and
            // dayOfMonth fields as its start and gets no minimum date.
            try {
                if (type.equalsIgnoreCase("toDate")) {
                    SimpleDateFormat sdf = DateFormats.dateFormat;

                    Date fromDateValue = sdf.parse(fromDateView.getText().toString());

                    // Dates before the from view's date are blocked, so the chosen range cannot
                    // end before it starts.
                    datePickerDialog.getDatePicker().setMinDate(fromDateValue.getTime());

                    Date date = sdf.parse(toDateView.getText().toString());
                    // The parsed date is split back into text parts; "MM" yields 1 to 12, hence
                    // the - 1 for DatePicker's zero-based month.
                    String day = (String) android.text.format.DateFormat.format("dd", date);
                    String month = (String) android.text.format.DateFormat.format("MM", date);
                    String year = (String) android.text.format.DateFormat.format("yyyy", date);
                    datePickerDialog.getDatePicker().init(Integer.valueOf(year)
                            , Integer.valueOf(month) - 1
                            , Integer.valueOf(day)
                            , null);


                }
            } catch (Exception e) {

            }
            try {

                // The "fromDate" picker gets no minimum, only the shared maximum set below.
                if (type.equalsIgnoreCase("fromDate")) {
                    SimpleDateFormat sdf = DateFormats.dateFormat;
                    Date date = sdf.parse(fromDateView.getText().toString());

                    String day = (String) android.text.format.DateFormat.format("dd", date);
                    String month = (String) android.text.format.DateFormat.format("MM", date);
                    String year = (String) android.text.format.DateFormat.format("yyyy", date);
                    datePickerDialog.getDatePicker().init(Integer.valueOf(year)
                            , Integer.valueOf(month) - 1
                            , Integer.valueOf(day)
                            , null);
                }

                // calendar was set to the current time in setupViews, so days after that are
                // blocked.
                datePickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
                datePickerDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Two award types get a fixed-code confirmation dialog: "Coffee With You" sends "C" and "Spot
     * Vouchers" sends "K", both compared ignoring case. Any other type goes to showRedeemDialog,
     * where the user picks the code. A null award type throws, and the exception is only printed.
     */
    @SuppressLint("SetTextI18n")
    public final void showRedeemOptions(My_Awards_model my_Awards_model) {
        try {

            if (my_Awards_model.getAwardType().equalsIgnoreCase("Spot Vouchers") || my_Awards_model.getAwardType().equalsIgnoreCase("Coffee With You")) {

                View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.recycler_redeem_list_item, null);
                AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                TextView textView = new MAMTextView(getActivity());
                textView.setText(R.string.scheme_redeem);
                textView.setBackgroundColor(Color.parseColor("#e11938"));
                textView.setPadding(10, 10, 10, 10);
                textView.setGravity(Gravity.CENTER);
                textView.setTextColor(Color.WHITE);
                textView.setTextSize(20);
                alertDialog.setCustomTitle(textView);

                TextView descriptionTv = dialogView.findViewById(R.id.desc);
                TextView redeemHint = dialogView.findViewById(R.id.rationale_description);
                TextView titleTv = dialogView.findViewById(R.id.title_description_tv);
                redeemHint.setVisibility(View.GONE);

                // CardView extends FrameLayout, so the found cards fit these variables.
                FrameLayout cancelBtn = (CardView) dialogView.findViewById(R.id.fl_cancel_scheme_btn);
                FrameLayout saveBtn = (CardView) dialogView.findViewById(R.id.fl_save_scheme_btn);

                // Title and description text differ per type, and redeemHint stays hidden in this
                // dialog.
                if (my_Awards_model.getAwardType().equalsIgnoreCase("Coffee With You")) {
                    descriptionTv.setText("The award amount will be credited to this month’s salary if the redemption is done before 15th. In case the redemption is done after 15th, amount will be credit to the salary next month.");
                    titleTv.setText(R.string.redemption_hint);
                    redeemType = "C";
                } else if (my_Awards_model.getAwardType().equalsIgnoreCase("Spot Vouchers")) {
                    redeemType = "K";
                    descriptionTv.setText("Please click on the ‘Save’ button to redeem the voucher.To view redeemed points please click on ‘Kwench’ button after 30 minutes.");
                    titleTv.setText(R.string.recognition);
                }

                cancelBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                    }
                });

                saveBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Checks connectivity and keeps the dialog open; submitAwardAction closes
                        // it once the server replies.
                        if (NetworkUtils.isConnected(getActivity())) {
                            submitAwardAction(alertDialog, String.valueOf(my_Awards_model.getId()), redeemType, " ");
                        } else {
                            CustomData.showToast(getActivity(), getString(R.string.check_your_internet_connection));
                        }
                    }
                });
                alertDialog.setView(dialogView);
                alertDialog.show();
            } else {
                showRedeemDialog(my_Awards_model.getId());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAwardRedeem(My_Awards_model my_Awards_model) {
        showRedeemOptions(my_Awards_model);
    }

    /**
     * Asks the server for a link built from the stored email and the stored user name, then opens
     * that link in MeLinksWebViewActivity.
     */
    @Override
    public void onKwenchClicked(My_Awards_model my_Awards_model) {
        final Dialog myCustomDialog = CustomData.showLoadingDialog(getActivity());
        try {
            // Offline, only a toast appears; the loading dialog was created but never shown.
            if (NetworkUtils.isConnected(getActivity())) {
                myCustomDialog.show();
                String form = PreferencesStore.getEncrypted(getString(R.string.encryption_key));
                String emp_mail_id = SharedPrefs.getString(getContext(), "EmailID", "");
                String empSurname, empName;
                String nameStringArray = SharedPrefs.getString(getContext(), "UserName", "");
                // Splits on single spaces and sends only the first two words; a name with no space
                // throws at index 1, and the outer catch then closes the loading dialog without
                // any request being sent.
                String[] nameString = nameStringArray.split(" ");
                empName = nameString[0];
                empSurname = nameString[1];

                apiInterface.getKwenchUrl(form, emp_mail_id, empName, empSurname).enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable th) {
                        System.out.println(th.getMessage());
                        myCustomDialog.dismiss();
                    }

                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            // The raw body text becomes the "link" extra, with "sTag" set beside
                            // it for the web view activity.
                            String string = response.body().string();
                            Intent intent = new Intent(AwardsFragment.this.getActivity(), MeLinksWebViewActivity.class);
                            intent.putExtra("link", string);
                            intent.putExtra("sTag", "Kwench");
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        myCustomDialog.dismiss();
                    }
                });
            } else {
                CustomData.showToast(getActivity(), getString(R.string.check_your_internet_connection));
            }
        } catch (Exception e) {
            e.printStackTrace();
            myCustomDialog.dismiss();
        }
    }


    /**
     * Resolves the e-card's stored path to a server path, then hands both to DownloadTask.
     */
    @Override
    public void onEcardDownload(My_Ecard_list_Model.AaDatum aaDatum) {
        try {
            Dialog myCustomDialog = CustomData.showLoadingDialog(getActivity());
            myCustomDialog.show();
            apiInterface.getServerImagePath(aaDatum.getImageURL()).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onFailure(Call<ResponseBody> call, Throwable th) {
                    myCustomDialog.dismiss();
                }


                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        // Every double-quote character is stripped from the body before it is used
                        // as the download path.
                        String replaceAll = response.body().string().replaceAll("\"", "");
                        // DownloadTask receives the resolved path and the original image URL;
                        // execute is given an empty argument array.
                        new DownloadTask(getActivity(), replaceAll, aaDatum.getImageURL(), "Please Wait Downloading....").execute(new String[0]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    myCustomDialog.dismiss();
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Same flow as onEcardDownload, for an award's image.
     */
    @Override
    public void onImageDownload(My_Awards_model my_Awards_model) {
        try {
            final Dialog myCustomDialog = CustomData.showLoadingDialog(getActivity());
            myCustomDialog.show();
            apiInterface.getServerImagePath(my_Awards_model.getImageURL()).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onFailure(Call<ResponseBody> call, Throwable th) {
                    myCustomDialog.dismiss();
                }


                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        String replaceAll = response.body().string().replaceAll("\"", "");
                        new DownloadTask(getActivity(), replaceAll, my_Awards_model.getImageURL(), "Please Wait Downloading....").execute(new String[0]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    myCustomDialog.dismiss();
                }
            });
        } catch (Exception e) {
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Only inflates and keeps rootView; the views are wired and loaded later by setupViews from
     * onResume.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.content_main_awards, container, false);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    /**
     * Runs setupViews on every resume while visible, which resets the date range to the default
     * six months and reloads the e-cards.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!getUserVisibleHint()) {
            return;
        }
        setupViews(rootView);
    }

    /**
     * Once the fragment becomes visible after its view exists, this repeats the resume setup
     * directly and then recreates apiInterface; before onCreateView has run, rootView is null and
     * nothing happens.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && rootView != null) {
            onResume();
            apiInterface = RetrofitClient2.getClient().create(APIInterface.class);
        }

    }

    /**
     * With order 0 every pair compares equal, and because Collections.sort is stable the list
     * keeps its existing order.
     */
    public static class AwardComparator implements Comparator<My_Awards_model> {
        public int order = -1;

        public AwardComparator(int order) {
            this.order = order;
        }

        // Orders by id; a negative order puts higher ids first
        @Override
        public int compare(My_Awards_model award1, My_Awards_model award2) {
            // With order -1, comparing ids 7 and 3 returns -1, so 7 sorts before 3.
            if (award1.getId() > award2.getId()) {
                return order;
            } else if (award1.getId() < award2.getId()) {
                return -order;
            } else {
                return 0;
            }
        }
    }
}
