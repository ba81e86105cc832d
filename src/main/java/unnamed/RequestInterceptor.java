package unnamed;

import com.fasterxml.jackson.databind.BeanProperty;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.KeyDeserializer;

/**
 * Supplies the ValueParser for one property; it may throw BaseRequest.
 */
public interface RequestInterceptor {
  KeyDeserializer intercept(DeserializationContext ctxt, BeanProperty prop) throws JsonMappingException;
}
