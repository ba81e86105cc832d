package unnamed

import android.view.ViewGroup
import com.google.android.material.tabs.TabLayout

/**
 * Lets the tabs of a TabLayout be tapped, or not.
 */
object TabLayoutUtils {
    fun setEnabled(tabLayout: TabLayout, enabled: Boolean) {
        val strip = tabLayout.getChildAt(0) as ViewGroup
        for (i in 0 until strip.childCount) {
            strip.getChildAt(i).isEnabled = enabled
        }
    }
}
