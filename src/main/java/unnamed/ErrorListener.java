/*
 * Callback that receives an exception raised by whatever code holds it.
 */
package unnamed;

public interface ErrorListener {
    void onError(Exception e);
}
