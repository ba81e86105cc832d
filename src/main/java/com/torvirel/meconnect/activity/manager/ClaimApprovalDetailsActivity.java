/*
 * Shows one expense claim to a manager for processing and sends the decision to an OData service.
 * onMAMCreate reads a serialized ClaimApprovalParentPOJO from the saved state or intent extras and
 * lists its child expense lines through ChildAdapter. Each ChildAdapter row nests a DetailAdapter
 * and lets the line's flag be toggled, its trends opened and its attachments fetched. Submit
 * gathers the request ids of lines whose flag is cleared, confirmProcess builds the rest of the
 * entity key, and UpdateTask sends it, reads the XML reply with parseResponse and toasts the
 * returned message. Three seconds later onBackPressed finishes the activity, returning 1000 once
 * an update was started.
 */
package com.torvirel.meconnect.activity.manager;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.torvirel.meconnect.R;
import com.torvirel.meconnect.activity.claims.detailclaim.SimpleBarActivity;
import com.torvirel.meconnect.base1.BaseActivity;
import com.torvirel.meconnect.constants.CustomData;
import com.torvirel.meconnect.pojo.claims.ClaimAttachmentPojo;
import com.torvirel.meconnect.pojo.manager.ClaimApprovalParentPOJO;
import com.microsoft.intune.mam.client.widget.MAMTextView;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import net.cachapa.expandablelayout.ExpandableLayout;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import unnamed.AttachmentAdapter;
import unnamed.BackgroundTask;
import unnamed.ExceptionAdapter;
import unnamed.NetworkUtils;
import unnamed.PreferencesStore;
import unnamed.ResponseListener;
import unnamed.SecureHttpTask;
import unnamed.ThemedAlertDialogBuilder;
import unnamed.TrustedHttpClient;
import androidx.core.content.ContextCompat;

public class ClaimApprovalDetailsActivity extends BaseActivity implements ResponseListener<String> {
    public Bundle bundle;
    public ClaimApprovalParentPOJO claim;
    public TextView nameTv, amountTv, submitTv;
    public RecyclerView itemList;
    public TextView selectAll;
    public ChildAdapter adapter;
    /**
     * selectedReqIds holds the @-joined request ids from the last submit tap; updateParams holds
     * the key tail built from them that UpdateTask sends.
     */
    public String selectedReqIds = "", updateParams = "";
    public ImageView history;
    /**
     * Holds the most recent attachments dialog; each new attachment reply replaces this reference.
     */
    public androidx.appcompat.app.AlertDialog dialog;
    /**
     * Becomes true in UpdateTask.onPreExecute and decides the result code set in onBackPressed.
     */
    public boolean actionTaken = false;

    /**
     * Starts a SecureHttpTask with the stored encrypted user id and password and this activity as
     * the response listener; the URL is given both to the constructor and to execute.
     */
    public final void fetchAttachments(String fetchUrl, String method) {
        new SecureHttpTask(this, ClaimApprovalDetailsActivity.this, PreferencesStore.getEncrypted("s_userIdKey"), PreferencesStore.getEncrypted("s_passwordKey"), fetchUrl, method).execute(fetchUrl);
    }

    /**
     * Expects JSON in the ClaimAttachmentPojo shape with d.results; Gson returns null for a null
     * string, so a null result ends in the catch below through res.getD().
     */
    @Override
    public void onFirstResponse(String result) {
        // A parse failure or missing field shows a short error message. An empty result list
        // shows no dialog.
        try {
            Gson gson = new Gson();
            final ClaimAttachmentPojo res = gson.fromJson(result, ClaimAttachmentPojo.class);
            if (res.getD().getResults().size() > 0) {
                // The dialog is built inside runOnUiThread so views are touched on the main thread
                // whatever thread delivers the reply.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LayoutInflater inflater = LayoutInflater.from(ClaimApprovalDetailsActivity.this);
                        View dialogView = inflater.inflate(R.layout.custom_list, null);
                        TextView title = new MAMTextView(ClaimApprovalDetailsActivity.this);
                        dialog = new androidx.appcompat.app.AlertDialog.Builder(ClaimApprovalDetailsActivity.this).create();

                        title.setText("Attachments");
                        title.setBackgroundColor(Color.parseColor("#e11938"));
                        title.setPadding(10, 10, 10, 10);
                        title.setGravity(Gravity.CENTER);
                        title.setTextColor(Color.WHITE);
                        title.setTextSize(20);
                        dialog.setCustomTitle(title);

                        RecyclerView attachList = (RecyclerView) dialogView.findViewById(R.id.list);

                        AttachmentAdapter adapter = new AttachmentAdapter(ClaimApprovalDetailsActivity.this, res.getD().getResults());
                        attachList.setAdapter(adapter);

                        dialog.setView(dialogView);

                        dialog.show();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            runOnUiThread(() -> Toast.makeText(ClaimApprovalDetailsActivity.this, "Unable to load attachments", Toast.LENGTH_LONG).show());
        }
    }

    /**
     * The other listener callbacks stay empty; fetchAttachments is the only place in this activity
     * that registers it as a listener.
     */
    @Override
    public void onSecondResponse(String result) {

    }

    @Override
    public void onThirdResponse(String result) {

    }

    @Override
    public void onFourthResponse(String result) {

    }

    /**
     * Shows one row per key and value of an expense line; each element of items is a two-entry
     * list with the key at index 0 and the value at 1, as ChildAdapter builds it. The context
     * argument is not kept.
     */
    public class DetailAdapter extends RecyclerView.Adapter<DetailAdapter.DetailViewHolder> {
        public ArrayList<ArrayList<String>> items;

        public DetailAdapter(Context context, ArrayList<ArrayList<String>> items) {
            this.items = items;
        }

        @Override
        public void onBindViewHolder(DetailViewHolder holder, int position) {
            ArrayList<String> item = items.get(position);

            // Both texts are set before the branches, so a Date value that fails to parse stays
            // shown in its raw form.
            holder.key.setText(item.get(0));
            holder.value.setText(item.get(1));
            // Keys containing Amount are hidden; ChildAdapter already leaves such keys out of the
            // list it passes in.
            if (item.get(0).contains("Amount")) {
                holder.key.setVisibility(View.GONE);
                holder.value.setVisibility(View.GONE);
            } else if (item.get(0).contains("Date")) {
                // Values are read as yyyyMMdd and rewritten as dd-MMM-yyyy, so an eight-digit
                // value with month 03 shows the month as Mar, named in the default locale.
                DateFormat readFormat = new SimpleDateFormat("yyyyMMdd");
                SimpleDateFormat writeFormat = new SimpleDateFormat("dd-MMM-yyyy");
                Date date = null;

                try {
                    date = readFormat.parse(item.get(1));
                    String formattedDate = writeFormat.format(date);
                    holder.key.setText(item.get(0));
                    holder.value.setText(formattedDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else {
                holder.key.setText(item.get(0));
                holder.value.setText(item.get(1));
            }
        }

        @Override
        public DetailViewHolder onCreateViewHolder(ViewGroup parent, int position) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.expense_item, parent, false);
            return new DetailViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public class DetailViewHolder extends RecyclerView.ViewHolder {
            public TextView key;
            public TextView value;

            public DetailViewHolder(View itemView) {
                super(itemView);
                key = (TextView) itemView.findViewById(R.id.key);
                value = (TextView) itemView.findViewById(R.id.value);
            }
        }
    }

    /**
     * Binds each child expense line of claim. Binding reads claim.getChildList() by position while
     * getItemCount uses items, which onMAMCreate supplies from that getter. Flags changed here
     * live on the child objects and are what the submit handler reads.
     */
    public class ChildAdapter extends RecyclerView.Adapter<ChildAdapter.ChildViewHolder> {
        public ArrayList<ClaimApprovalParentPOJO.ClaimApprovalChildPOJO> items;
        public Context context;

        public ChildAdapter(Context context, ArrayList<ClaimApprovalParentPOJO.ClaimApprovalChildPOJO> items) {
            this.items = items;
            this.context = context;
        }

        @Override
        public void onBindViewHolder(ChildViewHolder holder, int position) {

            holder.expType.setText(claim.getChildList().get(position).getExptype().trim());
            holder.reqAmount.setText(CustomData.formatAmount(claim.getChildList().get(position).getActualamt()));
            // A one-column grid manager for the nested detail list, created afresh on every bind.
            GridLayoutManager manager = new GridLayoutManager(context, 1);

            holder.details.setLayoutManager(manager);

            // Builds the nested rows from the line's map, leaving out any key containing Amount
            // since the amount already shows in reqAmount; row order follows the map's iteration
            // order.
            ArrayList<ArrayList<String>> details = new ArrayList<>();
            for (Map.Entry<String, String> entry : claim.getChildList().get(position).getMap().entrySet()) {
                ArrayList<String> temp = new ArrayList<>();
                temp.add(entry.getKey());
                temp.add(entry.getValue());
                if (!entry.getKey().contains("Amount"))
                    details.add(temp);
            }

            DetailAdapter detailAdapter = new DetailAdapter(context, details);
            holder.details.setAdapter(detailAdapter);

            // A set flag shows the orange tick and a cleared flag shows the flag icon;
            // notifyDataSetChanged after each change rebinds the row and redraws it.
            if (claim.getChildList().get(position).isFlag()) {
                holder.flagStatus.setBackgroundResource(R.drawable.orange_tick2);
            } else {
                holder.flagStatus.setBackgroundResource(R.drawable.flag2);
            }

            holder.flagStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clearing a set flag needs confirmation through the non-cancelable reject
                    // dialog; setting a cleared flag happens at once with no dialog.
                    if (claim.getChildList().get(position).isFlag()) {

                        AlertDialog.Builder alertDialogBuilder = new ThemedAlertDialogBuilder(context);
                        alertDialogBuilder.setTitle("MeConnect");
                        alertDialogBuilder
                                .setCancelable(false);
                        alertDialogBuilder.setMessage("Kindly confirm whether you want to reject selected expense.").setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        }).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // The flag is still set at this point, so the select-all label
                                // switches to its deselect_all text and the toggle below clears
                                // the flag.
                                if (claim.getChildList().get(position).isFlag()) {
                                    selectAll.setText(getString(R.string.deselect_all));
                                }
                                claim.getChildList().get(position).setFlag(!claim.getChildList().get(position).isFlag());
                                notifyDataSetChanged();
                                dialog.dismiss();
                            }
                        });
                        alertDialogBuilder.show();
                    } else {
                        claim.getChildList().get(position).setFlag(!claim.getChildList().get(position).isFlag());
                        notifyDataSetChanged();
                    }
                }
            });

            // Trends and attachment links appear only when the line's field equals true, ignoring
            // case; any other value, false included, hides them.
            if (claim.getChildList().get(position).getShow_trends().equalsIgnoreCase("true")) {

                holder.rvTrends.setVisibility(View.VISIBLE);
            } else {

                holder.rvTrends.setVisibility(View.GONE);
            }
            if (claim.getChildList().get(position).getShow_attach().equalsIgnoreCase("true")) {
                holder.rvAttachment.setVisibility(View.VISIBLE);
            } else {
                holder.rvAttachment.setVisibility(View.GONE);
            }
            holder.rvAttachment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The filter matches the line's personal number as PERNR, the claim id as
                    // REINR, the line's BELNR and its expense code as SPKZL, each between single
                    // quotes, and asks for JSON output.
                    fetchAttachments("https://mobile-gateway.example/sap/opu/odata/sap/" + "ZCLAM_OFLN_SRV/ES_FILELIST?$filter= PERNR " +
                            " eq '" + claim.getChildList().get(position).getPersonalNumber() + "' and REINR eq '" + claim.getId() + "' and BELNR eq '" + claim.getChildList().get(position).getBelnr() + "' and SPKZL eq '" + claim.getChildList().get(position).getExpenseCode() + "'" + "&$format=json", "1");

                }
            });
            holder.rvTrends.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the bar chart screen for this line's expense type and code; the
                    // history icon in onMAMCreate does the same for the first line.
                    Intent intent = new Intent(ClaimApprovalDetailsActivity.this, SimpleBarActivity.class);

                    intent.putExtra("name", claim.getName().trim());
                    intent.putExtra("expenseType", claim.getChildList().get(position).getExptype().trim());
                    intent.putExtra("code", claim.getChildList().get(position).getExpenseCode().trim());
                    intent.putExtra("personalNo", claim.getPersonalno());
                    startActivity(intent);
                }
            });
            ExceptionAdapter exceptionAdapter = new ExceptionAdapter(getBaseContext(), claim.getChildList().get(position).getExceptionPojoList());
            holder.exceptionMsg.setAdapter(exceptionAdapter);

            // A line with exceptions shows the section already expanded with the hide label; with
            // none the section is gone and the expanded state is left as it was.
            if (claim.getChildList().get(position).getExceptionPojoList().size() > 0) {
                holder.exceptionLL.setVisibility(View.VISIBLE);

                holder.exceptionLayout.expand();
                holder.expLabelTV.setText(getString(R.string.hide));
                holder.expImageIV.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.up_arrow));
            } else {
                holder.exceptionLL.setVisibility(View.GONE);
            }

            // The arrow follows the layout's current state, which matters for a recycled holder
            // whose layout was expanded or collapsed on an earlier bind.
            if (holder.exceptionLayout.isExpanded()) {
                holder.expImageIV.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.up_arrow));

            } else {
                holder.expImageIV.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.down_arrow));

            }
            // Tapping the label flips the section and keeps the label text and arrow in step with
            // it.
            holder.expLabelTV.setOnClickListener((v) -> {
                if (holder.exceptionLayout.isExpanded()) {
                    holder.exceptionLayout.collapse();

                    holder.expLabelTV.setText(getString(R.string.show));
                    holder.expImageIV.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.down_arrow));

                } else {
                    holder.exceptionLayout.expand();

                    holder.expLabelTV.setText(getString(R.string.hide));
                    holder.expImageIV.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.up_arrow));

                }
            });
        }

        @Override
        public ChildViewHolder onCreateViewHolder(ViewGroup parent, int position) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_approve_child, parent, false);
            return new ChildViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public class ChildViewHolder extends RecyclerView.ViewHolder {
            public TextView expType;
            public TextView reqAmount;
            public TextView expLabelTV;

            public ImageView flagStatus;
            public ExpandableLayout exceptionLayout;
            public RecyclerView details;
            public LinearLayout exceptionLL;
            public RecyclerView exceptionMsg;
            public ImageView expImageIV;

            public TextView rvTrends, rvAttachment;

            public ChildViewHolder(View itemView) {
                super(itemView);
                expType = (TextView) itemView.findViewById(R.id.exp_type);
                reqAmount = (TextView) itemView.findViewById(R.id.time);
                expLabelTV = (TextView) itemView.findViewById(R.id.exep_label);
                flagStatus = (ImageView) itemView.findViewById(R.id.status);
                exceptionMsg = (RecyclerView) itemView.findViewById(R.id.exception_list);
                exceptionLayout = (ExpandableLayout) itemView.findViewById(R.id.expandable_layout);
                exceptionLL = (LinearLayout) itemView.findViewById(R.id.exception_ll);
                expImageIV = (ImageView) itemView.findViewById(R.id.exp_image);
                details = (RecyclerView) itemView.findViewById(R.id.details);
                rvTrends = (TextView) itemView.findViewById(R.id.rv_trends);
                RelativeLayout rlAttachments = (RelativeLayout) itemView.findViewById(R.id.rl_attachments);
                rvAttachment = (TextView) itemView.findViewById(R.id.rv_attachment);


            }
        }
    }

    /**
     * Reads the message from an XML reply. For text containing <error it is the first message
     * element; otherwise it is d:Ret_msg inside the first m:properties of the first content
     * element. A missing element raises a NullPointerException, which doInBackground turns into
     * fail.
     */
    public String parseResponse(String result) throws ParserConfigurationException, UnsupportedEncodingException, SAXException, IOException {
        DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
        // no DTDs or external entities in the server response
        try {
            // A parser without this feature throws here; that is ignored and parsing goes on with
            // entity expansion turned off below.
            dbFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        } catch (ParserConfigurationException ignored) {
        }
        dbFactory.setExpandEntityReferences(false);
        DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
        // The reply is turned into UTF-8 bytes so the parser reads it from a byte stream.
        InputSource ins = new InputSource(new ByteArrayInputStream(result.getBytes("utf-8")));
        Document doc = dBuilder.parse(ins);
        doc.getDocumentElement().normalize();

        String msg;

        Element root = doc.getDocumentElement();

        // The branch is chosen on the raw text, not the parsed tree; doInBackground calls this
        // only for replies that also contain <entry.
        if (result.contains("<error")) {
            // error
            NodeList errRoot = root.getElementsByTagName("message");
            msg = errRoot.item(0).getTextContent().trim();
        } else {
            NodeList entryRoot = ((Element) root.getElementsByTagName("content").item(0)).getElementsByTagName("m:properties");
            Element prop = (Element) entryRoot.item(0);

            prop.getElementsByTagName("d:ExpenseID").item(0).getTextContent().trim();
            msg = prop.getElementsByTagName("d:Ret_msg").item(0).getTextContent().trim();
        }

        return msg;
    }

    /**
     * Builds updateParams and asks for confirmation before sending. With expense id E1, request
     * ids R1@R3 and personal number P9 it becomes E1',ExpLnItems='R1@R3',PersonalNumber='P9'),
     * which closes the key once UpdateTask puts it after ExpenseID='.
     */
    public void confirmProcess(String expenseId, String reqIds, String personalNo) {
        updateParams = "";
        // rest of the ES_CLM_APPRV key after the opening ExpenseID=' added in UpdateTask
        updateParams = expenseId + "',ExpLnItems='" + reqIds + "',PersonalNumber='" + personalNo + "')";

        androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);
        alertDialogBuilder.setMessage("Process expense claim of " + claim.getName().trim());
        alertDialogBuilder.setPositiveButton("Confirm", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // The network is checked at confirm time; without it only a toast appears and
                // nothing is sent.
                if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                    new UpdateTask().execute(updateParams);
                } else {
                    CustomData.showToast(ClaimApprovalDetailsActivity.this, getString(R.string.string_165));
                }
            }
        });
        // Cancel only closes the dialog; updateParams keeps its value until the next submit
        // rebuilds it.
        alertDialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

            }
        });

        alertDialogBuilder.show();
    }

    /**
     * Also reached from UpdateTask three seconds after the reply, which is how the screen closes
     * after an update.
     */
    @Override
    public void onBackPressed() {
        // 1000 tells the caller that a claim was processed
        setResult(actionTaken ? 1000 : RESULT_CANCELED);
        finish();
    }

    /**
     * Sends updateParams as the tail of the ES_CLM_APPRV entity URL with the stored credentials.
     * The reply becomes the parsed message when it contains <entry, an empty string otherwise, and
     * fail on any exception.
     */
    public class UpdateTask extends BackgroundTask<String, Void, String> {

        public Dialog progressDialog;

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            // Set before the request runs, so 1000 is returned even when the update fails.
            actionTaken = true;
            // Hides the listpreference view for the rest of this screen's life; nothing in this
            // activity shows it again.
            findViewById(R.id.listpreference).setVisibility(View.INVISIBLE);
            progressDialog = CustomData.showLoadingDialog(ClaimApprovalDetailsActivity.this);
            progressDialog.show();
        }

        @Override
        public String doInBackground(String... strings) {
            String result;
            String url;
            try {

                url = "https://mobile-gateway.example/sap/opu/odata/sap/" + "ZCLAM_OFLN_SRV/ES_CLM_APPRV(ExpenseID='" + strings[0];
                // Only spaces are percent-encoded; other characters, such as the @ separators in
                // ExpLnItems, go into the URL unchanged.
                url = url.replaceAll(" ", "%20");
                result = TrustedHttpClient.getInstance().getWithAuth(url, PreferencesStore.getEncrypted("s_userIdKey"), PreferencesStore.getEncrypted("s_passwordKey"));
                if (result.contains("<entry")) {
                    result = parseResponse(result.trim());
                } else {
                    result = "";
                }
            } catch (Exception e) {
                e.printStackTrace();
                result = "fail";
            }
            return result;
        }

        @Override
        public void onPostExecute(String s) {
            super.onPostExecute(s);
            //dismisses the loading dialog
            progressDialog.dismiss();
            // Null, blank and fail all become the generic Update failed text; any other text, a
            // server error message included, is shown as it is.
            s = (s == null || s.trim().isEmpty() || s.trim().equals("fail")) ? "Update failed" : s;

            //displays the response and leaves the activity after 3 seconds
            Toast.makeText(ClaimApprovalDetailsActivity.this, s, Toast.LENGTH_LONG).show();
            // The delay gives the toast time to be read before onBackPressed sets the result and
            // finishes.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    onBackPressed();
                }
            }, 3000);
        }
    }

    /**
     * Expects the claim as a Serializable under data in the saved-state bundle or the intent
     * extras; without it claim stays null and its first use below throws.
     */
    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        super.onMAMCreate(savedInstanceState);
        setContentView(R.layout.activity_view_approval_details);

        // title bar
        TextView customTitle = findViewById(R.id.mainTitle);
        View titleView = findViewById(R.id.titleBar);

        titleView.setBackgroundResource(R.drawable.notification_bg);
        customTitle.setText(getString(R.string.approve_claims));

        LayoutInflater inflater = LayoutInflater.from(this);

        // Saved state wins, so a recreated activity keeps the claim that onMAMSaveInstanceState
        // stored under data.
        bundle = (savedInstanceState != null) ? savedInstanceState.getBundle("data") : getIntent().getExtras();
        claim = (ClaimApprovalParentPOJO) bundle.getSerializable("data");

        nameTv = (TextView) findViewById(R.id.name);
        amountTv = (TextView) findViewById(R.id.amount);
        itemList = (RecyclerView) findViewById(R.id.item_list);
        submitTv = (TextView) findViewById(R.id.submit);

        nameTv.setText(claim.getName().trim());
        amountTv.setText(CustomData.formatAmount(claim.getTotalamt()));

        selectAll = (TextView) findViewById(R.id.select_all);

        // ChildAdapter gets this activity as its context, which it also uses for its dialogs and
        // drawables.
        adapter = new ChildAdapter(this, claim.getChildList());
        itemList.setNestedScrollingEnabled(false);
        itemList.setAdapter(adapter);

        history = (ImageView) findViewById(R.id.history);
        // The history icon is visible only when the first line's show_trends equals false ignoring
        // case, the case where that line's own trends link is hidden; this needs at least one
        // child line.
        history.setVisibility(claim.getChildList().get(0).getShow_trends().equalsIgnoreCase("false") ? history.VISIBLE : history.GONE);
        history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ClaimApprovalDetailsActivity.this, SimpleBarActivity.class);

                intent.putExtra("name", claim.getName().trim());
                intent.putExtra("expenseType", claim.getChildList().get(0).getExptype().trim());
                intent.putExtra("code", claim.getChildList().get(0).getExpenseCode().trim());
                intent.putExtra("personalNo", claim.getPersonalno());
                startActivity(intent);
            }
        });

        // The label decides the action: when it reads select_all every flag is cleared and the
        // label becomes deselect_all; otherwise every flag is set and the label returns to
        // select_all. The adapter is refreshed inside the loop.
        selectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectAll.getText().toString().equalsIgnoreCase(getString(R.string.select_all))) {
                    selectAll.setText(getString(R.string.deselect_all));
                    for (ClaimApprovalParentPOJO.ClaimApprovalChildPOJO item : claim.getChildList()) {
                        item.setFlag(false);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    selectAll.setText(getString(R.string.select_all));

                    for (ClaimApprovalParentPOJO.ClaimApprovalChildPOJO item : claim.getChildList()) {
                        item.setFlag(true);
                        adapter.notifyDataSetChanged();
                    }
                }

            }
        });
        submitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Joins the trimmed request ids of lines whose flag is cleared with @; for flags
                // false, true, false and ids R1, R2, R3 the result is R1@R3. With no cleared line
                // the empty string is still passed to confirmProcess.
                selectedReqIds = "";

                for (int i = 0; i < claim.getChildList().size(); i++) {
                    if (!claim.getChildList().get(i).isFlag()) {
                        if (selectedReqIds.trim().isEmpty()) {
                            selectedReqIds = claim.getChildList().get(i).getReqid().trim();
                        } else {
                            selectedReqIds = selectedReqIds + "@" + claim.getChildList().get(i).getReqid().trim();
                        }
                    }
                }
                confirmProcess(claim.getId().trim(), selectedReqIds, claim.getPersonalno().trim());
            }
        });
    }

    /**
     * Puts back the same bundle the claim was read from, so recreation finds it through the
     * savedInstanceState branch of onMAMCreate.
     */
    @Override
    public void onMAMSaveInstanceState(Bundle outState) {
        super.onMAMSaveInstanceState(outState);

        outState.putBundle("data", bundle);
    }
}
