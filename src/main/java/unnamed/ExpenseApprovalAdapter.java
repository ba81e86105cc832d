/*
 * Shows expense approval records in a RecyclerView list and lets the user search them. Each row
 * displays a name, a reference number, a rupee-prefixed amount and a reformatted date. A tap on
 * its card is passed to the supplied listener. The Filter built by getFilter scans originalItems
 * for matches and, on publish, replaces items, which binding and item counting both read from.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.torvirel.meconnect.R;
import com.torvirel.meconnect.travel.model.ExpenseApprovalListPojo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ExpenseApprovalAdapter extends RecyclerView.Adapter<ExpenseApprovalAdapter.ExpenseViewHolder> implements Filterable
{

    public Context context;
    public List<ExpenseApprovalListPojo.Result> items;
    public OnItemClickListener clickListener;
    public List<ExpenseApprovalListPojo.Result> originalItems;
    /**
     * Parses eight-digit year-month-day claim dates; a string that does not fit this pattern falls
     * through to the catch below.
     */
    public SimpleDateFormat inputDateFormat = new SimpleDateFormat("yyyyMMdd");

    public ExpenseApprovalAdapter(Context context, List<ExpenseApprovalListPojo.Result> items,
                                  OnItemClickListener clickListener)
    {
        // Both fields start as the same list. Filtering only ever reassigns items, so
        // originalItems stays the full set that every search scans.
        this.originalItems = items;
        this.context = context;
        this.items = items;
        this.clickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(final ExpenseViewHolder holder, int position)
    {
        final ExpenseApprovalListPojo.Result item = items.get(position);

        holder.nameText.setText(item.getCNAME());
        holder.reinrText.setText(item.getREINR());
        // Every ".00" in the amount is removed, so "1500.00" shows as the rupee symbol followed by
        // "1500", while "1500.50" keeps its decimals.
        holder.amountText.setText(context.getResources().getString(R.string.rupee_symbol) +
                item.getCLAMT().replace(".00",""));

        try
        {
            String dateStr = item.getCLDATE();
            Date date = inputDateFormat.parse(dateStr);
            holder.dateText.setText(DateFormats.displayFormat.format(date));
        }
        catch (ParseException e)
        {
            e.printStackTrace();
            // When the date cannot be parsed, the raw value is shown, so a recycled holder never
            // keeps the previous row's date.
            holder.dateText.setText(item.getCLDATE());
        }

        holder.cardView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Passes the position and item captured when this holder was bound.
                clickListener.onItemClick(position, item);
            }
        });
    }

    @Override
    public ExpenseViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View v = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.expense_approval_item, parent, false);
        return new ExpenseViewHolder(v);
    }

    @Override
    public Filter getFilter()
    {
        return new Filter()
        {
            @Override
            public FilterResults performFiltering(CharSequence charSequence)
            {
                String charString = charSequence.toString();
                List<ExpenseApprovalListPojo.Result> result;

                // An empty query restores the unfiltered list instead of testing each item.
                if (charString.isEmpty())
                {
                    result = originalItems;
                }
                else
                {
                    ArrayList<ExpenseApprovalListPojo.Result> filteredList = new ArrayList<>();

                    for (ExpenseApprovalListPojo.Result item : originalItems)
                    {
                        // Case-insensitive substring match on the reference or the name: the query
                        // "ab" keeps a row named "Abel" or one with reference "XAB1".
                        if (item.getREINR().toLowerCase().contains(charString.toLowerCase()) ||
                                item.getCNAME().toLowerCase().contains(charString.toLowerCase()))
                            filteredList.add(item);
                    }

                    result = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @Override
            public void publishResults(CharSequence charSequence, FilterResults filterResults)
            {
                // Runs on the UI thread after performFiltering. The whole list is redrawn because
                // rows may have been added or removed anywhere.
                items = (ArrayList<ExpenseApprovalListPojo.Result>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public int getItemCount()
    {
        // Counts the current, possibly filtered list, not originalItems.
        return items.size();
    }

    public interface OnItemClickListener
    {
        void onItemClick(int adapterPos, ExpenseApprovalListPojo.Result item);
    }

    public class ExpenseViewHolder extends RecyclerView.ViewHolder
    {
        public TextView nameText, reinrText, dateText, amountText;
        public CardView cardView;

        public ExpenseViewHolder(View itemView)
        {
            super(itemView);
            nameText = itemView.findViewById(R.id.expense_name);
            reinrText = itemView.findViewById(R.id.expense_reinr);
            dateText = itemView.findViewById(R.id.expense_date);
            amountText = itemView.findViewById(R.id.expense_amount);
            cardView = itemView.findViewById(R.id.card_view);
        }
    }
}
