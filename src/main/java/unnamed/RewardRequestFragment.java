/*
 * Runs a screen where the user raises a reward request for an employee. It loads award types, the
 * budget, reportees and suggestion cards from a REST service through Retrofit, and lets the user
 * pick a type, an amount and a recipient. onResume wires the views through setupViews, builds the
 * API client and starts the four loads. Their callbacks fill shared fields (the award lists, the
 * amount map, card descriptions and reportees) that the spinner and adapter listeners read later.
 * Picking a recipient opens a full-screen dialog that gathers the reason, CC addresses and, for
 * one award type, an event date and time. sendAwardRequest then posts the request and resets the
 * form, while amounts and the balance travel as display strings that are parsed back by splitting
 * on the currency label and a space.
 */
package unnamed;

import androidx.appcompat.app.AlertDialog;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.torvirel.meconnect.R;
import com.torvirel.meconnect.REWARDS.model.Award_Type_Model;
import com.torvirel.meconnect.REWARDS.model.CCMailModelList;
import com.torvirel.meconnect.REWARDS.model.CCMails;
import com.torvirel.meconnect.REWARDS.model.CardTypeModel;
import com.torvirel.meconnect.REWARDS.model.Employee;
import com.torvirel.meconnect.REWARDS.model.Employee_List_Model;
import com.torvirel.meconnect.REWARDS.model.Reward_Budget_Model;
import com.torvirel.meconnect.REWARDS.network.APIInterface;
import com.torvirel.meconnect.constants.CustomData;
import com.torvirel.meconnect.customviewcounter.CounterView;
import com.microsoft.intune.mam.client.widget.MAMTextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The fragment is the listener for four adapters: employee search results, amount choices, CC
 * search results and the selected CC list. Each callback changes this fragment's fields directly.
 */
public class RewardRequestFragment extends Fragment implements EmployeeAdapter.OnEmployeeSelectedListener, AmountAdapter.OnAmountSelectedListener, CcMailAdapter.OnCcAddedListener, SelectedCcAdapter.OnCcRemovedListener {
    /**
     * Shown only when an employee search returns no rows.
     */
    public TextView emptyView;
    public Spinner awardTypeSpinner, employeeSpinner,suggestionSpinner;
    /**
     * ccList is reassigned each time the recipient dialog opens, so it always points at the CC
     * list inside the most recent dialog.
     */
    public RecyclerView employeeList, ccList, amountList;
    /**
     * Left sorted by ascending id once loadAwardTypes has sorted it and reversed it.
     */
    public List<Award_Type_Model.AaDatum> awardTypesList;
    /**
     * Each view holds the currency label, a space and a number. onAmountSelected and the submit
     * handler read the number as the part after the first space.
     */
    public TextView totalBudgetView, expensesView, balanceView;
    public ProgressBar progressBar;
    /**
     * Parallel lists in which the same index is the same person. onCcRemoved drops one position
     * from both, so every addition must go to both lists in the same order.
     */
    public ArrayList<String> ccEmails, ccNames;
    /**
     * Results of the latest CC search, replaced on each search.
     */
    public ArrayList<CCMails> ccMails;
    public RelativeLayout reasonContainer;
    public View rootView;
    /**
     * Created by showCcMailDialog and dismissed by onCcAdded, so onCcAdded depends on that dialog
     * having been shown first.
     */
    public AlertDialog ccDialog;
    public SelectedCcAdapter ccAdapter;
    /**
     * Maps an award entry's name, with every space removed, to its id as a decimal string. The
     * submit handler looks up the award type without spaces followed by the amount digits.
     */
    public HashMap<String, String> awardIdByName;
    public EditText reasonInput;
    public CounterView reasonCounter;
    /**
     * Read from preferences with "200" as the default and parsed with Integer.parseInt wherever a
     * length limit is set. A non-numeric value throws, and the surrounding catch ends that setup.
     */
    public String characterCount;
    public EditText ccEmailInput, employeeIdInput;
    /**
     * The signed-in user's id, sent as the requester token with each request.
     */
    public String currentEmployeeId = "";
    /**
     * An empty selectedAmount means no amount is chosen yet; it is reset on every award-type
     * change. selectedTime records the time spinner's latest choice.
     */
    public String selectedAwardType, selectedAmount = "", selectedTime;
    public LinearLayout searchLayout, detailsLayout;
    /**
     * Amount strings for the selected award type, sorted numerically and shown in amountList.
     */
    public ArrayList<String> amounts;
    public RadioGroup selectionTypeGroup;
    public Calendar calendar;
    public EmployeeAdapter employeeAdapter;
    public AmountAdapter amountAdapter;
    public CcMailAdapter ccMailAdapter;
    /**
     * Captured in setupViews and used as the date the picker opens on.
     */
    public int currentYear, currentMonth, currentDay;
    /**
     * When true, onEmployeeSelected lets the user go on without an amount. Every award-type change
     * sets it back to false.
     */
    public boolean amountOptional;
    public CardView employeeSearchCard;
    public APIInterface apiService;
    /**
     * Holds one single-entry map per spinner name, in spinner order, including "-Select-". The
     * award-type listener scans all of them for the selected name.
     */
    public ArrayList<HashMap<String, ArrayList<String>>> amountsByType;
    /**
     * Null until loadCardTypes answers. While it is null, an award-type change skips rebuilding
     * the suggestion spinner.
     */
    public List<CardTypeModel.AaDatum> cardTypes;
    /**
     * Maps a card name to its description. Both loadCardTypes and the award-type listener add to
     * it and nothing clears it, so a later card with the same name overwrites the earlier
     * description.
     */
    public HashMap<String,String> cardDescriptions = new HashMap<>();

    /**
     * employees holds search results for the list view. reportees backs employeeSpinner, where
     * spinner position i is reportees.get(i - 1) because position 0 is a placeholder.
     */
    public ArrayList<Employee> employees;
    public ArrayList<Employee> reportees;
    public HashSet<String> awardTypeNames;

    /**
     * Rebuilt on each date-field tap; only the latest instance is kept.
     */
    public DatePickerDialog datePickerDialog;

    /**
     * An empty public constructor lets the platform recreate the fragment by reflection.
     */
    public RewardRequestFragment() {
    }

    /**
     * Asks the input method manager to hide the soft keyboard tied to the window of the given
     * view, with no extra flags.
     */
    public static void hideKeyboard(final Context context, View editText) {
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).
                hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public static RewardRequestFragment newInstance() {
        return new RewardRequestFragment();

    }

    /**
     * Removes the same position from both parallel lists, then binds a new adapter so the dialog's
     * list shows the shorter lists. For example, removing position 1 from [a, b, c] leaves [a, c].
     */
    @Override
    public void onCcRemoved(int position) {
        ccEmails.remove(position);
        ccNames.remove(position);
        ccAdapter = new SelectedCcAdapter(getActivity(), ccEmails, ccNames, this);
        ccList.setAdapter(ccAdapter);
        ccAdapter.notifyDataSetChanged();
    }

    /**
     * Accepts an amount only if it does not exceed the balance shown. With a balance text of
     * "<label> 500" and amt "<label> 1000", 1000 > 500, so a toast is shown and the list is
     * rebound. With amt "<label> 300", the details layout appears and selectedAmount becomes
     * "<label> 300".
     */
    @Override
    public void onAmountSelected(String amt, boolean isOther) {
        String balance = balanceView.getText().toString();
        String[] balanceArray = balance.split(" ");
        String[] amount = amt.split(getString(R.string.rs) + " ");
        try {
            // Index 1 is the text after the first space. If the balance view holds only the label,
            // for example before any budget is cached, the parse throws and the catch drops the
            // selection silently.
            int amountBalance = Integer.valueOf(balanceArray[1]);
            int chosenAmount = Integer.valueOf(amount[1].trim());

            if (amountBalance < chosenAmount) {
                Toast.makeText(getActivity(), "Insufficient Balance", Toast.LENGTH_SHORT).show();
                // Rebinds the list to a new adapter over the same amounts; selectedAmount keeps
                // whatever value it had before.
                amountAdapter = new AmountAdapter(getContext(), amounts, this);
                amountList.setAdapter(amountAdapter);
            } else {
                // The details layout becomes visible only after an affordable amount has been
                // picked.
                detailsLayout.setVisibility(View.VISIBLE);
                selectedAmount = amt;
            }
        } catch (Exception s) {
        }
    }

    /**
     * Fetches award types for the "Levels" preference and derives three things from them: the
     * spinner names, the name-to-id map and the per-type amount lists. A loading dialog covers the
     * call and every callback path dismisses it.
     */
    public void loadAwardTypes() {
        try {
            final Dialog dialog = CustomData.showLoadingDialog(getActivity());
            dialog.show();
            String levels = SharedPrefs.get(getContext(), "Levels", "");
            Call<Award_Type_Model> call = apiService.getAwardType(levels);
            call.enqueue(new Callback<Award_Type_Model>() {
                @Override
                public void onResponse(Call<Award_Type_Model> call, Response<Award_Type_Model> response) {
                    Award_Type_Model awardTypeModel = response.body();
                    // A missing body, such as from a non-success response, leaves every field as
                    // it was.
                    if (awardTypeModel == null) {
                        dialog.dismiss();
                        return;
                    }
                    awardTypesList = awardTypeModel.getAaData();

                    awardIdByName = new HashMap<>();
                    // Using a set means a type that has several amounts still appears once in the
                    // spinner. "-Select-" is added as the no-choice entry; the set keeps the order
                    // of adding, so it stays at position 0, which the listeners treat as no choice.
                    awardTypeNames = new LinkedHashSet<>();
                    awardTypeNames.add("-Select-");

                    // An order of -1 sorts ids in descending order, and the reverse below turns
                    // that into ascending order. For example, ids 7, 2, 5 become 7, 5, 2 and then
                    // 2, 5, 7.
                    sortAwardTypes(-1);

                    Collections.reverse(awardTypesList);

                    for (Award_Type_Model.AaDatum w : awardTypesList) {
                        awardTypeNames.add(w.getAwardType());
                        // Spaces are removed from the key so it can match the lookup built at
                        // submit time. For example, a name "A B 10" is stored under "AB10".
                        awardIdByName.put(w.getName().replaceAll(" ", "").trim(), Integer.toString(w.getID()));
                    }

                     amountsByType = new ArrayList<>();

                    // Collects, for each spinner name, the amounts of every entry whose award type
                    // matches it ignoring case. The entries are visited in ascending id order, so
                    // amounts appear in that order before any sorting.
                    for(String name :awardTypeNames){
                        ArrayList<String> amount = new ArrayList<>();
                        HashMap< String,ArrayList<String>> nameAmounts = new HashMap<>();

                        for(Award_Type_Model.AaDatum w : awardTypesList){
                            if(name.equalsIgnoreCase(w.getAwardType())){
                                amount.add(String.valueOf(w.getAmount()));
                            }
                        }
                        nameAmounts.put(name,amount);
                        amountsByType.add(nameAmounts);
                    }


                    // Copying the insertion-ordered set into a list keeps "-Select-" at spinner
                    // position 0.
                    ArrayList<String> wtypes = new ArrayList<>(awardTypeNames);
                    setupAwardTypeSpinner(awardTypeSpinner, wtypes);
                    dialog.dismiss();

                }

                @Override
                public void onFailure(Call<Award_Type_Model> call, Throwable t) {

                    System.out.println(t.getMessage());
                    dialog.dismiss();
                }
            });
        } catch (Exception ex) {

        }
    }

    /**
     * Loads the user's budget and writes total, expenses and balance into the three views. Only
     * the first row of the response is read.
     */
    public void loadBudget() {
        final Dialog dialog = CustomData.showLoadingDialog(getActivity());
        try {
            dialog.show();
            String employeeId = PreferencesStore.getEncrypted(getString(R.string.empKey));
            Call<Reward_Budget_Model> call = apiService.getBudget(employeeId);
            call.enqueue(new Callback<Reward_Budget_Model>() {
                @Override
                public void onResponse(Call<Reward_Budget_Model> call, Response<Reward_Budget_Model> response) {
                    Reward_Budget_Model rewardBudget = response.body();
                    if (rewardBudget == null) {
                        dialog.dismiss();
                        return;
                    }
                    List<Reward_Budget_Model.AaDatum> budget = rewardBudget.getAaData();
                    // Each value is written as the label, a space and the number, the form that
                    // the amount and submit checks split on.
                    totalBudgetView.setText(getString(R.string.rs) + " " + String.valueOf(budget.get(0).getTotalYearlyBudget()));
                    expensesView.setText(getString(R.string.rs) + " " + String.valueOf(budget.get(0).getExpenses()));
                    balanceView.setText(getString(R.string.rs) + " " + String.valueOf(budget.get(0).getBalance()));
                    dialog.dismiss();
                }

                @Override
                public void onFailure(Call<Reward_Budget_Model> call, Throwable t) {

                    dialog.dismiss();

                }
            });
        } catch (Exception ex) {

        }
    }

    /**
     * Builds the initial suggestion list from every card whose type is not "card", ignoring case,
     * and records each one's description for setupAmountSpinner.
     */
    public final void loadCardTypes() {

        try {
            final Dialog dialog = CustomData.showLoadingDialog(getActivity());
            dialog.show();
            Call<CardTypeModel> call = apiService.getCardType();
            call.enqueue(new Callback<CardTypeModel>() {
                @Override
                public void onResponse(Call<CardTypeModel> call, Response<CardTypeModel> response) {
                    CardTypeModel cardTypeModel = response.body();
                    // getAaData is called on the body without a null check, so a missing body
                    // throws inside the callback.
                    cardTypes = cardTypeModel.getAaData();

                    if (cardTypes != null) {
                        List<String> amounts = new ArrayList<>();
                        // Position 0 is the placeholder; selecting it clears the reason text.
                        amounts.add("-Select Suggestion(Optional)-");
                        for (CardTypeModel.AaDatum w : cardTypes) {
                            if (!w.getType().equalsIgnoreCase("card")) {
                                amounts.add(w.getCardName());
                                cardDescriptions.put(w.getCardName(),w.getDescription());
                            }
                        }
                         setupAmountSpinner(suggestionSpinner,amounts);
                    }
                    dialog.dismiss();
                }
                @Override
                public void onFailure(Call<CardTypeModel> call, Throwable t) {

                    System.out.println(t.getMessage());
                    dialog.dismiss();
                }
            });
        } catch (Exception ex) {

        }
    }

    /**
     * Loads the user's reportees into the reportees list and into employeeSpinner, with
     * "--Select--" first so that spinner indices are offset by one.
     */
    @TargetApi(Build.VERSION_CODES.N)
    public void loadReportees() {
        final Dialog dialog = CustomData.showLoadingDialog(getActivity());
        try {
            dialog.show();
            String employeeId = PreferencesStore.getEncrypted(getString(R.string.empKey));
            Call<Employee_List_Model> call = apiService.getReportees(employeeId);
            call.enqueue(new Callback<Employee_List_Model>() {
                @Override
                public void onResponse(Call<Employee_List_Model> call, Response<Employee_List_Model> response) {
                    // The progress bar is hidden as soon as any response arrives, even one with no
                    // body.
                    progressBar.setVisibility(View.GONE);
                    Employee_List_Model emp = response.body();

                    if (emp == null) {
                        dialog.dismiss();
                        return;
                    }
                    List<Employee_List_Model.AaDatum> reportees_list = emp.getAaData();
                    // Clearing before refilling keeps repeated resumes from duplicating reportees.
                    reportees.clear();
                    try {
                        for (Employee_List_Model.AaDatum w : reportees_list) {
                            Employee employee = new Employee();
                            // The token number serves as both recipient token and employee number.
                            // onEmployeeSelected compares the employee number with the signed-in
                            // user's id.
                            employee.setRecipientToken(w.getTokenNumber());
                            employee.setName(w.getEmployeeName());
                            employee.setDivision(w.getDivisionName_PA());
                            employee.setDesignation(w.getDesignation());
                            employee.setLevels(w.getLevels());
                            employee.setLocationName(w.getLocationName_PSA());
                            employee.setEmpNo(w.getTokenNumber());
                            // Both department and org unit come from the org unit name here, while
                            // loadEmployees takes both from the department field.
                            employee.setDepartment(w.getOrgUnitName());
                            employee.setEmployeeLevelName_ES(w.getEmployeeLevelName_ES());
                            employee.setOrgUnitName(w.getOrgUnitName());
                            reportees.add(employee);
                        }
                        List<String> emps = new ArrayList<>();
                        emps.add("--Select--");
                        for (Employee s : reportees) {
                            emps.add(s.getName());
                        }
                        fillSpinner(employeeSpinner, emps);
                    } catch (Exception ex) {
                        dialog.dismiss();
                    }
                    dialog.dismiss();
                }

                @Override
                public void onFailure(Call<Employee_List_Model> call, Throwable t) {
                    dialog.dismiss();
                }
            });
        } catch (Exception ex) {

        }
    }

    /**
     * Searches employees by the typed token and replaces the search results. It then switches
     * between the list and the empty view depending on whether any row came back.
     */
    public void loadEmployees(String tokenId) {
        try {

            final Dialog dialog = CustomData.showLoadingDialog(getActivity());

            dialog.show();
            Call<Employee_List_Model> call = apiService.getEmployees(tokenId);

            call.enqueue(new Callback<Employee_List_Model>() {
                @Override
                public void onResponse(Call<Employee_List_Model> call, Response<Employee_List_Model> response) {
                    progressBar.setVisibility(View.GONE);
                    Employee_List_Model emp = response.body();
                    if (emp == null) {
                        dialog.dismiss();
                        return;
                    }
                    List<Employee_List_Model.AaDatum> res = emp.getAaData();
                    employees.clear();
                    try {
                        for (Employee_List_Model.AaDatum w : res) {
                            Employee employee = new Employee();
                            employee.setRecipientToken(w.getTokenNumber());
                            // The display name is the first and last name joined by a space,
                            // unlike reportees, which use the full employee name field.
                            employee.setName(w.getFirstName() + " " + w.getLastName());
                            employee.setDivision(w.getDivisionName_PA());
                            employee.setDesignation(w.getDesignation());
                            employee.setLevels(w.getLevels());
                            employee.setLocationName(w.getLocationName_PSA());
                            employee.setEmpNo(w.getTokenNumber());
                            employee.setDepartment(w.getDepartment());
                            employee.setEmployeeLevelName_ES(w.getEmployeeLevelName_ES());
                            employee.setOrgUnitName(w.getDepartment());
                            employees.add(employee);
                        }
                    } catch (Exception s) {
                    }
                    // A new adapter is bound over the same employees list each time, so later
                    // clear() and notifyDataSetChanged() calls on that list act on what is shown.
                    employeeAdapter = new EmployeeAdapter(getContext(), employees, RewardRequestFragment.this);
                    employeeList.setAdapter(employeeAdapter);
                    // The list is shown when at least one employee came back; otherwise the empty
                    // view is shown and the list is hidden.
                    if (employeeList.getAdapter() != null && employeeList.getAdapter().getItemCount() > 0) {
                        employeeList.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);
                    } else {
                        if (emptyView != null) {
                            if (employeeList.getAdapter().getItemCount() == 0) {
                                emptyView.setVisibility(View.VISIBLE);
                                employeeList.setVisibility(View.GONE);
                            }
                        }
                    }

                    dialog.dismiss();
                }

                @Override
                public void onFailure(Call<Employee_List_Model> call, Throwable t) {
                    dialog.dismiss();
                }
            });
        } catch (Exception s) {
        }
    }

    /**
     * Looks up CC candidates matching the typed text. The returned list is filled only when the
     * asynchronous response arrives, so it is empty at the moment of return. One match is added
     * straight to the CC lists. Several matches open a chooser, whose onCcAdded adds the pick. A
     * null result list shows "No Data Found", and an empty, non-null list changes nothing.
     */
    public final ArrayList<String> fetchCcEmails(final EditText emailId, String employeeId, final RecyclerView recycler) {
        final Dialog dialog = CustomData.showLoadingDialog(getActivity());
        dialog.show();
        final ArrayList<String> ccMails = new ArrayList<>();
        Call<CCMailModelList> call = apiService.getCCEmails(employeeId);
        call.enqueue(new Callback<CCMailModelList>() {
            @Override
            public void onResponse(Call<CCMailModelList> call, Response<CCMailModelList> response) {
                CCMailModelList res = response.body();

                List<CCMailModelList.AaDatum> aaDataList = res.getAaData();

                // The field is replaced on every search, so the chooser only ever shows the latest
                // results.
                RewardRequestFragment.this.ccMails = new ArrayList<>();
                RewardRequestFragment.this.ccMails.clear();

                if (aaDataList != null) {
                    for (CCMailModelList.AaDatum ccMailsObject : aaDataList) {
                        CCMails cc = new CCMails();
                        cc.setFirstName(ccMailsObject.getFirstName());
                        cc.setLastName(ccMailsObject.getLastName());
                        cc.setToken(ccMailsObject.getTokenNumber());
                        cc.setCcMailsList(ccMailsObject.getEmailID());
                        // Email ids also go into the local list that the caller received, so it
                        // fills up after the call has returned.
                        ccMails.add(ccMailsObject.getEmailID());
                        RewardRequestFragment.this.ccMails.add(cc);
                    }

                    // A single match needs no chooser: it is appended to both parallel lists, the
                    // list is rebound and the input is cleared.
                    if (RewardRequestFragment.this.ccMails.size() == 1) {
                        RewardRequestFragment.this.ccEmails.add(RewardRequestFragment.this.ccMails.get(0).getCcMailsList());
                        RewardRequestFragment.this.ccNames.add(RewardRequestFragment.this.ccMails.get(0).getFirstName() + " "
                                + RewardRequestFragment.this.ccMails.get(0).getLastName());
                        RewardRequestFragment.this.ccAdapter = new SelectedCcAdapter(getActivity(), RewardRequestFragment.this.ccEmails, RewardRequestFragment.this.ccNames, RewardRequestFragment.this);
                        recycler.setAdapter(RewardRequestFragment.this.ccAdapter);
                        emailId.setText("");
                        RewardRequestFragment.this.ccAdapter.notifyDataSetChanged();
                    } else if (RewardRequestFragment.this.ccMails.size() > 1) {
                        showCcMailDialog(emailId, RewardRequestFragment.this.ccMails, recycler);
                    }
                } else {
                    Toast.makeText(getActivity(), "No Data Found", Toast.LENGTH_SHORT).show();
                }
                dialog.dismiss();
            }

            @Override
            public void onFailure(Call<CCMailModelList> call, Throwable t) {
                System.out.println(t.getMessage());
                dialog.dismiss();
            }
        });
        return ccMails;
    }

    /**
     * Checks the preconditions for a recipient, then builds a full-screen dialog that collects the
     * reason, CC addresses and an optional date and time. Its submit button checks the balance and
     * reason before calling sendAwardRequest. Any exception during setup is swallowed, so the
     * dialog then does not appear.
     */
    @Override
    public void onEmployeeSelected(Employee employee) {
        try {
            // The user cannot reward themselves; employee number and own id are compared ignoring
            // case.
            if (employee.getEmpNo().equalsIgnoreCase(PreferencesStore.getEncrypted(getString(R.string.empKey)))) {
                CustomData.showToast(getActivity(), getString(R.string.aatt_error));
                return;
            }
            // CC selections restart empty for each recipient.
            ccEmails.clear();
            ccNames.clear();
            Calendar c = Calendar.getInstance();
            Date date = c.getTime();
            SimpleDateFormat dateformat = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss");

            // The "dd-MMM-yyyy HH:mm:ss" text is split on its single space. Part 0 is today's
            // date, shown in the date field and compared later by showDatePicker. Part 1 is the
            // time, whose first field gives the hour; for example, "14:30:05" gives 14.
            String[] hourFormat = dateformat.format(date).split(" ");


            String[] hourSplit = hourFormat[1].split(":");
            int splithour = Integer.valueOf(hourSplit[0]);


            // Position 0 of the award-type spinner is "-Select-". Resetting the employee spinner
            // to 0 lets a later pick of the same reportee fire its listener again, because a
            // spinner reports only changes.
            if (awardTypeSpinner.getSelectedItemPosition() == 0) {
                Toast.makeText(getActivity(), getContext().getString(R.string.selectRewardType), Toast.LENGTH_SHORT).show();
                employeeSpinner.setSelection(0);
                return;
            }

            // An amount is required unless amountOptional is set.
            if (TextUtils.isEmpty(selectedAmount) && !amountOptional) {
                Toast.makeText(getActivity(), getContext().getString(R.string.selectAmount), Toast.LENGTH_SHORT).show();
                employeeSpinner.setSelection(0);
                return;
            }

            LayoutInflater factory = LayoutInflater.from(getActivity());
            // Inflated with no parent because it becomes the dialog's content view.
            @SuppressLint("InflateParams") final View employeeLayout = factory.inflate(R.layout.employee_details, null);
            TextView tvTitle = new MAMTextView(getActivity());
            final AlertDialog alertDialog = new AlertDialog.Builder(getActivity(), android.R.style.Theme_Black_NoTitleBar_Fullscreen).create();
            tvTitle.setText(selectedAwardType);
            tvTitle.setBackgroundColor(Color.parseColor("#e11938"));
            tvTitle.setPadding(10, 10, 10, 10);
            tvTitle.setGravity(Gravity.CENTER);
            tvTitle.setTextColor(Color.WHITE);
            tvTitle.setTextSize(20);
            alertDialog.setCustomTitle(tvTitle);
            final TextView nameView = employeeLayout.findViewById(R.id.employeeName);
            final CounterView reasonCounter = employeeLayout.findViewById(R.id.employeeReasonCounter);
            // The dialog's counter and length filter use the same limit as the main reason field.
            reasonCounter.setCounterMaxLength(Integer.parseInt(characterCount));
            final TextView amount = employeeLayout.findViewById(R.id.amount);
            nameView.setText(employee.getName());
            // The "/-" suffix is stripped again when the submit handler parses the amount.
            amount.setText(selectedAmount + "/-");
            final EditText reasonEditText = employeeLayout.findViewById(R.id.employeeReason);
            reasonEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.parseInt(characterCount))});
            reasonCounter.attachToEditText(reasonEditText);
            // The text from the main reason field, possibly filled from a suggestion, becomes the
            // starting reason.
            reasonEditText.setText(reasonInput.getText().toString());
            // These fields now point at this dialog's views, and onCcAdded and onCcRemoved update
            // them.
            ccList = employeeLayout.findViewById(R.id.ccList);
            ccEmailInput = employeeLayout.findViewById(R.id.ccEmailId);

            CardView searchBtn = employeeLayout.findViewById(R.id.searchBtn);
            TextView cancelBtn = employeeLayout.findViewById(R.id.cancelBtn);
            final TextView submitBtn = employeeLayout.findViewById(R.id.submitBtn);
            final Spinner timePicker = employeeLayout.findViewById(R.id.timePicker);
            final TextView datePicker = employeeLayout.findViewById(R.id.datePicker);
            LinearLayout timeLayout = employeeLayout.findViewById(R.id.time_layout);
            datePicker.setText(hourFormat[0]);


            searchBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty input shows an error. Otherwise the keyboard is hidden and, if a
                    // network is available, a CC search starts with the typed text.
                    if (ccEmailInput.getText().toString().equalsIgnoreCase("")) {
                        ccEmailInput.setError(getString(R.string.reVerifyToken));
                        ccEmailInput.requestFocus();

                    } else {
                        ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).
                                hideSoftInputFromWindow(ccEmailInput.getWindowToken(), 0);

                        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

                        if(NetworkUtils.isConnected(getActivity())) {
                            fetchCcEmails(ccEmailInput, ccEmailInput.getText().toString(), ccList);
                        }else{
                            CustomData.showToast(getActivity(),getString(R.string.internet_error));
                        }
                    }
                }
            });

            datePicker.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Today's date text and hour are passed so the time list can start after the
                    // current hour when today is picked again.
                    showDatePicker(v, timePicker, hourFormat[0], splithour);
                }
            });

            // Only "Coffee With You", compared ignoring case, shows the date and time fields.
            // Other types clear the date, so the request later sends the not-applicable string
            // instead.
            if (selectedAwardType.equalsIgnoreCase("Coffee With You")) {
                timeLayout.setVisibility(View.VISIBLE);
                datePicker.getText().toString();
            } else {
                timeLayout.setVisibility(View.GONE);
                datePicker.setText("");
            }

            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                }
            });

            submitBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideKeyboard(getActivity(), submitBtn);

                    // Parses both values from display text. A balance of "<label> 800" gives 800.
                    // An amount of "<label> 500/-" is split on the label and a space to give
                    // "500/-", then on "/-" to give "500", so 500 ≤ 800 and the request goes
                    // ahead.
                    String balance = balanceView.getText().toString();

                    String[] balanceArray = balance.split(" ");
                    int reminingAmount = Integer.valueOf(balanceArray[1]);

                    int securedAmount = Integer.valueOf(amount.getText().toString().split(getString(R.string.rs) + " ")[1].split("/-")[0].trim());
                    // CC emails are joined with commas; an empty list gives an empty string, which
                    // sendAwardRequest replaces with the not-applicable string.
                    final String ccEmail = TextUtils.join(",", ccEmails);

                    if (securedAmount > reminingAmount) {
                        Toast.makeText(getActivity(), "Insufficient Balance", Toast.LENGTH_SHORT).show();
                    } else {
                        if (!TextUtils.isEmpty(reasonEditText.getText().toString())) {
                            if (!TextUtils.isEmpty(ccEmails.toString())) {
                                // The lookup key is the award type without spaces followed by the
                                // parsed amount. For example, "Coffee With You" and 500 give
                                // "CoffeeWithYou500"; with no matching entry the id is null.
                                String subTypeId = awardIdByName.get(selectedAwardType.replaceAll(" ", "").trim() + String.valueOf(securedAmount));
                                if(NetworkUtils.isConnected(getActivity())) {
                                    sendAwardRequest(alertDialog, employee.getRecipientToken(),
                                            employee.getLocationName(), employee.getDesignation(), employee.getDivision(),
                                            currentEmployeeId, reasonEditText.getText().toString(),
                                            datePicker.getText().toString(), String.valueOf(securedAmount),
                                            ccEmail, subTypeId, employee.getDepartment());
                                }else{
                                    CustomData.showToast(getActivity(),getString(R.string.internet_error));
                                }
                            } else
                                Toast.makeText(getActivity(), "Please select atleast one email id for CC", Toast.LENGTH_SHORT).show();
                        } else
                            Toast.makeText(getActivity(), "Please enter the Reason", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            // The time list starts at the hour after the current one, which fits the date field
            // starting on today.
            setupTimeSpinner(timePicker, splithour);
            alertDialog.setView(employeeLayout);
            alertDialog.show();
        } catch (Exception s) {
        }
    }

    /**
     * Inflates the layout and sets the window to keep the keyboard hidden on entry and to pan when
     * it opens. Views are wired later in onResume, which needs rootView to be set here.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.reward_request_layout, container, false);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        return rootView;
    }

    /**
     * Rebuilds the view references, state and listeners; it runs on every visible resume. The CC
     * lists, employees and reportees therefore start empty each time, and the budget views show
     * cached preference values until loadBudget answers.
     */
    public void setupViews() {
        try {
            ccEmails = new ArrayList<>();
            ccNames = new ArrayList<>();
            calendar = Calendar.getInstance();
            currentYear = calendar.get(Calendar.YEAR);
            currentMonth = calendar.get(Calendar.MONTH);
            currentDay = calendar.get(Calendar.DAY_OF_MONTH);

            RadioButton selfRadio = rootView.findViewById(R.id.selfRadio);
            RadioButton teamTheeRadio = rootView.findViewById(R.id.teamTreeRadio);
            searchLayout = rootView.findViewById(R.id.searchLayout);
            detailsLayout = rootView.findViewById(R.id.detailsLayout);
            selectionTypeGroup = rootView.findViewById(R.id.selectionTypeGroup);
            reasonContainer = rootView.findViewById(R.id.reasonContainer);
            totalBudgetView = rootView.findViewById(R.id.totalBudget);
            expensesView = rootView.findViewById(R.id.expensesBudget);
            balanceView = rootView.findViewById(R.id.balanceBudget);
            awardTypeSpinner = rootView.findViewById(R.id.awarTypeSpin);
            employeeSpinner = rootView.findViewById(R.id.employeeSpin);
            suggestionSpinner = rootView.findViewById(R.id.awardSuggestionSpin);
            suggestionSpinner.getBackground().setColorFilter(ContextCompat.getColor(getActivity(), R.color.black), PorterDuff.Mode.SRC_ATOP);
            employeeSpinner.getBackground().setColorFilter(ContextCompat.getColor(getActivity(), R.color.black), PorterDuff.Mode.SRC_ATOP);
            awardTypeSpinner.getBackground().setColorFilter(ContextCompat.getColor(getActivity(), R.color.black), PorterDuff.Mode.SRC_ATOP);
            employeeIdInput = rootView.findViewById(R.id.employeeIdInput);
            employeeSearchCard = rootView.findViewById(R.id.employeeSearchBtn);
            emptyView = rootView.findViewById(R.id.empty_view);
            totalBudgetView.setText(getString(R.string.rs) + " " + SharedPrefs.get(getContext(), "TotalYearlyBudget", ""));
            expensesView.setText(getString(R.string.rs) + " " + SharedPrefs.get(getContext(), "Expenses", ""));
            balanceView.setText(getString(R.string.rs) + " " + SharedPrefs.get(getContext(), "Balance", ""));
            currentEmployeeId = PreferencesStore.getEncrypted(getString(R.string.empKey));
            progressBar = rootView.findViewById(R.id.progressBar);
            reasonInput = rootView.findViewById(R.id.reason);
            reasonCounter = rootView.findViewById(R.id.reasonCounter);
            reasonCounter.attachToEditText(reasonInput);
            // "200" is the character limit when no value is stored.
            characterCount = SharedPrefs.get(getActivity(), "character_count", "200");
            reasonCounter.setCounterMaxLength(Integer.parseInt(characterCount));
            reasonInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.parseInt(characterCount))});

            amountList = rootView.findViewById(R.id.amountRecycler);
            employeeList = rootView.findViewById(R.id.employeeList);
            employees = new ArrayList<>();
            reportees = new ArrayList<>();
            // The adapter is bound to the employees list itself, so clearing that list and
            // notifying updates the view.
            employeeAdapter = new EmployeeAdapter(getContext(), employees, this);
            employeeList.setAdapter(employeeAdapter);
            // No amounts are shown until an award type is chosen.
            amountList.setAdapter(null);
            detailsLayout.setVisibility(View.GONE);

            employeeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @TargetApi(Build.VERSION_CODES.O)
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Position 0 is the "--Select--" placeholder, so position p maps to
                    // reportees.get(p - 1).
                    if (position != 0) {
                        onEmployeeSelected(reportees.get(position - 1));
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
            emptyView.setVisibility(View.GONE);
            // clearCheck runs before the radio listener is installed, so it only leaves both
            // buttons unchecked and does not run the branches below.
            selectionTypeGroup.clearCheck();
            employeeSpinner.setVisibility(View.GONE);
            selectionTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // The team option shows the token search. Any other id, including -1 when the
                    // check is cleared, shows the reportee spinner and empties the search results.
                    if (R.id.teamTreeRadio == checkedId) {
                        searchLayout.setVisibility(View.VISIBLE);
                        employeeSpinner.setVisibility(View.GONE);
                        emptyView.setVisibility(View.GONE);
                    } else {
                        searchLayout.setVisibility(View.GONE);
                        employeeSpinner.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);
                        employeeList.setVisibility(View.GONE);
                        employeeIdInput.setText("");
                        employees.clear();
                        employeeAdapter.notifyDataSetChanged();
                    }
                }
            });
            employeeSearchCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty token shows an error. Otherwise the keyboard is hidden and, if a
                    // network is available, the trimmed token is searched.
                    if (employeeIdInput.getText().toString().equalsIgnoreCase("")) {
                        employeeIdInput.setError(getString(R.string.reVerifyToken));
                        employeeIdInput.requestFocus();
                        progressBar.setVisibility(View.GONE);
                    } else {
                        ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).
                                hideSoftInputFromWindow(employeeSearchCard.getWindowToken(), 0);

                        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
                        if(NetworkUtils.isConnected(getActivity())) {
                            loadEmployees(employeeIdInput.getText().toString().trim());
                        }else{
                            CustomData.showToast(getActivity(),getString(R.string.internet_error));
                        }
                    }
                }
            });
            employeeIdInput.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Switches the window to pan mode when the token field is tapped so the
                    // keyboard does not cover it.
                    getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
                }
            });
        } catch (Exception s) {
        }
    }

    /**
     * These lifecycle overrides only delegate to the superclass; all setup happens in onResume.
     */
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
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Does nothing while the fragment is not the visible page. Otherwise it rewires the views,
     * creates the API client and starts the loads.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!getUserVisibleHint()) {
            return;
        }
        setupViews();
        // The client must exist before the loads below, since each one calls apiService.
        apiService = RetrofitClient2.getClient().create(APIInterface.class);
        if(NetworkUtils.isConnected(getActivity())) {
            // The four calls are asynchronous and can finish in any order, each with its own
            // loading dialog. If an award type is chosen before loadCardTypes answers, the
            // suggestions are not rebuilt for it.
            loadAwardTypes();
            loadBudget();
            loadReportees();
            loadCardTypes();
        }else{
            CustomData.showToast(getActivity(),getString(R.string.internet_error));
        }
    }

    /**
     * When the fragment becomes visible after its view exists, onResume runs again, so all data
     * reloads each time the page is shown.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser && rootView != null) {
            onResume();
        }
    }

    /**
     * Binds the suggestion list to the given spinner. Choosing a suggestion copies its recorded
     * description into the reason field; the placeholder at position 0, or a name with no
     * description, clears the field.
     */
    public final void setupAmountSpinner(final Spinner spinner, List<String> suggestioNames) {
        try {
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(getActivity(), R.layout.custom_spinner_row, suggestioNames);
            spinner.setAdapter(dataAdapter);
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @TargetApi(Build.VERSION_CODES.N)
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    reasonInput.setText(position != 0 ? cardDescriptions.containsKey(spinner.getSelectedItem().toString()) ? cardDescriptions.get(spinner.getSelectedItem().toString()):"":"");
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        } catch (Exception ex) {

        }
    }

    /**
     * Closes the chooser, appends the picked person to both parallel lists, rebinds the
     * selected-CC list and clears the search input.
     */
    @Override
    public void onCcAdded(String email, String name) {
        ccDialog.dismiss();
        ccEmails.add(email);
        ccNames.add(name);
        ccAdapter = new SelectedCcAdapter(getActivity(), ccEmails, ccNames, this);
        ccList.setAdapter(ccAdapter);
        ccAdapter.notifyDataSetChanged();
        ccEmailInput.setText("");
    }

    /**
     * Binds the award-type names. Its listener reacts to each selection by showing or hiding the
     * suggestion and reason fields and by rebuilding the amount list and the suggestions for the
     * chosen type.
     */
    public void setupAwardTypeSpinner(final Spinner spinner, List<String> categories) {
        try {
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(getActivity(), R.layout.custom_spinner_row2, categories);
            spinner.setAdapter(dataAdapter);
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @TargetApi(Build.VERSION_CODES.N)
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    suggestionSpinner.setVisibility(position != 0 ? View.VISIBLE : View.GONE);
                    reasonInput.setVisibility(position != 0 ? View.VISIBLE : View.GONE);
                    reasonContainer.setVisibility(position != 0 ? View.VISIBLE : View.GONE);
                    if (position == 0) {
                        // Empties the suggestion spinner by calling this same method with an empty
                        // list, which also installs this award-type listener on the suggestion
                        // spinner.
                        setupAwardTypeSpinner(suggestionSpinner, new ArrayList<String>());
                        reasonInput.setText("");
                        amountList.setAdapter(null);
                    } else {
                        // A new type clears any employee search results and any earlier amount
                        // choice.
                        employeeIdInput.setText("");
                        employees.clear();
                        employeeAdapter.notifyDataSetChanged();
                        amountOptional = false;
                        selectedAmount = "";
                        selectedAwardType = spinner.getSelectedItem().toString();
                        amounts = new ArrayList<>();
                        ArrayList<String> hashAmount = new ArrayList<>();

                        // Every map is checked, and only the one keyed by the selected name
                        // returns a list.
                        for(HashMap<String,ArrayList<String>> map:amountsByType){
                             hashAmount = map.get(selectedAwardType);

                                if(hashAmount!=null){
                                    // The list is turned into text and split back into items. For
                                    // example, [100, 500] becomes "100, 500", which splits into
                                    // "100" and " 500"; the leading space stays in the displayed
                                    // item.
                                    String[] splittedValue = String.valueOf(hashAmount).replace("[","").replace("]","").split(",");

                                    for(String val:splittedValue){
                                        amounts.add(val);
                                    }
                                }

                        }

                        try{
                            // Sorts numerically after removing spaces. If any item does not parse,
                            // the exception is ignored and the order stays as it was built.
                            Collections.sort(amounts, new Comparator<String>(){
                                @Override
                                public int compare(String o1, String o2) {
                                    return Integer.compare(Integer.parseInt( o1.replaceAll(" ","")), Integer.parseInt(o2.replaceAll(" ","")));
                                }
                            });
                        }catch (Exception s){}

                        reasonInput.setText("");

                        // Offers only the cards whose type, lowercased, appears inside the
                        // lowercased award type name, and records their descriptions.
                        if (cardTypes != null) {
                            List<String> card = new ArrayList<>();
                            card.add("-Select Suggestion(Optional)-");
                            for (CardTypeModel.AaDatum w : cardTypes) {
                                if (spinner.getSelectedItem().toString().toLowerCase().contains(w.getType().toLowerCase())) {
                                    card.add(w.getCardName());
                                    cardDescriptions.put(w.getCardName(),w.getDescription());
                                }
                            }
                            setupAmountSpinner(suggestionSpinner, card);
                        }

                        amountAdapter = new AmountAdapter(getContext(), amounts, RewardRequestFragment.this);
                        amountList.setAdapter(amountAdapter);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        } catch (Exception ex) {

        }
    }

    /**
     * Sets a plain adapter with no listener; reportee picks are handled by the listener set in
     * setupViews.
     */
    public void fillSpinner(Spinner spinner, List<String> categories) {
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(getActivity(), R.layout.custom_spinner_row2, categories);
        spinner.setAdapter(dataAdapter);

    }

    /**
     * Offers whole hours from splitHour + 1 up to 23. An hour of 14 gives 15:00 to 23:00 (nine
     * entries), 0 gives 1:00 to 23:00, and 23 gives an empty list.
     */
    public void setupTimeSpinner(final Spinner timePicker, int splitHour) {
        try {
            ArrayList<String> times = new ArrayList<>();
            for (int i = splitHour; i < 23; i++) {
                int val = i + 1;
                times.add(String.valueOf(val) + ":00");
            }

            ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(getActivity(), R.layout.support_simple_spinner_dropdown_item, times);
            timePicker.setAdapter(dataAdapter);
            timePicker.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Records the chosen time text each time the selection changes.
                    selectedTime = timePicker.getSelectedItem().toString();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        } catch (Exception s) {
        }
    }

    /**
     * Opens a date picker from today onward. The chosen date is written into the given text view,
     * and the time list is rebuilt from the current hour when the result equals today's text, or
     * from hour 0 otherwise.
     */
    public void showDatePicker(final View v, final Spinner timeSpinner, final String currentDate, final int currentHour) {
        try {
            datePickerDialog = new DatePickerDialog(getContext(), android.app.AlertDialog.THEME_DEVICE_DEFAULT_DARK, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                    SimpleDateFormat targetFormat = new SimpleDateFormat("yyyy-MM-dd");

                    Date date = null;
                    try {
                        // The picker's month is zero-based, hence the + 1. SimpleDateFormat
                        // accepts single-digit month and day fields when parsing.
                        date = targetFormat.parse(year + "-" + (month + 1) + "-" + dayOfMonth);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    SimpleDateFormat originalFormat = new SimpleDateFormat("dd-MMM-yyyy");
                    // The formatted text is what ends up in the request, and it is compared as
                    // text with currentDate below.
                    String formattedDate = DateFormats.displayFormat.format(date);
                    ((TextView) v).setText(formattedDate);
                    setupTimeSpinner(timeSpinner, currentDate.equalsIgnoreCase(formattedDate) ? currentHour : 0);
                }
            }, currentYear, currentMonth, currentDay);

            // The minimum date is one second before now, so today stays selectable while earlier
            // days are disabled.
            datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
            datePickerDialog.show();
        } catch (Exception s) {

        }
    }

    /**
     * Shows the CC chooser over the given results. The dialog is kept in ccDialog so that
     * onCcAdded can close it, and the search input is cleared.
     */
    public final void showCcMailDialog(final EditText emailId, final ArrayList<CCMails> ccMails, final RecyclerView recycler) {
        try {
            LayoutInflater factory = LayoutInflater.from(getActivity());
            @SuppressLint("InflateParams") final View resendLayout = factory.inflate(R.layout.cc_mails_dialog, null);
            TextView tvTitle = new MAMTextView(getActivity());
            ccDialog = new AlertDialog.Builder(getActivity()).create();
            tvTitle.setText(R.string.ccMails);
            tvTitle.setBackgroundColor(Color.parseColor("#e11938"));
            tvTitle.setPadding(10, 10, 10, 10);
            tvTitle.setGravity(Gravity.CENTER);
            tvTitle.setTextColor(Color.WHITE);
            tvTitle.setTextSize(20);
            ccDialog.setCustomTitle(tvTitle);
            RecyclerView ccList = resendLayout.findViewById(R.id.ccdemaillist);
            ccMailAdapter = new CcMailAdapter(getActivity(), ccMails, this);
            ccList.setAdapter(ccMailAdapter);
            ccDialog.setView(resendLayout);
            ccDialog.show();
            emailId.setText("");
        } catch (Exception s) {
        }
    }

    /**
     * Passes key through as the comparator's order; -1 sorts ids in descending order.
     */
    public void sortAwardTypes(int key) {
        Collections.sort(awardTypesList, new AwardIdComparator(key));
    }

    /**
     * Posts the award request, replacing empty optional fields with the not-applicable string. On
     * a response it closes the recipient dialog, shows the server's message, resets the form and
     * reloads award types and the budget so the new balance is shown.
     */
    public final void sendAwardRequest(final AlertDialog dialog, String recipient, String locationNameP,
                                  String designation, String divisionName, String token,
                                  String reason, String eventDate, String amount,
                                  String ccMails, String awardId, String department) {
        try {
            final Dialog progressLayout = CustomData.showLoadingDialog(getActivity());
            progressLayout.show();
            locationNameP = TextUtils.isEmpty(locationNameP) ? getString(R.string.na) : locationNameP;
            designation = TextUtils.isEmpty(designation) ? getString(R.string.na) : designation;
            divisionName = TextUtils.isEmpty(divisionName) ? getString(R.string.na) : divisionName;
            ccMails = TextUtils.isEmpty(ccMails) ? getString(R.string.na) : ccMails;
            eventDate = TextUtils.isEmpty(eventDate) ? getString(R.string.na) : eventDate;
            // The pillar is the chosen suggestion's name, or the not-applicable string while the
            // placeholder is selected.
            String pillar = suggestionSpinner.getSelectedItemPosition() == 0 ? getString(R.string.na) : suggestionSpinner.getSelectedItem().toString();

            Call<ResponseBody> call = apiService.getAwardSubmit(recipient, locationNameP, department, designation, awardId, selectedAwardType, amount, divisionName, reason, token, eventDate, ccMails, pillar, "test");
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {

                        // The body is read as text with double quotes removed and shown as the
                        // message. A missing body throws, which leads to the catch below and its
                        // toast.
                        String msg = response.body().string();
                        msg = msg.replaceAll("\"", "");

                        // Here dialog is the recipient dialog passed in, which closes once a
                        // response arrives.
                        dialog.dismiss();
                        employeeIdInput.setText("");
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setMessage(msg);
                        builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                        builder.setIcon(android.R.drawable.ic_dialog_alert);
                        builder.show();
                        if(NetworkUtils.isConnected(getActivity())) {
                            emptyView.setVisibility(View.GONE);
                            selectionTypeGroup.clearCheck();
                            employeeSpinner.setSelection(0);
                            // clearCheck above fires the radio listener with -1, and its other
                            // branch shows the reportee spinner. This line hides the spinner
                            // again, so these two calls must stay in this order.
                            employeeSpinner.setVisibility(View.GONE);
                            // Selecting position 0 runs the award-type listener's reset branch,
                            // which clears the reason and the amount list.
                            awardTypeSpinner.setSelection(0);
                            amountList.setAdapter(null);
                            suggestionSpinner.setSelection(0);
                            reasonInput.setText("");
                            detailsLayout.setVisibility(View.GONE);
                            reasonContainer.setVisibility(View.GONE);
                            reasonInput.setVisibility(View.GONE);
                            suggestionSpinner.setVisibility(View.GONE);
                            // Reloading reflects the new balance in the budget views and rebuilds
                            // the award-type spinner from scratch.
                            loadAwardTypes();
                            loadBudget();
                        }else{
                            CustomData.showToast(getActivity(),getString(R.string.internet_error));
                        }
                    } catch (Exception s) {
                        dialog.dismiss();
                        Toast.makeText(getActivity(), "Request could not be completed", Toast.LENGTH_SHORT).show();
                    }
                    // The progress dialog is dismissed after both the success path and the
                    // exception path.
                    progressLayout.dismiss();
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    progressLayout.dismiss();
                }
            });
        } catch (Exception s) {
        }
    }

    // Returns the given order value when the first award id is greater, its negation when smaller,
    // otherwise 0.
    public static class AwardIdComparator implements Comparator<Award_Type_Model.AaDatum> {
        /**
         * Its sign sets the direction: -1 puts larger ids first and 1 puts smaller ids first. The
         * constructor always overwrites the initial value.
         */
        public int order = -1;

        public AwardIdComparator(int order) {
            this.order = order;
        }

        @Override
        public int compare(Award_Type_Model.AaDatum o1, Award_Type_Model.AaDatum o2) {
            // With order -1, comparing ids 5 and 3 returns -1, so the entry with id 5 sorts first.
            // Equal ids return 0, which leaves their relative order to the sort.
            if (o1.getID() > o2.getID()) {
                return order;
            } else if (o1.getID() < o2.getID()) {
                return -order;
            } else {
                return 0;
            }
        }
    }
}
