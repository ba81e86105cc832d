/*
 * Contract for a dismissible popup that shows a list view.
 */
package unnamed;

import android.widget.ListView;

public interface ListPopup {
   void dismiss();

   ListView getListView();

   boolean isShowing();

   void show();
}
