package unnamed;

/**
 * List state for no items and no failure; isActive picks the label, e.g. toString gives Empty{New}
 * when it is false.
 */
public final class EmptyState implements ListStateMarker {
    public final boolean isActive;

    public EmptyState(boolean isActive) {
        this.isActive = isActive;
    }

    @Override
    public Failure getFailure() {
        return null;
    }

    @Override
    public boolean isActive() {
        return isActive;
    }

    @Override
    public String toString() {
        return "Empty{" +
                (isActive() ? "Active" : "New") +
                '}';
    }
}
