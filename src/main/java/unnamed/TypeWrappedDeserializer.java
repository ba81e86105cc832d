/*
 * Pairs a value deserializer with a fixed TypeDeserializer so callers can deserialize polymorphic
 * values without passing type information.
 */
package unnamed;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.jsontype.TypeDeserializer;
import java.io.IOException;
import java.io.Serializable;

/**
 * Wrapper for {@link JsonDeserializer} that always deserializes with the
 * specified {@link TypeDeserializer}.
 */
public final class TypeWrappedDeserializer extends JsonDeserializer<Object> implements Serializable
{
    public final JsonDeserializer<Object> valueDeserializer;
    public final TypeDeserializer typeDeserializer;
    
    public TypeWrappedDeserializer(final TypeDeserializer typeDeserializer, final JsonDeserializer<?> jsonDeserializer) {
        this.typeDeserializer = typeDeserializer;
        this.valueDeserializer = (JsonDeserializer<Object>)jsonDeserializer;
    }
    
    @Override
    public Object deserialize(final JsonParser parser, final DeserializationContext deserializationContext) throws IOException {
        // A plain deserialize call becomes a typed one, using the stored TypeDeserializer as the
        // type handler.
        return this.valueDeserializer.deserializeWithType(parser, deserializationContext, this.typeDeserializer);
    }
    
    @Override
    public Object deserialize(final JsonParser parser, final DeserializationContext deserializationContext, final Object value) throws IOException {
        // When updating an existing value, the call goes straight to the wrapped deserializer and
        // the type deserializer is not used.
        return this.valueDeserializer.deserialize(parser, deserializationContext, value);
    }
    
    @Override
    public Object deserializeWithType(final JsonParser parser, final DeserializationContext deserializationContext, final TypeDeserializer typeDeserializer) throws IOException {
        // Type handling is already built into this wrapper, so being asked for it again is treated
        // as an illegal state.
        throw new IllegalStateException("Type-wrapped deserializer's deserializeWithType should never get called");
    }
    
    @Override
    public Class<?> handledType() {
        // Reports the wrapped deserializer's handled type, so the wrapper looks like the type it
        // wraps.
        return this.valueDeserializer.handledType();
    }
}
