/*
 * Adds one method returning a Class on top of bz.d_2.
 */
package kotlin.jvm.internal;

public interface a_2 extends bz.d_2 {
    Class a();
}
