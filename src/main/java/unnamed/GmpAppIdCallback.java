/*
 * Asks the bridge's remote service for the GmpAppId and hands the reply to the stored callback; on
 * failure the callback receives null.
 */
package unnamed;

import android.os.RemoteException;

/**
 * A callback for obtaining the {@code GmpAppId} from {@link ActivityStateBridge}.
 */
public final class GmpAppIdCallback extends ActivityStateBridge.ActivityStateCallbackBase {
    public final ActivityStateBridge service;
    public final Callback2 callback;

    public GmpAppIdCallback(ActivityStateBridge bridge, Callback2 callback) {
        // This is an inner-class superclass, so it needs the bridge as its enclosing instance.
        bridge.super();
        this.service = bridge;

        this.callback = callback;
    }

    @Override
    public final void runGetGmpAppId() throws RemoteException {
        ActivityStateBridge.getRemoteService(this.service).getGmpAppId(callback);
    }

    @Override
    public final void onFailure() {
        callback.onResult(null);
    }
}
