package unnamed;

import com.fasterxml.jackson.databind.PropertyNamingStrategy;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Visible at runtime, on types and on other annotations. If no value is given, value is
 * PropertyNamingStrategy.class itself.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.ANNOTATION_TYPE, ElementType.TYPE})
public @interface ClassRefAnnotation {

    Class<? extends PropertyNamingStrategy> value() default PropertyNamingStrategy.class;
}
