/*
 * Shows pending certificates grouped under map keys, one RecyclerView row per group. A group with
 * one certificate uses the single-item layout, and a group with two or more uses the double-item
 * layout, which shows only the first two. Card taps either report the row position to a
 * GroupCertificateListener or open the certificate page in CFOMeLinksWebViewActivity. Tapping a
 * title calls showCertificate, which asks the API for the certificate's image URL and opens
 * ImageViewActivity once the response arrives.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.torvirel.meconnect.R;
import com.torvirel.meconnect.CFO.fragments.cfoceo.ImageViewActivity;
import com.torvirel.meconnect.CFO.model.Action_Required_Model;
import com.torvirel.meconnect.CFO.network.APIInterface;
import com.torvirel.meconnect.constants.CustomData;
import com.torvirel.meconnect.web.CFOMeLinksWebViewActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import okhttp3.ResponseBody;

public class GroupCertificateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Group order is the map's insertion order, and row positions follow it.
     */
    private LinkedHashMap<String, ArrayList<Action_Required_Model.PendingSecCertificate>> groupedCertificates;
    private Context context;
    private GroupCertificateListener listener;


    /**
     * Created once in the constructor from RetrofitClient2's client and reused for every title
     * tap.
     */
    private APIInterface apiInterface;


    public GroupCertificateAdapter(Context context, LinkedHashMap<String, ArrayList<Action_Required_Model.PendingSecCertificate>> list, GroupCertificateListener listener) {
        this.groupedCertificates = list;
        this.context = context;
        this.listener = listener;
        this.apiInterface = RetrofitClient2.getClient().create(APIInterface.class);
    }


    @Override
    public int getItemCount() {
        return groupedCertificates.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Converts the key set to an array on every call to get the key at this position. For keys
        // [A, B, C], position 1 picks B. The cost grows with the number of groups.
        Object key = groupedCertificates.keySet().toArray()[position];
        ArrayList<Action_Required_Model.PendingSecCertificate> certificates = groupedCertificates.get(key);

        // A group of 2 or more certificates gets type 1 (double) and any smaller group gets type 0
        // (single). A group with zero certificates would still reach the single layout, and get(0)
        // would then throw.
        if (certificates.size() > 1) {
            return 1;
        }
        return 0;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The key is looked up again the same way as in getItemViewType, so both methods agree on
        // which group sits at a position.
        Object key = groupedCertificates.keySet().toArray()[position];
        ArrayList<Action_Required_Model.PendingSecCertificate> certificates = groupedCertificates.get(key);

        // The holder's class, chosen in onCreateViewHolder from the view type, decides which
        // layout is filled in.
        if (holder instanceof SingleItemViewHolder) {
            SingleItemViewHolder sholder = (SingleItemViewHolder) holder;
            sholder.titleView.setText(certificates.get(0).getCertificateName());
            sholder.titleView.setPaintFlags(sholder.titleView.getPaintFlags() | android.graphics.Paint.UNDERLINE_TEXT_FLAG);
            // Shows, for example, "01-04 to 31-03" from the sdate and edate of the group's first
            // certificate.
            sholder.dateView.setText(certificates.get(0).getSdate() + " to " + certificates.get(0).getEdate());
            // The secondary and primary cards only pass the bound position to the listener, which
            // must map it back to a group itself.
            sholder.secondaryCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onDownload(position);
                }
            });
            sholder.primaryCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onViewDetails(position);
                }
            });
            sholder.titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only the certificate id is sent, and the image URL is fetched on each tap.
                    showCertificate(certificates.get(0).getCertificateId());
                }
            });
            sholder.actionCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent certificateLink = new Intent(context, CFOMeLinksWebViewActivity.class);
                    // The page URL is the get_certificate_controller_mobile_new string followed by
                    // the certificate id, "_" and the value of getCertificateIds.
                    certificateLink.putExtra("link", context.getString(R.string.get_certificate_controller_mobile_new) + certificates.get(0).getCertificateId() + "_" + certificates.get(0).getCertificateIds());
                    certificateLink.putExtra("sTag", "CFO");
                    context.startActivity(certificateLink);
                }
            });

        } else if (holder instanceof DoubleItemViewHolder) {
            DoubleItemViewHolder dholder = (DoubleItemViewHolder) holder;
            dholder.firstTitle.setText(certificates.get(0).getCertificateName());
            dholder.firstTitle.setPaintFlags(dholder.firstTitle.getPaintFlags() | android.graphics.Paint.UNDERLINE_TEXT_FLAG);
            dholder.firstDate.setText(certificates.get(0).getSdate() + " to " + certificates.get(0).getEdate());
            // In the double layout, the first link card reports onEdit and the first card reports
            // onDelete, both with the row position.
            dholder.firstLinkCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onEdit(position);
                }
            });
            dholder.firstCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onDelete(position);
                }
            });
            dholder.firstTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showCertificate(certificates.get(0).getCertificateId());
                }
            });
            // secondCard opens the page of the first certificate (index 0), while secondActionCard
            // below opens the page of the second.
            dholder.secondCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent certificateLink = new Intent(context, CFOMeLinksWebViewActivity.class);
                    certificateLink.putExtra("link", context.getString(R.string.get_certificate_controller_mobile_new) + certificates.get((0)).getCertificateId() + "_" + certificates.get(0).getCertificateIds());
                    certificateLink.putExtra("sTag", "CFO");
                    context.startActivity(certificateLink);
                }
            });

            // Index 1 is present because view type 1 is only given to groups with more than one
            // certificate; any further certificates are not shown.
            dholder.secondTitle.setText(certificates.get(1).getCertificateName());
            dholder.secondTitle.setPaintFlags(dholder.firstTitle.getPaintFlags() | android.graphics.Paint.UNDERLINE_TEXT_FLAG);
            dholder.secondTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showCertificate(certificates.get(1).getCertificateId());
                }
            });
            dholder.secondDate.setText(certificates.get(1).getSdate() + " to " + certificates.get(1).getEdate());
            dholder.secondActionCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent certificateLink = new Intent(context, CFOMeLinksWebViewActivity.class);
                    certificateLink.putExtra("link", context.getString(R.string.get_certificate_controller_mobile_new) + certificates.get(1).getCertificateId() + "_" + certificates.get(1).getCertificateIds());
                    certificateLink.putExtra("sTag", "CFO");
                    context.startActivity(certificateLink);
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v;
        // The inflater is taken from the context's system service rather than from the parent.
        LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        switch (i) {
            case 0:
                // Inflated with no parent, so the root layout's own layout params are not applied;
                // the RecyclerView gives the row default params when it attaches it.
                v = vi.inflate(R.layout.certificate_single_item, null, false);
                SingleItemViewHolder singleItemViewHolder = new SingleItemViewHolder(v);
                return singleItemViewHolder;

            case 1:
                v = vi.inflate(R.layout.certificate_double_item, null, false);
                DoubleItemViewHolder doubleItemViewHolder = new DoubleItemViewHolder(v);
                return doubleItemViewHolder;

            default:
                // Only types 0 and 1 come from getItemViewType, so this branch is not reached by
                // the adapter itself.
                return null;
        }
    }


    /**
     * Inner, non-static holders; they keep a reference to the adapter instance.
     */
    public class SingleItemViewHolder extends RecyclerView.ViewHolder {
        private CardView primaryCard;
        private CardView secondaryCard;
        private TextView titleView;
        private TextView dateView;
        private CardView actionCard;

        public SingleItemViewHolder(@NonNull View itemView) {
            super(itemView);
            primaryCard = itemView.findViewById(R.id.cardView);
            secondaryCard = itemView.findViewById(R.id.contractor_certificate_card);
            titleView = itemView.findViewById(R.id.offeredToMe);
            dateView = itemView.findViewById(R.id.date);
            actionCard = itemView.findViewById(R.id.offeredToMe_card);
        }
    }

    public class DoubleItemViewHolder extends RecyclerView.ViewHolder {
        private CardView firstCard;
        private CardView firstLinkCard;
        private TextView firstTitle;
        private TextView firstDate;

        private CardView secondCard;
        private TextView secondTitle;
        private TextView secondDate;
        private CardView secondActionCard;

        public DoubleItemViewHolder(@NonNull View itemView) {
            super(itemView);
            firstCard = itemView.findViewById(R.id.contractor_edit_certificate_card);
            firstLinkCard = itemView.findViewById(R.id.edit_card);
            firstTitle = itemView.findViewById(R.id.offer);
            firstDate = itemView.findViewById(R.id.edit_date);

            secondCard = itemView.findViewById(R.id.cardView2);
            secondTitle = itemView.findViewById(R.id.acceptedOrders1);
            secondDate = itemView.findViewById(R.id.upoaded_date);
            secondActionCard = itemView.findViewById(R.id.upload_card);
        }
    }

    /**
     * Callbacks get the adapter position at bind time; the implementer resolves it against its own
     * copy of the grouped data.
     */
    public interface GroupCertificateListener {
        void onViewDetails(int position);

        void onDownload(int positio);

        void onEdit(int position);

        void onDelete(int position);

    }


    /**
     * Needs a live context: the dialog, the toast and the activity start all use it, and the
     * callback runs after the request returns.
     */
    public void showCertificate(String certificateId) {
        // The dialog is built on every call but shown only when the network check passes.
        Dialog pd = CustomData.showLoadingDialog(context);
        if (NetworkUtils.isNetworkAvailable(context)) {
            pd.show();
            Call<ResponseBody> call = apiInterface.getCertificateUrl(certificateId);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    pd.dismiss();
                    // Only HTTP 200 counts as success; any other code dismisses the dialog and
                    // shows the default error toast.
                    if (response.code() == 200) {
                        try {
                            // The whole response body is read as one string and used as the image
                            // URL. A read failure is only printed, and no screen opens.
                            String imageUrl = response.body().string();
                            Intent imageViewIntent = new Intent(context, ImageViewActivity.class);
                            // This extra uses the image_view_filepath key, not the certi_url key
                            // that CertificateAdapter uses for the same activity.
                            imageViewIntent.putExtra(context.getString(R.string.image_view_filepath), imageUrl);
                            context.startActivity(imageViewIntent);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    } else {
                        CustomData.showToast(context, context.getString(R.string.default_error));
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // On a transport failure the dialog is closed and the message printed, with no
                    // toast shown.
                    pd.dismiss();
                    System.out.println(t.getMessage());
                }
            });

        } else {
            // With no network no request is made and the dialog is never shown.
            CustomData.showToast(context, context.getString(R.string.no_internet));
        }
    }


}
