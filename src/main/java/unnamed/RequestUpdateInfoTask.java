/*
 * Built with an owner, a type string and two listeners: the first goes to the base task, and the
 * second receives failures. run() calls requestUpdateInfo with the owner's package name, extras
 * derived from the type, and an UpdateInfoCallback sharing the failure listener and type.
 */
package unnamed;

import android.os.RemoteException;

// Requests update info from the service; a remote failure is logged and passed to the listener.
public final class RequestUpdateInfoTask
        extends ModuleTaskBase
{
    public RequestUpdateInfoTask(UpdateInfoOwner owner, ModuleListener callback, String type, ModuleListener failureCallback)
    {
        super(callback);
        this.owner = owner;
        this.callback = type;
        argument = failureCallback;
    }

    public final UpdateInfoOwner owner;
    public final String callback;
    public final ModuleListener argument;

    @Override
    public final void run()
    {
        try
        {
            owner.serviceConnection.getService().requestUpdateInfo(UpdateInfoOwner.getPackageName(owner), UpdateInfoOwner.buildExtras(owner, callback), new UpdateInfoCallback(owner, argument, callback));
        }
        catch (RemoteException exception)
        {
            UpdateInfoOwner.getLogger().error(exception, "requestUpdateInfo(%s)", callback);
            // The RemoteException reaches the failure listener wrapped in a RuntimeException.
            argument.fail(new RuntimeException(exception));
        }
    }
}
