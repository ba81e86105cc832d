package unnamed;

/**
 * Receives the body of a request made by SecureHttpTask. The task's action type, "1" to "4",
 * picks the method; it is called on the task's worker thread, so implementers move view changes
 * to the main thread themselves.
 */
public interface ResponseListener<T> {
    void onFirstResponse(T response);

    void onSecondResponse(T response);

    void onThirdResponse(T response);

    void onFourthResponse(T response);
}
