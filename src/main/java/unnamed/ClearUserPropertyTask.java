/*
 * Runnable task holding the origin, name and params captured at construction. When run() executes,
 * it fetches the service from the bridge and asks it to clear the conditional user property,
 * letting any RemoteException propagate to whoever runs it.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

// Clears a conditional user property through the bridge's service.
public final class ClearUserPropertyTask extends ActivityStateBridge.ActivityStateCallbackBase
{
    public final ActivityStateBridge service;
    public final String origin;
    public final String name;
    public final Bundle params;

    public ClearUserPropertyTask(ActivityStateBridge service, String origin, String name, Bundle params)
    {
        // The base class is inner to ActivityStateBridge, so its enclosing instance must be passed
        // with this qualified super call.
        service.super();
        this.service = service;
        this.origin = origin;
        this.name = name;
        this.params = params;
    }

    @Override
    public final void run()
            throws RemoteException
    {
        ActivityStateBridge.getService(service).clearConditionalUserProperty(origin, name, params);
    }
}
