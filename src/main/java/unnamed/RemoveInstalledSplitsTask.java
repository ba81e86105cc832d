/*
 * Runnable that deletes each named split from the storage that SplitCompatManager.getStorage
 * returns for the manager.
 */
package unnamed;

import android.util.Log;

import java.util.Set;

public final class RemoveInstalledSplitsTask implements Runnable {
    public final Set splitNames;
    public final SplitCompatManager manager;

    public RemoveInstalledSplitsTask(SplitCompatManager splitCompatManager, Set set) {
        this.manager = splitCompatManager;
        this.splitNames = set;
    }

    @Override
    public final void run() {
        // A single try wraps the whole loop, so the first failure is logged and the remaining
        // names are skipped. No Exception escapes run.
        try {
            for (String next : (Set<String>) this.splitNames) {
                SplitCompatManager.getStorage(this.manager).remove(next);
            }
        } catch (Exception e) {
            Log.e("SplitCompat", "Failed to remove from splitcompat storage split that is already installed", e);
        }
    }
}
