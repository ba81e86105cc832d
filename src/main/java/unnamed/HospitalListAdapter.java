/*
 * Backs a ListView from the list given at construction. getView reuses a recycled row when one is
 * passed and fills in the hospital's name and an "address, city" line.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvirel.meconnect.R;
import com.torvirel.meconnect.pojo.emergencyhospital.HospitalDetailsPojo;

import java.util.ArrayList;

/**
 * The company hospitals list: one row per hospital, its name, then its address and city.
 */
public class HospitalListAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<HospitalDetailsPojo> hospitals;

    public HospitalListAdapter(Context context, ArrayList<HospitalDetailsPojo> hospitals) {
        this.context = context;
        this.hospitals = hospitals;
    }

    @Override
    public int getCount() {
        return hospitals.size();
    }

    @Override
    public Object getItem(int position) {
        return hospitals.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id names a different hospital if the list changes.
        return position;
    }

    @Override
    public View getView(int position, View row, ViewGroup parent) {
        // A view is inflated only when none is passed; a recycled row is refilled, so both text
        // fields are set on every call.
        if (row == null) {
            row = LayoutInflater.from(context).inflate(R.layout.row_hospital, parent, false);
        }
        HospitalDetailsPojo hospital = hospitals.get(position);
        ((TextView) row.findViewById(R.id.hospital_name)).setText(hospital.gethHospitalName());
        ((TextView) row.findViewById(R.id.hospital_address)).setText(hospital.gethHospitalAddress() + ", " + hospital.gethHospitalCity());
        return row;
    }
}
