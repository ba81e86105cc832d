/*
 * Combines Jackson's JsonNode tree type with JsonSerializable in one abstract base, so each
 * concrete subclass acts as a tree node and writes itself to a JsonGenerator through its own
 * serialize method.
 */
package unnamed;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.JsonSerializable;
import com.fasterxml.jackson.databind.SerializerProvider;
import java.io.IOException;

/**
 * Redeclares serialize as abstract, so each concrete subclass must implement it.
 */
public abstract class AbstractRequestProcessor extends JsonNode implements JsonSerializable {
    @Override
    public abstract void serialize(JsonGenerator output, SerializerProvider provider) throws IOException, JsonProcessingException;
}
