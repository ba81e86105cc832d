/*
 * Tests a field together with a getter method and answers whether they match.
 */
package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public interface MemberFilter {
    boolean matches(Field field, Method getter) ;
}
