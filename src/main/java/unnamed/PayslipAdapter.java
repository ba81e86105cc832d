/*
 * Shows the screen's payslips and gives each row two tap actions. A row tap sends the payslip's
 * identifiers as extras to MyPaySlipDetailActivity. A preview tap builds the PDF's address and
 * reports it, with the row's views, to PdfViewListener. It then asks for storage permission,
 * downloads through PayslipPdfDownloader when the network is up, or shows a no-connection toast.
 * PayslipPdfDownloader keeps DownloadTask's download and progress dialog and only replaces what is
 * done with the finished file.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.github.barteksc.pdfviewer.PDFView;
import com.torvirel.meconnect.R;
import com.torvirel.meconnect.activity.mypayslip.MyPaySlipDetailActivity;
import com.torvirel.meconnect.constants.CustomData;
import com.torvirel.meconnect.pojo.mypayslip.MyPayslipDataPojo;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * The user's payslips, one a row: its month and net amount. A tap on the row opens the payslip's
 * details; a tap on its preview shows the payslip's PDF in the row, once storage may be written
 * (until then the listener keeps the PDF's address and views, and the permission is asked for).
 */
public class PayslipAdapter extends RecyclerView.Adapter<PayslipAdapter.ViewHolder> {

    /** Told which PDF and views a preview tap wants, so that the download can follow a permission grant. */
    public interface PdfViewListener {
        /**
         * Called before the permission check on every preview tap, so the screen holds the latest
         * tap's address and views when a grant arrives.
         */
        void onPdfViewReady(String path, PDFView view, ImageView image);
    }

    public Context context;
    public ArrayList<MyPayslipDataPojo> items;
    public PdfViewListener listener;

    public PayslipAdapter(Context context, ArrayList<MyPayslipDataPojo> items, PdfViewListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_payslip, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final MyPayslipDataPojo payslip = items.get(position);
        // Reset on every bind because holders are recycled: a row that showed a PDF would
        // otherwise keep showing it for a different payslip.
        holder.preview.setVisibility(View.VISIBLE);
        holder.pdfView.setVisibility(View.GONE);
        try {
            // Reformats the parsed pay date as an abbreviated month and a four-digit year, e.g. a
            // date in March shows as "Mar" followed by its year. Locale.US keeps the English month
            // abbreviation whatever the device language.
            holder.month.setText(new SimpleDateFormat("MMM yyyy", Locale.US).format(DateFormats.parser.parse(payslip.getPayDate())));
        } catch (Exception e) {
            // Any failure, including a null pay date, falls back to the raw text, so the row still
            // shows something.
            holder.month.setText(payslip.getPayDate());
        }
        // Currency and formatted amount, joined by one space.
        holder.amount.setText(payslip.getCurrency() + " " + CustomData.formatAmount(payslip.getAmount()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MyPaySlipDetailActivity.class);
                // The detail screen receives these values under exactly these key names.
                intent.putExtra("payDate", payslip.getPayDate());
                intent.putExtra("personnelAssignment", payslip.getPersonnelAssignment());
                intent.putExtra("grossPay", payslip.getGrossPay());
                intent.putExtra("amount", payslip.getAmount());
                intent.putExtra("sEQUENCENUMBER", payslip.getsEQUENCENUMBER());
                context.startActivity(intent);
            }
        });
        holder.preview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The assignment is placed inside quotes and the sequence number without them, so
                // the address identifies one payslip.
                String path = "https://erp-gateway.example//sap/opu/odata/sap/HCM_MY_PAYSTUBS_SRV/PDFPaystubs(PersonnelAssignment='"
                        + payslip.getPersonnelAssignment() + "',SEQUENCENUMBER=" + payslip.getsEQUENCENUMBER() + ")/$value";
                listener.onPdfViewReady(path, holder.pdfView, holder.preview);
                PermissionHelper permissionHelper = new PermissionHelper(context);
                // Without permission this tap only makes the request and downloads nothing. The
                // download then depends on the screen acting on the grant with what onPdfViewReady
                // gave it.
                if (!permissionHelper.hasStoragePermission()) {
                    permissionHelper.requestStoragePermission();
                } else if (NetworkUtils.isNetworkAvailable(context)) {
                    // A new task is made on every tap, and the same file name is passed for every
                    // payslip.
                    new PayslipPdfDownloader(context, path, "mConnect.pdf", "Please Wait Downloading PaySlip....", holder.pdfView, holder.preview).execute(new String[0]);
                } else {
                    CustomData.showToast(context, context.getString(R.string.NO_INTERNET_CONNECTION));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView month, amount;
        public ImageView preview;
        public PDFView pdfView;

        public ViewHolder(View view) {
            super(view);
            month = view.findViewById(R.id.payslip_month);
            amount = view.findViewById(R.id.payslip_amount);
            preview = view.findViewById(R.id.payslip_preview);
            pdfView = view.findViewById(R.id.payslip_pdf);
        }
    }

    /** Downloads a payslip's PDF as DownloadTask does, then shows it in the row's PDF view in place of its preview. */
    public static class PayslipPdfDownloader extends DownloadTask {
        public PDFView pdfView;
        public ImageView image;

        public PayslipPdfDownloader(Context context, String path, String name, String message, PDFView pdfView, ImageView image) {
            super(context, path, name, message);
            this.pdfView = pdfView;
            this.image = image;
        }

        @Override
        public void onPostExecute(File file) {
            // Dismissed before the checks, so the dialog closes on failure as well as on success.
            progressDialog.dismiss();
            // A null or zero-length file counts as a failed download, and the preview stays in
            // place.
            if (file == null || file.length() == 0) {
                Toast.makeText(context, "Download failed", Toast.LENGTH_SHORT).show();
                return;
            }
            image.setVisibility(View.GONE);
            pdfView.setVisibility(View.VISIBLE);
            // The views swap only after a non-empty file arrives, so the row never shows an empty
            // PDF view.
            pdfView.fromFile(file).load();
        }
    }
}
