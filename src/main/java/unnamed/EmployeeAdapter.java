/*
 * Shows each employee found by a search on a two-line platform row: the name above, and the
 * number, designation and department below. A tapped employee goes to the listener given at
 * construction. The list is kept by reference, so callers change it in place and then call refresh
 * to redraw the rows.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvirel.meconnect.REWARDS.model.Employee;

import java.util.ArrayList;

/**
 * Lists the employees that a search found; tapping one hands it to the listener.
 */
public class EmployeeAdapter extends RecyclerView.Adapter<EmployeeAdapter.ViewHolder> {

    public interface OnEmployeeSelectedListener {
        void onEmployeeSelected(Employee employee);
    }

    /** The e-card screen's name for the same listener. */
    public interface Listener extends OnEmployeeSelectedListener {
    }

    public final Context context;
    public final ArrayList<Employee> employees;
    public final OnEmployeeSelectedListener listener;

    public EmployeeAdapter(Context context, ArrayList<Employee> employees, OnEmployeeSelectedListener listener) {
        this.context = context;
        this.employees = employees;
        this.listener = listener;
    }

    /**
     * Static, so EcardsAdapter can build and bind the same holder for its own rows without an
     * EmployeeAdapter instance.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText, detailText;

        public ViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(android.R.id.text1);
            detailText = itemView.findViewById(android.R.id.text2);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Employee employee = employees.get(position);
        holder.nameText.setText(employee.getName());
        holder.detailText.setText(employee.getEmpNo() + ", " + employee.getDesignation() + ", " + employee.getDepartment());
        // The click captures the employee bound at this position, and a recycled row gets a new
        // listener on each bind, so it never opens a stale employee.
        holder.itemView.setOnClickListener(v -> listener.onEmployeeSelected(employee));
    }

    @Override
    public int getItemCount() {
        return employees.size();
    }

    /**
     * Redraws every row after the caller has changed the shared list; no diff is computed.
     */
    public void refresh() {
        notifyDataSetChanged();
    }
}
