package com.torvirel.meconnect.pd.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.torvirel.meconnect.pd.ClarificationTabFragment;
import com.torvirel.meconnect.pd.WorkflowDocTabFragment;

/**
 * The pages of ClarificationActivity's tabs: Clarification, Clarification Doc and Workflow Doc. The first shows the
 * clarifications of the PR; the two document tabs show the PR's documents (WorkflowDocTabFragment) of document_type 2
 * (clarification documents) and 1 (workflow documents).
 */
public class ClarificationTabAdapter extends FragmentStatePagerAdapter {
    public int tabCount;

    public ClarificationTabAdapter(FragmentManager manager, int tabCount) {
        super(manager);
        this.tabCount = tabCount;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) return new ClarificationTabFragment();
        Bundle args = new Bundle();
        args.putInt("document_type", position == 1 ? 2 : 1);
        Fragment documents = new WorkflowDocTabFragment();
        documents.setArguments(args);
        return documents;
    }

    @Override
    public int getCount() {
        return tabCount;
    }
}
