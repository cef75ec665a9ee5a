/*
 * Implements i and carries a single e_2, set once in the constructor.
 */
package g0;

public final class f_2 implements i {
    public final e_2 a;

    public f_2(e_2 a) {
        this.a = a;
    }
}
