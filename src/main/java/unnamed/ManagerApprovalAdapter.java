/*
 * A RecyclerView adapter that shows one card per approval type, with a title, an image and a
 * count, and hides cards according to the user's role and stored area, company and user values.
 * When a row's count formats to "0", the adapter starts a background thread that fetches that
 * title's count over HTTP with a token or basic authorization header and posts the result to the
 * UI thread. A fetched zero hides the card, a nonzero value is written back into the list, and a
 * failed request shows "--". After each successful fetch it counts the visible attached rows and
 * closes the screen when none remain.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.torvirel.meconnect.R;
import com.torvirel.meconnect.constants.CustomData;
import com.torvirel.meconnect.pojo.manager.ManagerApprovalPOJO;
import com.torvirel.meconnect.pojo.manager.ManagerPojo;

import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ManagerApprovalAdapter extends RecyclerView.Adapter<ManagerApprovalAdapter.ManagerApprovalHolder> {
    /**
     * Each item's count is a string that must parse as a double; a successful fetch overwrites it
     * in place.
     */
    public List<ManagerApprovalPOJO> approvals;

    /**
     * Together with userType, this picks the visibility rules. "Manager"/"manager" and
     * "mSf"/"mansf" each have their own rule set (case-insensitive). Any other pair leaves card
     * visibility unchanged.
     */
    public String role = "";

    public String userType = "";

    /**
     * Must be an Activity, because fetch results are posted with runOnUiThread and the screen may
     * be finished.
     */
    public Context context;

    /**
     * After each successful fetch, the attached children of this view are scanned to find out
     * whether any visible card remains.
     */
    public RecyclerView recyclerView;

    public ManagerApprovalAdapter(Context context, List<ManagerApprovalPOJO> approvals, String role, String userType, RecyclerView recyclerView) {
        this.approvals = approvals;
        this.context = context;
        this.role = role;
        this.userType = userType;
        this.recyclerView = recyclerView;
    }

    /**
     * ViewHolder class for ManagerApprovalAdapter
     */
    public class ManagerApprovalHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView titleView, countView;
        public RelativeLayout contentLayout;
        public CardView cardView;
        public ProgressBar progressBar;

        public ManagerApprovalHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.img_approval);
            titleView = itemView.findViewById(R.id.txt_entry_title);
            countView = itemView.findViewById(R.id.txt_entry_total);
            contentLayout = itemView.findViewById(R.id.layout_content);
            cardView = itemView.findViewById(R.id.card_view);
            // This spinner is shown in place of the count while a fetch runs.
            progressBar = itemView.findViewById(R.id.img_approval_progress);
        }
    }

    @Override
    public ManagerApprovalHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_manager_approval, parent, false);
        return new ManagerApprovalHolder(view);
    }

    @Override
    public void onBindViewHolder(final ManagerApprovalHolder holder, final int position) {
        try {
            // Context.getColor exists only from API 23; older versions use the Resources variant.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                holder.contentLayout.setBackgroundColor(context.getColor(R.color.colorPrimary));
                holder.titleView.setTextColor(context.getColor(R.color.colorAccent));
                holder.countView.setTextColor(context.getColor(R.color.colorAccent));


            } else {
                holder.contentLayout.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
                holder.titleView.setTextColor(context.getResources().getColor(R.color.colorAccent));
                holder.countView.setTextColor(context.getResources().getColor(R.color.colorAccent));

            }

            holder.titleView.setText(approvals.get(position).getApprovalType());
            // Counts are shown with two decimals and a trailing ".00" removed, so "5" shows as
            // "5", "2.5" as "2.50" and "0" as "0". The check below relies on that exact "0".
            holder.countView.setText(String.format(Locale.US, "%.2f", Double.parseDouble(approvals.get(position).getCount())).replace(".00", ""));
            holder.imageView.setImageResource(approvals.get(position).getApprovalImage());
            try {

                // Manager rules. They apply only when perArea is stored; otherwise this branch
                // leaves visibility as the holder already had it.
                if (role.equalsIgnoreCase("Manager") && userType.equalsIgnoreCase("manager")) {
                    if (PreferencesStore.getEncrypted("perArea") != null) {
                        String plantDeptList = SharedPrefs.getString(context, "MLDL", "");
                        // A substring check for "compCode-perArea" in the stored MLDL list, for
                        // example looking for "C1-P1" when compCode is "C1" and perArea is "P1".
                        if (plantDeptList.contains(PreferencesStore.getEncrypted("compCode") + "-" + PreferencesStore.getEncrypted("perArea"))) {
                            // For a listed company-area pair, flexi time, benefits registration
                            // and time off and attendance cards are hidden, and every other title
                            // shows.
                            if ((holder.titleView.getText().toString().equalsIgnoreCase(context.getString(R.string.str_flexi_time)) ||
                                    holder.titleView.getText().toString().equalsIgnoreCase(context.getString(R.string.str_benefits_registration)) ||
                                    holder.titleView.getText().toString().equalsIgnoreCase(context.getString(R.string.str_time_off_and_attendance))))
                            {
                                holder.contentLayout.setVisibility(View.GONE);
                                holder.cardView.setVisibility(View.GONE);

                            } else
                            {
                                holder.contentLayout.setVisibility(View.VISIBLE);
                                holder.cardView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // For unlisted pairs, benefits registration, time off and attendance,
                            // and PR/PO are hidden whatever the company code.
                            if ((holder.titleView.getText().toString().equalsIgnoreCase(context.getString(R.string.str_benefits_registration)) ||
                                    holder.titleView.getText().toString().equalsIgnoreCase(context.getString(R.string.str_time_off_and_attendance)) ||
                                    holder.titleView.getText().toString().equalsIgnoreCase(context.getString(R.string.str_pr_po))))
                            {
                                holder.contentLayout.setVisibility(View.GONE);
                                holder.cardView.setVisibility(View.GONE);

                            } else if (PreferencesStore.getEncrypted("compCode").equalsIgnoreCase("9017") ) {
                                if ((holder.titleView.getText().toString().equalsIgnoreCase(context.getString(R.string.str_benefits_claim)) ||
                                        holder.titleView.getText().toString().equalsIgnoreCase(context.getString(R.string.str_time_in_out)) ||
                                        holder.titleView.getText().toString().equalsIgnoreCase(context.getString(R.string.str_leave_request)) ||
                                        holder.titleView.getText().toString().equalsIgnoreCase(context.getString(R.string.str_flexi_time))) )

                                {
                                    if ((holder.titleView.getText().toString().equalsIgnoreCase(context.getString(R.string.str_pr_po)))) {

                                        holder.contentLayout.setVisibility(View.GONE);
                                        holder.cardView.setVisibility(View.GONE);
                                    }
                                    else
                                    {
                                        holder.contentLayout.setVisibility(View.VISIBLE);
                                        holder.cardView.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    holder.contentLayout.setVisibility(View.GONE);
                                    holder.cardView.setVisibility(View.GONE);
                                }
                            } else {
                                // For other company codes every remaining title shows, the six
                                // below and any other.
                                if ((holder.titleView.getText().toString().equalsIgnoreCase(context.getString(R.string.str_benefits_claim)) ||
                                        holder.titleView.getText().toString().equalsIgnoreCase(context.getString(R.string.str_time_in_out)) ||
                                        holder.titleView.getText().toString().equalsIgnoreCase(context.getString(R.string.str_leave_request)) ||
                                        holder.titleView.getText().toString().equalsIgnoreCase(context.getString(R.string.str_flexi_time)) ||
                                        holder.titleView.getText().toString().equalsIgnoreCase(context.getString(R.string.str_travel_req)) ||
                                        holder.titleView.getText().toString().equalsIgnoreCase(context.getString(R.string.str_travel_expenses)))) {
                                    if ((holder.titleView.getText().toString().equalsIgnoreCase(context.getString(R.string.str_pr_po)))) {
                                        holder.contentLayout.setVisibility(View.GONE);
                                        holder.cardView.setVisibility(View.GONE);
                                    } else {
                                        holder.contentLayout.setVisibility(View.VISIBLE);
                                        holder.cardView.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    holder.contentLayout.setVisibility(View.VISIBLE);
                                    holder.cardView.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                } else
                    if (role.equalsIgnoreCase("mSf") && userType.equalsIgnoreCase("mansf")) {
                        // Holds the stored sub-area list that the user's perSubArea is checked
                        // against.
                        String subArea = SharedPrefs.getString(context, "Sewri", "");
                        // The non-empty check matters because contains("") is always true, so an
                        // empty perSubArea would otherwise match any list.
                        if (subArea.contains(PreferencesStore.getEncrypted("perSubArea")) && !Objects.equals(PreferencesStore.getEncrypted("perSubArea"), "")) {
                            // A matched sub-area shows every card except PR/PO.
                            if (!(holder.titleView.getText().toString().equalsIgnoreCase(context.getString(R.string.str_pr_po)))) {
                                holder.contentLayout.setVisibility(View.VISIBLE);
                                holder.cardView.setVisibility(View.VISIBLE);
                            } else {
                                holder.contentLayout.setVisibility(View.GONE);
                                holder.cardView.setVisibility(View.GONE);
                            }
                        } else if (SharedPrefs.getString(context, "Sewri_Users", "").contains(PreferencesStore.getEncrypted("s_userIdKey")) && !Objects.equals(PreferencesStore.getEncrypted("perSubArea"), "")) {
                            if (!(holder.titleView.getText().toString().equalsIgnoreCase(context.getString(R.string.str_pr_po)))) {
                                holder.contentLayout.setVisibility(View.VISIBLE);
                                holder.cardView.setVisibility(View.VISIBLE);
                            } else {
                                holder.contentLayout.setVisibility(View.GONE);
                                holder.cardView.setVisibility(View.GONE);
                            }
                        } else {
                            // When neither list matches, time in/out, leave request, flexi time
                            // and PR/PO are hidden and all other titles show.
                            if (!holder.titleView.getText().toString().equalsIgnoreCase(context.getString(R.string.str_time_in_out)) &&
                                    !holder.titleView.getText().toString().equalsIgnoreCase(context.getString(R.string.str_leave_request)) &&
                                    !holder.titleView.getText().toString().equalsIgnoreCase(context.getString(R.string.str_flexi_time)) &&
                                    !holder.titleView.getText().toString().equalsIgnoreCase(context.getString(R.string.str_pr_po))) {
                                holder.contentLayout.setVisibility(View.VISIBLE);
                                holder.cardView.setVisibility(View.VISIBLE);
                            } else {
                                holder.contentLayout.setVisibility(View.GONE);
                                holder.cardView.setVisibility(View.GONE);
                            }
                        }

                    }

                // A nonzero count needs no fetch, so binding ends here. Once a fetch has written
                // its count back, later binds of that row also stop here.
                if (!holder.countView.getText().toString().equals("0")) {
                    holder.progressBar.setVisibility(View.GONE);
                    holder.countView.setVisibility(View.VISIBLE);
                    return;
                }
                // Only rows whose count reads exactly "0" get a fetch, and each such bind starts a
                // new request.
                holder.progressBar.setVisibility(View.VISIBLE);
                holder.countView.setVisibility(View.GONE);
                try {
                    StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
                    // The request runs on its own thread because execute below blocks until the
                    // response arrives.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            final OkHttpClient httpClient = new OkHttpClient();
                            // The title, with "/" characters removed, becomes the quoted key in
                            // the request path, so a title "A/B" is sent as 'AB'. The response is
                            // asked for as JSON.
                            final String urlString = "https://sapgateway.example/sap/opu/odata/sap/ZGW_MECONNECT_MANAGER_COUNT_PP_SRV/LtCountSet('"
                                    + holder.titleView.getText().toString().replaceAll("/", "") + "')?$format=json"
                                    .replaceAll(" ", "%20");

                            Request.Builder httpRequestBuilder = new Request.Builder();
                            httpRequestBuilder.url(urlString);
                            httpRequestBuilder.get();
                            String authString = "";
                            // The header value depends on the stored auth type: the token prefix
                            // plus the stored token, or Basic with the encoded user and password.
                            // With no type or an unknown type the header is sent empty.
                            if (!TextUtils.isEmpty(PreferencesStore.getEncrypted(AuthConstants.authTypeKey))) {
                                if (PreferencesStore.getEncrypted(AuthConstants.authTypeKey).equals(AuthConstants.tokenAuthType)) {
                                    authString = AuthConstants.tokenPrefix + PreferencesStore.getEncrypted(AuthConstants.tokenKey);
                                } else if (PreferencesStore.getEncrypted(AuthConstants.authTypeKey).equals(AuthConstants.basicAuthType)) {
                                    String credentials = PreferencesStore.getEncrypted("s_userIdKey") + ":" + PreferencesStore.getEncrypted("s_passwordKey");
                                    // NO_WRAP keeps the Base64 text on one line; the default flags
                                    // insert line breaks, which are not allowed in a header value.
                                    authString = "Basic " + new String(Base64.encode(credentials.getBytes(), Base64.NO_WRAP));

                                }
                            }
                            httpRequestBuilder.header("authorization", authString);
                            // Asks intermediaries not to serve a cached count.
                            httpRequestBuilder.header("cache-control", "no-cache");
                            Request httpRequest = httpRequestBuilder.build();
                            try {
                                // Blocks this worker thread until the server answers; network
                                // failures arrive as IOException below.
                                Response response = httpClient.newCall(httpRequest).execute();
                                // Only status 200 is treated as success; any other status shows
                                // "--".
                                if (response.code() == 200) {

                                    Gson gson = new Gson();
                                    // string() reads the whole body and closes it, so this path
                                    // needs no separate close.
                                    String responseBody = response.body().string();
                                    final ManagerPojo managerPojo = gson.fromJson(responseBody, ManagerPojo.class);
                                    ((Activity) context).runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The holder may have been recycled for another row
                                            // while the request ran. Without this check the result
                                            // would be drawn on the wrong row.
                                            if (holder.getAdapterPosition() != position) {
                                                return;
                                            }
                                            holder.countView.setVisibility(View.VISIBLE);   // Visibility for text-view
                                            holder.progressBar.setVisibility(View.GONE);    // No visibility for progress-bar
                                            // A fetched count of zero removes the card from view
                                            // instead of showing 0.
                                            if (managerPojo.getD().getAppCount() == 0)
                                            {
                                                holder.contentLayout.setVisibility(View.GONE);
                                                holder.cardView.setVisibility(View.GONE);
                                            } else
                                            {
                                                // Storing the fetched count means the next bind of
                                                // this row shows it directly and skips another
                                                // fetch.
                                                approvals.get(position).setCount(String.valueOf(managerPojo.getD().getAppCount()));
                                                holder.countView.setText(String.format(Locale.US, "%.2f", Double.parseDouble(String.valueOf(managerPojo.getD().getAppCount()))).replace(".00", ""));
                                            }

                                            // Only attached child views are counted, so rows
                                            // scrolled out of view are not considered when
                                            // checking for visible cards.
                                            int children = recyclerView.getChildCount();
                                            int count = 0;
                                            for (int pos = 0; pos < children; pos++)
                                            {
                                                RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(recyclerView.getChildAt(pos));
                                                View contentView = viewHolder.itemView.findViewById(R.id.layout_content);
                                                if (contentView.getVisibility() == View.VISIBLE) {
                                                    count++;
                                                }

                                            }

                                            // No visible approvals remain: tell the user and close the screen.
                                            if (count == 0)
                                            {
                                                CustomData.showToast(context, context.getString(R.string.manager_no_data_msg));
                                                ((Activity) context).finish();

                                            }
                                        }
                                    });

                                }
                                else
                                {
                                    // The body is not read on this path, so the response is closed
                                    // here to release its connection.
                                    response.close();
                                    ((Activity) context).runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (holder.getAdapterPosition() != position) {
                                                return;
                                            }
                                            holder.countView.setVisibility(View.VISIBLE);   // Visibility for text-view
                                            holder.progressBar.setVisibility(View.GONE);    // No visibility for progress-bar
                                            // "--" marks a count that could not be fetched; the
                                            // card stays visible.
                                            holder.countView.setText("--");
                                        }
                                    });
                                }
                            } catch (IOException e) {
                                // Network failures leave the spinner replaced by "--", the same as
                                // a non-200 response.
                                Log.e("exception", String.valueOf(e.getMessage()));
                                ((Activity) context).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (holder.getAdapterPosition() != position) {
                                            return;
                                        }
                                        holder.countView.setVisibility(View.VISIBLE);
                                        holder.progressBar.setVisibility(View.GONE);
                                        holder.countView.setText("--");
                                    }
                                });
                            }
                        }
                    }).start();
                } catch (Exception e) {
                    Log.e("exception", e.getMessage());
                }
            } catch (Exception e) {
                Log.e("exception", e.getMessage());
            }
        } catch (Exception e) {
            // Errors while binding are ignored.
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows.
        if (approvals != null && approvals.size() > 0) {
            return approvals.size();
        } else {
            return 0;
        }
    }


}
