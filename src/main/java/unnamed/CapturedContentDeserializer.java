/*
 * Reads the current JSON value, with any nested objects and arrays, into a TokenBuffer that keeps
 * its tokens for replay later, instead of binding it to a type. deserialize asks createContent for
 * an empty buffer built from the parser, then fills that buffer from the parser's current
 * position.
 */
package unnamed;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.annotation.JacksonStdImpl;
import com.fasterxml.jackson.databind.deser.std.StdScalarDeserializer;
import com.fasterxml.jackson.databind.util.TokenBuffer;
import java.io.IOException;

@JacksonStdImpl
public class CapturedContentDeserializer extends StdScalarDeserializer<TokenBuffer> {

    public CapturedContentDeserializer() {
        super(TokenBuffer.class);
    }

    /**
     * Public and non-final, so a subclass can return its own TokenBuffer while reusing
     * deserialize.
     */
    public TokenBuffer createContent(JsonParser p) {
        return new TokenBuffer(p);
    }

    @Override
    public TokenBuffer deserialize(JsonParser p, DeserializationContext ctxt) throws IOException {
        TokenBuffer content = createContent(p);
        content.deserialize(p, ctxt);
        return content;
    }
}
