/*
 * Models one session entry as Gson maps it from JSON keys such as session_id, date,
 * available_capacity, min_age_limit, vaccine and slots, and the two per-dose capacities may be
 * absent. As a Parcelable it is written inline inside a Centers parcel, so its read and write
 * order must stay in step, or every later field and center is misread. The nullable dose counts
 * carry a presence marker, and slots travel through the Parcel string-list helpers.
 */
package com.torvirel.meconnect.covid19vaccine.helpers;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class Sessions implements Parcelable {

    @SerializedName("session_id")
    public final String sessionId;

    @SerializedName("date")
    public final String date;

    @SerializedName("available_capacity")
    public final int availableCapacity;

    /**
     * This is a boxed Integer so a missing value can stay null. Unlike sessionId, date, vaccine
     * and slots, the constructor does not check it.
     */
    @SerializedName("available_capacity_dose1")
    public final Integer availableCapacityDose1;

    @SerializedName("available_capacity_dose2")
    public final Integer availableCapacityDose2;

    @SerializedName("min_age_limit")
    public final int minAgeLimit;

    @SerializedName("vaccine")
    public final String vaccine;

    @SerializedName("slots")
    public final List<String> slots;

    @Override
    public int describeContents() {
        return 0;
    }

    public Sessions(String sessionId, String date, int availableCapacity, Integer availableCapacityDose1, Integer availableCapacityDose2, int minAgeLimit, String vaccine, List<String> slots) {
        Intrinsics.checkNotNullParameter(sessionId, "session_id");
        Intrinsics.checkNotNullParameter(date, "date");
        Intrinsics.checkNotNullParameter(vaccine, "vaccine");
        Intrinsics.checkNotNullParameter(slots, "slots");
        this.sessionId = sessionId;
        this.date = date;
        this.availableCapacity = availableCapacity;
        this.availableCapacityDose1 = availableCapacityDose1;
        this.availableCapacityDose2 = availableCapacityDose2;
        this.minAgeLimit = minAgeLimit;
        this.vaccine = vaccine;
        this.slots = slots;
    }


    public final String getDate() {
        return this.date;
    }

    public final List<String> getSlots() {
        return this.slots;
    }

    public final String getVaccine() {
        return this.vaccine;
    }

    public final Integer getAvailableCapacityDose1() {
        return this.availableCapacityDose1;
    }

    public final int getAvailableCapacity() {
        return this.availableCapacity;
    }

    public final Integer getAvailableCapacityDose2() {
        return this.availableCapacityDose2;
    }

    public final int getMinAgeLimit() {
        return this.minAgeLimit;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof Sessions) {
                Sessions that = (Sessions) other;
                if (Intrinsics.areEqual(this.sessionId, that.sessionId)
                        && Intrinsics.areEqual(this.date, that.date)
                        && this.availableCapacity == that.availableCapacity
                        && Intrinsics.areEqual(this.availableCapacityDose1, that.availableCapacityDose1)
                        && Intrinsics.areEqual(this.availableCapacityDose2, that.availableCapacityDose2)
                        && this.minAgeLimit == that.minAgeLimit
                        && Intrinsics.areEqual(this.vaccine, that.vaccine)
                        && Intrinsics.areEqual(this.slots, that.slots)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        String text = this.sessionId;
        // Stays 0 when slots is null, the same contribution the other null fields make.
        int slotsHash = 0;
        int result = (text != null ? text.hashCode() : 0) * 31;
        text = this.date;
        // available_capacity is added as its raw int between the date hash and the dose hashes.
        result = ((result + (text != null ? text.hashCode() : 0)) * 31 + this.availableCapacity) * 31;

        Integer dose = this.availableCapacityDose1;
        // A null dose count hashes as 0, the same as a count of 0, because Integer's hash is its
        // value. equals still tells the two apart.
        result = (result + (dose != null ? dose.hashCode() : 0)) * 31;

        dose = this.availableCapacityDose2;
        result = ((result + (dose != null ? dose.hashCode() : 0)) * 31 + this.minAgeLimit) * 31;

        text = this.vaccine;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        List<String> slotList = this.slots;
        if (slotList != null) {
            slotsHash = slotList.hashCode();
        }

        return result + slotsHash;
    }

    public String toString() {
        return "Sessions(session_id=" + this.sessionId + ", date=" + this.date + ", available_capacity=" + this.availableCapacity + ", available_capacity_dose1=" + this.availableCapacityDose1 + ", available_capacity_dose2=" + this.availableCapacityDose2 + ", min_age_limit=" + this.minAgeLimit + ", vaccine=" + this.vaccine + ", slots=" + this.slots + ")";
    }

    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.sessionId);
        parcel.writeString(this.date);
        parcel.writeInt(this.availableCapacity);

        // nullable values are preceded by a presence marker (1 = present, 0 = null)
        Integer dose = this.availableCapacityDose1;
        if (dose != null) {
            parcel.writeInt(1);
            // For example, a dose-1 count of 12 writes 1 and then 12, while null writes only 0, so
            // the record's length depends on which counts are present.
            parcel.writeInt(dose);
        } else {
            parcel.writeInt(0);
        }

        dose = this.availableCapacityDose2;
        if (dose != null) {
            parcel.writeInt(1);
            parcel.writeInt(dose);
        } else {
            parcel.writeInt(0);
        }

        parcel.writeInt(this.minAgeLimit);
        parcel.writeString(this.vaccine);
        // writeStringList records the list length before the strings, and createStringArrayList in
        // the creator relies on that layout.
        parcel.writeStringList(this.slots);
    }

    public static final class SessionsCreator implements Creator {
        public final Object createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");

            // Arguments are evaluated left to right. For each dose, the marker int is read first,
            // and the value int is read only when the marker is non-zero, which matches the write
            // order. A null string or list coming back from the parcel fails the constructor's
            // checks.
            return new Sessions(
                    in.readString(),
                    in.readString(),
                    in.readInt(),
                    in.readInt() != 0 ? Integer.valueOf(in.readInt()) : null,
                    in.readInt() != 0 ? Integer.valueOf(in.readInt()) : null,
                    in.readInt(),
                    in.readString(),
                    in.createStringArrayList());

        }

        public final Object[] newArray(int size) {
            return new Sessions[size];
        }
    }

    public static final Creator CREATOR = new SessionsCreator();
}
