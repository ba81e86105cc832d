/*
 * Lets a held okio Sink be used as a Closeable and Flushable, where closing closes the sink if one
 * is set.
 */
package unnamed;

import okio.Sink;
import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;

public final class FlushableSink implements Closeable, Flushable
{
    public Sink sink;
    
    @Override
    public void close() {
        // A null sink is skipped, and an IOException from closing is swallowed so close never
        // throws.
        if (sink != null) {
            try {
                sink.close();
            } catch (IOException ignored) {
            }
        }
    }
    
    @Override
    public void flush() {
    }
}
