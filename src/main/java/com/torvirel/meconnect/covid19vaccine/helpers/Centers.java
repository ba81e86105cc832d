/*
 * Models one center record as Gson maps it from JSON keys such as center_id, name, address,
 * pincode, lat, long and sessions, where sessions is a nested list of Sessions. writeToParcel
 * writes the scalar fields in a fixed order, then the session count, then each Sessions record
 * inline. CentersCreator reads that same sequence into locals before calling the constructor. Base
 * nests these records the same way, so a Base parcel is one count followed by every center, each
 * followed by its own sessions. equals, hashCode and toString cover all thirteen fields.
 */
package com.torvirel.meconnect.covid19vaccine.helpers;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class Centers implements Parcelable {

    @SerializedName("center_id")
    public final int centerId;

    @SerializedName("name")
    public final String name;

    @SerializedName("address")
    public final String address;

    @SerializedName("state_name")
    public final String stateName;


    @SerializedName("district_name")
    public final String districtName;

    @SerializedName("block_name")
    public final String blockName;

    @SerializedName("pincode")
    public final int pincode;

    @SerializedName("lat")
    public final int lat;

    /**
     * The JSON key is "long", which is a Java keyword, so the field takes a different name and
     * SerializedName carries the key.
     */
    @SerializedName("long")
    public final int longitude;

    @SerializedName("from")
    public final String dateFrom;

    @SerializedName("to")
    public final String dateTo;

    @SerializedName("fee_type")
    public final String feeType;

    @SerializedName("sessions")
    public final List<Sessions> sessions;

    @Override
    public int describeContents() {
        return 0;
    }

    public Centers(int centerId,
                   String name,
                   String address,
                   String stateName,
                   String districtName,
                   String blockName,
                   int pincode,
                   int lat,
                   int longitude,
                   String dateFrom,
                   String dateTo,
                   String feeType,
                   List<Sessions> sessions) {


        // The labels passed here are the JSON key names, so a failure message names the key, not
        // the Java parameter. centerId, pincode, lat and longitude are primitives and need no
        // check.
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(address, "address");
        Intrinsics.checkNotNullParameter(stateName, "state_name");
        Intrinsics.checkNotNullParameter(districtName, "district_name");
        Intrinsics.checkNotNullParameter(blockName, "block_name");
        Intrinsics.checkNotNullParameter(dateFrom, "from");
        Intrinsics.checkNotNullParameter(dateTo, "to");
        Intrinsics.checkNotNullParameter(feeType, "fee_type");
        Intrinsics.checkNotNullParameter(sessions, "sessions");

        this.centerId = centerId;
        this.name = name;
        this.address = address;
        this.stateName = stateName;
        this.districtName = districtName;
        this.blockName = blockName;
        this.pincode = pincode;
        this.lat = lat;
        this.longitude = longitude;
        this.dateFrom = dateFrom;
        this.dateTo = dateTo;
        this.feeType = feeType;
        this.sessions = sessions;
    }

    public final String getAddress() {
        return this.address;
    }

    public final String getName() {
        return this.name;
    }

    public final List<Sessions> getSessions() {
        return this.sessions;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof Centers) {
                Centers that = (Centers) other;
                if (this.centerId == that.centerId && Intrinsics.areEqual(this.name, that.name) && Intrinsics.areEqual(this.address, that.address) && Intrinsics.areEqual(this.stateName, that.stateName) && Intrinsics.areEqual(this.districtName, that.districtName) && Intrinsics.areEqual(this.blockName, that.blockName) && this.pincode == that.pincode && this.lat == that.lat && this.longitude == that.longitude && Intrinsics.areEqual(this.dateFrom, that.dateFrom) && Intrinsics.areEqual(this.dateTo, that.dateTo) && Intrinsics.areEqual(this.feeType, that.feeType) && Intrinsics.areEqual(this.sessions, that.sessions)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        // Each field's hash is added and the total is multiplied by 31 before the next field. Ints
        // are added as their value and nulls as 0, so, for example, a centerId of 5 starts the sum
        // at 155 before the name's hash is added.
        int start = this.centerId * 31;
        String text = this.name;
        int result = (start + (text != null ? text.hashCode() : 0)) * 31;
        text = this.address;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.stateName;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.districtName;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.blockName;
        // pincode, lat and longitude are folded in here as raw ints, in that order, between
        // blockName and dateFrom.
        result = ((((result + (text != null ? text.hashCode() : 0)) * 31 + this.pincode) * 31 + this.lat) * 31 + this.longitude) * 31;
        text = this.dateFrom;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.dateTo;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.feeType;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        List<Sessions> list = this.sessions;
        return result + (list != null ? list.hashCode() : 0);
    }

    public String toString() {
        return "Centers(center_id=" + this.centerId + ", name=" + this.name + ", address=" + this.address + ", state_name=" + this.stateName + ", district_name=" + this.districtName + ", block_name=" + this.blockName + ", pincode=" + this.pincode + ", lat=" + this.lat + ", long=" + this.longitude + ", from=" + this.dateFrom + ", to=" + this.dateTo + ", fee_type=" + this.feeType + ", sessions=" + this.sessions + ")";
    }

    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeInt(this.centerId);
        parcel.writeString(this.name);
        parcel.writeString(this.address);
        parcel.writeString(this.stateName);
        parcel.writeString(this.districtName);
        parcel.writeString(this.blockName);
        parcel.writeInt(this.pincode);
        parcel.writeInt(this.lat);
        parcel.writeInt(this.longitude);
        parcel.writeString(this.dateFrom);
        parcel.writeString(this.dateTo);
        parcel.writeString(this.feeType);
        List<Sessions> list = this.sessions;
        // The session count goes right after feeType so the creator knows how many Sessions
        // records to read before the next center begins.
        parcel.writeInt(list.size());

        for (Sessions session : list) {
            // Each session writes its fields inline into the same parcel with no length of its
            // own. Any change to the Sessions layout therefore shifts every value read after it,
            // including later centers inside a Base parcel.
            session.writeToParcel(parcel, 0);
        }

    }

    public static final class CentersCreator implements Creator {
        public final Object createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            // Values are held in locals in exactly the order writeToParcel wrote them. Reordering
            // a line here or there misreads every later field.
            int centers_center_id = in.readInt();
            String centers_name_ = in.readString();
            String centers_address_ = in.readString();
            String centers_stateName = in.readString();
            String centers_districtName = in.readString();
            String centers_blockName = in.readString();
            int centers_pincode = in.readInt();
            int centers_lat = in.readInt();
            int centers_longitude = in.readInt();
            String centers_dateFrom = in.readString();
            String centers_dateTo = in.readString();
            String centers_feeType = in.readString();
            int size = in.readInt();
            ArrayList<Sessions> sessions = new ArrayList<>(size);

            // Counts down from the stored size, so a size of 0 gives an empty, non-null list that
            // passes the constructor's check.
            for (int remaining = size; remaining != 0; --remaining) {
                sessions.add((Sessions) Sessions.CREATOR.createFromParcel(in));
            }

            return new Centers(
                    centers_center_id,
                    centers_name_,
                    centers_address_,
                    centers_stateName,
                    centers_districtName,
                    centers_blockName,
                    centers_pincode,
                    centers_lat,
                    centers_longitude,
                    centers_dateFrom,
                    centers_dateTo,
                    centers_feeType,
                    sessions);

        }

        public final Object[] newArray(int size) {
            return new Centers[size];
        }
    }


    public static final Creator CREATOR = new CentersCreator();
}
