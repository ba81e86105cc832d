package unnamed;

import java.util.List;

/**
 * Told the external home's tile order after each move, so that the screen can keep it.
 */
public interface ExternalHomeListener {
    void onListChanged(List<String> items);
}
