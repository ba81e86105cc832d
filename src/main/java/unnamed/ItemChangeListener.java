package unnamed;

/**
 * A grid adapter whose tiles the touch helper moves and removes.
 */
public interface ItemChangeListener {
    void onItemMove(int fromPosition, int toPosition);

    void removeItem(int position);
}
