/*
 * Passes hasNext and next straight through to the list that UnmodifiableLazyStringList.unwrap
 * returns for the owner, while remove always throws.
 */
package unnamed;

import java.util.Iterator;

// Read-only iterator over the strings of the owning list.
public final class NameIterator implements Iterator {
    public final UnmodifiableLazyStringList owner;
    public Iterator<String> iterator;

    public NameIterator(UnmodifiableLazyStringList unmodifiableLazyStringList) {
        this.owner = unmodifiableLazyStringList;
        // The underlying iterator is taken once here, so iteration follows the rules of that
        // list's own iterator.
        this.iterator = UnmodifiableLazyStringList.unwrap(this.owner).iterator();
    }

    @Override
    public final boolean hasNext() {
        return this.iterator.hasNext();
    }

    @Override
    public final Object next() {
        return this.iterator.next();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
