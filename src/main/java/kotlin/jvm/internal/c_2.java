/*
 * Declares a single method b that returns an hy.d_2 value.
 */
package kotlin.jvm.internal;

public interface c_2 {
    hy.d_2 b();
}
