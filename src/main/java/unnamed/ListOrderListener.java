package unnamed;

import com.torvirel.meconnect.pojo.RecyclerDataGridPojo;

import java.util.ArrayList;

/**
 * Told the module grid's order after each move, so that the screen can keep it.
 */
public interface ListOrderListener {
    void saveGridList(ArrayList<RecyclerDataGridPojo> items);
}
