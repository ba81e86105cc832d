/*
 * Hosts a screen with a five-tab bottom bar, a title, a search icon and a collapsible SearchView,
 * and swaps fragments through SearchFragmentHelper as tabs are tapped. Creation runs in a fixed
 * order: the layout is inflated, bindViews looks up the views and wires the search callbacks,
 * bindClickListeners routes the five tab containers to onClick, and applyThemeColors picks the
 * starting tab from network state. Each tab branch tints the five icons and labels so one uses
 * red_one and the rest use grey_bottom_bar. Typed queries flow from the SearchView through
 * forwardQuery to whichever SearchInterface was last stored in searchListener. Back presses go to
 * the video player first, then depend on whether a session value is stored.
 */
package com.torvirel.meconnect.metube.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import com.microsoft.intune.mam.client.app.MAMAppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SearchView
import cn.jzvd.Jzvd
import com.torvirel.meconnect.R
import com.torvirel.meconnect.activity.DashBoardActivity
import unnamed.AuthConstants
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import unnamed.NetworkUtils
import unnamed.PreferenceHelper2
import unnamed.SearchFragmentHelper
import unnamed.SearchInterface

/**
 * Acts as the click listener for all five tab containers itself, so onClick tells the tabs apart
 * by the tapped view's id.
 */
class HomeScreen : MAMAppCompatActivity(), View.OnClickListener {
    /**
     * These view references stay null until bindViews runs; the tinting code dereferences the
     * icons and labels with !!, so nothing that tints may run before bindViews.
     */
    var firstIcon: AppCompatImageView? = null
    var secondIcon: AppCompatImageView? = null
    var thirdIcon: AppCompatImageView? = null
    var fourthIcon: AppCompatImageView? = null
    var fifthIcon: AppCompatImageView? = null
    var firstLabel: AppCompatTextView? = null
    var secondLabel: AppCompatTextView? = null
    var thirdLabel: AppCompatTextView? = null
    var fourthLabel: AppCompatTextView? = null
    var fifthLabel: AppCompatTextView? = null
    /**
     * Unlike the icons and labels, searchView and searchIcon are only ever used through safe
     * calls, so code touching them is skipped rather than throwing if the lookup returned null.
     */
    var searchView: SearchView? = null
    var searchIcon: AppCompatImageView? = null
    /**
     * Receives every query change and submit; while null, queries are dropped. It is set by
     * applyThemeColors when connected and by the first and second tabs, while the other tabs leave
     * the previous value in place.
     */
    private var searchListener: SearchInterface? = null
    var titleView: AppCompatTextView? = null

    // Highlights the first tab when connected, otherwise hides search and highlights the last tab.
    fun applyThemeColors() {
        // Besides choosing the tab, the connected branch fetches the search fragment and stores it
        // as the query listener so typing works right after start; the offline branch stores no
        // listener.
        if (unnamed.NetworkUtils.isConnected(applicationContext)) {
            DrawableCompat.setTint(
                firstIcon?.drawable!!,
                ContextCompat.getColor(this@HomeScreen, R.color.red_one)
            )
            DrawableCompat.setTint(
                secondIcon?.drawable!!,
                ContextCompat.getColor(this@HomeScreen, R.color.grey_bottom_bar)
            )
            DrawableCompat.setTint(
                thirdIcon?.drawable!!,
                ContextCompat.getColor(this@HomeScreen, R.color.grey_bottom_bar)
            )
            DrawableCompat.setTint(
                fourthIcon?.drawable!!,
                ContextCompat.getColor(this@HomeScreen, R.color.grey_bottom_bar)
            )
            DrawableCompat.setTint(
                fifthIcon?.drawable!!,
                ContextCompat.getColor(this@HomeScreen, R.color.grey_bottom_bar)
            )
            // Labels follow the same colouring as the icons, so the selected tab's text matches
            // its icon.
            firstLabel!!.setTextColor(resources.getColor(R.color.red_one))
            secondLabel!!.setTextColor(resources.getColor(R.color.grey_bottom_bar))
            thirdLabel!!.setTextColor(resources.getColor(R.color.grey_bottom_bar))
            fourthLabel!!.setTextColor(resources.getColor(R.color.grey_bottom_bar))
            fifthLabel!!.setTextColor(resources.getColor(R.color.grey_bottom_bar))
            // The returned fragment must implement SearchInterface, otherwise this cast throws
            // ClassCastException.
            val searchFragment =
                SearchFragmentHelper.getSearchFragment(supportFragmentManager)
            setSearchListener(searchFragment as SearchInterface)
        } else {
            // The view loses focus and is collapsed before it is hidden, so it comes back
            // collapsed if a later tab makes it visible again.
            searchView?.clearFocus()
            searchView?.setIconified(true)
            searchView?.visibility = View.GONE
            SearchFragmentHelper.removeSearchFragment(supportFragmentManager)
            DrawableCompat.setTint(
                firstIcon?.drawable!!,
                ContextCompat.getColor(this@HomeScreen, R.color.grey_bottom_bar)
            )
            DrawableCompat.setTint(
                secondIcon?.drawable!!,
                ContextCompat.getColor(this@HomeScreen, R.color.grey_bottom_bar)
            )
            DrawableCompat.setTint(
                thirdIcon?.drawable!!,
                ContextCompat.getColor(this@HomeScreen, R.color.grey_bottom_bar)
            )
            DrawableCompat.setTint(
                fourthIcon?.drawable!!,
                ContextCompat.getColor(this@HomeScreen, R.color.grey_bottom_bar)
            )
            DrawableCompat.setTint(
                fifthIcon?.drawable!!,
                ContextCompat.getColor(this@HomeScreen, R.color.red_one)
            )
            firstLabel!!.setTextColor(resources.getColor(R.color.grey_bottom_bar))
            secondLabel!!.setTextColor(resources.getColor(R.color.grey_bottom_bar))
            thirdLabel!!.setTextColor(resources.getColor(R.color.grey_bottom_bar))
            fourthLabel!!.setTextColor(resources.getColor(R.color.grey_bottom_bar))
            fifthLabel!!.setTextColor(resources.getColor(R.color.red_one))
        }
    }

    /**
     * Must run after setContentView, since findViewById returns null before the layout is
     * inflated. Expanding the SearchView hides the title and search icon, closing it brings them
     * back, and every text change or submit is handed to forwardQuery.
     */
    fun bindViews() {
        firstIcon = findViewById(R.id.firstIcon)
        secondIcon = findViewById(R.id.second_icon)
        thirdIcon = findViewById(R.id.third_icon)
        fourthIcon = findViewById(R.id.fourthIcon)
        fifthIcon = findViewById(R.id.fifthIcon)
        firstLabel = findViewById(R.id.firstLabel)
        secondLabel = findViewById(R.id.second_label)
        thirdLabel = findViewById(R.id.third_label)
        fourthLabel = findViewById(R.id.fourthLabel)
        fifthLabel = findViewById(R.id.fifthLabel)
        titleView = findViewById(R.id.title_layout)
        searchIcon = findViewById(R.id.search_icon)
        searchView = findViewById(R.id.search_view)
        searchView?.setOnSearchClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                titleView?.setVisibility(View.GONE)
                searchIcon?.setVisibility(View.GONE)
            }
        })
        searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Returning true marks the change as handled; since this fires on every edit, the
            // listener receives each intermediate string, including the empty one when the field
            // is cleared.
            override fun onQueryTextChange(newText: String): Boolean {
                forwardQuery(newText)
                return true
            }

            // The query is forwarded first, and returning false then lets the SearchView run its
            // own default submit action as well.
            override fun onQueryTextSubmit(query: String): Boolean {
                forwardQuery(query)
                return false
            }
        })
        searchView?.setOnCloseListener(object : SearchView.OnCloseListener {
            // Returning false lets the SearchView continue with its default close behavior after
            // the title and icon are restored.
            override fun onClose(): Boolean {
                titleView?.setVisibility(View.VISIBLE)
                searchIcon?.setVisibility(View.VISIBLE)
                return false
            }
        })
    }

    /**
     * A null listener makes this a no-op, so queries typed before any fragment is registered are
     * lost, not queued.
     */
    private fun forwardQuery(query: String) {
        if (null != searchListener) {
            searchListener!!.search(query)
        }
    }

    /**
     * Setter method to select the search listener.
     *
     * @param listener - the listener
     */
    fun setSearchListener(listener: SearchInterface) {
        this.searchListener = listener
    }

    /**
     * The five containers share this activity as their listener. Each id must exist in the layout,
     * because a null result cannot be held by the non-null LinearLayout variable.
     */
    fun bindClickListeners() {
        var linearLayout: LinearLayout = findViewById(R.id.home_fragment)
        linearLayout.setOnClickListener(this)
        linearLayout = findViewById(R.id.recommend_fragment)
        linearLayout.setOnClickListener(this)
        linearLayout = findViewById(R.id.myvideo_fragment)
        linearLayout.setOnClickListener(this)
        linearLayout = findViewById(R.id.search_fragment)
        linearLayout.setOnClickListener(this)
        linearLayout = findViewById(R.id.more_fragment)
        linearLayout.setOnClickListener(this)
    }

    /**
     * Order matters: views are bound before the click listeners are attached and before
     * applyThemeColors tints them.
     */
    override fun onMAMCreate(savedInstanceState: Bundle?) {
        super.onMAMCreate(savedInstanceState)
        setContentView(R.layout.activity_main_screen)
        bindViews()
        bindClickListeners()
        applyThemeColors()
    }

    /**
     * Stops and releases every player when the activity leaves the foreground, so video does not
     * keep playing behind another screen.
     */
    override fun onMAMPause() {
        super.onMAMPause()
        Jzvd.releaseAllVideos()
    }

    override fun onBackPressed() {
        // TextUtils.isEmpty treats both a null and an empty stored value as having no session.
        if (!TextUtils.isEmpty(PreferenceHelper2.getEncrypted(AuthConstants.SESSION_KEY))) {
            // Jzvd.backPress returns true when the player consumed the press itself, in which case
            // the activity stays as it is.
            if (Jzvd.backPress()) {
                return
            }
            // With a session, back opens DashBoardActivity and finishes this activity, so this
            // screen is not left beneath the dashboard.
            startActivity(Intent(this, DashBoardActivity::class.java))
            finish()
        } else {
            if (Jzvd.backPress()) {
                return
            }
            // Without a session, the default back handling applies once the player declines the
            // press.
            super.onBackPressed()
        }
    }

    /**
     * Mapping by id: home_fragment highlights the first tab, recommend_fragment the second,
     * myvideo_fragment the third, search_fragment the fourth and more_fragment the fifth; any
     * other id leaves the tints unchanged and only removes the search fragment.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.home_fragment -> {
                // Home re-shows the search bar that other tabs hide and points queries back at the
                // search fragment; the cast needs that fragment to implement SearchInterface.
                searchView?.visibility = View.VISIBLE
                val fragment = SearchFragmentHelper.getSearchFragment(supportFragmentManager)
                setSearchListener(fragment as SearchInterface)
                DrawableCompat.setTint(
                    firstIcon?.drawable!!,
                    ContextCompat.getColor(this@HomeScreen, R.color.red_one)
                )
                DrawableCompat.setTint(
                    secondIcon?.drawable!!,
                    ContextCompat.getColor(this@HomeScreen, R.color.grey_bottom_bar)
                )
                DrawableCompat.setTint(
                    thirdIcon?.drawable!!,
                    ContextCompat.getColor(this@HomeScreen, R.color.grey_bottom_bar)
                )
                DrawableCompat.setTint(
                    fourthIcon?.drawable!!,
                    ContextCompat.getColor(this@HomeScreen, R.color.grey_bottom_bar)
                )
                DrawableCompat.setTint(
                    fifthIcon?.drawable!!,
                    ContextCompat.getColor(this@HomeScreen, R.color.grey_bottom_bar)
                )
                firstLabel!!.setTextColor(resources.getColor(R.color.red_one))
                secondLabel!!.setTextColor(resources.getColor(R.color.grey_bottom_bar))
                thirdLabel!!.setTextColor(resources.getColor(R.color.grey_bottom_bar))
                fourthLabel!!.setTextColor(resources.getColor(R.color.grey_bottom_bar))
                fifthLabel!!.setTextColor(resources.getColor(R.color.grey_bottom_bar))
            }
            R.id.myvideo_fragment -> {
                // The search bar is collapsed and hidden before the search fragment is shown, and
                // searchListener keeps whatever value it had.
                searchView?.clearFocus()
                searchView?.setIconified(true)
                searchView?.visibility = View.GONE
                SearchFragmentHelper.showSearchFragment(supportFragmentManager)
                DrawableCompat.setTint(
                    firstIcon?.drawable!!,
                    ContextCompat.getColor(this@HomeScreen, R.color.grey_bottom_bar)
                )
                DrawableCompat.setTint(
                    secondIcon?.drawable!!,
                    ContextCompat.getColor(this@HomeScreen, R.color.grey_bottom_bar)
                )
                DrawableCompat.setTint(
                    thirdIcon?.drawable!!,
                    ContextCompat.getColor(this@HomeScreen, R.color.red_one)
                )
                DrawableCompat.setTint(
                    fourthIcon?.drawable!!,
                    ContextCompat.getColor(this@HomeScreen, R.color.grey_bottom_bar)
                )
                DrawableCompat.setTint(
                    fifthIcon?.drawable!!,
                    ContextCompat.getColor(this@HomeScreen, R.color.grey_bottom_bar)
                )
                firstLabel!!.setTextColor(resources.getColor(R.color.grey_bottom_bar))
                secondLabel!!.setTextColor(resources.getColor(R.color.grey_bottom_bar))
                thirdLabel!!.setTextColor(resources.getColor(R.color.red_one))
                fourthLabel!!.setTextColor(resources.getColor(R.color.grey_bottom_bar))
                fifthLabel!!.setTextColor(resources.getColor(R.color.grey_bottom_bar))
            }
            R.id.search_fragment -> {
                // The fetched fragment is not stored, so queries would still go to the previous
                // listener while the search bar is hidden.
                SearchFragmentHelper.getSearchFragment(supportFragmentManager)
                searchView?.clearFocus()
                searchView?.setIconified(true)
                searchView?.visibility = View.GONE
                DrawableCompat.setTint(
                    firstIcon?.drawable!!,
                    ContextCompat.getColor(this@HomeScreen, R.color.grey_bottom_bar)
                )
                DrawableCompat.setTint(
                    secondIcon?.drawable!!,
                    ContextCompat.getColor(this@HomeScreen, R.color.grey_bottom_bar)
                )
                DrawableCompat.setTint(
                    thirdIcon?.drawable!!,
                    ContextCompat.getColor(this@HomeScreen, R.color.grey_bottom_bar)
                )
                DrawableCompat.setTint(
                    fourthIcon?.drawable!!,
                    ContextCompat.getColor(this@HomeScreen, R.color.red_one)
                )
                DrawableCompat.setTint(
                    fifthIcon?.drawable!!,
                    ContextCompat.getColor(this@HomeScreen, R.color.grey_bottom_bar)
                )
                firstLabel!!.setTextColor(resources.getColor(R.color.grey_bottom_bar))
                secondLabel!!.setTextColor(resources.getColor(R.color.grey_bottom_bar))
                thirdLabel!!.setTextColor(resources.getColor(R.color.grey_bottom_bar))
                fourthLabel!!.setTextColor(resources.getColor(R.color.red_one))
                fifthLabel!!.setTextColor(resources.getColor(R.color.grey_bottom_bar))
            }
            R.id.recommend_fragment -> {
                // Unlike the other tabs, the search bar's visibility is left unchanged here; it is
                // only collapsed.
                searchView?.clearFocus()
                searchView?.setIconified(true)
                SearchFragmentHelper.showOtherFragment(supportFragmentManager)
                // Queries now go to the fragment tagged OTHER_TAG. The lookup must find a fragment
                // that implements SearchInterface or the cast throws, so this relies on
                // showOtherFragment having made it findable by that tag.
                setSearchListener(supportFragmentManager.findFragmentByTag(SearchFragmentHelper.OTHER_TAG) as SearchInterface)
                DrawableCompat.setTint(
                    firstIcon?.drawable!!,
                    ContextCompat.getColor(this@HomeScreen, R.color.grey_bottom_bar)
                )
                DrawableCompat.setTint(
                    secondIcon?.drawable!!,
                    ContextCompat.getColor(this@HomeScreen, R.color.red_one)
                )
                DrawableCompat.setTint(
                    thirdIcon?.drawable!!,
                    ContextCompat.getColor(this@HomeScreen, R.color.grey_bottom_bar)
                )
                DrawableCompat.setTint(
                    fourthIcon?.drawable!!,
                    ContextCompat.getColor(this@HomeScreen, R.color.grey_bottom_bar)
                )
                DrawableCompat.setTint(
                    fifthIcon?.drawable!!,
                    ContextCompat.getColor(this@HomeScreen, R.color.grey_bottom_bar)
                )
                firstLabel!!.setTextColor(resources.getColor(R.color.grey_bottom_bar))
                secondLabel!!.setTextColor(resources.getColor(R.color.red_one))
                thirdLabel!!.setTextColor(resources.getColor(R.color.grey_bottom_bar))
                fourthLabel!!.setTextColor(resources.getColor(R.color.grey_bottom_bar))
                fifthLabel!!.setTextColor(resources.getColor(R.color.grey_bottom_bar))
            }
            R.id.more_fragment -> {
                // Same state as the offline start in applyThemeColors: search hidden, search
                // fragment removed and fifth tab highlighted, with searchListener left as it was.
                searchView?.clearFocus()
                searchView?.setIconified(true)
                searchView?.visibility = View.GONE
                SearchFragmentHelper.removeSearchFragment(supportFragmentManager)
                DrawableCompat.setTint(
                    firstIcon?.drawable!!,
                    ContextCompat.getColor(this@HomeScreen, R.color.grey_bottom_bar)
                )
                DrawableCompat.setTint(
                    secondIcon?.drawable!!,
                    ContextCompat.getColor(this@HomeScreen, R.color.grey_bottom_bar)
                )
                DrawableCompat.setTint(
                    thirdIcon?.drawable!!,
                    ContextCompat.getColor(this@HomeScreen, R.color.grey_bottom_bar)
                )
                DrawableCompat.setTint(
                    fourthIcon?.drawable!!,
                    ContextCompat.getColor(this@HomeScreen, R.color.grey_bottom_bar)
                )
                DrawableCompat.setTint(
                    fifthIcon?.drawable!!,
                    ContextCompat.getColor(this@HomeScreen, R.color.red_one)
                )
                firstLabel!!.setTextColor(resources.getColor(R.color.grey_bottom_bar))
                secondLabel!!.setTextColor(resources.getColor(R.color.grey_bottom_bar))
                thirdLabel!!.setTextColor(resources.getColor(R.color.grey_bottom_bar))
                fourthLabel!!.setTextColor(resources.getColor(R.color.grey_bottom_bar))
                fifthLabel!!.setTextColor(resources.getColor(R.color.red_one))
            }
            else -> {
                SearchFragmentHelper.removeSearchFragment(supportFragmentManager)
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Results go straight to the base class; no request code is handled in this activity.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
}
