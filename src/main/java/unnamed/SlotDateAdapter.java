/*
 * Binds one row per date, showing weekday, date and month. The date gets an error look when it has
 * no slot for the chosen age group (18 or 45). Tapping such a date shows a toast; tapping any
 * other date passes the matching center list, all dates, the full date and the age group to
 * SlotSelectionListener. Lists are held by reference, and setDates and updateData swap them and
 * redraw every row.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.torvirel.meconnect.R;
import com.torvirel.meconnect.constants.CustomData;
import com.torvirel.meconnect.covid19vaccine.helpers.CalenderDisplayLogic;
import com.torvirel.meconnect.covid19vaccine.helpers.Centers;

import java.util.ArrayList;

public final class SlotDateAdapter extends RecyclerView.Adapter<SlotDateAdapter.DateViewHolder> {

    /**
     * Backs every row: getItemCount and each bind and click read it, so it must be non-null.
     */
    public ArrayList<CalenderDisplayLogic> dates;
    /**
     * Only 18 and 45 select a flag and a center list. With any other value, every date shows the
     * default look and taps do nothing.
     */
    public int ageGroup;
    public ArrayList<Centers> slot45;
    public ArrayList<Centers> slot18;
    public SlotSelectionListener listener;
    public final Context context;

    @Override
    public SlotDateAdapter.DateViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_date_slot_v1, viewGroup, false);
        return new DateViewHolder(view);
    }

    @Override public void onBindViewHolder(SlotDateAdapter.DateViewHolder viewHolder, int position) {
        viewHolder.getWeekdayView().setText(dates.get(position).getDay());
        viewHolder.getDateView().setText(dates.get(position).getDate());
        viewHolder.getMonthView().setText(dates.get(position).getMonth());

        // The error look applies only when the flag for the current age group is false. For
        // example, ageGroup 45 with getDisplayFlag45() false gets the error shape even if
        // getDisplayFlag18() is true.
        if ((!dates.get(position).getDisplayFlag18() && ageGroup == 18) || (!dates.get(position).getDisplayFlag45() && ageGroup == 45)) {

            viewHolder.getDateView().setBackground(
                    ContextCompat.getDrawable(context, R.drawable.slot_date_shape_error));
            viewHolder.getDateView().setTextColor(
                    ContextCompat.getColor(context, R.color.copy_primary_parrot_bg_image));
        } else {
            // Restores the look captured when the holder was created, because a recycled holder
            // may still carry the error style from another date.
            viewHolder.getDateView().setBackground(viewHolder.defaultDateBackground);
            viewHolder.getDateView().setTextColor(viewHolder.defaultDateTextColors);
        }

        // Dates without a slot for the selected age group only show a toast; others pass the matching centers on
        viewHolder.getDateView().setOnClickListener(new View.OnClickListener() {
            @Override public final void onClick(View it) {
                if (!dates.get(position).getDisplayFlag18() && ageGroup == 18) {

                    CustomData.showToast(context, "No slot is available for 18+ Group on " + (dates.get(position)
                            .getFullDate()));
                } else if (!dates.get(position).getDisplayFlag45() && ageGroup == 45) {

                    CustomData.showToast(context, "No slot is available for 45+ Group on " + (dates.get(position)
                            .getFullDate()));
                }
                // This is a separate if from the toast checks, so for age group 18 or 45 exactly
                // one of toast or callback runs. For example, ageGroup 18 with getDisplayFlag18()
                // true passes slot18.
                if (dates.get(position).getDisplayFlag18() && ageGroup == 18) {
                    listener.onSlotSelected(slot18, dates, dates.get(position)
                            .getFullDate(), ageGroup);
                } else if (dates.get(position).getDisplayFlag45() && ageGroup == 45) {

                    listener.onSlotSelected(slot45, dates, dates.get(position)
                            .getFullDate(), ageGroup);

                }
            }
        });

    }

    @Override public int getItemCount() {
        return dates.size();
    }

    @Override public int getItemViewType(int position) {
        // Defers to the superclass, so all rows share one view type and the one layout inflated in
        // onCreateViewHolder.
        return super.getItemViewType(position);
    }

    /**
     * Swaps in the new list without clearing the old one, unlike updateData, then redraws every
     * row.
     */
    public final void setDates(ArrayList<CalenderDisplayLogic> dateList) {
        this.dates = dateList;

        this.notifyDataSetChanged();
    }

    public final void updateData(ArrayList<CalenderDisplayLogic> dateList, ArrayList<Centers> slot18,
            ArrayList<Centers> slot45) {
        // The old lists are emptied before the references are replaced, unless the caller passes
        // back the same list instances. Any other holder of the old lists sees them cleared.
        if (this.slot18 != slot18) {
            this.slot18.clear();
        }
        if (this.slot45 != slot45) {
            this.slot45.clear();
        }
        if (this.dates != dateList) {
            this.dates.clear();
        }
        // Assigned only after the clears above, which compare against the old references.
        this.slot45 = slot45;
        this.slot18 = slot18;
        this.dates = dateList;
        this.notifyDataSetChanged();
    }

    public final ArrayList<Centers> getSlot18() {
        return this.slot18;
    }

    public final ArrayList<Centers> getSlot45() {
        return this.slot45;
    }

    public final int getAgeGroup() {
        return this.ageGroup;
    }

    public final SlotSelectionListener getListener() {
        return this.listener;
    }

    /**
     * Keeps the given lists and listener as passed, without copying them, so the caller's later
     * changes show in rows after a refresh.
     */
    public SlotDateAdapter(Context context, ArrayList<CalenderDisplayLogic> list,
            ArrayList<Centers> slot18, ArrayList<Centers> slot45, int ageGroup,
            SlotSelectionListener listerner) {
        super();
        this.context = context;
        this.dates = list;
        this.slot18 = slot18;
        this.slot45 = slot45;
        this.ageGroup = ageGroup;
        this.listener = listerner;
    }

    public final class DateViewHolder extends RecyclerView.ViewHolder {

        public final TextView weekdayView;
        public final TextView dateView;
        public final TextView monthView;
        private final Drawable defaultDateBackground;
        private final ColorStateList defaultDateTextColors;

        public final TextView getMonthView() {
            return this.monthView;
        }

        public final TextView getDateView() {
            return this.dateView;
        }

        public final TextView getWeekdayView() {
            return this.weekdayView;
        }

        public DateViewHolder(View view) {
            super(view);
            TextView found = (TextView) view.findViewById(R.id.weekday);
            this.weekdayView = found;
            found = (TextView) view.findViewById(R.id.weekdate);
            this.dateView = found;
            // Reads the date view's background and text colours right after lookup, before any
            // bind can change them, so onBindViewHolder can restore them.
            this.defaultDateBackground = found.getBackground();
            this.defaultDateTextColors = found.getTextColors();
            found = (TextView) view.findViewById(R.id.month);
            this.monthView = found;
        }
    }

    /**
     * Receives the center list for the tapped date's age group, the whole date list, that date's
     * full date string and the age group.
     */
    public interface SlotSelectionListener {

        void onSlotSelected(ArrayList<Centers> list, ArrayList<CalenderDisplayLogic> dates,
                String fullDate, int ageGroup);
    }
}
