/*
 * Pairs an okio Source body with an abort call on the same stream.
 */
package unnamed;

import okio.Source;
import java.io.IOException;

public interface AbortableStream
{
    public abstract Source getBody() throws IOException;

    public abstract void abort();
}
