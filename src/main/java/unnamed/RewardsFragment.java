/*
 * Shows the signed-in user's awards for a date range and lets the user redeem awards or download
 * award images. Screen setup runs from onResume and sets a default range from six months ago to
 * today. It also wires the date pickers and filter card, then starts an asynchronous load that
 * fills the list through a fresh adapter sorted by descending id. Redeeming opens either a
 * fixed-type confirm dialog or a choose-a-type dialog. Both store the code in the shared
 * redeemType field and end in submitAwardAction, which posts the request and reloads the list.
 * Date text moves between the date views, the pickers and the load request in
 * DateFormats.displayFormat.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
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

public class RewardsFragment extends Fragment implements AwardsAdapter.AwardsAdapterListener, AwardActionHandler.AwardActionListener {

    public TextView emptyStateView;
    public View rootView;
    public APIInterface apiService;
    public TextView headerView;
    /**
     * Backs the adapter. Each successful load replaces it with a new list and a new adapter built
     * around that list.
     */
    public List<My_Awards_model> awards;
    public AwardsAdapter awardsAdapter;
    public RadioButton selectedRedeemButton;
    public CardView filterCard;
    public ImageView milestoneButton;
    public TextView toDateView;
    public TextView fromDateView;
    /**
     * After setupViews this holds the moment setup ran, and showDatePicker uses it as the latest
     * date that can be picked.
     */
    public Calendar calendar;
    /**
     * These start as display-format strings, and the picker handler later overwrites them with
     * yyyy-M-d text. Loads read the two date views, not these fields.
     */
    public String toDate;
    public String fromDate;
    public DatePickerDialog datePickerDialog;
    public FloatingActionButton claimApprovalButton;


    public RadioGroup redeemTypeGroup;
    /**
     * Redeem code, "K" or "C", sent when Save is pressed. Whichever dialog ran last sets it, and
     * it stays empty until one of them does.
     */
    public String redeemType = "";


    /**
     * Today's date captured in setupViews as the picker's starting point. The month is zero-based,
     * as both Calendar and DatePicker use it.
     */
    public int year;
    public int month;
    public int day;


    public TextView titleView;


    public RecyclerView awardsList;


    /**
     * A first element with a larger id gets order, a smaller id gets -order, and equal ids
     * return 0. With order -1, a larger id counts as smaller.
     */
    public static class AwardComparator implements Comparator<My_Awards_model> {
        /**
         * Always replaced by the constructor's argument.
         */
        public int order = -1;

        public AwardComparator(int order) {
            this.order = order;
        }

        @Override
        public int compare(My_Awards_model a, My_Awards_model b) {
            if (a.getId() > b.getId()) {
                return order;
            }
            if (a.getId() < b.getId()) {
                return -order;
            }
            return 0;
        }
    }

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public RewardsFragment() {

    }

    public static RewardsFragment newInstance() {
        RewardsFragment fragment = new RewardsFragment();

        return fragment;
    }

    /**
     * Static forwarder called from the dialogs' Save listeners; it passes every argument on
     * unchanged.
     */
    public static void submitRedeem(RewardsFragment fragment, androidx.appcompat.app.AlertDialog dialog, String id, String redeemType, String remarks) {
        fragment.submitAwardAction(dialog, id, redeemType, remarks);
    }


    /**
     * Shows a loading dialog, then requests the awards between the two display-format dates along
     * with an encrypted preference value. The list is built later in the asynchronous callback, so
     * this returns before any data arrives. Each path through the callbacks dismisses the loading
     * dialog.
     */
    public void loadAwards(String fromDate, String toDate) {
        Dialog dialog = CustomData.showLoadingDialog(getActivity());
        try {
            dialog.show();
            Call<My_Awards_List_Model> awards = apiService.getRecipientAwards(fromDate, toDate, PreferencesStore.getEncrypted(getString(R.string.palu_enc_key)));
            awards.enqueue(new Callback<My_Awards_List_Model>() {
                @Override
                public void onResponse(Call<My_Awards_List_Model> call, Response<My_Awards_List_Model> response) {

                    // Retrofit gives a null body for unsuccessful responses. The list is then left
                    // as it was, which after a filter click means empty, because the adapter was
                    // cleared first.
                    if (response.body() == null) {
                        dialog.dismiss();
                        return;
                    }
                    List<My_Awards_List_Model.AaDatum> awardsData = response.body().getAaData();
                    // A new list each time, so a reload never appends to earlier results.
                    RewardsFragment.this.awards = new ArrayList<>();
                    for (My_Awards_List_Model.AaDatum award : awardsData) {
                        My_Awards_model award_model = new My_Awards_model();
                        award_model.setId(award.getID());
                        award_model.setAwardName(award.getAwardName());
                        award_model.setAwardType(award.getAwardType());
                        award_model.setAwardAmount(award.getAwardAmount());
                        award_model.setRecipientTokenNumber(award.getRecipientTokenNumber());
                        award_model.setAwardName(award.getAwardName());
                        award_model.setAwardedDate(award.getAwardedDate());
                        award_model.setReasonForNomination(award.getReasonForNomination());
                        award_model.setRedeemType(award.getRedeemType());
                        award_model.setStatus(award.getStatus());
                        award_model.setRedeemDate(award.getRedeemDate());
                        award_model.setExpiryDate(award.getExpiryDate());
                        award_model.setRecipientName(award.getGiverName());
                        award_model.setImageURL(award.getImageURL());

                        // Maps the server's one-letter code for display. "c" or "C" becomes Salary
                        // and "k" or "K" becomes the voucher label. Any other non-null code is
                        // kept as sent, and a null code shows "--".
                        if (award.getRedeemType() != null) {
                            if (award.getRedeemType().equalsIgnoreCase("C")) {
                                award_model.setRedeemType("Salary");
                            } else if (award.getRedeemType().equalsIgnoreCase("K")) {
                                award_model.setRedeemType("Kwench");
                            }
                        } else {
                            award_model.setRedeemType("--");
                        }


                        RewardsFragment.this.awards.add(award_model);
                    }

                    // Descending id order: ids 3, 5 and 4 come out as 5, 4, 3, because the
                    // comparator built with -1 returns -1 when the first id is larger.
                    RewardsFragment.this.sortAwards(-1);

                    // A new layout manager and adapter are attached on every load, so the adapter
                    // always wraps the list just built.
                    awardsList.setLayoutManager(new LinearLayoutManager(RewardsFragment.this.getActivity()));
                    awardsList.setNestedScrollingEnabled(false);
                    awardsAdapter = new AwardsAdapter(RewardsFragment.this.getActivity(),
                            RewardsFragment.this.awards, RewardsFragment.this);
                    awardsList.setAdapter(awardsAdapter);

                    // The adapter's item count decides whether the list or the empty-state text is
                    // visible.
                    if (awardsList.getAdapter() != null && awardsList.getAdapter().getItemCount() > 0) {
                        awardsList.setVisibility(View.VISIBLE);
                        emptyStateView.setVisibility(View.GONE);
                    } else if (emptyStateView != null && awardsList.getAdapter().getItemCount() == 0) {
                        emptyStateView.setVisibility(View.VISIBLE);
                        awardsList.setVisibility(View.GONE);

                    }
                    dialog.dismiss();
                }

                @Override
                public void onFailure(Call<My_Awards_List_Model> call, Throwable t) {
                    // On failure only the message is printed and the dialog closed, so the list
                    // keeps whatever adapter it had.
                    System.out.println(t.getMessage());
                    dialog.dismiss();
                }


            });
        } catch (Exception e) {
            e.printStackTrace();
        }




    }

    /**
     * Runs on every resume while the fragment is visible. It resets the date range to the default,
     * re-registers all listeners and reloads. Any exception inside stops setup at that point with
     * nothing reported, leaving the later views unwired.
     */
    @SuppressLint("RestrictedApi")
    public void setupViews(View rootView) {
        try {
            String levels = SharedPrefs.getValue(getContext(), "Levels", "");
            String giveAward = SharedPrefs.getValue(getContext(), "give_award_visibility", "");


            titleView = rootView.findViewById(R.id.toolbar_title);
            headerView = rootView.findViewById(R.id.navigation_bar_bottom);
            headerView.setBackground(getResources().getDrawable(R.drawable.header_bottomm_red));
            titleView.setText("My Rewards");

            //get the current date
            Calendar currentCalendar = Calendar.getInstance();


            SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy");

            //get current date time with date format
            Date date = currentCalendar.getTime();
            toDate = DateFormats.displayFormat.format(date);

            milestoneButton = rootView.findViewById(R.id.action_milestone_FAB);


            calendar = Calendar.getInstance();
            calendar.setTime(date);
            // Six months before today. Calendar.add clamps the day, so a 31st moving into a 30-day
            // month lands on the 30th.
            calendar.add(Calendar.MONTH, -6);
            //get current date time with date format
            fromDate = DateFormats.displayFormat.format(calendar.getTime());

            apiService = RetrofitClient2.getClient().create(APIInterface.class);
            // Reset to now so that year, month and day, and the picker's maximum date read later
            // from calendar, reflect today rather than the value six months back.
            calendar = Calendar.getInstance();
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH);
            day = calendar.get(Calendar.DAY_OF_MONTH);


            filterCard = rootView.findViewById(R.id.filter_card);
            awardsList = rootView.findViewById(R.id.my_awards_view);
            awardsList.setLayoutManager(new LinearLayoutManager(getContext()));
            awardsList.setNestedScrollingEnabled(false);

            awards = new ArrayList<>();

            // Looked up through the activity, which finds these views once the fragment's view is
            // attached to the activity hierarchy, as it is by the time onResume runs.
            toDateView = getActivity().findViewById(R.id.to_date);
            fromDateView = getActivity().findViewById(R.id.from_date);
            emptyStateView = getActivity().findViewById(R.id.my_awards_empty_state_helper);
            ProgressBar loadingIndicator = getActivity().findViewById(R.id.my_acitivites_loading_indicator);

            FloatingActionButton fab_milestone = getActivity().findViewById(R.id.fab_milestone);
            claimApprovalButton = getActivity().findViewById(R.id.action_claim_aprroval);


            // The range shown here is what the first load and the filter card send.
            toDateView.setText(toDate);
            fromDateView.setText(fromDate);

            //click listener for filter the data according to date and user selection
            filterCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The filter card reloads for whatever the two date views show. The adapter is
                    // cleared first, so the list is empty while the request runs.
                    if (NetworkUtils.isOnline(getActivity())) {
                        awardsList.setAdapter(null);
                        loadAwards(fromDateView.getText().toString(), toDateView.getText().toString());
                    } else {
                        CustomData.showToast(getActivity(), getString(R.string.no_interent));
                    }
                }
            });

            //give calendar option for select date
            toDateView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The type string picks the branch in showDatePicker and must match "toDate"
                    // or "fromDate", ignoring case.
                    showDatePicker(v, "toDate");

                }
            });

            fromDateView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    showDatePicker(v, "fromDate");


                }
            });

            claimApprovalButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getActivity(), ClaimApprovalActivity.class));
                }
            });


            milestoneButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    TabbedFragment tabbedMyDetailsFrag = new TabbedFragment();
                    FragmentTransaction fragmentTransaction
                            = getFragmentManager().beginTransaction();
                    // Replaces the container's content and adds the transaction to the back stack,
                    // so Back returns to this screen.
                    fragmentTransaction.replace(R.id.container, tabbedMyDetailsFrag, "Milestone_Fragment");

                    fragmentTransaction.addToBackStack("My Milestone Fragment");

                    fragmentTransaction.commit();
                }
            });


            // Loads once per setup. When offline, only a toast appears and the list keeps what it
            // had.
            if (NetworkUtils.isOnline(getActivity())) {
                awardsList.setAdapter(null);
                loadAwards(fromDateView.getText().toString(), toDateView.getText().toString());
            } else {
                CustomData.showToast(getActivity(), getString(R.string.no_interent));
            }
        } catch (Exception e) {
        }
    }


    /**
     * Posts the redeem action with the award id, type code and remarks. On a response the server's
     * text is shown as a toast and the list reloads for the range currently in the date views.
     * Both the loading dialog and the caller's dialog are then closed. On failure only the loading
     * dialog closes, so the caller's dialog stays open.
     */
    public final void submitAwardAction(androidx.appcompat.app.AlertDialog dialog, String id, String redeemType, String remarks) {
        Dialog progress = CustomData.showLoadingDialog(getActivity());
        try {
            progress.show();
            Call<ResponseBody> call;
            call = apiService.getMyAwardAction(id, redeemType, remarks);

            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                    try {
                        // The body is read as plain text and shown as is. An IOException while
                        // reading skips the toast and the reload, but both dialogs still close.
                        String detailString = response.body().string();
                        Toast.makeText(getActivity(), detailString, Toast.LENGTH_SHORT).show();
                        loadAwards(fromDateView.getText().toString(), toDateView.getText().toString());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    progress.dismiss();
                    dialog.dismiss();
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    progress.dismiss();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lets the user pick a redeem type for an award whose type has no fixed code, then submits
     * with this id.
     */
    public final void showRedeemDialog(int id) {
        try {
            // A one-element array so the anonymous listeners below can both write and read the
            // chosen label.
            final String[] finalRedeemType = {""};

            androidx.appcompat.app.AlertDialog viewDetails;
            final View view = LayoutInflater.from(getActivity()).inflate(R.layout.my_awards_redeem_dialog, null);

            viewDetails = new androidx.appcompat.app.AlertDialog.Builder(getActivity()).create();
            final androidx.appcompat.app.AlertDialog finalViewDetails = viewDetails;

            MAMTextView alertTitle = new MAMTextView(getActivity());
            alertTitle.setText("Award Redemption");
            alertTitle.setBackgroundColor(Color.parseColor("#e11938"));
            alertTitle.setPadding(10, 10, 10, 10);
            alertTitle.setGravity(Gravity.CENTER);
            alertTitle.setTextColor(Color.WHITE);
            alertTitle.setTextSize(20);
            viewDetails.setCustomTitle(alertTitle);

            TextView titleTextView = view.findViewById(R.id.milestones_ecard_message);
            redeemTypeGroup = view.findViewById(R.id.redeem_type_radio_group);

            FrameLayout closeFrameLayout, saveFrameLayOut;
            closeFrameLayout = (CardView) view.findViewById(R.id.close);
            saveFrameLayOut = (CardView) view.findViewById(R.id.save);
            redeemTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int i) {
                    titleTextView.setVisibility(View.VISIBLE);
                    // The listener's second argument is the checked button's id, so this finds the
                    // selected RadioButton inside the inflated dialog view.
                    selectedRedeemButton = view.findViewById(i);
                    finalRedeemType[0] = selectedRedeemButton.getText().toString();
                    // The radio label text decides the code: only the voucher option's label
                    // (ignoring case) gives "K", and any other button gives "C".
                    if (finalRedeemType[0].equalsIgnoreCase(getString(R.string.rewards_redeem_voucher_option))) {
                        redeemType = "K";
                        titleTextView.setText("Please click on the \u2018Save\u2019 button to redeem the voucher.To view redeem points please click on 'Kwench' button after 30 minutes");
                    } else {
                        redeemType = "C";
                        titleTextView.setText("The award amount will be credited to this month\u2019s salary if the redemption is done before 15th. In case the redemption is done after 15th, amount will be credit to the salary next month.");
                    }
                }
            });

            closeFrameLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finalViewDetails.dismiss();
                }
            });
            saveFrameLayOut.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The label stays empty until a radio button is checked, so until then Save
                    // only shows a toast. The code sent is the redeemType field that the check
                    // listener just set.
                    if (!TextUtils.isEmpty(finalRedeemType[0])) {
                        finalViewDetails.dismiss();
                        // The dialog is dismissed before submitting, and the remarks are always a
                        // single space here.
                        submitRedeem(RewardsFragment.this, finalViewDetails, String.valueOf(id), redeemType, " ");
                    } else {

                        Toast.makeText(getActivity(), "Please select your redeem type", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            viewDetails.setView(view);
            viewDetails.show();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    //showing date picker action
    @TargetApi(Build.VERSION_CODES.N)
    public void showDatePicker(final View v, final String type) {

        try {
            // The picker opens on the date captured in setupViews and is re-initialised below from
            // the date views' text. Its set listener formats the picked date and writes it only to
            // the tapped view v.
            datePickerDialog = new DatePickerDialog(getContext(), AlertDialog.THEME_DEVICE_DEFAULT_DARK,
                    new DatePickerDialog.OnDateSetListener() {

                        @Override
                        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {

                            SimpleDateFormat newdf = new SimpleDateFormat("yyyy-MM-dd");

                            Date date = null;

                            //based on the filed type get date and set date to the particular view either toDatView or fromDate View
                            if (type.equalsIgnoreCase("toDate")) {

                                // Choosing an end date needs a start date already shown. Otherwise
                                // only a toast appears and the view keeps its text.
                                if (fromDateView.getText().toString().equalsIgnoreCase("")) {

                                    CustomData.showToast(getContext(), "Select From Date");
                                } else {

                                    // Builds yyyy-M-d text with the zero-based picker month
                                    // shifted by one, so month index 0 becomes 1. The yyyy-MM-dd
                                    // parser accepts single-digit fields because hyphens separate
                                    // them.
                                    fromDate = selectedYear + "-" + (selectedMonth + 1) + "-" + selectedDay;
                                    try {

                                        date = newdf.parse(fromDate);
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                    SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");
                                    String dateStr = DateFormats.displayFormat.format(date);
                                    ((TextView) v).setText(dateStr);
                                }

                            } else if (type.equalsIgnoreCase("fromDate")) {

                                // Same conversion as the other branch: month index 11 becomes 12
                                // before parsing and reformatting for display.
                                toDate = selectedYear + "-" + (selectedMonth + 1) + "-" + selectedDay;
                                try {

                                    date = newdf.parse(toDate);

                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");
                                String dateStr = DateFormats.displayFormat.format(date);
                                ((TextView) v).setText(dateStr);
                            }

                        }
                    }, year, month, day);

            // For the end date, the earliest selectable day is the start date shown, and the
            // picker opens on the end date shown. A parse failure here is ignored, so the picker
            // keeps its earlier starting date and has no minimum.
            if (type.equalsIgnoreCase("toDate")) {
                try {

                    //the to date can not be before the selected from date
                    Date dateMin = DateFormats.displayFormat.parse(fromDateView.getText().toString());
                    datePickerDialog.getDatePicker().setMinDate(dateMin.getTime());


                    //setting the shown to date to the date picker dialog
                    Date date = DateFormats.displayFormat.parse(toDateView.getText().toString());

                    String s_day = (String) DateFormat.format("dd", date);
                    String s_month = (String) DateFormat.format("MM", date);
                    String s_year = (String) DateFormat.format("yyyy", date);


                    // DateFormat "MM" yields a 1-based month such as "07", while DatePicker
                    // expects a zero-based month, so 7 becomes 6. Passing null sets no date-change
                    // listener.
                    datePickerDialog.getDatePicker().init(Integer.valueOf(s_year), Integer.valueOf(s_month) - 1, Integer.valueOf(s_day), null);
                } catch (Exception e) {
                }
            }

            //setting the shown from date to the date picker dialog
            if (type.equalsIgnoreCase("fromDate")) {
                // This parse has no inner catch. Unreadable start-date text jumps to the outer
                // catch, and the picker is never shown.
                Date date = DateFormats.displayFormat.parse(fromDateView.getText().toString());
                String s_day = (String) DateFormat.format("dd", date);
                String s_month = (String) DateFormat.format("MM", date);
                String s_year = (String) DateFormat.format("yyyy", date);
                datePickerDialog.getDatePicker().init(Integer.valueOf(s_year), Integer.valueOf(s_month) - 1, Integer.valueOf(s_day), null);
            }


            // No date after the moment setupViews ran can be picked, for either field.
            datePickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());

            datePickerDialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //method to show details
    @SuppressLint("SetTextI18n")
    public final void showAwardDetails(My_Awards_model awardsdata) {
        // Two award types, matched ignoring case, have a fixed redemption code and get a confirm
        // dialog, while every other type goes to the choose-a-type dialog. A null award type
        // throws inside the try and is only printed, so no dialog opens.
        try {

            if (awardsdata.getAwardType().equalsIgnoreCase("Spot Vouchers") ||
                    awardsdata.getAwardType().equalsIgnoreCase("Coffee With You")) {

                androidx.appcompat.app.AlertDialog viewDetails;
                final View view = LayoutInflater.from(getActivity()).inflate(R.layout.my_award_details, null);


                viewDetails = new androidx.appcompat.app.AlertDialog.Builder(getActivity()).create();


                MAMTextView alertTitle = new MAMTextView(getActivity());
                alertTitle.setText(R.string.my_awards_title);
                alertTitle.setBackgroundColor(Color.parseColor("#e11938"));
                alertTitle.setPadding(10, 10, 10, 10);
                alertTitle.setGravity(Gravity.CENTER);
                alertTitle.setTextColor(Color.WHITE);
                alertTitle.setTextSize(20);
                viewDetails.setCustomTitle(alertTitle);

                TextView award_details_tv, award_redeem_details;

                award_details_tv = view.findViewById(R.id.award_details);
                award_redeem_details = view.findViewById(R.id.award_redeem_details);

                TextView titleTextView = view.findViewById(R.id.milestones_ecard_message);
                titleTextView.setVisibility(View.GONE);
                FrameLayout closeFrameLayout, saveFrameLayOut;
                closeFrameLayout = (CardView) view.findViewById(R.id.close);
                saveFrameLayOut = (CardView) view.findViewById(R.id.save);


                // Sets the shared redeemType field when the dialog opens, so Save sends "C" for
                // this type and "K" for the voucher type.
                if (awardsdata.getAwardType().equalsIgnoreCase("Coffee With You")) {
                    award_details_tv.setText("The award amount will be credited to this month\u2019s salary if the redemption is done before 15th. In case the redemption is done after 15th, amount will be credit to the salary next month.");
                    award_redeem_details.setText(R.string.salary_redeem_desc);
                    redeemType = "C";
                } else if (awardsdata.getAwardType().equalsIgnoreCase("Spot Vouchers")) {
                    redeemType = "K";
                    award_details_tv.setText("Please click on the \u2018Save\u2019 button to redeem the voucher.To view redeemed points please click on \u2018Kwench\u2019 button after 30 minutes.");
                    award_redeem_details.setText(R.string.Kwench_redeem_desc);
                }


                closeFrameLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewDetails.dismiss();
                    }
                });
                saveFrameLayOut.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Save checks connectivity first and does not close this dialog itself;
                        // submitAwardAction closes it once a response arrives.
                        if (NetworkUtils.isOnline(getActivity())) {
                            submitRedeem(RewardsFragment.this, viewDetails, String.valueOf(awardsdata.getId()), redeemType, " ");

                        } else {
                            CustomData.showToast(getActivity(), getString(R.string.no_interent));
                        }
                    }
                });

                viewDetails.setView(view);
                viewDetails.show();

            } else {
                showRedeemDialog(awardsdata.getId());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sorts the awards list in place: -1 gives descending ids and 1 gives ascending ids.
     */
    public void sortAwards(int order) {
        Collections.sort(awards, new RewardsFragment.AwardComparator(order));
    }

    @Override
    public void onKwenchClicked(My_Awards_model my_awards_model) {
        // Fetches a link using the encrypted preference value, the stored email id and the split
        // user name, then opens it in the web view activity. The loading dialog is created even
        // when offline but shown only when online.
        Dialog dialog = CustomData.showLoadingDialog(getActivity());
        try {
            if (NetworkUtils.isOnline(getActivity())) {
                dialog.show();


                String enc_key = PreferencesStore.getEncrypted(getString(R.string.palu_enc_key));
                String governed_by_emp_id = SharedPrefs.getValue(getContext(), "EmailID", "");
                String USER_NAME = SharedPrefs.getValue(getContext(), "UserName", "");
                // Splits on single spaces. "A B C" gives first name "A" and last name "B",
                // dropping the rest. A one-word name gives an empty last name, and an empty stored
                // name gives an empty first name.
                String[] parts = USER_NAME.split(" ");

                String firstName = parts[0];
                String lastName = parts.length > 1 ? parts[1] : "";

                apiService.getKwenchUrl(enc_key, governed_by_emp_id, firstName, lastName).enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            if (response.body() == null) {
                                dialog.dismiss();
                                return;
                            }
                            // The whole response text is passed as the link, with a fixed tag
                            // extra for the web view.
                            String link = response.body().string();
                            Intent intent = new Intent(getActivity(), MeLinksWebViewActivity.class);

                            intent.putExtra("link", link);
                            intent.putExtra("sTag", "Kwench");
                            startActivity(intent);

                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        dialog.dismiss();
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        System.out.println(t.getMessage());
                        dialog.dismiss();
                    }
                });
            } else {
                CustomData.showToast(getActivity(), getString(R.string.no_interent));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onEcardDownload(My_Ecard_list_Model.AaDatum ecardModel) {
        // Asks the server for the storage path of the card's image, then starts a DownloadTask
        // with that path and the original image URL. Any exception before the request is ignored.
        try {
            Dialog ecradDialog = CustomData.showLoadingDialog(getActivity());
            ecradDialog.show();


            apiService.getServerImagePath(ecardModel.getImageURL()).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        // Every double quote is removed, so a quoted body such as "x.png" becomes
                        // x.png before it is used as the path.
                        String path = response.body().string().replaceAll("\"", "");
                        DownloadTask downloader = new DownloadTask(getActivity(), path, ecardModel.getImageURL(), "Please Wait Downloading....");
                        downloader.execute(new String[0]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    ecradDialog.dismiss();

                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    ecradDialog.dismiss();
                }
            });
        } catch (Exception ex) {
        }

    }

    @Override
    public void onImageDownload(My_Awards_model myAwardModal) {
        // Same flow as onEcardDownload, driven by the award's image URL.
        try {
            Dialog ecradDialog = CustomData.showLoadingDialog(getActivity());
            ecradDialog.show();


            apiService.getServerImagePath(myAwardModal.getImageURL()).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        String path = response.body().string().replaceAll("\"", "");
                        DownloadTask downloader = new DownloadTask(getActivity(), path, myAwardModal.getImageURL(), "Please Wait Downloading....");
                        downloader.execute(new String[0]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    ecradDialog.dismiss();

                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    ecradDialog.dismiss();
                }
            });
        } catch (Exception ex) {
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Only inflates and stores the view. Wiring and loading wait for setupViews in onResume,
        // when the activity-level lookups can find the views.
        rootView = inflater.inflate(R.layout.myawards_recycler, container, false);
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

    @Override
    public void onResume() {
        super.onResume();
        // getUserVisibleHint defaults to true, so setup is skipped only when a host has marked
        // this fragment not visible, such as an off-screen page.
        if (!getUserVisibleHint()) {
            return;
        }
        setupViews(rootView);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible after the view exists runs setup through onResume. The service built
        // afterwards replaces the one setupViews made and serves only later calls.
        if (isVisibleToUser && rootView != null) {
            onResume();
            apiService = RetrofitClient2.getClient().create(APIInterface.class);

        }
    }

    @Override
    public void onAwardRedeem(My_Awards_model my_awards_model) {
        // Redeem clicks from the adapter go through showAwardDetails, which picks between the
        // fixed-type and choose-a-type dialogs.
        showAwardDetails(my_awards_model);
    }
}
