/*
 * Supplies a new ModuleService on each get call, built from the Context and DataHolder that the
 * two suppliers return.
 */
package unnamed;

import android.content.Context;

public final class ServiceFactory implements ObjectSupplier {
    public final ObjectSupplier<Context> contextProvider;
    public final ObjectSupplier<DataHolder> serviceProvider;

    public ServiceFactory(ObjectSupplier<Context> contextProvider, ObjectSupplier<DataHolder> serviceProvider) {
        this.contextProvider = contextProvider;
        this.serviceProvider = serviceProvider;
    }

    @Override
    public final Object get() {
        // The context supplier must be a ContextProvider, or this cast throws ClassCastException.
        Context context = ((ContextProvider) contextProvider).get();
        DataHolder service = serviceProvider.get();
        return new ModuleService(context, service);
    }
}
