/*
 * Assembles a ManagedService from nine injected suppliers each time get is called. Six suppliers
 * are read on the spot, while the clock supplier and both executor suppliers are passed through
 * LazyProviders.lazy instead of being read here. The fields hold only suppliers, so the factory
 * keeps no built objects between calls.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

public final class DependencyFactory implements ObjectSupplier {
    public final ObjectSupplier<Cache> cacheProvider;
    public final ObjectSupplier<CacheConfig> cacheConfigProvider;
    public final ObjectSupplier<Clock> clockProvider;
    public final ObjectSupplier<DataHolder> statusProvider;
    public final ObjectSupplier<Source> sourceProvider;
    public final ObjectSupplier<Builder> storageProvider;
    public final ObjectSupplier<Executor> executorProvider;
    public final ObjectSupplier<Executor> backgroundExecutorProvider;
    public final ObjectSupplier<Context> contextProvider;

    public DependencyFactory(ObjectSupplier<Context> contextProvider, ObjectSupplier<Cache> cacheProvider, ObjectSupplier<CacheConfig> cacheConfigProvider, ObjectSupplier<Clock> clockProvider, ObjectSupplier<DataHolder> statusProvider, ObjectSupplier<Source> sourceProvider, ObjectSupplier<Builder> storageProvider, ObjectSupplier<Executor> executorProvider, ObjectSupplier<Executor> backgroundExecutorProvider) {
        this.contextProvider = contextProvider;
        this.cacheProvider = cacheProvider;
        this.cacheConfigProvider = cacheConfigProvider;
        this.clockProvider = clockProvider;
        this.statusProvider = statusProvider;
        this.sourceProvider = sourceProvider;
        this.storageProvider = storageProvider;
        this.executorProvider = executorProvider;
        this.backgroundExecutorProvider = backgroundExecutorProvider;
    }

    @Override
    public final Object get() {
        // Returns a new service on every call, so a caller that needs one shared instance must
        // keep it. At runtime the context supplier must be a ContextSupplier or the cast throws
        // ClassCastException. Both executor suppliers have the same Executor type and are told
        // apart only by argument order.
        return new ManagedService(((ContextSupplier) this.contextProvider).get(), this.cacheProvider.get(), this.cacheConfigProvider.get(), LazyProviders.lazy(this.clockProvider), this.statusProvider.get(), this.sourceProvider.get(), this.storageProvider.get(), LazyProviders.lazy(this.executorProvider), LazyProviders.lazy(this.backgroundExecutorProvider));
    }
}
