/*
 * Runtime-visible annotation binding a target to a Class, with nullSafe defaulting to true.
 */
package app.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ClassTypeBinding {
    Class value();
    boolean nullSafe() default true;
}
