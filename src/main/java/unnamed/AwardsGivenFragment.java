/*
 * Shows the awards the signed-in user has given in a from/to date range, split into Direct, Other
 * and Reverted sections plus e-cards, with a spinner to switch between them. When the fragment
 * resumes or becomes visible, onResume resets the range to the last six months and calls
 * initViews, which binds the views and starts loadAwardsGivenByMe. A successful load rebuilds
 * sections, the spinner labels and the award adapter, then chains fetchEcards, which appends the
 * e-card label. Spinner positions 0 to 3 follow that label order, and reverting an award from the
 * adapter calls the revert service and then reloads.
 */
package unnamed;

import androidx.core.content.ContextCompat;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.torvirel.meconnect.R;
import com.torvirel.meconnect.REWARDS.model.AwardGivenByMeModelList;
import com.torvirel.meconnect.REWARDS.model.AwardGivenModel;
import com.torvirel.meconnect.REWARDS.model.EcardGivenByMe;
import com.torvirel.meconnect.REWARDS.network.APIInterface;
import com.torvirel.meconnect.constants.CustomData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import okhttp3.ResponseBody;

public class AwardsGivenFragment extends Fragment implements AwardGivenAdapter.AwardActionListener{

    /**
     * Created on each successful award load and reused by showAwards, so showAwards needs at least
     * one completed load first.
     */
    public AwardGivenAdapter adapter;
    public EcardsAdapter ecardAdapter;
    /**
     * Points at the award list currently shown; it is reassigned to a section's list on load and
     * on spinner selection.
     */
    public List<AwardGivenModel> awardsList;
    /**
     * E-card rows from the last fetchEcards response, shown only when spinner position 3 is
     * picked.
     */
    public List<EcardGivenByMe.AaDatum> ecards = new ArrayList<>();
    /**
     * Spinner labels; their order fixes the positions handled in onItemSelected: 0 Direct, 1
     * Others, 2 Reverted, 3 E-Card.
     */
    public ArrayList<String> spinnerItems;
    public FloatingActionButton fab;
    public RecyclerView recyclerView;
    public CardView searchCard;
    public TextView toDateView, fromDateView, emptyView;
    public ProgressBar progressBar;
    /**
     * Captured during view setup; it gives the date picker's starting day and its upper limit.
     */
    public Calendar calendar;
    public int year, month, dayOfMonth;
    public DatePickerDialog datePickerDialog;
    public APIInterface apiService;
    /**
     * Each load fills this with three sections titled Direct, Other and Reverted, which the
     * spinner listener looks up by title.
     */
    public List<AwardSection> sections;
    public String fromDate, toDate;
    /**
     * Re-read from PreferencesStore on every award load.
     */
    public String authToken = "";
    public Spinner spinner;
    /**
     * Set in onCreateView; setUserVisibleHint waits for it before refreshing.
     */
    public View rootView;

    public AwardsGivenFragment() {
    }

    public static AwardsGivenFragment newInstance() {
        return new AwardsGivenFragment();
    }

    @Override
    public void onAwardAction(AwardGivenModel award) {
        // The adapter hands back the whole model, and its numeric id becomes the string the revert
        // call takes.
        String awardsGivenId = String.valueOf(award.getId());
        revertAward(awardsGivenId);
    }

    /**
     * Fetches awards for the given range asynchronously; on a body it rebuilds all three sections
     * and the shown list, then chains the e-card fetch. The loading dialog is dismissed on a null
     * body, after the rebuild, and on failure.
     */
    public void loadAwardsGivenByMe(String fromDate, String toDate) {
        try {
            final Dialog dialog =  CustomData.showLoadingDialog(AwardsGivenFragment.this.getActivity());
            dialog.show();
            authToken = PreferencesStore.getEncrypted(getString(R.string.awesome_car_logged_in_trowser));

            progressBar.setVisibility(View.GONE);
            apiService.getAwardsGivenByMe(fromDate,toDate,authToken).enqueue(new Callback<AwardGivenByMeModelList>() {
                @Override
                public void onResponse(Call<AwardGivenByMeModelList> call, Response<AwardGivenByMeModelList> response) {
                    progressBar.setVisibility(View.GONE);
                    // Retrofit gives a null body for non-success statuses, so such a response
                    // leaves the previous sections and adapter in place.
                    if (response.body() == null) {
                        dialog.dismiss();
                        return;
                    }

                    if (sections.size()>0)
                        sections.clear();
                    // A new list replaces sections, so the spinner listener sees only this
                    // response's groups.
                    sections = new ArrayList<>();
                    AwardGivenByMeModelList model = response.body();
                    List<AwardGivenByMeModelList.AaDatum__> directs = model.getAwardGivenByDirectReporties().getAaData();
                    List<AwardGivenByMeModelList.AaDatum> others = model.getAwardGivenByOtherReporties().getAaData();
                    List<AwardGivenByMeModelList.AaDatum_> reverts = model.getAwardGivenByRevertAward().getAaData();

                    // Labels carry counts: with 3 direct, 0 other and 1 reverted award they read
                    // Direct Reportees (3), Others (0) and Reverted (1), and fetchEcards later
                    // adds a fourth.
                    spinnerItems = new ArrayList<>();
                    spinnerItems.add("Direct Reportees (" + directs.size() + ")");
                    spinnerItems.add("Others (" + others.size() + ")");
                    spinnerItems.add("Reverted (" + reverts.size() + ")");
                    populateSpinner(spinner, spinnerItems);

                    //Separation of Direct Reportee
                    awardsList = new ArrayList<>();
                    // Each response row is copied field by field into an AwardGivenModel tagged
                    // with its group, so one adapter type can show every section.
                    AwardGivenModel awards;
                    for (AwardGivenByMeModelList.AaDatum__ directAwards : directs) {

                        awards = new AwardGivenModel();
                        awards.setAwardsGivenByType("Direct");
                        awards.setId(directAwards.getID());
                        awards.setAwardedDate(directAwards.getAwardedDate());
                        awards.setRecipientName(directAwards.getRecipientName());
                        awards.setAwardType(directAwards.getAwardType());
                        awards.setReasonForNomination(directAwards.getReasonForNomination());
                        awards.setAwardAmount(String.valueOf(directAwards.getAwardAmount()));
                        awards.setRedeemDate(String.valueOf(directAwards.getRedeemDate()));
                        awards.setIs_Email(directAwards.getEmailedDate());
                        awards.setRedeemType(String.valueOf(directAwards.getRedeemType()));
                        awards.setAwardID(directAwards.getAwardID());
                        awardsList.add(awards);
                    }
                    AwardSection awardSection = new AwardSection("Direct",awardsList);
                    sections.add(awardSection);

                    //Separation of Other Reportee
                    awardsList = new ArrayList<>();
                    AwardGivenModel otherAwards;
                    for (AwardGivenByMeModelList.AaDatum awardsByOther : others) {

                        otherAwards = new AwardGivenModel();
                        otherAwards.setAwardsGivenByType("Other");
                        otherAwards.setId(awardsByOther.getID());
                        otherAwards.setAwardedDate(awardsByOther.getAwardedDate());
                        otherAwards.setRecipientName(awardsByOther.getRecipientName());
                        otherAwards.setAwardType(awardsByOther.getAwardType());
                        otherAwards.setReasonForNomination(awardsByOther.getReasonForNomination());
                        otherAwards.setAwardAmount(String.valueOf(awardsByOther.getAwardAmount()));
                        otherAwards.setRedeemDate(String.valueOf(awardsByOther.getRedeemDate()));
                        otherAwards.setIs_Email(awardsByOther.getEmailedDate());
                        otherAwards.setRedeemType(String.valueOf(awardsByOther.getRedeemType()));
                        otherAwards.setAwardID(awardsByOther.getAwardID());
                        awardsList.add(otherAwards);
                    }
                    AwardSection awardSectiones = new AwardSection("Other",awardsList);
                    sections.add(awardSectiones);

                    awardsList = new ArrayList<>();
                    AwardGivenModel reverAwards;
                    // Reverted rows carry no reason, email date, redeem type or award ID, so those
                    // are left blank, and the revert date goes into the redeem-date slot.
                    for (AwardGivenByMeModelList.AaDatum_ awardsByOther : reverts) {

                        reverAwards = new AwardGivenModel();
                        reverAwards.setAwardsGivenByType("Revert");
                        reverAwards.setId(awardsByOther.getID());
                        reverAwards.setAwardedDate(awardsByOther.getAwardedDate());
                        reverAwards.setRecipientName(awardsByOther.getRecipientName());
                        reverAwards.setAwardType(awardsByOther.getAwardType());
                        reverAwards.setReasonForNomination("");
                        reverAwards.setAwardAmount(String.valueOf(awardsByOther.getAwardAmount()));
                        reverAwards.setRedeemDate(String.valueOf(awardsByOther.getRevertDate()));
                        reverAwards.setIs_Email("");
                        reverAwards.setRedeemType("");
                        reverAwards.setAwardID("");

                        awardsList.add(reverAwards);
                    }
                    awardSectiones = new AwardSection("Reverted",awardsList);
                    sections.add(awardSectiones);

                    // The Direct section is shown first, matching the spinner's first label.
                    for (int p=0;p<sections.size();p++){
                        if (sections.get(p).getTitle().equalsIgnoreCase("Direct")){
                            awardsList = sections.get(p).getAwards();
                        }
                    }
                    recyclerView.setLayoutManager(new LinearLayoutManager(AwardsGivenFragment.this.getActivity()));
                    recyclerView.setNestedScrollingEnabled(false);
                    // This fragment is passed as the listener, so revert actions on a row reach
                    // onAwardAction.
                    adapter = new AwardGivenAdapter(AwardsGivenFragment.this.getActivity(), awardsList,AwardsGivenFragment.this);
                    recyclerView.setAdapter(adapter);

                    progressBar.setVisibility(View.GONE);
                    updateEmptyState();
                    dialog.dismiss();

                    // then load the e-cards
                    fetchEcards();

                }

                @Override
                public void onFailure(Call<AwardGivenByMeModelList> call, Throwable t) {
                    dialog.dismiss();

                }
            });
        }
        catch (Exception ex) {

        }
    }

    /**
     * Loads e-cards for the dates shown in the two text views rather than the date fields, and
     * appends their count as the fourth spinner label.
     */
    public final void fetchEcards(){
        final Dialog dialog =  CustomData.showLoadingDialog(AwardsGivenFragment.this.getActivity());
        try {
            dialog.show();
            apiService.getawardGivenByMeEcard(fromDateView.getText().toString(),toDateView.getText().toString(),PreferencesStore.getEncrypted(getString(R.string.awesome_car_logged_in_trowser))).enqueue(new Callback<EcardGivenByMe>() {
                @Override
                public void onResponse(Call<EcardGivenByMe> call, Response<EcardGivenByMe> response) {
                    EcardGivenByMe ecardGivenByMe = response.body();
                    if (ecardGivenByMe == null) {
                        dialog.dismiss();
                        return;
                    }
                    ecards = ecardGivenByMe.getAaData() ;
                    // The list's adapter is not changed here; e-cards appear only when spinner
                    // position 3 is chosen.
                    recyclerView.setLayoutManager(new LinearLayoutManager(AwardsGivenFragment.this.getActivity()));
                    recyclerView.setNestedScrollingEnabled(false);

                    if (spinnerItems!=null)
                    spinnerItems.add("E-Card (" + ecards.size() + ")");

                    // Rebinding the spinner is what makes the extended label list visible.
                    populateSpinner(spinner, spinnerItems);
                    updateEmptyState();
                    dialog.dismiss();
                }

                @Override
                public void onFailure(Call<EcardGivenByMe> call, Throwable t) {
                    System.out.println(t.getMessage());
                    dialog.dismiss();

                }
            });

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Asks the server to revert one given award, shows the returned text, and reloads with the
     * current range so the sections reflect the change.
     */
    public void revertAward(String awardsGivenId) {
        final Dialog dialog =  CustomData.showLoadingDialog(AwardsGivenFragment.this.getActivity());
        try {
            dialog.show();
                apiService.getRevertAward(awardsGivenId).enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            dialog.dismiss();
                            if (response.body() == null) {
                                Toast.makeText(AwardsGivenFragment.this.getActivity(), "Unable to revert award", Toast.LENGTH_LONG).show();
                                return;
                            }
                            // string() reads the whole body, which OkHttp lets a caller consume
                            // only once.
                            String resultJson = response.body().string();
                            // Double quotes are stripped from the text, so a body of "Done" in
                            // quotes is shown as Done.
                            resultJson = resultJson.replaceAll("\"", "");
                            Toast.makeText(AwardsGivenFragment.this.getActivity(), resultJson.toString(), Toast.LENGTH_LONG).show();
                            loadAwardsGivenByMe(fromDateView.getText().toString(), toDateView.getText().toString());
                        } catch (Exception xx) {
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        System.out.println(t.getMessage());
                        dialog.dismiss();

                    }
                });


            } catch (Exception e) {


        }

    }

    /**
     * Shows the list when the current adapter has rows and the empty view otherwise; the else
     * branch reads the item count again, so an adapter is expected to be set.
     */
    public final void updateEmptyState() {
        if (recyclerView.getAdapter() != null && recyclerView.getAdapter().getItemCount() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            if (emptyView != null && recyclerView.getAdapter().getItemCount() == 0) {
                emptyView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Finds the views, sets the default range, wires the date pickers, search card and spinner,
     * and starts the first load; an exception anywhere here is printed and the remaining setup is
     * skipped.
     */
    @SuppressLint("RestrictedApi")
    public void initViews(View rootView) {
        try {
            calendar = Calendar.getInstance();
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH);
            dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);

            apiService = RetrofitClient2.getClient().create(APIInterface.class);

            Date today = Calendar.getInstance().getTime();

            SimpleDateFormat inputFormat = new SimpleDateFormat("dd-MMM-yyyy");
            // The two ends use different formatters: toDate uses DateFormats.displayFormat and
            // fromDate uses the local dd-MMM-yyyy pattern.
            toDate = DateFormats.displayFormat.format(today);

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(today);
            // Calendar.add rolls the year back when needed, so month index 2 becomes index 8 of
            // the year before.
            calendar.add(Calendar.MONTH, -6);
            fromDate = inputFormat.format(calendar.getTime());

            spinner = rootView.findViewById(R.id.spinnerAwardTypes);
            spinner.getBackground().setColorFilter(ContextCompat.getColor(getActivity(),R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
            spinnerItems = new ArrayList<>();
            spinnerItems.add("-- Select --");
            populateSpinner(spinner, spinnerItems);

            // These four views are looked up in the activity, not in rootView, so they must be
            // present in the activity's current hierarchy.
            toDateView = getActivity().findViewById(R.id.tvSearchToDate);
            fromDateView = getActivity().findViewById(R.id.tvSearchFromDate);
            emptyView = getActivity().findViewById(R.id.my_awards_empty_view);
            progressBar = getActivity().findViewById(R.id.searchProgress);
            searchCard = rootView.findViewById(R.id.searchCard);
            // Tapping the search card reloads with whatever dates the two text views show at that
            // moment.
            searchCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadAwardsGivenByMe(fromDateView.getText().toString(), toDateView.getText().toString());
                }
            });

            recyclerView = rootView.findViewById(R.id.awardsGivenByMeListView);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setNestedScrollingEnabled(false);
            awardsList = new ArrayList<>();
            sections =  new ArrayList<>();
            // The spinner keeps showing "-- Select --" because its ArrayAdapter holds the earlier
            // list; this empty list is replaced when a load finishes.
            spinnerItems = new ArrayList<>();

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
            fab = getActivity().findViewById(R.id.fab);
            fab.setVisibility(View.GONE);
            toDateView.setText(toDate);
            fromDateView.setText(fromDate);

            // The first load uses the default six-month range just written into the views.
            loadAwardsGivenByMe(fromDateView.getText().toString(), toDateView.getText().toString());


            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @TargetApi(Build.VERSION_CODES.O)
                @Override
                public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                    try {
                        // Position 3 is the E-Card label that fetchEcards appends.
                        if (position==3){
                            showEcards();
                        } else {
                            // Before any load has finished, sections is empty and the selection
                            // changes nothing.
                            if (sections.size() > 0) {
                                // showAwards runs on every pass of this loop; once the matching
                                // title is found awardsList keeps that section, so the last call
                                // shows it, e.g. for position 1 the pass at index 1 switches to
                                // Other and the pass at index 2 shows it again.
                                for (int i = 0; i < sections.size(); i++) {
                                    if (position==0) {
                                        if (sections.get(i).getTitle().equalsIgnoreCase("Direct")) {
                                            awardsList = sections.get(i).getAwards();
                                        }
                                        showAwards(awardsList);
                                    }
                                    if (position==1) {
                                        if (sections.get(i).getTitle().equalsIgnoreCase("Other")) {
                                            awardsList = sections.get(i).getAwards();
                                        }
                                        showAwards(awardsList);
                                    }
                                    if (position==2) {
                                        if (sections.get(i).getTitle().equalsIgnoreCase("Reverted")) {
                                            awardsList = sections.get(i).getAwards();
                                        }
                                        showAwards(awardsList);
                                    }
                                }
                            }
                        }
                    }
                    catch (Exception ex){
                        ex.printStackTrace();
                    }
                }
                @Override
                public void onNothingSelected(AdapterView<?> parentView) {

                }
            });


        } catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * A fresh ArrayAdapter over the given list, bound each time the labels change.
     */
    public void populateSpinner(Spinner spinner, ArrayList<String> spinnerItems) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(AwardsGivenFragment.this.getActivity(), R.layout.spinner_display_item, spinnerItems);
        spinner.setAdapter(adapter);
    }

    /**
     * Opens a date picker for the from or to view; type must be "fromDate" or "toDate", and the
     * chosen day is written to the tapped view in DateFormats.displayFormat.
     */
    @TargetApi(Build.VERSION_CODES.N)
    public void showDatePicker(final View view, final String type) {
        try {
            // The picker starts at the day held in year, month and dayOfMonth unless the init
            // calls below move it.
            datePickerDialog = new DatePickerDialog(getContext(), AlertDialog.THEME_DEVICE_DEFAULT_DARK, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker picker, int year, int monthOfYear, int dayOfMonth) {
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    SimpleDateFormat sdf2;
                    String currentDate = "";
                    // Choosing a to-date while the from-date text is empty only shows a prompt and
                    // leaves the view unchanged.
                    if (type.equalsIgnoreCase("toDate") && fromDateView.getText().toString().equalsIgnoreCase("")){
                        CustomData.showToast(getContext(),"Select From Date");
                    } else {
                        if (type.equalsIgnoreCase("toDate")) {
                            // DatePicker months are zero-based, so 1 is added; the pick is built
                            // without zero padding and parsed with yyyy-MM-dd, which accepts a
                            // one-digit month or day.
                            fromDate = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                            Date myDate = null;
                            try {
                                myDate = dateFormat.parse(fromDate);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                            sdf2 = new SimpleDateFormat("dd-MMM-yyyy");
                            currentDate = DateFormats.displayFormat.format(myDate);

                        } else if (type.equalsIgnoreCase("fromDate")) {
                            toDate = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                            Date myDate = null;
                            try {
                                myDate = dateFormat.parse(toDate);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            sdf2 = new SimpleDateFormat("dd-MMM-yyyy");
                            currentDate = DateFormats.displayFormat.format(myDate);

                        } else
                            return;

                        // The view passed in is the tapped text view, so the formatted date
                        // replaces its text.
                        TextView tv = (TextView) view;
                        tv.setText(currentDate);

                    }
                }
            }, year, month, dayOfMonth);
        } catch (Exception ex) {
            return;
        }
        if (type.equalsIgnoreCase("toDate")) {
            try {
                // The from date becomes the picker's minimum, so the to date cannot precede it.
                Date fromDateValue = DateFormats.displayFormat.parse(fromDateView.getText().toString());

                long minDate = fromDateValue.getTime();
                datePickerDialog.getDatePicker().setMinDate(minDate);
                // The picker then opens on the current to-date value; the MM text is reduced by 1
                // for the zero-based picker, so 07 becomes 6.
                fromDateValue = DateFormats.displayFormat.parse(toDateView.getText().toString());

                String fromDayValue = (String) android.text.format.DateFormat.format("dd", fromDateValue);
                String fromMonthValue = (String) android.text.format.DateFormat.format("MM", fromDateValue);
                String fromYearValue = (String) android.text.format.DateFormat.format("yyyy", fromDateValue);
                datePickerDialog.getDatePicker().init(Integer.valueOf(fromYearValue), Integer.valueOf(fromMonthValue) - 1, Integer.valueOf(fromDayValue), null);
            } catch (Exception ex) {
            }
        }
        try {
            if (type.equalsIgnoreCase("fromDate")) {
                // Picking a from date opens on the date already shown in the from view; if its
                // text cannot be parsed the rest of this block, show included, is skipped.
                Date fromDateValue = DateFormats.displayFormat.parse(fromDateView.getText().toString());

                String fromDayValue = (String) android.text.format.DateFormat.format("dd", fromDateValue);
                String fromMonthValue = (String) android.text.format.DateFormat.format("MM", fromDateValue);
                String fromYearValue = (String) android.text.format.DateFormat.format("yyyy", fromDateValue);
                datePickerDialog.getDatePicker().init(Integer.valueOf(fromYearValue), Integer.valueOf(fromMonthValue) - 1, Integer.valueOf(fromDayValue), null);
            }
            datePickerDialog.show();
            // The maximum is the moment captured in calendar during setup, so later days cannot be
            // chosen.
            long maxDate = calendar.getTimeInMillis();
            datePickerDialog.getDatePicker().setMaxDate(maxDate);

        } catch (Exception ex) {
        }

    }

    public final void showEcards(){
        // A new adapter is built over the latest e-card list on each selection.
        ecardAdapter = new EcardsAdapter(this.getActivity(), ecards);
        recyclerView.setAdapter(ecardAdapter);
        updateEmptyState();
    }

    public final void showAwards(List<AwardGivenModel> awardsList) {
        // Reattaches the shared award adapter, which choosing e-cards may have replaced, before
        // swapping its rows.
        recyclerView.setAdapter(adapter);
        adapter.setAwards(awardsList);
        updateEmptyState();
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
        // The layout is only inflated here; its views are bound later by initViews from onResume.
        rootView = inflater.inflate(R.layout.awards_list, container, false);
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
     * Each run while the page is marked visible resets the default range and calls initViews, so
     * every such resume, and every call from setUserVisibleHint, reloads the awards.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!getUserVisibleHint())
        {
            return;
        }

        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);

        apiService = RetrofitClient2.getClient().create(APIInterface.class);

        Date today = Calendar.getInstance().getTime();

        SimpleDateFormat inputFormat = new SimpleDateFormat("dd-MMM-yyyy");
        toDate = DateFormats.displayFormat.format(today);

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(today);
        calendar.add(Calendar.MONTH, -6);
        fromDate = inputFormat.format(calendar.getTime());

        // These lookups use rootView; initViews then looks up the same ids again in the activity.
        toDateView = rootView.findViewById(R.id.tvSearchToDate);
        fromDateView = rootView.findViewById(R.id.tvSearchFromDate);

        initViews(rootView);

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // rootView is null before onCreateView, so a visibility change that early is ignored and
        // the later onResume does the load.
        if (isVisibleToUser && rootView != null)
        {
            onResume();
        }
    }

}
