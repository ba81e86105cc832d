/*
 * Shows a header, an info text and a tab strip over a ViewPager with two child fragments,
 * milestones then attendance. onCreateView inflates the layout and keeps it in rootView.
 * onActivityCreated runs later and passes that view to bindViews, which finds the views, fills the
 * pager through setupPager and links the tabs to it. The remaining lifecycle overrides only call
 * super.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.torvirel.meconnect.R;

import java.util.ArrayList;

public class TabbedFragment extends Fragment {

    public TextView headerText, infoText;

    public TabPagerAdapter pagerAdapter;

    public View rootView;

    public ViewPager viewPager;

    public TabLayout tabLayout;

    /**
     * Keeps fragments and titles in two parallel lists, so position i gives both the page and its
     * tab label; the page count comes from fragments.
     */
    public class TabPagerAdapter extends PagerAdapterBase {

        public ArrayList<Fragment> fragments;

        public ArrayList<String> titles;

        public TabPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
            this.fragments = new ArrayList<>();
            this.titles = new ArrayList<>();

        }

        /**
         * setupPager adds every page before setAdapter; adding a page after the adapter is set
         * would also need notifyDataSetChanged.
         */
        public final void addFragment(Fragment fragment, String title) {
            this.fragments.add(fragment);
            this.titles.add(title);
        }

        @Override
        public int getCount() {
            return this.fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return this.fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return this.titles.get(position);
        }

    }

    public final void setupPager(ViewPager viewPager) {

        // The child fragment manager makes the tab pages children of this fragment.
        this.pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        // The order of these calls fixes the tab order: position 0 is milestones and 1 is
        // attendance.
        this.pagerAdapter.addFragment(MilestoneFragment.newInstance(), getString(R.string.milestonesC2));
        this.pagerAdapter.addFragment(AttendanceFragment.newInstance(), getString(R.string.attendance));
        viewPager.setAdapter(this.pagerAdapter);
    }

    @SuppressLint("SetTextI18n")
    public final void bindViews(View view) {
        try {
            this.headerText = view.findViewById(R.id.header);
            this.infoText = view.findViewById(R.id.infoTxt);
            this.infoText.setBackground(getResources().getDrawable(R.drawable.toast_bg));

            this.headerText.setText(R.string.milestones);
            this.viewPager = view.findViewById(R.id.viewPager);
            this.viewPager.setOffscreenPageLimit(0);
            this.tabLayout = view.findViewById(R.id.tabs);

            setupPager(this.viewPager);
            // Runs after the adapter is set, so the tabs take their labels from getPageTitle.
            this.tabLayout.setupWithViewPager(this.viewPager);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        bindViews(this.rootView);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        super.onCreateView(layoutInflater, viewGroup, bundle);
        // Inflated without attaching to the container, because the fragment manager adds the
        // fragment's own view.
        this.rootView = layoutInflater.inflate(R.layout.c_coins_tasks_awards_layout, viewGroup, false);
        return this.rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }


}
