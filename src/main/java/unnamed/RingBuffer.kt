/*
 * A growable first-in-first-out queue on a circular array whose length stays a power of two, so
 * indices wrap with a bit mask.
 */
package unnamed

internal open class RingBuffer<T : Any> {

    internal var head: Int = 0
    internal var tail: Int = 0

    private var elements: Array<Any?> = arrayOfNulls<Any?>(16)

    fun addLast(element: T) {
        elements[tail] = element
        tail = (tail + 1) and (elements.size - 1)
        // If tail catches up with head, the array is full, and expanding at once keeps head ==
        // tail meaning empty; with 16 slots, the 16th add wraps tail to 0.
        if (tail == head) expand()
    }

    private fun expand() {
        val currentSize = this.elements.size
        val newElements = arrayOfNulls<Any?>(currentSize shl 1)
        // The run from head to the end is copied first, then the wrapped part before head, so the
        // elements sit in order from index 0.
        this.elements.copyInto(newElements, 0, head, this.elements.size)
        elements.copyInto(newElements, this.elements.size - head, 0, head)
        elements = newElements
        head = 0
        tail = currentSize
    }

    val isEmpty: Boolean
        get() = head == tail

    fun removeFirst(): T? {
        if (head == tail) return null
        val element = elements[head]
        elements[head] = null
        head = (head + 1) and (elements.size - 1)
        return element as T
    }
}
