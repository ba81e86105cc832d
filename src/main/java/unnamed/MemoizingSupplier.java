/*
 * Caches the first result of the wrapped Supplier with double-checked locking on the volatile
 * initialized flag and on this. Once the value is stored, the delegate is set to null. toString
 * uses that null to switch from showing the delegate to showing the stored value.
 */
package unnamed;

import com.google.common.base.Preconditions;
import com.google.common.base.Supplier;
import org.checkerframework.checker.nullness.compatqual.NullableDecl;

/**
 * Memoizes the delegate. The first get() call computes the value under a lock, and later calls
 * return the cached value.
 */
public final class MemoizingSupplier<T> implements Supplier<T> {
    public volatile boolean initialized;
    @NullableDecl
    public T value;

    public MemoizingSupplier(Supplier<T> delegate) {
        Preconditions.checkNotNull(delegate);
        this.delegate = delegate;
    }

    public volatile Supplier<T> delegate;

    @Override
    public final T get() {
        if (!this.initialized) {
            synchronized (this) {
                if (!this.initialized) {
                    T t = this.delegate.get();
                    this.value = t;
                    // This is written after value, so a thread that reads true from this volatile
                    // flag also sees the stored value, even though value itself is not volatile.
                    this.initialized = true;
                    this.delegate = null;
                    return t;
                }
            }
        }
        return this.value;
    }

    @Override
    public final String toString() {
        Object valueDescription = this.delegate;
        if (valueDescription == null) {
            valueDescription = "<supplier that returned " + value + ">";
        }
        return "Suppliers.memoize(" + valueDescription + ")";
    }

}
