/*
 * A source-only annotation with no members, discarded at compile time.
 */
package androidx.core.view;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SemBlurCompat$SeslBlurMode {
}
