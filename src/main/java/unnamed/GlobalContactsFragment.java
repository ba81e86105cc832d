package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import androidx.fragment.app.Fragment;

import com.torvirel.meconnect.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The global tab of the important contacts: each entry of the contacts array ("name|number") is a
 * row, and a tap opens the dialer with its number.
 */
public class GlobalContactsFragment extends Fragment {

    /** The array of this tab's contacts. */
    public int contactsArray() {
        return R.array.important_contacts_global;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = (ListView) inflater.inflate(R.layout.fragment_important_contacts, container, false);
        final List<Map<String, String>> rows = new ArrayList<>();
        for (String entry : getResources().getStringArray(contactsArray())) {
            Map<String, String> row = new HashMap<>();
            row.put("name", entry.split("\\|")[0]);
            row.put("value", entry.split("\\|")[1]);
            rows.add(row);
        }
        list.setAdapter(new SimpleAdapter(getActivity(), rows, R.layout.item_details, new String[]{"name", "value"},
                new int[]{R.id.nameView, R.id.valueView}));
        list.setOnItemClickListener((parent, view, position, id) ->
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + rows.get(position).get("value")))));
        return list;
    }
}
