/*
 * Array-backed random-access list in which size counts the used prefix of elements, and capacity
 * grows to one and a half times plus one when full. Each mutator calls ensureMutable first and
 * bumps modCount last. EMPTY is one shared zero-length instance, made immutable when the class
 * loads. copyWithCapacity produces a new list over a copied array.
 */
package unnamed;

import java.util.Arrays;
import java.util.RandomAccess;

public final class ResizableList<E> extends AbstractMutableList<E> implements RandomAccess {
    public static final ResizableList<Object> EMPTY;
    public E[] elements;
    public int size;

    public ResizableList(E[] elements, int size) {
        this.elements = elements;
        this.size = size;
    }

    static {
        ResizableList<Object> resizableList = new ResizableList<>(new Object[0], 0);
        EMPTY = resizableList;
        resizableList.makeImmutable();
    }

    public static <E> ResizableList<E> empty() {
        return (ResizableList<E>) EMPTY;
    }

    public final void checkIndex(int index) {
        if (index < 0 || index >= this.size) {
            throw new IndexOutOfBoundsException(outOfBoundsMessage(index));
        }
    }

    public final String outOfBoundsMessage(int index) {
        int i = this.size;
        StringBuilder sb = new StringBuilder(35);
        sb.append("Index:");
        sb.append(index);
        sb.append(", Size:");
        sb.append(i);
        return sb.toString();
    }

    @Override
    public final void add(int index, E element) {
        ensureMutable();
        // Unlike checkIndex, this accepts an index equal to size, which appends at the end.
        if (index < 0 || index > this.size) {
            throw new IndexOutOfBoundsException(outOfBoundsMessage(index));
        }
        E[] eArr = this.elements;
        int i = this.size;
        if (i < eArr.length) {
            // When there is spare room, the tail shifts right by one. For example, with size 3,
            // inserting at 1 moves two elements from slots 1..2 to slots 2..3.
            System.arraycopy(eArr, index, eArr, index + 1, i - index);
        } else {
            // Grow by half and leave a gap at the insertion index.
            E[] eArr2 = (E[]) new Object[((i * 3) / 2) + 1];
            // Example: with size 4 and length 4, inserting at 1 allocates 7 slots, copies slot 0
            // as is, then moves slots 1..3 to 2..4.
            System.arraycopy(eArr, 0, eArr2, 0, index);
            System.arraycopy(this.elements, index, eArr2, index + 1, this.size - index);
            this.elements = eArr2;
        }
        this.elements[index] = element;
        this.size++;
        this.modCount++;
    }

    @Override
    public final boolean add(E element) {
        ensureMutable();
        int i = this.size;
        E[] eArr = this.elements;
        if (i == eArr.length) {
            // The +1 lets growth start from an empty array. Length 0 becomes 1, then 2, 4 and 7.
            this.elements = (E[]) Arrays.copyOf(eArr, ((i * 3) / 2) + 1);
        }
        E[] eArr2 = this.elements;
        int i2 = this.size;
        this.size = i2 + 1;
        eArr2[i2] = element;
        this.modCount++;
        return true;
    }

    @Override
    public final CopyableList copyWithCapacity(int i) {
        // A capacity below size would cut off stored elements, so it is rejected. The copy has its
        // own array but holds the same element references.
        if (i < this.size) {
            throw new IllegalArgumentException();
        }
        return new ResizableList<>(Arrays.copyOf(this.elements, i), this.size);
    }

    @Override
    public final E get(int i) {
        checkIndex(i);
        return this.elements[i];
    }

    @Override
    public final E remove(int i) {
        ensureMutable();
        checkIndex(i);
        E[] eArr = this.elements;
        E e = eArr[i];
        int i2 = this.size;
        // Removing the last element needs no shift. Otherwise, for example with size 5, removing
        // at 1 moves three elements from slots 2..4 to 1..3.
        if (i < i2 - 1) {
            System.arraycopy(eArr, i + 1, eArr, i, (i2 - i) - 1);
        }
        this.size--;
        this.modCount++;
        return e;
    }

    @Override
    public final E set(int i, E e) {
        ensureMutable();
        checkIndex(i);
        E[] eArr = this.elements;
        E e2 = eArr[i];
        eArr[i] = e;
        // set also bumps modCount, the same way the structural mutators do.
        this.modCount++;
        return e2;
    }

    @Override
    public final int size() {
        return this.size;
    }
}
