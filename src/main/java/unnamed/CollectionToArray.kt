/*
 * Copies a collection's elements into an array by walking its iterator rather than trusting size,
 * so it copes with a collection whose count changes while being read. The one-argument form
 * allocates a new array, or returns the shared EMPTY, while the two-argument form fills the
 * caller's array when it is large enough and otherwise allocates one with the same runtime
 * component type. Both grow the array by about half when the iterator outlasts it and trim it when
 * the iterator ends early.
 */
package unnamed

public object CollectionToArray {
    // Empty array typed as Object[]
    @JvmField
    public val EMPTY: Array<Any?> = arrayOfNulls(0)

    @JvmStatic
    public fun toArray(cl: Collection<*>): Array<Any?> {
        val size = cl.size
        if (size == 0) return EMPTY
        val it = cl.iterator()
        // The iterator is checked as well, since it can be exhausted even though size was
        // non-zero.
        if (!it.hasNext()) return EMPTY
        var array = arrayOfNulls<Any?>(size)
        var i = 0
        while (true) {
            array[i] = it.next()
            if (++i >= array.size) {
                if (!it.hasNext()) return array
                // Need to grow
                var newSize = (3 * i + 1).ushr(1) // grow by 50%
                // For i = 10 the step gives 31 ushr 1 = 15; if wrapping near Int.MAX_VALUE leaves
                // the step no larger than i, the size jumps once to Int.MAX_VALUE - 2, and past
                // that no larger array can be made.
                if (newSize <= i) {
                    if (i < Int.MAX_VALUE - 2) {
                        newSize = Int.MAX_VALUE - 2
                    } else {
                        throw OutOfMemoryError()
                    }
                }
                array = array.copyOf(newSize)
            } else if (!it.hasNext()) {
                return array.copyOf(i) // Cut to actual size
            }
        }
    }

    @JvmStatic
    public fun toArray(cl: Collection<*>, toArray: Array<Any?>?): Array<Any?> {
        if (toArray == null) throw NullPointerException()
        val size = cl.size
        if (size == 0) {
            if (toArray.isNotEmpty()) toArray[0] = null
            return toArray
        }
        val it: Iterator<*> = cl.iterator()
        if (!it.hasNext()) {
            if (toArray.isNotEmpty()) toArray[0] = null
            return toArray
        }
        var array: Array<Any?>
        if (size <= toArray.size) {
            array = toArray
        } else {
            // The new array has the same runtime component type as toArray, so passing a String
            // array yields a String array.
            array = java.lang.reflect.Array.newInstance(toArray.javaClass.componentType, size) as Array<Any?>
        }
        var i = 0
        while (true) {
            array[i] = it.next()
            if (++i >= array.size) {
                if (!it.hasNext()) return array
                // Need to grow
                var newSize = (3 * i + 1).ushr(1) // grow by 50%
                if (newSize <= i) {
                    if (i < Int.MAX_VALUE - 2) {
                        newSize = Int.MAX_VALUE - 2
                    } else {
                        throw OutOfMemoryError()
                    }
                }
                array = array.copyOf(newSize)
            } else if (!it.hasNext()) {
                // Only the caller's own array gets a null marker after the last element; an array
                // this method allocated is trimmed instead.
                if (array === toArray) {
                    toArray[i] = null // Mark the end of the elements in the caller's array
                    return toArray
                }
                return array.copyOf(i) // Cut to actual size
            }
        }
    }
}
