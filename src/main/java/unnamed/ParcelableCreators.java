/*
 * Turns a ParcelableCompatCreatorCallbacks into a platform Parcelable.Creator by wrapping it in an
 * adapter that forwards every create and array call to the callbacks.
 */
package unnamed;

import androidx.core.os.ParcelableCompatCreatorCallbacks;
import android.os.Parcel;
import android.os.Parcelable;

@Deprecated
public final class ParcelableCreators {

  @Deprecated
  public static <T> Parcelable.Creator<T> toParcelableCreator(ParcelableCompatCreatorCallbacks<T> creator) {
    // Builds a new adapter on every call, and nothing is cached between calls.
    return new CreatorAdapter<T>(creator);
  }

  /**
   * Adapts a ParcelableCompatCreatorCallbacks so both platform createFromParcel overloads reach its two-argument
   * method.
   */
  public static class CreatorAdapter<T> implements Parcelable.ClassLoaderCreator<T> {
      public final ParcelableCompatCreatorCallbacks<T> creator;

      public CreatorAdapter(ParcelableCompatCreatorCallbacks<T> creator) {

          this.creator = creator;
      }

      @Override
      public T createFromParcel(Parcel source) {
        // Platform callers that supply no class loader land here, and the callbacks receive null
        // in its place.
        return creator.createFromParcel(source, null);
      }

      @Override
      public T createFromParcel(Parcel source, ClassLoader loader) {
        return creator.createFromParcel(source, loader);
      }

      @Override
      public T[] newArray(int size) {
        return creator.newArray(size);
      }
    }
}
