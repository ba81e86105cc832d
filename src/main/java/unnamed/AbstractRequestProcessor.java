package unnamed;

import java.io.IOException;

/**
 * Redeclares c as abstract, so each concrete subclass must implement it.
 */
public abstract class AbstractRequestProcessor extends n10 implements o10 {
    @Override
    public abstract void c(fz output, c20 provider) throws IOException, jz;
}
