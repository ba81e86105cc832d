/*
 * Holds one month's holiday entries: a month label paired with a mutable list of HolidayData
 * records, each carrying date, short text and type strings, all exposed through public fields and
 * plain getters and setters.
 */
package com.torvirel.meconnect.pojo.holidaycalender;

import java.util.ArrayList;

public class CalenderDataPojo {

    public String monthYear;
    public ArrayList<HolidayData> holidayList;

    /**
     * Starts with an empty label and an empty list, so reads and adds work before any setter runs;
     * setHolidayList swaps in the given list reference rather than copying its contents.
     */
    public CalenderDataPojo() {

        monthYear = "";
        holidayList = new ArrayList<>();
    }

    public ArrayList<HolidayData> getHolidayList() {

        return holidayList;
    }

    public String getMonthYear() {

        return monthYear;
    }

    public void setHolidayList(ArrayList<HolidayData> holidayList) {

        this.holidayList = holidayList;
    }

    public void setMonthYear(String monthYear) {

        this.monthYear = monthYear;
    }

    /**
     * Inner, not static, so each entry must be created through an existing CalenderDataPojo
     * instance.
     */
    public class HolidayData {

        public String date, txtShort, type;

        public HolidayData(String date, String txtShort, String type) {

            this.date = "";
            this.txtShort = "";
            this.type = "";

            this.date = date;
            this.txtShort = txtShort;
            this.type = type;
        }

        public String getDate() {

            return date;
        }

        public String getTxtShort() {

            return txtShort;
        }

        public String getType() {

            return type;
        }

        public void setDate(String date) {

            this.date = date;
        }

        public void setTxtShort(String txtShort) {

            this.txtShort = txtShort;
        }

        public void setType(String type) {

            this.type = type;
        }
    }
}
