/*
 * Read-only partial view that exposes every second slot of a shared array, starting at offset, as
 * a list of length entries.
 */
package unnamed;

public final class StridedObjectList extends ReadOnlyList<Object>
{
    public final transient Object[] elements;
    public final transient int      offset;
    public final transient int      length;

    public StridedObjectList(final Object[] elements, final int offset, final int length)
    {
        this.elements = elements;
        this.offset   = offset;
        this.length   = length;
    }

    @Override
    public final boolean isPartialView()
    {
        return true;
    }

    @Override
    public final Object get(int index)
    {
        IndexChecks.checkIndex(index, length);
        // For offset 1 and length 3, indices 0, 1 and 2 read slots 1, 3 and 5.
        return elements[index * 2 + offset];
    }

    @Override
    public final int size() {
        return length;
    }
}
