/*
 * Stand-in for Icepick (no registry serves it): the field annotation. The app's
 * <Class>$$Icepick classes list the annotated fields by hand.
 */
package icepick;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface State {
}
