/*
 * The count and the items come straight from the list given at construction. getView fills an
 * item_club_member row with the club code, field name and field value of the item at that
 * position.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvirel.meconnect.R;
import com.torvirel.meconnect.pojo.clubmembership.ClubMembershipDataPojo;

import java.util.ArrayList;

/**
 * The user's club membership details, one field a row: the club's code, the field's name and its
 * value.
 */
public class MemberListAdapter extends BaseAdapter {

    public Context context;
    public ArrayList<ClubMembershipDataPojo> items;

    public MemberListAdapter(Context context, ArrayList<ClubMembershipDataPojo> items) {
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
        // The position doubles as the id, so an item's id changes whenever items before it are
        // added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is, and all three texts are overwritten below, so nothing
        // from its previous item stays on screen.
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.item_club_member, parent, false);
        ClubMembershipDataPojo data = items.get(position);
        ((TextView) view.findViewById(R.id.member_club_code)).setText(data.getCLUB_CODE());
        ((TextView) view.findViewById(R.id.member_field_name)).setText(data.getFIELD_NAME());
        ((TextView) view.findViewById(R.id.member_field_value)).setText(data.getFIELD_VALUE());
        return view;
    }
}
