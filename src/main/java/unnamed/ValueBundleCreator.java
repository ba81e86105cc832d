/*
 * Rebuilds a zzm from a parcel by reading its object header and then walking fields until the end
 * position. Field 1 is read as an int and field 2 as a Bundle; any other field is skipped, so
 * extra fields do not break reading.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.icing.zzm;

public final class ValueBundleCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // A missing field leaves these defaults, 0 and null, in the result.
        int i = 0;
        Bundle bundle = null;
        int end = ParcelReader.beginObjectHeader(parcel);
        while (parcel.dataPosition() < end) {
            int i2 = ParcelReader.readHeader(parcel);
            switch (ParcelReader.getFieldId(i2)) {
                case 1:
                    i = ParcelReader.readInt(parcel, i2);
                    break;
                case 2:
                    bundle = ParcelReader.readBundle(parcel, i2);
                    break;
                default:
                    ParcelReader.skipUnknownField(parcel, i2);
                    break;
            }
        }
        ParcelReader.finishObjectHeader(parcel, end);
        return new zzm(i, bundle);
    }

    @Override
    public final Object[] newArray(int i) {
        // Gives a typed zzm array of the requested length for the Parcelable machinery.
        return new zzm[i];
    }
}
