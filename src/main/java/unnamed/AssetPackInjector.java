/*
 * Wires the object graph behind an AssetPackExtractionService and hands parts of it to the
 * service. The constructor builds the providers in dependency order and wraps most of them in
 * DoubleCheck, so each of those yields one shared instance for the injector's life. Two dependency
 * cycles are closed with DelegateFactory placeholders that are filled in later in the same
 * constructor. injectInto then reads from that finished graph.
 */
package unnamed;

import android.content.Context;

import com.google.android.play.core.assetpacks.AssetPackExtractionService;

import java.util.concurrent.Executor;

/** Injects members of {@link com.google.android.play.core.assetpacks.AssetPackExtractionService}. */
public final class AssetPackInjector
        implements AssetPackComponent {
    /**
     * Source of the Context; injectInto reads it directly as well as through contextProvider.
     */
    public final AssetPackModule module;

    public Provider<Context> contextProvider;

    public Provider<TaskExecutorHolder> taskExecutorProvider;

    public Provider<AssetPackCache> cacheProvider;

    public Provider<ExtractionTracker> extractionProvider;

    public Provider<ServiceConnector> serviceProvider;

    public Provider<String> packNameProvider;

    /**
     * Starts as an empty DelegateFactory and only receives its real provider near the end of the
     * constructor; factories built before that hold the placeholder and must not call get on it
     * during construction.
     */
    public Provider<PackStateStore> stateProvider;

    public Provider<Executor> executorProvider;

    public Provider<TaskQueue> queueProvider;

    /**
     * Also a DelegateFactory placeholder, filled once managerProvider and its inputs exist.
     */
    public Provider<PackListener> listenerProvider;

    public Provider<PackVerifier> verifierProvider;

    public Provider<FileStore> fileStoreProvider;

    public Provider<ServiceHolder> serviceHolderProvider;

    public Provider<PackExtractor> extractorProvider;

    public Provider<TimeSource> clockProvider;

    public Provider<PackNotifier> notifierProvider;

    public Provider<StatusReporter> statusProvider;

    public Provider<PackStorage> storageProvider;

    public Provider<PackManager> managerProvider;

    public Provider<StateTracker> stateTrackerProvider;

    public Provider<Executor> workerExecutorProvider;

    public Provider<PackDownloader> downloaderProvider;

    public Provider<TokenSource> tokenProvider;

    public Provider<ServiceBinder> serviceBinderProvider;

    public AssetPackInjector(AssetPackModule module) {
        this.module = module;

        // Left unwrapped, unlike most providers here, so no DoubleCheck caching applies to it.
        this.contextProvider = new ContextProvider(module);

        // DoubleCheck memoizes: the first get builds the object, and later gets from any thread
        // return that same instance, which is what makes cacheProvider, queueProvider and the like
        // shared within this injector.
        this.taskExecutorProvider = DoubleCheck.provider(new ContextFactory(contextProvider));

        this.cacheProvider = DoubleCheck.provider(new CacheFactory(contextProvider, taskExecutorProvider));

        this.extractionProvider = DoubleCheck.provider(ListenerFactory.create());

        this.serviceProvider = DoubleCheck.provider(new ServiceFactory(contextProvider, extractionProvider));

        this.packNameProvider = DoubleCheck.provider(new ContextInstanceFactory(contextProvider));

        // The state factory needs downloaderProvider, the downloader needs listenerProvider, and
        // the listener's factory needs this provider, so the placeholder lets the cycle be built
        // first and closed below.
        this.stateProvider = new DelegateFactory<>(); // circular

        this.executorProvider = DoubleCheck.provider(ExecutorFactory.create());

        this.queueProvider = DoubleCheck.provider(
                new TaskQueueFactory(cacheProvider, stateProvider, extractionProvider, executorProvider));

        this.listenerProvider = new DelegateFactory<>(); // circular

        this.verifierProvider = DoubleCheck.provider(
                new VerifierFactory(cacheProvider, stateProvider, listenerProvider, extractionProvider));

        this.fileStoreProvider = DoubleCheck.provider(new FileStoreFactory(cacheProvider));

        this.serviceHolderProvider = DoubleCheck.provider(new ServiceHolderFactory(cacheProvider));

        this.extractorProvider = DoubleCheck.provider(new ExtractorFactory(cacheProvider, stateProvider, queueProvider,
                        executorProvider, extractionProvider));

        this.clockProvider = DoubleCheck.provider(SupplierFactory.getInstance());

        this.notifierProvider = DoubleCheck.provider(new NotifierFactory(cacheProvider, stateProvider, clockProvider));

        this.statusProvider = DoubleCheck.provider(new StatusFactory(stateProvider));

        this.storageProvider = DoubleCheck.provider(new StorageFactory(queueProvider, cacheProvider, statusProvider));

        this.managerProvider = DoubleCheck.provider(new ManagerFactory(queueProvider, stateProvider, verifierProvider,
                        fileStoreProvider, serviceHolderProvider, extractorProvider, notifierProvider, storageProvider));

        this.stateTrackerProvider = DoubleCheck.provider(StateTrackerFactory.create());

        this.workerExecutorProvider = DoubleCheck.provider(WorkerExecutorFactory.create());

        // Fills the listener placeholder; its factory needs managerProvider and
        // workerExecutorProvider, so this cannot happen any earlier.
        DelegateFactory.setDelegate(
                listenerProvider,
                DoubleCheck.provider(
                        new DependencyFactory(
                                contextProvider,
                                queueProvider,
                                managerProvider,
                                stateProvider,
                                extractionProvider,
                                stateTrackerProvider,
                                clockProvider,
                                executorProvider,
                                workerExecutorProvider)));

        this.downloaderProvider = DoubleCheck.provider(
                new DownloaderFactory(
                        packNameProvider, listenerProvider, extractionProvider, contextProvider, taskExecutorProvider, executorProvider));

        // Fills the state placeholder after downloaderProvider exists, since its factory needs it;
        // every factory holding stateProvider now forwards to this memoized provider.
        DelegateFactory.setDelegate(
                stateProvider, DoubleCheck.provider(new StateFactory(contextProvider, serviceProvider, downloaderProvider)));

        this.tokenProvider = DoubleCheck.provider(TokenFactory.create(contextProvider));

        this.serviceBinderProvider = DoubleCheck.provider(new ServiceBinderFactory(
                        cacheProvider,
                        stateProvider,
                        listenerProvider,
                        tokenProvider,
                        queueProvider,
                        extractionProvider,
                        stateTrackerProvider,
                        executorProvider));

        DoubleCheck.provider(new ServiceBinderInitializer(serviceBinderProvider, contextProvider));
    }

    @Override
    public final void injectInto(AssetPackExtractionService instance) {
        // n comes straight from the module, while p and q come from memoized providers, so
        // repeated injections share the same p and q objects.
        instance.n = ContextProvider.provideContext(module);
        instance.p = serviceBinderProvider.get();
        instance.q = cacheProvider.get();
    }
}
