/*
 * Shows a titled screen whose content area is a FrameLayout container: onMAMCreate inflates the
 * layout and bindViews sets the title text and the home button background, and nothing is placed
 * in the container here.
 */
package com.torvirel.meconnect.fragments.leaverequest;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torvirel.meconnect.R;
import com.torvirel.meconnect.base1.BaseActivity;

public class LeaveRequestFragmentInteractMeCentral extends BaseActivity {
    public TextView titleText;

    /**
     * Must run after setContentView, since every lookup here searches the inflated layout.
     */
    public final void bindViews() {
        FrameLayout llayLeaveIntegrated;
        titleText = (TextView) findViewById(R.id.title_txt);
        findViewById(R.id.homebutton).setBackgroundResource(R.drawable.ic_llist_hr_white);
        titleText.setText(getString(R.string.title_leave_t));
        llayLeaveIntegrated = (FrameLayout) findViewById(R.id.llay_container);
    }

    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        super.onMAMCreate(savedInstanceState);
        setContentView(R.layout.activity_meleavecentral_container);
        bindViews();
    }
}
