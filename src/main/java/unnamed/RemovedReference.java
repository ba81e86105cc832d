package unnamed;

/**
 * Holds a non-null ListNode and prints it as Removed[node].
 */
public final class RemovedReference {

    public final ListNode reference;

    public RemovedReference(ListNode ref) {
        Intrinsics.checkNotNullParameter(ref, "ref");
        this.reference = ref;
    }

    @Override
    public String toString() {
        return "Removed[" + this.reference + "]";
    }
}
