/*
 * Singleton DispatcherProvider whose getDispatcher always returns EmptyContext.INSTANCE.
 */
package unnamed;

public final class DefaultDispatcherProvider implements DispatcherProvider {
    public static final DefaultDispatcherProvider INSTANCE = new DefaultDispatcherProvider();

    @Override
    public CoroutineDispatcher getDispatcher() {
        return EmptyContext.INSTANCE;
    }
}
