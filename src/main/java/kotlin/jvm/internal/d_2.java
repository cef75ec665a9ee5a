/*
 * Extends hy.d_2 with a getArity method that returns an int.
 */
package kotlin.jvm.internal;

public interface d_2 extends hy.d_2 {
    int getArity();
}
