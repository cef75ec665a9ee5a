/*
 * Member-less marker annotation, recorded in class files but invisible to runtime reflection.
 */
package app.config;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface ConfigMarkerA {
}
