package com.torvirel.meconnect.pd.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.torvirel.meconnect.pd.ClarificationTabFragment;
import com.torvirel.meconnect.pd.WorkflowDocTabFragment;

/**
 * The pages of ClarificationActivity's tabs: Clarification, Clarification Doc and Workflow Doc. The first shows the
 * clarifications of the PR; the two document tabs show the PR's documents (WorkflowDocTabFragment), as there is no
 * other document page.
 */
public class ClarificationTabAdapter extends FragmentStatePagerAdapter {
    public int tabCount;

    public ClarificationTabAdapter(FragmentManager manager, int tabCount) {
        super(manager);
        this.tabCount = tabCount;
    }

    @Override
    public Fragment getItem(int position) {
        return position == 0 ? new ClarificationTabFragment() : new WorkflowDocTabFragment();
    }

    @Override
    public int getCount() {
        return tabCount;
    }
}
