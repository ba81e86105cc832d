/*
 * Unit-result coroutine whose job failures are passed to the context's coroutine exception
 * handling.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.AbstractCoroutine;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;

public class ExceptionHandlingCoroutine extends AbstractCoroutine<Unit> {

    public ExceptionHandlingCoroutine(CoroutineContext parentContext, boolean active) {
        // The true argument makes the coroutine attach to the parent job found in parentContext.
        super(parentContext, true, active);
    }

    @Override
    public boolean handleJobException(Throwable exception) {
        Intrinsics.checkNotNullParameter(exception, "exception");
        CoroutineExceptionHandlerKt.handleCoroutineException(getContext(), exception);
        // Returning true marks the exception as handled.
        return true;
    }
}
