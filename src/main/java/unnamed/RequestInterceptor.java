package unnamed;

import com.fasterxml.jackson.databind.BeanProperty;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.KeyDeserializer;

/**
 * Supplies the KeyDeserializer for one property; it may throw JsonMappingException.
 */
public interface RequestInterceptor {
  KeyDeserializer intercept(DeserializationContext ctxt, BeanProperty prop) throws JsonMappingException;
}
