/*
 * Shows the vaccine sessions for one selected day, using the centers, date list, current date and
 * age group passed in the launching intent. onMAMCreate reads those extras, then setupHeader and
 * filterSessions draw the day. The arrow listeners move currentDate one step along dateList and
 * then rerun the same two calls. filterSessions refills the shared detailItems list for the
 * current date and age, and updateAdapter hands that list to the RecyclerView, so detailItems is
 * cleared before each refill.
 */
package com.torvirel.meconnect.covid19vaccine

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.microsoft.intune.mam.client.app.MAMAppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.torvirel.meconnect.R
import com.torvirel.meconnect.covid19vaccine.helpers.CalenderDisplayLogic
import com.torvirel.meconnect.covid19vaccine.helpers.Centers
import com.torvirel.meconnect.web.MeLinksWebViewActivity
import unnamed.DateSlots
import unnamed.VaccineSlotAdapter

class DateDetailActivity : MAMAppCompatActivity() {
    /**
     * Every center with its sessions; this class only reads it, filtering it again on each date
     * change.
     */
    private var centers: ArrayList<Centers> = arrayListOf()
    /**
     * Ordered days the arrows step through; its first and last entries decide which arrows are
     * shown.
     */
    private var dateList: ArrayList<CalenderDisplayLogic> = arrayListOf()
    /**
     * Matched by exact string equality against fullDate and session.date, so all three must use
     * the same date format.
     */
    private var currentDate: String? = null
    private var ageGroup: Int? = null
    private var detailItems: ArrayList<DateSlots> = arrayListOf()
    private var adapter: VaccineSlotAdapter? = null
    private var firstBind: Boolean = true
    override fun onMAMCreate(savedInstanceState: Bundle?) {
        super.onMAMCreate(savedInstanceState)
        setContentView(R.layout.activity_date_detail)
        // A missing extra or one of another type makes this cast throw, so the launching intent
        // must supply both lists.
        centers = intent.getSerializableExtra("SLOT") as ArrayList<Centers>
        dateList = intent.getSerializableExtra("dateList") as ArrayList<CalenderDisplayLogic>
        currentDate = intent.getStringExtra("currentDate")
        // Falls back to 45 when the intent has no ageGroup extra.
        ageGroup = intent.getIntExtra("ageGroup", 45)
        //region header
        setupHeader()
        //endregion
        //region arrow clicks
        setupArrowClicks()
        //endregion
        //filter Sessions and show
        filterSessions()
    }

    private fun setupArrowClicks() {
        findViewById<AppCompatImageView>(R.id.prev_date_arrow).setOnClickListener {
            // Finds currentDate in dateList and steps back one; the arrow is hidden on the first
            // date, so i - 1 stays in range, and if currentDate is not in the list nothing
            // changes.
            for (i in 0 until dateList.size) {
                if (currentDate == dateList[i].fullDate) {
                    currentDate = dateList[i - 1].fullDate
                    break
                }
            }
            // Cleared because filterSessions only appends; without this, moving from day 1 to day
            // 2 would list both days' sessions.
            detailItems.clear()
            setupHeader()
            filterSessions()
        }
        findViewById<AppCompatImageView>(R.id.next_date_arrow).setOnClickListener {
            for (i in 0 until dateList.size) {
                if (currentDate == dateList[i].fullDate) {
                    // The next arrow is hidden on the last date, which keeps i + 1 inside
                    // dateList.
                    currentDate = dateList[i + 1].fullDate
                    break
                }
            }
            detailItems.clear()
            setupHeader()
            filterSessions()
        }
    }

    private fun setupHeader() {
        updateArrowVisibility()
        findViewById<AppCompatTextView>(R.id.txtDate).text = currentDate
        // The listener is set again on every header refresh; it opens the in-app web view with the
        // registration URL under the key link.
        findViewById<MaterialButton>(R.id.bt_submit).setOnClickListener {
            var intent = Intent(this, MeLinksWebViewActivity::class.java)
            intent.putExtra("link", "https://selfregistration.cowin.gov.in/")
            startActivity(intent)
        }
    }

    private fun updateArrowVisibility() {
        // With a single date both arrows end up hidden; an empty dateList would make this index
        // throw.
        if (currentDate == dateList[0].fullDate) {
            findViewById<AppCompatImageView>(R.id.prev_date_arrow).visibility = View.GONE
        } else {
            findViewById<AppCompatImageView>(R.id.prev_date_arrow).visibility = View.VISIBLE
        }
        if (currentDate == dateList[dateList.size - 1].fullDate) {
            findViewById<AppCompatImageView>(R.id.next_date_arrow).visibility = View.GONE
        } else {
            findViewById<AppCompatImageView>(R.id.next_date_arrow).visibility = View.VISIBLE
        }
    }

    private fun filterSessions() {
        for (center in centers) {
            for (session in center.sessions) {
                if (currentDate == session.date) {
                    val minAge = session.minAgeLimit
                    // Exact match: ageGroup 18 keeps a session with minAgeLimit 18 but drops one
                    // with 45.
                    if (ageGroup == minAge) {
                        detailItems.add(
                            DateSlots(
                                session.vaccine,
                                session.minAgeLimit,
                                center.name,
                                center.address,
                                session.availableCapacity,
                                session.availableCapacityDose1,
                                session.availableCapacityDose2,
                                session.slots
                            )
                        )
                    }
                }
            }
        }
        // When no session matches, the empty-state text shows and the registration button is
        // hidden.
        if(detailItems.size==0){
            findViewById<AppCompatTextView>(R.id.txtview_no_data).visibility = View.VISIBLE
            findViewById<MaterialButton>(R.id.bt_submit).visibility = View.GONE
        }else{
            findViewById<AppCompatTextView>(R.id.txtview_no_data).visibility = View.GONE
            findViewById<MaterialButton>(R.id.bt_submit).visibility = View.VISIBLE
        }
        updateAdapter()
    }

    private fun updateAdapter() {
        if (firstBind) {
            adapter = VaccineSlotAdapter(this, detailItems)
            findViewById<RecyclerView>(R.id.detail_activity_recycler_view).adapter = adapter
        } else {
            adapter!!.setDates(detailItems)
        }
    }
}
