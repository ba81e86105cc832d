/*
 * Sends one keep-alive call to the owner's bound service, passing its package name, the default
 * options and a KeepAliveCallback built from owner and listener.
 */
package unnamed;

import android.os.RemoteException;

public final class KeepAliveTask extends ModuleTaskBase {
	public final ModuleService owner;
	public final ModuleListener listener;

	public KeepAliveTask(final ModuleService owner, final ModuleListener serviceListener,
			final ModuleListener listener) {
		super(serviceListener);

		this.owner = owner;
		this.listener = listener;
	}

	@Override
	public final void execute() {
		try {
			ModuleService.getServiceConnection(owner).getService().keepAlive(
					ModuleService.getPackageName(owner),
					ModuleService.getDefaultOptions(),
					new KeepAliveCallback(owner, listener)
					);
		} catch (RemoteException remoteException) {
			// The RemoteException is only logged, and execute returns normally.
			ModuleService.getLogger().error(remoteException, "keepAlive");
		}
	}

}
