package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CompletedExceptionally;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

/**
 * Holds the cause of a cancelled continuation and guards against resuming it more than once.
 */
public final class ResumeGuard extends CompletedExceptionally {

    /**
     * Field updaters require "_resumed" to be a volatile int field with exactly this name.
     * Renaming the field or changing its type breaks this at class load.
     */
    @NotNull public static final AtomicIntegerFieldUpdater RESUMED_UPDATER = AtomicIntegerFieldUpdater.newUpdater(ResumeGuard.class, "_resumed");

    @SuppressWarnings("unused")
    public volatile int _resumed = 0;

    public ResumeGuard(@NotNull Continuation<?> continuation, @Nullable Throwable cause, boolean isParamOnly) {
        super(causeFor(continuation, cause), isParamOnly);
    }


    @NotNull
    private static Throwable causeFor(Continuation<?> continuation, @Nullable Throwable cause) {
        Intrinsics.checkNotNullParameter(continuation, "continuation");
        // When no cause is given, a CancellationException naming the continuation becomes the
        // cause.
        return cause != null ? cause : new CancellationException("Continuation " + continuation + " was cancelled normally");
    }

    /**
     * Marks this as resumed; returns true only for the first call.
     */
    public final boolean tryResume() {
        return RESUMED_UPDATER.compareAndSet(this, 0, 1);
    }

}
