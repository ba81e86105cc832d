/*
 * Handler contract: react to events or requests, match tags, and cancel.
 */
package unnamed;

public interface CancellableHandler
{
    boolean onEvent(int eventId, String result);

    boolean handleRequest(RequestParams requestParams);

    boolean matchesTag(String tag);

    void cancel();
}
