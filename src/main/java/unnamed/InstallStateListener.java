package unnamed;

import com.google.android.play.core.listener.StateUpdatedListener;
import com.google.android.play.core.install.InstallState;

/**
 * Fixes StateUpdatedListener's type parameter to InstallState and adds no members of its own.
 */
public interface InstallStateListener extends StateUpdatedListener<InstallState> {
}
