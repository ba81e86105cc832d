/*
 * Abstract destination for a slice of a byte array, possibly failing with IOException.
 */
package unnamed;

import java.io.IOException;

public abstract class ByteSink
{
    public abstract void write(byte[] b, int offset, int length) throws IOException;
}
