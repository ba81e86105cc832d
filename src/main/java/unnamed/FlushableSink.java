package unnamed;

import java.io.Closeable;
import java.io.Flushable;

public final class FlushableSink implements Closeable, Flushable
{
    public DataSink sink;
    
    @Override
    public void close() {
    }
    
    @Override
    public void flush() {
    }
}
