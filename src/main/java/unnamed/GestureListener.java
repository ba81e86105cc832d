/*
 * Receives swipe callbacks: a start signal and x, y movement values.
 */
package unnamed;

public interface GestureListener {
    void onSwipeMove(float x, float y);

    void onSwipeStart();
}
