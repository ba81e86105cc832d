package unnamed;

public interface ResultCallback {
    /**
     * Called with the target that a selection found.
     */
    void onSelected(ChartRenderer2 foundTarget);
}
