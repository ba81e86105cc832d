package unnamed

interface Context2 {
    /**
     * Returns the element with the given [key] from this context or `null`.
     */
    operator fun <E : Element2> get(key: Key<E>): E?

    /**
     * Accumulates entries of this context starting with [initial] value and applying [operation]
     * from left to right to current accumulator value and each element of this context.
     */
    public fun <R> fold(initial: R, operation: (R, Element2) -> R): R

    /**
     * Returns a context containing elements from this context, but without an element with
     * the specified [key]. Returns an empty context if this context contains an element with
     * the specified [key] and it is a single element in this context.
     */
    public fun minusKey(key: Key<*>): Context2

    /**
     * Returns a context containing elements from this context and elements from  other [context].
     * The elements from this context with the same key as in the other one are dropped.
     */
    public operator fun plus(context: Context2): Context2 =
        if (context === EmptyContext) this else

            context.fold(this) { acc, element ->

                val item =
                    acc.minusKey(element.key)

                // When the incoming element's key was the only entry, the element alone becomes
                // the whole result.
                if (item === EmptyContext) element else {

                    // the interceptor is always kept as the last element
                    val interceptor = item[ContinuationInterceptor]
                    // With no interceptor present, the new element is simply appended on the
                    // right.
                    if (interceptor == null) CombinedContext(item, element) else {
                        // The interceptor is removed and put back after the new element, e.g. acc
                        // (A, I) plus B gives ((A, B), I).
                        val left = item.minusKey(ContinuationInterceptor)
                        // Only the interceptor remained, so the result is just the element
                        // followed by it.
                        if (left === EmptyContext) CombinedContext(element, interceptor) else
                            CombinedContext(
                                CombinedContext(left, element), interceptor
                            )
                    }
                }
            }

    /**
     * Key for the elements of type [E] in this Context2.
     */
    public interface Key<E : Element2>

    /**
     * An element of the Context2. An element of the Context2 is a singleton Context2 by itself.
     */
    public interface Element2 : Context2 {
        /**
         * A key of this Context2 element.
         */
        public val key: Key<*>

        /**
         * The cast holds because an element only answers to a key equal to its own.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <E : Element2> get(key: Key<E>): E? =
            if (this.key == key) this as E else null

        /**
         * A single element is folded exactly once, with itself.
         */
        override fun <R> fold(initial: R, operation: (R, Element2) -> R): R =
            operation(initial, this)

        override fun minusKey(key: Key<*>): Context2 =
            if (this.key == key) EmptyContext else this
    }
}
