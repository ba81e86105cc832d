package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.torvirel.meconnect.covid19vaccine.helpers.CalenderDisplayLogic;
import com.torvirel.meconnect.covid19vaccine.helpers.Centers;

import java.util.ArrayList;

/**
 * The age tabs of the vaccine-slot screen: page 0 shows the week for 18+, page 1 for 45+, each a
 * CalendarSlotFragment over the screen's lists (the same lists, which a new search empties and fills again).
 */
public class CalenderPagerAdapter extends FragmentPagerAdapter {
    private final int tabCount;
    private final ArrayList<Centers> centers18;
    private final ArrayList<Centers> centers45;
    private final ArrayList<CalenderDisplayLogic> days;
    private final boolean slotsLoaded;
    private boolean stale;

    public CalenderPagerAdapter(FragmentManager fragmentManager, int tabCount, ArrayList<Centers> centers18,
                                ArrayList<Centers> centers45, ArrayList<CalenderDisplayLogic> days, Boolean slotsLoaded) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.tabCount = tabCount;
        this.centers18 = centers18;
        this.centers45 = centers45;
        this.days = days;
        this.slotsLoaded = slotsLoaded;
    }

    @Override
    public Fragment getItem(int position) {
        Bundle arguments = new Bundle();
        arguments.putSerializable("key", days);
        arguments.putInt("tabName", position == 0 ? 18 : 45);
        arguments.putBoolean("firstTimeApiConsumedFlag", slotsLoaded);
        arguments.putSerializable("SLOT_18", centers18);
        arguments.putSerializable("SLOT_45", centers45);
        Fragment page = new CalendarSlotFragment();
        page.setArguments(arguments);
        return page;
    }

    @Override
    public int getCount() {
        return tabCount;
    }

    /** Has the pager build its pages' views again, so that they show the lists of a new search. */
    public void reset() {
        stale = true;
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object page) {
        return stale ? POSITION_NONE : POSITION_UNCHANGED;
    }
}
