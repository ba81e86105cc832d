package unnamed;

/**
 * Ignores completion and every event, for places that require a listener.
 */
public class NoOpListener implements BubbleListener {
    @Override
    public void onComplete() {
    }

    @Override
    public void onEvent(int i, BubbleValue bubbleValue) {
    }
}
