package unnamed;

/**
 * Told which entry was picked in a SelectionDialog: its text and its index in the list the dialog
 * was built from (not its row in a filtered view).
 */
public interface ItemSelectListener {
    void onItemSelected(String item, int position);
}
