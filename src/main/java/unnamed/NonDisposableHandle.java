/*
 * Shared no-op handle for kotlinx coroutines: dispose does nothing, it has no parent job, and it
 * never takes a child's cancellation.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.ChildHandle;
import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.Job;

public final class NonDisposableHandle implements DisposableHandle, ChildHandle {
    public static final NonDisposableHandle INSTANCE = new NonDisposableHandle();

    // ==== DisposableHandle ====

    @Override
    public void dispose() {
    }

    // ==== ChildHandle ====

    @Override
    public Job getParent() {
        return null;
    }

    @Override
    public boolean childCancelled(Throwable cause) {
        // A null cause still throws here, through the Kotlin null check, before false is returned.
        Intrinsics.checkNotNullParameter(cause, "cause");
        return false;
    }

    // ==== Object ====

    @Override
    public String toString() {
        return "NonDisposableHandle";
    }
}
