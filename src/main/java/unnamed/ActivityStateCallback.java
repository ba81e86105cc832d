/*
 * Forwards an activity's save-instance-state event to a remote service: execute wraps the activity
 * and sends it, with the callback and the inherited timestamp, to the bridge's service.
 */
package unnamed;

import android.app.Activity;
import android.os.RemoteException;

public final class ActivityStateCallback extends ActivityStateBridge.ActivityStateCallbackBase {

    public final ActivityStateBridge.ActivityStateHolder wrapper;

    public final Activity activity;

    public final Callback2 callback;

    public ActivityStateCallback(ActivityStateBridge.ActivityStateHolder stateHolder, Activity activity, Callback2 callback) {
        // Qualified super call: the holder's bridge becomes the enclosing instance of the inner
        // base class.
        stateHolder.bridge.super();
        this.wrapper = stateHolder;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void execute() throws RemoteException {
        ActivityStateBridge.getService(this.wrapper.bridge)
                .onActivitySaveInstanceState(WrapperFactory.wrap(activity), this.callback, this.timestamp
                );
    }
}
