package unnamed;

public final class NonDisposableHandle implements hv4, Handle {
    public static final NonDisposableHandle INSTANCE = new NonDisposableHandle();

    // ==== hv4 ====

    @Override
    public void e() {
    }

    // ==== Handle ====

    @Override
    public boolean onCancelled(Throwable cause) {
        as4.c(cause, "cause");
        return false;
    }

    // ==== Object ====

    @Override
    public String toString() {
        return "NonDisposableHandle";
    }
}
