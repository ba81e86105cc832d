/*
 * Keeps a node that the constructor rejects when null through the Kotlin intrinsic check, and
 * builds its text from the node's own toString inside the brackets.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.internal.LockFreeLinkedListNode;

/**
 * Holds a non-null LockFreeLinkedListNode and prints it as Removed[node].
 */
public final class RemovedReference {

    public final LockFreeLinkedListNode reference;

    public RemovedReference(LockFreeLinkedListNode ref) {
        Intrinsics.checkNotNullParameter(ref, "ref");
        this.reference = ref;
    }

    @Override
    public String toString() {
        return "Removed[" + this.reference + "]";
    }
}
