package unnamed;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * The base of the app's tab pagers. The pages load when they become the visible one (they check
 * getUserVisibleHint in onResume), so the pager sets each page's visible hint.
 */
public abstract class PagerAdapterBase extends FragmentPagerAdapter {

    public PagerAdapterBase(FragmentManager fragmentManager) {
        super(fragmentManager, BEHAVIOR_SET_USER_VISIBLE_HINT);
    }
}
