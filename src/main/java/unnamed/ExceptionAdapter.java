/*
 * Binds each exception of a claim line to a one-line platform row that shows only its exception
 * value. The list is kept as given, so the item count and each row follow whatever the caller's
 * list holds when the view asks for them.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvirel.meconnect.pojo.manager.ClaimApprovalParentPOJO;

import java.util.List;

/**
 * Lists the exception messages raised on one claim line.
 */
public class ExceptionAdapter extends RecyclerView.Adapter<ExceptionAdapter.ViewHolder> {

    public final Context context;
    public final List<ClaimApprovalParentPOJO.ExceptionPojo> exceptions;

    public ExceptionAdapter(Context context, List<ClaimApprovalParentPOJO.ExceptionPojo> exceptions) {
        this.context = context;
        this.exceptions = exceptions;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView messageText;

        public ViewHolder(View itemView) {
            super(itemView);
            messageText = itemView.findViewById(android.R.id.text1);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // simple_list_item_1 has a single text1 view, which the holder looks up.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Only getExceptionValue is shown; no other field of the exception is drawn.
        holder.messageText.setText(exceptions.get(position).getExceptionValue());
    }

    @Override
    public int getItemCount() {
        return exceptions.size();
    }
}
