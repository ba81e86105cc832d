package unnamed;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

/**
 * Memoizes the delegate. The first a() call computes the value under a lock, and later calls
 * return the cached value.
 */
public final class h12<T> implements g12<T> {
    public volatile boolean initialized;
    @NullableDecl
    public T value;

    public h12(g12<T> delegate) {
        b12.b(delegate);
        this.delegate = delegate;
    }

    public volatile g12<T> delegate;

    @Override
    public final T a() {
        if (!this.initialized) {
            synchronized (this) {
                if (!this.initialized) {
                    T t = this.delegate.a();
                    this.value = t;
                    // This is set after value, so a thread that reads true from this volatile also
                    // sees value.
                    this.initialized = true;
                    // The delegate is released once used. toString then shows the value instead.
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
