package unnamed;

import android.view.View;

/**
 * Receives a tap on a row's view (its approve or reject button) with the row's position.
 */
public interface ItemClickHandler {

    void onItemClick(View view, int position);
}
