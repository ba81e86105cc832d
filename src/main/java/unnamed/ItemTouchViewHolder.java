package unnamed;

/**
 * A grid tile's holder, told when the touch helper picks it up and when it lets it go.
 */
public interface ItemTouchViewHolder {
    void onItemSelected();

    void onItemClear();
}
