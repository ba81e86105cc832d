package unnamed;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import java.io.IOException;

/**
 * Converts a string into a value, using the given context.
 */
public abstract class ValueParser
{
    /**
     * Turns str into a value, using the context supplied by the caller.
     */
    public abstract Object parseValue(String str, DeserializationContext ctxt) throws IOException, JsonProcessingException;

    /**
     * Empty subclass to extend in place of ValueParser.
     */
    public static abstract class DefaultValueParser extends ValueParser { }
}
