/*
 * Shows a list of approved certificates as RecyclerView rows with the certificate's name, its
 * period and who approved it. Each row gets two click targets: the underlined name starts
 * ImageViewActivity with the certificate's image URL, and the link view starts
 * CFOMeLinksWebViewActivity with the certificate's page URL. Both launches go through the static
 * helpers, so other code can open the same screens without an adapter.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvirel.meconnect.CFO.fragments.cfoceo.ImageViewActivity;
import com.torvirel.meconnect.CFO.model.Approved_Certificate_Model;
import com.torvirel.meconnect.R;
import com.torvirel.meconnect.web.CFOMeLinksWebViewActivity;

import java.util.ArrayList;

/**
 * The approved certificates: name, period and approver. The name opens the signed certificate's
 * image, the link opens the certificate in the portal's viewer.
 */
public class CertificateAdapter extends RecyclerView.Adapter<CertificateAdapter.CertificateViewHolder> {

    /**
     * Used to inflate rows and to start activities; row clicks reach it through the helpers.
     */
    public Context context;
    /**
     * Held by reference, so changes made by the caller show up after the adapter is notified;
     * getItemCount reads its size directly.
     */
    public ArrayList<Approved_Certificate_Model> certificates;

    public CertificateAdapter(Context context, ArrayList<Approved_Certificate_Model> certificates) {
        this.context = context;
        this.certificates = certificates;
    }

    /** Opens ImageViewActivity on the certificate's image. */
    public static void showImage(Context context, String imageUrl) {
        Intent intent = new Intent(context, ImageViewActivity.class);
        // The extra key comes from the certi_url string resource, so ImageViewActivity must read
        // the URL under that same resource key.
        intent.putExtra(context.getString(R.string.certi_url), imageUrl);
        context.startActivity(intent);
    }

    /** Opens the certificate's page in the portal web view. */
    public static void showLink(Context context, String link) {
        Intent intent = new Intent(context, CFOMeLinksWebViewActivity.class);
        // The web view reads the URL under "link" and the "CFO" tag under "sTag"; both keys are
        // plain literals here.
        intent.putExtra("link", link);
        intent.putExtra("sTag", "CFO");
        context.startActivity(intent);
    }

    @Override
    public CertificateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching lets the row take its layout params from
        // the RecyclerView, which attaches it itself.
        return new CertificateViewHolder(LayoutInflater.from(context).inflate(R.layout.certificate_row, parent, false));
    }

    @Override
    public void onBindViewHolder(CertificateViewHolder holder, int position) {
        // Declared final so the click listeners below can capture the certificate for this
        // position.
        final Approved_Certificate_Model certificate = certificates.get(position);
        holder.name.setText(certificate.getCertificateName());
        // OR-ing in the underline keeps the view's other paint flags and marks the name as
        // tappable.
        holder.name.setPaintFlags(holder.name.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // Joins the two dates with " to ", for example a start of 01-04 and an end of 31-03 gives
        // "01-04 to 31-03".
        holder.period.setText(certificate.getStartDate() + " to " + certificate.getEndDate());
        holder.status.setText(certificate.getApprovedBy());
        // New listeners are set on each bind, replacing those left by the certificate this
        // recycled holder showed before.
        holder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showImage(context, certificate.getCertificateUrl());
            }
        });
        holder.link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLink(context, certificate.getUrl());
            }
        });
    }

    @Override
    public int getItemCount() {
        return certificates.size();
    }

    /** The row of the certificate lists; the approve and reject buttons show only where a list uses them. */
    public static class CertificateViewHolder extends RecyclerView.ViewHolder {
        public TextView name, period, status, link, approve, reject;

        public CertificateViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.certificate_name);
            period = itemView.findViewById(R.id.certificate_period);
            status = itemView.findViewById(R.id.certificate_status);
            link = itemView.findViewById(R.id.certificate_link);
            approve = itemView.findViewById(R.id.certificate_approve);
            reject = itemView.findViewById(R.id.certificate_reject);
        }
    }
}
