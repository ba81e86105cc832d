/*
 * Carries the text shown for one calendar entry (day, month, date and a full date string) plus two
 * boolean flags, and makes them Parcelable. The flags have setters, and every field is public and
 * non-final, so the object can change after it is built. The parcel layout is the four strings in
 * field order, then each flag as an int, and CalenderDisplayLogicCreator reads them back in that
 * same order.
 */
package com.torvirel.meconnect.covid19vaccine.helpers;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class CalenderDisplayLogic implements Parcelable {


    public String day;
    public String month;
    public String date;
    public String fullDate;
    public boolean displayFlag18;
    public boolean displayFlag45;

    /**
     * The upper-case flag parameters are stored in displayFlag18 and displayFlag45, and each of
     * the four strings must be non-null or construction fails.
     */
    public CalenderDisplayLogic(String day, String month, String date, String fullDate, boolean DISPLAY_FLAG_18, boolean DISPLAY_FLAG_45) {
        Intrinsics.checkNotNullParameter(day, "day");
        Intrinsics.checkNotNullParameter(month, "month");
        Intrinsics.checkNotNullParameter(date, "date");
        Intrinsics.checkNotNullParameter(fullDate, "fullDate");
        this.day = day;
        this.month = month;
        this.date = date;
        this.fullDate = fullDate;
        this.displayFlag18 = DISPLAY_FLAG_18;
        this.displayFlag45 = DISPLAY_FLAG_45;

    }

    public final boolean getDisplayFlag18() {
        return this.displayFlag18;
    }

    /**
     * equals and hashCode include both flags, so changing a flag on an object held in a HashSet or
     * used as a HashMap key leaves it filed under its old hash.
     */
    public final void setDisplayFlag18(boolean value) {
        this.displayFlag18 = value;
    }

    public final boolean getDisplayFlag45() {
        return this.displayFlag45;
    }

    public final void setDisplayFlag45(boolean value) {
        this.displayFlag45 = value;
    }

    public final String getDate() {
        return this.date;
    }


    public final String getDay() {
        return this.day;
    }


    public int describeContents() {
        return 0;
    }

    public final String getFullDate() {
        return this.fullDate;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof CalenderDisplayLogic) {
                CalenderDisplayLogic that = (CalenderDisplayLogic) other;
                if (Intrinsics.areEqual(this.day, that.day) && Intrinsics.areEqual(this.month, that.month) && Intrinsics.areEqual(this.date, that.date) && Intrinsics.areEqual(this.fullDate, that.fullDate) && this.displayFlag18 == that.displayFlag18 && this.displayFlag45 == that.displayFlag45) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public final String getMonth() {
        return this.month;
    }

    public int hashCode() {
        String text = this.day;
        int result = (text != null ? text.hashCode() : 0) * 31;
        text = this.month;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.date;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.fullDate;
        // Each boolean adds 1 or 0 before the next multiply by 31. With h as the running sum after
        // fullDate, flags true and false give (h*31 + 1)*31 + 0, so swapping the two flags changes
        // the hash.
        result = ((result + (text != null ? text.hashCode() : 0)) * 31 + (this.displayFlag18 ? 1 : 0)) * 31 + (this.displayFlag45 ? 1 : 0);
        return result;
    }

    public String toString() {
        return "CalenderDisplayLogic(day=" + this.day + ", month=" + this.month + ", date=" + this.date + ", fullDate=" + this.fullDate + ", DISPLAY_FLAG_18=" + this.displayFlag18 + ", DISPLAY_FLAG_45=" + this.displayFlag45 + ")";
    }

    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.day);
        parcel.writeString(this.month);
        parcel.writeString(this.date);
        parcel.writeString(this.fullDate);
        // Booleans travel as ints, 1 for true and 0 for false, and the creator treats any non-zero
        // value as true.
        parcel.writeInt(this.displayFlag18 ? 1 : 0);
        parcel.writeInt(this.displayFlag45 ? 1 : 0);

    }

    public static final class CalenderDisplayLogicCreator implements Creator {
        public final Object createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            // Java evaluates these arguments left to right, which keeps the reads aligned with the
            // write order. A null string read from the parcel fails the constructor's non-null
            // checks.
            return new CalenderDisplayLogic(in.readString(), in.readString(), in.readString(), in.readString(), in.readInt() != 0, in.readInt() != 0);
        }

        public final Object[] newArray(int size) {
            return new CalenderDisplayLogic[size];
        }
    }


    public static final Creator CREATOR = new CalenderDisplayLogicCreator();
}
