/*
 * Abstract serializable hook that, given a Jackson IOContext, returns a Reader to use in place of
 * the given one.
 */
package unnamed;

import com.fasterxml.jackson.core.io.IOContext;
import java.io.IOException;
import java.io.Reader;
import java.io.Serializable;

public abstract class ReaderDecorator implements Serializable {
    public ReaderDecorator() {
    }

    public abstract Reader decorate(IOContext context, Reader reader) throws IOException;
}
