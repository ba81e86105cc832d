package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.torvirel.meconnect.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The first screen of rewards and recognition: its pages in tabs. The awards and e-cards received
 * and the awards given show to every user; sending e-cards and giving awards only to the users for
 * whom the rewards user check (stored before this screen opens) says "true". The pages open the
 * milestones in the containers of this layout (container, fragment_container).
 */
public class RewardsFragmentFactory extends Fragment {

    public static Fragment newInstance() {
        return new RewardsFragmentFactory();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.rewards_tabs, container, false);
        final List<Fragment> pages = new ArrayList<>();
        final List<String> titles = new ArrayList<>();
        pages.add(RewardsFragment.newInstance());
        titles.add(getString(R.string.rewards_tab_awards));
        pages.add(AwardsFragment.newInstance());
        titles.add(getString(R.string.rewards_tab_ecards));
        pages.add(AwardsGivenFragment.newInstance());
        titles.add(getString(R.string.rewards_tab_given));
        if ("true".equalsIgnoreCase(SharedPrefs.getString(getContext(), "send_ecard_visibility", ""))) {
            pages.add(ECardFragment.newInstance());
            titles.add(getString(R.string.send_e_card));
        }
        if ("true".equalsIgnoreCase(SharedPrefs.getString(getContext(), "give_award_visibility", ""))) {
            pages.add(RewardRequestFragment.newInstance());
            titles.add(getString(R.string.rewards_tab_give));
        }
        ViewPager pager = view.findViewById(R.id.rewardsPager);
        pager.setAdapter(new PagerAdapterBase(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public Fragment getItem(int i) {
                return pages.get(i);
            }

            @Override
            public CharSequence getPageTitle(int i) {
                return titles.get(i);
            }
        });
        ((TabLayout) view.findViewById(R.id.rewardsTabs)).setupWithViewPager(pager);
        return view;
    }
}
