package unnamed;

import com.torvirel.meconnect.R;

/**
 * The India tab of the important contacts.
 */
public class IndiaContactsFragment extends GlobalContactsFragment {

    @Override
    public int contactsArray() {
        return R.array.important_contacts_india;
    }
}
