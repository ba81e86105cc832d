package unnamed;

import java.lang.ref.ReferenceQueue;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Maps each throwable to the list of throwables recorded for it. Stored keys are registered with
 * referenceQueue, and their entries are purged once the throwable is collected.
 */
public final class ThrowableSuppressionCache {

    /**
     * Initial capacity 16, load factor 0.75, concurrency level 10.
     */
    public final ConcurrentHashMap<ThrowableWeakRef, List<Throwable>> suppressedByThrowable =
            new ConcurrentHashMap<>(16, 0.75F, 10);

    public final ReferenceQueue<Throwable> referenceQueue = new ReferenceQueue<>();

    /**
     * Returns the list of throwables recorded for the given throwable, creating and
     * registering an empty one if none exists yet.
     */
    public final List<Throwable> getSuppressedExceptions(Throwable throwable, boolean pullLastSuppressed) {
        removeStaleKeys();
        ThrowableWeakRef hashedKey = new ThrowableWeakRef(throwable, null);
        // This ensures the lookup ThrowableWeakRef is never enqueued to be removed. Since the hashedKey is only used
        // to lookup values in the map, never enqueueing the key is ok.
        List<Throwable> suppressedList = suppressedByThrowable.get(hashedKey);
        if (suppressedList != null) {
            return suppressedList;
        } else {
            // A Vector, so adds from several threads are synchronized; initial capacity 2.
            List<Throwable> newSuppressed = new Vector<Throwable>(2);
            // If two threads race, putIfAbsent keeps one list, and the loser returns the winner's
            // list.
            suppressedList = suppressedByThrowable.putIfAbsent(new ThrowableWeakRef(throwable, referenceQueue), newSuppressed);
            return suppressedList == null ? newSuppressed : suppressedList;
        }
    }

    // Drops entries whose throwables have been garbage collected.
    private void removeStaleKeys() {
        for (Object staleRef = referenceQueue.poll(); staleRef != null; staleRef = referenceQueue.poll()) {
            suppressedByThrowable.remove(staleRef);
        }
    }
}
