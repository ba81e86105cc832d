package unnamed;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.ParentJob;

/**
 * Adds a single event callback, handleEvent, to the Job contract.
 */
public interface ListenerContract extends Job {
    void handleEvent(ParentJob event);
}
