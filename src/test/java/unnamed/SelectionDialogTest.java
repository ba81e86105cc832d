/*
 * Opens the selection dialog on a bare Robolectric activity with three cities, two of them with
 * codes. The test drives the dialog's search box and list directly by view id.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;

import com.torvirel.meconnect.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashMap;

/** The travel pickers' search and pick, as a city picker with airport codes uses them. */
@RunWith(RobolectricTestRunner.class)
public class SelectionDialogTest {

    @Test
    public void searchMatchesAnEntryOrItsCodeAndAPickReportsItsIndexInTheGivenList() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HashMap<String, String> codes = new HashMap<>();
        codes.put("Delhi", "DEL");
        codes.put("Mumbai", "BOM");
        SelectionDialog dialog = new SelectionDialog(activity, Arrays.asList("Delhi", "Mumbai", "Pune"), codes, "Select Origin City", "Close");
        final Object[] picked = new Object[2];
        dialog.setItemSelectListener((item, position) -> {
            picked[0] = item;
            picked[1] = position;
        });
        dialog.show();
        ListView list = dialog.findViewById(R.id.selection_list);
        assertEquals(3, list.getAdapter().getCount());

        ((EditText) dialog.findViewById(R.id.selection_search)).setText(" bom ");
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Mumbai - BOM", list.getAdapter().getItem(0));

        // Row 0 of the filtered list maps back to index 1 of the list given to the constructor.
        // The listener gets the bare name, and the pick also dismisses the dialog.
        list.performItemClick(null, 0, 0);
        assertEquals("Mumbai", picked[0]);
        assertEquals(1, picked[1]);
        assertFalse(dialog.isShowing());
    }
}
