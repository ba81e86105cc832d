package unnamed;

public final class ScopedContinuation<T> extends ScopeCoroutineBase<T> {
    public ScopedContinuation(Context2 context, Continuation<? super T> uCont) {
        super(context, uCont);
    }

    // Fixed resume mode reported by this continuation.
    @Override
    public int getResumeMode() {
        // Always reports resume mode 3, whatever context or delegate continuation it was given.
        return 3;
    }
}
