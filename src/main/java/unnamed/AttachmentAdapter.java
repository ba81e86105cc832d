/*
 * Serves two kinds of attachment list from one adapter, and the constructor used decides the mode.
 * A null listener means claim attachments and a set listener means POA attachments.
 * onBindViewHolder casts each item to the type of its mode and sets the row's text and tap action
 * to match.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvirel.meconnect.POA.model.Poa_Attachment_Model;
import com.torvirel.meconnect.pojo.claims.ClaimAttachmentPojo;

import java.util.List;

/**
 * Lists attachments by file name. A claim's attachment opens its URL in a viewer when tapped; a
 * POA attachment is handed to the listener, which downloads it.
 */
public class AttachmentAdapter extends RecyclerView.Adapter<AttachmentAdapter.AttachmentViewHolder> {

    public interface OnItemClickListener {
        void downloadAttachment(Poa_Attachment_Model attachment);
    }

    public final Context context;
    /**
     * Wildcard list holding either claim results or POA models. The element type must match the
     * constructor used, or the casts in onBindViewHolder fail.
     */
    public final List<?> items;
    public final OnItemClickListener listener;

    public AttachmentAdapter(Context context, List<ClaimAttachmentPojo.Result> claimAttachments) {
        this.context = context;
        this.items = claimAttachments;
        // The null listener is what marks this adapter as being in claim mode.
        this.listener = null;
    }

    /**
     * The listener must be non-null, since a null one selects claim mode in onBindViewHolder.
     */
    public AttachmentAdapter(Context context, List<Poa_Attachment_Model> poaAttachments, OnItemClickListener listener) {
        this.context = context;
        this.items = poaAttachments;
        this.listener = listener;
    }

    @Override
    public AttachmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
        return new AttachmentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AttachmentViewHolder holder, int position) {
        final Object item = items.get(position);
        if (listener != null) {
            holder.name.setText(((Poa_Attachment_Model) item).getFileName());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.downloadAttachment((Poa_Attachment_Model) item);
                }
            });
        } else {
            final ClaimAttachmentPojo.Result attachment = (ClaimAttachmentPojo.Result) item;
            holder.name.setText(attachment.getFILENAME());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hands the URL to whichever app can view it through ACTION_VIEW.
                    // startActivity throws if no app can.
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(attachment.getURL())));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class AttachmentViewHolder extends RecyclerView.ViewHolder {
        public final TextView name;

        public AttachmentViewHolder(View itemView) {
            super(itemView);
            // text1 is the single TextView of the platform simple_list_item_1 layout.
            name = itemView.findViewById(android.R.id.text1);
        }
    }
}
