package unnamed;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvirel.meconnect.R;
import com.torvirel.meconnect.pojo.clubmembership.ClubMembershipAvailabilityPojo;

import java.util.ArrayList;

/**
 * The clubs that a user may apply to: name, city, vacancies and status, a row each. It keeps which
 * rows are selected (shown highlighted) and the codes of the selected clubs, in the order they
 * were chosen, for the apply request.
 */
public class ClubListAdapter extends BaseAdapter {

    public Context context;
    public ArrayList<ClubMembershipAvailabilityPojo> items;
    public SparseBooleanArray selectedIds = new SparseBooleanArray();
    public ArrayList<String> selectedClubCodes = new ArrayList<>();

    public ClubListAdapter(Context context, ArrayList<ClubMembershipAvailabilityPojo> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.item_club, parent, false);
        ClubMembershipAvailabilityPojo club = items.get(position);
        ((TextView) view.findViewById(R.id.club_name)).setText(club.getClubName());
        ((TextView) view.findViewById(R.id.club_city)).setText(club.getClubCity());
        ((TextView) view.findViewById(R.id.club_vacancies)).setText(context.getString(R.string.rec_club_vacancies, club.getClubVacancies()));
        ((TextView) view.findViewById(R.id.club_status)).setText(club.getClubStatus());
        view.setBackgroundResource(selectedIds.get(position) ? R.color.club_selected : android.R.color.transparent);
        return view;
    }

    /** Selects the row, or clears its selection. */
    public void toggleSelection(int position) {
        if (selectedIds.get(position)) {
            selectedIds.delete(position);
        } else {
            selectedIds.put(position, true);
        }
        notifyDataSetChanged();
    }

    /** Adds the club's code to the chosen ones when its row is selected, and takes it out when it isn't. */
    public void updateClubCode(int position, String clubCode) {
        selectedClubCodes.remove(clubCode);
        if (selectedIds.get(position)) {
            selectedClubCodes.add(clubCode);
        }
    }

    public int getSelectedCount() {
        return selectedIds.size();
    }

    public SparseBooleanArray getSelectedIds() {
        return selectedIds;
    }

    public void removeSelection() {
        selectedIds = new SparseBooleanArray();
        selectedClubCodes.clear();
        notifyDataSetChanged();
    }
}
