/*
 * Lets a user pick a card type, search for colleagues, write a message with optional CC
 * recipients, preview the rendered card and send it, all through Retrofit calls on apiInterface.
 * onResume rebuilds the views through initViews, creates the API client and loads card types into
 * the spinner, filling cardCodeMap from display name to code; setUserVisibleHint also forces
 * onResume once the view exists. Tapping an employee opens the compose dialog, whose CC card runs
 * fetchCcEmails; that either adds a single match at once or opens the CC chooser. The compose Send
 * button runs fetchPreview, which opens a preview dialog whose own Send runs sendECard.
 * selectedCardType, the index-aligned ccEmails and ccNames lists, and the dialog and view fields
 * are state shared by these steps, and each network step shows a loading dialog that its callback
 * dismisses.
 */
package unnamed;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Glide;
import androidx.appcompat.app.AlertDialog;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.torvirel.meconnect.R;
import com.torvirel.meconnect.REWARDS.model.CCMailModelList;
import com.torvirel.meconnect.REWARDS.model.CCMails;
import com.torvirel.meconnect.REWARDS.model.CardTypeModel;
import com.torvirel.meconnect.REWARDS.model.Employee;
import com.torvirel.meconnect.REWARDS.model.SendECardEmployeeList;
import com.torvirel.meconnect.REWARDS.network.APIInterface;
import com.torvirel.meconnect.constants.CustomData;
import com.torvirel.meconnect.customviewcounter.CounterView;
import com.microsoft.intune.mam.client.widget.MAMTextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the three adapter listeners, so employee taps, CC picks and CC removals call back
 * into this fragment and act on its shared lists and dialogs.
 */
public class ECardFragment extends Fragment implements EmployeeAdapter.Listener, SelectedCcAdapter.Listener, CcMailAdapter.Listener {
    /**
     * Backing list for the results RecyclerView; initViews creates it and each search response
     * clears and refills it.
     */
    public ArrayList<Employee> employees;
    public EmployeeAdapter employeeAdapter;
    public CcMailAdapter ccMailAdapter;
    public SelectedCcAdapter ccAdapter;
    /**
     * sendDialog is the compose dialog and ccDialog the CC chooser; onCcAdded dismisses ccDialog,
     * so it relies on showCcDialog having created it first.
     */
    public AlertDialog sendDialog, ccDialog;
    /**
     * Display name of the chosen card, set by the spinner (any row but the placeholder) or by the
     * radio group, whichever changes last; empty means none, which onEmployeeSelected rejects.
     */
    public String selectedCardType = "";
    /**
     * Filled in initViews from the stored employee number and passed as the sender to the preview
     * and send calls.
     */
    public String senderToken = "";
    public TextView searchButton;
    /**
     * Parallel lists where index i of each describes the same CC recipient; every add and remove
     * touches both so the indices stay aligned.
     */
    public ArrayList<String> ccEmails, ccNames;
    public TextView emptyMessageView;
    public RadioButton selectedRadioButton;
    public RecyclerView recyclerView, ccRecyclerView;
    public EditText searchEditText, messageEditText;
    public RadioGroup radioGroup;
    public View rootView;
    /**
     * Candidates from the latest CC lookup, replaced with a new list on each response.
     */
    public ArrayList<CCMails> ccMails;
    public Spinner cardTypeSpinner;
    public List<CardTypeModel.AaDatum> cardTypes;
    /**
     * Only rows whose type is "card" (any case) get an entry; the map is never cleared, so entries
     * from earlier loads remain after a reload.
     */
    public HashMap<String, String> cardCodeMap = new HashMap<>();
    /**
     * Created in onResume; the network methods below assume it is already set.
     */
    public APIInterface apiInterface;

    /**
     * Kept as text with a default of "200" and parsed in onEmployeeSelected; a non-numeric value
     * throws there, the catch logs it and no compose dialog opens.
     */
    public String characterCountLimit;

    /**
     * Static forwarders used by the anonymous listeners and callbacks; each passes its arguments
     * unchanged to the matching instance method on fragment.
     */
    public static void invokePreview(ECardFragment fragment, AlertDialog previewDialog, String cardName, String senderToken, String recipientToken, String message, String ccMailslist) {
        fragment.fetchPreview(previewDialog, cardName, senderToken, recipientToken, message, ccMailslist);
    }

    public static ArrayList<String> invokeFetchCcEmails(ECardFragment fragment, EditText messageEditText, String message, RecyclerView ccRecyclerView) {
        return fragment.fetchCcEmails(messageEditText, message, ccRecyclerView);
    }

    public static void invokeShowCcDialog(ECardFragment fragment, EditText messageEditText, ArrayList<CCMails> ccmailLists, RecyclerView ccRecyclerView) {
        fragment.showCcDialog(messageEditText, ccmailLists, ccRecyclerView);
    }

    /**
     * Called from fetchPreview's callback with the image data and path read from the response
     * JSON.
     */
    public static void invokeShowPreviewDialog(ECardFragment fragment, String cardCode, String senderToken, String recipientToken, String message, String ccMailIds, String Base64Image, String path) {
        fragment.showPreviewDialog(cardCode, senderToken, recipientToken, message, ccMailIds, Base64Image, path);
    }

    public static void invokeSendCard(ECardFragment fragment, AlertDialog previewDialog, String cardCode, String senderToken, String recipientToken, String message, String ccMailslist, String path) {
        fragment.sendECard(previewDialog, cardCode, senderToken, recipientToken, message, ccMailslist, path);
    }

    public static ECardFragment newInstance() {
        return new ECardFragment();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.activity_e_card, container, false);
        // Keeps the keyboard hidden when the screen opens; the CC card handler later switches the
        // window to adjust-pan.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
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
     * Rebuilds all views and lists from scratch on each visible resume, so typed search text,
     * results and CC picks from before are dropped.
     */
    @Override
    public void onResume() {
        super.onResume();

        // Pages that are not currently visible skip the rebuild and the card-type request.
        if (!getUserVisibleHint()) {
            return;
        }
        initViews();
        searchEditText.setText("");
        // The client is created after initViews, so the search button handler that initViews
        // installs can only fire once it exists.
        apiInterface = RetrofitClient2.getClient().create(APIInterface.class);

        employees.clear();
        employeeAdapter.refresh();

        // Offline, the card-type spinner is left as it was and no message is shown.
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            loadCardTypes();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The rootView check skips calls made before onCreateView; once the view exists, becoming
        // visible reruns the full onResume reload.
        if (isVisibleToUser && rootView != null) {
            onResume();
        }
    }


    /**
     * Fills the spinner with a leading "--Select--" row and then the names of card-type entries,
     * e.g. entries (A, card), (B, badge), (C, CARD) give rows --Select--, A, C and map entries A
     * and C.
     */
    public final void loadCardTypes() {
        try {
            final Dialog dialog;
            dialog = CustomData.showLoadingDialog(getActivity());
            dialog.show();
            apiInterface.getCardType().enqueue(new Callback<CardTypeModel>() {
                @Override
                public void onResponse(Call<CardTypeModel> call, Response<CardTypeModel> response) {
                    CardTypeModel cardTypeModel = response.body();
                    // A null body or null list leaves the spinner unchanged, but the loader is
                    // still dismissed below.
                    cardTypes = cardTypeModel != null ? cardTypeModel.getAaData() : null;
                    if (cardTypes != null) {
                        List<String> cardItems = new ArrayList<>();
                        cardItems.add("--Select--");
                        for (CardTypeModel.AaDatum tempMessage : cardTypes) {
                            if (tempMessage.getType().equalsIgnoreCase("card")) {
                                cardItems.add(tempMessage.getCardName());
                                cardCodeMap.put(tempMessage.getCardName(), tempMessage.getCardCode());
                            }
                        }
                        setupCardSpinner(cardTypeSpinner, cardItems);
                    }
                    dialog.dismiss();
                }

                @Override
                public void onFailure(Call<CardTypeModel> call, Throwable t) {
                    System.out.println(t.getMessage());
                    dialog.dismiss();
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * Replaces the results with employees matching searchWord, sending the trimmed word together
     * with the sender's employee number; offline it shows only a toast.
     */
    public void searchEmployees(String searchWord) {
        try {
            Dialog dialog;
            dialog = CustomData.showLoadingDialog(getActivity());
            searchWord.replaceAll(" ", "%20");
            final String EmpNo = PreferencesStore.getEncrypted(getString(R.string.emp_no));
            if (NetworkUtils.isNetworkAvailable(getActivity())) {

                dialog.show();
                apiInterface.getEmployeesForSendCard(searchWord.trim(), EmpNo).enqueue(new Callback<SendECardEmployeeList>() {
                    @Override
                    public void onResponse(Call<SendECardEmployeeList> call, Response<SendECardEmployeeList> response) {
                        SendECardEmployeeList jsonEmployees = response.body();

                        List<SendECardEmployeeList.AaDatum> employeesList = jsonEmployees != null ? jsonEmployees.getAaData() : null;
                        // The old results are cleared before the body is checked, so a null body
                        // or list still empties the backing list.
                        employees.clear();
                        if (employeesList != null) {
                            for (SendECardEmployeeList.AaDatum tempEmployee : employeesList) {
                                Employee employee = new Employee();
                                employee.setRecipientToken(tempEmployee.getTokenNumber());
                                employee.setEmployeeLevelName_ES(tempEmployee.getEmployeeLevelName_ES());
                                employee.setDepartment(tempEmployee.getOrgUnitName());
                                // The display name is first and last name joined by one space.
                                employee.setName(tempEmployee.getFirstName() + " " + tempEmployee.getLastName());
                                employee.setDivision(tempEmployee.getDivisionName_PA());
                                employee.setDesignation(tempEmployee.getDesignation());
                                employee.setLevels(tempEmployee.getLevels());
                                employee.setLocationName(tempEmployee.getLocationName_PSA());
                                // The token number fills both the recipient token and EmpNo;
                                // onEmployeeSelected compares EmpNo with the logged-in number to
                                // block sending a card to oneself.
                                employee.setEmpNo(tempEmployee.getTokenNumber());
                                employees.add(employee);
                            }

                            // A new adapter is built over the refilled list each time instead of
                            // notifying the old one.
                            employeeAdapter = new EmployeeAdapter(getContext(), employees, ECardFragment.this);
                            recyclerView.setAdapter(employeeAdapter);


                            if (recyclerView.getAdapter() != null && recyclerView.getAdapter().getItemCount() > 0) {
                                recyclerView.setVisibility(View.VISIBLE);
                                emptyMessageView.setVisibility(View.GONE);
                            } else if (emptyMessageView != null) {
                                // With no matches, the server's sEcho value is shown as a toast
                                // and the empty message replaces the list.
                                if (recyclerView.getAdapter().getItemCount() == 0) {
                                    CustomData.showToast(getActivity(), jsonEmployees.getSEcho().toString());
                                    emptyMessageView.setVisibility(View.VISIBLE);
                                    recyclerView.setVisibility(View.GONE);
                                }
                            }
                        }

                        dialog.dismiss();
                    }

                    @Override
                    public void onFailure(Call<SendECardEmployeeList> call, Throwable t) {

                        dialog.dismiss();
                    }
                });
            } else CustomData.showToast(getActivity(), getString(R.string.no_net));
        } catch (Exception ingnore) {
            ingnore.printStackTrace();
        }
    }

    /**
     * Requests a rendered preview: the display name is mapped to its code through cardCodeMap and
     * an empty CC string becomes the nocc resource text. On success it reads the Base64Image and
     * Path fields and opens the preview dialog; a bad body or missing field is only logged, and
     * the loader closes either way.
     */
    public final void fetchPreview(AlertDialog previewDialog, final String cardName, final String senderToken, final String recipientToken, final String message, String ccMailslist) {
        try {
            Dialog dialog;
            dialog = CustomData.showLoadingDialog(getActivity());
            if (NetworkUtils.isNetworkAvailable(getActivity())) {

                dialog.show();
                // Unknown card names are sent as they are
                String cardType = cardName;
                if (cardCodeMap.containsKey(cardName)) {
                    cardType = cardCodeMap.get(cardName);
                }

                if (TextUtils.isEmpty(ccMailslist)) {
                    ccMailslist = getString(R.string.nocc);
                }

                // cardType and ccMailslist are reassigned above, so final copies are needed for
                // the anonymous callback to capture them.
                final String cardCode = cardType;
                final String ccValue = ccMailslist;
                apiInterface.getPreviewEcard(cardType, message, recipientToken, senderToken, ccMailslist).enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                        try {
                            String responsebody = response.body().string();
                            JSONObject jsonObject = new JSONObject(responsebody);
                            String Base64Image = jsonObject.getString("Base64Image");
                            String path = jsonObject.getString("Path");

                            invokeShowPreviewDialog(ECardFragment.this, cardCode, senderToken, recipientToken, message, ccValue, Base64Image, path);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        dialog.dismiss();
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        dialog.dismiss();
                    }
                });
            } else
                CustomData.showToast(getActivity(), getString(R.string.no_net));
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
    }

    /**
     * Looks up CC candidates for the typed text. One match is appended straight to the CC lists,
     * several open the chooser, and a null list shows a toast; a non-null empty list changes
     * nothing and shows no message. The returned list is filled only when the response arrives, so
     * it is still empty when this method returns.
     */
    public final ArrayList<String> fetchCcEmails(final EditText messageEditText, String message, final RecyclerView ccRecyclerView) {

        final Dialog dialog;
        dialog = CustomData.showLoadingDialog(getActivity());
        dialog.show();
        final ArrayList<String> ccMailsArray = new ArrayList<>();
        apiInterface.getCCEmails(message).enqueue(new Callback<CCMailModelList>() {
            @Override
            public void onResponse(Call<CCMailModelList> call, Response<CCMailModelList> response) {

                CCMailModelList jsonEmployees = response.body();
                List<CCMailModelList.AaDatum> emailslist = jsonEmployees != null ? jsonEmployees.getAaData() : null;

                // A fresh list per response, so the chooser adapter gets only this lookup's
                // candidates.
                ccMails = new ArrayList<>();
                ccMails.clear();
                if (emailslist != null) {
                    for (CCMailModelList.AaDatum tempEmployee : emailslist) {
                        CCMails employee = new CCMails();
                        employee.setFirstName(tempEmployee.getFirstName());
                        employee.setLastName(tempEmployee.getLastName());
                        employee.setToken(tempEmployee.getTokenNumber());
                        employee.setCcMailsList(tempEmployee.getEmailID());
                        ccMailsArray.add(tempEmployee.getEmailID());
                        ccMails.add(employee);
                    }

                    if (ccMails.size() == 1) {

                        ccEmails.add(ccMails.get(0).getCcMailsList());
                        ccNames.add(ccMails.get(0).getFirstName() + " " + ccMails.get(0).getLastName());
                        // The adapter is rebuilt over the shared ccEmails and ccNames lists so the
                        // new chip shows under the compose field.
                        ccAdapter = new SelectedCcAdapter(getActivity(), ccEmails, ccNames, ECardFragment.this);
                        ccRecyclerView.setAdapter(ccAdapter);
                        // Clearing the input readies the CC field for the next lookup.
                        messageEditText.setText("");
                        ccAdapter.refresh();
                    } else if (ccMails.size() > 1) {
                        invokeShowCcDialog(ECardFragment.this, messageEditText, ccMails, ccRecyclerView);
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
        return ccMailsArray;

    }

    /**
     * Binds the views and resets the fragment state; the other methods rely on it because it
     * creates ccEmails, ccNames, employees and the employee adapter. An exception part way through
     * is logged and leaves the fields after that point unset.
     */
    public void initViews() {
        try {
            characterCountLimit = SharedPrefs.getString(getActivity(), "character_count", "200");
            ccEmails = new ArrayList<>();
            ccNames = new ArrayList<>();
            cardTypeSpinner = (Spinner) rootView.findViewById(R.id.cardTypeSpinner);
            Drawable drawable = cardTypeSpinner.getBackground();
            // Tints the spinner background grey with SRC_ATOP so only the drawable's existing
            // pixels take the color.
            drawable.setColorFilter(ContextCompat.getColor(getActivity(), R.color.md_grey_500), PorterDuff.Mode.SRC_ATOP);
            searchEditText = (EditText) rootView.findViewById(R.id.search_editText);
            searchButton = (TextView) rootView.findViewById(R.id.search_button);
            recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
            radioGroup = (RadioGroup) rootView.findViewById(R.id.radioGroup);
            TextView title = (TextView) rootView.findViewById(R.id.title);
            emptyMessageView = (TextView) rootView.findViewById(R.id.message);
            senderToken = PreferencesStore.getEncrypted(getString(R.string.emp_no));
            employees = new ArrayList<>();
            employeeAdapter = new EmployeeAdapter(getContext(), employees, this);

            recyclerView.setAdapter(employeeAdapter);
            searchButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Blank search text shows an error instead of sending a request; the keyboard
                    // is hidden in both cases.
                    if (!TextUtils.isEmpty(searchEditText.getText().toString())) {
                        searchEmployees(searchEditText.getText().toString());
                    } else {
                        searchEditText.setError(getString(R.string.error_name));
                        searchEditText.requestFocus();
                    }

                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(searchButton.getWindowToken(), 0);
                }
            });

            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // Uses the checked button's label as the card type, sharing selectedCardType
                    // with the spinner.
                    selectedRadioButton = (RadioButton) rootView.findViewById(checkedId);
                    selectedCardType = selectedRadioButton.getText().toString();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows items in the spinner; row 0 is the placeholder and is ignored, so moving back to it
     * keeps the earlier choice. For example, picking row 2 sets selectedCardType to that row's
     * name.
     */
    public void setupCardSpinner(Spinner spinner, List<String> items) {
        try {
            ArrayAdapter<String> itemArrayAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, items);
            spinner.setAdapter(itemArrayAdapter);
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @TargetApi(Build.VERSION_CODES.N)
                @Override
                public void onItemSelected(AdapterView<?> adapter, View v, int position, long id) {
                    if (position != 0) {
                        selectedCardType = spinner.getSelectedItem().toString();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapter) {

                }
            });
        } catch (Exception ignore) {

        }
    }

    /**
     * Opens the compose dialog for the tapped employee. CC lists are cleared first, so each
     * compose starts with no CC. A tap on oneself (case-insensitive employee number match) or with
     * no card type chosen shows a toast instead.
     */
    @Override
    @SuppressLint({"ResourceAsColor", "SetTextI18n"})
    @TargetApi(Build.VERSION_CODES.N)
    public void onEmployeeSelected(final Employee employee) {
        try {
            ccEmails.clear();
            ccNames.clear();
            if (employee.getEmpNo().equalsIgnoreCase(PreferencesStore.getEncrypted(getString(R.string.emp_no)))) {
                CustomData.showToast(getActivity(), getString(R.string.other_employee));
            } else {
                if (TextUtils.isEmpty(selectedCardType)) {
                    Toast.makeText(getContext(), "Please select E-Card type", Toast.LENGTH_SHORT).show();
                } else {
                    LayoutInflater inflater = LayoutInflater.from(getActivity());
                    View dialogView = inflater.inflate(R.layout.e_card_send_dialog, null);
                    TextView tv = new MAMTextView(getActivity());
                    sendDialog = new AlertDialog.Builder(getActivity()).create();
                    tv.setText(R.string.send_e_card);
                    tv.setBackgroundColor(Color.parseColor("#e11938"));
                    tv.setPadding(10, 10, 10, 10);
                    tv.setGravity(Gravity.CENTER);
                    tv.setTextColor(Color.WHITE);
                    tv.setTextSize(20);
                    sendDialog.setCustomTitle(tv);
                    final TextView nameView = (TextView) dialogView.findViewById(R.id.name_tv);
                    final CounterView counterView = (CounterView) dialogView.findViewById(R.id.counter_view);
                    // The same parsed limit caps both the counter display and the input filter
                    // below, e.g. 200 stops typing at 200 characters.
                    counterView.setCounterMaxLength(Integer.parseInt(characterCountLimit));
                    final TextView cardTypeView = (TextView) dialogView.findViewById(R.id.e_card_type_tv);

                    nameView.setText(employee.getName());
                    // Shows the display name; Send reads it back from this view and fetchPreview
                    // maps it to a code.
                    cardTypeView.setText(selectedCardType);

                    final EditText messageField = (EditText) dialogView.findViewById(R.id.e_card_message_et);
                    messageField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.parseInt(characterCountLimit))});
                    counterView.attachToEditText(messageField);

                    TextView cancelButton = (TextView) dialogView.findViewById(R.id.cancel_button);
                    TextView sendButton = (TextView) dialogView.findViewById(R.id.send_button);
                    // Stored in fields so fetchCcEmails, onCcAdded and onCcRemoved update this
                    // dialog's CC list and input.
                    ccRecyclerView = (RecyclerView) dialogView.findViewById(R.id.cc_recyclerview);
                    messageEditText = (EditText) dialogView.findViewById(R.id.card_reciever_mail_et);
                    CardView messageView = (CardView) dialogView.findViewById(R.id.card_view_message);


                    cancelButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            sendDialog.dismiss();
                        }
                    });

                    sendButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if (!TextUtils.isEmpty(messageField.getText().toString())) {
                                // CC addresses are joined with commas, e.g. [a@x, b@y] gives
                                // "a@x,b@y"; an empty list gives an empty string, which
                                // fetchPreview replaces with the nocc text.
                                String emails = TextUtils.join(",", ccEmails);
                                invokePreview(ECardFragment.this, sendDialog, cardTypeView.getText().toString(), senderToken, employee.getRecipientToken(), messageField.getText().toString(), emails);

                            } else {
                                Toast.makeText(getActivity(), "Please enter the Message", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    messageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping the card runs a CC lookup for the text in messageEditText;
                            // empty text sets an error instead.
                            if (messageEditText.getText().toString().equalsIgnoreCase("")) {
                                messageEditText.setError(getString(R.string.error_name));
                                messageEditText.requestFocus();
                            } else {
                                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(messageEditText.getWindowToken(), 0);
                                // Switches the window to adjust-pan so the dialog shifts up rather
                                // than resizing while the CC list grows.
                                getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

                                if (NetworkUtils.isNetworkAvailable(getActivity())) {
                                    invokeFetchCcEmails(ECardFragment.this, messageEditText, messageEditText.getText().toString(), ccRecyclerView);
                                } else {
                                    CustomData.showToast(getActivity(), getString(R.string.no_net));
                                }

                            }
                        }
                    });

                    sendDialog.setView(dialogView);
                    sendDialog.show();
                }
            }
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
    }

    /**
     * Sends the card and shows the response body as a toast. On response it closes the compose,
     * preview and loading dialogs and clears the search field. On failure or an empty body only the loader closes,
     * so compose and preview stay open.
     */
    public final void sendECard(final AlertDialog previewDialog, String cardCode, final String senderToken, final String recipientToken, final String message, String ccMailslist, String path) {
        try {
            Dialog dialog;
            dialog = CustomData.showLoadingDialog(getActivity());
            if (NetworkUtils.isNetworkAvailable(getActivity())) {

                dialog.show();
                // An empty CC string is replaced with the nocc resource text before sending, as in
                // fetchPreview.
                if (TextUtils.isEmpty(ccMailslist)) {
                    ccMailslist = getString(R.string.nocc);
                }

                final Dialog finalDialog = dialog;

                apiInterface.getSendECardData(cardCode, senderToken, recipientToken, message, ccMailslist, path).enqueue(new Callback<ResponseBody>() {

                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response.body() == null) {
                            finalDialog.dismiss();
                            return;
                        }
                        String responsebody = null;
                        try {
                            responsebody = response.body().string();
                            // Strips every double quote, e.g. a body of "Sent" with quotes is
                            // shown as Sent.
                            responsebody = responsebody.replaceAll("\"", "");
                            // Clearing the search field marks a finished send; the results list
                            // itself stays.
                            searchEditText.setText("");
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        // If reading the body throws, responsebody stays null, and the dialogs
                        // below still close.
                        Toast.makeText(getActivity(), responsebody, Toast.LENGTH_SHORT).show();

                        // sendDialog is the compose dialog field; previewDialog is the one passed
                        // in from showPreviewDialog.
                        sendDialog.dismiss();
                        previewDialog.dismiss();
                        finalDialog.dismiss();

                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {

                        finalDialog.dismiss();
                    }
                });

            } else
                CustomData.showToast(getActivity(), getString(R.string.no_net));
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
    }

    /**
     * Called when a candidate is picked in the chooser: closes it, appends to both CC lists in
     * step, rebuilds the chips and clears the CC input for the next lookup.
     */
    @Override
    public void onCcAdded(String emailID, String name) {
        ccDialog.dismiss();
        ccEmails.add(emailID);
        ccNames.add(name);
        ccAdapter = new SelectedCcAdapter(getActivity(), ccEmails, ccNames, ECardFragment.this);
        ccRecyclerView.setAdapter(ccAdapter);
        ccAdapter.refresh();
        messageEditText.setText("");
    }

    /**
     * Removes the same index from both lists so they stay aligned; position must be valid for both
     * lists.
     */
    @Override
    public void onCcRemoved(int position) {
        ccEmails.remove(position);
        ccNames.remove(position);
        ccAdapter = new SelectedCcAdapter(getActivity(), ccEmails, ccNames, ECardFragment.this);
        ccRecyclerView.setAdapter(ccAdapter);
        ccAdapter.refresh();
    }

    /**
     * Shows the CC chooser over the candidate list; a pick comes back through onCcAdded, which
     * closes it.
     */
    public final void showCcDialog(final EditText messageEditText, ArrayList<CCMails> ccmailLists,
                              RecyclerView ccRecyclerView) {
        try {
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            View dialogView = inflater.inflate(R.layout.alert_dialog_cc, null);
            TextView tv = new MAMTextView(getActivity());
            ccDialog = new AlertDialog.Builder(getActivity()).create();
            tv.setText(R.string.cc_emails_for_email);
            tv.setBackgroundColor(Color.parseColor("#e11938"));
            tv.setPadding(10, 10, 10, 10);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(Color.WHITE);
            tv.setTextSize(20);
            ccDialog.setCustomTitle(tv);

            RecyclerView ccEmailsRecyclerView = (RecyclerView) dialogView.findViewById(R.id.email_recyclerview);
            ccMailAdapter = new CcMailAdapter(getActivity(), ccmailLists, ECardFragment.this);
            ccEmailsRecyclerView.setAdapter(ccMailAdapter);

            ccDialog.setView(dialogView);
            ccDialog.show();

            // Clears the CC input once the chooser is up, so the next lookup starts empty.
            messageEditText.setText("");
        } catch (Exception ignore) {
        }
    }

    /**
     * Shows the rendered card image with Cancel and Send; Send passes this dialog to sendECard so
     * a successful send closes it along with the compose dialog.
     */
    public final void showPreviewDialog(final String cardCode, final String senderToken, final String recipientToken,
                                   final String message, final String ccMailIds, String Base64Image, String path) {

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View dialogView = inflater.inflate(R.layout.alert_dialog_cc_card_details, null);
        TextView tv = new MAMTextView(getActivity());
        final AlertDialog client = new AlertDialog.Builder(getActivity()).create();

        tv.setText(R.string.send_e_card);
        tv.setBackgroundColor(Color.parseColor("#e11938"));
        tv.setPadding(10, 10, 10, 10);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(20);
        client.setCustomTitle(tv);

        TextView cancelButton = (TextView) dialogView.findViewById(R.id.cancel_button);
        TextView sendButton = (TextView) dialogView.findViewById(R.id.send_button);

        ImageView previewImage = (ImageView) dialogView.findViewById(R.id.card_image);
        // Strips the JPEG data-URL prefix before decoding; data without that exact prefix is
        // decoded unchanged. Invalid base64 throws IllegalArgumentException, which fetchPreview's
        // catch logs, so no preview opens.
        String base64Data = Base64Image.replace("data:image/jpeg;base64,", "");
        byte[] imageBytes = Base64.decode(base64Data, Base64.DEFAULT);
        // Glide decodes the bytes off the main thread and shows the placeholder until the image is
        // ready.
        RequestBuilder previewImageRequest = Glide.with(getActivity()).load(imageBytes);
        previewImageRequest.placeholder(R.drawable.defaultprofileimage);
        previewImageRequest.into(previewImage);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes only the preview; the compose dialog stays open for edits.
                client.dismiss();
            }
        });

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                invokeSendCard(ECardFragment.this, client, cardCode, senderToken, recipientToken, message, ccMailIds, path);
            }
        });

        client.setView(dialogView);
        client.show();
    }
}
