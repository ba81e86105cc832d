package unnamed;

import java.io.File;
import java.util.Collections;

/**
 * Disk cache for a single file, loaded asynchronously through {@link DiskCacheLoader}.
 */
public class FileCache {

    public DiskCacheConfig loader;

    public File file;

    /**
     * @param cacheDir path to save cache files.
     */
    public FileCache(File cacheDir) {
        loader = new DiskCacheConfig(cacheDir);
    }

    /**
     * Creates the instance for the given file and cache directory.
     *
     * @param file     the file to fetch/save from/to disk.
     * @param cacheDir the path to save / fetch the file from.
     * @return the constructed instance
     */
    public static FileCache create(File file, File cacheDir) {
        // Creates the directory when needed. It rejects the path when an existing plain file
        // already occupies it.
        if (!ensureDirectory(cacheDir)) {
            throw new IllegalArgumentException("The cacheDir must be Directory");
        }
        FileCache fileCache = new FileCache(cacheDir);
        fileCache.file = file;
        Collections.singletonList(file);
        return fileCache;
    }

    /**
     * True only when the path exists or could be created and is a directory. A regular file at the
     * path gives false.
     */
    public static boolean ensureDirectory(File directory) {
        return (directory.exists() || directory.mkdirs()) && directory.isDirectory();
    }

    public RxSource<File> buildObservable() {
        return new DiskCacheLoader(loader).load(file);
    }

    /**
     * Fetch the cached file.
     *
     * @param callback A callback to fetch result success or failure.
     */
    public void fetch(final CacheCallback callback) {
        buildObservable().observeOn(SchedulerProvider.scheduler())
                .doOnSubscribe(new ThrowingConsumer<DisposableHandle>() {
                    @Override
                    public void accept(final DisposableHandle disposable) throws Exception {
                        callback.onStart();
                    }
                })
                .subscribe(new ThrowingConsumer<File>() {
                    @Override
                    public void accept(final File file) throws Exception {
                        callback.onSuccess(file);
                    }
                }, new ThrowingConsumer<Throwable>() {
                    @Override
                    public void accept(final Throwable throwable) throws Exception {
                        callback.onError(throwable);
                    }
                });
    }

    /**
     * Set the limit of the cache.
     *
     * @param limit the limit.
     * @return FileCache builder.
     */
    public FileCache setLimit(int limit) {
        loader.limit = limit;
        return this;
    }
}
