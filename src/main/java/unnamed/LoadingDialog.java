package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.torvirel.meconnect.R;
import com.torvirel.meconnect.mechat.ProfileActivity;

/**
 * The profile screen's picture-source dialog: camera, gallery or remove the current picture. Each
 * choice is handed to ProfileActivity, which closes this dialog with clearState() as it starts.
 */
public class LoadingDialog extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_image_source, container, false);
        final ProfileActivity activity = (ProfileActivity) requireActivity();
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
        view.findViewById(R.id.image_source_remove).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.removeProfilePicture();
            }
        });
        return view;
    }

    /**
     * Closes the dialog once a choice has been taken up.
     */
    public void clearState() {
        dismiss();
    }
}
