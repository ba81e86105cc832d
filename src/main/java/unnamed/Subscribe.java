/*
 * Marks a method as an event handler. Runtime retention lets reflection read its priority, sticky
 * flag and thread mode, which default to 0, false and POSTING.
 */
package unnamed;

import org.greenrobot.eventbus.ThreadMode;
import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface Subscribe {
    int priority() default 0;

    boolean sticky() default false;

    ThreadMode threadMode() default ThreadMode.POSTING;
}
