/*
 * Feeds an ExpandableListView from two structures held by reference: the ordered group titles and
 * a map from each title to its row texts. Every count and lookup goes from a group position to its
 * title and then through the map, so the order of the titles sets the order of the groups. When
 * the list passes back a view to reuse, only its text is set again.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.torvirel.meconnect.R;

import java.util.HashMap;
import java.util.List;

/**
 * The vehicle's groups (vehicle, EMI, insurance) with their "label:- value" rows; each group
 * title is the key of its rows.
 */
public class VehicleExpandableAdapter extends BaseExpandableListAdapter {
    public Context context;
    public List<String> groupTitles;
    /**
     * Every title in groupTitles needs an entry in this map. For a title with no entry the map
     * returns null, so counting or fetching that group's rows throws.
     */
    public HashMap<String, List<String>> childDetails;

    public VehicleExpandableAdapter(Context context, List<String> groupTitles, HashMap<String, List<String>> childDetails) {
        this.context = context;
        this.groupTitles = groupTitles;
        this.childDetails = childDetails;
    }

    @Override
    public int getGroupCount() {
        return groupTitles.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // For example, titles [vehicle, EMI] with EMI mapped to three rows give group 1 a count of
        // 3.
        return childDetails.get(groupTitles.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupTitles.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childDetails.get(groupTitles.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // A row's id is only its position inside its group, so rows in different groups can share
        // an id. hasStableIds reports false accordingly.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_vehicle_group, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.vehicle_group_title)).setText((String) getGroup(groupPosition));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_vehicle_detail, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.vehicle_detail_text)).setText((String) getChild(groupPosition, childPosition));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning false for every row marks all rows as not selectable, so they serve only as
        // display.
        return false;
    }
}
