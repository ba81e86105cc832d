package unnamed;

import java.text.SimpleDateFormat;
import java.time.Month;
import java.util.Calendar;

/**
 * A day, with weeks that start on Monday and count from the first week with at least three days of
 * the year (as PdConnectCalendar sets its calendars). Each change gives a new DateTime.
 */
public class DateTime {
    public final Calendar calendar;

    public DateTime() {
        this(Calendar.getInstance());
    }

    public DateTime(Calendar calendar) {
        this.calendar = (Calendar) calendar.clone();
        this.calendar.setFirstDayOfWeek(Calendar.MONDAY);
        this.calendar.setMinimalDaysInFirstWeek(3);
    }

    public static DateTime now() {
        return new DateTime();
    }

    private DateTime with(int field, int value) {
        DateTime day = new DateTime(calendar);
        day.calendar.set(field, value);
        return day;
    }

    /** The given day of this week: 1 is Monday, 7 is Sunday. */
    public DateTime weekday(int day) {
        return with(Calendar.DAY_OF_WEEK, day % 7 + 1);
    }

    /** The same weekday in the given week of the year. */
    public DateTime inWeek(int week) {
        return with(Calendar.WEEK_OF_YEAR, week);
    }

    /** The same day of the month in the given month (1 is January). */
    public DateTime inMonth(int month) {
        return with(Calendar.MONTH, month - 1);
    }

    public DateTime atDayOfYear(int day) {
        return with(Calendar.DAY_OF_YEAR, day);
    }

    public End endOfYear() {
        return new End();
    }

    /** 1 is Monday, 7 is Sunday. */
    public int dayOfWeek() {
        return (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
    }

    public int dayOfMonth() {
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    public int weekOfYear() {
        return calendar.get(Calendar.WEEK_OF_YEAR);
    }

    public Month month() {
        return Month.of(calendar.get(Calendar.MONTH) + 1);
    }

    public int year() {
        return calendar.get(Calendar.YEAR);
    }

    public String format(String pattern) {
        return new SimpleDateFormat(pattern).format(calendar.getTime());
    }

    /** The last day of a period of this day: endOfYear().year() is the 31st of December. */
    public class End {
        public DateTime year() {
            return with(Calendar.DAY_OF_YEAR, calendar.getActualMaximum(Calendar.DAY_OF_YEAR));
        }
    }
}
