/*
 * Implements n and wraps an l_2; d_2 removes that wrapped value from its list when an m_2 arrives.
 */
package g0;

public final class m_2 implements n {
    public final l_2 a;

    public m_2(l_2 a) {
        this.a = a;
    }
}
