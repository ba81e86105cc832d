package unnamed;

import java.io.IOException;

/**
 * Implementations read yu0 input and write into ResponseData. readFrom may throw IOException.
 */
public interface ResponseHandler {
    void reset();

    boolean readFrom(yu0 extractorInput) throws IOException;

    void write(ResponseData responseData);
}
