/*
 * Sentinel head of a circular linked list that reports itself as its own list and as always
 * active. describeState follows next references from the head back to itself and prints only
 * DataListNode entries, for example "List{Active}[a, b]". toString uses it only while DebugFlags
 * is enabled.
 */
package unnamed

internal class LinkedListHead : ListNodeBase(), ListStateMarker {
    override val list: LinkedListHead
        get() = this

    override val isActive: Boolean
        get() = true

    override fun toString(): String {
        if (DebugFlags.isEnabled()) return describeState("Active")
        return super.toString()
    }

    // Lists the state followed by every data node linked after this head.
    fun describeState(state: String): String {
        val sb = StringBuilder()
        sb.append("List{")
        sb.append(state)
        sb.append("}[")
        var first = true
        var cur = nextRef() as ListNode
        // The loop ends only on returning to this head, so the chain must be circular; with no
        // data nodes the result is "List{state}[]".
        while (cur != this) {
            if (cur is DataListNode) {
                val node: DataListNode = cur as DataListNode
                if (first) first = false else sb.append(", ")
                sb.append(node)
            }
            cur = cur.nextNode()
        }
        sb.append("]")
        return sb.toString()
    }
}
