package unnamed;

import java.io.IOException;

/**
 * A {@link RuntimeException} that wraps the first {@link IOException} encountered
 * and keeps track of the most recent one.
 */
public final class AccumulatingIOException extends RuntimeException
{
    public IOException originalException;
    public IOException lastException;
    
    public AccumulatingIOException(final IOException originalException) {
        super(originalException);
        this.lastException = (this.originalException = originalException);
    }
    
    public void addException(final IOException ex) {
        this.originalException.addSuppressed(ex);
        this.lastException = ex;
    }
    
    public IOException getOriginalException() {
        return this.originalException;
    }
    
    public IOException getLastException() {
        return this.lastException;
    }
}
