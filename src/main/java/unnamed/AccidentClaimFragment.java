/*
 * Collects an accident report for the car selected in the history, checks it and posts it as OData
 * XML properties through ClaimIntimationTask. CarCameraPicker saves photos in encrypted
 * preferences under PHOTO_KEYS. onResume recounts them, and submit copies each one into the
 * matching PHOTO_FIELDS element. The reply comes to onFirstResponse, where a created entry clears
 * the saved photos, shows the claim id and closes the activity.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.torvirel.meconnect.R;
import com.torvirel.meconnect.activity.mecar.CarCameraPicker;
import com.torvirel.meconnect.constants.CustomData;
import com.torvirel.meconnect.fragments.mecar.MeCarHistoryInterect;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * Intimates an accident claim for the car on show in the history (MeCarHistoryInterect.transId):
 * the accident's date, time, place and account, the driver and workshop, whether a third party was
 * hurt, and the photos that the camera picker keeps under ACC_VEH1..4 (vehicle) and OTH1..3
 * (other). The service answers with the created claim, whose id the history then lists.
 */
public class AccidentClaimFragment extends Fragment implements ResponseListener<String> {

    /**
     * PHOTO_KEYS and PHOTO_FIELDS are parallel: the preference at index i is sent under the field
     * at the same index. Both arrays must keep the same length and order.
     */
    public static final String[] PHOTO_KEYS = {"ACC_VEH1", "ACC_VEH2", "ACC_VEH3", "ACC_VEH4", "OTH1", "OTH2", "OTH3"};
    public static final String[] PHOTO_FIELDS = {"AccidentPic1", "AccidentPic2", "AccidentPic3", "AccidentPic4", "OtherPic1", "OtherPic2", "OtherPic3"};

    public EditText dateView, timeView, locationView, descriptionView, driverNameView, workshopNameView, workshopLocationView;
    public CheckBox thirdInjuryCheck;
    public TextView photosView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_accident_claim, container, false);
        dateView = rootView.findViewById(R.id.acc_date);
        timeView = rootView.findViewById(R.id.acc_time);
        locationView = rootView.findViewById(R.id.location);
        descriptionView = rootView.findViewById(R.id.description);
        driverNameView = rootView.findViewById(R.id.driver_name);
        workshopNameView = rootView.findViewById(R.id.workshop_name);
        workshopLocationView = rootView.findViewById(R.id.workshop_location);
        thirdInjuryCheck = rootView.findViewById(R.id.third_injury_check);
        photosView = rootView.findViewById(R.id.photos_count);
        ((TextView) rootView.findViewById(R.id.reg_no)).setText(MeCarHistoryInterect.regNo.toUpperCase());

        rootView.findViewById(R.id.accident_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The type tells the picker which set of photos it is taking.
                openPicker("Accident");
            }
        });
        rootView.findViewById(R.id.other_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPicker("Other");
            }
        });
        rootView.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        return rootView;
    }

    /**
     * The picker saves its photos when the user leaves it, so the count is read again on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Counts every key that holds a non-empty value, so the result runs from 0 to 7.
        int count = 0;
        for (String key : PHOTO_KEYS) {
            if (!TextUtils.isEmpty(PreferenceHelper2.getEncrypted(key))) {
                count++;
            }
        }
        photosView.setText(getString(R.string.mecar_photos_added, count));
    }

    public final void openPicker(String type) {
        Intent intent = new Intent(getActivity(), CarCameraPicker.class);
        intent.putExtra("TYPE", type);
        intent.putExtra("REG_NO", MeCarHistoryInterect.regNo);
        startActivity(intent);
    }

    public final void submit() {
        String date = dateView.getText().toString().trim();
        String time = timeView.getText().toString().trim();
        // Only date, time, place and description are required, so driver and workshop may be
        // empty. Missing fields are checked before formats, so an empty date reports a missing
        // field rather than a bad format.
        if (date.isEmpty() || time.isEmpty() || locationView.getText().toString().trim().isEmpty()
                || descriptionView.getText().toString().trim().isEmpty()) {
            CustomData.showToast(getActivity(), getString(R.string.mecar_fill_required));
            return;
        }
        // The time must be exactly two digits, a colon and two digits: "9:45" fails and "09:45"
        // passes.
        if (!isDate(date) || !time.matches("\\d{2}:\\d{2}")) {
            CustomData.showToast(getActivity(), getString(R.string.mecar_date_time_format));
            return;
        }
        // The date and time go out in the service's formats: "2024-03-05" becomes
        // "2024-03-05T00:00:00" and "09:45" becomes "PT09H45M00S".
        StringBuilder properties = new StringBuilder()
                .append(property("TranId", MeCarHistoryInterect.transId))
                .append(property("AccDate", date + "T00:00:00"))
                .append(property("AccTime", "PT" + time.replace(":", "H") + "M00S"))
                .append(property("AccLocation", locationView.getText().toString().trim()))
                .append(property("AccDescp", descriptionView.getText().toString().trim()))
                .append(property("DriverName", driverNameView.getText().toString().trim()))
                .append(property("WorkshopName", workshopNameView.getText().toString().trim()))
                .append(property("WorkshopLoc", workshopLocationView.getText().toString().trim()))
                .append(property("ThirdInjury", thirdInjuryCheck.isChecked() ? "Y" : "N"));
        for (int i = 0; i < PHOTO_KEYS.length; i++) {
            String photo = PreferenceHelper2.getEncrypted(PHOTO_KEYS[i]);
            // A photo never taken is sent as an empty element, so all seven photo fields are
            // always in the body.
            properties.append(property(PHOTO_FIELDS[i], photo == null ? "" : photo));
        }
        new ClaimIntimationTask(getActivity(), this,
                "https://erp-gateway.example/sap/opu/odata/sap/ZCTC_INSURANCE_SRV/ClaimDetailSet", properties.toString()).execute();
    }

    /**
     * A yyyy-MM-dd date that exists, e.g. not 2024-02-30.
     */
    public static boolean isDate(String date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        format.setLenient(false);
        try {
            // The pattern forces four, two and two digits, which the parse alone would not: it
            // accepts "2024-3-5". Non-lenient parsing then rejects days that don't exist.
            return date.matches("\\d{4}-\\d{2}-\\d{2}") && format.parse(date) != null;
        } catch (ParseException e) {
            return false;
        }
    }

    public static String property(String name, String value) {
        // htmlEncode escapes markup characters in the value, so "A & B" is sent as "A &amp; B" and
        // can't break the XML.
        return "<d:" + name + ">" + TextUtils.htmlEncode(value) + "</d:" + name + ">\n";
    }

    /**
     * A created claim clears the saved photos and closes the form; the history lists the claim
     * when it shows again.
     */
    @Override
    public void onFirstResponse(String reply) {
        // The reply can arrive after the fragment has left its activity, and then it is dropped.
        if (getActivity() == null) {
            return;
        }
        // A created claim comes back as an entry element. Anything else, such as an error
        // document, counts as not updated.
        if (reply.contains("<entry")) {
            NodeList nodes = new XmlParser2().parse(reply).getElementsByTagName("m:properties");
            // The id comes from the first properties block, and underscores show as slashes, so
            // "AB_7" shows as "AB/7".
            String claimId = new XmlParser2().getValue((Element) nodes.item(0), "d:ClaimId");
            for (String key : PHOTO_KEYS) {
                // Clearing the keys here stops the next claim from sending these photos again.
                PreferenceHelper2.remove2(key);
            }
            CustomData.showToast(getActivity(), getString(R.string.mecar_claim_intimated, claimId.replace("_", "/")));
            getActivity().finish();
        } else {
            CustomData.showToast(getActivity(), getString(R.string.data_not_updated));
        }
    }

    /**
     * Left empty: only onFirstResponse handles the claim reply.
     */
    @Override
    public void onSecondResponse(String response) {
    }

    @Override
    public void onThirdResponse(String response) {
    }

    @Override
    public void onFourthResponse(String response) {
    }
}
