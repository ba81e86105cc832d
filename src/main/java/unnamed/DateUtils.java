package unnamed;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Dates that the stock quote service takes.
 */
public class DateUtils {

    /** The last trading day up to today, as dd-MM-yyyy: a Saturday or Sunday gives the Friday before. */
    public static String getTradeDate() {
        Calendar day = Calendar.getInstance();
        while (day.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY || day.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY)
            day.add(Calendar.DAY_OF_MONTH, -1);
        return new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(day.getTime());
    }
}
