/*
 * Binds chat messages into RecyclerView rows, each inflated from one layout that holds both an
 * outgoing and an incoming bubble, showing one side depending on whether the message's
 * fromUserName equals userID. For each row, onBindViewHolder converts the UTC timestamp to a
 * device-local calendar day and compares it with the item at the next index to decide whether a
 * date header appears. The fields highlightPosition, searchQuery and translateEnabled are changed
 * by the public methods, which then notify the adapter, and are read on the next bind to drive the
 * fade, the search span and translation requests. An incoming message with an empty convertedMsg
 * may trigger an asynchronous translation request while translateEnabled is true. The result is
 * stored back on the message and emitted over the socket, so later binds show the stored text
 * instead of asking again.
 */
package unnamed

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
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
import com.torvirel.meconnect.mechat.helpers.ApiService
import com.torvirel.meconnect.mechat.models.response.getallmessage.GetAllMessageRespObject

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.ResponseBody

import org.json.JSONArray
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

/**
 * The adapter mutates the caller's list in place. adapterOnClick receives the current text of the
 * translated view when the translate icon is tapped, msgOnClick receives the tapped message, and
 * msgOnLongClick's Boolean becomes the long-click listener's result, so returning true marks the
 * event consumed.
 */
class MessageAdapter(
    var context: Context,
    var msgArrayList: ArrayList<GetAllMessageRespObject>,
    private var userID: String,
    val adapterOnClick: (String) -> Unit,
    val msgOnClick: (GetAllMessageRespObject) -> Unit,
    private val msgOnLongClick: (GetAllMessageRespObject) -> Boolean
    ) :
    RecyclerView.Adapter<MessageAdapter.ChatViewHolder>() {
    private var preferences: SharedPreferences? = null
    /**
     * Index of the row whose background plays the fade on bind. Null means no row fades, and
     * clearHighlight sets it back to null.
     */
    private var highlightPosition: Int? = null
    /**
     * Held lowercased and trimmed by setSearchQuery. When it is null or empty, rows show plain
     * text with no match span.
     */
    private var searchQuery: String? = null
    private var clickedPosition: Int? = null
    /**
     * Set by updateMessages and reset to false by addMessage and updateMessage, so translation
     * requests start only on binds that follow a bulk update made with it enabled.
     */
    private var translateEnabled = false

    /**
     * Holds the views of both bubbles. onBindViewHolder toggles their visibility, so the same
     * layout serves sent and received messages.
     */
    class ChatViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val senderLayout: ConstraintLayout = itemView.findViewById(R.id.linearLayout1)
        val senderText: TextView = itemView.findViewById(R.id.sender_name)
        val senderTime: TextView = itemView.findViewById(R.id.sender_time_text)
        val receiverLayout: ConstraintLayout = itemView.findViewById(R.id.linearLayout2)
        val receiverText: TextView = itemView.findViewById(R.id.receiver_name)
        val translatedText: TextView = itemView.findViewById(R.id.translated_text)
        val receiverTime: TextView = itemView.findViewById(R.id.receiver_time_text)
        val translateIcon: ImageView = itemView.findViewById(R.id.translate)
        val highlightLayout: ConstraintLayout = itemView.findViewById(R.id.highlited_chat)
        val dateText: TextView = itemView.findViewById(R.id.date_text)
        val divider: View =
            itemView.findViewById(R.id.divider)
    }

    /**
     * Appends the new items after the existing entries rather than replacing them, then redraws
     * every row through the adapter passed in.
     */
    fun updateMessages(
        updatedUserArrayList: ArrayList<GetAllMessageRespObject>,
        chatActivityAdapter: MessageAdapter, translateEnabled: Boolean
    ) {
        this.msgArrayList!!.addAll(updatedUserArrayList)
        this.translateEnabled = translateEnabled
        chatActivityAdapter.notifyDataSetChanged()
    }


    /**
     * Works out the date header, the highlight fade and the click listeners, then fills either the
     * outgoing or the incoming bubble, adding the search span and translation where they apply.
     */
    override fun onBindViewHolder(holder: ChatViewHolder, position: Int) {
        var fromDate: SimpleDateFormat
        var date: Date? = null
        val message = msgArrayList!![position]
        val nextMessage: GetAllMessageRespObject
        // The last item is compared with itself, so its two days are always equal and its header
        // stays hidden.
        if (position == msgArrayList!!.size - 1) {
            nextMessage = msgArrayList!![position]
        } else {
            nextMessage = msgArrayList!![position + 1]
        }

        // Timestamps are read as UTC with milliseconds and a literal Z. A timestamp in another
        // shape makes parse throw, and nothing in this method catches it.
        fromDate = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
        fromDate.timeZone = TimeZone.getTimeZone("UTC")
        date = fromDate.parse(message.timestamp)
        var nextDate: Date? = fromDate.parse(nextMessage.timestamp)
        // These formatters use the device locale and time zone. sdf gives the header text, and
        // sdf3 gives the bubble time, such as "02:05 PM".
        val sdf = SimpleDateFormat("dd-MMM-yyyy")
        val sdf2 = SimpleDateFormat("dd/MM/yyyy")
        val sdf3 = SimpleDateFormat("hh:mm aa")
        val dateFormatDatabase= SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())

        // Formatting to dd/MM/yyyy and parsing back strips the time of day, so the comparison
        // below is by local calendar day. For example, at UTC+8, timestamps of 10:00 and 18:00 UTC
        // on the same day become 18:00 and 02:00 the next day, so the header shows.
        var nextItemDate: String = dateFormatDatabase.format(nextDate)
        var itemDate: String = sdf2.format(date)
        val timeText: String = sdf3.format(date)


        date = dateFormatDatabase.parse(itemDate)
        nextDate = dateFormatDatabase.parse(nextItemDate)


        // Today is truncated in the same way, so the equality test below matches a message sent at
        // any time today.
        var todayDate: String = dateFormatDatabase.format(Date())
        val currentDate = dateFormatDatabase.parse(todayDate)


        // A nonzero comparison in either direction means the two items fall on different days.
        // Both branches set visibility explicitly because recycled rows keep the state of their
        // previous bind.
        if (date.compareTo(nextDate) < 0 || date.compareTo(nextDate) > 0) {
            holder.dateText.visibility = View.VISIBLE
            holder.dateText.text = if(date.compareTo(currentDate) == 0){
                Log.d("Response","Date1 is equal to Date2")
                "Today"
            }else{
                sdf.format(date)
            }
        } else if (date.compareTo(nextDate) == 0) {
            holder.dateText.visibility = View.GONE
        }

        // The row fades from light blue to fully transparent over 1000 ms. This repeats on
        // every bind of this position until clearHighlight resets highlightPosition.
        if (highlightPosition != null && highlightPosition!! == position) {
            // Highlight the message
            val colorFrom = Color.parseColor("#9BE7FF")
            val colorTo = Color.TRANSPARENT

            // Define the animator to animate the background color
            val animator = ObjectAnimator.ofObject(holder.highlightLayout, "backgroundColor", ArgbEvaluator(), colorFrom, colorTo)
            animator.setDuration(1000)
            // Start the animation
            animator.start()
        }

        // The listener is set again on every bind and captures this bind's position, so a recycled
        // row acts on the message it currently shows.
        holder.highlightLayout.setOnClickListener(  // on click event
            object : View.OnClickListener {
                override fun onClick(v: View) {
                    // A click records this row's position in clickedPosition and then acts only
                    // when it equals this row's position.
                    clickedPosition = position
                    clickedPosition?.let { clickedPosition ->
                        if (clickedPosition == position) {
                            // Clears any background colour left by the fade before handing the
                            // message to msgOnClick.
                            holder.highlightLayout.setBackgroundColor(Color.parseColor("#00000000"))
                            msgOnClick(msgArrayList!![position])
                        }
                    }
                }
            }
        )

        // The callback's result decides whether the long click is consumed.
        holder.highlightLayout.setOnLongClickListener {
            msgOnLongClick(msgArrayList!![position])
        }

        // A message counts as outgoing only when its fromUserName equals userID exactly. Every
        // other message is drawn in the receiver bubble.
        if (message.fromUserName == userID) {
            holder.senderText.text = message.text
            holder.receiverLayout.visibility = View.GONE
            holder.senderLayout.visibility = View.VISIBLE
            holder.senderTime.text = timeText

            // Lowercasing with Locale.ROOT matches how setSearchQuery normalises the query, so
            // contains and indexOf use the same case rules.
            val lowercaseString: String = message.text.lowercase(Locale.ROOT)
            val normalisedString = lowercaseString.trim()
            // With no query, the plain text is set again, replacing any span left from an earlier
            // bind of this view.
            if (TextUtils.isEmpty(searchQuery)) {
                holder.senderText.text = message.text
            } else {
                // The match test ignores case on the trimmed text, and only the first occurrence
                // is highlighted.
                val flag =
                    normalisedString.contains("$searchQuery", true)
                if (flag) {
                    // The match position is taken from the lowercased text before trimming, so it
                    // lines up with the original text the span is applied to. For "Hello World" and
                    // query "world", startPos is 6 and endPos 11, so "World" is highlighted.
                    val startPos = lowercaseString.indexOf(
                        "$searchQuery", 0, false
                    )
                    val endPos = startPos + "$searchQuery".length
                    val spannable: Spannable = Spannable.Factory.getInstance()
                        .newSpannable(message.text)
                    spannable.setSpan(
                        BackgroundColorSpan(Color.parseColor("#87cefa")),
                        startPos,
                        endPos,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    holder.senderText.setText(spannable, TextView.BufferType.SPANNABLE)
                }
                holder.receiverText.text = message.text

            }
        } else {
            holder.receiverLayout.visibility = View.VISIBLE
            holder.receiverText.text = message.text
            holder.senderLayout.visibility = View.GONE


            // An empty convertedMsg means no translation has been stored yet. The translated views
            // are hidden first, so a recycled row does not keep showing the previous message's
            // translation.
            if (message.convertedMsg == "") {
                holder.translatedText.visibility = View.GONE
                holder.translateIcon.visibility = View.GONE
                holder.divider.visibility = View.GONE
                if(translateEnabled) {
                    try {
                        // Translate the received text and share the result through the socket
                        val thread = Thread {
                            (context as Activity).runOnUiThread {
                                val retrofit: Retrofit = RetrofitClient3.getRetrofit("https://api.cognitive.microsofttranslator.com/")!!
                                val service = retrofit.create(ApiService::class.java)
                                // The body is a JSON array holding one object whose Text is the
                                // message plus a trailing space. The translated result is trimmed
                                // before use.
                                val json = JSONArray().put(JSONObject().put("Text", message.text + " ")).toString()
                                val body = RequestBody.create(
                                    "application/json".toMediaTypeOrNull(),
                                    json
                                )

                                preferences = context.getSharedPreferences("MeChat", Context.MODE_PRIVATE)


                                // The value returned for "en" is passed as the second argument of
                                // GetTranslate. If it is null, the non-null assertion throws
                                // inside the surrounding try and the exception is only printed.
                                val url = PreferencesStore.getEncrypted("en")
                                // When there is no connection, a toast is shown and no request is
                                // made.
                                if (NetworkUtils.isConnected(context)) {
                                    try {
                                        val call = service.GetTranslate(3.0, url!!, body)
                                        call.enqueue(object :
                                            Callback<ResponseBody> {
                                            override fun onResponse(
                                                call: Call<ResponseBody>,
                                                response: Response<ResponseBody>
                                            ) {
                                                try {
                                                    if (response.code() == 200) {
                                                        Log.d("Response trns", ""+response)


                                                        // The first translations entry of the first array
                                                        // element is expected, for example
                                                        // [{"translations":[{"text":"Hola"}]}] gives "Hola".
                                                        // A missing key or empty array throws a
                                                        // JSONException, which the catch below prints.
                                                        val jsonResponse = response.body()!!.string()

                                                        val firstElement =
                                                            JSONArray(jsonResponse).getJSONObject(0)
                                                        val translations =
                                                            firstElement.getJSONArray("translations")
                                                                .getJSONObject(0)
                                                        Log.d("Response", ""+translations)
                                                        val translated_text =
                                                            translations.getString("text")

                                                        val cleanedText =
                                                            translated_text.trim()

                                                        // The result is written onto the message object held
                                                        // in the list, so later binds of this item take the
                                                        // stored-translation branch and send no new request.
                                                        message.convertedMsg = cleanedText
                                                        // The message is serialised with Gson, its _id is
                                                        // removed, and it is emitted as
                                                        // FromUI:UpdateConvertedText. The emit happens only
                                                        // on API 24 and above; below that, nothing is sent.
                                                        val gson = Gson()
                                                        val receivedObject =
                                                            gson.toJson(message)
                                                        val jsonObject = JSONObject(receivedObject)
                                                        jsonObject.remove("_id")
                                                        Log.d("Adapter Response",""+jsonObject)

                                                            val app = MyApplication()
                                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                                                app.socketInstance!!.emit("FromUI:UpdateConvertedText", jsonObject)
                                                            }

                                                        // A translation that equals the original text after
                                                        // trimming is hidden rather than shown twice.
                                                        if (cleanedText != message.text) {
                                                            holder.translatedText.visibility =
                                                                View.VISIBLE
                                                            holder.translateIcon.visibility =
                                                                View.VISIBLE
                                                            holder.divider.visibility =
                                                                View.VISIBLE
                                                            holder.translatedText.text =
                                                                cleanedText
                                                        } else {
                                                            holder.translatedText.visibility =
                                                                View.GONE
                                                            holder.translateIcon.visibility =
                                                                View.GONE
                                                            holder.divider.visibility =
                                                                View.GONE
                                                        }
                                                    } else {
                                                        Log.d(
                                                            "Response trns",
                                                            "the Translator api gave 401"
                                                        )

                                                    }
                                                } catch (e: Exception) {
                                                    e.printStackTrace()
                                                }
                                            }

                                            // A failure is only logged. convertedMsg stays empty,
                                            // so a later bind with translateEnabled true sends the
                                            // request again.
                                            override fun onFailure(
                                                call: Call<ResponseBody?>,
                                                t: Throwable
                                            ) {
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
                                            context.getString(R.string.network_check_warning)
                                        )
                                    }
                                }


                            }
                        }
                        thread.start()
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }

            } else {
                // The stored translation is compared with the original after trimming but is
                // displayed untrimmed.
                val translation: String = message.convertedMsg

                val cleanedText = translation.trim()
                if (cleanedText != message.text) {
                    holder.translatedText.visibility =
                        View.VISIBLE
                    holder.translateIcon.visibility =
                        View.VISIBLE
                    holder.divider.visibility =
                        View.VISIBLE
                    holder.translatedText.text =
                        message.convertedMsg
                } else {
                    holder.translatedText.visibility =
                        View.GONE
                    holder.translateIcon.visibility =
                        View.GONE
                    holder.divider.visibility =
                        View.GONE
                }
            }

            holder.receiverTime.text = timeText
            val lowercaseString: String = message.text.lowercase(Locale.ROOT)
            val normalisedString = lowercaseString.trim()
            // This uses the same span logic as the outgoing branch. No else is needed because
            // receiverText was already reset to plain text above.
            if (!TextUtils.isEmpty(searchQuery)) {
                val flag =
                    normalisedString.contains("$searchQuery", true)
                if (flag) {
                    val startPos = lowercaseString.indexOf(
                        "$searchQuery", 0, false
                    )
                    val endPos = startPos + "$searchQuery".length
                    val spannable: Spannable = Spannable.Factory.getInstance()
                        .newSpannable(message.text)
                    spannable.setSpan(
                        BackgroundColorSpan(Color.parseColor("#87cefa")),
                        startPos,
                        endPos,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    holder.receiverText.setText(spannable, TextView.BufferType.SPANNABLE)
                }
            }
        }

        // Passes whatever text the translated view currently holds, which is an empty or stale
        // value when no translation has been shown.
        holder.translateIcon.setOnClickListener {
            adapterOnClick(holder.translatedText.text.toString())
        }
    }



    /**
     * Every view type inflates the same layout, and onBindViewHolder decides which bubble is
     * visible.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.sender_message_layout, parent, false)
        return ChatViewHolder(view)
    }

    /**
     * Clears both the fade row and the search query, then redraws every row through the adapter
     * passed in, which removes the spans.
     */
    fun clearHighlight(chatActivityAdapter: MessageAdapter) {
        highlightPosition = null
        searchQuery = null
        chatActivityAdapter.notifyDataSetChanged()
    }

    /**
     * Normalises the query, so " Hello " becomes "hello". A query that is empty after trimming
     * behaves like no query because the bind checks it with TextUtils.isEmpty.
     */
    fun setSearchQuery(chatActivityAdapter: MessageAdapter,searchQuery: String) {
        val lowercaseString: String = searchQuery.lowercase(Locale.ROOT)
        this.searchQuery = lowercaseString.trim()
        chatActivityAdapter.notifyDataSetChanged()
    }

    /**
     * Inserts at index 0, shifting every existing item down by one. It also turns translation off,
     * so binds after this call send no translation requests.
     */
    fun addMessage(msgPacket: GetAllMessageRespObject, chatActivityAdapter: MessageAdapter) {
        msgArrayList!!.add(0, msgPacket)
        translateEnabled = false
        chatActivityAdapter.notifyItemInserted(0)
    }

    /**
     * Replaces the item in place and redraws only that row. The position must be inside the list,
     * or the assignment throws IndexOutOfBoundsException.
     */
    fun updateMessage(msgPacket: GetAllMessageRespObject, chatActivityAdapter: MessageAdapter, position: Int) {
        msgArrayList!![position] = msgPacket
        translateEnabled = false
        chatActivityAdapter.notifyItemChanged(position)
    }

    override fun getItemCount(): Int {
        return msgArrayList!!.size
    }

    /**
     * The id is the position, so an item gets a new id after addMessage shifts it.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Because each position is its own view type, RecyclerView reuses a holder only for that same
     * position, even though all types share one layout.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }
}
