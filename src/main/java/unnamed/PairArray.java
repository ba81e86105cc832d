/*
 * Allocates a flat array with two slots per requested pair; size starts at zero.
 */
package unnamed;

public final class PairArray<K, V> {
    public Object[] entries;
    public int size;

    public PairArray(int size) {
        this.entries = new Object[size * 2];
        this.size = 0;
    }
}
