/*
 * Turns a raw IBinder into a typed interface T through one conversion method.
 */
package unnamed;

import android.os.IBinder;

public interface BinderConverter<T> {
    public T asInterface(IBinder obj);
}
