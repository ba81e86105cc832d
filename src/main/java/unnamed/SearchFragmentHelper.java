package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.torvirel.meconnect.R;

/**
 * Puts the MeTube home screen's lists in its container: the searchable list of every video
 * (VideoListFragment) or the other one, the recent videos by views (MeTubeFragment).
 */
public class SearchFragmentHelper {

    public static final String SEARCH_TAG = "search";
    public static final String OTHER_TAG = "other";

    /** The list of every video, shown in the container (made when it isn't there). */
    public static Fragment getSearchFragment(FragmentManager fragmentManager) {
        Fragment fragment = fragmentManager.findFragmentByTag(SEARCH_TAG);
        if (fragment == null) {
            fragment = new VideoListFragment();
            fragmentManager.beginTransaction().replace(R.id.metube_container, fragment, SEARCH_TAG).commitNow();
        }
        return fragment;
    }

    public static void showSearchFragment(FragmentManager fragmentManager) {
        getSearchFragment(fragmentManager);
    }

    public static void showOtherFragment(FragmentManager fragmentManager) {
        if (fragmentManager.findFragmentByTag(OTHER_TAG) == null)
            fragmentManager.beginTransaction().replace(R.id.metube_container, new MeTubeFragment(), OTHER_TAG).commitNow();
    }

    /** Empties the container. */
    public static void removeSearchFragment(FragmentManager fragmentManager) {
        Fragment fragment = fragmentManager.findFragmentById(R.id.metube_container);
        if (fragment != null)
            fragmentManager.beginTransaction().remove(fragment).commitNow();
    }
}
