/*
 * Lists the certificates pending approval, using CertificateAdapter's row layout and view holder
 * so both lists look alike. Each bind fills in the name and period, hides the status view and
 * shows the approve and reject buttons, since every item here is undecided. Taps on the name and
 * the link go to CertificateAdapter's static helpers. Approve and reject go to the listener with
 * the bound position turned into text.
 */
package unnamed;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torvirel.meconnect.CFO.model.Certificate_Pending_Approval;
import com.torvirel.meconnect.R;

import java.util.ArrayList;

/**
 * The certificates waiting for this level's approval. Approve and Reject hand the certificate and
 * its position (as text) to the listener; the name opens its image, the link its page.
 */
public class PendingCertificateAdapter extends RecyclerView.Adapter<CertificateAdapter.CertificateViewHolder> {

    public interface PendingCertificateListener {
        void acceptCertificate(Certificate_Pending_Approval certificate, String type);

        void rejectCertificate(Certificate_Pending_Approval certificate, String type);
    }

    public Context context;
    public ArrayList<Certificate_Pending_Approval> certificates;
    public PendingCertificateListener listener;

    public PendingCertificateAdapter(Context context, ArrayList<Certificate_Pending_Approval> certificates, PendingCertificateListener listener) {
        this.context = context;
        this.certificates = certificates;
        this.listener = listener;
    }

    @Override
    public CertificateAdapter.CertificateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CertificateAdapter.CertificateViewHolder(LayoutInflater.from(context).inflate(R.layout.certificate_row, parent, false));
    }

    @Override
    public void onBindViewHolder(CertificateAdapter.CertificateViewHolder holder, final int position) {
        final Certificate_Pending_Approval certificate = certificates.get(position);
        holder.name.setText(certificate.getCertificate_name());
        // ORing in the underline keeps the holder's other paint flags, and marks the name as the
        // tappable part of the row.
        holder.name.setPaintFlags(holder.name.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        holder.period.setText(certificate.getPeriod());
        // These three visibilities are set on every bind, so a recycled holder always shows the
        // pending state.
        holder.status.setVisibility(View.GONE);
        holder.approve.setVisibility(View.VISIBLE);
        holder.reject.setVisibility(View.VISIBLE);
        holder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The image and the page come from two different fields: getCertificateUrl for the
                // name and getUrl for the link.
                CertificateAdapter.showImage(context, certificate.getCertificateUrl());
            }
        });
        holder.link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CertificateAdapter.showLink(context, certificate.getUrl());
            }
        });
        holder.approve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The type argument is the row index as a decimal string, e.g. position 2 is
                // passed as "2".
                listener.acceptCertificate(certificate, String.valueOf(position));
            }
        });
        holder.reject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.rejectCertificate(certificate, String.valueOf(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return certificates.size();
    }
}
