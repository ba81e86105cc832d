package unnamed;

import java.io.IOException;
import java.io.Reader;
import java.io.Serializable;

public abstract class ReaderDecorator implements Serializable {
    public ReaderDecorator() {
    }

    public abstract Reader decorate(FormatContext context, Reader reader) throws IOException;
}
