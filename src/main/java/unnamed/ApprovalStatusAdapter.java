/*
 * Binds each approval-status entry into the certificate row layout. It reuses CertificateAdapter's
 * view holder and its showImage and showLink helpers, so both lists display and open entries the
 * same way.
 */
package unnamed;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torvirel.meconnect.CFO.model.Approval_Status_Model;
import com.torvirel.meconnect.R;

import java.util.ArrayList;

/**
 * The upcoming certificates, still with earlier levels: name, period, where each stands (the past
 * and the pending step) and its action. The name opens its image, the link its page.
 */
public class ApprovalStatusAdapter extends RecyclerView.Adapter<CertificateAdapter.CertificateViewHolder> {

    public Context context;
    public ArrayList<Approval_Status_Model> certificates;

    public ApprovalStatusAdapter(Context context, ArrayList<Approval_Status_Model> certificates) {
        this.context = context;
        this.certificates = certificates;
    }

    @Override
    public CertificateAdapter.CertificateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CertificateAdapter.CertificateViewHolder(LayoutInflater.from(context).inflate(R.layout.certificate_row, parent, false));
    }

    @Override
    public void onBindViewHolder(CertificateAdapter.CertificateViewHolder holder, int position) {
        final Approval_Status_Model certificate = certificates.get(position);
        holder.name.setText(certificate.getCertificateName());
        // ORs the underline flag into the existing paint flags, so the name reads as tappable
        // while its other flags are kept.
        holder.name.setPaintFlags(holder.name.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        holder.period.setText(certificate.getPeriod());
        // Status takes two lines: who approved, then the pending step with its action in brackets,
        // e.g. "A" on one line and "B (Review)" on the next.
        holder.status.setText(certificate.getApprovedBy() + "\n" + certificate.getPending() + " (" + certificate.getAction() + ")");
        holder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CertificateAdapter.showImage(context, certificate.getCertificateUrl());
            }
        });
        // The link opens the entry's page URL, which is separate from the certificate image URL
        // behind the name.
        holder.link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CertificateAdapter.showLink(context, certificate.getUrl());
            }
        });
    }

    @Override
    public int getItemCount() {
        return certificates.size();
    }
}
