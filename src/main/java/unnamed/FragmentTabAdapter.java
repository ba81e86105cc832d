/*
 * Supplies a FragmentPagerAdapter with fragments and tab titles in the order they were added, so
 * position n returns the n-th added fragment and its title.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public final class FragmentTabAdapter extends FragmentPagerAdapter {
    public final ArrayList<Fragment> fragments;
    public final ArrayList<String> titles;

    public FragmentTabAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
        Intrinsics.checkNotNullParameter(fragmentManager, "supportFragmentManager");
        this.fragments = new ArrayList<>();
        this.titles = new ArrayList<>();
    }

    /**
     * Appends to both lists together so each fragment and its title keep the same index, which
     * getItem and getPageTitle rely on.
     */
    public final void addFragment(Fragment fragment, String title) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(title, "title");
        this.fragments.add(fragment);
        this.titles.add(title);
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = this.fragments.get(position);
        Intrinsics.checkNotNullExpressionValue(fragment, "mFragmentList.get(position)");
        return fragment;
    }

    @Override
    public int getCount() {
        // The page count comes from the fragment list alone; titles stay in step only through
        // addFragment.
        return this.fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return this.titles.get(position);
    }
}
