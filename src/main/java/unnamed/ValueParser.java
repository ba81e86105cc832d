package unnamed;

import java.io.IOException;

/**
 * Converts a string into a value, using the given context.
 */
public abstract class ValueParser
{
    /**
     * Turns str into a value, using the context supplied by the caller.
     */
    public abstract Object parseValue(String str, DeserializationContext ctxt) throws IOException, BaseException;

    /**
     * Empty subclass to extend in place of ValueParser.
     */
    public static abstract class DefaultValueParser extends ValueParser { }
}
