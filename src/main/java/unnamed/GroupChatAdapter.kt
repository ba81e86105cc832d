/*
 * Binds group chat messages into a RecyclerView, where each row shows either the current user's
 * bubble or another sender's bubble with a name, time, per-day date header, search highlight and
 * optional translation. The owning activity changes the data through updateMessages,
 * replaceMessages and prependMessage. These change the shared msgArrayList and the
 * translationEnabled flag, then ask for a rebind. setSearchText and clearHighlight adjust
 * searchText and highlightPosition the same way. For another sender's message with no cached
 * convertedMsg, binding may start an asynchronous translation request. Its response fills the row,
 * caches the result on the message and emits the per-language results over the app's socket.
 */
package unnamed

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Build
import android.text.Spannable
import android.text.TextUtils
import android.text.style.BackgroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.torvirel.meconnect.R
import com.torvirel.meconnect.base1.MyApplication
import com.torvirel.meconnect.constants.CustomData
import com.torvirel.meconnect.mechat.GroupChatActivity
import com.torvirel.meconnect.mechat.helpers.ApiService
import com.torvirel.meconnect.mechat.models.response.group.GroupChatMessageResponse
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.ResponseBody
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * The list passed in is kept as the same object, so the mutation methods below change the caller's
 * list too, and rows are addressed by their index in it. userID decides which side a message is
 * drawn on. activity supplies the language codes, the language list and the target language name
 * used for translation.
 */
class GroupChatAdapter(
    var context : Context,
    val msgArrayList: ArrayList<GroupChatMessageResponse>,
    private val userID: String,
    val adapterOnClick: (String) -> Unit,
    val msgOnClick: (GroupChatMessageResponse) -> Unit,
    private val msgOnLongClick: (GroupChatMessageResponse) -> Boolean,
    val activity : GroupChatActivity,
) : RecyclerView.Adapter<GroupChatAdapter.MessageViewHolder>() {
    /**
     * The lowercased, trimmed query set by setSearchText. When it is null or empty, binding
     * applies no highlight span.
     */
    var searchText: String? = null
    /**
     * The adapter position of the row that plays the fade highlight when it is bound.
     * clearHighlight resets it to null.
     */
    var highlightPosition: Int? = null
    /**
     * The position recorded by the last long press. A tap acts only on the row at this position,
     * and the tap does not clear it.
     */
    private var selectedPosition: Int ? = null

    private var preferences: SharedPreferences? = null
    /**
     * Gates translation requests during binding. updateMessages and replaceMessages set it from
     * their argument, and prependMessage turns it off. Rows bound after a single prepend therefore
     * send no request until the next update or replace.
     */
    private var translationEnabled = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder {
        // Every row inflates the same layout, which holds both the self and the other bubble, and
        // binding hides one of them. attachToRoot is false because RecyclerView attaches the view
        // itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_group_message_list, parent, false)
        return MessageViewHolder(view)
    }

    /**
     * Binds one row in a fixed order: the date header from comparing this message's local day with
     * the next row's, the optional highlight fade, the click handlers, and then either the self
     * bubble or the other bubble with sender name, translation and search span.
     */
    @SuppressLint("SimpleDateFormat", "NotifyDataSetChanged")
    override fun onBindViewHolder(holder: MessageViewHolder, position: Int) {
        val message = msgArrayList[position]

        var nextMessage: GroupChatMessageResponse
        // The last row compares with itself, so it always sees equal days and takes the equal-day
        // branch below.
        if(position == msgArrayList.size - 1){
            nextMessage = msgArrayList[position]
        }
        else{
            nextMessage = msgArrayList[position+1]
        }

        // Server timestamps are read as UTC. Because the 'Z' is matched only as a literal
        // character, the explicit UTC zone is what fixes the instant.
        val dateFormat1 = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
        dateFormat1.timeZone = TimeZone.getTimeZone("UTC")
        var parsedDate1 = dateFormat1.parse(message.timestamp)
        var parsedDate2 = dateFormat1.parse(nextMessage.timestamp)

        // These formatters have no zone set, so they use the device's default zone and every
        // displayed value is local time. fDisplay is the header text, with an abbreviated month
        // name.
        var dateFormat = SimpleDateFormat("dd-MMM-yyyy")
        val fDisplay: String = dateFormat.format(parsedDate1)

        var dateFormat3 = SimpleDateFormat("dd/MM/yyyy")
        val date1Display: String = dateFormat3.format(parsedDate1)

        // This gives 12-hour time with an AM/PM marker, shown beside the bubble.
        val dateFormatt = SimpleDateFormat("hh:mm aa")
        val timetoDisplay: String = dateFormatt.format(parsedDate1)

        var dateFormat2 = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
        val date2Display: String = dateFormat2.format(parsedDate2)

        // Formatting to dd/MM/yyyy and parsing back drops the time of day, so the comparisons
        // below work on local calendar days. For example, two messages a few minutes apart on
        // either side of local midnight get different day values.
        val simpledateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
        parsedDate1 = simpledateFormat.parse(date1Display)
        parsedDate2 = simpledateFormat.parse(date2Display)

        // Today's local date is cut down the same way, so it compares equal to any message sent
        // today.
        val simpledateFormatToday = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
        val dateToday = Date()
        val todayDate = simpledateFormat.format(dateToday)
        val parsedToday = simpledateFormatToday.parse(todayDate)

        // The header shows when this row's day differs from the next row's day, so each run of
        // same-day rows gets one header, on its highest-index row. Example: rows 0 and 1 are from
        // today, and row 2, the last row, is from an earlier day. Row 0 shows no header, row 1
        // shows "Today" and row 2 shows its date.
        if (parsedDate1.compareTo(parsedDate2) > 0 || parsedDate1.compareTo(parsedDate2) < 0) {
            holder.dateHeader.visibility = View.VISIBLE
            if (parsedDate1.compareTo(parsedToday) != 0) { //Read Date and compare with current date
                holder.dateHeader.text = fDisplay
            } else {
                Log.d("Response", "Date1 is equal to Date2")
                holder.dateHeader.text = "Today"
            }
        }
        else if (parsedDate1.compareTo(parsedDate2) == 0) {
            // The header is hidden first because a recycled view may still carry one from another
            // row. The last row has no following row to compare with, so it gets a header anyway.
            holder.dateHeader.visibility = View.GONE
            if(msgArrayList.size-1==position){
                holder.dateHeader.visibility = View.VISIBLE

                if (parsedDate1.compareTo(parsedToday) != 0) { //Read Date and compare with current date
                    holder.dateHeader.text = fDisplay
                } else {
                    Log.d("Response", "Date1 is equal to Date2")
                    holder.dateHeader.text = "Today"
                }
            }
        }


        // The row fades from light blue to transparent over 1000 ms each time it is bound while
        // highlightPosition matches it.
        if (highlightPosition != null && highlightPosition == position) {
            val colorFrom = Color.parseColor("#9BE7FF")
            val animator  = ObjectAnimator.ofObject(holder.highlightLayout, "backgroundColor", ArgbEvaluator(), colorFrom, Color.TRANSPARENT)
            animator.duration = 1000
            animator.start()
        }

        // The lambda keeps the position as it was at bind time. A tap does nothing unless a long
        // press on this row set selectedPosition first. In that case the background is reset to
        // transparent and msgOnClick receives the message.
        holder.highlightLayout.setOnClickListener {
            if (selectedPosition != null && selectedPosition == position) {
                holder.highlightLayout.setBackgroundColor(Color.parseColor("#00000000"))
                msgOnClick(msgArrayList[position])
            }
        }
        // The long click returns whatever msgOnLongClick returns, so that callback decides whether
        // the press is consumed.
        holder.highlightLayout.setOnLongClickListener {
            selectedPosition = position
            msgOnLongClick(msgArrayList[position])
        }

        // Messages whose fromId equals userID go into the self bubble with selfTimeText. All other
        // messages use the other bubble with sender name and translation.
        if (message.fromId == userID) {
            holder.selfMessageText.text = message.text
            holder.otherMessageLayout.visibility = View.GONE
            holder.selfMessageLayout.visibility = View.VISIBLE
            holder.selfTimeText.text = timetoDisplay

            // Search matching is case-insensitive. searchText is already lowercased and trimmed by
            // setSearchText, and the message is lowercased here without trimming.
            val msg = message.text.lowercase(Locale.ROOT)
            // Check if the message contains the searchText
            if (!TextUtils.isEmpty(searchText)) {
                if(msg.contains(searchText.toString(), ignoreCase = true)) {
                    // The match index comes from the lowercased copy and is used as the
                    // span start in the original message.text.
                    val startIndexOfLink = msg.indexOf(searchText.toString())
                    // The span is built on the original text, so the shown casing is kept. For
                    // example, the query "hi" in "Oh Hi" gives index 3, and the span covers 3 to
                    // 5, over "Hi".
                    val spannableBuilder = Spannable.Factory.getInstance().newSpannable(message.text)

                    spannableBuilder.setSpan(
                        BackgroundColorSpan(Color.parseColor("#87cefa")),
                        startIndexOfLink,
                        startIndexOfLink + searchText.toString().length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    holder.selfMessageText.setText(
                        spannableBuilder,
                        TextView.BufferType.SPANNABLE
                    )
                }
                holder.otherMessageText.text = message.text
            } else {
                // Setting plain text here removes any span left on a recycled view by an earlier
                // search.
                holder.selfMessageText.text = message.text
            }

        } else {
            holder.otherMessageLayout.visibility = View.VISIBLE
            holder.otherMessageText.text = message.text
            holder.selfMessageLayout.visibility = View.GONE

            @Suppress("NAME_SHADOWING")
            if (message.convertedMsg == "") {
                holder.translatedText.visibility = View.GONE
                holder.translateIcon.visibility = View.GONE
                holder.translateDivider.visibility = View.GONE
                if(translationEnabled){
                    try {
                        // The runnable starts on a new thread, but its body is posted straight
                        // back to the UI thread. The network work itself runs asynchronously
                        // through Retrofit's enqueue. context is cast to Activity to reach
                        // runOnUiThread.
                        val translateRunnable = Runnable {
                            (context as Activity).runOnUiThread {
                                // Builds the Retrofit service for the translation endpoint on each
                                // request.
                                val retrofit = RetrofitClient3.getRetrofit("https://api.cognitive.microsofttranslator.com/")
                                val apiService = retrofit!!.create(ApiService::class.java)
                                // The message text is escaped so quotes or backslashes keep the JSON valid
                                val jsonObj = "[\n" +
                                        " {\n" +
                                        "\"Text\":" + JSONObject.quote(message.text + " ") +
                                        "\n}\n" +
                                        "]"

                                // For a message "hi", the body is a one-element JSON array whose
                                // Text is "hi " with the appended space.
                                val body =
                                    RequestBody.create("application/json".toMediaTypeOrNull(), jsonObj)
                                preferences = context.getSharedPreferences(
                                    "MeChat",
                                    Context.MODE_PRIVATE
                                )
                                PreferencesStore.getEncrypted("en")

                                // When offline, no request is sent and a toast is shown. Nothing
                                // is cached, so the next bind of this message tries again.
                                if (NetworkUtils.isOnline(context)) {
                                    try {

                                        // The value 3.0 and the activity's language codes go to
                                        // GetTranslate. If getLanguageCodes returns null,
                                        // translateCall is null and the !! throws; the catch below
                                        // then prints it, and no request is sent.
                                        val translateCall =
                                            activity.getLanguageCodes()?.let {
                                                apiService.GetTranslate(
                                                    3.0,
                                                    it,body)
                                            }

                                        translateCall!!.enqueue(object : Callback<ResponseBody?> {
                                            override fun onResponse(
                                                call: Call<ResponseBody?>,
                                                response: Response<ResponseBody?>
                                            ) {
                                                try {
                                                    // Only status 200 is parsed. Any other status hides
                                                    // the translation row.
                                                    if (response.code() == 200) {
                                                        Log.d("Response trns", response.toString())
                                                        val finalResponse =
                                                            response.body()!!.string()
                                                        // The body is read as a JSON array whose first
                                                        // object holds a "translations" array, with one
                                                        // entry per target language carrying "to" and
                                                        // "text".
                                                        val jsonArrayTranslated: JSONArray = JSONArray(
                                                            finalResponse
                                                        ).getJSONObject(0)
                                                            .getJSONArray("translations")

                                                        val responseSize = jsonArrayTranslated.length()
                                                        var convertedText = ""

                                                        // Search langCode from languages collection then extract its langName then compare from json fields
                                                        var res = Gson().toJson(message)
                                                        // This JSON copy of the message, minus "_id",
                                                        // gathers one "convertedMsg"+langName field per
                                                        // matched translation. For example, a "to" of "fr"
                                                        // matching an entry with langName "French" adds
                                                        // convertedMsgFrench.
                                                        var jsonobj = JSONObject(res)
                                                        jsonobj.remove("_id")
                                                        // Each translation is checked against every entry of
                                                        // the activity's language list, and the list is
                                                        // fetched again for each index. If several
                                                        // translations match the activity's current language
                                                        // name, the last one wins.
                                                        for (t in 0 until responseSize) {
                                                            var count = activity.getLanguagesArray()!!
                                                                .length()
                                                            for (i1 in 0 until count) {
                                                                var languageJson = activity.getLanguagesArray()!!
                                                                    .get(i1)
                                                                    .toString()

                                                                val language: JSONObject =
                                                                    JSONObject(languageJson)

                                                                if (language.getString("langCode") == jsonArrayTranslated.getJSONObject(
                                                                        t
                                                                    ).getString("to")
                                                                ) {
                                                                    Log.d(
                                                                        "TAGGER",
                                                                        jsonArrayTranslated.getJSONObject(t)
                                                                            .getString("text") + "-" + language.getString(
                                                                            "langName"
                                                                        )
                                                                    )

                                                                    jsonobj.put(
                                                                        "convertedMsg" + language.getString(
                                                                            "langName"
                                                                        ), jsonArrayTranslated.getJSONObject(t)
                                                                            .getString("text")
                                                                    )

                                                                    // convertedText stays empty when no translation
                                                                    // matches the activity's language name.
                                                                    if (language.getString("langName") == activity.getLanguageName()) {
                                                                        convertedText = jsonArrayTranslated.getJSONObject(t).getString("text")


                                                                    }

                                                                }
                                                            }

                                                        }

                                                        Log.d("Adapter Response", jsonobj.toString())

                                                        // The socket is read from a MyApplication object
                                                        // made here, and the emit runs only on API 24 and
                                                        // above.
                                                        val app = MyApplication()
                                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                                            val socket = app.socketInstance!!
                                                            socket.emit(
                                                                "FromUI:UpdateConvertedGroupText",
                                                                jsonobj
                                                            )


                                                        }

                                                        // A translation identical to the original hides the
                                                        // row. Otherwise it is shown and cached in
                                                        // convertedMsg, so later binds take the cached
                                                        // branch and send no new request. If the row now
                                                        // shows another message, only the cache is set.
                                                        if (msgArrayList.getOrNull(holder.adapterPosition) !== message) {
                                                            // The check above compares by identity. A holder
                                                            // with no position (-1) gets null from getOrNull, so
                                                            // it counts as showing another message. In that case
                                                            // a translation equal to the text is not cached, and
                                                            // later binds request it again.
                                                            if (convertedText != message.text) message.convertedMsg = convertedText
                                                        } else if (convertedText == message.text) {
                                                            holder.translatedText.visibility =
                                                                View.GONE
                                                            holder.translateIcon.visibility =
                                                                View.GONE
                                                            holder.translateDivider.visibility =
                                                                View.GONE
                                                        } else {
                                                            holder.translatedText.visibility =
                                                                View.VISIBLE
                                                            holder.translateIcon.visibility =
                                                                View.VISIBLE
                                                            holder.translateDivider.visibility =
                                                                View.VISIBLE
                                                            holder.translatedText.text =
                                                                convertedText
                                                            message.convertedMsg = convertedText
                                                        }


                                                    } else {
                                                        holder.translatedText.visibility =
                                                            View.GONE
                                                        holder.translateIcon.visibility =
                                                            View.GONE
                                                        holder.translateDivider.visibility =
                                                            View.GONE
                                                    }
                                                } catch (e: Exception) {
                                                    // Parsing errors, missing JSON fields or a null
                                                    // socket end up here. They are printed, and any row
                                                    // changes made before the failure stay.
                                                    e.printStackTrace()
                                                }
                                            }

                                            override fun onFailure(
                                                call: Call<ResponseBody?>,
                                                t: Throwable
                                            ) {
                                                // A failed call only logs. convertedMsg stays empty,
                                                // so the next bind of this message requests again.
                                                Log.d("Response", "" + t.message)
                                            }

                                        })
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                } else {

                                    (context as Activity).runOnUiThread {
                                        CustomData.showToast(
                                            context,
                                            context.getString(R.string.no_internet)
                                        )
                                    }

                                }
                            }
                        }
                        Thread(translateRunnable).start()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } else {
                val convertedTxt = message.convertedMsg
                // The cached branch sends no request. Trimming means a cached value that differs
                // from the text only by surrounding whitespace is hidden, as "hi " against "hi".
                if (convertedTxt.trim() == message.text) {
                    holder.translatedText.visibility = View.GONE
                    holder.translateIcon.visibility = View.GONE
                    holder.translateDivider.visibility = View.GONE
                } else {
                    holder.translatedText.visibility = View.VISIBLE
                    holder.translateIcon.visibility = View.VISIBLE
                    holder.translateDivider.visibility = View.VISIBLE
                    holder.translatedText.text = message.convertedMsg
                }

            }

            holder.timeText.text = timetoDisplay
            holder.senderName.visibility = View.VISIBLE
            // The sender name is shown with surrounding whitespace removed.
            holder.senderName.text = message.fromUserName.trim()


            // Matching works as in the self branch. There is no else here, so with no query the
            // plain text set above stays.
            val msg = message.text.lowercase(Locale.ROOT)

            // Check if the message contains the searchText
            if (!TextUtils.isEmpty(searchText)) {
                if(msg.contains(searchText.toString(), ignoreCase = true)) {
                    // searchText cannot be null here, because TextUtils.isEmpty returned false
                    // just above.
                    val startIndexOfLink = msg.indexOf(searchText!!)
                    val spannableBuilder = Spannable.Factory.getInstance().newSpannable(message.text)

                    spannableBuilder.setSpan(
                        BackgroundColorSpan(Color.parseColor("#87cefa")),
                        startIndexOfLink,
                        startIndexOfLink + searchText.toString().length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    holder.otherMessageText.setText(
                        spannableBuilder,
                        TextView.BufferType.SPANNABLE
                    )
                }
            }
        }
        holder.translateIcon.setOnClickListener {
            // Passes whatever translated text the row currently shows, even an empty string, to
            // adapterOnClick.
            adapterOnClick.invoke(holder.translatedText.text.toString())
        }

    }



    /**
     * Appends to the end of the list, takes the translation flag for later binds from translate,
     * and rebinds every row through the adapter passed in.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateMessages(updatedUserArrayList: ArrayList<GroupChatMessageResponse>, groupChatActivityAdapter: GroupChatAdapter, translate:Boolean) {

        msgArrayList.addAll(updatedUserArrayList)
        translationEnabled = translate
        groupChatActivityAdapter.notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun replaceMessages(updatedUserArrayList: ArrayList<GroupChatMessageResponse>, groupChatActivityAdapter: GroupChatAdapter, translate:Boolean) {
        // Clears and refills the list in place, so anything else holding msgArrayList sees the new
        // messages.
        msgArrayList.clear()
        msgArrayList.addAll(updatedUserArrayList)
        translationEnabled = translate
        groupChatActivityAdapter.notifyDataSetChanged()
    }

    /**
     * Lowercases and trims the query, then rebinds
     * every row so the highlight spans update.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setSearchText(groupChatActivityAdapter: GroupChatAdapter, searchQuery: String) {
        // For example, "  Hi " becomes "hi". A query that trims to "" counts as empty, so no span
        // is applied.
        searchText = searchQuery.lowercase(Locale.ROOT).trim()
        groupChatActivityAdapter.notifyDataSetChanged()
    }

    /**
     * Inserts at index 0 and notifies only that insertion, so rows already bound are not rebound.
     * Translation is turned off first, so the new row is bound without a request.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun prependMessage(msgPacket: GroupChatMessageResponse, groupChatActivityAdapter: GroupChatAdapter) {
        msgArrayList.add(0, msgPacket)
        this.translationEnabled = false
        groupChatActivityAdapter.notifyItemInserted(0)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun clearHighlight(groupChatActivityAdapter: GroupChatAdapter) {
        // Drops both the fade target and the query. The full rebind then sets every row back to
        // plain text.
        highlightPosition = null
        searchText = null
        groupChatActivityAdapter.notifyDataSetChanged()
    }


    override fun getItemCount(): Int {
        // The row count is the list size, so the mutation methods above must notify after each
        // change to keep the two in step.
        return msgArrayList.size
    }

    /**
     * Looks up each row's child views once when the row is inflated. Both bubble layouts and the
     * date header exist in every row, and binding switches their visibility.
     */
    @SuppressLint("NotifyDataSetChanged")
    class MessageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val selfMessageLayout : ConstraintLayout = itemView.findViewById(R.id.selfMessageLayout)
        val selfMessageText: TextView = itemView.findViewById(R.id.selfMessageTextView)
        val selfTimeText: TextView = itemView.findViewById(R.id.selfTimeTextView)

        val otherMessageLayout : ConstraintLayout = itemView.findViewById(R.id.otherMessageLayout)
        val otherMessageText: TextView = itemView.findViewById(R.id.otherMessageTextView)
        val senderName: TextView = itemView.findViewById(R.id.senderNameTextView)
        val translatedText: TextView = itemView.findViewById(R.id.translatedTextView)
        val timeText: TextView = itemView.findViewById(R.id.timeTextView)
        val translateIcon: ImageView = itemView.findViewById(R.id.translateImageView)
        /**
         * This layout takes the fade animation, the tap and the long press for the whole row.
         */
        val highlightLayout : ConstraintLayout = itemView.findViewById(R.id.messageLayout)
        val dateHeader: TextView = itemView.findViewById(R.id.dateHeaderView)
        val translateDivider: View = itemView.findViewById(R.id.translateDivider)

    }
}
