package unnamed

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * The chat's timestamps: ISO 8601 in UTC with milliseconds, e.g. 2024-05-01T09:30:00.000Z.
 */
object TimestampFormatter {

    private fun iso(): SimpleDateFormat {
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH)
        format.timeZone = TimeZone.getTimeZone("UTC")
        return format
    }

    fun currentTimestamp(): String = iso().format(Date())

    /**
     * The whole days from the timestamp's calendar day to today, with its date (dd/MM/yyyy) and time
     * (hh:mm AM) in the device's zone; today gives 0.
     */
    fun formatTimestamp(timestamp: String): Triple<Int, String, String> {
        val date = iso().parse(timestamp)!!
        val day = Calendar.getInstance().apply { time = date; set(Calendar.HOUR_OF_DAY, 12) }
        val today = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 12) }
        val dayDiff = Math.round((today.timeInMillis - day.timeInMillis) / 86400000.0).toInt()
        return Triple(dayDiff, SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(date),
            SimpleDateFormat("hh:mm a", Locale.ENGLISH).format(date))
    }
}
