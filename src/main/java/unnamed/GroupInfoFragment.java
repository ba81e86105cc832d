/*
 * Inflates the picture-source dialog and sends the camera and gallery taps straight to the hosting
 * GroupInfoActivity. The dialog keeps no state and returns nothing itself.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.torvirel.meconnect.R;
import com.torvirel.meconnect.mechat.GroupInfoActivity;

/**
 * The group info screen's picture-source dialog: camera or gallery. Each choice is handed to
 * GroupInfoActivity, which closes this dialog as it starts.
 */
public class GroupInfoFragment extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_image_source, container, false);
        // The cast means this dialog can only be shown from a GroupInfoActivity; any other host
        // throws ClassCastException when the view is created.
        final GroupInfoActivity activity = (GroupInfoActivity) requireActivity();
        view.findViewById(R.id.image_source_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.openCamera();
            }
        });
        view.findViewById(R.id.image_source_gallery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.openGallery();
            }
        });
        // The layout also has a remove option, which is hidden here so only camera and gallery
        // show.
        view.findViewById(R.id.image_source_remove).setVisibility(View.GONE);
        return view;
    }
}
