package unnamed;

/**
 * Adds a single event callback, handleEvent, to the BaseListener contract.
 */
public interface ListenerContract extends BaseListener {
    void handleEvent(EventItem event);
}
