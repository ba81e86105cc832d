/*
 * Tells the connected module service that a module has completed. execute sends the package name,
 * a bundle built from moduleId and moduleName, a default bundle and a ModuleCallback carrying the
 * listener and resultCode; a RemoteException is logged, not thrown.
 */
package unnamed;

import android.os.RemoteException;

public final class ModuleCompletionTask extends ModuleTaskBase {

    public final ModuleService service;

    public final int moduleId;
    public final String moduleName;

    public final ModuleListener listener;

    public final int resultCode;

    /**
     * moduleListener goes to the base class; listener is the one handed to the ModuleCallback.
     */
    public ModuleCompletionTask(ModuleService service, ModuleListener moduleListener, int moduleId, String moduleName, ModuleListener listener, int resultCode) {
        super(moduleListener);
        this.service = service;
        this.moduleId = moduleId;
        this.moduleName = moduleName;
        this.listener = listener;
        this.resultCode = resultCode;
    }

    @Override
    public final void execute() {
        try {
            ((ModuleInterface) ModuleService.getConnection(this.service).getService()).notifyModuleCompleted(ModuleService.getPackageName(this.service), ModuleService.createModuleBundle(this.moduleId, this.moduleName),
                    ModuleService.createDefaultBundle(),
                    new ModuleCallback(this.service, this.listener, this.moduleId, this.moduleName, this.resultCode));
        } catch (RemoteException e) {
            ModuleService.getLogger().error(e, "notifyModuleCompleted");
        }
    }
}
