/*
 * Supplies a new UpdateInfoOwner on each get call, built from the Context and BackingService that
 * the two stored suppliers return.
 */
package unnamed;

import android.content.Context;

public final class ContextServiceFactory implements ObjectSupplier {
    public final ObjectSupplier<Context> contextProvider;
    public final ObjectSupplier<BackingService> serviceProvider;

    public ContextServiceFactory(ObjectSupplier<Context> contextProvider, ObjectSupplier<BackingService> serviceProvider) {
        this.contextProvider = contextProvider;
        this.serviceProvider = serviceProvider;
    }

    @Override
    public final Object get() {
        // The context supplier must actually be a ModuleContextProvider, or this cast throws
        // ClassCastException.
        Context context = ((ModuleContextProvider) contextProvider).get();
        BackingService service = serviceProvider.get();
        return new UpdateInfoOwner(context, service);
    }
}
