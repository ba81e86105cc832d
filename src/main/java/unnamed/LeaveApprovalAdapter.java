/*
 * The constructor picks the adapter's mode. One sets leaves and leaves the workflow lists null;
 * the other sets the four parallel string lists and leaves leaves null. onBindViewHolder and
 * getItemCount test leaves for null to choose a mode, so workflow rows are counted by subjectIds
 * but take their text from employees, requestTypes and descriptions at the same index. Check-box
 * state lives in selection, indexed by row, and is shared with the SelectionListener.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvirel.meconnect.R;
import com.torvirel.meconnect.pojo.manager.EconnectLeaveApprovalPOJO;
import com.torvirel.meconnect.pojo.sfselectdeselectpojo.SFSelectDeselectPojo;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists leave requests waiting for the manager. E-connect leaves show the person, leave type and
 * dates, and a tap hands the leave to OnLeaveSelectedListener. Workflow requests (time off) show
 * employee, request type and description with a check box and Approve and Reject buttons: the
 * buttons go to the ItemClickHandler, the check boxes to the SelectionListener.
 */
public class LeaveApprovalAdapter extends RecyclerView.Adapter<LeaveApprovalAdapter.LeaveViewHolder> {

    public interface OnLeaveSelectedListener {
        void onLeaveSelected(EconnectLeaveApprovalPOJO pojo);
    }

    public final Context context;
    public List<EconnectLeaveApprovalPOJO> leaves;
    public OnLeaveSelectedListener leaveListener;
    public ItemClickHandler clickHandler;
    public SelectionListener selectionListener;
    public List<String> descriptions, requestTypes, employees, subjectIds;
    public ArrayList<SFSelectDeselectPojo> selection = new ArrayList<>();

    public LeaveApprovalAdapter(Context context, List<EconnectLeaveApprovalPOJO> leaves, OnLeaveSelectedListener listener) {
        this.context = context;
        this.leaves = leaves;
        this.leaveListener = listener;
    }

    public LeaveApprovalAdapter(Context context, ItemClickHandler clickHandler, List<String> descriptions, List<String> requestTypes,
                                List<String> employees, List<String> subjectIds, SelectionListener selectionListener, RecyclerView recyclerView) {
        this.context = context;
        this.clickHandler = clickHandler;
        this.descriptions = descriptions;
        this.requestTypes = requestTypes;
        this.employees = employees;
        this.subjectIds = subjectIds;
        this.selectionListener = selectionListener;
    }

    /** Sets the rows' check boxes from selection (one entry a row, in row order). */
    public void updateSelection(ArrayList<SFSelectDeselectPojo> selection, boolean checked) {
        // The given list replaces the current one by reference, and rebinding every row redraws
        // all check boxes from it.
        this.selection = selection;
        notifyDataSetChanged();
    }

    public class LeaveViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText, typeText, descriptionText, approveButton, rejectButton;
        public CheckBox checkBox;

        public LeaveViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.rowNameView);
            typeText = itemView.findViewById(R.id.typeView);
            descriptionText = itemView.findViewById(R.id.dateView);
            checkBox = itemView.findViewById(R.id.check_bar);
            approveButton = itemView.findViewById(R.id.tvRowApprove);
            rejectButton = itemView.findViewById(R.id.tvRowReject);
        }
    }

    @Override
    public LeaveViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LeaveViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_sf_approval, parent, false));
    }

    @Override
    public void onBindViewHolder(final LeaveViewHolder holder, int position) {
        // A null leaves marks a workflow adapter; getItemCount makes the same test.
        boolean workflow = leaves == null;
        // Visibility is set both ways on every bind, because holders are recycled between rows.
        holder.checkBox.setVisibility(workflow ? View.VISIBLE : View.GONE);
        holder.approveButton.setVisibility(workflow ? View.VISIBLE : View.GONE);
        holder.rejectButton.setVisibility(workflow ? View.VISIBLE : View.GONE);
        if (!workflow) {
            final EconnectLeaveApprovalPOJO leave = leaves.get(position);
            holder.nameText.setText(leave.getPersonName());
            holder.typeText.setText(leave.getPaycode());
            holder.descriptionText.setText(leave.getStartDate() + " - " + leave.getEndDate() + " (" + leave.getNoOfDaysLeave() + ")");
            // The lambda captures this row's leave, so a recycled holder gets a new listener on
            // each bind.
            holder.itemView.setOnClickListener(v -> leaveListener.onLeaveSelected(leave));
            return;
        }
        // Each of the three lists must hold a non-null entry at every position below
        // subjectIds.size(), since that list sets the row count.
        holder.nameText.setText(employees.get(position).trim());
        holder.typeText.setText(requestTypes.get(position).trim());
        holder.descriptionText.setText(descriptions.get(position).trim());
        // The old listener is removed before setChecked, so restoring a recycled box does not run
        // the previous row's listener and change selection.
        holder.checkBox.setOnCheckedChangeListener(null);
        // A row past the end of selection shows unchecked, as before updateSelection has filled
        // it.
        holder.checkBox.setChecked(position < selection.size() && selection.get(position).isChecked());
        holder.checkBox.setOnCheckedChangeListener((button, checked) -> {
            // The holder's current adapter position is used, so the right entry changes even if
            // rows have shifted since binding; selection must have an entry for that row.
            selection.get(holder.getAdapterPosition()).setChecked(checked);
            boolean any = false;
            for (SFSelectDeselectPojo item : selection) {
                // any is true when one or more entries are checked, and it is sent along with the
                // whole list.
                any |= item.isChecked();
            }
            selectionListener.onSelectionChanged(selection, any);
        });
        // Both buttons report through the same handler, which tells them apart by the view passed
        // in.
        holder.approveButton.setOnClickListener(v -> clickHandler.onItemClick(v, holder.getAdapterPosition()));
        holder.rejectButton.setOnClickListener(v -> clickHandler.onItemClick(v, holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return leaves != null ? leaves.size() : subjectIds.size();
    }
}
