package unnamed;

public class ExceptionHandlingCoroutine extends ScopedCoroutine<EmptyResult> {

    public ExceptionHandlingCoroutine(Context2 parentContext, boolean active) {
        super(parentContext, active);
    }

    @Override
    public boolean handleJobException(Throwable exception) {
        Intrinsics.checkNotNullParameter(exception, "exception");
        ExceptionHandler.handle(getContext(), exception);
        // Returning true tells the caller the exception was handled, after passing it to the
        // handler found in this coroutine's context.
        return true;
    }
}
