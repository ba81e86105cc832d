/*
 * Contract for an adapter that registers listeners, builds calls and turns content into strings.
 */
package unnamed;

public interface RequestAdapter {
    void addListener(CallAdapter listener);

    CallAdapter newCall(CallRequest request, String traceId);

    String format(Object content, Class<?> format);

    String encode(Object content);

    String getName();
}
