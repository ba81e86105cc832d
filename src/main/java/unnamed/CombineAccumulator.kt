/*
 * Folding step for merging two contexts. It removes any existing element with the incoming
 * element's key and appends the new element. If a ContinuationInterceptor is present, it is kept
 * at the end of the resulting CombinedContext chain.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class CombineAccumulator : Lambda<Context2>(2), (Context2, Context2.Element2) -> Context2  {

    companion object {
        // singleton
        @JvmField
        val instance = CombineAccumulator()
    }

    override fun invoke(acc: Context2, element: Context2.Element2): Context2 {
        // removeKey operation
        val left = acc.minusKey(element.key)
        if (left === EmptyContext) return element


        // the interceptor is always kept as the last element
        val interceptor = left[ContinuationInterceptor]

        if (interceptor == null) {
            return CombinedContext(left, element)
        } else {
            val lleft = left.minusKey(ContinuationInterceptor)
            if (lleft === EmptyContext) {
                return CombinedContext(element, interceptor)
            } else {
                // For example, left holding A and interceptor I, plus element B, gives ((A, B),
                // I).
                return CombinedContext(CombinedContext(lleft, element), interceptor)
            }
        }
    }

}
