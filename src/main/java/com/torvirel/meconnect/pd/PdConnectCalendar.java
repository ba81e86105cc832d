/*
 * Builds week and date labels for a Monday-first calendar where week 1 is the first week with at
 * least three days in the year. Most helpers build a fresh java.util.Calendar per call and read
 * one field from it; others go through the DateTime helper held in dateTime. The static week and
 * year are shared by all instances: the first construction fills them from the current date, and
 * setWeek/setYear or resetWeek/resetYear change them later. The title builders join
 * getStartOfWeek, getEndOfWeek and getWeekStartDayInYear into an uppercased month name plus
 * start-end day of month, keyed by week number in unordered HashMaps.
 */
package com.torvirel.meconnect.pd;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import unnamed.DateTime;

public class PdConnectCalendar {

    public Calendar calendar;

    /**
     * Day names run Monday to Sunday; getWeekDays pairs DAYS_SHORT[i] with weekday(i + 1), so
     * index 0 is Monday.
     */
    public static final String[] DAYS = {"Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday", "Sunday"};
    public static final String[] DAYS_SHORT = {"MON", "TUE", "WED", "THU", "FRI", "SAT", "SUN"};
    public static final String REMARKS_DAYS_SHORT[] = {"Mon","Tue" ,"Wed","Thu","Fri","Sat","Sun"};
    public DateTime dateTime;

    /**
     * Static, so one week/year pair is shared by every instance; zero means not yet set, which is
     * what the constructor checks.
     */
    public static int week;
    public static int year;


    /**
     * A null dateTime is replaced with DateTime.now(), and the shared week/year are filled only
     * while still zero, so values set earlier survive new instances.
     */
    public PdConnectCalendar(DateTime dateTime) {
        this.dateTime = dateTime;
        calendar = Calendar.getInstance();
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.setMinimalDaysInFirstWeek(3);
        new DateTime(calendar);
        if (this.dateTime == null)
            this.dateTime = DateTime.now();
        if (year == 0)
            setYear(calendar.get(Calendar.YEAR));
        if (week == 0)
            setWeek(calendar.get(Calendar.WEEK_OF_YEAR));
    }

    public static String[] getDAYS() {
        return DAYS;
    }

    public static String[] getDaysShort() {
        return DAYS_SHORT;
    }

    public static String[] getRemarksDaysShort() {
        return REMARKS_DAYS_SHORT;
    }

    public static int getWeek() {
        return week;
    }

    public static int getYear() {
        return year;
    }

    /**
     * Recomputes the shared week from the current date under the same Monday-first, three-day
     * rule, replacing any week set by setWeek.
     */
    public static void resetWeek() {
        Calendar calendar = Calendar.getInstance();
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.setMinimalDaysInFirstWeek(3);
        setWeek(calendar.get(Calendar.WEEK_OF_YEAR));
    }

    public static void resetYear() {
        Calendar calendar = Calendar.getInstance();
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.setMinimalDaysInFirstWeek(3);
        setYear(calendar.get(Calendar.YEAR));
    }

    public static void setWeek(int week) {
        PdConnectCalendar.week = week;
    }

    public static void setYear(int year) {
        PdConnectCalendar.year = year;
    }

    /**
     * DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, so this yields Sunday 0, Monday 1 up to
     * Saturday 6, unlike DAYS, which starts at Monday.
     */
    public int getCurrentDay() {
        Calendar calendar;
        calendar = Calendar.getInstance();
        if(calendar!=null)
            return calendar.get(Calendar.DAY_OF_WEEK) - 1;
        else
            return 0;
    }

    /**
     * The instance calendar holds the construction time, so on a long-lived instance this week
     * does not advance.
     */
    public int getCurrentWeek() {
        if (calendar != null) {
            return calendar.get(Calendar.WEEK_OF_YEAR);
        } else {
            return 1;
        }
    }

    public int getCurrentWeekDay() {
        dateTime.dayOfWeek();
        return 0;
    }

    public int getCurrentYear() {
        getWeeksInYearWithStartEndDate(dateTime.year());
        return dateTime.year();
    }

    public String getDateByFormat(String format) {
        return new DateTime().format(format);
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss.SSS" and rewrites it as abbreviated month, day, year and 12-hour
     * time, so a 13:05 time becomes "01:05 PM"; both formatters use the default time zone. On a
     * parse failure the input is returned unchanged.
     */
    public String getDateFromUTC(String dateString, String format) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        Date parsed = null;
        try {
            parsed = dateFormat.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
            return dateString;
        }

        SimpleDateFormat sdf = new SimpleDateFormat("MMM dd,yyyy hh:mm a");
        return sdf.format(parsed);
    }

    public int getDayIndex() {
        return dateTime.dayOfWeek();
    }

    /**
     * After clear(), only WEEK_OF_YEAR and YEAR are set, so the day defaults to the first day of
     * the week (Monday). The Monday/three-day settings apply when the date is computed. Adding 6
     * gives Sunday's day of month, which wraps at month end: a week starting on the 29th of a
     * 31-day month ends on the 4th.
     */
    public int getEndOfWeek(int week, int year) {
        Calendar calendar1 = Calendar.getInstance();
        calendar1.clear();
        calendar1.set(Calendar.WEEK_OF_YEAR, week);
        calendar1.set(Calendar.YEAR, year);
        calendar1.setFirstDayOfWeek(Calendar.MONDAY);
        calendar1.setMinimalDaysInFirstWeek(3);
        SimpleDateFormat fmt = new SimpleDateFormat("dd");
        calendar1.add(Calendar.DATE, 6);
        int endOfWeek = Integer.parseInt(fmt.format(calendar1.getTime()));
        return endOfWeek;
    }

    /**
     * With d as the Monday's day of month, weekOfMonth = d / 7 + 1. So d = 8 gives 2, which is
     * even and reads hours[4], and d = 15 gives 3, which is odd and reads hours[5].
     */
    public float getMinWorkHoursByLocationAndWeek(int week, int year, String location) {
        LocationHours locationHours = new LocationHours();
        Map<String, String[]> working_hours = locationHours.getLocation_hours();
        String[] hours = working_hours.get(location);

        Calendar calendar1 = Calendar.getInstance();
        calendar1.clear();
        calendar1.set(Calendar.WEEK_OF_YEAR, week);
        calendar1.set(Calendar.YEAR, year);
        calendar1.setFirstDayOfWeek(Calendar.MONDAY);
        calendar1.setMinimalDaysInFirstWeek(3);
        SimpleDateFormat fmt = new SimpleDateFormat("d");
        int startOfWeek = Integer.parseInt(fmt.format(calendar1.getTime()));

        int weekOfMonth = startOfWeek / 7 + 1;


        String workHour = (weekOfMonth % 2) == 0 ? hours[4] : hours[5];

        return Float.parseFloat(workHour);

    }

    public float getMinWorkHoursPerDay(String location) {
        LocationHours locationHours = new LocationHours();
        Map<String, String[]> working_hours = locationHours.getLocation_hours();
        String[] hours = working_hours.get(location);
        float workHour;

        workHour = Float.parseFloat(hours[1]);

        return workHour;
    }

    /**
     * Counts down from the shared static week to four weeks earlier, but not below 1. Week 10
     * gives entries 10 to 6; week 3 gives 3, 2 and 1.
     */
    public Map<Integer, String> getRecentFiveWeeksOf(int year) {
        int currentWeek = getWeek();
        int lastWeek = currentWeek > 4 ? currentWeek - 4 : 1;

        Map<Integer, String> weekList = new HashMap<>();

        while (currentWeek >= lastWeek) {
            int startofweek = getStartOfWeek(currentWeek, year);
            int Endofweek = getEndOfWeek(currentWeek, year);
            int startofWeekddinYear = getWeekStartDayInYear(currentWeek, year);
            String monthName = dateTime.atDayOfYear(startofWeekddinYear).month().name();
            String title = String.format("%S %d-%d", monthName, startofweek, Endofweek);
            weekList.put(currentWeek, title);
            currentWeek--;
        }

        return weekList;

    }

    public String getStartDatebyWeek(int week, String format) {
        String StartDate = dateTime.weekday(1).inWeek(week).format(format);
        return StartDate;
    }

    /**
     * When 1 January is a Friday, week 1 starts on 28 December of the prior year, so this returns
     * 28 and getEndOfWeek returns 3.
     */
    public int getStartOfWeek(int week, int year) {
        Calendar calendar1 = Calendar.getInstance();
        calendar1.clear();
        calendar1.set(Calendar.WEEK_OF_YEAR, week);
        calendar1.set(Calendar.YEAR, year);
        calendar1.setFirstDayOfWeek(Calendar.MONDAY);
        calendar1.setMinimalDaysInFirstWeek(3);
        SimpleDateFormat fmt = new SimpleDateFormat("dd");
        return Integer.parseInt(fmt.format(calendar1.getTime()));
    }

    public String getSubTitleTextByWeek(int currentWeek) {
        return String.format("(WK %d)", currentWeek);
    }

    /**
     * The month name comes from dateTime.atDayOfYear given the Monday's day of year; %S uppercases
     * it.
     */
    public String getTitleTextByWeek(int currentWeek, int currentYear) {
        int startofWeekddinYear = getWeekStartDayInYear(currentWeek, currentYear);
        String fourLetterMonthName = dateTime.atDayOfYear(startofWeekddinYear).month().name();

        int startofweek = getStartOfWeek(currentWeek, currentYear);
        int Endofweek = getEndOfWeek(currentWeek, currentYear);
        return String.format("%S %d-%d", fourLetterMonthName, startofweek, Endofweek);

    }

    /**
     * day is DAY_OF_WEEK - 1, so 4 is Thursday and 5 is Friday. A Friday 1 January gives 53 weeks
     * in any year, and a Thursday gives 53 only in a leap year; every other start gives 52.
     */
    public int getTotalWeeksOfYear(int year) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, 0);
        calendar.set(Calendar.DATE, 1);
        calendar.setMinimalDaysInFirstWeek(3);
        GregorianCalendar gregorianCalendar = new GregorianCalendar();
        int day = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        if (gregorianCalendar.isLeapYear(year)) {

            if (day == 5 || day == 4)
                return 53;
            else
                return 52;
        } else {
            if (day == 5)
                return 53;
            else
                return 52;
        }
    }

    /**
     * Keys are the seven distinct DAYS_SHORT names, so the loop ends after exactly seven passes,
     * with i from 0 to 6.
     */
    public Map<String, Integer> getWeekDays(int currentWeek) {
        Map<String, Integer> weekDays = new HashMap<>();

        int i = 0;
        while (weekDays.size() < 7) {
            weekDays.put(DAYS_SHORT[i], dateTime.weekday(i + 1).inWeek(currentWeek).dayOfMonth());
            i++;
        }
        return weekDays;
    }


    public String getWeekDaysForWeek(int currentWeek) {


        String fourLetterMonthName = dateTime.month().name();

        int startDate = dateTime.weekday(1).inWeek(currentWeek).dayOfMonth();
        int endDate = dateTime.weekday(7).inWeek(currentWeek).dayOfMonth();

        return String.format("%S %d-%d", fourLetterMonthName, startDate, endDate);

    }

    public Map<DateTime, Integer> getWeekDays_dt(int currentYear, int currentWeek) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, currentYear);
        calendar.set(Calendar.WEEK_OF_YEAR, currentWeek);
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.setMinimalDaysInFirstWeek(3);
        Map<DateTime, Integer> weekDays = new HashMap<>();

        int startDate = -1;
        int i = 1;
        while (weekDays.size() < 7) {
            startDate = dateTime.weekday(i).inWeek(currentWeek).dayOfMonth();
            weekDays.put(dateTime.weekday(i).inWeek(currentWeek), startDate);
            i++;
        }
        return weekDays;
    }

    /**
     * Returns 1 for week 1 and otherwise one more than dateTime's week, so 2 becomes 3 and 10
     * becomes 11.
     */
    public Integer getWeekOfYear() {
        int week = dateTime.weekOfYear();
        if (week != 1)
            return week + 1;
        else
            return 1;
    }

    /**
     * The "D" pattern gives the Monday's day of year in its own year, so a week 1 that begins on
     * 28 December yields 362, or 363 after a leap year.
     */
    public int getWeekStartDayInYear(int week, int year) {
        Calendar calendar1 = Calendar.getInstance();
        calendar1.clear();
        calendar1.set(Calendar.WEEK_OF_YEAR, week);
        calendar1.set(Calendar.YEAR, year);
        calendar1.setFirstDayOfWeek(Calendar.MONDAY);
        calendar1.setMinimalDaysInFirstWeek(3);
        SimpleDateFormat fmt = new SimpleDateFormat("D");
        return Integer.parseInt(fmt.format(calendar1.getTime()));
    }


    /**
     * Covers weeks from one past the week of dateTime.inMonth(1) to the week of
     * dateTime.endOfYear().year(), and every title uses dateTime's own month name.
     */
    public Map<Integer, String> getWeekbyMonthWithStartEndDate() {
        int startofWeek = (dateTime.inMonth(1).weekOfYear());

        startofWeek = (startofWeek + 1);
        int endofWeek = dateTime.endOfYear().year().weekOfYear();

        String fourLetterMonthName = dateTime.month().name();
        Map<Integer, String> weekDays = new HashMap<>();

        while (startofWeek <= endofWeek) {
            int weekStart = dateTime.weekday(1).inWeek(startofWeek).dayOfMonth();
            int weekEnd = dateTime.weekday(7).inWeek(startofWeek).dayOfMonth();
            String title = String.format("%S %d-%d", fourLetterMonthName, weekStart, weekEnd);
            weekDays.put(startofWeek, title);
            startofWeek++;
        }
        return weekDays;
    }


    public Map<Integer, String> getWeeksInYearWithStartEndDate(int year) {
        Map<Integer, String> titlehm = new HashMap<Integer, String>();

        int numofWeeks = getTotalWeeksOfYear(year);

        for (int week = 1; week <= numofWeeks; week++) {
            int startofweek = getStartOfWeek(week, year);
            int Endofweek = getEndOfWeek(week, year);
            int startofWeekddinYear = getWeekStartDayInYear(week, year);
            String fourLetterMonthName = dateTime.atDayOfYear(startofWeekddinYear).month().name();
            String title = String.format("%S %d-%d", fourLetterMonthName, startofweek, Endofweek);
            titlehm.put(week, title);
        }
        return titlehm;
    }


    /**
     * Same week range as getWeeksInYearWithStartEndDate, but the days and month come from the
     * DateTime chain.
     */
    public Map<Integer, String> getWeeksInYearWithStartEndDate_(int year) {
        Map<Integer, String> titlehm = new HashMap<Integer, String>();

        int numofWeeks = getTotalWeeksOfYear(year);

        for (int week = 1; week <= numofWeeks; week++) {
            int startofweek = dateTime.weekday(1).inWeek(week).dayOfMonth();
            int Endofweek = dateTime.weekday(7).inWeek(week).dayOfMonth();
            String fourLetterMonthName = dateTime.inWeek(week).month().name();
            String title = String.format("%S %d-%d", fourLetterMonthName, startofweek, Endofweek);
            titlehm.put(week, title);
        }
        return titlehm;
    }


    /**
     * Counts down from getWeekOfYear() to at most four weeks earlier, not below 1, and every title
     * uses dateTime's current month name.
     */
    public Map<Integer, String> getlastFourWeeks_() {
        int currentweek = getWeekOfYear();

        String fourLetterMonthName = dateTime.month().name();

        int lastweek = currentweek > 4 ? currentweek - 4 : 1;
        Map<Integer, String> titlehm = new HashMap<Integer, String>();

        while (currentweek >= lastweek) {
            int startofweek = dateTime.weekday(1).inWeek(currentweek).dayOfMonth();
            int Endofweek = dateTime.weekday(7).inWeek(currentweek).dayOfMonth();
            String title = String.format("%S %d-%d", fourLetterMonthName, startofweek, Endofweek);
            titlehm.put(currentweek, title);
            currentweek--;
        }

        return titlehm;
    }


    /**
     * Collections.sort is stable, so equal values keep the input map's iteration order, and the
     * LinkedHashMap keeps the ascending order. For an input of a=3, b=1, c=3 in that order, the
     * result is b=1, a=3, c=3.
     */
    public <K, V extends Comparable<? super V>> Map<K, V> sortByValue(Map<K, V> map) {
        List<Map.Entry<K, V>> list = new LinkedList<>(map.entrySet());
        Collections.sort(list, new Comparator<Map.Entry<K, V>>() {
            @Override
            public int compare(Map.Entry<K, V> o1, Map.Entry<K, V> o2) {
                return (o1.getValue()).compareTo(o2.getValue());
            }
        });

        Map<K, V> result = new LinkedHashMap<>();
        for (Map.Entry<K, V> entry : list) {
            result.put(entry.getKey(), entry.getValue());
        }
        return result;
    }
}
