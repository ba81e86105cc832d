/*
 * Holds the list of center records that Gson maps from a JSON object's "centers" array, and makes
 * it Parcelable. Writing puts the list size first and then each Centers record inline. BaseCreator
 * reads that size and rebuilds the same number of records through Centers.CREATOR, so this class
 * depends on Centers keeping its own write and read order in step.
 */
package com.torvirel.meconnect.covid19vaccine.helpers;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class Base implements Parcelable {

    @SerializedName("centers")
    public final List<Centers> centers;

    @Override
    public int describeContents() {
        return 0;
    }

    public Base(List<Centers> centers) {
        // Null is rejected here, which is what lets writeToParcel call size() on the list without
        // a null check.
        Intrinsics.checkNotNullParameter(centers, "centers");
        this.centers = centers;
    }

    public final List<Centers> getCenters() {
        return this.centers;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof Base) {
                Base that = (Base) other;
                if (Intrinsics.areEqual(this.centers, that.centers)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        List<Centers> list = this.centers;
        return list != null ? list.hashCode() : 0;
    }

    public String toString() {
        return "Base(centers=" + this.centers + ")";
    }

    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        List<Centers> list = this.centers;
        // The count tells the creator how many inline Centers records follow, and an empty list
        // writes only this 0.
        parcel.writeInt(list.size());

        for (Centers center : list) {
            center.writeToParcel(parcel, 0);
        }

    }

    public static final class BaseCreator implements Creator {
        public final Object createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            int size = in.readInt();
            ArrayList<Centers> list = new ArrayList<>(size);

            // Counts down from the stored size, so a size of 0 reads nothing and gives an empty,
            // non-null list.
            for (int remaining = size; remaining != 0; --remaining) {
                list.add((Centers)Centers.CREATOR.createFromParcel(in));
            }

            return new Base(list);

        }

        public final Object[] newArray(int size) {
            return new Base[size];
        }
    }


    public static final Creator CREATOR = new BaseCreator();
}
