package unnamed;

/**
 * Receives selection and deselection events.
 *
 * @param <S> type of selection
 */
public interface Listener<S> {

    /**
     * Called when an item is selected.
     *
     * @param selection the selection of the user
     */
    void onSelected(S selection);

    /**
     * Called when an item is deselected.
     *
     * @param selection the deselection of the user
     */
    void onDeselected(S selection);
}
