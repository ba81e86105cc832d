package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class AnnotationExclusions
{
    /**
     * A filter that matches members whose method carries no {@link
     * Enabled} annotation, or one whose value is false.
     */
    public static final AnnotationExclusionStrategy DEFAULT = new AnnotationExclusionStrategy();

    /**
     * Decides from the method's Enabled annotation alone.
     */
    public static class AnnotationExclusionStrategy implements MemberFilter
    {
        @Override
        public boolean matches(Field f, Method m)
        {
            // The field argument is ignored, and m must not be null.
            Enabled anno = m.getAnnotation(Enabled.class);

            if (anno == null || !anno.value())
                return true;
            else
                return false;
        }
    }

}
