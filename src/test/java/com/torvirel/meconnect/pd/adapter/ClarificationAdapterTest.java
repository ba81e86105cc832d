/*
 * Builds a ClarificationAdapter over two clarification details in a bare Activity and checks the
 * first row's texts and remarks icon, then hands that row back as convertView for the second item
 * to check that the icon state is reset on reuse.
 */
package com.torvirel.meconnect.pd.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torvirel.meconnect.pd.model.SeekClarificationDetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The adapter's row layout, looked up by the raw ids in its code, in an activity with the app's theme. */
@RunWith(RobolectricTestRunner.class)
public class ClarificationAdapterTest {

    private static SeekClarificationDetail detail(String remarks) {
        // Every field is set except the advisor remarks, which each test case chooses.
        SeekClarificationDetail d = new SeekClarificationDetail();
        d.setRequestorDetails("Asha (10021)");
        d.setRequestorQuery("Which cost centre?");
        d.setRequestedDate("12.03.2026");
        d.setAdvisorDetails("Ravi (10044)");
        d.setAdvisorRemarks(remarks);
        return d;
    }

    @Test
    public void rowShowsTheClarificationAndARemarksIconOnlyWhenThereAreRemarks() {
        // setup() takes the activity through create, start and resume so that rows can be inflated
        // in it.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ClarificationAdapter adapter = new ClarificationAdapter(Arrays.asList(detail("CC 4100"), detail("N/A")), activity);
        FrameLayout parent = new FrameLayout(activity);

        // A null convertView makes the adapter inflate a fresh row.
        View row = adapter.getView(0, null, parent);
        assertEquals("Which cost centre?", ((TextView) row.findViewById(2131364237)).getText().toString());
        assertEquals("Ravi (10044)", ((TextView) row.findViewById(2131362301)).getText().toString());
        // With remarks "CC 4100" the remarks icon is shown.
        assertEquals(View.VISIBLE, row.findViewById(2131364305).getVisibility());

        // Reusing the first row for remarks "N/A" must hide the icon, so the adapter has to set
        // visibility for every row rather than only when showing it.
        View recycled = adapter.getView(1, row, parent);
        assertEquals(View.GONE, recycled.findViewById(2131364305).getVisibility());
    }
}
