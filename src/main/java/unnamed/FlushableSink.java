package unnamed;

import okio.Sink;
import java.io.Closeable;
import java.io.Flushable;

public final class FlushableSink implements Closeable, Flushable
{
    public Sink sink;
    
    @Override
    public void close() {
    }
    
    @Override
    public void flush() {
    }
}
