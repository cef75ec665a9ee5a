/*
 * Interface with no members that extends i; m_2 implements it.
 */
package g0;

public interface n extends i {

}
