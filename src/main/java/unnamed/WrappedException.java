/*
 * JSON processing exception that keeps the parser it came from: the location is the parser's
 * current location, or null when there is no parser, and getProcessor returns the parser held in
 * the field named cause.
 */
package unnamed;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;

public class WrappedException extends JsonProcessingException {

    public JsonParser cause;

    @Override
    public JsonParser getProcessor() {
        return this.cause;
    }

    public WrappedException(JsonParser endpoint, String message) {
        super(message, (endpoint == null ? null : endpoint.getCurrentLocation()));
        this.cause = endpoint;
    }

    public WrappedException(JsonParser endpoint, String message, Throwable throwable) {
        super(message, (endpoint == null ? null : endpoint.getCurrentLocation()), throwable);
        this.cause = endpoint;
    }
}
